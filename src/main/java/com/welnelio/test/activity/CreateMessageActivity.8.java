package com.welnelio.test.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.OnClick;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.manager.CaseManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Case-creation form. A single click handler drives the patient details, the medical-history
 * yes/no pairs, the choice of scan or impression, the photo and X-ray slots, and the commit
 * options.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_commit;
    private TextView btn_cancel;
    private ConstraintLayout layout_commitct;
    private TextView btn_commit_file;
    private ConstraintLayout layout_commitct_yes;
    private ImageView btn_youji;
    private TextView btn_girl;
    private TextView btn_boy;
    private TextView tv_qieduiqie;
    private TextView tv_wuqieduiqie;
    private TextView tv_kousaomail;
    private TextView tv_youxiang;
    private TextView tv_bendi;
    private ConstraintLayout layout_kousao;
    private ConstraintLayout layout_copy_kousao;
    private TextView tv_shijiaozhengshi;
    private TextView tv_wujiaozhengshi;
    private EditText edit_bingshi;
    private TextView tv_shiguominshi;
    private TextView tv_noguominshi;
    private EditText edit_guominshi;
    private TextView tv_shiyachiwaishang;
    private TextView tv_noyachiwaishang;
    private EditText edit_tachiwaishang;
    private TextView tv_shiyichuan;
    private TextView tv_noyichuan;
    private EditText edit_yichuan;
    private ConstraintLayout layout_youji;
    private ImageView iv_select_kousao;
    private ImageView iv_select_yamo;
    /**
     * 扫描方式选择
     */
    private String selectKousaoType;
    private String oralType;

    private TextView tv_kouqiangbuliang_wu;
    private TextView tv_kouqiangbuliang_you;
    private ConstraintLayout layout_kqblxg;
    private TextView tv_zishenyiyuan;
    private TextView tv_fumuyiyuan;

    private TextView tv_fangan;
    private TextView tv_zixuan;

    private TextView tv_shiquanshenbing;
    private TextView tv_wuquanhenbing;
    private EditText edit_quanshenbing;

    private boolean caseTooths;
    private boolean caseEarlyCorrection;
    private boolean caseAllergyHistory;
    private boolean caseInheritance;
    private String caseMotivation;
    private boolean caseMedicalHistory;

    /**
     * -1 means no type has been chosen yet.
     */
    private int selectType = -1;
    /**
     * Holds form answers by key until submission, for example caseTangent. A repeated tap
     * overwrites the earlier value.
     */
    private Map<String, String> map_commit = new HashMap<>();
    private int photo_clickPosition = -1;
    /**
     * Local picture Uris are kept under the same keys the slots use, such as caseFacePositive.
     */
    private Map<String, Uri> picUri = new HashMap<>();

    /**
     * ButterKnife binds btn_commit to this method. Every other id in the switch reaches it only
     * where this activity is set as that view's click listener.
     */
    @Override
    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                btn_cancel.setSelected(true);
                btn_commit.setSelected(false);
                btn_commit_file.setSelected(false);
                layout_commitct_yes.setVisibility(View.GONE);
                layout_commitct.setVisibility(View.GONE);
                break;
            case R.id.btn_boy:
                // Girl is set to the opposite of boy's new state, so exactly one is selected after
                // the tap. Tapping a selected button moves the selection to the other one.
                btn_boy.setSelected(!btn_boy.isSelected());
                btn_girl.setSelected(!btn_boy.isSelected());
                break;
            case R.id.btn_girl:
                btn_girl.setSelected(!btn_girl.isSelected());
                btn_boy.setSelected(!btn_girl.isSelected());
                break;
            case R.id.tv_selectdate:
                //选择日期
                chooseDate();
                break;
            case R.id.tv_wuqieduiqie:
                tv_wuqieduiqie.setSelected(true);
                tv_qieduiqie.setSelected(false);
                // The literal Chinese "no"/"yes" strings are what gets stored under caseTangent.
                map_commit.put("caseTangent", "否");
                break;
            case R.id.tv_qieduiqie:
                tv_qieduiqie.setSelected(true);
                tv_wuqieduiqie.setSelected(false);
                map_commit.put("caseTangent", "是");
                break;
            case R.id.tv_ziliao_save:
                //转到临床数据
                ziliaoToLinchuang(false);
                break;
            case R.id.tv_bendi:
                // oralType "1" is local scan upload. It is separate from selectKousaoType, which
                // is set by the scan-method rows.
                oralType = "1";
                //扫描类型-本地
                tv_bendi.setSelected(true);
                iv_select_kousao.setSelected(true);
                tv_youxiang.setSelected(false);
                iv_select_yamo.setSelected(false);
                layout_kousao.setVisibility(View.VISIBLE);
                tv_kousaomail.setVisibility(View.GONE);
                layout_copy_kousao.setVisibility(View.GONE);
                layout_youji.setVisibility(View.INVISIBLE);
                btn_youji.setSelected(false);
                iv_select_yamo.setSelected(false);
                break;
            case R.id.tv_youxiang:
                // oralType "2" is scan by mail. It shows the mail hint and copy layout, and it
                // hides the local upload layout.
                oralType = "2";
                //扫描类型-邮寄
                tv_bendi.setSelected(false);
                iv_select_kousao.setSelected(true);
                iv_select_yamo.setSelected(false);
                tv_youxiang.setSelected(true);
                tv_kousaomail.setVisibility(View.VISIBLE);
                layout_copy_kousao.setVisibility(View.VISIBLE);
                layout_youji.setVisibility(View.INVISIBLE);
                layout_kousao.setVisibility(View.GONE);
                btn_youji.setSelected(false);
                break;
            case R.id.edit_sheng:
            // All three address fields open the same region picker.
            case R.id.edit_shi:
            case R.id.edit_qu:
                initAdapterBtn();
                break;
            case R.id.btn_youji:
                // INVISIBLE rather than GONE keeps the mailing layout's space reserved while it is
                // hidden. Choosing mail also clears the local and mail-scan choices and marks the
                // impression option.
                btn_youji.setSelected(!btn_youji.isSelected());
                if (btn_youji.isSelected()) {
                    layout_youji.setVisibility(View.VISIBLE);
                } else {
                    layout_youji.setVisibility(View.INVISIBLE);
                }
                layout_kousao.setVisibility(View.GONE);
                iv_select_kousao.setSelected(false);
                tv_bendi.setSelected(false);
                tv_youxiang.setSelected(false);
                iv_select_yamo.setSelected(true);
                break;
            case R.id.tv_kousao_save:
                //转到诊断单
                kousaoToZhenduan(false);
                break;
            case R.id.btn_commit_file:
                btn_cancel.setSelected(false);
                btn_commit.setSelected(false);
                btn_commit_file.setSelected(true);
                layout_commitct_yes.setVisibility(View.VISIBLE);
                layout_commitct.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                // Commit, cancel and commit-file form a three-way exclusive choice. Each one shows
                // at most one of the two commit layouts.
                btn_commit.setSelected(true);
                btn_cancel.setSelected(false);
                btn_commit_file.setSelected(false);
                layout_commitct.setVisibility(View.VISIBLE);
                layout_commitct_yes.setVisibility(View.GONE);
                break;
            case R.id.tv_shiyichuan:
                //是/否遗传病史
                tv_shiyichuan.setSelected(!tv_shiyichuan.isSelected());
                tv_noyichuan.setSelected(!tv_shiyichuan.isSelected());
                if (tv_shiyichuan.isSelected()) {
                    edit_yichuan.setVisibility(View.VISIBLE);
                } else {
                    edit_yichuan.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_noyichuan:
                // Read before the toggle: the old "no" state equals the new "yes" state, so this
                // flag ends true exactly when this tap leaves "yes" selected.
                caseInheritance = (tv_noyichuan.isSelected());
                //是/否遗传病史
                tv_noyichuan.setSelected(!tv_noyichuan.isSelected());
                tv_shiyichuan.setSelected(!tv_noyichuan.isSelected());
                if (tv_noyichuan.isSelected()) {
                    edit_yichuan.setVisibility(View.GONE);
                } else {
                    edit_yichuan.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shiquanshenbing:
                tv_shiquanshenbing.setSelected(!tv_shiquanshenbing.isSelected());
                tv_wuquanhenbing.setSelected(!tv_shiquanshenbing.isSelected());
                if (tv_shiquanshenbing.isSelected()) {
                    edit_quanshenbing.setVisibility(View.VISIBLE);
                } else {
                    edit_quanshenbing.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_wuquanhenbing:
                // Read before the toggle, so the flag ends true exactly when this tap leaves the
                // "yes" button selected.
                caseMedicalHistory = (tv_wuquanhenbing.isSelected());
                tv_wuquanhenbing.setSelected(!tv_wuquanhenbing.isSelected());
                tv_shiquanshenbing.setSelected(!tv_wuquanhenbing.isSelected());
                if (tv_wuquanhenbing.isSelected()) {
                    edit_quanshenbing.setVisibility(View.GONE);
                } else {
                    edit_quanshenbing.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shiguominshi:
                //过敏史
                tv_shiguominshi.setSelected(!tv_shiguominshi.isSelected());
                tv_noguominshi.setSelected(!tv_shiguominshi.isSelected());
                if (tv_shiguominshi.isSelected()) {
                    edit_guominshi.setVisibility(View.VISIBLE);
                } else {
                    edit_guominshi.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_noguominshi:
                // Read before the toggle, so the flag ends true exactly when this tap leaves the
                // "yes" button selected.
                caseAllergyHistory = (tv_noguominshi.isSelected());
                //过敏史
                tv_noguominshi.setSelected(!tv_noguominshi.isSelected());
                tv_shiguominshi.setSelected(!tv_noguominshi.isSelected());
                if (tv_noguominshi.isSelected()) {
                    edit_guominshi.setVisibility(View.GONE);
                } else {
                    edit_guominshi.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_shijiaozhengshi:
                //是/否病史
                tv_shijiaozhengshi.setSelected(!tv_shijiaozhengshi.isSelected());
                tv_wujiaozhengshi.setSelected(!tv_shijiaozhengshi.isSelected());
                if (tv_shijiaozhengshi.isSelected()) {
                    edit_bingshi.setVisibility(View.VISIBLE);
                } else {
                    edit_bingshi.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_wujiaozhengshi:
                // Read before the toggle, so the flag ends true exactly when this tap leaves the
                // "yes" button selected.
                caseEarlyCorrection = (tv_wujiaozhengshi.isSelected());
                //是/否病史
                tv_wujiaozhengshi.setSelected(!tv_wujiaozhengshi.isSelected());
                tv_shijiaozhengshi.setSelected(!tv_wujiaozhengshi.isSelected());
                if (tv_wujiaozhengshi.isSelected()) {
                    edit_bingshi.setVisibility(View.GONE);
                } else {
                    edit_bingshi.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_shiyachiwaishang:
                //是/否牙齿外伤
                tv_shiyachiwaishang.setSelected(!tv_shiyachiwaishang.isSelected());
                tv_noyachiwaishang.setSelected(!tv_shiyachiwaishang.isSelected());
                if (tv_shiyachiwaishang.isSelected()) {
                    edit_tachiwaishang.setVisibility(View.VISIBLE);
                } else {
                    edit_tachiwaishang.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_noyachiwaishang:
                // Read before the toggle, so the flag ends true exactly when this tap leaves the
                // "yes" button selected.
                caseTooths = (tv_noyachiwaishang.isSelected());
                //是/否牙齿外伤
                tv_noyachiwaishang.setSelected(!tv_noyachiwaishang.isSelected());
                tv_shiyachiwaishang.setSelected(!tv_noyachiwaishang.isSelected());
                if (tv_noyachiwaishang.isSelected()) {
                    edit_tachiwaishang.setVisibility(View.GONE);
                } else {
                    edit_tachiwaishang.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_select_kousao:
                //选择扫描方式
                selectKousaoType = "1";
                iv_select_kousao.setSelected(true);
                iv_select_yamo.setSelected(false);
                if (btn_youji.isSelected()) {
                    btn_youji.setSelected(false);
                    layout_youji.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.layout_select_yamo:
                //选择扫描方式
                selectKousaoType = "2";
                iv_select_kousao.setSelected(false);
                iv_select_yamo.setSelected(true);
                layout_kousao.setVisibility(View.GONE);
                tv_kousaomail.setVisibility(View.GONE);
                layout_copy_kousao.setVisibility(View.GONE);
                //本地
                tv_bendi.setSelected(false);
                tv_youxiang.setSelected(false);
                break;
            case R.id.tv_zishenyiyuan:
                tv_zishenyiyuan.setSelected(!tv_zishenyiyuan.isSelected());
                // The motivation takes the last tapped value, even when the tap deselects the
                // button. The two buttons do not clear each other.
                caseMotivation = "自身意愿";
                break;
            case R.id.tv_fumuyiyuan:
                tv_fumuyiyuan.setSelected(!tv_fumuyiyuan.isSelected());
                caseMotivation = "父母意愿";
                break;
            case R.id.btn_yaohe_file:
                // Each file slot passes its own code (202 left bite, 203 right bite, 200 upper,
                // 201 lower). Keep them distinct so the results can be told apart.
                chooseFile(202);
                break;
            case R.id.btn_yaohe_file_right:
                chooseFile(203);
                break;
            case R.id.btn_shenghe_file:
                chooseFile(200);
                break;
            case R.id.btn_xiahe_file:
                chooseFile(201);
                break;
            case R.id.tv_kouqiangbuliang_you:
                // Unlike the yes/no pairs above, these always select the tapped button, so a
                // second tap does not deselect it.
                tv_kouqiangbuliang_you.setSelected(true);
                tv_kouqiangbuliang_wu.setSelected(false);
                layout_kqblxg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_kouqiangbuliang_wu:
                tv_kouqiangbuliang_you.setSelected(false);
                tv_kouqiangbuliang_wu.setSelected(true);
                layout_kqblxg.setVisibility(View.GONE);
                break;
            case R.id.rl_zhengmian:
                // Set before any dialog opens, so the chosen picture can be tied to its slot.
                // Slots are 1–11 and 21–23, and -1 means none tapped yet.
                photo_clickPosition = 1;
                // An empty stored URL opens the capture dialog. Otherwise the local Uri under this
                // slot's key goes to the edit dialog, and HashMap.get hands it null when no Uri
                // was stored for the key.
                if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmian_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseFacePositive"), 6);
                }
                break;
            case R.id.rl_ceweiya:
                photo_clickPosition = 2;
                if (TextUtils.isEmpty(CaseManager.getInstance().getCemian_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseFaceSide"), 6);
                }
                break;
            case R.id.rl_weixiao:
                photo_clickPosition = 3;
                if (TextUtils.isEmpty(CaseManager.getInstance().getWeixiao_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseFaceSmile"), 6);
                }
                break;
            case R.id.rl_zuoceya:
                photo_clickPosition = 4;
                if (TextUtils.isEmpty(CaseManager.getInstance().getZuoce_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseLeftOcclusion"), 6);
                }
                break;
            case R.id.rl_zheng:
                photo_clickPosition = 5;
                if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmiankounei_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("casePositive"), 6);
                }
                break;
            case R.id.rl_you:
                photo_clickPosition = 6;
                if (TextUtils.isEmpty(CaseManager.getInstance().getYouceyaohe_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseRightOcclusion"), 6);
                }
                break;
            case R.id.rl_shang:
                photo_clickPosition = 7;
                if (TextUtils.isEmpty(CaseManager.getInstance().getShanghehemian_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseUpperOcclusion"), 6);
                }
                break;
            case R.id.rl_xia:
                photo_clickPosition = 8;
                if (TextUtils.isEmpty(CaseManager.getInstance().getXiahehemian_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseLowerOcclusion"), 6);
                }
                break;
            case R.id.rl_90:
                photo_clickPosition = 9;
                if (TextUtils.isEmpty(CaseManager.getInstance().getJiushi_url())) {
                    showCameraDialog(6);
                } else {
                    showEditPicDialog(picUri.get("caseNinetyOcclusion"), 6);
                }
                break;
            case R.id.rl_qita1:
                photo_clickPosition = 10;
                if (TextUtils.isEmpty(CaseManager.getInstance().getFanhehoutui_qita_url())) {
                    showCameraDialog(2);
                } else {
                    showEditPicDialog(picUri.get("occlusionPhoto"), 6);
                }
                break;
            case R.id.rl_qita2:
                photo_clickPosition = 11;
                if (TextUtils.isEmpty(CaseManager.getInstance().getXiahehoutui_qita_url())) {
                    showCameraDialog(2);
                } else {
                    showEditPicDialog(picUri.get("mandiblePhoto"), 2);
                }
                break;
            case R.id.rl_quanjing:
                photo_clickPosition = 21;
                if (TextUtils.isEmpty(CaseManager.getInstance().getQuanjing_x_url())) {
                    showCameraDialog(3);
                } else {
                    showEditPicDialog(picUri.get("caseXOne"), 3);
                }
                break;
            case R.id.rl_cewei:
                photo_clickPosition = 22;
                if (TextUtils.isEmpty(CaseManager.getInstance().getCewei_x_url())) {
                    showCameraDialog(3);
                } else {
                    showEditPicDialog(picUri.get("caseXTwo"), 3);
                }
                break;
            case R.id.rl_quanjing2:
                photo_clickPosition = 23;
                // Only this slot sets selectType, and nothing here resets it, so it stays 4 after
                // the first tap.
                selectType = 4;
                if (TextUtils.isEmpty(CaseManager.getInstance().getQita_x_url())) {
                    showCameraDialog(1);
                } else {
                    showEditPicDialog(picUri.get("caseXOther"), 1);
                }
                break;
            case R.id.tv_ziliao_next:
                //转到临床资料
                showLingchuangUIAgain();
                break;
            case R.id.tv_fangan:
                tv_fangan.setSelected(true);
                tv_zixuan.setSelected(false);
                break;
            case R.id.tv_zixuan:
                tv_fangan.setSelected(false);
                tv_zixuan.setSelected(true);
                break;
            case R.id.default_address:
                // 180 is the request code under which the chosen default address comes back.
                startActivityForResult(new Intent(this, DefaultAddressActivity.class), 180);
                break;
            case R.id.rl_back:
                showExitDialog();
                break;
            case R.id.pre_kousao:
                showXguangUIAgain();
                break;
            case R.id.next_yamo:
                kousaoToZhenduan(true);
                break;
        }
    }

}
