/*
 * A form that either adds a shipping address or edits an existing one. Edit mode is filled in from
 * the MyAddressBean parcel. Add mode starts empty and leaves addressId null. The region comes from
 * a JDCityPicker and is held as three codes and three names in fields that the picker callback
 * overwrites together. save checks the fields in order, then posts them with the token to
 * AddressAdd. Whether addressId is present decides update versus add. A reply with code 1 closes
 * the screen, and a session-expired reply goes to LoginActivity2.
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
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.MyAddressBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.datepicker.Interface.OnCityItemClickListener;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.datepicker.style.cityjd.JDCityConfig;
import com.welnelio.test.datepicker.style.cityjd.JDCityPicker;
import com.welnelio.test.util.PhoneUtils;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增(extra isTitle = true)或编辑(extra addressBean)收货地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    private View viewStatus;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText editName;
    private EditText editPhone;
    private TextView tvRegion;
    private EditText editAddress;
    private EditText editLabel;
    private Switch switchDefault;
    private Button btnSave;

    /**
     * Created on the first tap on the region and reused afterwards.
     */
    private JDCityPicker cityPicker;
    /** Null when adding. */
    private String addressId;
    /**
     * save requires all three codes; the names are sent alongside them and are not checked.
     */
    private String provinceCode, cityCode, areaCode;
    private String provinceName, cityName, areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        viewStatus = findViewById(R.id.view_status);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        editName = findViewById(R.id.edit_name);
        editPhone = findViewById(R.id.edit_phone);
        tvRegion = findViewById(R.id.tv_region);
        editAddress = findViewById(R.id.edit_address);
        editLabel = findViewById(R.id.edit_label);
        switchDefault = findViewById(R.id.switch_default);
        btnSave = findViewById(R.id.btn_save);
        rlBack.setOnClickListener(this);
        tvRegion.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        initTopView();

        MyAddressBean bean = getIntent().getParcelableExtra("addressBean");
        // Add mode wins whenever isTitle is true or no bean came in. For example, isTitle true
        // together with a bean still opens an empty form, and addressId stays null.
        if (getIntent().getBooleanExtra("isTitle", false) || bean == null) {
            tvTitle.setText("新增收货地址");
        } else {
            tvTitle.setText("编辑收货地址");
            addressId = bean.getAddressId();
            editName.setText(bean.getName());
            editPhone.setText(bean.getTel());
            editAddress.setText(bean.getAddress());
            editLabel.setText(bean.getLabel());
            // Only "1" turns the switch on; null or any other value leaves it off. Calling equals
            // on the literal also works when the value is null.
            switchDefault.setChecked("1".equals(bean.getDefaultStatus()));
            provinceCode = bean.getProvinceCode();
            cityCode = bean.getCityCode();
            areaCode = bean.getAreaCode();
            provinceName = bean.getProvinceName();
            cityName = bean.getCityName();
            areaName = bean.getAreaName();
            // The list screen passes only the joined "省-市-区" when editing.
            String[] names = bean.getRegion() == null ? new String[0] : bean.getRegion().split("-");
            // The split names are used only when the bean has no provinceName and the region
            // splits into exactly three parts. For example, "A-B-C" gives A, B and C. The codes
            // always come from the bean, so if it has none, save rejects the form until a region
            // is picked.
            if (provinceName == null && names.length == 3) {
                provinceName = names[0];
                cityName = names[1];
                areaName = names[2];
            }
            // Shows the bean's region string as given, even when the names came from its separate
            // fields.
            tvRegion.setText(bean.getRegion());
        }
    }

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_region:
                showCityPicker();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void showCityPicker() {
        // The picker object is reused, but init, config and listener are reapplied before every
        // show.
        if (cityPicker == null)
            cityPicker = new JDCityPicker();
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Codes and names are overwritten together, so after a pick all six fields
                // describe the same region.
                provinceCode = province.getId();
                cityCode = city.getId();
                areaCode = district.getId();
                provinceName = province.getName();
                cityName = city.getName();
                areaName = district.getName();
                // Joined with "-", the same form that onCreate splits when editing.
                tvRegion.setText(provinceName + "-" + cityName + "-" + areaName);
            }

            // Cancelling keeps whatever region was chosen before.
            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * Checks run in order and the first failure shows its message and returns, so one tap shows at
     * most one message.
     */
    private void save() {
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone format is judged by PhoneUtils.isMobilPhone.
        if (!PhoneUtils.isMobilPhone(editPhone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check is on the codes, not the displayed text, so a region shown from the bean
        // without codes does not pass.
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(areaCode)) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(editAddress.getText().toString().trim())) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The server tells add from update by whether the addressId key is present.
        Map<String, String> map = new HashMap<>();
        // With addressId the server updates that record, without it adds a new one.
        if (!TextUtils.isEmpty(addressId)) {
            map.put("addressId", addressId);
        }
        map.put("name", editName.getText().toString().trim());
        map.put("phone", editPhone.getText().toString().trim());
        map.put("province", provinceCode);
        map.put("city", cityCode);
        map.put("area", areaCode);
        map.put("provinceName", provinceName);
        map.put("cityName", cityName);
        map.put("areaName", areaName);
        map.put("addressInfo", editAddress.getText().toString().trim());
        // Sent as "1" or "0", the same encoding onCreate reads back into the switch.
        map.put("defaultStatus", switchDefault.isChecked() ? "1" : "0");
        // The label is optional; an empty field is sent as an empty string.
        map.put("label", editLabel.getText().toString().trim());
        RequestUtil.getInstance().requestTokenPost(UrlConstants.AddressAdd, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String body) {
                Log.e("DTQ", "addressAdd response = " + body);
                try {
                    // The body is parsed before posting to the UI. Unparseable JSON is only
                    // printed, so no message appears and the form stays open.
                    final JSONObject jsonObject = new JSONObject(body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditAddressActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            // The list screen reloads in onResume.
                            if (jsonObject.optInt("code") == 1) {
                                finish();
                            }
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
                        // The entered values stay in the form, so saving can be retried.
                        Toast.makeText(EditAddressActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(EditAddressActivity.this, LoginActivity2.class);
                        // Clears the whole task so Back cannot return to this form after logging
                        // in again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
