package com.welnelio.test.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.manager.UserInInfoManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit_name, edit_tel, edit_relation, edit_name_zhusu, edit_tv_parentname;
    private EditText edit_qita_tezheng, edit_qita_kouqiang, edit_yichuan,
            edit_quanshenbing, edit_guominshi, edit_tachiwaishang, edit_bingshi, edit_qitashuoming,
            edit_qita_qiexiahe;

    private TextView btn_boy, btn_girl, tv_selectdate, edit_zhensuo;

    //特征
    private Button btn_yongji, btn_jianxi, btn_qiantu, btn_kaihe, btn_qianyafanhe, btn_houyafanhe,
            btn_shenfugai, btn_shenfuhe, btn_qita;

    //是否切对切
    private ConstraintLayout layout_qieduiqie;
    private TextView tv_qieduiqie, tv_wuqieduiqie;

    //是否早期矫正史
    private TextView tv_shijiaozhengshi, tv_wujiaozhengshi;

    //特殊系统疾病
    private TextView tv_shiquanshenbing, tv_wuquanhenbing;

    //药物过敏史
    private TextView tv_shiguominshi, tv_noguominshi;

    //牙齿外伤史
    private TextView tv_shiyachiwaishang, tv_noyachiwaishang;

    //遗传史
    private TextView tv_shiyichuan, tv_noyichuan;

    //颌面部关节
    private Button btn_zhengchang, btn_tanxiang, btn_tengtong, btn_zhangkoushouxian, btn_zhangkoupianxie, btn_qita_niexiahe;

    //口腔不良习惯
    private ConstraintLayout layout_kqblxg;
    private TextView tv_kouqiangbuliang_wu, tv_kouqiangbuliang_you;
    private Button btn_yichangtuyan, btn_tushe, btn_shunchun, btn_shunzhi, btn_kouhuxi, btn_qita_kouqiang;

    //治疗意愿
    private TextView tv_fumuyiyuan, tv_zishenyiyuan;

    private ImageView iv_direction;

    private Map<String, String> clinicMap = new HashMap<>();

    private String selectClinicId;

    private RecyclerView fangan_list;
    private Map<String, String> map_commit = new HashMap<>();

    private boolean isHandle;
    private List<Button> btnTezhengList = new ArrayList<>();
    private List<String> selectTezhengList = new ArrayList<>();

    private String casePlan, caseMotivation;

    private boolean caseEarlyCorrection, caseMedicalHistory, caseAllergyHistory, caseTooths, caseInheritance;

    //初诊临床信息回显并锁定
    private void updateHandleLinchuang(HandFirstBean handFirstBean) {

        // View changes are posted to the UI thread, so this method can be called from any thread,
        // such as a network callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without initial clinical info there is nothing to show, so the screen closes.
                // The return is needed because finish() does not stop this runnable, and the lines
                // below would still read from the missing object.
                if (handFirstBean.getData().getCaseInitialInfo() == null) {
                    Toast.makeText(CreateMessageActivity.this, "初诊数据有误,请联系开发工程师", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                String caseComplaint = handFirstBean.getData().getCaseInitialInfo().getCaseComplaint();
                edit_name_zhusu.setText(caseComplaint);
                edit_name_zhusu.setEnabled(false);

                String caseFeatures = handFirstBean.getData().getCaseInitialInfo().getCaseFeatures();
                // Each feature code is found by substring search, so several can be selected at
                // once. The stored string may list them in any order or with any separator. Every
                // match is also recorded in selectTezhengList.
                if (caseFeatures.contains("0")) {
                    btn_yongji.setSelected(true);
                    selectTezhengList.add("0");
                    btn_yongji.setEnabled(false);
                }
                if (caseFeatures.contains("1")) {
                    btn_jianxi.setSelected(true);
                    selectTezhengList.add("1");
                    btn_jianxi.setEnabled(false);
                }
                if (caseFeatures.contains("2")) {
                    btn_qiantu.setSelected(true);
                    selectTezhengList.add("2");
                    btn_qiantu.setEnabled(false);
                }
                if (caseFeatures.contains("3")) {
                    btn_kaihe.setSelected(true);
                    selectTezhengList.add("3");
                    btn_kaihe.setEnabled(false);
                }
                if (caseFeatures.contains("4")) {
                    btn_qianyafanhe.setSelected(true);
                    layout_qieduiqie.setVisibility(View.VISIBLE);
                    // The tangent answer is shown only for feature 4. "是" selects yes; any other
                    // value, including null, selects no.
                    if ("是".equals(handFirstBean.getData().getCaseInitialInfo().getCaseTangent())) {
                        tv_qieduiqie.setSelected(true);
                    } else {
                        tv_wuqieduiqie.setSelected(true);
                    }
                    selectTezhengList.add("4");
                    btn_qianyafanhe.setEnabled(false);
                }
                if (caseFeatures.contains("5")) {
                    btn_houyafanhe.setSelected(true);
                    selectTezhengList.add("5");
                    btn_houyafanhe.setEnabled(false);
                }
                if (caseFeatures.contains("6")) {
                    btn_shenfugai.setSelected(true);
                    selectTezhengList.add("6");
                    btn_shenfugai.setEnabled(false);
                }
                if (caseFeatures.contains("7")) {
                    btn_shenfuhe.setSelected(true);
                    selectTezhengList.add("7");
                    btn_shenfuhe.setEnabled(false);
                }
                if (caseFeatures.contains("8")) {
                    selectTezhengList.add("8");
                    btn_qita.setSelected(true);
                    btn_qita.setEnabled(false);
                    // The free-text "other" value is shown and copied into map_commit only when
                    // the server sent one. If it is null, the button stays selected and the field
                    // stays hidden.
                    if (handFirstBean.getData().getCaseInitialInfo().getCaseFeaturesOther() != null) {
                        edit_qita_tezheng.setVisibility(View.VISIBLE);
                        edit_qita_tezheng.setText(handFirstBean.getData().getCaseInitialInfo().getCaseFeaturesOther().toString());
                        map_commit.put("caseFeaturesOther", handFirstBean.getData().getCaseInitialInfo().getCaseFeaturesOther().toString());
                    }
                }
                // Locks every button in btnTezhengList, including features that were not matched
                // above, so the whole feature group stays read-only.
                for (int i = 0; i < btnTezhengList.size(); i++) {
                    btnTezhengList.get(i).setEnabled(false);
                }

                String caseEarlyCorrection = handFirstBean.getData().getCaseInitialInfo().getCaseEarlyCorrection();
                // Only the exact value "无" counts as none. Any other value, even null or empty,
                // selects the yes option and shows the stored text in the locked field. The next
                // four history sections follow the same rule.
                if ("无".equals(caseEarlyCorrection)) {
                    tv_wujiaozhengshi.setSelected(true);
                } else {
                    tv_shijiaozhengshi.setSelected(true);
                    edit_bingshi.setVisibility(View.VISIBLE);
                    edit_bingshi.setText(caseEarlyCorrection);
                    edit_bingshi.setEnabled(false);
                }

                tv_wujiaozhengshi.setEnabled(false);
                tv_shijiaozhengshi.setEnabled(false);

                String caseMedicalHistory = handFirstBean.getData().getCaseInitialInfo().getCaseMedicalHistory();
                if ("无".equals(caseMedicalHistory)) {
                    tv_wuquanhenbing.setSelected(true);
                } else {
                    tv_shiquanshenbing.setSelected(true);
                    edit_quanshenbing.setVisibility(View.VISIBLE);
                    edit_quanshenbing.setText(caseMedicalHistory);
                    edit_quanshenbing.setEnabled(false);
                }

                tv_wuquanhenbing.setEnabled(false);
                tv_shiquanshenbing.setEnabled(false);

                String caseAllergyHistory = handFirstBean.getData().getCaseInitialInfo().getCaseAllergyHistory();
                if ("无".equals(caseAllergyHistory)) {
                    tv_noguominshi.setSelected(true);
                } else {
                    tv_shiguominshi.setSelected(true);
                    edit_guominshi.setVisibility(View.VISIBLE);
                    edit_guominshi.setText(caseAllergyHistory);
                    edit_guominshi.setEnabled(false);
                }

                tv_noguominshi.setEnabled(false);
                tv_shiguominshi.setEnabled(false);

                String caseTooths = handFirstBean.getData().getCaseInitialInfo().getCaseTooths();
                if ("无".equals(caseTooths)) {
                    tv_noyachiwaishang.setSelected(true);
                } else {
                    tv_shiyachiwaishang.setSelected(true);
                    edit_tachiwaishang.setVisibility(View.VISIBLE);
                    edit_tachiwaishang.setText(caseTooths);
                    edit_tachiwaishang.setEnabled(false);
                }

                tv_noyachiwaishang.setEnabled(false);
                tv_shiyachiwaishang.setEnabled(false);

                String caseInheritance = handFirstBean.getData().getCaseInitialInfo().getCaseInheritance();
                if ("无".equals(caseInheritance)) {
                    tv_noyichuan.setSelected(true);
                } else {
                    tv_shiyichuan.setSelected(true);
                    edit_yichuan.setVisibility(View.VISIBLE);
                    edit_yichuan.setText(caseInheritance);
                    edit_yichuan.setEnabled(false);
                }

                tv_noyichuan.setEnabled(false);
                tv_shiyichuan.setEnabled(false);

                String caseTemporomandibular = handFirstBean.getData().getCaseInitialInfo().getCaseTemporomandibular();
                // Each joint finding is matched independently by substring, so several buttons can
                // be selected. The group is locked whether or not anything matched.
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
                    if (handFirstBean.getData().getCaseInitialInfo().getCaseTemporomandibularOther() != null) {
                        edit_qita_qiexiahe.setVisibility(View.VISIBLE);
                        edit_qita_qiexiahe.setText(handFirstBean.getData().getCaseInitialInfo().getCaseTemporomandibularOther().toString());
                        map_commit.put("caseTemporomandibularOther", handFirstBean.getData().getCaseInitialInfo().getCaseTemporomandibularOther().toString());
                    }
                }

                btn_zhengchang.setEnabled(false);
                btn_tanxiang.setEnabled(false);
                btn_tengtong.setEnabled(false);
                btn_zhangkoushouxian.setEnabled(false);
                btn_zhangkoupianxie.setEnabled(false);
                btn_qita_niexiahe.setEnabled(false);

                String caseBadHabits = handFirstBean.getData().getCaseInitialInfo().getCaseBadHabits();
                // A null or empty value selects neither option and leaves the habits layout
                // visibility as it was. The habit buttons are still locked below.
                if (!TextUtils.isEmpty(caseBadHabits)) {
                    if (caseBadHabits.equals("无")) {
                        tv_kouqiangbuliang_wu.setSelected(true);
                        // GONE removes the habit buttons from the layout, so they take no space
                        // when the answer is none.
                        layout_kqblxg.setVisibility(View.GONE);
                    } else {
                        tv_kouqiangbuliang_you.setSelected(true);
                        layout_kqblxg.setVisibility(View.VISIBLE);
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
                            if (handFirstBean.getData().getCaseInitialInfo().getCaseBadHabitsOther() != null) {
                                edit_qita_kouqiang.setVisibility(View.VISIBLE);
                                edit_qita_kouqiang.setText(handFirstBean.getData().getCaseInitialInfo().getCaseBadHabitsOther().toString());
                                map_commit.put("caseBadHabitsOther", handFirstBean.getData().getCaseInitialInfo().getCaseBadHabitsOther().toString());
                            }
                        }
                    }
                }

                tv_kouqiangbuliang_wu.setEnabled(false);
                tv_kouqiangbuliang_you.setEnabled(false);
                btn_yichangtuyan.setEnabled(false);
                btn_tushe.setEnabled(false);
                btn_shunchun.setEnabled(false);
                btn_shunzhi.setEnabled(false);
                btn_kouhuxi.setEnabled(false);
                btn_qita_kouqiang.setEnabled(false);

                // This local shadows the caseMotivation field, so the field is left unchanged
                // here. The same holds for the boolean fields with matching names above.
                String caseMotivation = handFirstBean.getData().getCaseInitialInfo().getCaseMotivation();
                // Both intentions present selects both options. The exact value "父母意愿" selects
                // only the parent option. Any other value, including one with only "自身意愿", selects
                // the self option.
                if (caseMotivation.contains("父母意愿") && caseMotivation.contains("自身意愿")) {
                    tv_fumuyiyuan.setSelected(true);
                    tv_zishenyiyuan.setSelected(true);
                } else if ("父母意愿".equals(caseMotivation)) {
                    tv_fumuyiyuan.setSelected(true);
                } else {
                    tv_zishenyiyuan.setSelected(true);
                }

                tv_fumuyiyuan.setEnabled(false);
                tv_zishenyiyuan.setEnabled(false);

                String caseExplain = handFirstBean.getData().getCaseInitialInfo().getCaseExplain();
                // An empty explanation leaves the field's existing text in place. The field is
                // locked either way.
                if (!TextUtils.isEmpty(caseExplain)) {
                    edit_qitashuoming.setText(caseExplain);
                }
                edit_qitashuoming.setEnabled(false);
            }
        });
    }

    //基本资料回显并锁定
    private void updateHandleZiliaoData(HandFirstBean handFirstBean) {
        // Set on the calling thread before the UI work is posted, so isHandle is already true
        // while the runnable is still pending.
        isHandle = true;

        // Runs on the UI thread because it updates views; callers may be on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds a clinic id to name lookup from the logged-in user's clinics. Entries are
                // added, never cleared, and a repeated id keeps the later name.
                List<UserInfo.DataBean.ListClinicBean> listClinic = UserInInfoManager.getInstance().getUserInfo().getData().getListClinic();
                for (int i = 0; i < listClinic.size(); i++) {
                    clinicMap.put(listClinic.get(i).getClinicId(), listClinic.get(i).getClinicName());
                }

                String caseName = handFirstBean.getData().getCaseBaseInfo().getCaseName();
                String caseGender = handFirstBean.getData().getCaseBaseInfo().getCaseGender();
                String caseBirth = handFirstBean.getData().getCaseBaseInfo().getCaseBirth();
                String casePhone = handFirstBean.getData().getCaseBaseInfo().getCasePhone();
                String caseParentName = handFirstBean.getData().getCaseBaseInfo().getCaseParentName();
                String caseRelationship = handFirstBean.getData().getCaseBaseInfo().getCaseRelationship();
                String clinicId = handFirstBean.getData().getCaseBaseInfo().getClinicId();
                // casePlan is read from the initial info, not the base info, and is kept in a
                // field beyond this method.
                casePlan = handFirstBean.getData().getCaseInitialInfo().getCasePlan();
                String casePlanName = handFirstBean.getData().getCaseInitialInfo().getCasePlanName();

                // The clinic is restored only when an id was stored. If the id is not among the
                // user's clinics, clinicName is null, and that null is both displayed and placed
                // in map_commit.
                if (!TextUtils.isEmpty(clinicId)) {
                    selectClinicId = clinicId;
                    String clinicName = clinicMap.get(clinicId);
                    edit_zhensuo.setText(clinicName);
                    edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                    map_commit.put("clinicName", clinicName);
                    // Loads the plan list for the stored clinic, passing the saved plan name along
                    // with it.
                    getFanganList(selectClinicId, casePlanName);

                    // Disabling the RecyclerView keeps the plan choice fixed along with the rest
                    // of the locked base info.
                    fangan_list.setEnabled(false);

                }

                edit_name.setEnabled(false);
                edit_name.setText(caseName);

                // Gender "1" selects boy and "2" selects girl. Any other value leaves both
                // unselected, and both are locked in every case.
                if ("1".equals(caseGender)) {
                    btn_boy.setSelected(true);
                } else if ("2".equals(caseGender)) {
                    btn_girl.setSelected(true);
                }
                btn_boy.setEnabled(false);
                btn_girl.setEnabled(false);

                tv_selectdate.setText(caseBirth);
                tv_selectdate.setEnabled(false);

                edit_tel.setText(casePhone);
                edit_tel.setEnabled(false);

                edit_relation.setText(caseRelationship);
                edit_relation.setEnabled(false);

                edit_tv_parentname.setText(caseParentName);
                edit_tv_parentname.setEnabled(false);

                // INVISIBLE hides the icon but keeps its layout space, so the surrounding views do
                // not shift.
                iv_direction.setVisibility(View.INVISIBLE);
            }
        });
    }
}
