/*
 * Splash screen that, 1.5 seconds after opening, starts either LoginActivity2 or MainActivity and
 * then stays beneath it until it returns. With no saved "loginToken" it goes to login. With a
 * token, it installs the token and requests user info and banner data during the wait, and a
 * logout reply to the user-info request switches the target to login if it arrives in time. The
 * static exitLoginCount flag is shared by both logout callbacks, so the logout message is toasted
 * at most once per launch.
 */
package com.welnelio.test.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.MainActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.DoctorDataManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.manager.UserTokenManager;
import com.welnelio.test.util.MSharePreferenceUtil;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 应用程序欢迎界面
 * </p>
 */
public class WelcomeActivity extends BaseActivity {

    private TextView tv_version;
    /**
     * True sends the delayed launch to the login screen. It is set when no token is saved or when
     * a logout is reported before the delay ends.
     */
    private boolean isFirstLogin = false;
    private TextView test;
    public static WelcomeActivity instance = null;
    public static boolean exitLoginCount = false;//是否已经弹出被退出了，为true，表示已经弹出一次了
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        tv_version = findViewById(R.id.tv_version);//版本号
        test = findViewById(R.id.test);
        instance = this;
        // Reset on each launch, so a logout message can be shown again even if an earlier run
        // already showed one.
        exitLoginCount = false;
        Log.e("DTQ", "exitLoginCount = false");
        // The test label is made visible only when the base URL contains this substring, and
        // otherwise keeps its layout visibility.
        if (UrlConstants.BaseUrl.contains("itfamily")) {
            test.setVisibility(View.VISIBLE);
        }
        String token = MSharePreferenceUtil.getInstance().getString(WelcomeActivity.this, "loginToken");
        if (TextUtils.isEmpty(token)) {
            isFirstLogin = true;//第一次登录
        } else {
              UserTokenManager.getInstance().setTocken(token);
              getUserInfor();
              getBannerData();
        }
        // The handler is created on the main thread, so the Runnable runs there after 1500 ms. It
        // reads isFirstLogin at that moment, not at onCreate. For example, a logout reply handled
        // at 800 ms leads to login, while one handled at 2000 ms comes too late and MainActivity
        // opens.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLogin) {
                    Intent starIntent = new Intent(WelcomeActivity.this, LoginActivity2.class);
                    // onActivityResult finishes for either request code, so 122 and 100 do not
                    // lead to different handling.
                    WelcomeActivity.this.startActivityForResult(starIntent,122);
                } else {
                    Intent starIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                    WelcomeActivity.this.startActivityForResult(starIntent,100);
                }
            }

        }, 1500);
        String versionName = "1.1.7";
        tv_version.setText("Version:" + versionName);
    }

    private void getBannerData() {
        //banner data
        DoctorDataManager.getInstance().getBannerData(WelcomeActivity.this,null);
    }


    /**
     * 获取用户信息
     */
    private void getUserInfor() {
        Map<String, String> params = new HashMap<String, String>();
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetUserInfoUrl, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String jsonStr) {
                Log.e("DTQ", "getUserInfor = " + jsonStr);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A code of 0 is treated as failure and the server's msg is toasted. optInt
                    // also yields 0 when code is absent or not a number, so such a reply counts as
                    // a failure too.
                    if (jsonObject.optInt("code") == 0) {
                        //请求失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WelcomeActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(jsonStr, UserInfo.class);
                        //保存数据
                        UserInInfoManager.getInstance().setUserInfo(userInfo);//存储数据
                        //初始化以后页面数据
                        if (userInfo.getData() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Doctor page data is requested only for a user with at least
                                    // one clinic, so an empty list ends the chain here.
                                    if (userInfo.getData().getListClinic().size()>0){
                                        //doctorData
                                        DoctorDataManager.getInstance().getDoctorPageData(WelcomeActivity.this, "", new DoctorDataManager.DoctorDataCallback() {
                                            @Override
                                            public void doctorPageDataCallback() {

                                            }

                                            @Override
                                            public void fail(String msg) {

                                            }

                                            @Override
                                            public void exitLogin(String msg) {
                                                Log.e("DTQ","exitLogin 11111");
                                                // This uses the same once-per-launch guard as the
                                                // outer exitLogin, but it leaves isFirstLogin alone,
                                                // so it never redirects to login.
                                                if(!exitLoginCount){
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(WelcomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                            exitLoginCount = true;
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed: no toast is shown and
                    // navigation goes ahead unchanged.
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, and the screen still moves on after the delay.
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void exitLogin(String msg) {
                if(!exitLoginCount){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("DTQ","exitLogin 22222");
                            Toast.makeText(WelcomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                            exitLoginCount = true;
                            // Setting this before the delayed launch runs sends the user to login
                            // instead of the main screen.
                            isFirstLogin = true;
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the splash whichever screen returned and whatever result it gave, so the splash
        // is not shown again after that screen ends.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the static field no longer refers to the destroyed activity.
        instance = null;
    }
}
