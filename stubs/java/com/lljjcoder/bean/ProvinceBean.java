// Stand-in for lljjcoder CityPicker 4's com.lljjcoder.bean.ProvinceBean (library not served);
// own code.
package com.lljjcoder.bean;

import java.util.List;

/**
 * A province of the picker's data file (read with Gson), with its cities.
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
