package com.calretix.sjxd.bean;

/**
 * An address to add or edit. It is sent as JSON to /member/address/add and /member/address/update,
 * so the field names are the keys the server reads.
 */
public class AddAddressEntity {

    private int memberId;
    private String name;
    private String phoneNumber;
    private String province;
    private String city;
    private String region;
    private String detailAddress;
    private int defaultStatus;

    public AddAddressEntity(int memberId, String name, String phoneNumber, String province, String city, String region, String detailAddress, int defaultStatus) {
        this.memberId = memberId;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.province = province;
        this.city = city;
        this.region = region;
        this.detailAddress = detailAddress;
        this.defaultStatus = defaultStatus;
    }
}
