/*
 * Callback for a province, city and district picker. Both methods do nothing by default, so
 * subclasses override only what they need.
 */
package com.welnelio.test.datepicker.Interface;

import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {

    }

    public void onCancel() {

    }
}
