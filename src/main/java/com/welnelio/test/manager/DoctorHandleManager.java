/*
 * Wraps the token-authenticated POST requests of the doctor's case workflow: viewing a case,
 * confirming it, loading its edit data for a first visit or a follow-up, saving a draft plan and
 * submitting the plan. Each method builds or receives a string parameter map and hands it to
 * RequestUtil.requestTokenPost. It then turns the reply into one call on a caller-supplied
 * callback: success, fail with a message, or exitLogin forwarded from RequestUtil. A reply counts
 * as success only when its integer "code" field is 1. Network IO failures all become the same
 * fixed retry message, and the shared instance keeps no state between calls.
 */
package com.welnelio.test.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.HandSecondBean;
import com.welnelio.test.bean.Seecasebean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生料理数据请求
 */
public class DoctorHandleManager {

    /**
     * Set once by getInstance; the class has no instance fields, so sharing it carries no state
     * from one request to the next.
     */
    public static DoctorHandleManager doctorHandleManager;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     */
    public static DoctorHandleManager getInstance() {
        if (doctorHandleManager == null) {
            synchronized (DoctorHandleManager.class) {
                if (doctorHandleManager == null) {
                    doctorHandleManager = new DoctorHandleManager();
                }
            }
        }
        return doctorHandleManager;
    }

