/*
 * Lets a user reset a forgotten password by phone number. onCreate binds the views, sizes a
 * status-bar spacer and wires the back button. One click handler validates the form, then calls
 * one of two POST methods: one asks for a verification code and the other submits the reset. Both
 * requests use the same callback shape, and every toast or screen change they make goes through
 * runOnUiThread. A reset response with code 1 closes this screen. An exitLogin callback from
 * either request restarts the task at LoginActivity2.
 */
package com.welnelio.test.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.util.PhoneUtils;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ButterKnife fields below are filled by ButterKnife.bind in onCreate, so none of them may be
 * read before that call.
 */
public class ForgetSecretActivity extends BaseActivity {

    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;

    @BindView(R.id.view_status)
    View viewStatus;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;


    /**
     * Phone number; it must pass PhoneUtils.isMobilPhone before either request is sent.
     */
    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_new)
    EditText editNew;

    @BindView(R.id.edit_confirm)
    EditText editConfirm;

    /**
     * Verification code the user types in after sendMessage; it must be non-empty before commit
     * runs.
     */
    @BindView(R.id.edit_yanzheng)
    EditText editYanzheng;

    @BindView(R.id.btn_getcheck)
    Button btnGetcheck;

    @BindView(R.id.btn_sure)
    Button btn_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_secret);
        // The binding looks up ids in the content view, so this has to follow setContentView; a
        // required id missing from the layout makes the bind fail.
        ButterKnife.bind(this);
        // initTopView reads viewStatus, which is only set once the bind above has run.
        initTopView();

        // The back layout gets a plain listener here instead of going through the @OnClick
        // handler, and it only closes this screen.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the spacer's height to the status-bar height from APPUtils, so content below it starts
     * under the status bar, then colors the bar white.
     */
    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_getcheck,R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcheck:
                // Asking for a code needs only a valid phone number; the other fields are not
                // checked on this path.
                if(PhoneUtils.isMobilPhone(editName.getText().toString())){
                    sendMessage(editName.getText().toString());
                }else{
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_sure:
                // The checks run in this order and each returns after its toast, so only the first
                // failing rule is reported. For example, a valid phone with an empty new password
                // shows the new-password toast, and the confirm field is never checked.
                if(!PhoneUtils.isMobilPhone(editName.getText().toString())){
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(editNew.getText().toString())){
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(editConfirm.getText().toString())){
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This is an exact string comparison, so "abc" and "abc " count as different and
                // the request is not sent.
                if(!editConfirm.getText().toString().equals(editNew.getText().toString())){
                    Toast.makeText(this, "新密码与确认密码输入不同", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(editYanzheng.getText().toString())){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both password fields are sent, even though the check above has already made them
                // equal.
                commit(editName.getText().toString(),editNew.getText().toString(),editConfirm.getText().toString(),
                        editYanzheng.getText().toString());
                break;
        }
    }


    /**
     * Posts the phone number under doctorPhone to the SendMessageCode endpoint and shows the
     * server's msg as a toast.
     */
    private void sendMessage(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("doctorPhone", phone);


        RequestUtil.getInstance().requestPost(UrlConstants.SendMessageCode, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "forget sendMessage response = " + response);
                Log.e("DTQ", "forget secret response = " + response);
                try {
                    // A body that is not JSON throws JSONException, which is only printed, so the
                    // user sees no toast.
                    JSONObject jsonObject = new JSONObject(response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The JSONObject is captured by the Runnable; optString gives an empty
                            // string when msg is absent, so the toast can be blank.
                            Toast.makeText(ForgetSecretActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetSecretActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetSecretActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ForgetSecretActivity.this, LoginActivity2.class);
                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                        // FLAG_ACTIVITY_NEW_TASK; with both set, every activity in the task is
                        // removed, including this one, so no finish call is needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ForgetSecretActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }


    /**
     * Sends the phone, both passwords and the code to the ForgetPassword endpoint, after onClick
     * has validated all of them.
     */
    private void commit(String phone, String paw1, String paw2, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("doctorPhone", phone);
        params.put("onePassword", paw1);
        params.put("twoPassword", paw2);
        params.put("code", code);


        RequestUtil.getInstance().requestPost(UrlConstants.ForgetPassword, params, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                Log.e("DTQ", "forget secret response = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // Only code 1 closes the screen; any other code leaves the form filled
                           // in so the user can correct it. finish only schedules the close, so
                           // the toast below is still shown in both cases.
                           if(jsonObject.optInt("code") == 1){
                               finish();
                           }
                           Toast.makeText(ForgetSecretActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                       }
                   });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetSecretActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ForgetSecretActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ForgetSecretActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ForgetSecretActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }
}
