// Stand-in for lljjcoder CityPicker 4's com.lljjcoder.bean.CityBean (library not served); own code.
package com.lljjcoder.bean;

import java.util.List;

/**
 * A city of the picker's data file (read with Gson), with its districts.
 */
public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }
}
