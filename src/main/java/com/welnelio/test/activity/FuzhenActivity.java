/*
 * Runs a four-page follow-up form for one case. Each page is inflated once into pages[] and
 * swapped into fuzhenContainer by the tabs or by the previous/next buttons. Every value lives in
 * fuzhenCaseMap, the same map that is registered with CaseManager in onCreate and handed to
 * saveFuzhenData and submitFuzhenData. loadData fetches saved data and fill() copies it into the
 * map and the views. Picked photos, videos and files pass through onActivityResult to upload(),
 * which runs on a worker thread and stores the returned URL through putValue. save() sends
 * whatever has been collected, while submit() first requires checks() and a confirmation, and both
 * end in done().
 */
package com.welnelio.test.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.adapter.XAdapter;
import com.welnelio.test.bean.DefaultAddressBean;
import com.welnelio.test.bean.FuzhenBean;
import com.welnelio.test.bean.HandSecondBean;
import com.welnelio.test.bean.MyAddressBean;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.bean.UpdateFuzhenBean;
import com.welnelio.test.datepicker.Interface.OnCityItemClickListener;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.datepicker.style.cityjd.JDCityConfig;
import com.welnelio.test.datepicker.style.cityjd.JDCityPicker;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorHandleManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.ContentUriUtil;
import com.welnelio.test.util.PhoneUtils;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;
import net.arvin.selector.data.Media;
import net.arvin.selector.data.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 复诊：fuzhenCaseId 新建一次复诊（followInfo 取未完成的复诊），editCaseId + editcaseType "second"
 * 编辑被退回的复诊（caseEdit）。四页：复诊信息、照片、X光、口扫/牙模；保存 saveFollow，提交 submitFollow。
 * 表单的值按 FuzhenBean.follow 的键名存在 CaseManager 的 fuzhenCaseMap 里。
 */
