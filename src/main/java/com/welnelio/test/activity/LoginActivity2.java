/*
 * Drives a login screen with two modes: a phone number with an SMS code gated by an image captcha,
 * and a phone number with a password. The field watchers set in initEditText keep phoneNum,
 * picNum, messageNum and phoneSecret current and enable the login button, and onClick reads
 * loginType to pick checkLogin or secretLogin. A successful response goes through
 * handleLoginResponse, which saves the token, then getUserInfor loads profile and page data before
 * MainActivity opens and this screen finishes. Until the "isAgree" preference is true, a
 * non-cancelable consent dialog is shown on creation, and declining it twice finishes the app's
 * entry screens.
 */
package com.welnelio.test.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.MainActivity;
import com.welnelio.test.Myapplication;
import com.welnelio.test.R;
import com.welnelio.test.bean.CommonConfig;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.DoctorDataManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.manager.UserTokenManager;
import com.welnelio.test.ui.AgreementDialog;
import com.welnelio.test.ui.TextClick1;
import com.welnelio.test.util.DisplayUtil;
import com.welnelio.test.util.MSharePreferenceUtil;
import com.welnelio.test.util.PhoneUtils;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity2 extends BaseActivity {


    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_phone_checkimage)
    EditText editPhoneCheckimage;
    @BindView(R.id.iv_user_checkimage)
    ImageView ivUserCheckimage;
    @BindView(R.id.iv_user_checkimagebg)
    ImageView ivUserCheckimagebg;
    @BindView(R.id.layout_user_checkimage)
    ConstraintLayout layoutUserCheckimage;
    @BindView(R.id.edit_secrit)
    EditText editSecrit;
    @BindView(R.id.layout_secret)
    ConstraintLayout layoutSecret;
    @BindView(R.id.edit_phone_check)
    EditText editPhoneCheck;
    @BindView(R.id.btn_getcheck)
    Button btnGetcheck;
    @BindView(R.id.layout_user_check)
    ConstraintLayout layoutUserCheck;
    @BindView(R.id.tv_agree2)
    TextView tvAgree2;
    @BindView(R.id.tv_agree3)
    TextView tvAgree3;
    @BindView(R.id.rl_agree)
    RelativeLayout ivAgree;
    @BindView(R.id.edit_secret_check)
    EditText editSecretCheck;
    @BindView(R.id.layout_secret_check)
    ConstraintLayout layoutSecretCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_mima)
    TextView tvMima;
    @BindView(R.id.iv_hengxian)
    View iv_hengxian;
    @BindView(R.id.layout_secret_login)
    ConstraintLayout layoutSecretLogin;
    @BindView(R.id.layout_check_login)
    ConstraintLayout layoutCheckLogin;
    @BindView(R.id.layout_login)
    ConstraintLayout btnLogin;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.iv_saveAccount)
    ImageView iv_saveAccount;
    @BindView(R.id.layout_save)
    ConstraintLayout layout_save;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.login_bar)
    ProgressBar loginBar;
    /**
     * Created anew each time an SMS code is sent successfully; its ticks lock btnGetcheck for 60
     * seconds.
     */
    private TimeCount timeCount;
    /**
     * Stays false until the first countdown finishes; after that, the get-code button calls
     * getMessage again with the stored picNum instead of loading a new image captcha.
     */
    private boolean isRepeate;
    /**
     * phoneNum is written by the get-code click, by onCreate's restore and by secretLogin; picNum
     * holds the 4-character captcha answer and messageNum the 6-character SMS code.
     */
    private String phoneNum, messageNum, picNum,phoneSecret;
    /**
     * 0 means SMS-code login and 1 means password login; it starts at 0 to match the layout shown
     * first and is switched by the tv_check and tv_mima clicks.
     */
    private int loginType = 0;
    private String saveAccount,saveSecret;//账号和密码
    private AgreementDialog agreementDialog;
    /**
     * Last target of the underline's translationX, so the next tab switch animates from where the
     * underline actually stopped rather than from 0.
     */
    private float finalX = 0;

    /**
     * Restores saved credentials, attaches the field watchers and shows the consent dialog when
     * the user has not yet agreed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        Log.e("DTQ","LoginActivity2 onCreate");
        ButterKnife.bind(this);
        // The stored account and secret are each read only when non-empty, so an empty value saved
        // at a login without "remember" ticked leaves the field null.
        if(!TextUtils.isEmpty(MSharePreferenceUtil.getInstance().getString(this,"account"))){
            saveAccount= MSharePreferenceUtil.getInstance().getString(this,"account");
        }
        if(!TextUtils.isEmpty(MSharePreferenceUtil.getInstance().getString(this,"secret"))){
            saveSecret= MSharePreferenceUtil.getInstance().getString(this,"secret");
        }
        // Credentials are filled in only when both are present; the text is set before
        // initEditText adds its watchers, so these setText calls do not trigger them, and phoneNum
        // and phoneSecret have to be assigned here by hand.
        if(!TextUtils.isEmpty(saveAccount)&&!TextUtils.isEmpty(saveSecret)){
            phoneNum=saveAccount;
            phoneSecret=saveSecret;
            editPhone.setText(saveAccount);
            editSecrit.setText(saveSecret);
            iv_saveAccount.setSelected(true);
        }
        initEditText();
        // The terms checkbox always starts unticked, so the user must tick it again on every visit
        // before onClick lets a login go ahead.
        ivSelected.setSelected(false);
        // A missing "isAgree" preference reads as false, so a first launch always shows the
        // consent dialog.
        if (!MSharePreferenceUtil.getInstance().getBoolean(this,"isAgree",false)){
            showAgreeDialog();
        }
    }

    /**
     * Attaches one watcher to each input field; together they format phone numbers, store the
     * captcha, SMS code and password into fields, and enable the login button.
     */
    private void initEditText() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Rebuilds the text into 3-4-4 groups such as "138 1234 5678": it drops every space
            // except those at indexes 3 and 8, and adds one before the 4th and 9th kept character
            // when it is missing.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence == null || charSequence.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    // A space is kept only at index 3 or 8 of the original text; every other space
                    // is dropped before grouping.
                    if (i != 3 && i != 8 && charSequence.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(charSequence.charAt(i));
                        // Worked case: typing "1381" gives sb "1381" at length 4, and since its
                        // last char is '1', a space goes in at index 3, producing "138 1".
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Calling setText re-enters this watcher, but the second pass rebuilds the same
                // string, fails this test and stops, so no endless loop occurs.
                if (!sb.toString().equals(charSequence.toString())) {
                    // The cursor goes one past the edited position and moves one more step when a
                    // space was inserted at that spot; for the "1381" case start is 3 and before
                    // is 0, sb.charAt(3) is a space, so index becomes 5, the end of "138 1".
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        // When a character was deleted (before is 1) and no space sits at start,
                        // the cursor goes back one step to stay at the deletion point.
                        if (before == 1) {
                            index--;
                        }
                    }
                    editPhone.setText(sb.toString());
                    editPhone.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        editPhoneCheck.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same 3-4-4 grouping and cursor handling as the password-mode phone field, applied to
            // the phone field of the SMS-code form.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence == null || charSequence.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    if (i != 3 && i != 8 && charSequence.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(charSequence.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(charSequence.toString())) {
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    editPhoneCheck.setText(sb.toString());
                    editPhoneCheck.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before the check, so "138 1234 5678" is tested as
                // "13812345678"; the button only changes colour here and stays clickable either
                // way.
                if (PhoneUtils.isMobilPhone(editable.toString().replace(" ", ""))) {
                    btnGetcheck.setBackgroundResource(R.drawable.blue_btn);
                } else {
                    btnGetcheck.setBackgroundResource(R.drawable.login_phone_orange_noselect);
                }
            }

        });
        editPhoneCheckimage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {//图片验证码输入
                // Reaching exactly 4 characters stores the captcha answer and sends the SMS
                // request at once, with no separate confirm button; getMessage uses the phoneNum
                // stored by the get-code click.
                if (editable.toString().length() == 4) {
                    picNum = editable.toString();
                    getMessage();
                }
            }
        });
        editSecretCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching exactly 6 characters stores the code and enables login; messageNum is
                // not cleared when the text gets shorter, so the last 6-character value is still
                // what checkLogin sends.
                if (editable.toString().length() == 6) {
                    messageNum = editable.toString();
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.blue_btn);
                }
            }
        });
        editSecrit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // phoneSecret follows every edit, including a cleared field, so secretLogin sees
                // an empty string and asks for the password.
                phoneSecret=editable.toString();
                if (editable.toString().length()>0) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.blue_btn);
                }
            }
        });
    }

    /**
     * 获取短信验证吗
     */
    private void getMessage() {
        // Sends the phone number and captcha answer to the SMS endpoint; a response code of 1
        // means the SMS was sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("doctorPhone", phoneNum);
        map.put("captchaCode", picNum);
        RequestUtil.getInstance().requestPost(UrlConstants.SendMessageUrl, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "短信验证码 response = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    // The callback's UI work is wrapped in runOnUiThread so the toast and timer
                    // run on the main thread whatever thread the callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any code other than 1 is treated as a wrong captcha: a new captcha
                            // image is requested for the same phone so the user can type a fresh
                            // answer.
                            if (code != 1) {
                                Toast.makeText(LoginActivity2.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                                getPicCheck(LoginActivity2.this.phoneNum);
                            } else {
                                btnGetcheck.setTextSize(13);
                                Toast.makeText(LoginActivity2.this, "短信已发送", Toast.LENGTH_SHORT).show();
                                // 60000 ms total with a 1000 ms interval gives about one tick per
                                // second, which TimeCount shows as a seconds countdown on the
                                // button.
                                timeCount = new TimeCount(60000, 1000);
                                timeCount.start();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity2.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // A network failure is ignored here, so no toast appears and the captcha field keeps
            // its 4 characters.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }


    /**
     * Slides the view horizontally from fromX to toX over the given duration and records toX in
     * finalX for the next call.
     */
    private void setXTranslateAnimation(View view, int durationMillis, float fromX, float toX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{fromX, toX});

        animator.setDuration(durationMillis);
        animator.start();

        finalX = toX;
    }

    /**
     * Handles every click on the screen; tv_agree4 is listed in the annotation but has no field
     * bound above.
     */
    @OnClick({R.id.tv_mima, R.id.layout_login, R.id.tv_agree2, R.id.tv_agree3, R.id.tv_agree4, R.id.tv_forget,
            R.id.rl_agree, R.id.tv_check, R.id.btn_getcheck, R.id.layout_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_agree:
                ivSelected.setSelected(!ivSelected.isSelected());
                break;
            // Switches to SMS-code mode: shows the code form, bolds its tab, slides the underline
            // back to 0 and hides the forget-password and remember-account controls.
            case R.id.tv_check:
                loginType = 0;
                layoutSecretLogin.setVisibility(View.INVISIBLE);
                layoutCheckLogin.setVisibility(View.VISIBLE);
                tv_login.setText("登录/注册");
                tvCheck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMima.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                setXTranslateAnimation(iv_hengxian, 300, finalX, 0);
                tv_forget.setVisibility(View.GONE);
                layout_save.setVisibility(View.GONE);
                // The button turns blue when the SMS code field has any text; otherwise it turns
                // grey, but an earlier setEnabled(true) is not undone.
                if (!TextUtils.isEmpty(editSecretCheck.getText())) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.blue_btn);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.login_phone_orange_noselect);
                }
                break;
            // Switches to password mode; the underline target is the gap between the two tab
            // labels less 7 dp, for example tvMima at x 300 and tvCheck at x 100 with 7 dp
            // converted to 21 px gives toX 179.
            case R.id.tv_mima:
                loginType = 1;
                layoutSecretLogin.setVisibility(View.VISIBLE);
                layoutCheckLogin.setVisibility(View.INVISIBLE);
                tvMima.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCheck.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_login.setText("登录");
                setXTranslateAnimation(iv_hengxian, 300, finalX, tvMima.getX() - tvCheck.getX() - DisplayUtil.dip2px(this, 7));
                tv_forget.setVisibility(View.VISIBLE);
                layout_save.setVisibility(View.VISIBLE);
                // The button turns blue only when both a phone number and a password are already
                // held, as after onCreate restores saved credentials.
                if (!TextUtils.isEmpty(phoneNum)&&!TextUtils.isEmpty(phoneSecret)) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.blue_btn);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.login_phone_orange_noselect);
                }
                break;
            case R.id.tv_agree2:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("webUrl", "https://agreement.app.example/oss/z-html/fuxy.html");
                startActivity(intent);
                break;
            case R.id.tv_agree3:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("webUrl", "https://agreement.app.example/oss/z-html/yszc.html");
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.tv_agree4:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("webUrl", "https://agreement.app.example/oss/z-html/yhzc.html");
                intent2.putExtra("title", "用户政策");
                startActivity(intent2);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetSecretActivity.class));
                break;
            // Login is allowed only when the terms box is ticked and the phone field of the
            // current mode holds a valid number once spaces are removed.
            case R.id.layout_login:
                if (ivSelected.isSelected()) {
                    if (loginType == 0) {
                        if (!PhoneUtils.isMobilPhone(editPhoneCheck.getText().toString().replace(" ", ""))) {
                            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // In SMS mode the request sends phoneNum as stored by the last get-code
                        // click, not the text that was just checked in the field.
                        checkLogin(this);
                    } else {
                        if (!PhoneUtils.isMobilPhone(editPhone.getText().toString().replace(" ", ""))) {
                            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        secretLogin(this);
                    }

                } else {
                    Toast.makeText(this, "请先同意服务与隐私协议", Toast.LENGTH_SHORT).show();
                }
                break;
            // A valid number is stored without spaces, then sent either straight to getMessage
            // after a finished countdown, or to getPicCheck so a captcha must be solved first.
            case R.id.btn_getcheck://获取验证吗
                if (PhoneUtils.isMobilPhone(editPhoneCheck.getText().toString().replace(" ", ""))) {
                    phoneNum = editPhoneCheck.getText().toString().replace(" ", "");
                    if (isRepeate) {//可以重新发送
                        getMessage();
                    } else {
                        getPicCheck(phoneNum);
                    }
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_save:
                iv_saveAccount.setSelected(!iv_saveAccount.isSelected());
                break;
        }
    }

    /**
     * Shared by both login modes: code 1 saves the token to CommonConfig, UserTokenManager and
     * preferences and starts loading the profile and banner data; any other code hides the
     * progress bar and shows the server's msg.
     */
    private void handleLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                // The data object is read without a null check, so a code-1 response without
                // "data" would throw before any token is saved.
                JSONObject data = jsonObject.optJSONObject("data");
                String token = data.optString("token");
                CommonConfig.token = token;
                UserTokenManager.getInstance().setTocken(token);
                MSharePreferenceUtil.getInstance().putBoolean(LoginActivity2.this, "isLogin", true);
                MSharePreferenceUtil.getInstance().putString(LoginActivity2.this, "loginToken", token);
                // On success the progress bar is left visible here; getUserInfor hides it just
                // before it opens MainActivity.
                getUserInfor();//登录成功获取个人数据
                getBanner();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginBar.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity2.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null callback, so the banner data loads in the background and nothing waits on it.
     */
    private void getBanner() {
        DoctorDataManager.getInstance().getBannerData(this, null);
    }

    /**
     * 验证码登录
     */
    private void checkLogin(Context context) {
        // A null or empty messageNum means no 6-character code has been typed yet, so no request
        // is sent.
        if (TextUtils.isEmpty(messageNum)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            loginBar.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("doctorPhone", phoneNum);
            map.put("code", messageNum);
            RequestUtil.getInstance().requestPost(UrlConstants.CheckLoginUrl, map, new RequestUtil.RequestCallBack() {
                @Override
                public void response(String response) {
                    handleLoginResponse(response);
                }

                @Override
                public void exitLogin(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "登录异常,请稍后再试", Toast.LENGTH_SHORT).show();
                            loginBar.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
    }

    /**
     * 密码登录
     */
    private void secretLogin(Context context) {
        // The phone is re-read from the field on every attempt, so edits made after onCreate's
        // restore are used.
        phoneNum = editPhone.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneSecret)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            loginBar.setVisibility(View.VISIBLE);
            // This length test always passes after the isEmpty check above, so its else branch is
            // never taken.
            if (phoneSecret.length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("doctorPhone", phoneNum);
                map.put("doctorPassword", phoneSecret);
                RequestUtil.getInstance().requestPost(UrlConstants.SecretLoginUrl, map, new RequestUtil.RequestCallBack() {
                    @Override
                    public void response(String response) {
                        // Success is found by a plain substring match on the raw JSON before
                        // handleLoginResponse parses it; only then is the account and password
                        // saved when "remember" is ticked, or overwritten with empty strings when
                        // it is not.
                        if(response.contains("\"code\":1")){//登录成功后按勾选保存或清除账号和密码
                            MSharePreferenceUtil.getInstance().putString(LoginActivity2.this,"account", iv_saveAccount.isSelected() ? phoneNum : "");
                            MSharePreferenceUtil.getInstance().putString(LoginActivity2.this,"secret", iv_saveAccount.isSelected() ? phoneSecret : "");
                        }
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "登录异常,请稍后再试", Toast.LENGTH_SHORT).show();
                                loginBar.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void exitLogin(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                Toast.makeText(LoginActivity2.this, "请输入密码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the user profile with the token request; when it has data, it loads the doctor page
     * data and only then opens MainActivity and finishes this screen.
     */
    private void getUserInfor() {
        HashMap<String, String> map = new HashMap<>();
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetUserInfoUrl, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Gson gson = new Gson();
                // The parsed UserInfo is stored in UserInInfoManager even when its data is null;
                // in that case nothing more happens and the progress bar stays visible.
                UserInfo userInfo = gson.fromJson(response, UserInfo.class);
                UserInInfoManager.getInstance().setUserInfo(userInfo);
                if (userInfo.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Navigation waits for the page data callback, so MainActivity starts
                            // with that data already loaded.
                            DoctorDataManager.getInstance().getDoctorPageData(LoginActivity2.this, "", new DoctorDataManager.DoctorDataCallback() {
                                @Override
                                public void doctorPageDataCallback() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("DTQ", "login response = " + response);
                                            loginBar.setVisibility(View.GONE);
                                            Intent intent = new Intent(LoginActivity2.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void fail(String str) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(LoginActivity2.this, "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void exitLogin(String msg) {

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity2.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //图形后去和更新验证码   bitmap方式
    private void getPicCheck(String phone) {
        // The phone number is appended straight to the captcha URL, so each image is requested for
        // that number.
        String url = UrlConstants.GetCheckUrl + phone;
        RequestUtil.getInstance().requestGet(url, new RequestUtil.RequestBitmapCallBack() {
            @Override
            public void response(Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Showing the captcha layout lets the user type into editPhoneCheckimage,
                        // whose 4-character watcher then calls getMessage; the button is greyed
                        // while the captcha is pending.
                        layoutUserCheckimage.setVisibility(View.VISIBLE);
                        Glide.with(LoginActivity2.this).load(bitmap).into(ivUserCheckimagebg);
                        btnGetcheck.setBackgroundResource(R.drawable.login_phone_orange_noselect);
                    }
                });
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Countdown for the resend button, created by getMessage after each successful send; both
     * callbacks run on the thread that started it, here the main thread through runOnUiThread.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcheck.setEnabled(false);
            // millisUntilFinished / 1000 uses integer division, so 59800 ms left shows as 59.
            btnGetcheck.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcheck.setText("重新获取验证码");
            btnGetcheck.setEnabled(true);
            // Setting isRepeate here is what lets the next get-code click skip the image captcha.
            isRepeate = true;
            btnGetcheck.setBackgroundResource(R.drawable.blue_btn);
        }
    }
    /**
     * Builds the first consent dialog, which can't be dismissed by cancelling; each policy title
     * is coloured and made clickable over its full length and opens the matching page in
     * WebViewActivity.
     */
    private void showAgreeDialog() {
        SpannableStringBuilder agreePolicyStr = new SpannableStringBuilder(" " + "《隐私保护政策》");
        agreePolicyStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commonblue)), 0, agreePolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreePolicyStr.setSpan(new TextClick1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity2.this, WebViewActivity.class);
                intent.putExtra("webUrl", "https://agreement.app.example/oss/z-html/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        }), 0, agreePolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder agreePolicyStr2 = new SpannableStringBuilder("《软件服务协议》");
        agreePolicyStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commonblue)), 0, agreePolicyStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreePolicyStr2.setSpan(new TextClick1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity2.this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("webUrl", "https://agreement.app.example/oss/z-html/fuxy.html");
                startActivity(intent);
            }
        }), 0, agreePolicyStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder agreePolicyStr3 = new SpannableStringBuilder(",并充分了解我们对于权限申请以及您个人信息的使用情况。我们将严格按照以上文件为您提供专业服务。\n\n" +
                "若您同意，请选择【同意】开始使用软件。");

        // Each setMessageSpanner call pairs a literal phrase with its styled copy, so the phrase
        // strings must match the message text exactly.
        agreementDialog = new AgreementDialog.Builder(this)
                .setTitle("欢迎使用牙贝美塑")
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing stores "isAgree" true so later launches skip the dialog, then
                        // runs the application's init.
                        agreementDialog.dismiss();
                        MSharePreferenceUtil.getInstance().putBoolean(LoginActivity2.this, "isAgree", true);
                        Myapplication.getInstance().init();
                    }
                })
                .setNegativeButton("不同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining does not leave the screen; it opens the stricter second dialog
                        // and stores "isAgree" false.
                        agreementDialog.dismiss();
                        showAgainDialog();
                        MSharePreferenceUtil.getInstance().putBoolean(LoginActivity2.this, "isAgree", false);
                    }
                })
                .setMessage("为保障您的权益，请在使用我们的服务前查阅")
                .setMessageSpanner("《软件服务协议》", agreePolicyStr2)
                .setMessageSpanner("《隐私保护政策》", agreePolicyStr)
                .setMessageSpanner(",并充分了解我们对于权限申请以及您个人信息的使用情况。我们将严格按照以上文件为您提供专业服务。\n\n" +
                        "若您同意，请选择【同意】开始使用软件。", agreePolicyStr3).create();
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }
    /**
     * Second consent dialog, shown only after the first is declined; agreeing behaves as in
     * showAgreeDialog, while declining closes the entry screens.
     */
    private void showAgainDialog() {
        SpannableStringBuilder agreePolicyStr = new SpannableStringBuilder(" " + "《隐私保护政策》");
        agreePolicyStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commonblue)), 0, agreePolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreePolicyStr.setSpan(new TextClick1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity2.this, WebViewActivity.class);
                intent.putExtra("webUrl", "https://agreement.app.example/oss/z-html/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        }), 0, agreePolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder agreePolicyStr2 = new SpannableStringBuilder("《软件服务协议》");
        agreePolicyStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commonblue)), 0, agreePolicyStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreePolicyStr2.setSpan(new TextClick1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity2.this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("webUrl", "https://agreement.app.example/oss/z-html/fuxy.html");
                startActivity(intent);
            }
        }), 0, agreePolicyStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder agreePolicyStr3 = new SpannableStringBuilder("后，我们才能为您提供相关服务。");

        agreementDialog = new AgreementDialog.Builder(this)
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agreementDialog.dismiss();
                        MSharePreferenceUtil.getInstance().putBoolean(LoginActivity2.this, "isAgree", true);
                        Myapplication.getInstance().init();
                    }
                })
                .setNegativeButton("不同意并退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MSharePreferenceUtil.getInstance().putBoolean(LoginActivity2.this, "isAgree", false);
                        // WelcomeActivity.instance is finished first when it is set, so declining
                        // closes it along with this screen instead of going back to it.
                        if (WelcomeActivity.instance != null)
                            WelcomeActivity.instance.finish();
                        finish();//触发销毁
                    }
                })
                .setMessage("根据政策要求，您只有同意")
                .setMessageSpanner("《软件服务协议》", agreePolicyStr2)
                .setMessageSpanner("《隐私保护政策》", agreePolicyStr)
                .setMessageSpanner("后，我们才能为您提供相关服务。", agreePolicyStr3).create();
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }
}
