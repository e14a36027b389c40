/*
 * Picker callback that passes CustomCityData items. Both methods are empty defaults, so overriding
 * either is optional.
 */
package com.welnelio.test.datepicker.Interface;

import com.welnelio.test.datepicker.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {
    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData area) {

    }

    public void onCancel() {

    }
}
