/*
 * Holds the logged-in session state for the whole app in one lazily created shared instance: the
 * user info, the selected clinic ID and name, a certificate-upload flag, public data and two
 * certificate strings. Its request methods post to fixed endpoints through RequestUtil's token
 * post, and turn each reply into a call on a small callback interface declared next to that
 * method. Most of them read the integer "code" field first and treat 1 as success, passing the
 * reply's "msg" or a Gson-parsed bean onward. onFailure usually reports a fixed network-error
 * message. The stored fields use plain getters and setters with no locking, so every caller sees
 * whatever was set last.
 */
package com.welnelio.test.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.welnelio.test.bean.AddClinicBean;
import com.welnelio.test.bean.ClinicBean;
import com.welnelio.test.bean.DefaultAddressBean;
import com.welnelio.test.bean.PublicDataBean;
import com.welnelio.test.bean.ShareBean;
import com.welnelio.test.bean.ShareCaseDeailBean;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录用户登录信息
 */
public class UserInInfoManager {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance, not a half-published one.
     */
    public static volatile UserInInfoManager userInInfoManager;
    private UserInfo userInfo;
    /**
     * Starts empty rather than null. setClinicId accepts any value, including null, and does not
     * touch clinicName, so callers keep the two in step themselves.
     */
    private String clinicId = "";//诊所ID
    private String clinicName = "全部诊所";//初始化文案就用做全部诊所
    private boolean isUploadCertifacation;//已经上传执照

    /**
     * Stays null until setPublicDataBean runs; this class only stores it.
     */
    private PublicDataBean publicDataBean;

    /**
     * zheng1 and zheng2 are plain string slots with getters and setters; nothing in this class
     * fills or reads them.
     */
    private String zheng2;
    private String zheng1;

    /**
     * Double-checked lazy creation. The unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static UserInInfoManager getInstance() {
        if (userInInfoManager == null) {
            synchronized (UserInInfoManager.class) {
                if (userInInfoManager == null) {
                    userInInfoManager = new UserInInfoManager();
                }
            }
        }
        return userInInfoManager;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getClinicId() {
        return clinicId;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    /**
     * Null until setUserInfo is called.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isUploadCertifacation() {
        return isUploadCertifacation;
    }

    public void setUploadCertifacation(boolean uploadCertifacation) {
        isUploadCertifacation = uploadCertifacation;
    }

    public PublicDataBean getPublicDataBean() {
        return publicDataBean;
    }

    public void setPublicDataBean(PublicDataBean publicDataBean) {
        this.publicDataBean = publicDataBean;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public interface ClinicCallback {
        void success(ClinicBean clinicBean);

        void fail();
    }

    //获取诊所列表
    public void getClinicList(ClinicCallback clinicCallback) {
        // Posts with no parameters. The result arrives later through the anonymous
        // RequestCallBack, not as a return value.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetClinic, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                // Logs the whole response body at error level under the DTQ tag.
                Log.e("DTQ", "getClinicList response = " + response);

                try {
                    // A body that is not a JSON object throws JSONException here. The catch below
                    // only prints it, so neither success nor fail reaches clinicCallback.
                    JSONObject dataJson = new JSONObject(response);
                    // optInt returns 0 when "code" is missing or not numeric, so such a reply
                    // takes the fail branch; only exactly 1 counts as success.
                    int code = dataJson.optInt("code");
                    if (code == 1) {
                        Gson gson = new Gson();
                        // The same response string is parsed a second time by Gson into the full
                        // bean, so ClinicBean's field names must match the reply's JSON keys.
                        ClinicBean clinicBean = gson.fromJson(response, ClinicBean.class);
                        clinicCallback.success(clinicBean);
                    } else {
                        clinicCallback.fail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Left empty, so when RequestUtil reports a login exit, clinicCallback gets no call
            // from this method.
            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                // I/O failures call fail() with no detail, and the exception itself is not passed
                // on.
                clinicCallback.fail();
            }
        });
    }

    /**
     * success receives only the record list of the results page, not the wrapping bean.
     */
    public interface SearchClinicCallback {
        void success(List<AddClinicBean.DataDTO.RecordsDTO> recordsDTOList);

