package com.welnelio.test.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.datepicker.Interface.OnCityItemClickListener;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.datepicker.style.cityjd.JDCityConfig;
import com.welnelio.test.datepicker.style.cityjd.JDCityPicker;
import com.welnelio.test.manager.CaseManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Form screen that checks the clinical case fields one by one, collects them into map_commit, and
 * then either saves the case or goes on to the photo step.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only the value "first" changes behaviour below: no save call is made and the photo step uses
     * mHandFirstBean. Any other value, including this default, saves through CaseManager.
     */
    private String editcaseType = "draft";
    /**
     * Entries here are only ever put, never removed, so a key written by an earlier call stays in
     * the map for later calls.
     */
    private Map<String, String> map_commit = new HashMap<>();
    private HandFirstBean mHandFirstBean;
    private EditText edit_name_zhusu, edit_qita_tezheng, edit_qita_qiexiahe, edit_qita_kouqiang;
    private EditText edit_bingshi, edit_quanshenbing, edit_guominshi, edit_tachiwaishang, edit_yichuan,
            edit_qitashuoming;
    private TextView tv_qieduiqie, tv_wuqieduiqie;
    private TextView tv_shijiaozhengshi, tv_wujiaozhengshi;
    private TextView tv_shiquanshenbing, tv_wuquanhenbing;
    private TextView tv_shiguominshi, tv_noguominshi;
    private TextView tv_shiyachiwaishang, tv_noyachiwaishang;
    private TextView tv_shiyichuan, tv_noyichuan;
    private TextView tv_zishenyiyuan, tv_fumuyiyuan;

    private List<Button> btnNieXiaHeList = new ArrayList<>();
    private List<Button> btnKouQiangList = new ArrayList<>();
    private List<String> selectTezhengList = new ArrayList<>();
    private TextView tv_selectdate;
    private JDCityPicker cityPicker;
    private TextView edit_sheng, edit_shi, edit_qu;
    private String provinceCode, cityCode, areaCode;

    private String curYear, curMonth, curDay;
    private TextView tv_kouqiangbuliang_wu, tv_kouqiangbuliang_you;

    /**
     * Checks the fields in a fixed order and stops at the first missing one, showing a toast. Keys
     * put before that point stay in map_commit. isSkip chooses between moving on to the photo
     * screen and only showing a success message.
     */
    private void linchuangToPhoto(final boolean isSkip) {
        if (TextUtils.isEmpty(edit_name_zhusu.getText())) {
            Toast.makeText(this, "请填写患者主诉", Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseComplaint", edit_name_zhusu.getText().toString());

        //病例特征
        StringBuffer caseFeature = new StringBuffer();
        // Joins the selected values with commas and no trailing comma, e.g. "1" and "4" become
        // "1,4".
        for (int i = 0; i < selectTezhengList.size(); i++) {
            if (i < selectTezhengList.size() - 1) {
                caseFeature.append(selectTezhengList.get(i) + ",");
            } else {
                caseFeature.append(selectTezhengList.get(i));
            }
        }
        Log.e("DTQ", "caseFeature = " + caseFeature.toString());
        if (caseFeature.toString().length() == 0) {
            Toast.makeText(this, "请选择特征", Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseFeatures", caseFeature.toString());

        // This is a substring test on the joined list, so "1,4" triggers it. Any selected value
        // containing the character 4 would trigger it too.
        if (caseFeature.toString().contains("4")) {
            if (tv_qieduiqie.isSelected()) {
                map_commit.put("caseTangent", "是");
            } else if (tv_wuqieduiqie.isSelected()) {
                map_commit.put("caseTangent", "否");
            } else {
                Toast.makeText(this, "请选择是否后退至切对切", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (caseFeature.toString().contains("8")) {
            if (TextUtils.isEmpty(edit_qita_tezheng.getText())) {
                Toast.makeText(this, "请输入其他特征", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseFeaturesOther", edit_qita_tezheng.getText().toString());
        }


        //颞下颌
        StringBuffer btnNieXiaHe = new StringBuffer();
        // Selected buttons are gathered first so the join loop below knows which one is last and
        // leaves off the trailing comma.
        List<Button> btnNieXiaHeList2 = new ArrayList<>();
        for (int i = 0; i < btnNieXiaHeList.size(); i++) {
            if (btnNieXiaHeList.get(i).isSelected()) {
                btnNieXiaHeList2.add(btnNieXiaHeList.get(i));
            }
        }
        for (int i = 0; i < btnNieXiaHeList2.size(); i++) {
            if (i < btnNieXiaHeList2.size() - 1) {
                btnNieXiaHe.append(btnNieXiaHeList2.get(i).getText() + ",");
            } else {
                btnNieXiaHe.append(btnNieXiaHeList2.get(i).getText());
            }
        }
        Log.e("DTQ", "捏下河 btnNieXiaHeList = " + btnNieXiaHe.toString());
        if (btnNieXiaHe.toString().length() == 0) {
            Toast.makeText(this, "请选择颞下颌关节检查", Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseTemporomandibular", btnNieXiaHe.toString());
        // Matched against the button labels, so a label containing "其他" requires the free-text
        // field.
        if (btnNieXiaHe.toString().contains("其他")) {
            if (TextUtils.isEmpty(edit_qita_qiexiahe.getText())) {
                Toast.makeText(this, "请输入其他颞下颌关节检查", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseTemporomandibularOther", edit_qita_qiexiahe.getText().toString());
        }

        //口腔不良习惯
        if (tv_kouqiangbuliang_wu.isSelected()) {
            map_commit.put("caseBadHabits", "无");
        } else if (tv_kouqiangbuliang_you.isSelected()) {
            // "有" is only a placeholder. Line 159 overwrites it with the joined habit list. If no
            // habit button is selected, the method returns and the placeholder stays in the map.
            map_commit.put("caseBadHabits", "有");
            StringBuffer kouqiang = new StringBuffer("");
            List<Button> btnKouQiangList2 = new ArrayList<>();
            for (int i = 0; i < btnKouQiangList.size(); i++) {
                if (btnKouQiangList.get(i).isSelected()) {
                    btnKouQiangList2.add(btnKouQiangList.get(i));
                }
            }
            for (int i = 0; i < btnKouQiangList2.size(); i++) {
                if (i < btnKouQiangList2.size() - 1) {
                    kouqiang.append(btnKouQiangList2.get(i).getText() + ",");
                } else {
                    kouqiang.append(btnKouQiangList2.get(i).getText());
                }
            }
            Log.e("DTQ", "口腔不良 = " + kouqiang.toString());

            if (kouqiang.toString().length() == 0) {
                Toast.makeText(this, "请选择口腔不良习惯", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("DTQ", "口腔不良习惯 kouqiang = " + kouqiang.toString());
            map_commit.put("caseBadHabits", kouqiang.toString());

            if (kouqiang.toString().contains("其他")) {
                if (TextUtils.isEmpty(edit_qita_kouqiang.getText())) {
                    Toast.makeText(this, "请输入其他口腔不良习惯", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("caseBadHabitsOther", edit_qita_kouqiang.getText().toString());
            }

        } else {
            Toast.makeText(this, "请选择口腔不良习惯", Toast.LENGTH_SHORT).show();
            return;
        }

        //早期矫治史
        if (tv_wujiaozhengshi.isSelected()) {
            map_commit.put("caseEarlyCorrection", "无");
        } else if (tv_shijiaozhengshi.isSelected()) {
            if (TextUtils.isEmpty(edit_bingshi.getText())) {
                Toast.makeText(this, "请输入早期矫治史", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseEarlyCorrection", edit_bingshi.getText().toString());
        } else {
            Toast.makeText(this, "请选择早期矫治史", Toast.LENGTH_SHORT).show();
            return;
        }

        //全身病史
        if (tv_wuquanhenbing.isSelected()) {
            map_commit.put("caseMedicalHistory", "无");
        } else if (tv_shiquanshenbing.isSelected()) {
            if (TextUtils.isEmpty(edit_quanshenbing.getText())) {
                Toast.makeText(this, "请输入全身病史", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseMedicalHistory", edit_quanshenbing.getText().toString());
        } else {
            Toast.makeText(this, "请选择全身病史", Toast.LENGTH_SHORT).show();
            return;
        }

        //过敏史
        if (tv_noguominshi.isSelected()) {
            map_commit.put("caseAllergyHistory", "无");
        } else if (tv_shiguominshi.isSelected()) {
            if (TextUtils.isEmpty(edit_guominshi.getText())) {
                Toast.makeText(this, "请输入过敏史", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseAllergyHistory", edit_guominshi.getText().toString());
        } else {
            Toast.makeText(this, "请选择过敏史", Toast.LENGTH_SHORT).show();
            return;
        }

        //牙齿及颌骨外伤史
        if (tv_noyachiwaishang.isSelected()) {
            map_commit.put("caseTooths", "无");
        } else if (tv_shiyachiwaishang.isSelected()) {
            if (TextUtils.isEmpty(edit_tachiwaishang.getText())) {
                Toast.makeText(this, "请输入牙齿及颌骨外伤史", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseTooths", edit_tachiwaishang.getText().toString());
        } else {
            Toast.makeText(this, "请选择牙齿及颌骨外伤史", Toast.LENGTH_SHORT).show();
            return;
        }

        //遗传史
        if (tv_noyichuan.isSelected()) {
            map_commit.put("caseInheritance", "无");
        } else if (tv_shiyichuan.isSelected()) {
            if (TextUtils.isEmpty(edit_yichuan.getText())) {
                Toast.makeText(this, "请输入遗传史", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseInheritance", edit_yichuan.getText().toString());
        } else {
            Toast.makeText(this, "请选择遗传史", Toast.LENGTH_SHORT).show();
            return;
        }

        //治疗动机
        if (tv_zishenyiyuan.isSelected() && tv_fumuyiyuan.isSelected()) {
            map_commit.put("caseMotivation", "自身意愿,父母意愿");
        } else if (tv_zishenyiyuan.isSelected()) {
            map_commit.put("caseMotivation", "自身意愿");
        } else if (tv_fumuyiyuan.isSelected()) {
            map_commit.put("caseMotivation", "父母意愿");
        } else {
            Toast.makeText(this, "请输入治疗动机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Optional field, so the key is only added when text was entered.
        if (!TextUtils.isEmpty(edit_qitashuoming.getText())) {
            map_commit.put("caseExplain", edit_qitashuoming.getText().toString());
        }

        // In "first" mode nothing is sent from here. The photo screen is refreshed from
        // mHandFirstBean instead.
        if ("first".equals(editcaseType)) {
            if (isSkip) {
                showPhotoUIAgain();
                updateHandlePhoto(mHandFirstBean);
            } else {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Toasts and view changes must run on the main thread. runOnUiThread keeps this true
            // on whatever thread the callbacks arrive.
            CaseManager.getInstance().saveCase(this, map_commit, new CaseManager.SaveCaseCallback() {
                @Override
                public void success(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSkip) {
                                showPhotoUIAgain();
                            } else {
                                Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void exitLogin(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            // NEW_TASK together with CLEAR_TASK makes the login screen replace the
                            // whole task, so Back cannot return to this form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * type is the request code, which comes back in onActivityResult to tell the picked results
     * apart.
     */
    private void chooseVideo(int type) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "video/*");
        startActivityForResult(intent, type);
    }

    /**
     * Accepts any MIME type. The read grant flag lets the returned URI be opened.
     */
    private void chooseFile(int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        startActivityForResult(intent, type);
    }

    /**
     * The picker instance is reused, but its config and listener are set again on every call. A
     * selection fills the three text fields and keeps the ids for later use.
     */
    private void initAdapterBtn() {
        if (cityPicker == null) {
            cityPicker = new JDCityPicker();
        }
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);

        cityPicker.init(this);
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                edit_sheng.setText(province.getName());
                edit_shi.setText(city.getName());
                edit_qu.setText(district.getName());

                provinceCode = province.getId();
                cityCode = city.getId();
                areaCode = district.getId();
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    // 选择日期
    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog;

        // Opens on today's date. Calendar.MONTH is 0-based, as the dialog expects.
        datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, so 0 becomes month 1. Month and day are padded to two
                // digits for display, e.g. month 3 becomes "-03".
                int mMonth = monthOfYear + 1;
                String mm = "-" + mMonth;
                if (mMonth < 10)
                    mm = "-0" + mMonth;
                String dd = "-" + dayOfMonth;
                if (dayOfMonth < 10)
                    dd = "-0" + dayOfMonth;
                // When parsing, MM and dd also accept single digits, so the unpadded strings below
                // parse without error.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    date = formatter.parse(year + "-" + mMonth + "-" + dayOfMonth);
                    // curYear, curMonth and curDay must be set by getCurDate before the dialog
                    // opens. Otherwise this parses "null-null-null", throws ParseException, and
                    // the field is left unchanged.
                    Date date2 = formatter.parse(curYear + "-" + curMonth + "-" + curDay);
                    Log.e("DTQ", "chooseDate11111 = " + date.compareTo(date2));
                    // Both dates fall at midnight, so today is accepted and only later days are
                    // rejected.
                    if (date.compareTo(date2) > 0) {
                        Toast.makeText(CreateMessageActivity.this, "选择日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Date date3 = formatter.parse(year + 5 + "-" + mMonth + "-" + dayOfMonth);
                    Date date4 = formatter.parse(curYear + "-" + curMonth + "-" + curDay);
                    Log.e("DTQ", "chooseDate = " + date.compareTo(date2));
                    // Example: year Y, month 3, day 7 gives "Y-03-07".
                    String dateStr = year + mm + dd;

                    tv_selectdate.setText(dateStr);
                    tv_selectdate.setTextColor(Color.parseColor("#000000"));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Fills curYear, curMonth and curDay as strings. chooseDate compares picked dates against
     * them.
     */
    private void getCurDate() {
        long curDate = System.currentTimeMillis();
        // The 年, 月 and 日 marks act as delimiters for the substring calls below. Month and day come
        // out zero-padded, e.g. "03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        String time = format.format(curDate);

        curYear = time.substring(0, time.indexOf("年"));
        curMonth = time.substring(time.indexOf("年") + 1, time.indexOf("月"));
        curDay = time.substring(time.indexOf("月") + 1, time.indexOf("日"));
    }

}
