/*
 * Fetches the province, city and district tree from the server, keeps the parsed AddressBean and
 * flattens it into three lookups for a three-level picker. The lookups are a province list, a map
 * from province name to its cities, and a map from city id to its districts. getAddress sends the
 * request; on a code-1 reply it stores the bean and calls handleData, which fills the lookups. The
 * getters hand out the live collections, so callers see whatever handleData has built and share
 * any edits they make.
 */
package com.welnelio.test.manager;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.bean.AddressBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市区地址数据管理类
 */

public class AddressManager {
    /**
     * Lazily created by getInstance and shared by every caller. It is public, so other code can
     * also replace it directly.
     */
    public static AddressManager addressManager;
    //省市的数据
    private AddressBean addressBean;
    /**
     * handleData appends to this list and never clears it, so each call adds its provinces again.
     */
    private ArrayList<ProvinceBean> mProvinceBeanArrayList = new ArrayList<>();

    //获取市的信息(部分)
    private ArrayList<CityBean> citylist = new ArrayList<>();
    //获取地区的信息(部分)
    private ArrayList<DistrictBean> dristriclist = new ArrayList<>();
    //所有省市区的数据
    private Map<String, List<CityBean>> mPro_CityMap = new HashMap<>();
    /**
     * Keyed by city id, not name: a name can appear under two provinces.
     */
    private Map<String, List<DistrictBean>> mCity_DisMap = new HashMap<>();

    /**
     * The null test is repeated inside the lock, so two threads that both saw null still build
     * only one instance.
     */
    public static AddressManager getInstance() {
        if (addressManager == null) {
            synchronized (CaseManager.class) {
                if (addressManager == null) {
                    addressManager = new AddressManager();
                }
            }
        }
        return addressManager;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    //获取省市区3级联动的数据
    public void getAddress(final Context context) {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetCity, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String json) {
                try {
                    //将得到的数据转换成对象
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 when code is absent, so such a reply is ignored like any
                    // other non-1 code. The stored bean and the lookups then stay as they were.
                    int code = jsonObject.optInt("code");
                    if (code == 1){
                        AddressBean address = new Gson().fromJson(json,AddressBean.class);
                        AddressManager.this.setAddressBean(address);
                        handleData(address);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String response) {
                Intent intent = new Intent(context, LoginActivity2.class);
                // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK also lets a
                // non-Activity context start the activity. The result is the login screen with the
                // previous back stack gone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Example: one province with two cities of three districts each yields one ProvinceBean and
     * one mPro_CityMap entry, under the province name, holding two CityBean. It also yields two
     * mCity_DisMap entries of three DistrictBean each.
     */
    public void handleData(AddressBean addressBean){
        List<AddressBean.DataBean> list = addressBean.getData();
        for (int i = 0; i < list.size(); i++) {
            ProvinceBean provinceBean = new ProvinceBean();
            provinceBean.setName(list.get(i).getName());
            provinceBean.setId(list.get(i).getId());

            List<AddressBean.DataBean.ListBean> cityBeens = list.get(i).getList();
            // A fresh list is made per province, and per city below, because the same list
            // instance is both attached to the bean and stored in the map. Reusing one list would
            // make every entry share it.
            citylist = new ArrayList<>();
            for (int j = 0; j < cityBeens.size(); j++) {
                CityBean cityBean = new CityBean();
                cityBean.setId(cityBeens.get(j).getId());
                cityBean.setName(cityBeens.get(j).getName());

                List<AddressBean.DataBean.ListBean.ListBean2> dis = cityBeens.get(j).getList();
                dristriclist = new ArrayList<>();
                for (int k = 0; k < dis.size(); k++) {
                    DistrictBean districtBean = new DistrictBean();
                    districtBean.setId(dis.get(k).getId());
                    districtBean.setName(dis.get(k).getName());
                    dristriclist.add(districtBean);
                }
                cityBean.setCityList(dristriclist);
                citylist.add(cityBean);
                mCity_DisMap.put(cityBeens.get(j).getId(), dristriclist);
            }
            provinceBean.setCityList(citylist);
            // Keyed by province name, so a later province with the same name replaces the earlier
            // map entry, while both stay in the province list.
            mPro_CityMap.put(list.get(i).getName(), citylist);
            mProvinceBeanArrayList.add(provinceBean);
        }
        setmPro_CityMap(mPro_CityMap);
        setmCity_DisMap(mCity_DisMap);
    }


    public ArrayList<ProvinceBean> getmProvinceBeanArrayList() {
        return mProvinceBeanArrayList;
    }

    public void setmProvinceBeanArrayList(ArrayList<ProvinceBean> mProvinceBeanArrayList) {
        this.mProvinceBeanArrayList = mProvinceBeanArrayList;
    }

    public Map<String, List<CityBean>> getmPro_CityMap() {
        return mPro_CityMap;
    }

    public void setmPro_CityMap(Map<String, List<CityBean>> mPro_CityMap) {
        this.mPro_CityMap = mPro_CityMap;
    }

    public Map<String, List<DistrictBean>> getmCity_DisMap() {
        return mCity_DisMap;
    }

    public void setmCity_DisMap(Map<String, List<DistrictBean>> mCity_DisMap) {
        this.mCity_DisMap = mCity_DisMap;
    }
}
