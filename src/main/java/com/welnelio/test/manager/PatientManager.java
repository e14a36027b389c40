/*
 * Fetches a filtered, paged list of patient cases through RequestUtil.requestTokenPost and keeps
 * the last successfully parsed reply in memory as a PatientBean. getPatientData takes every filter
 * as a string and posts them. On code 1 it stores the bean before calling success(), which carries
 * no data, so callers read the list through getPatientBean afterwards. The callback may be null;
 * every call on it is guarded.
 */
package com.welnelio.test.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welnelio.test.bean.PatientBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientManager {
    /**
     * Set by getInstance, so the cached bean is shared by all callers that go through it.
     */
    public static PatientManager patientManager;
    /**
     * Null until the first reply with code 1 is parsed.
     */
    private PatientBean patientBean = null;

    public static PatientManager getInstance() {
        if (patientManager == null) {
            synchronized (PatientManager.class) {
                if (patientManager == null) {
                    patientManager = new PatientManager();
                }
            }
        }
        return patientManager;
    }

    public PatientBean getPatientBean() {
        return patientBean;
    }

    /**
     * Lets other code replace or clear the cached list; getPatientData also stores through here.
     */
    public void setPatientBean(PatientBean patientBean) {
        this.patientBean = patientBean;
    }

    public void getPatientData(Context context, String caseAge, String caseFeatures, String caseGender, String caseId, String caseMark, String caseName, String clinicId,
                               String endTime, String LatesStatus, String startTime, String TreStatus, String page, String pageSize, String appCaseStatus,
                               GetPatientDataCallback getPatientDataCallback) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("caseAge", caseAge);
        stringMap.put("caseFeatures", caseFeatures);
        stringMap.put("caseGender", caseGender);
        stringMap.put("caseId", caseId);
        stringMap.put("caseMark", caseMark);
        stringMap.put("caseName", caseName);
        stringMap.put("clinicId", clinicId);
        stringMap.put("endTime", endTime);
        // Parameter names differ from wire keys: LatesStatus is sent as latestStatus and TreStatus
        // as treatmentStatus.
        stringMap.put("latestStatus", LatesStatus);
        stringMap.put("page", page);
        stringMap.put("pageSize", pageSize);
        stringMap.put("startTime", startTime);
        stringMap.put("treatmentStatus", TreStatus);
        // Unlike the other fields, which are put even when null or empty, appCaseStatus is sent
        // only when it has text.
        if (!TextUtils.isEmpty(appCaseStatus)) {
            stringMap.put("appCaseStatus", appCaseStatus);
        }
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetPatientList, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                try {
                    Log.e("DTQ", "getPatientData response = " + response);
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    // Only code 1 replaces the cached bean and calls success. Any other code
                    // leaves the previous bean in place and calls fail with the server's msg.
                    if (code == 1) {
                        PatientBean patientBean = new Gson().fromJson(response, PatientBean.class);
                        setPatientBean(patientBean);
                        if (getPatientDataCallback != null) {
                            getPatientDataCallback.success();
                        }
                    } else if (getPatientDataCallback != null) {
                        getPatientDataCallback.fail(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getPatientDataCallback != null) {
                        // A reply that is not valid JSON reaches the caller as fail with the
                        // parser's message.
                        getPatientDataCallback.fail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (getPatientDataCallback != null) {
                    // Here the IOException's own message is passed on, not a fixed text.
                    getPatientDataCallback.fail(e.getMessage());
                }
            }

            @Override
            public void exitLogin(String msg) {
                if (getPatientDataCallback != null) {
                    getPatientDataCallback.exitLogin(msg);
                }
            }

        });

    }

    public interface GetPatientDataCallback {
        /**
         * Called after the new bean is stored, so getPatientBean already returns it.
         */
        void success();

        void fail(String msg);

        void exitLogin(String msg);
    }


}
