package com.welnelio.test.activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.CommonCustomDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for entering a case in numbered steps. On edit, it fills each step's views from the case
 * held by CaseManager and copies the same values into map_commit under their field keys.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    private ConstraintLayout layout_qieduiqie, layout_kousao, layout_youji, layout_kqblxg;
    private Map<String, String> clinicMap = new HashMap<>();
    private int clickPosition = 0;
    private Map<String, String> map_commit = new HashMap<>();
    private String selectClinicId;
    private String casePlan;
    private List<String> selectTezhengList = new ArrayList<>();
    private TextView tv_qieduiqie, tv_wuqieduiqie, tv_wujiaozhengshi, tv_shijiaozhengshi, tv_wuquanhenbing, tv_shiquanshenbing, tv_noguominshi, tv_shiguominshi,
        tv_noyachiwaishang, tv_shiyachiwaishang, tv_noyichuan, tv_shiyichuan, tv_kouqiangbuliang_wu, tv_kouqiangbuliang_you;
    private TextView btn_boy, btn_girl, edit_sheng, edit_shi, edit_qu, tv_selectdate, tv_fumuyiyuan, tv_zishenyiyuan;
    private ImageView btn_youji;
    private EditText edit_detail, editname_yamo, edit_tel_yamo, edit_qitashuoming;
    private Button btn_yongji, btn_jianxi, btn_qiantu, btn_kaihe, btn_qianyafanhe, btn_houyafanhe, btn_shenfugai, btn_shenfuhe, btn_qita;
    private Button btn_zhengchang, btn_tanxiang, btn_tengtong, btn_zhangkoushouxian, btn_zhangkoupianxie, btn_qita_niexiahe;
    private Button btn_yichangtuyan, btn_tushe, btn_shunchun, btn_shunzhi, btn_kouhuxi, btn_qita_kouqiang;
    private TextView tv_yaohe_file, tv_yaohe_file_right, tv_shenghe_file, tv_xiahe_file, tv_bendi, tv_youxiang;

    private ImageView iv_select_kousao, iv_select_yamo;
    private EditText edit_quanshenbing, edit_guominshi, edit_tachiwaishang, edit_yichuan, edit_qita_qiexiahe, edit_qita_tezheng, edit_qita_kouqiang;

    private EditText edit_name_zhusu, edit_tv_parentname, edit_relation, edit_bingshi, edit_name, edit_tel;
    private TextView edit_zhensuo;
    private String oralType;
    private CommonCustomDialog customDialog;

    /**
     * Fills the basic-info step from the edited case and seeds map_commit with its identity fields
     * (clinicId, doctorId, caseId).
     */
    private void updateFuzhenZiliaoData() {
        List<UserInfo.DataBean.ListClinicBean> listClinic = UserInInfoManager.getInstance().getUserInfo().getData().getListClinic();
        // If two clinics share an id, the later name wins.
        for (int i = 0; i < listClinic.size(); i++) {
            clinicMap.put(listClinic.get(i).getClinicId(), listClinic.get(i).getClinicName());
        }
        String caseName = CaseManager.getInstance().getEditBean().getData().getCaseName();
        String caseGender = CaseManager.getInstance().getEditBean().getData().getCaseGender();
        String caseBirth = CaseManager.getInstance().getEditBean().getData().getCaseBirth();
        String casePhone = CaseManager.getInstance().getEditBean().getData().getCasePhone();
        String caseParentName = CaseManager.getInstance().getEditBean().getData().getCaseParentName();
        String clinicId = CaseManager.getInstance().getEditBean().getData().getClinicId();
        casePlan = CaseManager.getInstance().getEditBean().getData().getCasePlan();
        String casePlanName = CaseManager.getInstance().getEditBean().getData().getCasePlanName();
        if (!TextUtils.isEmpty(clinicId)) {
            selectClinicId = clinicId;
            // The clinic name comes only from the current user's clinic list. An id not in that
            // list gives null here, which is also what goes into map_commit.
            String s = clinicMap.get(clinicId);
            edit_zhensuo.setText(s);
            edit_zhensuo.setTextColor(Color.parseColor("#000000"));
            map_commit.put("clinicName", s);
            // Passes the saved plan name along with the clinic id so the plan list can be tied to
            // the edited case.
            getFanganList(selectClinicId, casePlanName);
        }
        String caseRelationship = CaseManager.getInstance().getEditBean().getData().getCaseRelationship();
        map_commit.put("caseAge", CaseManager.getInstance().getEditBean().getData().getCaseAge());
        map_commit.put("caseName", caseName);
        edit_name.setText(caseName);
        // Only "1" and "2" are recognised. Any other gender leaves both buttons unselected and
        // puts no caseGender key in map_commit.
        if ("1".equals(caseGender)) {
            btn_boy.setSelected(true);
            map_commit.put("caseGender", "1");
        } else if ("2".equals(caseGender)) {
            btn_girl.setSelected(true);
            map_commit.put("caseGender", "2");
        }
        tv_selectdate.setText(caseBirth);
        map_commit.put("caseBirth", caseBirth);
        edit_tel.setText(casePhone);
        map_commit.put("casePhone", casePhone);
        edit_relation.setText(caseRelationship);
        map_commit.put("caseRelationship", caseRelationship);
        edit_tv_parentname.setText(caseParentName);
        map_commit.put("caseParentName", caseParentName);
        map_commit.put("caseBirth", caseBirth);
        map_commit.put("clinicId", CaseManager.getInstance().getEditBean().getData().getClinicId());
        map_commit.put("doctorId", CaseManager.getInstance().getEditBean().getData().getDoctorId());
        map_commit.put("caseId", CaseManager.getInstance().getEditBean().getData().getCaseId());

    }


    // Offers to resume the edited case at the step it was saved at
    private void isSkipStep() {
        String step = CaseManager.getInstance().getEditBean().getData().getStep();
        // A step of "1" or an empty step means nothing to resume, so no prompt appears.
        if ("1".equals(step) || TextUtils.isEmpty(step)) {
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("之前已进行到第" + step + "步,是否继续?");
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(0xFF0000FF);
            // The span covers indices 6 and 7 of the prompt: "第" and the first character of the
            // step, e.g. "第3" for step "3".
            spannableStringBuilder.setSpan(backgroundColorSpan, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            customDialog = new CommonCustomDialog.Builder(CreateMessageActivity.this)
                .setTitle(spannableStringBuilder.toString())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                        gotoPage(step, false);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoPage(step, true);
                        customDialog.dismiss();
                    }
                }).create();
            // Outside taps don't close the dialog, so it ends through one of its two buttons.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
    }

    private void gotoPage(String step, boolean skip) {
        // The step is 1-based and clickPosition is 0-based, so step "4" gives position 3. parseInt
        // throws on text that isn't a number. isSkipStep only passes a step that is non-empty and
        // not "1".
        clickPosition = Integer.parseInt(step) - 1;
        // Each later step also refills every earlier step, so resuming at step 5 fills the
        // impression, X-ray, photo and clinical data. A step above "6" matches no case, but
        // allowTabClick still runs with it.
        switch (step) {
            case "1":
                showZiliaoUIAgain();
                break;
            case "2":
                // skip is true only from the confirm button, and only then is the saved page
                // shown. Cancel still loads the saved data and unlocks the tabs, but stays on the
                // current page.
                if (skip) {
                    showLingchuangUIAgain();
                }
                updateFuzhenLinchuangData();
                break;
            case "3":
                if (skip) {
                    showPhotoUIAgain();
                }
                updatePhotoUI();
                updateFuzhenLinchuangData();
                break;
            case "4":
                if (skip) {
                    showXguangUIAgain();
                }
                updateXguang();
                updatePhotoUI();
                updateFuzhenLinchuangData();
                break;
            case "5":
                if (skip) {
                    showYamoUIAgain();
                }
                updateYamo();
                updateXguang();
                updatePhotoUI();
                updateFuzhenLinchuangData();
                break;
            case "6":
                if (skip) {
                    showZhenduanAgain();
                }
                updateYamo();
                updateXguang();
                updatePhotoUI();
                updateFuzhenLinchuangData();
                updateZhenduan();
                break;
        }
        allowTabClick(Integer.parseInt(step) - 1);
    }


    private void updateFuzhenLinchuangData() {
        String caseComplaint = CaseManager.getInstance().getEditBean().getData().getCaseComplaint();
        edit_name_zhusu.setText(caseComplaint);
        map_commit.put("caseComplaint", edit_name_zhusu.getText().toString());
        String caseFeatures = CaseManager.getInstance().getEditBean().getData().getCaseFeatures();
        // Feature codes are matched as substrings of caseFeatures. This only works while every
        // code is a single digit, because "10" would also match "1" and "0".
        if (caseFeatures.contains("0")) {
            btn_yongji.setSelected(true);
            // selectTezhengList is only appended to, never cleared here. Running this method twice
            // would list each code twice.
            selectTezhengList.add("0");
        }
        if (caseFeatures.contains("1")) {
            btn_jianxi.setSelected(true);
            selectTezhengList.add("1");
        }
        if (caseFeatures.contains("2")) {
            btn_qiantu.setSelected(true);
            selectTezhengList.add("2");
        }
        if (caseFeatures.contains("3")) {
            btn_kaihe.setSelected(true);
            selectTezhengList.add("3");
        }
        if (caseFeatures.contains("4")) {
            btn_qianyafanhe.setSelected(true);
            layout_qieduiqie.setVisibility(View.VISIBLE);
            // Only the exact value "是" selects the tangent option. Any other value, including
            // null, selects the opposite one.
            if ("是".equals(CaseManager.getInstance().getEditBean().getData().getCaseTangent())) {
                tv_qieduiqie.setSelected(true);
            } else {
                tv_wuqieduiqie.setSelected(true);
            }
            selectTezhengList.add("4");
        }
        if (caseFeatures.contains("5")) {
            btn_houyafanhe.setSelected(true);
        }
        if (caseFeatures.contains("6")) {
            btn_shenfugai.setSelected(true);
        }
        if (caseFeatures.contains("7")) {
            btn_shenfuhe.setSelected(true);
            selectTezhengList.add("7");
        }
        if (caseFeatures.contains("8")) {
            selectTezhengList.add("8");
            btn_qita.setSelected(true);
            if (CaseManager.getInstance().getEditBean().getData().getCaseFeaturesOther() != null) {
                edit_qita_tezheng.setVisibility(View.VISIBLE);
                edit_qita_tezheng.setText(CaseManager.getInstance().getEditBean().getData().getCaseFeaturesOther().toString());
                map_commit.put("caseFeaturesOther", CaseManager.getInstance().getEditBean().getData().getCaseFeaturesOther().toString());
            }
        }
        map_commit.put("caseFeatures", caseFeatures);
        String caseEarlyCorrection = CaseManager.getInstance().getEditBean().getData().getCaseEarlyCorrection();
        map_commit.put("caseEarlyCorrection", caseEarlyCorrection);
        // "无" is the only value read as "none". Any other value, even an empty one, selects the
        // "yes" option and shows its text field with that value. The same rule applies to the
        // history fields below.
        if ("无".equals(caseEarlyCorrection)) {
            tv_wujiaozhengshi.setSelected(true);
        } else {
            tv_shijiaozhengshi.setSelected(true);
            edit_bingshi.setVisibility(View.VISIBLE);
            edit_bingshi.setText(caseEarlyCorrection);
        }
        String caseMedicalHistory = CaseManager.getInstance().getEditBean().getData().getCaseMedicalHistory();
        map_commit.put("caseMedicalHistory", caseMedicalHistory);
        if ("无".equals(caseMedicalHistory)) {
            tv_wuquanhenbing.setSelected(true);
        } else {
            tv_shiquanshenbing.setSelected(true);
            edit_quanshenbing.setVisibility(View.VISIBLE);
            edit_quanshenbing.setText(caseMedicalHistory);
        }

        String caseAllergyHistory = CaseManager.getInstance().getEditBean().getData().getCaseAllergyHistory();
        map_commit.put("caseAllergyHistory", caseAllergyHistory);
        if ("无".equals(caseAllergyHistory)) {
            tv_noguominshi.setSelected(true);
        } else {
            tv_shiguominshi.setSelected(true);
            edit_guominshi.setVisibility(View.VISIBLE);
            edit_guominshi.setText(caseAllergyHistory);
        }

        String caseTooths = CaseManager.getInstance().getEditBean().getData().getCaseTooths();
        map_commit.put("caseTooths", caseTooths);
        if ("无".equals(caseTooths)) {
            tv_noyachiwaishang.setSelected(true);
        } else {
            tv_shiyachiwaishang.setSelected(true);
            edit_tachiwaishang.setVisibility(View.VISIBLE);
            edit_tachiwaishang.setText(caseTooths);
        }

        String caseInheritance = CaseManager.getInstance().getEditBean().getData().getCaseInheritance();
        map_commit.put("caseInheritance", caseInheritance);
        if ("无".equals(caseInheritance)) {
            tv_noyichuan.setSelected(true);
        } else {
            tv_shiyichuan.setSelected(true);
            edit_yichuan.setVisibility(View.VISIBLE);
            edit_yichuan.setText(caseInheritance);
        }
        String caseTemporomandibular = CaseManager.getInstance().getEditBean().getData().getCaseTemporomandibular();

        // Joint findings are matched by substring, so several buttons can be selected at once.
        if (caseTemporomandibular.contains("正常")) {
            btn_zhengchang.setSelected(true);
        }
        if (caseTemporomandibular.contains("弹响")) {
            btn_tanxiang.setSelected(true);
        }
        if (caseTemporomandibular.contains("疼痛")) {
            btn_tengtong.setSelected(true);
        }
        if (caseTemporomandibular.contains("张口受限")) {
            btn_zhangkoushouxian.setSelected(true);
        }
        if (caseTemporomandibular.contains("张口偏斜")) {
            btn_zhangkoupianxie.setSelected(true);
        }
        if (caseTemporomandibular.contains("其他")) {
            btn_qita_niexiahe.setSelected(true);
            if (CaseManager.getInstance().getEditBean().getData().getCaseTemporomandibularOther() != null) {
                edit_qita_qiexiahe.setVisibility(View.VISIBLE);
                edit_qita_qiexiahe.setText(CaseManager.getInstance().getEditBean().getData().getCaseTemporomandibularOther().toString());
                map_commit.put("caseTemporomandibularOther", CaseManager.getInstance().getEditBean().getData().getCaseTemporomandibularOther().toString());
            }
        }
        map_commit.put("caseTemporomandibular", caseTemporomandibular);
        String caseBadHabits = CaseManager.getInstance().getEditBean().getData().getCaseBadHabits();
        map_commit.put("caseBadHabits", caseBadHabits);
        if ("无".equals(caseBadHabits)) {
            tv_kouqiangbuliang_wu.setSelected(true);
        } else {
            tv_kouqiangbuliang_you.setSelected(true);
            layout_kqblxg.setVisibility(View.VISIBLE);
            // The habit buttons are only checked when the value is not empty. An empty value still
            // shows the habits layout with nothing selected.
            if (!TextUtils.isEmpty(caseBadHabits)) {
                if (caseBadHabits.contains("异常吞咽")) {
                    btn_yichangtuyan.setSelected(true);
                }
                if (caseBadHabits.contains("吐舌")) {
                    btn_tushe.setSelected(true);
                }
                if (caseBadHabits.contains("吮唇")) {
                    btn_shunchun.setSelected(true);
                }
                if (caseBadHabits.contains("吮指")) {
                    btn_shunzhi.setSelected(true);
                }
                if (caseBadHabits.contains("口呼吸")) {
                    btn_kouhuxi.setSelected(true);
                }
                if (caseBadHabits.contains("其他")) {
                    btn_qita_kouqiang.setSelected(true);
                    if (CaseManager.getInstance().getEditBean().getData().getCaseBadHabitsOther() != null) {
                        edit_qita_kouqiang.setVisibility(View.VISIBLE);
                        edit_qita_kouqiang.setText(CaseManager.getInstance().getEditBean().getData().getCaseBadHabitsOther().toString());
                        map_commit.put("caseBadHabitsOther", CaseManager.getInstance().getEditBean().getData().getCaseBadHabitsOther().toString());
                    }
                }
            }
        }
        String caseMotivation = CaseManager.getInstance().getEditBean().getData().getCaseMotivation();
        map_commit.put("caseMotivation", caseMotivation);
        // Both reasons present selects both. Exactly "父母意愿" selects the parent option only.
        // Anything else, empty included, selects the self option only.
        if (caseMotivation.contains("父母意愿") && caseMotivation.contains("自身意愿")) {
            tv_fumuyiyuan.setSelected(true);
            tv_zishenyiyuan.setSelected(true);
        } else if ("父母意愿".equals(caseMotivation)) {
            tv_fumuyiyuan.setSelected(true);
        } else {
            tv_zishenyiyuan.setSelected(true);
        }

        String caseExplain = CaseManager.getInstance().getEditBean().getData().getCaseExplain();
        map_commit.put("caseExplain", caseExplain);
        if (!TextUtils.isEmpty(caseExplain)) {
            edit_qitashuoming.setText(caseExplain);
        }
    }


    private void updateYamo() {
        // dataType "1" takes the iv_select_kousao path and "2" the iv_select_yamo path. An empty
        // value leaves both unselected, though the key is still put.
        String dataType = CaseManager.getInstance().getEditBean().getData().getDataType();
        map_commit.put("dataType", dataType);
        if (!TextUtils.isEmpty(dataType)) {
            if ("1".equals(dataType)) {
                iv_select_kousao.setSelected(true);
                // This local oralType hides the field of the same name, so the field is not
                // changed here.
                String oralType = CaseManager.getInstance().getEditBean().getData().getOralType();
                map_commit.put("oralType", oralType);
                if ("1".equals(oralType)) {
                    tv_bendi.setSelected(true);
                    String maxillaryUrl = CaseManager.getInstance().getEditBean().getData().getMaxillaryUrl();
                    // Shows only the part after the last '/': ".../scan/upper.stl" gives
                    // "upper.stl". A value with no '/' gives lastIndexOf -1, so the whole string
                    // is shown.
                    String s = maxillaryUrl.substring(maxillaryUrl.lastIndexOf("/") + 1);

                    String mandibleUrl = CaseManager.getInstance().getEditBean().getData().getMandibleUrl();
                    String s1 = mandibleUrl.substring(mandibleUrl.lastIndexOf("/") + 1);

                    String occlusionUrl = CaseManager.getInstance().getEditBean().getData().getOcclusionUrl();
                    String s2 = occlusionUrl.substring(occlusionUrl.lastIndexOf("/") + 1);

                    String rightOcclusionUrl = CaseManager.getInstance().getEditBean().getData().getRightOcclusionUrl();
                    String s3 = rightOcclusionUrl.substring(rightOcclusionUrl.lastIndexOf("/") + 1);

                    // Each file row is shown only when its URL is non-empty. Rows without a URL
                    // keep their current visibility.
                    if (!TextUtils.isEmpty(maxillaryUrl)) {
                        tv_shenghe_file.setText(s);
                        tv_shenghe_file.setVisibility(View.VISIBLE);
                        map_commit.put("maxillaryUrl", maxillaryUrl);
                        // The URL is also stored in CaseManager, so other steps see the file as
                        // already uploaded.
                        CaseManager.getInstance().setShanghe_kousao(maxillaryUrl);
                    }

                    if (!TextUtils.isEmpty(mandibleUrl)) {
                        tv_xiahe_file.setText(s1);
                        tv_xiahe_file.setVisibility(View.VISIBLE);
                        map_commit.put("mandibleUrl", mandibleUrl);
                        CaseManager.getInstance().setXiahe_kousao(mandibleUrl);
                    }
                    if (!TextUtils.isEmpty(occlusionUrl)) {
                        tv_yaohe_file.setText(s2);
                        tv_yaohe_file.setVisibility(View.VISIBLE);
                        map_commit.put("occlusionUrl", occlusionUrl);
                        CaseManager.getInstance().setYaohe_kousao(occlusionUrl);
                    }
                    if (!TextUtils.isEmpty(rightOcclusionUrl)) {
                        tv_yaohe_file_right.setText(s3);
                        tv_yaohe_file_right.setVisibility(View.VISIBLE);
                        map_commit.put("occlusionUrl", occlusionUrl);
                        CaseManager.getInstance().setYaohe_kousao(occlusionUrl);
                    }
                    layout_kousao.setVisibility(View.VISIBLE);
                } else if ("2".equals(oralType)) {
                    tv_youxiang.setSelected(true);
                }
            } else if ("2".equals(dataType)) {
                iv_select_yamo.setSelected(true);
                String mailType = CaseManager.getInstance().getEditBean().getData().getMailType();
                map_commit.put("mailType", mailType);
                if ("1".equals(mailType)) {
                    btn_youji.setSelected(true);
                    layout_youji.setVisibility(View.VISIBLE);

                    String sendProvinceName = CaseManager.getInstance().getEditBean().getData().getSendProvinceName();
                    String sendCityName = CaseManager.getInstance().getEditBean().getData().getSendCityName();
                    String sendAreaName = CaseManager.getInstance().getEditBean().getData().getSendAreaName();
                    String sendAddress = CaseManager.getInstance().getEditBean().getData().getSendAddress();
                    String sendName = CaseManager.getInstance().getEditBean().getData().getSendName();
                    String sendPhone = CaseManager.getInstance().getEditBean().getData().getSendPhone();

                    // The sendProvince, sendCity and sendArea keys are always put, even when null.
                    // The matching *Name keys are added below only for non-empty values, read back
                    // from the views.
                    map_commit.put("sendProvince", sendProvinceName);
                    map_commit.put("sendCity", sendCityName);
                    map_commit.put("sendArea", sendAreaName);
                    map_commit.put("sendAddress", sendAddress);
                    map_commit.put("sendName", sendName);
                    map_commit.put("sendPhone", sendPhone);

                    if (!TextUtils.isEmpty(sendName)) {
                        editname_yamo.setText(sendName);
                    }
                    if (!TextUtils.isEmpty(sendPhone)) {
                        edit_tel_yamo.setText(sendPhone);
                    }
                    if (!TextUtils.isEmpty(sendProvinceName)) {
                        edit_sheng.setText(sendProvinceName);
                        map_commit.put("sendProvinceName", (edit_sheng.getText().toString()));
                    }
                    if (!TextUtils.isEmpty(sendCityName)) {
                        edit_shi.setText(sendCityName);
                        map_commit.put("sendCityName", (edit_shi.getText().toString()));
                    }
                    if (!TextUtils.isEmpty(sendAreaName)) {
                        edit_qu.setText(sendAreaName);
                        map_commit.put("sendAreaName", (edit_qu.getText().toString()));
                    }
                    if (!TextUtils.isEmpty(sendAddress)) {
                        edit_detail.setText(sendAddress);
                    }
                }
            }
        }
    }


}
