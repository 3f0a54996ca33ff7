// Stand-in for lljjcoder CityPicker 4's com.lljjcoder.bean.DistrictBean (library not served);
// own code.
package com.lljjcoder.bean;

/**
 * A district (区/县) of the picker's data file, read with Gson.
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
