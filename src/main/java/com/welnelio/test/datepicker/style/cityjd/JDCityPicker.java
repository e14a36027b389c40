/*
 * Drives a three-step region picker in a bottom dialog: the list shows provinces, then the chosen
 * province's cities, then that city's districts. Picking a district dismisses the dialog and
 * reports the province, city and district to the listener. init must run before showCityPicker,
 * because it stores the context and starts the region load. The click handlers and showLevel share
 * level, province and city, and showLevel rebuilds the list and the tabs from them, while a
 * polling runnable fills provinceList once loading looks complete.
 */
package com.welnelio.test.datepicker.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnelio.test.R;
import com.welnelio.test.bean.AddressBean;
import com.welnelio.test.datepicker.Interface.OnCityItemClickListener;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.manager.AddressManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿京东的省市区选择器：底部弹框，上方三个标签(省/市/区)，下方一个列表。
 * 依次点省、市、区，选完区后回调 onSelected 并关闭；点 × 或返回键关闭时回调 onCancel。
 * 数据来自 AddressManager(接口 GetCity)。
 */
public class JDCityPicker {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;

    private Context context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;

    private Dialog dialog;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;
    private ArrayAdapter<String> adapter;

    /**
     * Current step; the item click handler reads it to decide whether a tap picks a province, a
     * city or a district.
     */
    private int level;
    /**
     * Snapshot of the loaded provinces; it starts empty and only waitForData replaces it, so the
     * list stays blank until loading finishes.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private ProvinceBean province;
    private CityBean city;

    /**
     * 省市区数据还没有时，先向服务器请求
     */
    public void init(Context context) {
        this.context = context;
        // Requests data only when the shared list is empty, so calling init again does not reload
        // data already present.
        if (AddressManager.getInstance().getmProvinceBeanArrayList().size() == 0) {
            AddressManager.getInstance().getAddress(context);
        }
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // Window gravity and size are set in onCreate, so the dialog sits at the bottom, spans the
        // full width and wraps its content height.
        dialog = new Dialog(context, R.style.BottomFullDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        View view = dialog.getLayoutInflater().inflate(R.layout.jd_city_picker, null);
        dialog.setContentView(view);
        tvProvince = view.findViewById(R.id.tv_province);
        tvCity = view.findViewById(R.id.tv_city);
        tvDistrict = view.findViewById(R.id.tv_district);
        ListView listView = view.findViewById(R.id.list_city);
        adapter = new ArrayAdapter<>(context, R.layout.jd_city_picker_item);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the same list that showLevel used to fill the adapter, so
                // the bean at that position matches the tapped name.
                if (level == LEVEL_PROVINCE) {
                    province = provinceList.get(position);
                    showLevel(LEVEL_CITY);
                } else if (level == LEVEL_CITY) {
                    city = province.getCityList().get(position);
                    showLevel(LEVEL_DISTRICT);
                } else {
                    DistrictBean district = city.getCityList().get(position);
                    // Dismiss rather than cancel, so the cancel listener does not fire and the
                    // listener receives only onSelected.
                    dialog.dismiss();
                    listener.onSelected(province, city, district);
                }
            }
        });
        // Tapping the province tab returns to step one and clears both selections; the city tab
        // keeps the province and clears only the city; the district tab has no click handler.
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevel(LEVEL_PROVINCE);
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevel(LEVEL_CITY);
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel rather than dismiss, so the OnCancelListener below runs; a default
                // back-key cancel reaches the same listener.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });

        // Resetting here makes a second showCityPicker start from provinces with no leftover
        // choices, and clearing provinceList forces waitForData to refill it.
        province = null;
        city = null;
        provinceList = new ArrayList<>();
        showLevel(LEVEL_PROVINCE);
        dialog.show();
        waitForData.run();
    }

    /**
     * AddressManager 没有加载完成的回调，所以在弹框显示期间每300ms看一次，省的个数与返回的数据一致时才显示
     */
    private Runnable waitForData = new Runnable() {
        @Override
        public void run() {
            AddressBean addressBean = AddressManager.getInstance().getAddressBean();
            ArrayList<ProvinceBean> all = AddressManager.getInstance().getmProvinceBeanArrayList();
            // Ready means the province list has at least as many entries as the raw response; for
            // example, 34 raw provinces need at least 34 beans, otherwise it polls again.
            if (addressBean != null && all.size() >= addressBean.getData().size()) {
                provinceList = new ArrayList<>(all);
                // Refreshes only at the province step, so data that arrives late does not
                // overwrite a city or district list the user is browsing.
                if (level == LEVEL_PROVINCE) {
                    showLevel(LEVEL_PROVINCE);
                }
            } else if (dialog.isShowing()) {
                tvProvince.postDelayed(this, 300);
            }
        }
    };

    private void showLevel(int newLevel) {
        level = newLevel;
        List<String> names = new ArrayList<>();
        // Province and city are cleared before the tabs are drawn, so the province tab shows the
        // prompt again.
        if (level == LEVEL_PROVINCE) {
            city = null;
            province = null;
            for (ProvinceBean bean : provinceList) {
                names.add(bean.getName());
            }
        } else if (level == LEVEL_CITY) {
            city = null;
            // Requires a chosen province, since its city list feeds this level.
            for (CityBean bean : province.getCityList()) {
                names.add(bean.getName());
            }
        } else {
            for (DistrictBean bean : city.getCityList()) {
                names.add(bean.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);

        // 已选的显示名称(黑色)，当前这一级显示"请选择"(蓝色)
        setTab(tvProvince, province == null ? null : province.getName(), true);
        // The city tab appears from the city step onward; the district tab appears only at the
        // district step and always shows the prompt, because picking a district closes the dialog.
        setTab(tvCity, city == null ? null : city.getName(), level >= LEVEL_CITY);
        setTab(tvDistrict, null, level == LEVEL_DISTRICT);
    }

    /**
     * A null name means this level is still open, so the tab shows the prompt text; a chosen name
     * replaces the prompt and uses the other text color.
     */
    private void setTab(TextView tab, String name, boolean visible) {
        tab.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (name == null) {
            tab.setText("请选择");
            tab.setTextColor(Color.parseColor("#2F80ED"));
        } else {
            tab.setText(name);
            tab.setTextColor(Color.parseColor("#333333"));
        }
    }
}
