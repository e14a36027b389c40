/*
 * Shows a phone and password form. Its button passes both texts to login, which shows a toast if
 * either is empty and otherwise puts them into a map under the keys loginName and pwd.
 */
package com.welnelio.test.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Plain fields filled with findViewById in onCreate; no binding library is used in this class.
     */
    private EditText edit_phone;
    private EditText edit_phonesecret;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edit_phone = findViewById(R.id.edit_phone);
        edit_phonesecret = findViewById(R.id.edit_phonesecret);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText().toString() gives an empty string for an empty field, so login receives
                // an empty string rather than null.
                login(edit_phone.getText().toString(), edit_phonesecret.getText().toString());
            }
        });
    }


    private void login(String username, String passWord) {


        // TextUtils.isEmpty only treats null or zero length as empty, so a password made only of
        // spaces passes this check.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        // The parameters are built, but no request is sent from here.
        Map<String, String> params = new HashMap<>();
        params.put("loginName", username);
        params.put("pwd", passWord);

    }
}
