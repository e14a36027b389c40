/*
 * Holds doctor-side data fetched from the server: the home page data for a clinic and the banner
 * image list. It also sends a delete-case request. Each fetch posts through RequestUtil and
 * reports back through a small callback interface that carries no payload. The caller then reads
 * the result from getDoctorPageData or getPicList. All state lives in one lazily created instance,
 * and a successful reply overwrites the matching field.
 */
package com.welnelio.test.manager;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.welnelio.test.bean.DoctorPageData;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDataManager {

    /**
     * Replaced wholesale by each getDoctorPageData reply, and null until the first one arrives.
     */
    private DoctorPageData doctorPageData;
    /**
     * getBannerData fills this list in place, so a list obtained earlier from getPicList also sees
     * later banner loads.
     */
    private List<String> picList = new ArrayList<>();
    public static DoctorDataManager doctorDataManager;

    /**
     * The null test is repeated under the lock on this class, so only one instance is built.
     */
    public static DoctorDataManager getInstance() {
        if (doctorDataManager == null) {
            synchronized (DoctorDataManager.class) {
                if (doctorDataManager == null) {
                    doctorDataManager = new DoctorDataManager();
                }
            }
        }
        return doctorDataManager;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public DoctorPageData getDoctorPageData() {
        return doctorPageData;
    }

    public void setDoctorPageData(DoctorPageData doctorPageData) {
        this.doctorPageData = doctorPageData;
    }

    //获取医生信息
    public interface DoctorDataCallback{
        /**
         * Called after the reply has been stored, so read the result with getDoctorPageData.
         */
        void doctorPageDataCallback();

        void fail(String msg);

        void exitLogin(String response);
    }
    /**
     * Unlike the banner and delete calls, this one does not check the reply's code. Any body Gson
     * can parse replaces the stored data and triggers doctorPageDataCallback.
     */
    public void getDoctorPageData(Context context, String clinicId, final DoctorDataCallback doctorDataCallback) {
        Map<String ,String> map = new HashMap<>();
        map.put("clinicId", clinicId);
        Log.e("DTQ","clinicId = " + clinicId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.DoctorHomePageData, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String json) {
                Log.e("DTQ","getDoctorPageData response = " + json);
                DoctorPageData doctorPageData = new Gson().fromJson(json,DoctorPageData.class);
                setDoctorPageData(doctorPageData);
                doctorDataCallback.doctorPageDataCallback();
            }

            @Override
            public void onFailure(IOException e) {
                // Only the exception's message is passed on, and that message may be null.
                doctorDataCallback.fail(e.getMessage());
            }

            @Override
            public void exitLogin(String response) {
                doctorDataCallback.exitLogin(response);
            }
        });
    }

    //获取banner
    public interface BannerCallback{
        void bannerCallback();
    }
    public void getBannerData(Context context,final BannerCallback bannerCallback) {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.BannnerData, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String json) {
                Log.e("DTQ","getBannerData response = " + json);
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    if (code == 1) {
                        // The list is cleared only once a code-1 reply arrives, so a failed or
                        // refused load keeps the previous banners. Clearing before filling keeps
                        // repeated loads from piling up.
                        picList.clear();
                        JSONObject data = object.optJSONObject("data");
                        JSONArray banner = data.optJSONArray("bannerAPP");
                        for (int i = 0; i < banner.length(); i ++) {
                            picList.add((String) banner.get(i));
                        }
                        // The callback may be null, and it fires only after the list has been
                        // rebuilt.
                        if (bannerCallback != null) {
                            bannerCallback.bannerCallback();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures and token expiry are ignored for banners, so the caller is never told.
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String response) {

            }
        });
    }

    //删除病例
    public interface DeleteCaseCallback{
        void deleteSuccess();
    }
    /**
     * caseIds goes out as a single "caseId" value. deleteSuccess fires only for code 1; a refused
     * delete, a network failure or token expiry reports nothing.
     */
    public void deleteCase(String caseIds,final DeleteCaseCallback deleteCaseCallback) {
        Map<String,String > map = new HashMap<>();
        map.put("caseId",caseIds);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.DeleteCase, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String json) {
                Log.e("DTQ","deleteCase  response = " + json);
                try {
                    // Text that is not JSON throws here and is only printed, so the caller is not
                    // told in that case either.
                    if (new JSONObject(json).optInt("code") == 1) {
                        deleteCaseCallback.deleteSuccess();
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

            }
        });
    }
}
