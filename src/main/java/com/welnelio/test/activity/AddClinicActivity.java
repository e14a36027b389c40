/*
 * Form for registering a clinic: the user enters a name and phone, picks a type, a region and an
 * address, and saveClinic posts the values through UserInInfoManager.addClinic. Typing four or
 * more characters after touching the name field searches clinics and lists the matches. Picking a
 * match fills the name and stores that record's registration details and id, which are sent along.
 * The isNeedSearch flag ties these together: a touch enables searching and clearing, and a pick
 * disables both so that its own setText keeps the selection. On success a refresh event is posted
 * and the screen closes.
 */
package com.welnelio.test.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.ClinicAdapter;
import com.welnelio.test.bean.AddClinicBean;
import com.welnelio.test.bean.SwitchFragmentBean;
import com.welnelio.test.bean.UpadateClinic;
import com.welnelio.test.datepicker.Interface.OnCityItemClickListener;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.datepicker.style.cityjd.JDCityConfig;
import com.welnelio.test.datepicker.style.cityjd.JDCityPicker;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.util.PhoneUtils;
import com.welnelio.test.util.PhotoUtil;
import com.welnelio.test.util.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddClinicActivity extends BaseActivity {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_clinicname)
    EditText tvClinicname;
    @BindView(R.id.tv_hospitol)
    TextView tv_hospitol;
    @BindView(R.id.tv_zhensuo)
    TextView tv_zhensuo;
    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Created on first use and then reused; showCityPicker re-inits and reconfigures it on every
     * call.
     */
    private JDCityPicker cityPicker;
    /**
     * Region ids are set only in the picker's onSelected and sent as province, city and area; they
     * stay null until a region is chosen.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.clinic_listview)
    ListView clinic_listview;
    private ClinicAdapter clinicAdapter;
    /**
     * Backing list shared with clinicAdapter. Each successful search replaces its contents, and
     * the item click handler reads it by position.
     */
    private List<AddClinicBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    /**
     * False at start, so the name field neither searches nor clears stored details until it is
     * touched.
     */
    private boolean isNeedSearch;
    /**
     * These come only from a chosen suggestion. If the name is typed without picking one they stay
     * null and are sent as null; typing in the name after picking one clears them.
     */
    private String estiblishTime;
    private String legalPersonName;
    private String regCapital;
    private String regStatus;
    private String clinicId;
    @BindView(R.id.tv_phone_num)
    EditText tv_phone_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clinic);
        ButterKnife.bind(this);
        initTopView();
        initData();
    }

    private void initData() {
        clinicAdapter = new ClinicAdapter(list, this);
        clinic_listview.setAdapter(clinicAdapter);
        tvClinicname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed name is no longer the picked clinic's.
                if (isNeedSearch) {
                    estiblishTime = null;
                    legalPersonName = null;
                    regCapital = null;
                    regStatus = null;
                    clinicId = null;
                }
                // Below four characters the list and indicator are hidden and no request is made:
                // "abc" hides the list, while "abcd" starts a search if isNeedSearch is true.
                // Every further keystroke past four starts another search.
                if (s.length() < 4) {
                    loadingIndicatorView.hide();
                    clinic_listview.setVisibility(View.INVISIBLE);
                } else {
                    if (isNeedSearch) {
                        loadingIndicatorView.show();
                        UserInInfoManager.getInstance().searchClinic(s.toString(), new UserInInfoManager.SearchClinicCallback() {
                            @Override
                            public void success(List<AddClinicBean.DataDTO.RecordsDTO> data) {
                                // The list, which the adapter reads, changes on the UI thread
                                // with the list view and indicator.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        list.clear();
                                        list.addAll(data);
                                        clinicAdapter.notifyDataSetChanged();
                                        clinic_listview.setVisibility(View.VISIBLE);
                                        loadingIndicatorView.hide();
                                    }
                                });
                            }

                            @Override
                            public void fail(String message) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingIndicatorView.hide();
                                        clinic_listview.setVisibility(View.INVISIBLE);
                                        // message 这个 是返回提示
                                        Toast.makeText(AddClinicActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }

                }

            }
        });

        clinic_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before setText on purpose. setText fires afterTextChanged, and with the
                // flag still true that would null the details read below and start a new search
                // for the picked name.
                isNeedSearch = false;
                // position indexes list directly, which matches the rows because the adapter was
                // built on this same list.
                String clinicName = list.get(position).getClinicName();
                estiblishTime = list.get(position).getEstiblishTime();
                legalPersonName = list.get(position).getLegalPersonName();
                regCapital = list.get(position).getRegCapital();
                regStatus = list.get(position).getRegStatus();
                clinicId = list.get(position).getClinicId();
                tvClinicname.setText(clinicName);
                clinic_listview.setVisibility(View.GONE);
                // The cursor stays hidden until the next touch on the field, which shows it again
                // and re-enables searching.
                tvClinicname.setCursorVisible(false);
            }
        });

        tvClinicname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch, even one that only moves the cursor, re-enables search, so
                        // the next edit clears the picked clinic's details.
                        isNeedSearch = true;
                        tvClinicname.setCursorVisible(true);
                        break;
                    default:
                        break;
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
    }

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        // The height equals the status bar so content starts below it.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(AddClinicActivity.this, R.color.white);
    }

    @OnClick({R.id.rl_back, R.id.tv_zhensuo, R.id.tv_hospitol, R.id.tv_zhanghao, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // tv_zhensuo and tv_hospitol form a two-way choice through their selected state, which
            // saveClinic reads to set department.
            case R.id.tv_zhensuo:
                tv_zhensuo.setSelected(true);
                tv_hospitol.setSelected(false);
                break;
            case R.id.tv_hospitol:
                tv_zhensuo.setSelected(false);
                tv_hospitol.setSelected(true);
                break;
            case R.id.tv_zhanghao:
                PhotoUtil.hideKeyboard(AddClinicActivity.this);
                showCityPicker();
                break;
            case R.id.btn_save:
                saveClinic();
                break;
        }
    }

    private void saveClinic() {
        // Checks run in this order and stop at the first failure with a toast: name, phone number,
        // type, region, address. Nothing is sent unless all of them pass; on an early return the
        // partly filled map is dropped.
        Map<String, String> map = new HashMap<>();
        // Only emptiness is checked, so both picked and freely typed names pass.
        if (TextUtils.isEmpty(tvClinicname.getText())) {
            Toast.makeText(this, "请选择名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (!PhoneUtils.isMobilPhone(tv_phone_num.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("clinicName", tvClinicname.getText().toString());
        map.put("estiblishTime", estiblishTime);
        map.put("legalPersonName", legalPersonName);
        map.put("regCapital", regCapital);
        map.put("regStatus", regStatus);
        map.put("clinicId", clinicId);
        map.put("clinicPhone", tv_phone_num.getText().toString());
        // department is "1" for tv_zhensuo and "2" for tv_hospitol; with neither selected the save
        // stops here.
        if (tv_zhensuo.isSelected()) {
            map.put("department", "1");
        } else if (tv_hospitol.isSelected()) {
            map.put("department", "2");
        } else {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // The region is validated through the label text, which onSelected writes at the same time
        // as the three codes.
        if (TextUtils.isEmpty(tvZhanghao.getText())) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("province", provinceCode);
        map.put("city", cityCode);
        map.put("area", areaCode);
        if (TextUtils.isEmpty(tvAddress.getText())) {
            Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("addressInfo", tvAddress.getText().toString());

        // Both callbacks switch to the UI thread before showing a toast or finishing.
        UserInInfoManager.getInstance().addClinic(map, new UserInInfoManager.AddClinicCallback() {
            @Override
            public void success(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddClinicActivity.this, message, Toast.LENGTH_SHORT).show();
                        // 保存成功后，通知" 诊所信息" 刷新页面
                        EventBus.getDefault().post(new UpadateClinic());
                        finish();
                    }
                });
            }

            @Override
            public void fail(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddClinicActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void showCityPicker() {
        if (cityPicker == null)
            cityPicker = new JDCityPicker();
        // A fresh config is built on every call and applied to the reused picker after init binds
        // it to this activity.
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(AddClinicActivity.this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Stores the ids for saveClinic and shows the names joined by hyphens: province A,
                // city B and district C display as "A-B-C". The label turns black once a region is
                // chosen.
                provinceCode = province.getId();
                cityCode = city.getId();
                areaCode = district.getId();
                tvZhanghao.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
                tvZhanghao.setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether the user backed out or a successful save finished the
        // screen.
        EventBus.getDefault().post(new SwitchFragmentBean());
    }
}