    /**
     * 看案例本
     */
    public void seeCase(String caseId, SeecaseCallback seecaseCallback) {
        // A fresh map per call, so concurrent requests never share parameters; caseId is the only
        // field sent.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("caseId", caseId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SeeCase, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "seeCase response = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt yields 0 when "code" is missing or not numeric, which sends the reply
                    // down the fail branch.
                    int code = object.optInt("code");
                    if (code == 1) {
                        String data = object.optString("data");
                        // Code 1 alone is not enough here: a reply such as {"code":1,"msg":"none"}
                        // with no "data" makes optString return "" and is reported as fail("none")
                        // rather than success.
                        if (TextUtils.isEmpty(data)) {
                            seecaseCallback.fail(object.optString("msg"));
                        } else {
                            // Gson parses the full reply text, envelope included, not the
                            // extracted data string.
                            Seecasebean seecasebean = new Gson().fromJson(response, Seecasebean.class);
                            seecaseCallback.success(seecasebean);
                        }
                    } else {
                        seecaseCallback.fail(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The IOException itself is dropped; callers only ever see this fixed text
                // (network error, please try again later).
                seecaseCallback.fail("网络异常,请稍后再试");
            }

            @Override
            public void exitLogin(String msg) {
                // Forwarded with RequestUtil's message unchanged; this class adds no handling of
                // its own here.
                seecaseCallback.exitLogin(msg);
            }
        });
    }

    /**
     * 确认病例
     */
    public void confirmCase(Map<String, String> stringMap, ConfirmCaseCallback confirmCaseCallback) {
        // The caller builds the whole parameter map, which is sent as given; on success only the
        // server's msg string comes back, with no parsed data.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.ConfirmCase, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void onFailure(IOException e) {
                confirmCaseCallback.fail("网络异常,请稍后再试");
            }

            @Override
            public void response(String response) {
                Log.e("DTQ", "confirmCase  response = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 1) {
                        confirmCaseCallback.success(object.optString("msg"));
                    } else {
                        confirmCaseCallback.fail(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String msg) {
                confirmCaseCallback.exitLogin(msg);
            }

        });
    }


    /**
     * 第一次医生料理信息
     *
     * @param caseId         病例ID
     * @param handleCallback 接口回调
     */
    public void editHandeCase(String caseId, HandleCallback handleCallback) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("caseId", caseId);
        // Posts to the same CaseEdit endpoint as editHandeFuzhenCase with the same single caseId;
        // the two differ only in the bean class the reply is parsed into.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.CaseEdit, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void onFailure(IOException e) {
                handleCallback.fail("网络异常,请稍后再试");
            }

            @Override
            public void response(String response) {
                Log.e("DTQ", "editHandeCase reponse = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    if (code == 1) {
                        // Parsed only on code 1; the full reply text is mapped onto HandFirstBean.
                        HandFirstBean handFirstBean = new Gson().fromJson(response, HandFirstBean.class);
                        handleCallback.success(handFirstBean);
                    } else {
                        String msg = object.optString("msg");
                        handleCallback.fail(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String msg) {
                handleCallback.exitLogin(msg);
            }

        });
    }


    /**
     * 医生料理复诊
     *
     * @param caseId          病例ID
     * @param handleCallback: 回调接口
     */
    public void editHandeFuzhenCase(String caseId, HandleFuzhenCallback handleCallback) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("caseId", caseId);
        // Same endpoint and parameter as editHandeCase; the caller picks this method when it wants
        // the reply read as HandSecondBean.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.CaseEdit, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void onFailure(IOException e) {
                handleCallback.fail("网络异常,请稍后再试");
            }
            @Override
            public void response(String response) {
                Log.e("DTQ", "getFuzhenData response = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    // When msg is absent, optString gives "" and fail receives an empty string.
                    String msg = object.optString("msg");
                    if (code == 1) {
                        HandSecondBean handSecondBean = new Gson().fromJson(response, HandSecondBean.class);
                        handleCallback.success(handSecondBean);
                    } else {
                        handleCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String msg) {
                handleCallback.exitLogin(msg);
            }

        });
    }


    /**
     * 医生暂存计划
     */
    public void saveHandleCase(Map<String, String> stringMap, SaveHandleCaseCallback saveHandleCaseCallback) {
        // Same reply handling as commitHandleCase; the two differ only in the endpoint,
        // SaveHandleCaseEdit here versus SubmitHandleCaseEdit, so the map the caller builds
        // decides what is saved.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SaveHandleCaseEdit, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void onFailure(IOException e) {
                saveHandleCaseCallback.fail("网络异常,请稍后再试");
            }

            @Override
            public void response(String response) {
                Log.e("DTQ", "saveHandleCase response = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 1) {
                        saveHandleCaseCallback.success(msg);
                    } else {
                        saveHandleCaseCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String msg) {
                saveHandleCaseCallback.exitLogin(msg);
            }

        });
    }


    /**
     * 医生提交计划
     */
    public void commitHandleCase(Map<String, String> stringMap, CommitHandleCallback commitHandleCallback) {
        // Sends the caller's map to the submit endpoint; success hands back the server's msg
        // rather than any data.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SubmitHandleCaseEdit, stringMap, new RequestUtil.RequestCallBack() {
            @Override
            public void onFailure(IOException e) {
                commitHandleCallback.fail("网络异常,请稍后再试");
            }

            @Override
            public void response(String response) {
                Log.e("DTQ", "commitHandleCase response = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 1) {
                        commitHandleCallback.success(msg);
                    } else {
                        commitHandleCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String msg) {
                commitHandleCallback.exitLogin(msg);
            }

        });

    }

    /**
     * 看案例本的回调接口
     */
    public interface SeecaseCallback {

        void exitLogin(String msg);

        void fail(String msg);

        /**
         * Called only when code is 1 and the data field is non-empty.
         */
        void success(Seecasebean bean);
    }

    /**
     * Callback for confirmCase; success carries the server's msg, not a bean.
     */
    public interface ConfirmCaseCallback {

        void fail(String msg);

        void success(String msg);

        void exitLogin(String msg);
    }

    /**
     * 第一次医生料理回调接口
     */
    public interface HandleCallback {

        /**
         * Receives the full reply mapped by Gson; called only when code is 1.
         */
        void success(HandFirstBean handFirstBean);

        void fail(String msg);

        void exitLogin(String msg);
    }

    /**
     * 医生复诊回调
     */
    public interface HandleFuzhenCallback {

        /**
         * Same as HandleCallback.success but with the reply mapped onto HandSecondBean.
         */
        void success(HandSecondBean handSecondBean);

        void fail(String msg);

        void exitLogin(String msg);
    }


    /**
     * 医生暂存回调
     */
    public interface SaveHandleCaseCallback {
        void success(String msg);

        void fail(String msg);

        void exitLogin(String msg);
    }

    /**
     * 医生提交回调
     */
    public interface CommitHandleCallback {
        void success(String msg);

        void fail(String msg);

        void exitLogin(String msg);
    }
}
