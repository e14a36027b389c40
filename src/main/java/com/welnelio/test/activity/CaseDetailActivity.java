/*
 * Shows one case as a header of case-level fields plus a switchable list of visit records. Both
 * are read as string maps, so the fetched bean and the preview form go through the same display
 * code. Loading fills baseMap and records, either from CaseManager.getCaseDetail via toMap or, in
 * preview, from the form map. showCase fills the header, builds one title per record and calls
 * showRecord(0). showRecord sets the shared record field, which every section filler, click
 * handler, download and the programme dialog read. Archiving and programme decisions call
 * managers, post refresh events on success, then close the screen.
 */
package com.welnelio.test.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.CaseDetailTitleAdapter;
import com.welnelio.test.bean.CaseDetailBean;
import com.welnelio.test.bean.FanganBean;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.bean.UpdateFuzhenBean;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorHandleManager;
import com.welnelio.test.manager.DownloadManager;
import com.welnelio.test.ui.BingliBottomDialog;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.InputDialog;
import com.welnelio.test.util.FileUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 病例详情：列表带 "caseId" 打开（CaseManager.getCaseDetail）；CreateMessageActivity 带 "yulanType"=1
 * 预览正在填写的病例（CaseManager.getCaseMap()）。初诊和每次复诊各是一条记录，listview_title 切换。
 */
public class CaseDetailActivity extends BaseActivity {
    View viewStatus;
    RelativeLayout rlBack, rl_tunyan, rl_huxi;
    TextView btnFile, tvCaseid, tvName, tvTel, tv_t, tv_beizhu, tvSex, tvAge, tvCsrq, tv_status, tv_s,
            tvDate, tvParentname, tv_jzxm, tv_relationship, tvLinchuang, tvHuanzhezhusu, tvYalieyongji,
            tvYaliejianxi, tvQiantu, tvKaihe, tvQuanyafanhe, tvHouyafanhe, tvShenfugai, tvShenfuhe, tvQita,
            tv_tezheng_qita, tvQieduiqie, tvNoQieduiqie, tvZaoqijiaozhengshiWu, tvZaoqijiaozhengshiYou,
            tvQsbs, tvQuanshenbingshiWu, tvQuanshenbingshiYou, tvGuominshi, tvGuominshiYou,
            tvYachiwaishangshi, tvYachiwaishangshiYou, tvYichuanshi, tvYichuanshiYou, tvZhengchang,
            tvTanxiang, tvTengtong, tvZhangkoushouxian, tvZhangkouqingxie, tvQitaNiexiahe, tv_niexiahe_qita,
            tvKouqiang, tvKouqiangYou, tvYichangtunyan, tvTushe, tvShunchun, tvShunzhi, tvShunjia, tvKouhuxi,
            tvQitaKouqiang, tvQitaInputKouqiang, tvFumuyiyuan, tvZishenyiyuan, tvQtsmChuzhen, tvQitashuoming,
            tv_doctor_name, tv_clinic_name, tv_x_other, tv_ct_no, tv_ct_yes, tv_ct_bendi, tv_zhenduan,
            tv_qiwangmubiao, tv_update_time, tv_zhenliao_status, tv_qj, tv_ce, kousao_shangchuanfangshi,
            tv_peidai_duration, tv_tv_huanzheyicongxing_cha, tv_tv_huanzheyicongxing_yiban,
            tv_tv_huanzheyicongxing_hao, tv_jigongnnegxunlian, tv_duduzui, tv_xiaoyanhe, tv_peihe_wu,
            tv_peihe_qita, tv_peihe_qita_content, tv_fz_mudi_changgui, tv_fz_mudi_pinggu, tv_kouqiang_yes,
            tv_kouqiang_no, tv_yichangtunyan_kouqiang, tv_tushe_kouqiang, tv_shunchun_kouqiang,
            tv_shunzhi_kouqiang, tv_kouhuxi_kouqiang, tv_qita_kouqiang2, tv_kouqiang_qita_content,
            tv_niexiahe_zhengchang, tv_niexiahe_tanxiang, tv_niexiahe_tengtong, tv_niexiahe_zhangkoushouxian,
            tv_niexiahe_zhangkoupianxie, tv_niexiahe_qita2, tv_niexiahe_qita_content,
            tv_jiaozhiqipeidaishuoming_yes, tv_jiaozhiqipeidaishuoming_no, tv_qitasguoming, tv_nocommit,
            tv_title, tv_stl4, tv_download_stl4, tv_stl3, tv_download_stl3, tv_stl2, tv_download_stl2,
            tv_stl1, tv_download_stl1, tv_progress_stl1, tv_qtsm, yamo_name, yamo_tel, yamo_address,
            yamo_type, tv_fangan;
    ImageView ivTouxiang, ivZweixiaozhao, ivZhengmianzhao, ivCemianzhao, ivShanghezhao, ivXiahezhao,
            ivZuocezhao, ivYoucezhao, ivZhengmianweixiaozhao, ivFugai, ivGanhuhoutuiyaohe,
            ivQianshenxiahezhao, ivQuanjing, ivCewei, iv_x_other, iv_tunyan_shipin, iv_play_tunyan,
            iv_huxi_shipin, iv_play_huxi;
    CardView cardview;
    ConstraintLayout layoutInfo, layoutTezheng, layoutQdq, layoutQdq2, layoutNiexiahe, layoutKouqiang,
            layoutLinchuang, layoutOther, layoutZhaopian, layoutX, layout_xphoto, layoutYmks, layout_kousao,
            layout_yamo, lauout_second, lauout_first, layout_kouqiang_no, layout_zd, layout_fangan,
            layout_stl, layout_video, layout_address;
    Button btn_fangan;
    ProgressBar progress_stl1;
    RecyclerView listview_title;