        void fail(String msg);
    }

    //搜索诊所
    public void searchClinic(String word, SearchClinicCallback searchClinicCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("word", word);
        // The paging is fixed: always page 1 with at most 20 records. A word that matches 30
        // clinics therefore returns only the first 20, and no later page can be requested through
        // this method.
        params.put("page", "1");
        params.put("pageSize", "20");
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SearchClinic, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                try {
                    JSONObject dataJson = new JSONObject(response);
                    int code = dataJson.optInt("code");
                    // optString gives an empty string when "msg" is absent, so fail may receive
                    // "".
                    String msg = dataJson.optString("msg");
                    if (code == 1) {
                        Gson gson = new Gson();
                        AddClinicBean addClinicBean = gson.fromJson(response, AddClinicBean.class);
                        // Checks the parsed bean's own code as well; only when it is also 1 does
                        // success run.
                        if (addClinicBean.getCode() == 1) {
                            searchClinicCallback.success(addClinicBean.getData().getRecords());
                        }
                    } else {
                        searchClinicCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                // Network errors reach the caller as a fixed Chinese message rather than the
                // exception text.
                searchClinicCallback.fail("网络异常,请稍后再试");
            }
        });
    }

    public interface AddClinicCallback {
        void success(String msg);

        void fail(String msg);
    }

    /**
     * params are sent exactly as given. This method adds no keys of its own and reports only the
     * server's msg.
     */
    public void addClinic(Map<String, String> params, AddClinicCallback addClinicCallback) {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.AddClinic, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "addClinic response = " + response);
                try {
                    JSONObject dataJson = new JSONObject(response);
                    int code = dataJson.optInt("code");
                    String msg = dataJson.optString("msg");
                    // Success also passes the server's msg, so the caller can show the server's
                    // wording in both cases.
                    if (code == 1) {
                        addClinicCallback.success(msg);
                    } else {
                        addClinicCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                addClinicCallback.fail("网络异常,请稍后再试");
            }
        });
    }

    public interface ModifyCallback {
        void success(String msg);

        void fail(String msg);
    }

    //修改用户信息
    public void updateDoctorUserInfo(Map<String, String> params, ModifyCallback modifyCallback) {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.UpdateDoctorUserInfo, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "updateDoctorUserInfo response = " + response);
                try {
                    JSONObject dataJson = new JSONObject(response);
                    int code = dataJson.optInt("code");
                    String msg = dataJson.optString("msg");
                    if (code == 1) {
                        modifyCallback.success(msg);
                    } else {
                        modifyCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String desc) {
                // A login exit is forwarded to fail with its description, so the caller can show
                // why the update stopped. Among the request methods here, only this one does so.
                modifyCallback.fail(desc);
            }

            @Override
            public void onFailure(IOException e) {
                modifyCallback.fail("网络异常,请稍后再试");
            }
        });

    }

    public String getZheng1() {
        return zheng1;
    }

    public void setZheng1(String zheng1) {
        this.zheng1 = zheng1;
    }

    public String getZheng2() {
        return zheng2;
    }

    public void setZheng2(String zheng2) {
        this.zheng2 = zheng2;
    }

    //上传证书
    public void uploadZhengshu(String path, String type, RequestUtil.UploadBitmapCallBack back) {
        // The extension is always "jpg", whatever the file's own is; the upload result goes
        // straight to back.
        RequestUtil.getInstance().uploadBitmapFile_zheng(path, type, "jpg", back);
    }

    public interface ShareCallback {
        void success(ShareBean shareBean);

        void fail();
    }

    //获取分享列表
    public void getShareList(Map<String, String> params, ShareCallback shareCallback) {
        // params pass through unchanged, so the caller chooses any filters and paging.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetShareInfo, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                // No code check: any reply that Gson can parse goes to success, including one
                // whose code is not 1, so callers inspect the bean's own fields.
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(response, ShareBean.class);
                shareCallback.success(shareBean);
            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                // fail() is skipped when no callback object was given.
                if (shareCallback != null) {
                    shareCallback.fail();
                }
            }
        });
    }

    public interface ShareCaseDetailCallback {
        void success(ShareCaseDeailBean shareCaseDeailBean);

        void fail(String msg);
    }

    //获取病例信息
    public void getCaseDetail(String caseSharingId, ShareCaseDetailCallback shareCaseDetailCallback) {
        Map<String, String> params = new HashMap<>();
        // The single caseSharingId key selects which shared case the server returns.
        params.put("caseSharingId", caseSharingId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetCaseDetail, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "getCaseDetail = " + response);
                try {
                    JSONObject dataJson = new JSONObject(response);
                    int code = dataJson.optInt("code");
                    String msg = dataJson.optString("msg");
                    if (code == 1) {
                        Gson gson = new Gson();
                        ShareCaseDeailBean shareCaseDeailBean = gson.fromJson(response, ShareCaseDeailBean.class);
                        shareCaseDetailCallback.success(shareCaseDeailBean);
                    } else {
                        shareCaseDetailCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                shareCaseDetailCallback.fail("网络异常,请稍后再试");
            }
        });

    }

    public interface ModifyPasswordCallback {
        void success(String msg);

        void fail(String msg);
    }

    //修改密码
    public void modifyPassword(String confirmPassword, String newPass, String originPass, ModifyPasswordCallback modifyPasswordCallback) {
        // Arguments arrive in the order confirm, new, original and map onto confirmNewPassword,
        // newPassword and originalPassword. All three are Strings, so swapping two at a call site
        // still compiles and sends the values under the wrong keys.
        Map<String, String> params = new HashMap<>();
        params.put("confirmNewPassword", confirmPassword);
        params.put("newPassword", newPass);
        params.put("originalPassword", originPass);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.ModifyPassword, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                // Only the server reply is logged here, not the parameter map.
                Log.e("DTQ", "修改密码 = " + response);
                try {
                    JSONObject dataJson = new JSONObject(response);
                    int code = dataJson.optInt("code");
                    String msg = dataJson.optString("msg");
                    if (code == 1) {
                        modifyPasswordCallback.success(msg);
                    } else {
                        modifyPasswordCallback.fail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                modifyPasswordCallback.fail("网络异常,请稍后再试");
            }
        });

    }

    //注销应用
    public void signOutApp() {
        // Fire-and-forget: there is no callback parameter, so the caller cannot learn whether the
        // server accepted the sign-out. The reply is only logged, and failures and login exits are
        // ignored.
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SecuritySignOutApp, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "signOutApp = " + response);
            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    public interface DefaultAddressCallback {
        void success(DefaultAddressBean defaultAddressBean);

        void fail(String msg);
    }

    //获取地址信息
    public void getDefaultAddress(DefaultAddressCallback defaultAddressCallback) {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetdefaultAddress, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "getDefaultAddress = " + response);
                // Parsed straight into DefaultAddressBean with no JSONObject pre-check, so code
                // and msg come from the bean's own fields.
                Gson gson = new Gson();
                DefaultAddressBean defaultAddressBean = gson.fromJson(response, DefaultAddressBean.class);
                // Code 1 passes the whole bean to success; any other value sends the server's msg
                // to fail.
                if (defaultAddressBean.getCode() == 1) {
                    defaultAddressCallback.success(defaultAddressBean);
                } else {
                    defaultAddressCallback.fail(defaultAddressBean.getMsg());
                }

            }

            @Override
            public void exitLogin(String desc) {

            }

            @Override
            public void onFailure(IOException e) {
                defaultAddressCallback.fail("网络异常,请稍后再试");
            }
        });
    }
}
