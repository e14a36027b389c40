package com.welnelio.test.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.adapter.XAdapter;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.util.StatusBarUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Six-step case form (personal, clinical, photos, X-ray, scan or model, diagnosis). Tabs past
 * allowPotion are refused, so steps are unlocked in order.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    private String[] tabs = {"个人信息", "临床信息", "上传照片", "上传X光", "口扫/牙模", "诊断"};
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;
    @BindView(R.id.view_status)
    View viewStatus;

    private TextView btn_cancel, btn_commit, btn_commit_file;
    private ConstraintLayout layout_commitct;

    private RelativeLayout rl_yulan, rl_yulan_banshen;
    private ImageView btn_youji;

    private Button btn_uploadkousao;
    private Button btn_xiahe_file;
    private Button btn_yaohe_file;
    private Button btn_yaohe_file_right;
    private TextView default_address;
    private EditText edit_detail;
    private EditText edit_mubiao;
    private TextView edit_qu;
    private TextView edit_sheng;
    private TextView edit_shi;
    private EditText edit_tel_yamo;
    private EditText edit_zhenduan;
    private EditText editname_yamo;
    private ImageView iv_add_qita1;
    private ImageView iv_add_qita2;
    private ImageView iv_qita;
    private ImageView iv_select_kousao;
    private ImageView iv_select_yamo;
    private ImageView iv_yulan;
    private ImageView iv_yulan_banshen;
    private ConstraintLayout layout_kousao;
    private ConstraintLayout layout_select_kousao;
    private ConstraintLayout layout_select_yamo;
    private ConstraintLayout layout_youji;
    private String oralType;
    private TextView tv_bendi;
    private TextView tv_shenghe_file;
    private TextView tv_xiahe_file;
    private TextView tv_yaohe_file;
    private TextView tv_yaohe_file_right;
    private TextView tv_youxiang;

    private MianXiangAdapter picAdapter;
    private MouthAdapter mouthAdapter;
    private OtherAdapter otherAdapter;
    private XAdapter xAdapter;

    private ArrayList<Pic> mianxiangPicList = new ArrayList<>();
    private ArrayList<Pic>  mouthPicList = new ArrayList<>();
    private ArrayList<Pic>  otherPicList = new ArrayList<>();
    private ArrayList<Pic>  xPicList = new ArrayList<>();

    /**
     * Index of the last tab the user was allowed onto; a refused tab jumps back to it.
     */
    private int clickPosition = 0;
    /**
     * Values for submission, keyed by field name. Edit mode fills it as it loads, null and empty
     * values included.
     */
    private Map<String, String> map_commit = new HashMap<>();

    //允许切换到的Position
    private int allowPotion = 0;


    /**
     * Read-only display of an existing record: both fields are locked and map_commit is left
     * untouched.
     */
    private void updateZhenduan(HandFirstBean handFirstBean){
        String zhendunStr = handFirstBean.getData().getCaseInitialInfo().getDiagnosis();
        String mubiaoStr = handFirstBean.getData().getCaseInitialInfo().getExpectedGoal();

        edit_zhenduan.setText(zhendunStr);
        edit_mubiao.setText(mubiaoStr);
        edit_zhenduan.setEnabled(false);
        edit_mubiao.setEnabled(false);
    }

    /**
     * Edit mode: seeds map_commit with the stored values first, so they are submitted even if the
     * fields are never edited. The fields stay editable.
     */
    private void updateZhenduan(){
        String zhendunStr = CaseManager.getInstance().getEditBean().getData().getDiagnosis();
        String mubiaoStr = CaseManager.getInstance().getEditBean().getData().getExpectedGoal();
        map_commit.put("diagnosis",zhendunStr);
        map_commit.put("expectedGoal", mubiaoStr);
        edit_zhenduan.setText(zhendunStr);
        edit_mubiao.setText(mubiaoStr);
    }

    /**
     * Every scan and model control is disabled up front, so the record is read-only whatever
     * dataType holds, including empty or unknown values.
     */
    private void updateHandleYamo(HandFirstBean handFirstBean){
        String dataType = handFirstBean.getData().getCaseInitialInfo().getDataType();
        iv_select_kousao.setEnabled(false);
        tv_youxiang.setEnabled(false);
        tv_bendi.setEnabled(false);
        iv_select_yamo.setEnabled(false);
        layout_youji.setEnabled(false);
        edit_sheng.setEnabled(false);
        edit_shi.setEnabled(false);
        edit_qu.setEnabled(false);
        btn_youji.setEnabled(false);
        layout_select_yamo.setEnabled(false);
        layout_select_kousao.setEnabled(false);
        btn_uploadkousao.setEnabled(false);
        btn_xiahe_file.setEnabled(false);
        btn_yaohe_file.setEnabled(false);
        btn_yaohe_file_right.setEnabled(false);
        default_address.setEnabled(false);

        if(!TextUtils.isEmpty(dataType)){
            if("1".equals(dataType)){
                iv_select_kousao.setSelected(true);
                String oralType = handFirstBean.getData().getCaseInitialInfo().getOralType();

                // oralType "1" swaps each upload button for a file label. A label is shown and its
                // URL stored in CaseManager only when that URL is non-empty. oralType "2" only
                // marks tv_youxiang.
                if("1".equals(oralType)){
                    tv_bendi.setSelected(true);
                    // These casts throw ClassCastException if the getter returns anything other
                    // than a String.
                    String shangheUrl = (String) handFirstBean.getData().getCaseInitialInfo().getMaxillaryUrl();
                    String xiaheUrl = (String) handFirstBean.getData().getCaseInitialInfo().getMandibleUrl();
                    String yaoheUrl = (String) handFirstBean.getData().getCaseInitialInfo().getOcclusionUrl();
                    String yaoheRightUrl = handFirstBean.getData().getCaseInitialInfo().getRightOcclusionUrl();

                    layout_kousao.setVisibility(View.VISIBLE);
                    btn_uploadkousao.setVisibility(View.GONE);
                    btn_xiahe_file.setVisibility(View.GONE);
                    btn_yaohe_file.setVisibility(View.GONE);
                    btn_yaohe_file_right.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(shangheUrl)){
                        tv_shenghe_file.setText("上颌文件");
                        tv_shenghe_file.setVisibility(View.VISIBLE);
                        CaseManager.getInstance().setShanghe_kousao(shangheUrl);
                    }
                    if(!TextUtils.isEmpty(xiaheUrl)){
                        tv_xiahe_file.setText("下颌文件");
                        tv_xiahe_file.setVisibility(View.VISIBLE);
                        CaseManager.getInstance().setXiahe_kousao(xiaheUrl);
                    }
                    if(!TextUtils.isEmpty(yaoheUrl)){
                        tv_yaohe_file.setText("左侧咬合文件");
                        tv_yaohe_file.setVisibility(View.VISIBLE);
                        CaseManager.getInstance().setYaohe_kousao(yaoheUrl);
                    }
                    if(!TextUtils.isEmpty(yaoheRightUrl)){
                        tv_yaohe_file_right.setText("右侧咬合文件");
                        tv_yaohe_file_right.setVisibility(View.VISIBLE);
                        CaseManager.getInstance().setYaohe_kousao_right(yaoheRightUrl);
                    }
                }else if("2".equals(oralType)){
                    tv_youxiang.setSelected(true);
                }
            }else if("2".equals(dataType)){
                iv_select_yamo.setSelected(true);
                iv_select_yamo.setEnabled(false);


                String mailType = (String) handFirstBean.getData().getCaseInitialInfo().getMailType();

                // Only mailType "1" shows the mailing block; other values leave it as laid out.
                if("1".equals(mailType)){
                    btn_youji.setSelected(true);
                    btn_youji.setEnabled(false);
                    layout_youji.setVisibility(View.VISIBLE);

                    String sheng = handFirstBean.getData().getCaseInitialInfo().getSendProvinceName();
                    String shi = handFirstBean.getData().getCaseInitialInfo().getSendCityName();
                    String qu = handFirstBean.getData().getCaseInitialInfo().getSendAreaName();
                    String detail = (String) handFirstBean.getData().getCaseInitialInfo().getSendAddress();

                    String name = (String) handFirstBean.getData().getCaseInitialInfo().getSendName();
                    String tel = (String) handFirstBean.getData().getCaseInitialInfo().getSendPhone();

                    // Each field is filled and locked only when its value is non-empty. Name,
                    // phone and detail were not disabled above, so they stay editable when empty.
                    if(!TextUtils.isEmpty(name)){
                        editname_yamo.setText(name);
                        editname_yamo.setEnabled(false);
                    }
                    if(!TextUtils.isEmpty(tel)){
                        edit_tel_yamo.setText(tel);
                        edit_tel_yamo.setEnabled(false);
                    }
                    if(!TextUtils.isEmpty(sheng)){
                        edit_sheng.setText(sheng);
                        edit_sheng.setEnabled(false);
                    }
                    if(!TextUtils.isEmpty(shi)){
                        edit_shi.setText(shi);
                        edit_shi.setEnabled(false);
                    }
                    if(!TextUtils.isEmpty(qu)){
                        edit_qu.setText(qu);
                        edit_qu.setEnabled(false);
                    }
                    if(!TextUtils.isEmpty(detail)){
                        edit_detail.setText(detail);
                        edit_detail.setEnabled(false);
                    }



                }
            }
        }
    }

    /**
     * Edit mode. xPicList must already hold at least two entries, or get(0) or get(1) throws.
     */
    private void updateXguang(){
        String quanjingxUrl =  CaseManager.getInstance().getEditBean().getData().getCaseXOne();
        String cewexUrl =  CaseManager.getInstance().getEditBean().getData().getCaseXTwo();
        String qitaxUrl =  CaseManager.getInstance().getEditBean().getData().getCaseXOther();

        // Stored even when null or empty, so submission carries the existing value unchanged.
        map_commit.put("caseXOne",quanjingxUrl);
        map_commit.put("caseXTwo",cewexUrl);
        map_commit.put("caseXOther",qitaxUrl);

        if(!TextUtils.isEmpty(quanjingxUrl)){
            CaseManager.getInstance().setQuanjing_x_url(quanjingxUrl);
            xPicList.get(0).setUrl(quanjingxUrl);
            xAdapter.setList(xPicList,1);
        }
        if(!TextUtils.isEmpty(cewexUrl)){
            CaseManager.getInstance().setCewei_x_url(cewexUrl);
            xPicList.get(1).setUrl(cewexUrl);
            xAdapter.setList(xPicList,1);
        }
        if(!TextUtils.isEmpty(qitaxUrl)){
            CaseManager.getInstance().setQita_x_url(qitaxUrl);
            // This load also uses any default options set earlier on this activity's request
            // manager, such as the frame(0) and centerCrop defaults in updatePhotoUI.
            Glide.with(CreateMessageActivity.this)
                    .load(qitaxUrl)
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                    .into(iv_qita);
        }

        String caseCt = CaseManager.getInstance().getEditBean().getData().getIsCt();

        map_commit.put("isCt",caseCt);
        // "是" selects btn_commit and shows the CT layout. "否" selects btn_cancel. Any other
        // non-empty value selects btn_commit_file. An empty value leaves all three unselected.
        if(!TextUtils.isEmpty(caseCt)){
            if(caseCt.equals("是")){
                btn_commit.setSelected(true);
                layout_commitct.setVisibility(View.VISIBLE);
            }else if(caseCt.equals("否")){
                btn_cancel.setSelected(true);
            }else{
                btn_commit_file.setSelected(true);
            }
        }
    }

    /**
     * Read-only variant of updateXguang. It does not write map_commit, and the CT buttons are
     * locked only when isCt is non-empty.
     */
    private void updateHandleXguang(HandFirstBean handFirstBean){
        String quanjingxUrl =  handFirstBean.getData().getCaseInitialInfo().getCaseXOne();
        String cewexUrl =  handFirstBean.getData().getCaseInitialInfo().getCaseXTwo();
        String qitaxUrl =  (String) handFirstBean.getData().getCaseInitialInfo().getCaseXOther();

        if(!TextUtils.isEmpty(quanjingxUrl)){
            CaseManager.getInstance().setQuanjing_x_url(quanjingxUrl);
            xPicList.get(0).setUrl(quanjingxUrl);
            xAdapter.setList(xPicList,1);
        }
        if(!TextUtils.isEmpty(cewexUrl)){
            CaseManager.getInstance().setCewei_x_url(cewexUrl);
            xPicList.get(1).setUrl(cewexUrl);
            xAdapter.setList(xPicList,1);
        }
        if(!TextUtils.isEmpty(qitaxUrl)){
            CaseManager.getInstance().setQita_x_url(qitaxUrl);
            Glide.with(CreateMessageActivity.this)
                    .load(qitaxUrl)
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                    .into(iv_qita);

        }

        String caseCt = handFirstBean.getData().getCaseInitialInfo().getIsCt();

        if(!TextUtils.isEmpty(caseCt)){
            if(caseCt.equals("是")){
                btn_commit.setSelected(true);
                layout_commitct.setVisibility(View.VISIBLE);
            }else if(caseCt.equals("否")){
                btn_cancel.setSelected(true);
            }else{
                btn_commit_file.setSelected(true);
            }
            btn_cancel.setEnabled(false);
            btn_commit.setEnabled(false);
            btn_commit_file.setEnabled(false);
        }
    }

    /**
     * Edit mode. mianxiangPicList needs at least 3 entries, mouthPicList 6 and otherPicList 2, or
     * get() throws.
     */
    private void updatePhotoUI(){
        String zhengmianUrl =  CaseManager.getInstance().getEditBean().getData().getCaseFacePositive();
        map_commit.put("caseFacePositive",zhengmianUrl);

        // Face and intraoral URLs are stored and set on the lists even when empty. The other
        // photos and the videos below are applied only when non-empty.
        CaseManager.getInstance().setZhengmian_url(zhengmianUrl);
        String cemianUrl = CaseManager.getInstance().getEditBean().getData().getCaseFaceSide();
        map_commit.put("caseFaceSide",cemianUrl);

        CaseManager.getInstance().setCemian_url(cemianUrl);
        String weixiaoUrl =  CaseManager.getInstance().getEditBean().getData().getCaseFaceSmile();
        map_commit.put("caseFaceSmile",weixiaoUrl);
        CaseManager.getInstance().setWeixiao_url(weixiaoUrl);
        String zuoceUrl =  CaseManager.getInstance().getEditBean().getData().getCaseLeftOcclusion();
        CaseManager.getInstance().setZuoce_url(zuoceUrl);
        map_commit.put("caseLeftOcclusion",zuoceUrl);
        String youceUrl =  CaseManager.getInstance().getEditBean().getData().getCaseRightOcclusion();
        CaseManager.getInstance().setYouceyaohe_url(youceUrl);
        map_commit.put("caseRightOcclusion",youceUrl);
        String zhengmiankouneiUrl =  CaseManager.getInstance().getEditBean().getData().getCasePositive();
        CaseManager.getInstance().setZhengmiankounei_url(zhengmiankouneiUrl);
        map_commit.put("casePositive",zhengmiankouneiUrl);
        String shangheUrl =  CaseManager.getInstance().getEditBean().getData().getCaseUpperOcclusion();
        CaseManager.getInstance().setShanghehemian_url(shangheUrl);
        map_commit.put("caseUpperOcclusion",shangheUrl);
        String xiaheUrl =  CaseManager.getInstance().getEditBean().getData().getCaseLowerOcclusion();
        CaseManager.getInstance().setXiahehemian_url(xiaheUrl);
        map_commit.put("caseLowerOcclusion",xiaheUrl);
        String jiushiUrl =  CaseManager.getInstance().getEditBean().getData().getCaseNinetyOcclusion();
        CaseManager.getInstance().setJiushi_url(jiushiUrl);
        map_commit.put("caseNinetyOcclusion",jiushiUrl);

        mianxiangPicList.get(0).setUrl(zhengmianUrl);
        mianxiangPicList.get(1).setUrl(cemianUrl);
        mianxiangPicList.get(2).setUrl(weixiaoUrl);
        picAdapter.setList(mianxiangPicList,1);
        Log.e("DTQ0099", "zhengmian = "+zhengmianUrl);
        Log.e("DTQ0099", "cemian = "+cemianUrl);
        Log.e("DTQ0099", "weixiao = "+weixiaoUrl);


        mouthPicList.get(0).setUrl(zuoceUrl);
        mouthPicList.get(1).setUrl(youceUrl);
        mouthPicList.get(2).setUrl(zhengmiankouneiUrl);
        mouthPicList.get(3).setUrl(shangheUrl);
        mouthPicList.get(4).setUrl(xiaheUrl);
        mouthPicList.get(5).setUrl(jiushiUrl);
        mouthAdapter.setList(mouthPicList,1);

        String fanheUrl =  CaseManager.getInstance().getEditBean().getData().getOcclusionPhoto();
        map_commit.put("occlusionPhoto",fanheUrl);
        String xiaoheUrl =  CaseManager.getInstance().getEditBean().getData().getMandiblePhoto();
        map_commit.put("mandiblePhoto",xiaoheUrl);
        // Each slot is updated only when its URL is non-empty, so an empty value keeps whatever
        // the slot already held.
        if(!TextUtils.isEmpty(fanheUrl)){
            CaseManager.getInstance().setFanhehoutui_qita_url(fanheUrl);
            otherPicList.get(0).setUrl(fanheUrl);
            otherAdapter.setList(otherPicList,1);
        }
        if(!TextUtils.isEmpty(xiaoheUrl)){
            CaseManager.getInstance().setXiahehoutui_qita_url(xiaoheUrl);
            otherPicList.get(1).setUrl(xiaoheUrl);
            otherAdapter.setList(otherPicList,1);
        }

        String videoOneUrl =  CaseManager.getInstance().getEditBean().getData().getCaseVideoOne();
        map_commit.put("caseVideoOne",videoOneUrl);
        String videoTwoUrl =  CaseManager.getInstance().getEditBean().getData().getCaseVideoTwo();
        map_commit.put("CaseVideoTwo",videoTwoUrl);

        String tunyan = CaseManager.getInstance().getEditBean().getData().getCaseVideoOne();
        if(!TextUtils.isEmpty(tunyan)){
            CaseManager.getInstance().setTunyan_video_url(tunyan);
            iv_yulan.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Log.e("DTQ", "videoOne = "+tunyan);
            // setDefaultRequestOptions changes the defaults of this activity's request manager, so
            // later loads through Glide.with(this) also get frame(0) and centerCrop. frame(0)
            // takes the first video frame as the thumbnail.
            Glide.with(CreateMessageActivity.this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(0)
                            .centerCrop()
                    )
                    .load(tunyan)
                    .into(iv_yulan);
            rl_yulan.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the add icon's space, so the layout does not shift
            // when the preview appears.
            iv_add_qita1.setVisibility(View.INVISIBLE);
        }
        String huxi = CaseManager.getInstance().getEditBean().getData().getCaseVideoTwo();
        // Returns early when the second video is empty; code added below this point would be
        // skipped in that case.
        if(TextUtils.isEmpty(huxi)){
            return;
        }
        CaseManager.getInstance().setHuxi_video_url(huxi);
        Glide.with(CreateMessageActivity.this)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(0)
                        .centerCrop()
                )
                .load(huxi)
                .into(iv_yulan_banshen);
        rl_yulan_banshen.setVisibility(View.VISIBLE);
        iv_add_qita2.setVisibility(View.INVISIBLE);
    }

    private void initTopView() {
        // Sizes the spacer view to the status bar height, so content starts below it.
        ViewGroup.LayoutParams lp = viewStatus.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(lp);

        StatusBarUtil.setStatusBarColor2(this, R.color.white);

        // The circled numeral comes from the index. Only indices 0 to 5 have a branch, so a
        // seventh entry in tabs would add no tab.
        for (int i = 0; i < tabs.length; i++) {
            if (i == 0) {
                layout_tab.addTab(layout_tab.newTab().setText("①" + tabs[i]));
            } else if (i == 1) {
                layout_tab.addTab(layout_tab.newTab().setText("②" + tabs[i]));
            } else if (i == 2) {
                layout_tab.addTab(layout_tab.newTab().setText("③" + tabs[i]));
            } else if (i == 3) {
                layout_tab.addTab(layout_tab.newTab().setText("④" + tabs[i]));
            } else if (i == 4) {
                layout_tab.addTab(layout_tab.newTab().setText("⑤" + tabs[i]));
            } else if (i == 5) {
                layout_tab.addTab(layout_tab.newTab().setText("⑥" + tabs[i]));
            }

        }
        layout_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A refused tab reselects clickPosition, which fires this listener again. That
                // second call passes as long as allowPotion has not dropped below clickPosition,
                // and it redraws the previous step.
                if (tab.getPosition() > allowPotion) {
                    // The step number is 1-based: with allowPotion 2 the message asks to finish
                    // step 3.
                    Toast.makeText(CreateMessageActivity.this, "请先完成第" + (allowPotion + 1) + "步", Toast.LENGTH_SHORT).show();
                    layout_tab.getTabAt(clickPosition).select();
                    return;
                } else {
                    clickPosition = tab.getPosition();
                }
                // Positions follow the order of tabs, so reordering tabs means reordering these
                // branches.
                if (tab.getPosition() == 0) {
                    showZiliaoUIAgain();
                } else if (tab.getPosition() == 1) {
                    showLingchuangUIAgain();
                } else if (tab.getPosition() == 2) {
                    showPhotoUIAgain();
                }else if (tab.getPosition() == 3) {
                    showXguangUIAgain();
                } else if (tab.getPosition() == 4) {
                    showYamoUIAgain();
                } else if (tab.getPosition() == 5) {
                    showZhenduanAgain();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