public class FuzhenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spacer at the top whose height initTopView sets to the status bar height.
     */
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Holds exactly one page at a time. showPage removes whatever is attached and adds
     * pages[position].
     */
    @BindView(R.id.fuzhen_container)
    FrameLayout fuzhenContainer;
    /**
     * Shows the case number, and tapping it copies caseId to the clipboard.
     */
    @BindView(R.id.tv_binglihao)
    TextView tv_binglihao;
    /**
     * One tab per entry of tabs, in order. Selecting a tab calls showPage with that tab's index.
     */
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;

    // Keys of FuzhenBean.follow / HandSecondBean.caseFollowInfo that this form loads and sends.
    private static final String[] KEYS = {"caseId", "caseInfoId", "purposeFurtherConsultation", "caseWearingTime",
            "caseCompliance", "cooperateMethods", "cooperateMethodsOther", "badHabits", "badHabitsNo", "badHabitsNoOther",
            "jointExamination", "jointExaminationOther", "situationDescription", "otherDescription",
            "caseFacePositive", "caseFaceSide", "caseFaceSmile", "caseLeftOcclusion", "casePositive", "caseRightOcclusion",
            "caseUpperOcclusion", "caseLowerOcclusion", "caseNinetyOcclusion", "occlusionPhoto", "mandiblePhoto",
            "caseVideoOne", "caseVideoTwo", "caseXOne", "caseXTwo", "caseXOther", "isCt", "dataType", "oralType",
            "maxillaryUrl", "mandibleUrl", "occlusionUrl", "rightOcclusionUrl", "mailType", "sendName", "sendPhone",
            "sendProvince", "sendProvinceName", "sendCity", "sendCityName", "sendArea", "sendAreaName", "sendAddress"};
    /**
     * Keys in face-grid order. The tapped position indexes this array, so position 1 uploads under
     * caseFaceSide; it must stay aligned with the placeholder ids passed to initMouthGrid.
     */
    private static final String[] FACE = {"caseFacePositive", "caseFaceSide", "caseFaceSmile"};
    /**
     * Six intraoral keys in the mouth grid's cell order, aligned one-to-one with its six
     * placeholder images.
     */
    private static final String[] MOUTH = {"caseLeftOcclusion", "casePositive", "caseRightOcclusion",
            "caseUpperOcclusion", "caseLowerOcclusion", "caseNinetyOcclusion"};
    /**
     * Keys for the two cells of the other-photos grid, by position.
     */
    private static final String[] OTHER = {"occlusionPhoto", "mandiblePhoto"};
    /**
     * Keys for the two cells of the X-ray grid. caseXOther is not in this grid; it is picked
     * through rl_quanjing2 and previewed in iv_qita.
     */
    private static final String[] X = {"caseXOne", "caseXTwo"};
    // Scan files by request code 200..203.
    private static final String[] SCAN = {"maxillaryUrl", "mandibleUrl", "occlusionUrl", "rightOcclusionUrl"};
    // Required uploads with the case form's messages, and the page that holds them.
    private static final String[][] REQUIRED = {{"caseFacePositive", "请上传正面照"}, {"caseFaceSide", "请上传侧面照"},
            {"caseFaceSmile", "请上传微笑照"}, {"caseLeftOcclusion", "请上传左侧咬合照"}, {"casePositive", "请上传口内正面照"},
            {"caseRightOcclusion", "请上传右侧咬合照"}, {"caseUpperOcclusion", "请上传上颌\ud870\udf17面照"},
            {"caseLowerOcclusion", "请上传下颌\ud870\udf17面照"}, {"caseNinetyOcclusion", "请上传90度覆盖照"},
            {"caseXOne", "请上传X光全景照"}, {"caseXTwo", "请上传X光侧位照"}};
    /**
     * Address copied to the clipboard by the X-ray page's copy row and by the scan page's mail
     * option.
     */
    private static final String MAIL = "plan@mail.example";

    /**
     * The tab order fixes the page indexes 0 to 3, which showPage, page() and fail() all use.
     */
    private String[] tabs = {"复诊信息", "上传照片", "上传X光", "口扫/牙模"};
    /**
     * Filled by page() during the init* calls. showPage reads it, so every page must be built
     * before the first showPage(0).
     */
    private View[] pages = new View[4];

    /**
     * The edited case id if one was given, else the new follow-up's id. It is shown, copied,
     * seeded into the map and sent with every upload.
     */
    private String caseId;
    /**
     * The value "second" selects the edit loader in loadData and upload classification "1".
     */
    private String editcaseType;
    /**
     * Only fill() changes it, so an upload started before loadData returns is sent with "1".
     */
    private String treatmentStatus = "1";//上传文件所属的复诊次数，读到复诊数据后以其为准
    /**
     * Single store for every form value, keyed by the names in KEYS. Views are copied into it by
     * collect(), and uploads write into it directly through putValue.
     */
    private Map<String, String> fuzhenCaseMap = new HashMap<>();

    /**
     * Loading dialog shared by uploads, save and submit. It is dismissed by the upload callback,
     * done, showToast and toLogin.
     */
    private SimpleDialog simpleDialog;
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it.
     */
    private CommonCustomDialog customDialog;
    /**
     * Created on first use and reused. showCityPicker re-initialises it and sets a fresh config
     * and listener on every call.
     */
    private JDCityPicker cityPicker;

    /**
     * Option groups. The text of each selected TextView child is the value stored for that group.
     */
    private ViewGroup group_mudi, group_yicong, group_peihe, group_buliang_youwu, group_buliang, group_guanjie, group_qingkuang;
    private EditText edit_peidai, edit_peihe_qita, edit_buliang_qita, edit_guanjie_qita, edit_qingkuang, edit_qita_shuoming;

    /**
     * faceAdapter is assigned a MianXiangAdapter, so that type must be a MouthAdapter.
     */
    private MouthAdapter faceAdapter, mouthAdapter;
    /**
     * xAdapter is assigned an XAdapter, so that type must be an OtherAdapter.
     */
    private OtherAdapter otherAdapter, xAdapter;
    /**
     * Set together with pickPic and pickAdapter in pickImage and read when request 1001 returns. A
     * second pick before the result arrives replaces all three.
     */
    private String pickKey;//正在选图的键
    /**
     * Null when the pick is for caseXOther, which sends the preview to iv_qita instead of a grid
     * cell.
     */
    private Pic pickPic;
    private RecyclerView.Adapter pickAdapter;

    private View rl_yulan, rl_yulan_banshen, iv_add_qita1, iv_add_qita2, layout_commitct, layout_commitct_yes;
    private ImageView iv_yulan, iv_yulan_banshen, iv_qita;
    private TextView btn_cancel, btn_commit, btn_commit_file;
    /**
     * Set by the upload callback for key isCt, or by fill when the stored isCt is neither 是 nor 否.
     * collect() sends it only while btn_commit_file is selected.
     */
    private String ctUrl;//本地上传的CT压缩包

    private View layout_kousao, tv_kousaomail, layout_copy_kousao, layout_youji, iv_select_kousao, iv_select_yamo, btn_youji;
    private TextView tv_bendi, tv_youxiang, tv_shoujianaddress, edit_sheng, edit_shi, edit_qu;
    /**
     * Index i matches SCAN[i] and request code 200 + i, so a file picked with code 202 labels
     * fileViews[2].
     */
    private TextView[] fileViews = new TextView[4];
    private EditText editname_yamo, edit_tel_yamo, edit_detail;
    private String dataType;//"1" 口扫，"2" 牙模
    private String subType;//口扫时为 oralType（"1" 本地，"2" 邮箱），牙模时 "1" 表示邮寄
    /**
     * Region codes set by the city picker, the address book result or fill. collect() sends them
     * alongside the displayed names.
     */
    private String provinceCode, cityCode, areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuzhen);
        ButterKnife.bind(this);
        // editCaseId takes precedence; fuzhenCaseId is read only when editCaseId is empty or
        // absent.
        String editCaseId = getIntent().getStringExtra("editCaseId");
        editcaseType = getIntent().getStringExtra("editcaseType");
        caseId = TextUtils.isEmpty(editCaseId) ? getIntent().getStringExtra("fuzhenCaseId") : editCaseId;

        // Clears CaseManager's follow-up state before registering this map with it. caseId is
        // seeded so that save and submit carry it even if loadData never fills anything.
        CaseManager.getInstance().resetFuzhenData();
        CaseManager.getInstance().setFuzhenCaseMap(fuzhenCaseMap);
        fuzhenCaseMap.put("caseId", caseId);
        // Optional. If given it goes into the map, and a successful save overwrites it with the id
        // the server returns.
        String caseInfoId = getIntent().getStringExtra("caseInfoId");
        if (!TextUtils.isEmpty(caseInfoId)) {
            fuzhenCaseMap.put("caseInfoId", caseInfoId);
        }

        simpleDialog = new SimpleDialog(this, R.style.loading_dialog);
        tv_binglihao.setText("病例号：" + caseId);
        tv_binglihao.setOnClickListener(this);
        // Registers a loader that draws each image URI into its ImageView with Glide, for the
        // selector opened in pickImage.
        SelectorHelper.init((imageView, imageUri) -> Glide.with(imageView).load(imageUri).into(imageView));

        // Builds all four pages before showing page 0 and before loadData, because fill writes
        // into those pages' views and adapters.
        initTopView();
        initInfoPage();
        initPhotoPage();
        initXPage();
        initKousaoPage();
        showPage(0);
        loadData();
        // Fills the receiving address shown on the scan page, which its copy row puts on the
        // clipboard.
        getDefaultAddress();
    }

    private void initTopView() {
        ViewGroup.LayoutParams lp = viewStatus.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(lp);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
        // Tabs are added in the same order as pages[], so tab position equals page index.
        for (String tab : tabs) {
            layout_tab.addTab(layout_tab.newTab().setText(tab));
        }
        layout_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only the shown page is attached. The others stay in pages[] with their view state intact, so
     * switching tabs keeps what was entered.
     */
    private void showPage(int position) {
        fuzhenContainer.removeAllViews();
        fuzhenContainer.addView(pages[position]);
        TabLayout.Tab tab = layout_tab.getTabAt(position);
        // Keeps the tab strip in step when a button changes pages. The isSelected guard ends the
        // loop: select() fires onTabSelected, which calls showPage again, finds the tab already
        // selected and stops.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /**
     * Inflates with the container as parent for layout params but leaves it unattached (false),
     * because showPage attaches it later. Each listed id gets this activity as its click listener
     * and is routed through onClick.
     */
    private View page(int index, int layout, int... clickIds) {
        View view = LayoutInflater.from(this).inflate(layout, fuzhenContainer, false);
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        pages[index] = view;
        return view;
    }

    private void initInfoPage() {
        View v = page(0, R.layout.fuzhen_info, R.id.tv_info_save, R.id.next_info);
        group_mudi = v.findViewById(R.id.group_mudi);
        group_yicong = v.findViewById(R.id.group_yicong);
        group_peihe = v.findViewById(R.id.group_peihe);
        group_buliang_youwu = v.findViewById(R.id.group_buliang_youwu);
        group_buliang = v.findViewById(R.id.group_buliang);
        group_guanjie = v.findViewById(R.id.group_guanjie);
        group_qingkuang = v.findViewById(R.id.group_qingkuang);
        edit_peidai = v.findViewById(R.id.edit_peidai);
        edit_peihe_qita = v.findViewById(R.id.edit_peihe_qita);
        edit_buliang_qita = v.findViewById(R.id.edit_buliang_qita);
        edit_guanjie_qita = v.findViewById(R.id.edit_guanjie_qita);
        edit_qingkuang = v.findViewById(R.id.edit_qingkuang);
        edit_qita_shuoming = v.findViewById(R.id.edit_qita_shuoming);
        // Single-choice groups are the purpose, compliance, habit yes/no and situation groups.
        // Cooperation and joint exam are multi-choice, with 无 and 正常 as their exclusive options,
        // and the habit list is multi-choice with no exclusive option.
        bindGroup(group_mudi, true, null);
        bindGroup(group_yicong, true, null);
        bindGroup(group_peihe, false, "无");
        bindGroup(group_buliang_youwu, true, null);
        bindGroup(group_buliang, false, null);
        bindGroup(group_guanjie, false, "正常");
        bindGroup(group_qingkuang, true, null);
    }

    private void initPhotoPage() {
        View v = page(1, R.layout.upload_photo_meizu, R.id.pre_photo, R.id.tv_photo_save, R.id.next_photo,
                R.id.rl_qita1_shipin, R.id.rl_qita2_shipin);
        faceAdapter = new MianXiangAdapter(this, 150);
        mouthAdapter = new MouthAdapter(this, 150);
        // The grid's placeholder images are given in the same order as FACE, so each cell's image
        // matches the key its position uploads to.
        initMouthGrid((RecyclerView) v.findViewById(R.id.listview_mianxiang), faceAdapter, FACE,
                new int[]{R.mipmap.z, R.mipmap.cemian, R.mipmap.zz});
        initMouthGrid((RecyclerView) v.findViewById(R.id.listview_mouth), mouthAdapter, MOUTH,
                new int[]{R.mipmap.y1, R.mipmap.y2, R.mipmap.y3, R.mipmap.y4, R.mipmap.y5, R.mipmap.y6});
        // initOtherGrid returns the adapter so the field keeps the typed reference used by fill
        // and onActivityResult.
        otherAdapter = initOtherGrid((RecyclerView) v.findViewById(R.id.listview_other), new OtherAdapter(this, 150), OTHER);
        rl_yulan = v.findViewById(R.id.rl_yulan);
        rl_yulan_banshen = v.findViewById(R.id.rl_yulan_banshen);
        iv_yulan = v.findViewById(R.id.iv_yulan);
        iv_yulan_banshen = v.findViewById(R.id.iv_yulan_banshen);
        iv_add_qita1 = v.findViewById(R.id.iv_add_qita1);
        iv_add_qita2 = v.findViewById(R.id.iv_add_qita2);
    }

    private void initXPage() {
        View v = page(2, R.layout.xguang_meizu, R.id.pre_x, R.id.tv_x_save, R.id.next_x, R.id.rl_quanjing2,
                R.id.btn_cancel, R.id.btn_commit, R.id.btn_commit_file, R.id.upload);
        xAdapter = initOtherGrid((RecyclerView) v.findViewById(R.id.listview_x), new XAdapter(this, 150), X);
        iv_qita = v.findViewById(R.id.iv_qita);
        btn_cancel = v.findViewById(R.id.btn_cancel);
        btn_commit = v.findViewById(R.id.btn_commit);
        btn_commit_file = v.findViewById(R.id.btn_commit_file);
        layout_commitct = v.findViewById(R.id.layout_commitct);
        layout_commitct_yes = v.findViewById(R.id.layout_commitct_yes);
        // Unlike the scan page's layout_copy, which page() routes through onClick to copy the
        // receiving address, this page's copy row gets its own lambda and copies MAIL.
        v.findViewById(R.id.layout_copy).setOnClickListener(view -> copy(MAIL, "复制成功"));
    }

    private void initKousaoPage() {
        View v = page(3, R.layout.kousao_yamo_meizu, R.id.pre_kousao, R.id.tv_kousao_save, R.id.next_yamo,
                R.id.layout_select_kousao, R.id.tv_bendi, R.id.tv_youxiang, R.id.layout_select_yamo, R.id.btn_youji,
                R.id.btn_shenghe_file, R.id.btn_xiahe_file, R.id.btn_yaohe_file, R.id.btn_yaohe_file_right,
                R.id.layout_copy, R.id.layout_copy_kousao, R.id.default_address, R.id.edit_sheng, R.id.edit_shi, R.id.edit_qu);
        ((TextView) v.findViewById(R.id.next_yamo)).setText("提交");
        layout_kousao = v.findViewById(R.id.layout_kousao);
        tv_kousaomail = v.findViewById(R.id.tv_kousaomail);
        layout_copy_kousao = v.findViewById(R.id.layout_copy_kousao);
        layout_youji = v.findViewById(R.id.layout_youji);
        iv_select_kousao = v.findViewById(R.id.iv_select_kousao);
        iv_select_yamo = v.findViewById(R.id.iv_select_yamo);
        btn_youji = v.findViewById(R.id.btn_youji);
        tv_bendi = v.findViewById(R.id.tv_bendi);
        tv_youxiang = v.findViewById(R.id.tv_youxiang);
        tv_shoujianaddress = v.findViewById(R.id.tv_shoujianaddress);
        edit_sheng = v.findViewById(R.id.edit_sheng);
        edit_shi = v.findViewById(R.id.edit_shi);
        edit_qu = v.findViewById(R.id.edit_qu);
        editname_yamo = v.findViewById(R.id.editname_yamo);
        edit_tel_yamo = v.findViewById(R.id.edit_tel_yamo);
        edit_detail = v.findViewById(R.id.edit_detail);
        // These four labels start hidden. upload() shows the picked file name after success, and
        // fill() shows 已上传 for scans already on record.
        fileViews[0] = v.findViewById(R.id.tv_shenghe_file);
        fileViews[1] = v.findViewById(R.id.tv_xiahe_file);
        fileViews[2] = v.findViewById(R.id.tv_yaohe_file);
        fileViews[3] = v.findViewById(R.id.tv_yaohe_file_right);
    }

    /**
     * One placeholder Pic per resource id, in the given order. The list position is what later
     * maps a tapped cell to its key.
     */
    private ArrayList<Pic> newPics(int[] resourceIds) {
        ArrayList<Pic> pics = new ArrayList<>();
        for (int resourceId : resourceIds) {
            Pic pic = new Pic();
            pic.setResourceId(resourceId);
            pics.add(pic);
        }
        return pics;
    }

    /**
     * Three columns. Mode 0 is passed to setList, the same value fillPics returns when no cell has
     * a URL. A tap on position p uploads under keys[p] into the Pic at p.
     */
    private void initMouthGrid(RecyclerView list, final MouthAdapter adapter, final String[] keys, int[] resourceIds) {
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        adapter.setList(newPics(resourceIds), 0);
        adapter.setPicClickListener(position -> pickImage(keys[position], adapter.getList().get(position), adapter));
    }

    /**
     * Two columns, both starting with the add_pic placeholder. Clicks map positions to keys the
     * same way as the mouth grid.
     */
    private OtherAdapter initOtherGrid(RecyclerView list, final OtherAdapter adapter, final String[] keys) {
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        adapter.setList(newPics(new int[]{R.mipmap.add_pic, R.mipmap.add_pic}), 0);
        adapter.setPicClickListener(position -> pickImage(keys[position], adapter.getList().get(position), adapter));
        return adapter;
    }

    // 选项组：single 为单选；多选组里 exclusive（"无"/"正常"）与其他选项互斥
    private void bindGroup(final ViewGroup group, final boolean single, final String exclusive) {
        for (final TextView option : options(group)) {
            option.setOnClickListener(v -> {
                boolean select = single || !option.isSelected();
                String text = option.getText().toString();
                for (TextView other : options(group)) {
                    if (single || (select && (text.equals(exclusive) || other.getText().toString().equals(exclusive)))) {
                        other.setSelected(false);
                    }
                }
                option.setSelected(select);
                // Runs after every tap so the free-text fields and the habit list appear or hide
                // as soon as the choice changes.
                refreshOptions();
            });
        }
    }

    /**
     * Depth-first walk in child order that descends into nested layouts. Any TextView subclass
     * counts as an option, including an EditText or Button placed inside a group.
     */
    private List<TextView> options(ViewGroup group) {
        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                list.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                list.addAll(options((ViewGroup) child));
            }
        }
        return list;
    }

    // 选中项的文字，以","连接
    private String groupValue(ViewGroup group) {
        StringBuilder value = new StringBuilder();
        for (TextView option : options(group)) {
            if (option.isSelected()) {
                value.append(value.length() > 0 ? "," : "").append(option.getText());
            }
        }
        return value.toString();
    }

    /**
     * Selects exactly the options whose text appears in the comma list and clears the rest. An
     * empty value splits to [""], which matches no labelled option, so all are cleared. The
     * single-choice rule is not applied here.
     */
    private void setGroup(ViewGroup group, String value) {
        List<String> values = Arrays.asList(value.split(","));
        for (TextView option : options(group)) {
            option.setSelected(values.contains(option.getText().toString()));
        }
    }

    /**
     * Hidden fields keep their text. collect() drops it by writing an empty value whenever the
     * controlling choice is off.
     */
    private void refreshOptions() {
        // The habit yes/no group is single-choice, so its value is either 有, 无 or empty.
        boolean you = "有".equals(groupValue(group_buliang_youwu));
        edit_peihe_qita.setVisibility(groupValue(group_peihe).contains("其他") ? View.VISIBLE : View.GONE);
        group_buliang.setVisibility(you ? View.VISIBLE : View.GONE);
        edit_buliang_qita.setVisibility(you && groupValue(group_buliang).contains("其他") ? View.VISIBLE : View.GONE);
        edit_guanjie_qita.setVisibility(groupValue(group_guanjie).contains("其他") ? View.VISIBLE : View.GONE);
        edit_qingkuang.setVisibility("有".equals(groupValue(group_qingkuang)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing one of the three buttons selects only that button. The 是 panel shows for btn_commit
     * and the upload panel shows for btn_commit_file.
     */
    private void selectCt(View view) {
        btn_cancel.setSelected(view == btn_cancel);
        btn_commit.setSelected(view == btn_commit);
        btn_commit_file.setSelected(view == btn_commit_file);
        layout_commitct.setVisibility(view == btn_commit ? View.VISIBLE : View.GONE);
        layout_commitct_yes.setVisibility(view == btn_commit_file ? View.VISIBLE : View.GONE);
    }

    /**
     * Tapping the scan row gives ("1", null): scan is marked, but neither local nor mail is
     * selected, so both of their panels stay hidden until one is tapped. The mail button toggles
     * because onClick passes null when it is already selected, which hides layout_youji.
     */
    private void setScanMode(String type, String sub) {
        dataType = type;
        subType = sub;
        boolean kousao = "1".equals(type);
        boolean yamo = "2".equals(type);
        iv_select_kousao.setSelected(kousao);
        iv_select_yamo.setSelected(yamo);
        tv_bendi.setSelected(kousao && "1".equals(sub));
        tv_youxiang.setSelected(kousao && "2".equals(sub));
        btn_youji.setSelected(yamo && "1".equals(sub));
        layout_kousao.setVisibility(tv_bendi.isSelected() ? View.VISIBLE : View.GONE);
        tv_kousaomail.setVisibility(tv_youxiang.isSelected() ? View.VISIBLE : View.GONE);
        layout_copy_kousao.setVisibility(tv_youxiang.isSelected() ? View.VISIBLE : View.GONE);
        layout_youji.setVisibility(btn_youji.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: finish(); break;
            case R.id.tv_binglihao: copy(caseId, "病例号复制成功"); break;
            case R.id.pre_photo: showPage(0); break;
            case R.id.next_info: case R.id.pre_x: showPage(1); break;
            case R.id.next_photo: case R.id.pre_kousao: showPage(2); break;
            case R.id.next_x: showPage(3); break;
            // Every page's save button runs the same save(), which collects all four pages, not
            // just the visible one.
            case R.id.tv_info_save: case R.id.tv_photo_save: case R.id.tv_x_save: case R.id.tv_kousao_save: save(); break;
            case R.id.next_yamo: submit(); break;
            // Codes 50 and 60 choose caseVideoOne and caseVideoTwo in onActivityResult.
            case R.id.rl_qita1_shipin: chooseVideo(50); break;
            case R.id.rl_qita2_shipin: chooseVideo(60); break;
            // Null Pic and adapter mark this as the extra X-ray, whose preview goes to iv_qita.
            case R.id.rl_quanjing2: pickImage("caseXOther", null, null); break;
            case R.id.btn_cancel: case R.id.btn_commit: case R.id.btn_commit_file: selectCt(v); break;
            // Code 500 is the CT archive, accepted only when its name contains zip or rar.
            case R.id.upload: chooseFile(500); break;
            // Codes 200 to 203 index SCAN and fileViews by subtracting 200.
            case R.id.btn_shenghe_file: chooseFile(200); break;
            case R.id.btn_xiahe_file: chooseFile(201); break;
            case R.id.btn_yaohe_file: chooseFile(202); break;
            case R.id.btn_yaohe_file_right: chooseFile(203); break;
            case R.id.layout_select_kousao: setScanMode("1", null); break;
            case R.id.tv_bendi: setScanMode("1", "1"); break;
            case R.id.tv_youxiang: setScanMode("1", "2"); break;
            case R.id.layout_select_yamo: setScanMode("2", null); break;
            case R.id.btn_youji: setScanMode("2", btn_youji.isSelected() ? null : "1"); break;
            case R.id.layout_copy_kousao: copy(MAIL, "复制成功"); break;
            // On the scan page, layout_copy is routed here and copies the receiving address loaded
            // by getDefaultAddress.
            case R.id.layout_copy: copy(tv_shoujianaddress.getText().toString(), "复制成功"); break;
            // The result comes back as request 180 with a MyAddressBean extra.
            case R.id.default_address: startActivityForResult(new Intent(this, DefaultAddressActivity.class), 180); break;
            case R.id.edit_sheng: case R.id.edit_shi: case R.id.edit_qu: showCityPicker(); break;
        }
    }

    /**
     * Puts plain text on the system clipboard, then confirms with a toast.
     */
    private void copy(String text, String msg) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        toast(msg);
    }

    /**
     * The selected province, city and district names fill the three text views, and their ids
     * become the codes sent by collect().
     */
    private void showCityPicker() {
        if (cityPicker == null) {
            cityPicker = new JDCityPicker();
        }
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();
        // Three levels: province, city, district.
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

    /**
     * Records which key, cell and adapter the result belongs to, then opens the selector for
     * exactly one image, answered as request 1001.
     */
    private void pickImage(String key, Pic pic, RecyclerView.Adapter adapter) {
        pickKey = key;
        pickPic = pic;
        pickAdapter = adapter;
        new SelectorHelper.Builder().setChooseSize(1).setMediaType(MediaType.IMAGE)
                .setStyle(R.style.PS_Customer).build().forResult(this, 1001);
    }

    /**
     * Opens the gallery restricted to videos. The request code tells onActivityResult which video
     * slot to fill.
     */
    private void chooseVideo(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Accepts any MIME type. The file kind is checked afterwards from the file name.
     */
    private void chooseFile(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent changes nothing, including any earlier preview.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Fills the mail-back sender and region fields. It does not change the scan mode, so the
        // address is sent only if mail mode is selected.
        if (requestCode == 180) {//常用地址
            MyAddressBean address = data.getParcelableExtra("myAddressBean");
            if (address != null) {
                editname_yamo.setText(address.getName());
                edit_tel_yamo.setText(address.getTel());
                edit_sheng.setText(address.getProvinceName());
                edit_shi.setText(address.getCityName());
                edit_qu.setText(address.getAreaName());
                edit_detail.setText(address.getAddress());
                provinceCode = address.getProvinceCode();
                cityCode = address.getCityCode();
                areaCode = address.getAreaCode();
            }
            return;
        }
        // 1001 照片，50/60 吞咽/呼吸视频，200-203 口扫文件，500 CT压缩包
        Uri uri = data.getData();
        if (requestCode == 1001) {
            List<Media> medias = SelectorHelper.getMediaDataFromIntent(data);
            if (medias.isEmpty()) {
                return;
            }
            // The division truncates, so a size of 30,999,999 gives 30 and passes, while
            // 31,000,000 gives 31 and is rejected.
            if (medias.get(0).getSize() / 1000000 > 30) {
                toast("请选择30M以下的照片");
                return;
            }
            uri = medias.get(0).getUri();
        }
        if (uri == null) {
            return;
        }
        String name = ContentUriUtil.getFileRealNameFromUri(this, uri);
        String fileType;
        if (requestCode == 1001) {
            fileType = "jpg";
        } else if (requestCode == 50 || requestCode == 60) {
            fileType = "mp4";
        } else if (requestCode == 500) {
            // Substring match on the file name, with zip tested first: scan.rar becomes rar, and
            // any name containing zip anywhere counts as zip.
            fileType = name.contains("zip") ? "zip" : name.contains("rar") ? "rar" : null;
        } else {
            // Codes 200 to 203 require stl somewhere in the file name.
            fileType = name.contains("stl") ? "stl" : null;
        }
        if (fileType == null) {
            toast(requestCode == 500 ? "请选择压缩文件格式" : "请选择stl文件格式");
            return;
        }
        // Uploads take a filesystem path. If the URI cannot be resolved to one, the pick stops
        // before any preview or upload.
        String path = ContentUriUtil.getPath(this, uri);
        if (TextUtils.isEmpty(path)) {
            toast("文件选择错误");
            return;
        }
        if (requestCode == 1001) {
            if (pickPic == null) {
                Glide.with(this).load(uri).into(iv_qita);
            } else {
                // The local image is shown in its cell right away, and setList with mode 2 redraws
                // the grid. The upload result then goes only into the map.
                pickPic.setPath(uri);
                if (pickAdapter instanceof MouthAdapter) {
                    ((MouthAdapter) pickAdapter).setList(((MouthAdapter) pickAdapter).getList(), 2);
                } else {
                    ((OtherAdapter) pickAdapter).setList(((OtherAdapter) pickAdapter).getList(), 2);
                }
            }
            // pickKey is passed by value here, so a later pick cannot redirect this upload.
            upload(path, pickKey, fileType, "图片上传中...", "图片上传成功", null, null);
        } else if ("mp4".equals(fileType)) {
            // File.length is in bytes, and the division truncates, so files just under 101,000,000
            // bytes still pass.
            if (new File(path).length() / 1000000 > 100) {
                toast("请选择100M以下的视频");
                return;
            }
            String key = requestCode == 50 ? "caseVideoOne" : "caseVideoTwo";
            // The preview is shown before the upload starts, and the slot stays visible even if
            // the upload never returns.
            showVideo(key, uri);
            upload(path, key, fileType, "视频上传中...", "视频上传成功", null, null);
        } else if (requestCode == 500) {
            // Key isCt makes the upload callback store the URL in ctUrl rather than the map.
            upload(path, "isCt", fileType, "文件上传中...", "上传成功", null, null);
        } else if (requestCode >= 200 && requestCode <= 203) {
            // Code 201 uploads under mandibleUrl, and after success fileViews[1] shows the picked
            // file name.
            upload(path, SCAN[requestCode - 200], fileType, "文件上传中...", "上传成功", fileViews[requestCode - 200], name);
        }
    }

    /**
     * The source is a local Uri from the picker or a stored URL string from fill, and Glide
     * accepts both. INVISIBLE keeps the add icon's space in the layout.
     */
    private void showVideo(String key, Object source) {
        boolean one = "caseVideoOne".equals(key);
        Glide.with(this).load(source).into(one ? iv_yulan : iv_yulan_banshen);
        (one ? rl_yulan : rl_yulan_banshen).setVisibility(View.VISIBLE);
        (one ? iv_add_qita1 : iv_add_qita2).setVisibility(View.INVISIBLE);
    }

    /**
     * Uploads on a worker thread; the returned URL is stored under key. Edits upload as
     * classification "1" against the edited case, new follow-ups as "0".
     */
    private void upload(final String path, final String key, final String fileType, String progress,
                        final String done, final TextView label, final String name) {
        // The dialog is shown on the main thread before the worker starts. Only the success
        // callback below dismisses it.
        simpleDialog.setContent(progress);
        simpleDialog.show();
        // Matches the loader choice in loadData: "second" means editing, and anything else is a
        // new follow-up.
        final String classification = "second".equals(editcaseType) ? "1" : "0";
        final RequestUtil.UploadBitmapCallBack callBack = url -> {
            Log.e("DTQ", "fuzhen upload " + key + " url = " + url);
            // Hops to the UI thread before touching the dialog, views or map, so it works
            // whichever thread the manager calls back on.
            runOnUiThread(() -> {
                simpleDialog.dismiss();
                if ("isCt".equals(key)) {
                    ctUrl = url;
                } else {
                    putValue(key, url);
                }
                // Only scan uploads pass a label. It then shows the chosen file's display name.
                if (label != null) {
                    label.setText(name);
                    label.setVisibility(View.VISIBLE);
                }
                toast(done);
            });
        };
        // The manager call runs off the main thread. treatmentStatus and caseId are read at run
        // time, so a fill() that lands first changes treatmentStatus.
        new Thread(() -> {
            CaseManager manager = CaseManager.getInstance();
            // The type picks the upload method. zip, rar and stl all go to uploadKousaoFile, which
            // receives the type string.
            if ("jpg".equals(fileType)) {
                manager.uploadBitmap(path, key, treatmentStatus, classification, caseId, callBack);
            } else if ("mp4".equals(fileType)) {
                manager.uploadVideo(path, key, treatmentStatus, classification, caseId, callBack);
            } else {
                manager.uploadKousaoFile(path, key, treatmentStatus, classification, caseId, fileType, callBack);
            }
        }).start();
    }

    /**
     * Stores a value in fuzhenCaseMap; uploaded URLs also go to CaseManager's *_fuzhen fields.
     */
    private void putValue(String key, String value) {
        fuzhenCaseMap.put(key, value);
        CaseManager cm = CaseManager.getInstance();
        // Keys without a case here, such as the text fields, isCt and dataType, go only into the
        // map.
        switch (key) {
            case "caseFacePositive": cm.setZhengmian_url_fuzhen(value); break;
            case "caseFaceSide": cm.setCemian_url_fuzhen(value); break;
            case "caseFaceSmile": cm.setWeixiao_url_fuzhen(value); break;
            case "caseLeftOcclusion": cm.setZuoce_url_fuzhen(value); break;
            case "casePositive": cm.setZhengmiankounei_url_fuzhen(value); break;
            case "caseRightOcclusion": cm.setYouceyaohe_url_fuzhen(value); break;
            case "caseUpperOcclusion": cm.setShanghehemian_url_fuzhen(value); break;
            case "caseLowerOcclusion": cm.setXiahehemian_url_fuzhen(value); break;
            case "caseNinetyOcclusion": cm.setJiushi_url_fuzhen(value); break;
            case "occlusionPhoto": cm.setFanhehoutui_qita_url_fuzhen(value); break;
            case "mandiblePhoto": cm.setXiahehoutui_qita_url_fuzhen(value); break;
            case "caseVideoOne": cm.setTunyan_video_url_fuzhen(value); break;
            case "caseVideoTwo": cm.setHuxi_video_url_fuzhen(value); break;
            case "caseXOne": cm.setQuanjing_x_url_fuzhen(value); break;
            case "caseXTwo": cm.setCewei_x_url_fuzhen(value); break;
            case "caseXOther": cm.setQita_x_url_fuzhen(value); break;
            case "maxillaryUrl": cm.setShanghe_kousao_fuzhen(value); break;
            case "mandibleUrl": cm.setXiahe_kousao_fuzhen(value); break;
            case "occlusionUrl": cm.setYaohe_kousao_fuzhen(value); break;
            case "rightOcclusionUrl": cm.setYaohe_kousao_right_fuzhen(value); break;
        }
    }

    /**
     * Never returns null, so callers can call equals or contains on the result. A missing key
     * reads as "".
     */
    private String get(String key) {
        String value = fuzhenCaseMap.get(key);
        return value == null ? "" : value;
    }

    private void loadData() {
        if ("second".equals(editcaseType)) {
            // Edit path: the values come from HandSecondBean.getData().getCaseFollowInfo().
            DoctorHandleManager.getInstance().editHandeFuzhenCase(caseId, new DoctorHandleManager.HandleFuzhenCallback() {
                @Override
                public void success(final HandSecondBean handSecondBean) {
                    runOnUiThread(() -> {
                        if (handSecondBean.getData() != null) {
                            fill(handSecondBean.getData().getCaseFollowInfo());
                        }
                    });
                }

                @Override
                public void fail(String msg) {
                    // showToast also dismisses the loading dialog on the UI thread.
                    showToast(msg);
                }

                @Override
                public void exitLogin(String msg) {
                    toLogin(msg);
                }
            });
        } else {
            // New follow-up path: CaseManager fetches and then holds the bean, which is read back
            // here through getFuzhenBean.
            CaseManager.getInstance().getFuzhenData(caseId, new CaseManager.FuzhenDataCallBack() {
                @Override
                public void success() {
                    final FuzhenBean bean = CaseManager.getInstance().getFuzhenBean();
                    runOnUiThread(() -> {
                        // With no data the form stays as built, holding only caseId and any
                        // caseInfoId from the intent.
                        if (bean.getData() != null) {
                            fill(bean.getData().getFollow());
                        }
                    });
                }

                @Override
                public void fail(String msg) {
                    showToast(msg);
                }

                @Override
                public void exitLogin(String msg) {
                    toLogin(msg);
                }
            }, this);
        }
    }

    /**
     * Puts the follow-up's saved values (FollowDTO or CaseFollowInfoDTO) into the map and the views.
     */
    private void fill(Object follow) {
        if (follow == null) {
            return;
        }
        // Gson turns either DTO type into a tree keyed by its serialized field names, so one KEYS
        // list reads both. A key the DTO lacks yields null and is skipped.
        JsonObject json = new Gson().toJsonTree(follow).getAsJsonObject();
        for (String key : KEYS) {
            JsonElement element = json.get(key);
            // Empty and non-primitive values are skipped, so a blank field never overwrites a
            // value the map already holds. A non-empty caseId in the data does replace the
            // intent's.
            if (element != null && element.isJsonPrimitive() && !TextUtils.isEmpty(element.getAsString())) {
                putValue(key, element.getAsString());
            }
        }
        // From here on, new uploads report the loaded visit number instead of "1".
        JsonElement status = json.get("treatmentStatus");
        if (status != null && status.isJsonPrimitive() && !TextUtils.isEmpty(status.getAsString())) {
            treatmentStatus = status.getAsString();
        }
        setGroup(group_mudi, get("purposeFurtherConsultation"));
        edit_peidai.setText(get("caseWearingTime"));
        setGroup(group_yicong, get("caseCompliance"));
        setGroup(group_peihe, get("cooperateMethods"));
        edit_peihe_qita.setText(get("cooperateMethodsOther"));
        setGroup(group_buliang_youwu, get("badHabits"));
        setGroup(group_buliang, get("badHabitsNo"));
        edit_buliang_qita.setText(get("badHabitsNoOther"));
        setGroup(group_guanjie, get("jointExamination"));
        edit_guanjie_qita.setText(get("jointExaminationOther"));
        //情况说明："无"，或有说明时为说明文字
        String situation = get("situationDescription");
        // Stored 无 selects 无. Any other non-empty text, for example 偶尔摘下, selects 有 and puts that
        // text in the box. Empty selects nothing.
        setGroup(group_qingkuang, TextUtils.isEmpty(situation) || "无".equals(situation) ? situation : "有");
        edit_qingkuang.setText("无".equals(situation) ? "" : situation);
        edit_qita_shuoming.setText(get("otherDescription"));
        // Must run after the groups are set so the dependent fields match the loaded choices.
        refreshOptions();

        // Each grid gets mode 1 if at least one of its keys has a URL, otherwise mode 0.
        faceAdapter.setList(faceAdapter.getList(), fillPics(faceAdapter.getList(), FACE));
        mouthAdapter.setList(mouthAdapter.getList(), fillPics(mouthAdapter.getList(), MOUTH));
        otherAdapter.setList(otherAdapter.getList(), fillPics(otherAdapter.getList(), OTHER));
        xAdapter.setList(xAdapter.getList(), fillPics(xAdapter.getList(), X));
        if (!TextUtils.isEmpty(get("caseVideoOne"))) {
            showVideo("caseVideoOne", get("caseVideoOne"));
        }
        if (!TextUtils.isEmpty(get("caseVideoTwo"))) {
            showVideo("caseVideoTwo", get("caseVideoTwo"));
        }
        if (!TextUtils.isEmpty(get("caseXOther"))) {
            Glide.with(this).load(get("caseXOther")).into(iv_qita);
        }

        // isCt holds 否, 是, or the URL of an uploaded archive, which selects the upload option and
        // restores ctUrl.
        String isCt = get("isCt");
        if ("否".equals(isCt)) {
            selectCt(btn_cancel);
        } else if ("是".equals(isCt)) {
            selectCt(btn_commit);
        } else if (!TextUtils.isEmpty(isCt)) {
            ctUrl = isCt;
            selectCt(btn_commit_file);
        }
        // File names are not stored, so scans already on record are labelled 已上传.
        for (int i = 0; i < SCAN.length; i++) {
            if (!TextUtils.isEmpty(get(SCAN[i]))) {
                fileViews[i].setText("已上传");
                fileViews[i].setVisibility(View.VISIBLE);
            }
        }
        String type = get("dataType");
        if (!TextUtils.isEmpty(type)) {
            // Scan mode reads oralType and mould mode reads mailType. A loaded mailType of "2"
            // leaves the mail button unselected.
            setScanMode(type, "1".equals(type) ? get("oralType") : get("mailType"));
        }
        editname_yamo.setText(get("sendName"));
        edit_tel_yamo.setText(get("sendPhone"));
        edit_sheng.setText(get("sendProvinceName"));
        edit_shi.setText(get("sendCityName"));
        edit_qu.setText(get("sendAreaName"));
        edit_detail.setText(get("sendAddress"));
        // Codes are restored even when empty, so collect() then sends "" until a region is picked
        // again.
        provinceCode = get("sendProvince");
        cityCode = get("sendCity");
        areaCode = get("sendArea");
    }

    // Sets the slots' URLs; returns the adapter type: 1 (show URLs) if any is set, else 0 (placeholders).
    private int fillPics(List<Pic> pics, String[] keys) {
        // Slots with only caseFaceSide set: i=0 gives 0, i=1 gives 1, and i=2 keeps 1, so it
        // returns 1. pics must hold at least keys.length items.
        int type = 0;
        for (int i = 0; i < keys.length; i++) {
            pics.get(i).setUrl(get(keys[i]));
            type = TextUtils.isEmpty(get(keys[i])) ? type : 1;
        }
        return type;
    }

    /**
     * Copies the choices and text fields of every page into fuzhenCaseMap (uploads are already in it).
     */
    private void collect() {
        fuzhenCaseMap.put("purposeFurtherConsultation", groupValue(group_mudi));
        fuzhenCaseMap.put("caseWearingTime", edit_peidai.getText().toString());
        fuzhenCaseMap.put("caseCompliance", groupValue(group_yicong));
        String peihe = groupValue(group_peihe);
        fuzhenCaseMap.put("cooperateMethods", peihe);
        // The free text is kept only while 其他 is selected. Otherwise "" is sent, so hidden
        // leftover text is dropped.
        fuzhenCaseMap.put("cooperateMethodsOther", peihe.contains("其他") ? edit_peihe_qita.getText().toString() : "");
        String youwu = groupValue(group_buliang_youwu);
        // The habit list is sent only when 有 is chosen, and its other text only when that list
        // contains 其他.
        String habits = "有".equals(youwu) ? groupValue(group_buliang) : "";
        fuzhenCaseMap.put("badHabits", youwu);
        fuzhenCaseMap.put("badHabitsNo", habits);
        fuzhenCaseMap.put("badHabitsNoOther", habits.contains("其他") ? edit_buliang_qita.getText().toString() : "");
        String joint = groupValue(group_guanjie);
        fuzhenCaseMap.put("jointExamination", joint);
        fuzhenCaseMap.put("jointExaminationOther", joint.contains("其他") ? edit_guanjie_qita.getText().toString() : "");
        String situation = groupValue(group_qingkuang);
        // 有 sends the typed description in place of the word, while 无 or "" is sent as is. This is
        // the reverse of the mapping in fill().
        fuzhenCaseMap.put("situationDescription", "有".equals(situation) ? edit_qingkuang.getText().toString() : situation);
        fuzhenCaseMap.put("otherDescription", edit_qita_shuoming.getText().toString());

        // If none of the three CT buttons is selected, isCt keeps whatever was loaded or collected
        // before.
        if (btn_cancel.isSelected()) {
            fuzhenCaseMap.put("isCt", "否");
        } else if (btn_commit.isSelected()) {
            fuzhenCaseMap.put("isCt", "是");
        } else if (btn_commit_file.isSelected()) {
            // Upload chosen but nothing uploaded gives "", which checks() reports as a missing
            // archive.
            fuzhenCaseMap.put("isCt", ctUrl == null ? "" : ctUrl);
        }

        // With no scan mode chosen, the map keeps its earlier dataType and scan values.
        if ("1".equals(dataType)) {
            fuzhenCaseMap.put("dataType", "1");
            fuzhenCaseMap.put("oralType", subType == null ? "" : subType);
        } else if ("2".equals(dataType)) {
            fuzhenCaseMap.put("dataType", "2");
            // Mould without mail is sent as mailType "2".
            fuzhenCaseMap.put("mailType", "1".equals(subType) ? "1" : "2");
            // Sender fields are written only in mail mode. Otherwise the values already in the map
            // stay.
            if ("1".equals(subType)) {
                fuzhenCaseMap.put("sendName", editname_yamo.getText().toString());
                fuzhenCaseMap.put("sendPhone", edit_tel_yamo.getText().toString());
                fuzhenCaseMap.put("sendProvince", provinceCode == null ? "" : provinceCode);
                fuzhenCaseMap.put("sendProvinceName", edit_sheng.getText().toString());
                fuzhenCaseMap.put("sendCity", cityCode == null ? "" : cityCode);
                fuzhenCaseMap.put("sendCityName", edit_shi.getText().toString());
                fuzhenCaseMap.put("sendArea", areaCode == null ? "" : areaCode);
                fuzhenCaseMap.put("sendAreaName", edit_qu.getText().toString());
                fuzhenCaseMap.put("sendAddress", edit_detail.getText().toString());
            }
        }
    }

    /**
     * Required input before submitting; shows the page of the first gap with a toast. Scans are
     * optional, but a chosen mode must be complete.
     */
    private boolean checks() {
        // Checks run in this order and stop at the first gap, so the toast and page always point
        // at the earliest missing item.
        if (TextUtils.isEmpty(get("caseWearingTime"))) return fail("请输入矫治器佩戴时长", 0);
        if (TextUtils.isEmpty(get("caseCompliance"))) return fail("请选择患者依从性", 0);
        if (TextUtils.isEmpty(get("cooperateMethods"))) return fail("请选择配合方式", 0);
        if (get("cooperateMethods").contains("其他") && TextUtils.isEmpty(get("cooperateMethodsOther"))) return fail("请输入其他配合方式", 0);
        if (TextUtils.isEmpty(get("purposeFurtherConsultation"))) return fail("请选择复诊目的", 0);
        if (TextUtils.isEmpty(get("badHabits"))) return fail("请选择口腔不良习惯", 0);
        if ("有".equals(get("badHabits")) && TextUtils.isEmpty(get("badHabitsNo"))) return fail("请选择口腔不良习惯", 0);
        if (get("badHabitsNo").contains("其他") && TextUtils.isEmpty(get("badHabitsNoOther"))) return fail("请输入其他口腔不良习惯", 0);
        if (TextUtils.isEmpty(get("jointExamination"))) return fail("请选择颞下颌关节检查", 0);
        if (get("jointExamination").contains("其他") && TextUtils.isEmpty(get("jointExaminationOther"))) return fail("请输入其他颞下颌关节检查", 0);
        // The group itself is checked because situationDescription holds the typed text when 有 is
        // chosen. With 有 selected and an empty box this passes, and the next line fails instead.
        if (TextUtils.isEmpty(groupValue(group_qingkuang))) return fail("请选择矫治器佩戴情况说明", 0);
        if (TextUtils.isEmpty(get("situationDescription"))) return fail("请输入矫治器佩戴情况说明", 0);
        for (String[] required : REQUIRED) {
            // Keys starting with caseX send the user to the X-ray page (2), and every other
            // required image to the photo page (1).
            if (TextUtils.isEmpty(get(required[0]))) return fail(required[1], required[0].startsWith("caseX") ? 2 : 1);
        }
        // The message tells apart "chose upload but none finished" from "made no CT choice".
        if (TextUtils.isEmpty(get("isCt"))) {
            return fail(btn_commit_file.isSelected() ? "请上传CT压缩包" : "请选择是否提交CT", 2);
        }
        // Local scans need only the upper and lower files, and mail scans need nothing. The two
        // occlusion files are optional.
        if ("1".equals(dataType)) {
            if (TextUtils.isEmpty(subType)) return fail("请选择本地上传还是邮箱上传", 3);
            if ("1".equals(subType) && TextUtils.isEmpty(get("maxillaryUrl"))) return fail("请上传上颌文件", 3);
            if ("1".equals(subType) && TextUtils.isEmpty(get("mandibleUrl"))) return fail("请上传下颌文件", 3);
        } else if ("2".equals(dataType) && "1".equals(subType)) {
            if (TextUtils.isEmpty(get("sendName"))) return fail("请输入寄件人姓名", 3);
            if (!PhoneUtils.isMobilPhone(get("sendPhone"))) return fail("请输入寄件人手机号", 3);
            if (TextUtils.isEmpty(get("sendProvinceName"))) return fail("请选择省份", 3);
            if (TextUtils.isEmpty(get("sendCityName"))) return fail("请选择城市", 3);
            if (TextUtils.isEmpty(get("sendAreaName"))) return fail("请选择区域", 3);
            if (TextUtils.isEmpty(get("sendAddress"))) return fail("请输入详细地址", 3);
        }
        return true;
    }

    /**
     * Always returns false so checks() can return its result directly.
     */
    private boolean fail(String msg, int page) {
        toast(msg);
        showPage(page);
        return false;
    }

    /**
     * Saves with no validation, so a partly filled form can be stored and reopened later.
     */
    private void save() {
        collect();
        simpleDialog.setContent("保存中");
        simpleDialog.show();
        CaseManager.getInstance().saveFuzhenData(fuzhenCaseMap, new CaseManager.SaveFuzhenCallback() {
            @Override
            public void success(final String caseInfoId, String status) {
                runOnUiThread(() -> {
                    // Stores the server's caseInfoId in the map before done() closes the screen.
                    fuzhenCaseMap.put("caseInfoId", caseInfoId);
                    done("保存成功");
                });
            }

            @Override
            public void fail() {
                showToast("保存失败");
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * collect() must run first because checks() reads the map, apart from the situation group.
     */
    private void submit() {
        collect();
        if (!checks()) {
            return;
        }
        customDialog = new CommonCustomDialog.Builder(this).setTitle("确认提交吗？")
                .setNegativeButton("取消", (dialog, which) -> customDialog.dismiss())
                .setPositiveButton("确认", (dialog, which) -> {
                    customDialog.dismiss();
                    simpleDialog.setContent("复诊提交中...");
                    simpleDialog.show();
                    // The map sent is the one just collected and checked, including every upload
                    // URL stored earlier.
                    CaseManager.getInstance().submitFuzhenData(fuzhenCaseMap, new CaseManager.SubmmitFuzhenCallback() {
                        @Override
                        public void success(String msg) {
                            runOnUiThread(() -> done(msg));
                        }

                        @Override
                        public void fail(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void exitLogin(String msg) {
                            toLogin(msg);
                        }
                    });
                }).create();
        customDialog.show();
    }

    // 保存/提交成功：刷新首页和患者列表后关闭
    private void done(String msg) {
        simpleDialog.dismiss();
        toast(msg);
        // Two events are posted on the default EventBus for the screens that list cases to
        // refresh.
        EventBus.getDefault().post(new UpdateFuzhenBean());
        EventBus.getDefault().post(new UpdateDoctorPageBean());
        finish();
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback-safe toast. It runs on the UI thread and also closes the loading dialog.
     */
    private void showToast(final String msg) {
        runOnUiThread(() -> {
            simpleDialog.dismiss();
            toast(msg);
        });
    }

    /**
     * The task flags clear the back stack so the login screen is the only activity left.
     */
    private void toLogin(final String msg) {
        runOnUiThread(() -> {
            simpleDialog.dismiss();
            toast(msg);
            Intent intent = new Intent(FuzhenActivity.this, LoginActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    /**
     * Formats the receiving address as one line, with company and phone on a second line. On
     * failure the label keeps its layout text.
     */
    private void getDefaultAddress() {
        UserInInfoManager.getInstance().getDefaultAddress(new UserInInfoManager.DefaultAddressCallback() {
            @Override
            public void success(final DefaultAddressBean bean) {
                runOnUiThread(() -> {
                    DefaultAddressBean.DataBean d = bean.getData();
                    tv_shoujianaddress.setText(d.getReceiveProvince() + " " + d.getReceiveCity() + " " + d.getReceiveArea() + " "
                            + d.getReceiveAddress() + "\n" + d.getReceiveCompany() + " " + d.getReceivePhone());
                });
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
}
