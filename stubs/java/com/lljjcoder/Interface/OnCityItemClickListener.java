// Stand-in for lljjcoder CityPicker 4's com.lljjcoder.Interface.OnCityItemClickListener
// (library not served); own code.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Result of a CityPickerView, called on the main thread.
 */
public interface OnCityItemClickListener {

    /**
     * The confirm button was pressed with these wheel values. district is null when the chosen
     * city has no districts.
     */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /**
     * The picker was closed without confirming.
     */
    void onCancel();
}