    //与 photoViews 一一对应：面像3张、口内6张、其他2张、X光3张
    private static final String[] PHOTO_KEYS = {"caseFacePositive", "caseFaceSide", "caseFaceSmile",
            "caseLeftOcclusion", "casePositive", "caseRightOcclusion", "caseUpperOcclusion", "caseLowerOcclusion",
            "caseNinetyOcclusion", "occlusionPhoto", "mandiblePhoto", "caseXOne", "caseXTwo", "caseXOther"};
    //上颌、下颌、左侧咬合、右侧咬合
    private static final String[] STL_KEYS = {"maxillaryUrl", "mandibleUrl", "occlusionUrl", "rightOcclusionUrl"};
    /**
     * Filled in onCreate. photoViews[i] shows the URL under PHOTO_KEYS[i], and the STL views pair
     * with STL_KEYS by index; for example, index 1 shows and downloads mandibleUrl through tv_stl2
     * and tv_download_stl2.
     */
    private ImageView[] photoViews;
    private TextView[] stlViews;
    private TextView[] downloadViews;

    /**
     * True when opened to preview a form that has not been saved. In that mode the archive button
     * and the whole programme section are hidden.
     */
    private boolean isYulan;
    /**
     * Case-level fields keyed by API name. In preview this is the same map object as records[0].
     */
    private Map<String, String> baseMap = new HashMap<>();
    /**
     * Visit records in display order: index 0 is the initial visit, then each follow-up. Title
     * positions in listview_title match these indexes.
     */
    private List<Map<String, String>> records = new ArrayList<>();
    /**
     * The record currently shown, replaced by showRecord; every section filler and click handler
     * reads from it.
     */
    private Map<String, String> record = new HashMap<>();
    private CaseDetailTitleAdapter titleAdapter;
    private CommonCustomDialog customDialog;
    /**
     * Kept as a field so that handleCase can dismiss it after a successful decision.
     */
    private BingliBottomDialog bingliBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);
        initTopView();

        // The order must match PHOTO_KEYS: index 0 caseFacePositive goes to ivZhengmianzhao and
        // index 13 caseXOther to iv_x_other. A mismatch would show and enlarge the wrong photo.
        photoViews = new ImageView[]{ivZhengmianzhao, ivCemianzhao, ivZhengmianweixiaozhao, ivZuocezhao, ivZweixiaozhao,
                ivYoucezhao, ivShanghezhao, ivXiahezhao, ivFugai, ivGanhuhoutuiyaohe, ivQianshenxiahezhao,
                ivQuanjing, ivCewei, iv_x_other};
        stlViews = new TextView[]{tv_stl1, tv_stl2, tv_stl3, tv_stl4};
        downloadViews = new TextView[]{tv_download_stl1, tv_download_stl2, tv_download_stl3, tv_download_stl4};
        // index is a final copy of i, so each listener downloads its own STL row.
        for (int i = 0; i < downloadViews.length; i++) {
            final int index = i;
            downloadViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadStl(index);
                }
            });
        }

        titleAdapter = new CaseDetailTitleAdapter(listview_title);
        listview_title.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listview_title.setAdapter(titleAdapter);
        // Tapping title n switches the display to records[n].
        titleAdapter.setItemListener(new CaseDetailTitleAdapter.onRecyclerItemClickerListener() {
            @Override
            public void onRecyclerItemClick(View view, Object data, int position) {
                showRecord(position);
            }
        });

        // A missing yulanType or any value other than 1 opens the saved case by its id.
        isYulan = getIntent().getIntExtra("yulanType", 0) == 1;
        if (isYulan) {
            //预览：基本信息和初诊内容都在表单的 map 里
            tv_title.setText("病例预览");
            btnFile.setVisibility(View.GONE);
            // The form map supplies both the header fields and the single initial record, so this
            // branch makes no detail request.
            baseMap = CaseManager.getInstance().getCaseMap();
            records.add(baseMap);
            showCase();
        } else {
            // The screen stays empty until the success callback calls showCase.
            getCaseDetail(getIntent().getStringExtra("caseId"));
        }
    }

    private void initTopView() {
        // Sizes the placeholder view to the status bar height so the screen's own title bar starts
        // below the status bar.
        ViewGroup.LayoutParams lp = viewStatus.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(lp);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }

    private void getCaseDetail(String caseId) {
        CaseManager.getInstance().getCaseDetail(caseId, new CaseManager.CaseDetailCallback() {
            @Override
            public void success(CaseDetailBean bean) {
                // The callback may arrive off the main thread, so the maps are rebuilt and the
                // views filled inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CaseDetailBean.DataDTO data = bean.getData();
                        baseMap = toMap(data.getCaseBaseInfo());
                        // Records are cleared before refilling so that a repeated load does not
                        // append duplicates.
                        records.clear();
                        records.add(toMap(data.getCaseInitialInfo()));
                        // When there are no follow-ups this may be null; then only the initial
                        // record is listed.
                        if (data.getCaseFollowInfo() != null) {
                            for (CaseDetailBean.DataDTO.CaseFollowInfoDTO follow : data.getCaseFollowInfo()) {
                                records.add(toMap(follow));
                            }
                        }
                        showCase();
                    }
                });
            }

            @Override
            public void fail(String msg) {
                toast(msg);
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * bean 的字段名即接口的 key，转成 key→文字，与预览用的表单 map 一样读取
     */
    private Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        if (bean != null) {
            for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    map.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return map;
    }

    private void showCase() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_touxiang)
                .fallback(R.mipmap.default_touxiang)
                .error(R.mipmap.default_touxiang);
        // Loading, missing and failed avatars all show the default image.
        Glide.with(this).load(val(baseMap, "headUrl")).apply(options).into(ivTouxiang);
        tvName.setText(val(baseMap, "caseName"));
        tvCaseid.setText("病例号：" + val(baseMap, "caseId"));
        String gender = val(baseMap, "caseGender");
        // Gender code "1" shows male and "2" female; any other value leaves the field blank.
        tvSex.setText("1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "");
        String age = val(baseMap, "caseAge");
        // The unit is appended only when an age exists, so an empty age shows nothing rather than
        // a bare unit.
        tvAge.setText(TextUtils.isEmpty(age) ? "" : age + "岁");
        tvCsrq.setText(val(baseMap, "caseBirth"));
        // row hides the label together with the value, so a missing phone removes the whole line.
        row(tv_t, tvTel, val(baseMap, "casePhone"));
        row(tv_jzxm, tvParentname, val(baseMap, "caseParentName"));
        tv_relationship.setText(val(baseMap, "caseRelationship"));
        tv_doctor_name.setText(val(baseMap, "doctorName"));
        tv_clinic_name.setText(val(baseMap, "clinicName"));
        row(tv_s, tv_status, val(baseMap, "latestStatusName"));
        tvDate.setText(val(baseMap, "caseCreateTime"));
        text(tv_beizhu, val(baseMap, "remarks"));

        // One title per record, so title position n maps to records[n]. For example, three records
        // give 初诊 plus two follow-up titles, each suffixed with its treatmentStatus.
        List<String> titles = new ArrayList<>();
        titles.add("初诊");
        for (int i = 1; i < records.size(); i++) {
            titles.add("复诊" + val(records.get(i), "treatmentStatus"));
        }
        titleAdapter.setData(titles);
        // After every load the display starts on the initial visit.
        showRecord(0);
    }

    /**
     * position 0 是初诊，其后是各次复诊
     */
    private void showRecord(int position) {
        // The adapter's selection is updated here, so the highlighted title matches the record
        // shown.
        titleAdapter.setSelectPosition(position);
        titleAdapter.notifyDataSetChanged();
        record = records.get(position);
        // Only the initial visit shows the initial-visit block and the diagnosis area; follow-ups
        // show their own block instead.
        boolean first = position == 0;
        tvLinchuang.setText(first ? "初诊临床信息" : "复诊临床信息");
        lauout_first.setVisibility(first ? View.VISIBLE : View.GONE);
        lauout_second.setVisibility(first ? View.GONE : View.VISIBLE);
        layout_zd.setVisibility(first ? View.VISIBLE : View.GONE);
        tv_zhenliao_status.setText(first ? "初诊" : "复诊" + val(record, "treatmentStatus"));
        text(tv_update_time, val(record, "submitTime"));
        if (first) {
            showChuzhen();
        } else {
            showFuzhen();
        }
        // Photos, scan data, diagnosis and goal are read from every record, whether initial or
        // follow-up.
        showPhotos();
        showKousao();
        text(tv_zhenduan, val(record, "diagnosis"));
        text(tv_qiwangmubiao, val(record, "expectedGoal"));

        // programmeStatus "1" or "2" counts as issued; any other value, including empty, shows
        // tv_nocommit instead of the programme label and button.
        String status = val(record, "programmeStatus");
        boolean hasFangan = "1".equals(status) || "2".equals(status);
        // In preview the programme section is hidden whatever the status.
        layout_fangan.setVisibility(isYulan ? View.GONE : View.VISIBLE);
        tv_fangan.setVisibility(hasFangan ? View.VISIBLE : View.GONE);
        btn_fangan.setVisibility(hasFangan ? View.VISIBLE : View.GONE);
        tv_nocommit.setVisibility(hasFangan ? View.GONE : View.VISIBLE);
        // Set even when hidden. Status "1" picks the with-report label and every other value the
        // no-report label.
        tv_fangan.setText("1".equals(status) ? "已出(有报告)" : "已出(无报告)");
    }

    private void showChuzhen() {
        text(tvHuanzhezhusu, val(record, "caseComplaint"));
        //特征是编号 0-8，与表单按钮顺序一致
        List<String> features = Arrays.asList(val(record, "caseFeatures").split(","));
        TextView[] tezheng = {tvYalieyongji, tvYaliejianxi, tvQiantu, tvKaihe, tvQuanyafanhe, tvHouyafanhe,
                tvShenfugai, tvShenfuhe, tvQita};
        for (int i = 0; i < tezheng.length; i++) {
            tezheng[i].setSelected(features.contains(String.valueOf(i)));
        }
        other(tv_tezheng_qita, val(record, "caseFeaturesOther"));
        //选了前牙反合才有切对切
        layoutQdq.setVisibility(features.contains("4") ? View.VISIBLE : View.GONE);
        // A yes/no pair: any value other than the two labels leaves both unselected.
        tvQieduiqie.setSelected("是".equals(val(record, "caseTangent")));
        tvNoQieduiqie.setSelected("否".equals(val(record, "caseTangent")));

        history(val(record, "caseEarlyCorrection"), tvZaoqijiaozhengshiWu, tvZaoqijiaozhengshiYou);
        history(val(record, "caseMedicalHistory"), tvQuanshenbingshiWu, tvQuanshenbingshiYou);
        history(val(record, "caseAllergyHistory"), tvGuominshi, tvGuominshiYou);
        history(val(record, "caseTooths"), tvYachiwaishangshi, tvYachiwaishangshiYou);
        history(val(record, "caseInheritance"), tvYichuanshi, tvYichuanshiYou);

        pick(val(record, "caseTemporomandibular"), tvZhengchang, tvTanxiang, tvTengtong, tvZhangkoushouxian,
                tvZhangkouqingxie, tvQitaNiexiahe);
        other(tv_niexiahe_qita, val(record, "caseTemporomandibularOther"));

        String badHabits = val(record, "caseBadHabits");
        // Any non-empty value other than 无 counts as having habits and reveals the habit detail
        // layout. The same string is then matched option by option.
        boolean hasHabits = !TextUtils.isEmpty(badHabits) && !"无".equals(badHabits);
        tvKouqiang.setSelected("无".equals(badHabits));
        tvKouqiangYou.setSelected(hasHabits);
        layoutKouqiang.setVisibility(hasHabits ? View.VISIBLE : View.GONE);
        pick(badHabits, tvYichangtunyan, tvTushe, tvShunchun, tvShunzhi, tvShunjia, tvKouhuxi, tvQitaKouqiang);
        other(tvQitaInputKouqiang, val(record, "caseBadHabitsOther"));

        pick(val(record, "caseMotivation"), tvZishenyiyuan, tvFumuyiyuan);
        text(tvQitashuoming, val(record, "caseExplain"));
    }

    private void showFuzhen() {
        text(tv_peidai_duration, val(record, "caseWearingTime"));
        pick(val(record, "caseCompliance"), tv_tv_huanzheyicongxing_hao, tv_tv_huanzheyicongxing_yiban,
                tv_tv_huanzheyicongxing_cha);
        pick(val(record, "cooperateMethods"), tv_jigongnnegxunlian, tv_duduzui, tv_xiaoyanhe, tv_peihe_wu,
                tv_peihe_qita);
        other(tv_peihe_qita_content, val(record, "cooperateMethodsOther"));
        pick(val(record, "purposeFurtherConsultation"), tv_fz_mudi_changgui, tv_fz_mudi_pinggu);

        //badHabits 有/无，badHabitsNo 是具体习惯
        String badHabits = val(record, "badHabits");
        boolean hasHabits = !TextUtils.isEmpty(badHabits) && !"无".equals(badHabits);
        tv_kouqiang_no.setSelected("无".equals(badHabits));
        tv_kouqiang_yes.setSelected(hasHabits);
        layout_kouqiang_no.setVisibility(hasHabits ? View.VISIBLE : View.GONE);
        // Both strings are joined, so options named in either one are selected. For example, "有"
        // and "吐舌,口呼吸" become [有, 吐舌, 口呼吸], which selects the options whose text is 吐舌 or 口呼吸.
        pick(badHabits + "," + val(record, "badHabitsNo"), tv_yichangtunyan_kouqiang, tv_tushe_kouqiang,
                tv_shunchun_kouqiang, tv_shunzhi_kouqiang, tv_kouhuxi_kouqiang, tv_qita_kouqiang2);
        other(tv_kouqiang_qita_content, val(record, "badHabitsNoOther"));

        pick(val(record, "jointExamination"), tv_niexiahe_zhengchang, tv_niexiahe_tanxiang, tv_niexiahe_tengtong,
                tv_niexiahe_zhangkoushouxian, tv_niexiahe_zhangkoupianxie, tv_niexiahe_qita2);
        other(tv_niexiahe_qita_content, val(record, "jointExaminationOther"));
        history(val(record, "situationDescription"), tv_jiaozhiqipeidaishuoming_no, tv_jiaozhiqipeidaishuoming_yes);
        text(tv_qitasguoming, val(record, "otherDescription"));
    }

    private void showPhotos() {
        // Missing or failing photos show the default picture.
        RequestOptions options = new RequestOptions().error(R.mipmap.defaultpic).fallback(R.mipmap.defaultpic);
        for (int i = 0; i < photoViews.length; i++) {
            Glide.with(this).load(val(record, PHOTO_KEYS[i])).apply(options).into(photoViews[i]);
        }
        // The extra-photo group appears when either of its two photos exists.
        boolean hasOther = !TextUtils.isEmpty(val(record, "occlusionPhoto")) || !TextUtils.isEmpty(val(record, "mandiblePhoto"));
        layoutOther.setVisibility(hasOther ? View.VISIBLE : View.GONE);
        int xOther = TextUtils.isEmpty(val(record, "caseXOther")) ? View.GONE : View.VISIBLE;
        iv_x_other.setVisibility(xOther);
        tv_x_other.setVisibility(xOther);

        //isCt："否"、"是"(邮箱发送)，其余为上传的 CT 压缩包地址
        String ct = val(record, "isCt");
        tv_ct_no.setSelected("否".equals(ct));
        tv_ct_yes.setSelected("是".equals(ct));
        // Any other non-empty value is taken as an uploaded archive URL and selects the local
        // option.
        tv_ct_bendi.setSelected(!TextUtils.isEmpty(ct) && !"否".equals(ct) && !"是".equals(ct));

        String tunyan = val(record, "caseVideoOne");
        String huxi = val(record, "caseVideoTwo");
        // The video block hides when both videos are empty. Each tile uses INVISIBLE rather than
        // GONE, so the other tile keeps its position.
        layout_video.setVisibility(TextUtils.isEmpty(tunyan) && TextUtils.isEmpty(huxi) ? View.GONE : View.VISIBLE);
        rl_tunyan.setVisibility(TextUtils.isEmpty(tunyan) ? View.INVISIBLE : View.VISIBLE);
        rl_huxi.setVisibility(TextUtils.isEmpty(huxi) ? View.INVISIBLE : View.VISIBLE);
        // frame(0) asks Glide for the frame at time zero to use as a thumbnail.
        Glide.with(this).load(tunyan).apply(new RequestOptions().frame(0)).into(iv_tunyan_shipin);
        Glide.with(this).load(huxi).apply(new RequestOptions().frame(0)).into(iv_huxi_shipin);
    }

    private void showKousao() {
        //dataType 1 口扫（oralType 1 本地上传 / 2 邮箱发送），2 牙模（mailType 1 邮寄）
        String dataType = val(record, "dataType");
        String oralType = val(record, "oralType");
        String mailType = val(record, "mailType");
        // The whole scan/model section hides when dataType is empty; "1" shows the scan part and
        // "2" the model part.
        layoutYmks.setVisibility(TextUtils.isEmpty(dataType) ? View.GONE : View.VISIBLE);
        layout_kousao.setVisibility("1".equals(dataType) ? View.VISIBLE : View.GONE);
        layout_yamo.setVisibility("2".equals(dataType) ? View.VISIBLE : View.GONE);
        kousao_shangchuanfangshi.setText("1".equals(oralType) ? "本地上传" : "2".equals(oralType) ? "邮箱发送" : "");
        // STL rows appear only for local upload, and within that only when each row's URL exists.
        layout_stl.setVisibility("1".equals(oralType) ? View.VISIBLE : View.GONE);
        for (int i = 0; i < STL_KEYS.length; i++) {
            int visible = TextUtils.isEmpty(val(record, STL_KEYS[i])) ? View.GONE : View.VISIBLE;
            stlViews[i].setVisibility(visible);
            downloadViews[i].setVisibility(visible);
            // The label is reset on every record switch so an earlier 已下载 mark does not carry
            // over.
            downloadViews[i].setText("下载");
        }
        // One progress bar and label serve all four downloads; they stay hidden until a download
        // starts.
        progress_stl1.setVisibility(View.GONE);
        tv_progress_stl1.setVisibility(View.GONE);

        yamo_type.setText("1".equals(mailType) ? "邮寄" : "2".equals(mailType) ? "不邮寄" : "");
        // The mailing address is shown only when dataType is "2" and mailType is "1".
        layout_address.setVisibility("2".equals(dataType) && "1".equals(mailType) ? View.VISIBLE : View.GONE);
        yamo_name.setText(val(record, "sendName"));
        yamo_tel.setText(val(record, "sendPhone"));
        // Parts are joined without separators; a missing part contributes "" through val.
        yamo_address.setText(val(record, "sendProvinceName") + val(record, "sendCityName")
                + val(record, "sendAreaName") + val(record, "sendAddress"));
    }

    /**
     * Known ids are handled directly. Any other view is compared against photoViews and, on a
     * match, opens the photo at the same PHOTO_KEYS index.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_file:
                // Archiving runs only after the user confirms.
                showDialog("确定归档吗", new Runnable() {
                    @Override
                    public void run() {
                        caseFile();
                    }
                });
                break;
            case R.id.btn_fangan:
                showFangan();
                break;
            case R.id.rl_tunyan:
                playVideo(val(record, "caseVideoOne"));
                break;
            case R.id.rl_huxi:
                playVideo(val(record, "caseVideoTwo"));
                break;
            default:
                for (int i = 0; i < photoViews.length; i++) {
                    if (view == photoViews[i]) {
                        showBigPhoto(val(record, PHOTO_KEYS[i]));
                    }
                }
                break;
        }
    }

    /**
     * 大图：全屏显示，点一下关闭
     */
    private void showBigPhoto(String url) {
        // With no photo in this slot there is nothing to enlarge.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A full-screen dialog whose only content is the image; tapping the image closes it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Glide.with(this).load(url).into(imageView);
        dialog.show();
    }

    private void playVideo(String url) {
        // An empty URL means there is no video in this slot.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }

    private void downloadStl(final int index) {
        String url = val(record, STL_KEYS[index]);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Files are saved in an stl folder under the app-specific external files directory.
        final String dir = getExternalFilesDir(null) + File.separator + "stl";
        FileUtil.makeDir(dir);
        // The file name is the last path segment, for example .../scan/upper.stl gives upper.stl.
        // A URL without "/" gives the whole string, because lastIndexOf returns -1.
        final String name = url.substring(url.lastIndexOf("/") + 1);
        // The progress display is reset before starting so a previous download's value is not
        // shown.
        progress_stl1.setProgress(0);
        progress_stl1.setVisibility(View.VISIBLE);
        tv_progress_stl1.setText("0%");
        tv_progress_stl1.setVisibility(View.VISIBLE);
        DownloadManager.getInstance().downloadFile(name, url, dir, new DownloadManager.DownloadCallbak() {
            @Override
            public void onDownloading(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress_stl1.setProgress(progress);
                        tv_progress_stl1.setText(progress + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress_stl1.setProgress(100);
                        tv_progress_stl1.setText("100%");
                        // Only the tapped row is marked, using the captured index.
                        downloadViews[index].setText("已下载");
                        Toast.makeText(CaseDetailActivity.this, "已保存到 " + dir + File.separator + name, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the shared progress display is hidden again; the row keeps
                        // its 下载 label, so the download can be started again.
                        progress_stl1.setVisibility(View.GONE);
                        tv_progress_stl1.setVisibility(View.GONE);
                        Toast.makeText(CaseDetailActivity.this, "下载失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Archives the case by its caseId. On success it posts two refresh events for other screens,
     * then closes this one.
     */
    private void caseFile() {
        CaseManager.getInstance().caseFile(val(baseMap, "caseId"), new CaseManager.CaseFileCallBack() {
            @Override
            public void success(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpdateFuzhenBean());
                        EventBus.getDefault().post(new UpdateDoctorPageBean());
                        Toast.makeText(CaseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void fail(String msg) {
                toast(msg);
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * 方案弹窗：当前记录的方案；只有待确认（latestStatus 3）的最新一条记录可以通过、驳回、放弃
     */
    private void showFangan() {
        FanganBean fanganBean = new FanganBean();
        fanganBean.setStatus(val(record, "programmeStatus"));
        fanganBean.setIsNeed(val(record, "isAppliance"));
        // True only when the case's latest status is "3" and this record's caseInfoId equals the
        // case-level one. Viewing a record with another caseInfoId gives false.
        fanganBean.setDaichuli("3".equals(val(baseMap, "latestStatus"))
                && val(record, "caseInfoId").equals(val(baseMap, "caseInfoId")));
        //null 时弹窗显示"无"
        fanganBean.setBeizhu(String.valueOf(record.get("programmeRemarks")));
        fanganBean.setName(val(record, "programmeName"));
        fanganBean.setIsSendName(val(record, "isSendName"));
        fanganBean.setCount(val(record, "programmeNumber"));
        fanganBean.setType(val(record, "applianceNameOne"));
        fanganBean.setType2(val(record, "applianceOtherNameOne"));
        // Captured for the download and preview callbacks; both refuse an empty URL with a
        // message.
        final String url = val(record, "programmeUrl");

        // A new dialog is built on each click; the field keeps the latest one so handleCase can
        // dismiss it.
        bingliBottomDialog = new BingliBottomDialog(this, R.style.BottomFullDialog);
        bingliBottomDialog.setFanganBean(fanganBean, new BingliBottomDialog.ClickButtonCallback() {
            @Override
            public void clickDownload() {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(CaseDetailActivity.this, "数据异常,请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }

            @Override
            public void clickYulan() {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(CaseDetailActivity.this, "数据异常,请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(CaseDetailActivity.this, YuLanFanganActivity.class);
                intent.putExtra("fanganUrl", url);
                startActivity(intent);
            }

            @Override
            public void clickSure() {
                // Approval is sent only after confirmation.
                showDialog("确定通过吗", new Runnable() {
                    @Override
                    public void run() {
                        handleCase("1", null);
                    }
                });
            }

            @Override
            public void clickBohui() {
                InputDialog inputDialog = new InputDialog(CaseDetailActivity.this);
                inputDialog.setMessage("驳回");
                // The entered text becomes the rejection remarks, sent with type "0".
                inputDialog.setDismmisListener(new InputDialog.DismissListener() {
                    @Override
                    public void setDismiss(String info) {
                        handleCase("0", info);
                    }
                });
                inputDialog.show();
            }

            @Override
            public void clickFangqi() {
                showDialog("确定放弃治疗吗", new Runnable() {
                    @Override
                    public void run() {
                        handleCase("2", null);
                    }
                });
            }
        });
        bingliBottomDialog.show();
    }

    private void showDialog(String msg, final Runnable sure) {
        // The lambdas read customDialog at click time, after create() has assigned it.
        customDialog = new CommonCustomDialog.Builder(this)
                .setTitle(msg)
                .setNegativeButton("取消", (dialog, which) -> customDialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    customDialog.dismiss();
                    sure.run();
                })
                .create();
        // Touching outside the dialog does not close it.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * type：0驳回、1通过、2放弃
     */
    private void handleCase(String type, String remarks) {
        Map<String, String> map = new HashMap<>();
        // caseId comes from the header and caseInfoId from the record shown, so the decision
        // applies to that record.
        map.put("caseId", val(baseMap, "caseId"));
        map.put("caseInfoId", val(record, "caseInfoId"));
        // null for approval and abandonment; only rejection supplies text.
        map.put("remarks", remarks);
        map.put("type", type);
        DoctorHandleManager.getInstance().confirmCase(map, new DoctorHandleManager.ConfirmCaseCallback() {
            @Override
            public void success(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpdateFuzhenBean());
                        EventBus.getDefault().post(new UpdateDoctorPageBean());
                        Toast.makeText(CaseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // bingliBottomDialog is set here, since handleCase is reached only from
                        // that dialog's buttons.
                        bingliBottomDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void fail(String msg) {
                toast(msg);
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * Posts to the main thread so that manager callbacks on any thread can call it.
     */
    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CaseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toLogin(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CaseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(CaseDetailActivity.this, LoginActivity2.class);
                // Clearing the task makes login the only activity, so back cannot return to
                // screens from the expired session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Missing keys and null values both read as "", so callers' split and equals calls never
     * receive null.
     */
    private static String val(Map<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    /**
     * An empty value is displayed as 无 rather than a blank field.
     */
    private static void text(TextView tv, String value) {
        tv.setText(TextUtils.isEmpty(value) ? "无" : value);
    }

    //"其他"等补充内容：有才显示
    private static void other(TextView tv, String value) {
        tv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        tv.setText(value);
    }

    /**
     * Hides the label and the value together when the value is empty; the text is set either way.
     */
    private static void row(TextView label, TextView tv, String value) {
        label.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        tv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        tv.setText(value);
    }

    //病史类：值为"无"或填写的内容
    private static void history(String value, TextView no, TextView yes) {
        // For example, "无" selects the no option; "青霉素" selects yes and shows 有：青霉素; "" selects
        // neither, and yes shows 有.
        boolean has = !TextUtils.isEmpty(value) && !"无".equals(value);
        no.setSelected("无".equals(value));
        yes.setSelected(has);
        yes.setText(has ? "有：" + value : "有");
    }

    //多选：值是逗号连接的选项文字，与选项 TextView 的文字相同者选中
    private static void pick(String value, TextView... options) {
        // Each comma-separated item must equal an option's current text exactly. For example,
        // "A,B" selects options whose text is A or B, but "A, B" would not select B because of the
        // space.
        List<String> list = Arrays.asList(value.split(","));
        for (TextView tv : options) {
            tv.setSelected(list.contains(tv.getText().toString()));
        }
    }
}
