/*
 * Runs a six-step case form in one activity: onCreate inflates every page once, findView wires
 * them, and the show…Again methods put one page at a time into layoutContainer while allowTabClick
 * raises the highest tab that may be opened. Each step's validator copies view state into
 * map_commit, then saves through CaseManager, or in "first" mode through DoctorHandleManager or
 * not at all, before moving on. Picked pictures, videos and files return through onActivityResult,
 * upload on background threads and leave URLs in CaseManager for the validators to read back.
 * Draft and first-visit loads refill the pages, and the last page confirms and submits map_commit.
 */
package com.welnelio.test.activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.FanganListAdapter;
import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.adapter.XAdapter;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.datepicker.style.cityjd.JDCityPicker;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.HideIMEUtil;
import com.welnelio.test.util.MianXiangPicDragHelperCallback;
import com.welnelio.test.util.MouthPicDragHelperCallback;
import com.welnelio.test.util.OtherPicDragHelperCallback;
import com.welnelio.test.util.ShakeUtil;
import com.welnelio.test.util.XPicDragHelperCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;
import net.arvin.selector.engines.ImageEngine;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.manager.DoctorHandleManager;
import android.graphics.Color;
import com.welnelio.test.bean.UserInfo;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.ViewGroup;
import com.bumptech.glide.GenericTransitionOptions;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.util.StatusBarUtil;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.welnelio.test.bean.PublicDataBean;
import com.welnelio.test.bean.SelectPlanBean;
import com.welnelio.test.util.PhoneUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.provider.MediaStore;
import android.widget.DatePicker;
import com.welnelio.test.datepicker.Interface.OnCityItemClickListener;
import com.welnelio.test.datepicker.bean.CityBean;
import com.welnelio.test.datepicker.bean.DistrictBean;
import com.welnelio.test.datepicker.bean.ProvinceBean;
import com.welnelio.test.datepicker.style.cityjd.JDCityConfig;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import butterknife.OnClick;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.welnelio.test.ui.BottomDialog;
import net.arvin.selector.data.MediaType;
import android.database.Cursor;
import com.welnelio.test.bean.MediaExtraBean;
import com.welnelio.test.bean.MyAddressBean;
import com.welnelio.test.ui.MediaUtils;
import com.welnelio.test.util.ContentUriUtil;
import com.welnelio.test.util.RequestUtil;
import net.arvin.selector.data.Media;
import android.content.ContentUris;
import android.provider.DocumentsContract;
import com.welnelio.test.bean.DefaultAddressBean;
import com.welnelio.test.bean.SwitchFragmentBean;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.bean.UpdateFuzhenBean;
import org.greenrobot.eventbus.EventBus;
import android.text.Editable;
import android.text.TextWatcher;
import com.welnelio.test.ui.CommitDialog;

/**
 * Screen that collects three face photos and six mouth photos in two grids. When a slot is tapped
 * and CaseManager has no URL for it, the camera dialog opens. Otherwise the edit dialog opens with
 * the Uri stored in picUri under that slot's key.
 * <p>
 * Screen for entering a case in numbered steps. On edit, it fills each step's views from the case
 * held by CaseManager and copies the same values into map_commit under their field keys.
 * <p>
 * Six-step case form (personal, clinical, photos, X-ray, scan or model, diagnosis). Tabs past
 * allowPotion are refused, so steps are unlocked in order.
 * <p>
 * Form for a case's basic details: name, gender, birth date, phone, relationship, clinic and plan.
 * It validates the form and saves the case, or goes on to the clinical screen.
 * <p>
 * Form screen that checks the clinical case fields one by one, collects them into map_commit, and
 * then either saves the case or goes on to the photo step.
 * <p>
 * Case-creation form. A single click handler drives the patient details, the medical-history
 * yes/no pairs, the choice of scan or impression, the photo and X-ray slots, and the commit
 * options.
 * <p>
 * This screen collects a case's contact details, photos, videos and scan files. Each upload runs
 * on a background thread, and the returned URL is stored in CaseManager and, for scan files, also
 * in map_commit.
 * <p>
 * Form screen for creating a case, split into pages (ziliao, linchuang, photo, x, koumo,
 * zhenduan). Most views send their clicks to this class's own onClick; the rest get inline
 * listeners in findView.
 *
 * @describe 创建病例
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved once when the class loads, from the external storage root plus "headIcon".
     * <p>
     * The folder sits at the root of external storage, so writing to it depends on the storage
     * permission requested in showCameraDialog.
     */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory() + File.separator + "headIcon";
    /**
     * Host for the current page. Every show…Again method empties it and adds one of the six
     * pre-inflated page views, so one page is attached at a time while the others stay detached in
     * memory with their entered text and selections intact.
     */
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;
    /**
     * Holds the six step tabs built in initTopView. Its listener treats tab position i as step i +
     * 1 and refuses any position above allowPotion by re-selecting clickPosition, so tab taps
     * cannot skip ahead of the steps already reached.
     */
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;
    /**
     * Back arrow in the title bar; ButterKnife routes its tap to onClick, whose rl_back case shows
     * the same exit confirmation that the system back button shows through onBackPressed.
     */
    @BindView(R.id.rl_back)
    RelativeLayout btnBack;
    /**
     * Tapping it copies its text minus the first four characters to the clipboard, so the label
     * must carry a four-character prefix before the case number for the copied text to hold only
     * the number.
     */
    @BindView(R.id.tv_binglihao)
    TextView tv_binglihao;
    /**
     * Plain spacer view; initTopView sets its width to match the parent and its height to the
     * status bar height, so the page content starts below the system bar.
     */
    @BindView(R.id.view_status)
    View viewStatus;
    private int mMaxCount;
    /**
     * File name for camera captures inside HEAD_ICON_DIC. openCamera points the camera at this
     * same file every time, so each new capture overwrites the previous one on disk, and the
     * upload started from the 110 result reads it straight away.
     */
    private String headFileNameStr = "headIcon.jpg";

    //默认第一次创建病例
    /**
     * Only the value "first" changes how steps save: the basic, clinical and scan steps make no
     * save call, the photo and X-ray steps save through DoctorHandleManager, and the next page is
     * filled from mHandFirstBean. Any other value, including this default, saves through
     * CaseManager.
     * <p>
     * Expected values are "first", "second" or "draft". Any other value is treated as a new case
     * when choosing the upload id.
     */
    private String editcaseType = "draft";
    /**
     * Next button on the clinical page; its listener calls linchuangToPhoto(true), which
     * validates, saves (except in "first" mode) and moves to the photo page only after that
     * succeeds.
     */
    private TextView next;
    /**
     * save runs linchuangToPhoto(false): the same checks and save, but the clinical page stays up
     * and a toast reports the result. tv_hint shows the complaint length as n/100 and stops
     * updating once the text passes 100 characters.
     */
    private TextView save, tv_hint;
    //病例资料Ui (view_ziliao)
    //临床资料UI (view_linchuang)
    //诊断UI (view_zhenduan)
    //照片UI (view_photo)
    //x光照片UI (view_x)
    //口摸UI (view_koumo)
    private View view_ziliao, view_linchuang, view_x, view_photo, view_koumo, view_zhenduan;
    /**
     *iv_direction  日期选择向下箭头
     */
    private ImageView iv_direction_yisheng, iv_direction, iv_direction_zhensuo;
    //是否早期矫正史
    // (tv_shijiaozhengshi, tv_wujiaozhengshi)
    //特殊系统疾病
    // (tv_shiquanshenbing, tv_wuquanhenbing)
    //药物过敏史
    // (tv_shiguominshi, tv_noguominshi)
    //牙齿外伤史
    // (tv_shiyachiwaishang, tv_noyachiwaishang)
    //治疗意愿
    // (tv_fumuyiyuan, tv_zishenyiyuan)
    private TextView default_address, tv_zixuan, tv_bendi, tv_youxiang, tv_kousaomail, tv_fumuyiyuan, tv_zishenyiyuan, tv_shoujianaddress, tv_qieduiqie, tv_wuqieduiqie, tv_noyachiwaishang, tv_shiyachiwaishang,
            tv_fangan, tv_shenghe_file, tv_yaohe_file, tv_yaohe_file_right, tv_xiahe_file, tv_shiyichuan, tv_noyichuan, tv_shijiaozhengshi, tv_wujiaozhengshi, tv_kouqiangbuliang_you, tv_kouqiangbuliang_wu,
            tv_wuquanhenbing, tv_shiquanshenbing, tv_shiguominshi, tv_noguominshi, tv_ziliao_save;
    /**
     * 选择日期
     */
    private TextView tv_selectdate;
    /**
     * edit_name    contact_name
     * edit_relation    就诊人与联系人关系
     * edit_tel         电话
     * <p>
     * 主诉
     * (edit_name_zhusu)
     */
    private EditText edit_name, edit_tel, edit_name_zhusu, edit_tel_yamo, editname_yamo,
            edit_detail, edit_zhenduan, edit_qitashuoming, edit_bingshi, edit_guominshi, edit_yichuan, edit_tachiwaishang, edit_quanshenbing, edit_mubiao;
    /**
     * iv_yulan_banshen
     * iv_yulan
     * rl_yulan_banshen  预览半身
     * rl_yulan      预览全景
     * rl_qita1_shipin   其他1视频上传
     * rl_qita2_shipin   其他2视频上传
     * iv_add_qita1    添加其他Item1
     * iv_add_qita2    添加其他Item2
     */
    private RelativeLayout rl_quanjing2, rl_yulan, rl_yulan_banshen;
    //颌面部关节
    // (btn_zhengchang, btn_tanxiang, btn_tengtong, btn_zhangkoushouxian, btn_zhangkoupianxie, btn_qita_niexiahe)
    private Button btn_shunchun, btn_kaihe, btn_qiantu, btn_shenfugai, btn_shenfuhe, btn_houyafanhe, btn_qianyafanhe, btn_qita, btn_shunzhi, btn_tengtong, btn_xiahe_file,
            btn_yaohe_file, btn_yaohe_file_right, btn_zhengchang, btn_tanxiang, btn_tushe, btn_uploadkousao, button_qianya, btn_yichangtuyan, btn_zhangkoushouxian, btn_zhangkoupianxie, btn_kouhuxi,
            btn_jianxi, btn_yongji, btn_qita_niexiahe, btn_qita_kouqiang;
    /**
     * Video slot views on the photo page. When a swallowing or breathing video is picked or
     * loaded, its add icon (iv_add_qita1 or iv_add_qita2) is hidden and the matching preview image
     * shows the video's first frame.
     */
    private ImageView iv_add_qita1, iv_add_qita2, iv_yulan, iv_yulan_banshen;

    /**
     * edit_sheng, edit_shi and edit_qu are filled by the city picker or a saved address and are
     * required by kousaoToZhenduan when mailing is chosen. edit_zhensuo shows the clinic name and,
     * when the user has several clinics, opens the clinic dropdown.
     */
    private TextView edit_qu, edit_sheng, edit_shi, edit_zhensuo;

    /**
     * 性别
     */
    private TextView btn_boy;
    /**
     * Gender choice. onClick keeps btn_boy and btn_girl opposite after every tap, and
     * ziliaoToLinchuang turns them into caseGender "1" or "2", refusing to continue when neither
     * is selected, which is the state of a fresh form.
     */
    private TextView btn_girl;
    /**
     * btn_cancel, btn_commit and btn_commit_file form the CT question on the X-ray page. onClick
     * selects one and clears the other two, and xToKousaoYamo turns the selection into the isCt
     * value sent with the save.
     */
    private TextView btn_cancel;
    private TextView btn_commit;
    /**
     * File option of the CT question; choosing it shows layout_commitct_yes with the archive
     * upload, and xToKousaoYamo accepts it only after an uploaded archive URL has been stored
     * under isCt.
     */
    private TextView btn_commit_file;
    /**
     * Visible only while btn_commit is selected or when a loaded case has isCt "是"; tapping
     * btn_cancel or btn_commit_file hides it again.
     */
    private ConstraintLayout layout_commitct;
    /**
     * Doctor row on page 1; setSelectDoctor hides it when the logged-in user's doctor list is
     * empty and shows it otherwise.
     */
    private ConstraintLayout select_doctor;
    /**
     * next_x X片 下一步
     * pre_x
     * pre_kousao
     * pre_photo
     * tv_shenghe_file
     * tv_kousaomail
     */
    private ConstraintLayout layout_commitct_yes;
    /**
     * layout_qieduiqie is visible only while the anterior crossbite feature (code 4) is selected.
     * layout_kousao holds the four scan-file rows used for local upload, and layout_youji holds
     * the sender address, shown only while mailing is chosen. layout_zhensuo is hidden when the
     * user has no clinics.
     */
    private ConstraintLayout layout_fangan, layout_zhensuo, layout_copy, layout_copy_kousao, layout_qieduiqie, layout_copy_x, layout_youji, layout_kousao, layout_select_kousao;
    /**
     * Row of bad-habit buttons; shown when the "has habits" option is selected and hidden for
     * "none". linchuangToPhoto reads the buttons' selected states only when the "has" option is
     * selected.
     */
    private ConstraintLayout layout_kqblxg;
    private TextView pre, pre_kousao, next_yamo;
    /**
     * The selected state of this icon, not selectKousaoType, decides the branch in
     * kousaoToZhenduan: selected means dataType "1" (scan); otherwise a selected iv_select_yamo
     * means "2" (impression), and neither stops the step with a toast.
     */
    private ImageView iv_select_kousao;
    private TextView next_photo, pre_photo, next_zhenduan, pre_zhenduan;
    /**
     * pre_x shows the photo page without saving; next_x and tv_x_save both run xToKousaoYamo,
     * passing true or false for whether to move on to the scan page after a successful save.
     */
    private TextView pre_x, next_x;
    /**
     * Save buttons of the later pages. tv_zhenduan_save opens the case preview rather than saving,
     * while tv_x_save, tv_kousao_save and tv_photo_save run their page's validator without leaving
     * the page.
     */
    private TextView tv_x_save, tv_zhenduan_save, tv_kousao_save, tv_photo_save;
    /**
     * listview_mianxiang
     * listview_other
     * listview_mouth
     * listview_x
     */
    private RecyclerView listview_mianxiang;
    private RecyclerView listview_mouth;
    private RecyclerView listview_other;
    /**
     * X-ray grid with two slots, panoramic then lateral. xToKousaoYamo reads their URLs back
     * through xAdapter and requires both before it saves.
     */
    private RecyclerView listview_x;
    /**
     * fangan_list 方案列表
     * btn_youji 邮寄
     * iv_select_kousao  选择口扫和蜡模
     * iv_select_yamo
     * tv_bendi 本地
     * layout_youji
     */
    private RecyclerView fangan_list;//方案list
    /**
     * iv_qita shows the single extra X-ray (slot 23): setIMageYa sets it from the local file and
     * the X-ray loaders load the stored URL into it. It sits outside listview_x, which is why
     * showInSlot leaves the grids alone for this slot.
     */
    private ImageView iv_qitatest, iv_qita, iv_selected;
    /**
     * Tapping these opens the video picker with request codes 50 and 60, which onActivityResult
     * maps to the swallowing video (caseVideoOne) and the breathing video (caseVideoTwo).
     */
    private RelativeLayout rl_qita1_shipin, rl_qita2_shipin;
    /**
     * tv_selectdoctor    选择医生
     * save    临床保存
     */
    private TextView tv_selectdoctor;
    /**
     * scroll_linchuang
     * button_qianya  前牙反合
     * edit_name_zhusu   主诉
     * edit_bingshi    病史
     * edit_quanshenbing    全身病
     * edit_guominshi  过敏史
     * edit_tachiwaishang    牙齿外伤
     * edit_yichuan   遗传病
     * edit_qita_tezheng    其他症状
     * tv_hint     提示语
     * next  临床 下一步
     * save  临床 保存
     */
    private ScrollView scroll_linchuang;

    /**
     * Created on the first plan reply in updateSelectBean and reused after that. getFanganList
     * empties it while a new clinic's plans load, so rows of the previous clinic cannot be tapped
     * in the meantime.
     */
    private FanganListAdapter fanganListAdapter;
    /**
     * Each picture grid has its own adapter, drag callback and ItemTouchHelper. The loaders write
     * URLs into the *PicList fields and pass them to setList, while photoToX, xToKousaoYamo and
     * uploadBitmap read and write slots through the adapters' getList().
     */
    private MianXiangAdapter picAdapter;
    private ItemTouchHelper helper;
    private MianXiangPicDragHelperCallback picDragHelperCallback;
    private XAdapter xAdapter;
    private XPicDragHelperCallback xPicDragHelperCallback;
    private ItemTouchHelper helper_x;
    private MouthAdapter mouthAdapter;
    private MouthPicDragHelperCallback mouthPicDragHelperCallback;
    private ItemTouchHelper helper_mouth;
    private OtherAdapter otherAdapter;
    private OtherPicDragHelperCallback otherPicDragHelperCallback;
    private ItemTouchHelper helper_other;

    /**
     * Mailing toggle of the impression option. When selected, kousaoToZhenduan sends mailType "1"
     * and requires name, phone, province, city, area and street; when not selected it sends
     * mailType "2" with no address checks.
     */
    private ImageView btn_youji;

    /**
     * Starts a file pick with request code 500. onActivityResult accepts only names containing zip
     * or rar and stores the uploaded URL under isCt in map_commit.
     */
    private TextView upload;

    private ConstraintLayout layout_select_yamo;
    private ImageView iv_select_yamo;

    private boolean isHuxi;
    private boolean isTunyan;
    /**
     * 扫描方式选择
     */
    private String selectKousaoType;//口扫类型
    /**
     * Name of the chosen plan, sent as casePlanName next to casePlan. It is set by a row tap or by
     * a preselection in updateSelectBean.
     */
    private String selectPlan;//选择的方案

    /**
     * One loading dialog shared by saves, file uploads, video uploads and picture uploads; each
     * caller sets its text before showing it. setIMageYa shows it only when it is not already up,
     * so a multi-picture batch keeps one dialog until uploadBitmap's replies close it.
     */
    private SimpleDialog simpleDialog;
    /**
     * Reused for the resume prompt, the submit confirmation and the exit prompt. Each builder call
     * replaces the reference, so the button handlers dismiss whichever dialog was built most
     * recently.
     */
    private CommonCustomDialog customDialog;

    private EditText edit_qita_kouqiang;

    /**
     * Created on the first tap of a province, city or area field and kept; initAdapterBtn
     * re-applies its config and selection listener on every tap.
     */
    private JDCityPicker cityPicker;//省市区选择器
    /**
     * Ids from the city picker or a chosen saved address; kousaoToZhenduan sends them as
     * sendProvince, sendCity and sendArea next to the displayed names. Loading a draft fills the
     * names and map_commit but not these fields.
     */
    private String cityCode;
    private String areaCode;
    private String provinceCode;

    /**
     * Free-text boxes for the "other" joint-exam and "other" feature choices. Each is visible only
     * while its 其他 button is selected, and linchuangToPhoto requires text only then, otherwise
     * sending an empty string.
     */
    private EditText edit_qita_qiexiahe;

    private EditText edit_qita_tezheng;

    /**
     * Output Uri given to the camera intent: a plain file Uri up to API 23, a FileProvider content
     * Uri above that, since newer platform versions reject file Uris handed to other apps.
     */
    private Uri imageUri;
    /**
     * initHeadIconFile first points it at the folder to create it, then at the capture file
     * inside; openCamera and the 110 result both use that final file.
     */
    private File headIconFile = null;
    // A batch's upload replies add to it on several OkHttp threads at once.
    private List<String> urlCallbackList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Keyed by the case field names, such as "caseLeftOcclusion". A key that was never put yields
     * null, and that null goes straight to showEditPicDialog.
     * <p>
     * Local picture Uris are kept under the same keys the slots use, such as caseFacePositive.
     */
    private Map<String, Uri> picUri = new HashMap<>(); //存放上传照片的本地地址

    private TextView tv_agree_xieyi;

    /**
     * Tapping rl_agree toggles iv_selected, and submitCase refuses to open the confirmation until
     * it is selected. tv_agree_xieyi opens the agreement text in a web view page.
     */
    private RelativeLayout rl_agree;

    //允许切换到的Position
    //默认只能切换到第一个tab
    private int allowPotion = 0;//允许点击的最大Tab位置  默认0

    /**
     * Case id from the launching intent. Empty means a new case; otherwise it selects the load
     * path in onCreate and is the case id sent with uploads for draft, first and second cases.
     */
    private String editCaseId;
    /**
     * Last tab the user opened legitimately. The tab listener re-selects it when a locked tab is
     * tapped, and gotoPage sets it from the saved step, so step "4" gives 3.
     */
    private int clickPosition = 0;
    /**
     * Upload slot number shared by the tap handlers and onActivityResult: 1-3 face, 4-9 intraoral,
     * 10-11 other, 21-22 X-ray and 23 extra X-ray. Camera, gallery and edited-picture results pass
     * it to setIMageYa, which maps it to a field name.
     */
    private int photo_clickPosition = -1;

    /**
     * Makes a picture batch show its success toast once: onActivityResult sets it before the batch
     * starts uploading, and the first toast clears it.
     */
    private boolean isShowToast;

    /**
     * Values for submission, keyed by field name. Edit mode fills it as it loads, null and empty
     * values included.
     * <p>
     * Entries here are only ever put, never removed, so a key written by an earlier call stays in
     * the map for later calls.
     * <p>
     * Holds form answers by key until submission, for example caseTangent. A repeated tap
     * overwrites the earlier value.
     */
    private Map<String, String> map_commit = new HashMap<>();
    /**
     * Sized when the activity object is built, before onCreate, so the shared public data must
     * already hold the case-relationship list at that point.
     * <p>
     * Sized once, when the activity is created, from the shared relationship list.
     * setRelationshipEdit fills it by index, so that list must not grow before then.
     */
    String[] list_relationship = new String[UserInInfoManager.getInstance().getPublicDataBean().getData().getCaseRelationship().size()];

    /**
     * Open flags for the three dropdowns, so a tap toggles the popup and its arrow icon. The
     * popup's dismiss listener clears the matching flag when it closes on its own, such as after a
     * pick or an outside tap.
     */
    private boolean isDoctorShow;//是否展示选择医生
    private boolean isRelationshipShow;//是否展示与患者的关系
    private boolean isClinicShow;//是否展示选择诊所
    private String oralType;
    private String isCt;

    /**
     * Glide-based loader given to SelectorHelper.init so the picker can show thumbnails from
     * content Uris.
     */
    private ImageEngine imageEngine;

    /**
     * Set when a first-visit case loads; while true, plan rows ignore taps, so the plan that came
     * with the case stays chosen.
     */
    private boolean isHandle;//线下建档
    private BitmapFactory.Options options;

    private boolean isSetX1;
    private boolean isSetX2;
    private boolean isSetX3;
    /**
     * First-visit case fetched by editHandle. In "first" mode each forward step fills the next
     * page from it, so those steps read it only after the fetch has returned.
     */
    private HandFirstBean mHandFirstBean;

    /**
     * Today's day, month and year as strings, filled by getCurDate in onCreate; chooseDate parses
     * them to refuse birth dates after today.
     */
    private String curDay;
    private String curMonth;

    private String curYear;
    /**
     * Tab titles in step order. initTopView prefixes each with a circled number, and position i is
     * step i + 1 throughout: gotoPage, allowTabClick and the tab listener all use that numbering.
     */
    private String[] tabs = {"个人信息", "临床信息", "上传照片", "上传X光", "口扫/牙模", "诊断"};

    /**
     * Optional contact person; ziliaoToLinchuang puts caseParentName only when the box is not
     * empty, so clearing it leaves an earlier value in map_commit.
     */
    private EditText edit_tv_parentname;

    /**
     * Plan id of the current choice; empty makes ziliaoToLinchuang refuse to continue.
     * getFanganList clears it on every plan request, and a row tap or a preselection in
     * updateSelectBean sets it again.
     */
    private String casePlan;

    /**
     * Clinic sent as clinicId: the only clinic, the user's default clinic, the first clinic, a
     * dropdown pick or the loaded case's clinic, depending on which path ran last.
     */
    private String selectClinicId;
    /**
     * Relationship text from the dropdown; typing is switched off with InputType NULL.
     * ziliaoToLinchuang sends it as caseRelationship only when it is not empty.
     */
    private EditText edit_relation;
    /**
     * These flags are written by some yes/no taps in onClick, but the validators decide from the
     * selected state of the yes/no views, not from these fields.
     */
    private String caseMotivation;//患者就医动机
    private boolean caseTooths;//是否有牙齿松动
    private boolean caseAllergyHistory;//是否有过敏史
    private boolean caseInheritance;//是否有遗传史
    private boolean caseMedicalHistory;//有无重大病史
    private boolean caseEarlyCorrection;//是否早期矫正
    /**
     * -1 means no slot in that list has been tapped yet.
     * <p>
     * -1 means nothing has been tapped yet.
     * <p>
     * -1 means no slot has been chosen yet. selectType is 0 for face, 1 for mouth, 2 for other, 4
     * for the fixed slot 23, and any other value for X.
     */
    private int selectMianXiangPosition = -1;
    private int selectMouthPosition = -1;
    private int selectOtherPosition = -1;
    private int selectXPosition = -1;

    /**
     * -1 until a picture slot is tapped; 2 and 3 are set by the "other" and X-ray lists.
     * <p>
     * -1 means no type has been chosen yet.
     */
    private int selectType = -1;


    /**
     * Placeholder images for the three face slots, in slot order.
     * <p>
     * Array order fixes the slot positions. Entry i becomes list item i, position i in the click
     * handlers, and get(i) in updateHandlePhoto. Adding or reordering entries needs the same
     * change in all three places.
     */
    private int[] mianxiangResourceId = {
            R.mipmap.z,
            R.mipmap.cemian,
            R.mipmap.zz
    };

    /**
     * Size of the latest picker batch. uploadBitmap's replies close the loading dialog at once
     * when it is 1, or once urlCallbackList holds this many URLs; picking three face photos keeps
     * the dialog up until the third URL arrives.
     */
    private int selectCount;

    /**
     * Intraoral placeholders; index i becomes upload slot i + 4, so index 0 is caseLeftOcclusion
     * and index 5 is caseNinetyOcclusion.
     */
    private int[] mouthResourceId = {
            R.mipmap.y1,
            R.mipmap.y2,
            R.mipmap.y3,
            R.mipmap.y4,
            R.mipmap.y5,
            R.mipmap.y6
    };

    /**
     * Two add-picture placeholders, used for both the "other" photo list and the X-ray list.
     */
    private int[] otherResourceId = {
            R.mipmap.add_pic,
            R.mipmap.add_pic
    };


    /**
     * Slot models for the four grids. Their positions fix which CaseManager field and which
     * map_commit key each slot feeds, so the loaders, the click handlers and photoToX all index
     * them by the same numbers.
     */
    private ArrayList<Pic> mianxiangPicList = new ArrayList<>();
    private ArrayList<Pic> mouthPicList = new ArrayList<>();
    private ArrayList<Pic> otherPicList = new ArrayList<>();
    private ArrayList<Pic> xPicList = new ArrayList<>();

    /**
     * Clinic id to name, filled from the user's clinic list when a case loads, so the case's saved
     * clinic id can be shown by name.
     */
    private Map<String, String> clinicMap = new HashMap<>();

    /**
     * Feature buttons in code order 0 to 8; a button's list index is the code stored in
     * selectTezhengList, so reordering the adds in findView changes the codes sent in
     * caseFeatures.
     */
    private List<Button> btnTezhengList = new ArrayList<>();
    /**
     * Joint-exam buttons; index 0 is the normal option, which clears the others when picked and is
     * cleared when any other is picked.
     */
    private List<Button> btnNieXiaHeList = new ArrayList<>();
    /**
     * Bad-habit buttons; linchuangToPhoto joins the texts of the selected ones in list order.
     */
    private List<Button> btnKouQiangList = new ArrayList<>();
    /**
     * Feature codes as strings in tap order; linchuangToPhoto joins them with commas, so taps on
     * codes 2 then 4 give "2,4".
     */
    private List<String> selectTezhengList = new ArrayList<>();
    private List<String> selectNieXiaHeList = new ArrayList<>();
    private List<String> selectKouqiangList = new ArrayList<>();

    /**
     * Builds all six pages before loading any data, because findView and the grid setup look their
     * views up inside those pages. It then resets CaseManager's case state, shows page 1 and
     * chooses a load path from editCaseId and editcaseType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_main_meizu);
        ButterKnife.bind(this);
        editCaseId = getIntent().getStringExtra("editCaseId");
        // Replaces the default with the intent extra, which is null when none is sent; with an
        // empty editCaseId that still means a new case, and the upload code then uses
        // CaseManager's case id.
        editcaseType = getIntent().getStringExtra("editcaseType");
        // Each page is inflated once and kept for the activity's lifetime; switching tabs
        // re-attaches the same view, which is why entered values survive moving between steps.
        view_ziliao = LayoutInflater.from(this).inflate(R.layout.patient_ziliao_meizu, null);//资料页
        view_linchuang = LayoutInflater.from(this).inflate(R.layout.patient_linchuang_meizu, null);//临床
        view_x = LayoutInflater.from(this).inflate(R.layout.xguang_meizu, null);//x光
        view_photo = LayoutInflater.from(this).inflate(R.layout.upload_photo_meizu, null);//照片
        view_koumo = LayoutInflater.from(this).inflate(R.layout.kousao_yamo_meizu, null);//口扫
        view_zhenduan = LayoutInflater.from(this).inflate(R.layout.zhenduan_meizu, null);//诊断


        // findView must run before the top bar, grid and loader calls below, since they use the
        // view fields it assigns.
        findView();
        initTopView();

        // Also creates simpleDialog, which every save and upload path shows, so it runs before
        // anything that can trigger one.
        initHeadIconFile();

        // Resets CaseManager before any load, since the slot tap handlers and photoToX read its
        // URL fields to decide what the user has already supplied.
        CaseManager.getInstance().resetChuzhenData();

        showZiliaoUIAgain();

        // No id: a new case with only tab 0 open. Draft: fetch, fill page 1 and offer to resume.
        // First: load through DoctorHandleManager. Any other type with an id closes the screen
        // with a toast.
        if (TextUtils.isEmpty(editCaseId)) {
            allowTabClick(0);
        } else if ("draft".equals(editcaseType)) {//如果是编辑草稿
            CaseManager.getInstance().editCase(editCaseId, new CaseManager.EditCallback() {
                @Override
                public void success() {
                    // The reply may arrive off the UI thread, so the follow-up is posted; page 1
                    // is filled before the resume prompt can load the later pages.
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateFuzhenZiliaoData();//初始化基本信息数据
                            isSkipStep();//设置可以点击的Tab
                        }
                    });
                }

                @Override
                public void exitLogin(String str) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, str, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            // Clears the task so the login screen becomes the only activity left
                            // once the session has expired.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        } else if ("first".equals(editcaseType)) {
            editHandle();
        } else {
            Toast.makeText(this, "编辑异常，已退出重试", Toast.LENGTH_SHORT).show();
            finish();
        }


        // Requests the default receiving address shown on the impression page; a failed request
        // leaves the text unchanged.
        getDefaultAddress();

        tv_binglihao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the label text from index 4 to its end, dropping the label's prefix.
                cmb.setText(tv_binglihao.getText().toString().substring(4, tv_binglihao.getText().toString().length()));
                Toast.makeText(CreateMessageActivity.this, "病例号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        // Must run before chooseDate is used, since the birth-date check parses curYear, curMonth
        // and curDay.
        getCurDate();

        // Also builds the four picture grids, which needs the RecyclerViews found by findView.
        initImageEngine();

        HideIMEUtil.wrap(this);

    }


    /**
     * Registers the Glide loader with the picker library, then builds the face, intraoral, other
     * and X-ray grids in that order.
     */
    private void initImageEngine() {
        imageEngine = new ImageEngine() {
            @Override
            public void loadImage(ImageView imageView, Uri imageUri) {
                Glide.with(imageView).load(imageUri).into(imageView);
            }
        };
        SelectorHelper.init(imageEngine);

        initMianxiangList();//初始化正/侧/正侧列表数据

        initMouthList();//初始化口内照片列表

        initOtherList();//初始化其他拍摄



        initXList();


    }


    /**
     * Two X-ray slots: position 0 panoramic (caseXOne, slot 21) and position 1 lateral (caseXTwo,
     * slot 22). Taps set selectType 3 so later results land in xPicList and reach setIMageYa
     * through selectXPosition.
     */
    private void initXList() {
        for (int i = 0; i < 2; i++) {
            Pic pic = new Pic();
            pic.setResourceId(otherResourceId[i]);
            xPicList.add(pic);
        }
        xAdapter = new XAdapter(this, 150);
        listview_x.setLayoutManager(new GridLayoutManager(this, 2));
        listview_x.setAdapter(xAdapter);
        xAdapter.setList(xPicList, 0);
        xAdapter.setPicClickListener(new XAdapter.PicClickListener() {

            @Override
            public void onPicClick(int pos) {
                selectType = 3;
                selectXPosition = pos;
                // pos + 21 maps 0 to 21 and 1 to 22, the X-ray cases in setIMageYa.
                photo_clickPosition = pos + 21;
                Log.e("DTQ000", "onPicClick position= " + pos);

                // An empty CaseManager URL means nothing is uploaded yet, so the camera or picker
                // sheet opens. Otherwise the edit sheet gets the local Uri; if nothing was picked
                // in this session picUri has no entry, and showEditPicDialog falls back to the
                // camera sheet.
                if (pos == 0) {//0表示全景
                    if (TextUtils.isEmpty(CaseManager.getInstance().getQuanjing_x_url()))//重新添加图片
                        showCameraDialog(2);
                    else//编辑图片
                        showEditPicDialog(picUri.get("caseXOne"),2);

                } else if (pos == 1) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getCewei_x_url()))//重新添加图片
                        showCameraDialog(2);
                    else//编辑图片
                        showEditPicDialog(picUri.get("caseXTwo"),2);
                }
            }

        });

        xPicDragHelperCallback = new XPicDragHelperCallback(xAdapter,null);

        xPicDragHelperCallback.setScale(1.3f);
        xPicDragHelperCallback.setAlpha(0.9f);

        helper_x = new ItemTouchHelper(xPicDragHelperCallback);
        helper_x.attachToRecyclerView(listview_x);
        xPicDragHelperCallback.setDragListener(new XPicDragHelperCallback.DragListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragFinish(boolean isInside) {
            }

            @Override
            public void onDragAreaChange(boolean isInside, boolean isIdle) {
                Log.d("jiabin", "isInside:" + isInside + " | isIdle:" + isIdle);
                // When isIdle is true nothing happens. Otherwise the phone vibrates for 100 ms
                // only while the dragged item is inside the area.
                if (isIdle) {
                    return;
                }
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100L);
                }
            }
        });
    }

    /**
     * Two "other" slots: position 0 is occlusionPhoto (slot 10) and 1 is mandiblePhoto (slot 11).
     * Unlike the face and intraoral photos, photoToX does not require them and puts them only when
     * present.
     */
    private void initOtherList() {
        for (int i = 0; i < 2; i++) {
            Pic pic = new Pic();
            pic.setResourceId(otherResourceId[i]);
            otherPicList.add(pic);
        }
        otherAdapter = new OtherAdapter(this, 150);
        listview_other.setLayoutManager(new GridLayoutManager(this, 2));
        listview_other.setAdapter(otherAdapter);
        otherAdapter.setList(otherPicList, 0);
        otherAdapter.setPicClickListener(new OtherAdapter.PicClickListener() {

            @Override
            public void onPicClick(int pos) {
                selectType = 2;
                selectOtherPosition = pos;
                // pos + 10 maps the two positions to slots 10 and 11.
                photo_clickPosition = pos + 10;
                Log.e("DTQ000", "onPicClick position= " + pos);

                if (pos == 0) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getFanhehoutui_qita_url()))//重新添加图片
                        showCameraDialog(2);
                    else//编辑图片
                        showEditPicDialog(picUri.get("occlusionPhoto"),2);

                } else if (pos == 1) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getXiahehoutui_qita_url()))//重新添加图片
                        showCameraDialog(2);
                    else//编辑图片
                        showEditPicDialog(picUri.get("mandiblePhoto"),2);
                }
            }

        });

        otherPicDragHelperCallback = new OtherPicDragHelperCallback(otherAdapter,null);

        otherPicDragHelperCallback.setScale(1.3f);
        otherPicDragHelperCallback.setAlpha(0.9f);

        helper_other = new ItemTouchHelper(otherPicDragHelperCallback);
        helper_other.attachToRecyclerView(listview_other);
        otherPicDragHelperCallback.setDragListener(new OtherPicDragHelperCallback.DragListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragFinish(boolean isInside) {
            }

            @Override
            public void onDragAreaChange(boolean isInside, boolean isIdle) {
                Log.d("jiabin", "isInside:" + isInside + " | isIdle:" + isIdle);
                // Same rule as the X-ray list: no feedback when isIdle, a 100 ms vibration while
                // inside.
                if (isIdle) {
                    return;
                }
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100L);
                }
            }
        });
    }


    /**
     * Six intraoral slots in a three-column grid; position p is upload slot p + 4, so position 3
     * (upper occlusal) uploads as slot 7, caseUpperOcclusion.
     */
    private void initMouthList() {
        for (int i = 0; i < mouthResourceId.length; i++) {
            Pic pic = new Pic();
            pic.setResourceId(mouthResourceId[i]);
            mouthPicList.add(pic);
        }
        mouthAdapter = new MouthAdapter(this, 150);
        listview_mouth.setLayoutManager(new GridLayoutManager(this, 3));
        listview_mouth.setAdapter(mouthAdapter);
        mouthAdapter.setList(mouthPicList, 0);
        mouthAdapter.setPicClickListener(new MouthAdapter.PicClickListener() {
            @Override
            public void onPicClick(int position) {
                selectType = 1;
                selectMouthPosition = position;
                photo_clickPosition = position + 4;
                Log.e("DTQ000", "onPicClick position= " + position);
                // With maxCount 6 the picker may return several images. onActivityResult then
                // fills the slots from index 0 upward, not from the tapped position, whereas a
                // single pick goes to the tapped slot.
                if (position == 0) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getZuoce_url()))
                        showCameraDialog(6);
                    else
                        showEditPicDialog(picUri.get("caseLeftOcclusion"), 6);
                } else if (position == 1) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmiankounei_url()))
                        showCameraDialog(6);
                    else
                        showEditPicDialog(picUri.get("casePositive"), 6);
                } else if (position == 2) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getYouceyaohe_url()))
                        showCameraDialog(6);
                    else
                        showEditPicDialog(picUri.get("caseRightOcclusion"), 6);
                } else if (position == 3) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getShanghehemian_url()))
                        showCameraDialog(6);
                    else
                        showEditPicDialog(picUri.get("caseUpperOcclusion"), 6);
                } else if (position == 4) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getXiahehemian_url()))
                        showCameraDialog(6);
                    else
                        showEditPicDialog(picUri.get("caseLowerOcclusion"), 6);
                } else if (position == 5) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getJiushi_url()))
                        showCameraDialog(6);
                    else
                        showEditPicDialog(picUri.get("caseNinetyOcclusion"), 6);
                }
            }
        });

        mouthPicDragHelperCallback = new MouthPicDragHelperCallback(mouthAdapter, null);
        mouthPicDragHelperCallback.setScale(1.3f);
        mouthPicDragHelperCallback.setAlpha(0.9f);

        helper_mouth = new ItemTouchHelper(mouthPicDragHelperCallback);
        helper_mouth.attachToRecyclerView(listview_mouth);

        mouthPicDragHelperCallback.setDragListener(new MouthPicDragHelperCallback.DragListener() {
            @Override
            public void onDragStart() {

            }

            @Override
            public void onDragFinish(boolean isInside) {

            }

            @Override
            public void onDragAreaChange(boolean isInside, boolean isIdle) {
                Log.d("jiabin", "isInside:" + isInside + " | isIdle:" + isIdle);
                if (isIdle) return;
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100);
                }
            }
        });
    }

    /**
     * Three face slots; position p is slot p + 1 (front 1, side 2, smile 3). maxCount 3 lets one
     * pick fill all three in order.
     */
    private void initMianxiangList() {
        for (int i = 0; i < mianxiangResourceId.length; i++) {
            Pic pic = new Pic();
            pic.setResourceId(mianxiangResourceId[i]);
            mianxiangPicList.add(pic);
        }
        picAdapter = new MianXiangAdapter(this, 150);
        listview_mianxiang.setLayoutManager(new GridLayoutManager(this, 3));
        listview_mianxiang.setAdapter(picAdapter);
        picAdapter.setList(mianxiangPicList, 0);
        picAdapter.setPicClickListener(new MianXiangAdapter.PicClickListener() {
            @Override
            public void onPicClick(int position) {
                selectType = 0;
                selectMianXiangPosition = position;
                photo_clickPosition = position + 1;
                Log.e("DTQ000", "onPicClick position= " + position);
                if (position == 0) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmian_url()))
                        showCameraDialog(3);
                    else
                        showEditPicDialog(picUri.get("caseFacePositive"), 3);
                } else if (position == 1) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getCemian_url()))
                        showCameraDialog(3);
                    else
                        showEditPicDialog(picUri.get("caseFaceSide"), 3);
                } else if (position == 2) {
                    if (TextUtils.isEmpty(CaseManager.getInstance().getWeixiao_url()))
                        showCameraDialog(3);
                    else
                        showEditPicDialog(picUri.get("caseFaceSmile"), 3);
                }
            }
        });

        picDragHelperCallback = new MianXiangPicDragHelperCallback(picAdapter, null);
        picDragHelperCallback.setScale(1.3f);
        picDragHelperCallback.setAlpha(0.9f);

        helper = new ItemTouchHelper(picDragHelperCallback);
        helper.attachToRecyclerView(listview_mianxiang);

        picDragHelperCallback.setDragListener(new MianXiangPicDragHelperCallback.DragListener() {
            @Override
            public void onDragStart() {

            }

            @Override
            public void onDragFinish(boolean isInside) {

            }

            @Override
            public void onDragAreaChange(boolean isInside, boolean isIdle) {
                Log.d("jiabin", "isInside:" + isInside + " | isIdle:" + isIdle);
                if (isIdle) return;
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100);
                }
            }
        });
    }

    /**
     * Fetches the first-visit case. Only page 1 is filled now; each later page is filled from
     * mHandFirstBean when the step before it succeeds. On failure the message is shown and the
     * form stays as it is.
     */
    private void editHandle() {
        DoctorHandleManager.getInstance().editHandeCase(editCaseId, new DoctorHandleManager.HandleCallback() {
            @Override
            public void success(HandFirstBean handFirstBean) {
                // Stored before page 1 is filled so the forward steps can reach it later.
                mHandFirstBean = handFirstBean;
                updateHandleZiliaoData(handFirstBean);
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void fail(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Copies the first-visit photo and video URLs into CaseManager and the grids. photoToX later
     * reads the URLs back through the adapters, so without this call its checks would see empty
     * slots.
     */
    private void updateHandlePhoto(HandFirstBean handFirstBean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String caseFacePositive = handFirstBean.getData().getCaseInitialInfo().getCaseFacePositive();
                CaseManager.getInstance().setZhengmian_url(caseFacePositive);
                String caseFaceSide = handFirstBean.getData().getCaseInitialInfo().getCaseFaceSide();
                CaseManager.getInstance().setCemian_url(caseFaceSide);
                String caseFaceSmile = handFirstBean.getData().getCaseInitialInfo().getCaseFaceSmile();
                CaseManager.getInstance().setWeixiao_url(caseFaceSmile);

                //添加牙片
                String caseLeftOcclusion = handFirstBean.getData().getCaseInitialInfo().getCaseLeftOcclusion();
                CaseManager.getInstance().setZuoce_url(caseLeftOcclusion);
                String caseRightOcclusion = handFirstBean.getData().getCaseInitialInfo().getCaseRightOcclusion();
                CaseManager.getInstance().setYouceyaohe_url(caseRightOcclusion);
                String casePositive = handFirstBean.getData().getCaseInitialInfo().getCasePositive();
                CaseManager.getInstance().setZhengmiankounei_url(casePositive);
                String caseUpperOcclusion = handFirstBean.getData().getCaseInitialInfo().getCaseUpperOcclusion();
                CaseManager.getInstance().setShanghehemian_url(caseUpperOcclusion);
                String caseLowerOcclusion = handFirstBean.getData().getCaseInitialInfo().getCaseLowerOcclusion();
                CaseManager.getInstance().setXiahehemian_url(caseLowerOcclusion);
                String caseNinetyOcclusion = handFirstBean.getData().getCaseInitialInfo().getCaseNinetyOcclusion();
                CaseManager.getInstance().setJiushi_url(caseNinetyOcclusion);

                mianxiangPicList.get(0).setUrl(caseFacePositive);
                mianxiangPicList.get(1).setUrl(caseFaceSide);
                mianxiangPicList.get(2).setUrl(caseFaceSmile);

                // The grids get mode 1 whenever URLs were set and mode 2 whenever local paths were
                // set, the same pairing used throughout this class.
                picAdapter.setList(mianxiangPicList, 1);

                mouthPicList.get(0).setUrl(caseLeftOcclusion);
                mouthPicList.get(1).setUrl(casePositive);
                mouthPicList.get(2).setUrl(caseRightOcclusion);
                mouthPicList.get(3).setUrl(caseUpperOcclusion);
                mouthPicList.get(4).setUrl(caseLowerOcclusion);
                mouthPicList.get(5).setUrl(caseNinetyOcclusion);

                mouthAdapter.setList(mouthPicList, 1);

                //添加其他片
                String occlusionPhoto = (String) handFirstBean.getData().getCaseInitialInfo().getOcclusionPhoto();
                String mandiblePhoto = (String) handFirstBean.getData().getCaseInitialInfo().getMandiblePhoto();
                //返合后推片
                if (!TextUtils.isEmpty(occlusionPhoto)) {
                    CaseManager.getInstance().setFanhehoutui_qita_url(occlusionPhoto);
                    otherPicList.get(0).setUrl(occlusionPhoto);
                    otherAdapter.setList(otherPicList, 1);
                }
                //下颌后推
                if (!TextUtils.isEmpty(mandiblePhoto)) {
                    otherPicList.get(1).setUrl(mandiblePhoto);
                    otherAdapter.setList(otherPicList, 1);
                    CaseManager.getInstance().setXiahehoutui_qita_url(mandiblePhoto);
                }

                //添加上传视频
                String caseVideoOne = (String) handFirstBean.getData().getCaseInitialInfo().getCaseVideoOne();
                String caseVideoTwo = (String) handFirstBean.getData().getCaseInitialInfo().getCaseVideoTwo();
                //吞咽
                if (!TextUtils.isEmpty(caseVideoOne)) {
                    CaseManager.getInstance().setTunyan_video_url(caseVideoOne);
                    Glide.with(CreateMessageActivity.this).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(caseVideoOne).into(iv_yulan);
                    rl_yulan.setVisibility(View.VISIBLE);
                    iv_add_qita1.setVisibility(View.INVISIBLE);
                }
                //呼吸
                if (TextUtils.isEmpty(caseVideoTwo)) return;
                CaseManager.getInstance().setHuxi_video_url(caseVideoTwo);
                Glide.with(CreateMessageActivity.this).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(caseVideoTwo).into(iv_yulan_banshen);
                rl_yulan_banshen.setVisibility(View.VISIBLE);
                iv_add_qita2.setVisibility(View.INVISIBLE);
            }
        });
    }

    //初诊临床信息回显并锁定
    private void updateHandleLinchuang(HandFirstBean handFirstBean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without initial info there is nothing to show, so the screen closes instead of
                // leaving a half-filled, locked page.
                if (handFirstBean.getData().getCaseInitialInfo() == null) {
                    Toast.makeText(CreateMessageActivity.this, "初诊数据有误,请联系开发工程师", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                String caseComplaint = handFirstBean.getData().getCaseInitialInfo().getCaseComplaint();
                edit_name_zhusu.setText(caseComplaint);
                edit_name_zhusu.setEnabled(false);

                String caseFeatures = handFirstBean.getData().getCaseInitialInfo().getCaseFeatures();
                // Codes are matched with contains, so each digit 0 to 8 present anywhere in the
                // comma list selects its button; "2,4" selects btn_qiantu and btn_qianyafanhe.
                if (caseFeatures.contains("0")) {
                    btn_yongji.setSelected(true);
                    // The code also goes into selectTezhengList, because linchuangToPhoto builds
                    // caseFeatures from that list, not from the button states.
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
                    // The tangent answer applies only with code 4; any stored value other than "是"
                    // selects the "no" option.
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
                    if (handFirstBean.getData().getCaseInitialInfo().getCaseFeaturesOther() != null) {
                        edit_qita_tezheng.setVisibility(View.VISIBLE);
                        edit_qita_tezheng.setText(handFirstBean.getData().getCaseInitialInfo().getCaseFeaturesOther().toString());
                        map_commit.put("caseFeaturesOther", handFirstBean.getData().getCaseInitialInfo().getCaseFeaturesOther().toString());
                    }
                }
                // Disables all nine feature buttons, including those left unselected, so the
                // feature set cannot change.
                for (int i = 0; i < btnTezhengList.size(); i++) {
                    btnTezhengList.get(i).setEnabled(false);
                }

                String caseEarlyCorrection = handFirstBean.getData().getCaseInitialInfo().getCaseEarlyCorrection();
                // Any value other than "无" counts as yes, and that value is itself the history
                // text shown in the box; a stored detail text therefore selects "yes" and appears
                // in edit_bingshi.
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
                // Joint-exam values are matched by button text with contains, so a stored "弹响,疼痛"
                // selects those two buttons and no others.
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
                // An empty value leaves both habit options unselected; "无" selects none and hides
                // the row; any other text selects "has" and every button whose name it contains.
                if (!TextUtils.isEmpty(caseBadHabits)) {
                    if (caseBadHabits.equals("无")) {
                        tv_kouqiangbuliang_wu.setSelected(true);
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

                String caseMotivation = handFirstBean.getData().getCaseInitialInfo().getCaseMotivation();
                // Both motivations are selected when the text contains both; exactly "父母意愿"
                // selects the parent option; every other value selects the self option.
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

                // Optional note; an empty one leaves the box as it is, and the box is locked
                // either way.
                String caseExplain = handFirstBean.getData().getCaseInitialInfo().getCaseExplain();
                if (!TextUtils.isEmpty(caseExplain)) {
                    edit_qitashuoming.setText(caseExplain);
                }
                edit_qitashuoming.setEnabled(false);
            }
        });
    }

    //基本资料回显并锁定
    private void updateHandleZiliaoData(HandFirstBean handFirstBean) {
        // Marks the screen as a first-visit load before posting, so plan taps are already ignored
        // when the plan list arrives. The clinic and plan list load here, while the person's
        // details are shown and locked.
        isHandle = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds the id-to-name map from the user's clinics; a case clinic missing from
                // that list gets a null name.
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
                // field beyond this method. Without initial info no plan is preselected.
                HandFirstBean.DataDTO.CaseInitialInfoDTO initialInfo = handFirstBean.getData().getCaseInitialInfo();
                casePlan = initialInfo == null ? null : initialInfo.getCasePlan();
                String casePlanName = initialInfo == null ? null : initialInfo.getCasePlanName();

                if (!TextUtils.isEmpty(clinicId)) {
                    selectClinicId = clinicId;
                    String clinicName = clinicMap.get(clinicId);
                    edit_zhensuo.setText(clinicName);
                    edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                    map_commit.put("clinicName", clinicName);
                    // Requests the clinic's plans; the reply preselects the row whose name matches
                    // casePlanName.
                    getFanganList(selectClinicId, casePlanName);

                    fangan_list.setEnabled(false);

                }

                edit_name.setEnabled(false);
                edit_name.setText(caseName);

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

                iv_direction.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Draft load for page 1: fills the views and copies each value into map_commit, so a save from
     * a later page carries these fields even if page 1 is never validated again.
     */
    private void updateFuzhenZiliaoData() {
        List<UserInfo.DataBean.ListClinicBean> listClinic = UserInInfoManager.getInstance().getUserInfo().getData().getListClinic();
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
        // The clinic and its plan list load only when the draft has a clinic; the plan reply
        // preselects by casePlanName.
        if (!TextUtils.isEmpty(clinicId)) {
            selectClinicId = clinicId;
            String clinicName = clinicMap.get(clinicId);
            edit_zhensuo.setText(clinicName);
            edit_zhensuo.setTextColor(Color.parseColor("#000000"));
            map_commit.put("clinicName", clinicName);
            getFanganList(selectClinicId, casePlanName);
        }
        String caseRelationship = CaseManager.getInstance().getEditBean().getData().getCaseRelationship();
        // caseAge comes only from the loaded draft here or from CaseManager after a page 1 save;
        // page 1 itself does not compute it.
        map_commit.put("caseAge", CaseManager.getInstance().getEditBean().getData().getCaseAge());
        map_commit.put("caseName", caseName);
        edit_name.setText(caseName);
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
        // doctorId and caseId are taken from the draft so later saves and the submit refer to the
        // same case.
        map_commit.put("clinicId", CaseManager.getInstance().getEditBean().getData().getClinicId());
        map_commit.put("doctorId", CaseManager.getInstance().getEditBean().getData().getDoctorId());
        map_commit.put("caseId", CaseManager.getInstance().getEditBean().getData().getCaseId());

    }


    // Offers to resume the edited case at the step it was saved at
    private void isSkipStep() {
        // Step "1" or an empty step needs no prompt. Otherwise both buttons load every page up to
        // the saved step and unlock those tabs; only "确定" also switches to that step's page, while
        // "取消" stays on page 1.
        String step = CaseManager.getInstance().getEditBean().getData().getStep();
        if ("1".equals(step) || TextUtils.isEmpty(step)) {
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("之前已进行到第" + step + "步,是否继续?");
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(0xFF0000FF);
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
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
    }

    private void gotoPage(String step, boolean skip) {
        // Step "n" becomes tab n - 1; clickPosition is set first so a bounced tab tap returns to
        // this position.
        clickPosition = Integer.parseInt(step) - 1;
        // Each case loads its own page and all earlier ones. Step "4", for example, loads X-ray,
        // photo and clinical data, then the call below unlocks tabs 0 to 3.
        switch (step) {
            case "1":
                showZiliaoUIAgain();
                break;
            case "2":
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
        // Unlocks tabs up to the step even when the page was not switched.
        allowTabClick(Integer.parseInt(step) - 1);
    }


    /**
     * Draft counterpart of updateHandleLinchuang: fills the clinical page, puts each value into
     * map_commit and leaves every control enabled for editing.
     */
    private void updateFuzhenLinchuangData() {
        String caseComplaint = CaseManager.getInstance().getEditBean().getData().getCaseComplaint();
        edit_name_zhusu.setText(caseComplaint);
        // The text is read back from the view, so a null from the server becomes an empty string
        // in map_commit.
        map_commit.put("caseComplaint", edit_name_zhusu.getText().toString());
        String caseFeatures = CaseManager.getInstance().getEditBean().getData().getCaseFeatures();
        if (caseFeatures.contains("0")) {
            btn_yongji.setSelected(true);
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
            if ("是".equals(CaseManager.getInstance().getEditBean().getData().getCaseTangent())) {
                tv_qieduiqie.setSelected(true);
            } else {
                tv_wuqieduiqie.setSelected(true);
            }
            selectTezhengList.add("4");
        }
        if (caseFeatures.contains("5")) {
            btn_houyafanhe.setSelected(true);
            selectTezhengList.add("5");
        }
        if (caseFeatures.contains("6")) {
            btn_shenfugai.setSelected(true);
            selectTezhengList.add("6");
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
        // The stored string is put as is; linchuangToPhoto rebuilds it from selectTezhengList when
        // the step is saved again.
        map_commit.put("caseFeatures", caseFeatures);
        String caseEarlyCorrection = CaseManager.getInstance().getEditBean().getData().getCaseEarlyCorrection();
        map_commit.put("caseEarlyCorrection", caseEarlyCorrection);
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
        // Here an empty value counts as "has habits": the row opens with no habit selected, and
        // only "无" selects the none option.
        if ("无".equals(caseBadHabits)) {
            tv_kouqiangbuliang_wu.setSelected(true);
        } else {
            tv_kouqiangbuliang_you.setSelected(true);
            layout_kqblxg.setVisibility(View.VISIBLE);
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
        // Same motivation rule as the first-visit loader: both when both are contained, parent for
        // exactly "父母意愿", self for anything else.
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


    /**
     * Draft loader for the scan or impression page. dataType "1" is scan, with oralType "1" for
     * local files or "2" for email; dataType "2" is impression, where mailType "1" means mailed
     * with a sender address.
     */
    private void updateYamo() {
        String dataType = CaseManager.getInstance().getEditBean().getData().getDataType();
        map_commit.put("dataType", dataType);
        if (!TextUtils.isEmpty(dataType)) {
            if ("1".equals(dataType)) {
                iv_select_kousao.setSelected(true);
                String oralType = CaseManager.getInstance().getEditBean().getData().getOralType();
                map_commit.put("oralType", oralType);
                if ("1".equals(oralType)) {
                    tv_bendi.setSelected(true);
                    String maxillaryUrl = CaseManager.getInstance().getEditBean().getData().getMaxillaryUrl();
                    // Shown names are the text after the last slash; a URL ending in "/upper.stl"
                    // shows "upper.stl", and a URL with no slash is shown whole.
                    String maxillaryName = maxillaryUrl == null ? null : maxillaryUrl.substring(maxillaryUrl.lastIndexOf("/") + 1);

                    String mandibleUrl = CaseManager.getInstance().getEditBean().getData().getMandibleUrl();
                    String mandibleName = mandibleUrl == null ? null : mandibleUrl.substring(mandibleUrl.lastIndexOf("/") + 1);

                    String occlusionUrl = CaseManager.getInstance().getEditBean().getData().getOcclusionUrl();
                    String occlusionName = occlusionUrl == null ? null : occlusionUrl.substring(occlusionUrl.lastIndexOf("/") + 1);

                    String rightOcclusionUrl = CaseManager.getInstance().getEditBean().getData().getRightOcclusionUrl();
                    String rightOcclusionName = rightOcclusionUrl == null ? null : rightOcclusionUrl.substring(rightOcclusionUrl.lastIndexOf("/") + 1);

                    // Each file is optional here; only non-empty URLs are shown and stored, while
                    // kousaoToZhenduan later requires the upper and lower ones for local upload.
                    if (!TextUtils.isEmpty(maxillaryUrl)) {
                        tv_shenghe_file.setText(maxillaryName);
                        tv_shenghe_file.setVisibility(View.VISIBLE);
                        map_commit.put("maxillaryUrl", maxillaryUrl);
                        CaseManager.getInstance().setShanghe_kousao(maxillaryUrl);
                    }

                    if (!TextUtils.isEmpty(mandibleUrl)) {
                        tv_xiahe_file.setText(mandibleName);
                        tv_xiahe_file.setVisibility(View.VISIBLE);
                        map_commit.put("mandibleUrl", mandibleUrl);
                        CaseManager.getInstance().setXiahe_kousao(mandibleUrl);
                    }
                    if (!TextUtils.isEmpty(occlusionUrl)) {
                        tv_yaohe_file.setText(occlusionName);
                        tv_yaohe_file.setVisibility(View.VISIBLE);
                        map_commit.put("occlusionUrl", occlusionUrl);
                        CaseManager.getInstance().setYaohe_kousao(occlusionUrl);
                    }
                    if (!TextUtils.isEmpty(rightOcclusionUrl)) {
                        tv_yaohe_file_right.setText(rightOcclusionName);
                        tv_yaohe_file_right.setVisibility(View.VISIBLE);
                        map_commit.put("rightOcclusionUrl", rightOcclusionUrl);
                        CaseManager.getInstance().setYaohe_kousao_right(rightOcclusionUrl);
                    }
                    // The file rows are shown for local upload even when none of the four URLs is
                    // present.
                    layout_kousao.setVisibility(View.VISIBLE);
                } else if ("2".equals(oralType)) {
                    tv_youxiang.setSelected(true);
                }
            } else if ("2".equals(dataType)) {
                iv_select_yamo.setSelected(true);
                String mailType = CaseManager.getInstance().getEditBean().getData().getMailType();
                map_commit.put("mailType", mailType);
                // Only mailType "1" fills the sender block; other values leave just the impression
                // icon selected.
                if ("1".equals(mailType)) {
                    btn_youji.setSelected(true);
                    layout_youji.setVisibility(View.VISIBLE);

                    String sendProvinceName = CaseManager.getInstance().getEditBean().getData().getSendProvinceName();
                    String sendCityName = CaseManager.getInstance().getEditBean().getData().getSendCityName();
                    String sendAreaName = CaseManager.getInstance().getEditBean().getData().getSendAreaName();
                    String sendAddress = CaseManager.getInstance().getEditBean().getData().getSendAddress();
                    String sendName = CaseManager.getInstance().getEditBean().getData().getSendName();
                    String sendPhone = CaseManager.getInstance().getEditBean().getData().getSendPhone();

                    // The region codes go into map_commit straight from the draft; provinceCode,
                    // cityCode and areaCode stay unset until the picker or a saved address is
                    // used.
                    map_commit.put("sendProvince", CaseManager.getInstance().getEditBean().getData().getSendProvince());
                    map_commit.put("sendCity", CaseManager.getInstance().getEditBean().getData().getSendCity());
                    map_commit.put("sendArea", CaseManager.getInstance().getEditBean().getData().getSendArea());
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


    /**
     * First-visit variant: shows and locks the diagnosis and goal without touching map_commit, so
     * next_zhenduan reads them from the views.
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
     * Draft variant: puts both texts into map_commit and leaves the boxes editable.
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
     * First-visit loader for the scan or impression page: it disables every control first, then
     * shows the stored choice. Local scan files get fixed captions instead of file names, and
     * their upload buttons are hidden.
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

        // Scan URLs go only into CaseManager here; kousaoToZhenduan checks the upper and lower
        // ones there before the step can continue.
        if(!TextUtils.isEmpty(dataType)){
            if("1".equals(dataType)){
                iv_select_kousao.setSelected(true);
                String oralType = handFirstBean.getData().getCaseInitialInfo().getOralType();

                if("1".equals(oralType)){
                    tv_bendi.setSelected(true);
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
     * Stores all three X-ray URLs in map_commit, empty ones included, but passes only non-empty
     * ones to CaseManager and the views.
     */
    private void updateXguang(){
        String quanjingxUrl =  CaseManager.getInstance().getEditBean().getData().getCaseXOne();
        String cewexUrl =  CaseManager.getInstance().getEditBean().getData().getCaseXTwo();
        String qitaxUrl =  CaseManager.getInstance().getEditBean().getData().getCaseXOther();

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
            Glide.with(CreateMessageActivity.this)
                    .load(qitaxUrl)
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                    .into(iv_qita);
        }

        // "是" selects the commit option and shows its layout, "否" selects cancel, and any other
        // non-empty value selects the file option, since an uploaded archive's URL is what gets
        // stored under isCt.
        String caseCt = CaseManager.getInstance().getEditBean().getData().getIsCt();

        map_commit.put("isCt",caseCt);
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
     * First-visit X-ray loader; unlike the draft loader it puts nothing into map_commit, and it
     * locks the three CT buttons only when a CT value exists.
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
     * Unlike the other loaders, it copies every photo URL into CaseManager even when empty, so the
     * slots match the draft exactly. The two "other" photos and both videos are still applied only
     * when present.
     */
    private void updatePhotoUI(){
        String zhengmianUrl =  CaseManager.getInstance().getEditBean().getData().getCaseFacePositive();
        map_commit.put("caseFacePositive",zhengmianUrl);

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
        mouthPicList.get(1).setUrl(zhengmiankouneiUrl);
        mouthPicList.get(2).setUrl(youceUrl);
        mouthPicList.get(3).setUrl(shangheUrl);
        mouthPicList.get(4).setUrl(xiaheUrl);
        mouthPicList.get(5).setUrl(jiushiUrl);
        mouthAdapter.setList(mouthPicList,1);

        String fanheUrl =  CaseManager.getInstance().getEditBean().getData().getOcclusionPhoto();
        map_commit.put("occlusionPhoto",fanheUrl);
        String xiaoheUrl =  CaseManager.getInstance().getEditBean().getData().getMandiblePhoto();
        map_commit.put("mandiblePhoto",xiaoheUrl);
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
        map_commit.put("caseVideoTwo",videoTwoUrl);

        String tunyan = CaseManager.getInstance().getEditBean().getData().getCaseVideoOne();
        if(!TextUtils.isEmpty(tunyan)){
            CaseManager.getInstance().setTunyan_video_url(tunyan);
            iv_yulan.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Log.e("DTQ", "videoOne = "+tunyan);
            Glide.with(CreateMessageActivity.this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(0)
                            .centerCrop()
                    )
                    .load(tunyan)
                    .into(iv_yulan);
            rl_yulan.setVisibility(View.VISIBLE);
            iv_add_qita1.setVisibility(View.INVISIBLE);
        }
        String huxi = CaseManager.getInstance().getEditBean().getData().getCaseVideoTwo();
        // The early return skips only the breathing video; anything added after it would be
        // skipped too when that video is absent.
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

    /**
     * Sizes the status bar spacer, colours the status bar white and builds the tabs with their
     * guard listener.
     */
    private void initTopView() {
        ViewGroup.LayoutParams lp = viewStatus.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(lp);

        StatusBarUtil.setStatusBarColor2(this, R.color.white);

        for (int i = 0; i < tabs.length; i++) {
            if (i == 0) {
                // Prefixes a circled number to each title, so "个人信息" shows as "①个人信息".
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
                // A tab above allowPotion bounces back: with allowPotion 1, tapping tab 3 shows
                // "请先完成第2步" and re-selects clickPosition. That re-selection re-enters this
                // listener with an allowed position and shows that page again.
                if (tab.getPosition() > allowPotion) {
                    Toast.makeText(CreateMessageActivity.this, "请先完成第" + (allowPotion + 1) + "步", Toast.LENGTH_SHORT).show();
                    layout_tab.getTabAt(clickPosition).select();
                    return;
                } else {
                    clickPosition = tab.getPosition();
                }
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


    /**
     * Clears the current plan, asks CaseManager for the clinic's plans and, on code 1, hands the
     * parsed list to updateSelectBean with the plan name to preselect; an empty name preselects
     * nothing by name.
     */
    private void getFanganList(String selectClinicId,String casePlanName) {
        // Clears any plan chosen for the previous clinic, and its rows, so none of them can be
        // picked. Until the new list arrives and a row is picked, ziliaoToLinchuang refuses to
        // submit.
        casePlan = "";
        if (fanganListAdapter != null) {
            fanganListAdapter.setData(new ArrayList<>());
        }
        CaseManager.getInstance().clinicByPlan(selectClinicId, new CaseManager.RestartCallBack() {
            @Override
            public void success(String msg) {
                Log.e("DTQ","getFanganList msg = " +msg);
                JSONObject jsonObject = null;
                int code = 0;
                try {
                    jsonObject = new JSONObject(msg);
                    code = jsonObject.optInt("code");
                    // Only code 1 refreshes the list. Any other code, or a failed request, shows
                    // the server's message and leaves the list empty.
                    if(code == 1){
                        SelectPlanBean selectPlanBean = new Gson().fromJson(msg, SelectPlanBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(fanganListAdapter != null){
                                    // Both runnables go to the UI thread in posting order, so this
                                    // reset runs before updateSelectBean applies any preselection.
                                    fanganListAdapter.setSelectPosition(-1); fanganListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        updateSelectBean(selectPlanBean,casePlanName);
                    }else{
                        // A non-1 code reuses fail, which shows the server's msg text as a toast.
                        fail(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {
                toast(msg);
            }

            @Override
            public void exitLogin(String msg) {

            }
        });
    }

    /**
     * Installs or refreshes the plan list and its tap handler, then preselects: first casePlan
     * read as a 1-based row, then the row named caseSelectPlanName, the name match winning when
     * both apply.
     */
    private void updateSelectBean(SelectPlanBean selectPlanBean,String caseSelectPlanName) {
        Log.e("DTQ","selectPlanBean size = " +selectPlanBean.getData().size());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(fanganListAdapter == null){
                    fanganListAdapter = new FanganListAdapter(fangan_list);
                    fanganListAdapter.setData(selectPlanBean.getData());
                    fangan_list.setLayoutManager(new LinearLayoutManager(CreateMessageActivity.this));
                    fangan_list.setAdapter(fanganListAdapter);
                }else {
                    fanganListAdapter.setData(selectPlanBean.getData());
                }
                // The tap handler is replaced on every refresh so it reads the latest
                // selectPlanBean.
                fanganListAdapter.setselectFanganIntf(new FanganListAdapter.SelectFanganIntf() {
                    @Override
                    public void selectPosion(int position) {
                        if(!isHandle){
                            //如果是线下建档进来,就不能选择方案
                            fanganListAdapter.setSelectPosition(position);
                            fanganListAdapter.notifyDataSetChanged();
                            Log.e("DTQ","------selectPlanBean ------ = " +selectPlanBean.getData().size());
                            casePlan = selectPlanBean.getData().get(position).getPlanId();
                            selectPlan = selectPlanBean.getData().get(position).getPlanName();
                            map_commit.put("casePlan",casePlan);
                            map_commit.put("casePlanName",selectPlan);
                        }

                    }
                });

                // casePlan is read as a 1-based row number here: "2" selects row index 1.
                if(!TextUtils.isEmpty(casePlan) && Integer.parseInt(casePlan)-1 >=0){
                    //设置默认方案选择
                    fanganListAdapter.setSelectPosition(Integer.parseInt(casePlan)-1);
                    fanganListAdapter.notifyDataSetChanged();
                    selectPlan = selectPlanBean.getData().get(Integer.parseInt(casePlan) -1 ).getPlanName();
                    map_commit.put("casePlan",casePlan);
                    map_commit.put("casePlanName",selectPlan);
                }

                if(!TextUtils.isEmpty(caseSelectPlanName)){
                    int selectPlanName_int = -1;
                    // With duplicate plan names the last matching row wins, since the loop keeps
                    // overwriting the index.
                    for(int i  = 0;i<selectPlanBean.getData().size();i++){
                        if(selectPlanBean.getData().get(i).getPlanName().equals(caseSelectPlanName)){
                            selectPlanName_int = i;
                        }
                    }
                    if(selectPlanName_int != -1){
                        //设置默认方案选择
                        fanganListAdapter.setSelectPosition(selectPlanName_int);
                        fanganListAdapter.notifyDataSetChanged();
                        selectPlan = selectPlanBean.getData().get(selectPlanName_int).getPlanName();
                        casePlan = selectPlanBean.getData().get(selectPlanName_int).getPlanId();
                        map_commit.put("casePlan",casePlan);
                        map_commit.put("casePlanName",selectPlan);
                    }
                }

            }
        });

    }

    /**
     * One clinic: fixed, arrow hidden, plans requested. Several: the user's current clinic unless
     * it is "全部诊所", otherwise the first clinic's id with no name shown and no plan request; a
     * dropdown then allows a change. No clinics hides the row.
     */
    private void setHospital() {
        UserInfo userInfo = UserInInfoManager.getInstance().getUserInfo();
        if(userInfo !=  null && userInfo.getData() != null ){
            if(userInfo.getData().getListClinic().size()>0){
                layout_zhensuo.setVisibility(View.VISIBLE);
                if(userInfo.getData().getListClinic().size() == 1){
                    edit_zhensuo.setText(userInfo.getData().getListClinic().get(0).getClinicName());
                    edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                    map_commit.put("clinicName",userInfo.getData().getListClinic().get(0).getClinicName());
                    selectClinicId = userInfo.getData().getListClinic().get(0).getClinicId();
                    iv_direction_zhensuo.setVisibility(View.INVISIBLE);
                    getFanganList(selectClinicId,"");
                }else {
                    String[] list_zhensuo = new String[userInfo.getData().getListClinic().size()];
                    for(int i = 0;i<list_zhensuo.length;i++){
                        list_zhensuo[i] = userInfo.getData().getListClinic().get(i).getClinicName();
                    }
                    // With no default clinic, no plan list is requested until the user picks a
                    // clinic from the dropdown, so ziliaoToLinchuang stops at the plan check until
                    // then.
                    if(!UserInInfoManager.getInstance().getClinicName().equals("全部诊所")){
                        //选择默认诊所
                        selectClinicId = UserInInfoManager.getInstance().getClinicId();
                        edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                        edit_zhensuo.setText(UserInInfoManager.getInstance().getClinicName());
                        getFanganList(selectClinicId,"");
                    }else {
                        edit_zhensuo.setTextColor(Color.parseColor("#000000"));
                        selectClinicId = userInfo.getData().getListClinic().get(0).getClinicId();
                    }
                    edit_zhensuo.setInputType(InputType.TYPE_NULL);
                    ListPopupWindow listPopupWindow = showListPopulWindow(list_zhensuo, edit_zhensuo,iv_direction_zhensuo,3);

                    edit_zhensuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isClinicShow ){
                                iv_direction_zhensuo.setBackgroundResource(R.mipmap.down);
                                listPopupWindow.dismiss();
                                isClinicShow = false;
                            }else {
                                iv_direction_zhensuo.setBackgroundResource(R.mipmap.up);
                                listPopupWindow.show();
                                isClinicShow = true;
                            }
                        }
                    });
                }
            }else {
                layout_zhensuo.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Builds the doctor dropdown from the user's doctor list. Picking a doctor changes only the
     * text and its colour; ziliaoToLinchuang sends the logged-in user's doctorId whatever is
     * picked.
     */
    private void setSelectDoctor() {
        UserInfo userInfo = UserInInfoManager.getInstance().getUserInfo();
        if(userInfo !=  null && userInfo.getData() != null ){
            if(userInfo.getData().getListDoctor().size()<=0){
                select_doctor.setVisibility(View.GONE);
                return;
            }else {
                select_doctor.setVisibility(View.VISIBLE);
            }
        }else {
            return;
        }

        String[] list_doctor = new String[userInfo.getData().getListDoctor().size()];
        for(int i = 0; i< list_doctor.length;i++){
            list_doctor[i] = userInfo.getData().getListDoctor().get(i).getDoctorName();
        }
        ListPopupWindow listPopupWindow = showListPopulWindow(list_doctor,tv_selectdoctor,iv_direction_yisheng,1);
        tv_selectdoctor.setInputType(InputType.TYPE_NULL);
        // Returning true consumes every touch, so the text view never takes focus or shows a
        // keyboard, and the popup toggles only here.
        tv_selectdoctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("DTQ","onTouch   event = " +event.getAction());
                // The popup toggles once per tap, on release.
                if(event.getAction() == MotionEvent.ACTION_UP ){
                    if( isDoctorShow ){
                        iv_direction_yisheng.setBackgroundResource(R.mipmap.down);
                        listPopupWindow.dismiss();
                        isDoctorShow = false;
                    }else {
                        iv_direction_yisheng.setBackgroundResource(R.mipmap.up);
                        listPopupWindow.show();
                        isDoctorShow = true;
                    }

                }
                return true;
            }
        });
    }


    //进入到临床界面的接口  isSkip  是否跳转到临床
    private void ziliaoToLinchuang(boolean isSkip) {
        if(TextUtils.isEmpty(edit_name.getText().toString())){
            Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("caseName",edit_name.getText().toString());
        }
        if(btn_boy.isSelected()){
            map_commit.put("caseGender","1");
        }else if(btn_girl.isSelected()){
            map_commit.put("caseGender","2");
        }else {
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(tv_selectdate.getText().toString())){
            Toast.makeText(this,"请输入出生日期",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("caseBirth",tv_selectdate.getText().toString());
        }
        if(!PhoneUtils.isMobilPhone(edit_tel.getText().toString())){
            Toast.makeText(this,"请输入正确的联系方式",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("casePhone",edit_tel.getText().toString());
        }
        // In this method the doctor is the logged-in user's own doctorId, not the dropdown pick.
        map_commit.put("doctorId",UserInInfoManager.getInstance().getUserInfo().getData().getDoctorId());

        if(!TextUtils.isEmpty(edit_tv_parentname.getText().toString())){
            map_commit.put("caseParentName",edit_tv_parentname.getText().toString());
        }

        if(!TextUtils.isEmpty(edit_relation.getText().toString())){
            map_commit.put("caseRelationship",edit_relation.getText().toString());
        }

        if(TextUtils.isEmpty(selectClinicId)){
            Toast.makeText(this,"请选择就诊机构",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("clinicId",selectClinicId);
        }
        if(TextUtils.isEmpty(casePlan)){
            Toast.makeText(this,"请先选择方案",Toast.LENGTH_SHORT).show();
            return;
        }else {
            map_commit.put("casePlan",casePlan);
            map_commit.put("casePlanName",selectPlan);

        }
        Log.e("DTQ","selectClinicId = " +selectClinicId);

        // In "first" mode nothing is saved here: the case id is put and the clinical page is
        // filled from mHandFirstBean, or a local "saved" toast is shown.
        if("first".equals(editcaseType)){
            map_commit.put("caseId",editCaseId);

            if(isSkip){
                showLingchuangUIAgain();
                updateHandleLinchuang(mHandFirstBean);
            }else {
                Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
            }

        }else {
            CaseManager.getInstance().saveCase(this, map_commit,new CaseManager.SaveCaseCallback() {
                @Override
                public void success(String msg) {
                    // After a successful save CaseManager holds the age and the case id; putting
                    // them here makes every later save carry the id, and uploadBitmap's new-case
                    // branch reads the same id from CaseManager.
                    map_commit.put("caseAge",CaseManager.getInstance().getAge());
                    map_commit.put("caseId",CaseManager.getInstance().getCaseID());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isSkip){
                                showLingchuangUIAgain();
                            }else {
                                Toast.makeText(CreateMessageActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void fail(String msg) {
                    toast(msg);
                }

                @Override
                public void exitLogin(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this,msg,Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills list_relationship by index from the shared relationship list and builds its dropdown;
     * typing is off, and a pick sets edit_relation's text.
     */
    private void setRelationshipEdit() {
        List<PublicDataBean.DataDTO.CaseRelationshipDTO> list = UserInInfoManager.getInstance().getPublicDataBean().getData().getCaseRelationship();
        for(int i = 0;i<list.size();i++){
            list_relationship[i] = list.get(i).getDictionaryItemName();
        }
        ListPopupWindow listPopupWindow = showListPopulWindow(list_relationship, edit_relation,iv_direction,2);

        edit_relation.setInputType(InputType.TYPE_NULL);

        edit_relation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_UP ){
                    Log.e("DTQ","isRelationshipShow = " +isRelationshipShow);
                    if( isRelationshipShow ){
                        iv_direction.setBackgroundResource(R.mipmap.down);
                        listPopupWindow.dismiss();
                        isRelationshipShow = false;
                    }else {
                        iv_direction.setBackgroundResource(R.mipmap.up);
                        listPopupWindow.show();
                        isRelationshipShow = true;
                    }

                }
                // Returning false lets the view handle the touch normally after the popup toggles.
                return false;
            }
        });
    }

    /**
     * Builds a non-modal dropdown under the given view. showType decides the side effects: 1
     * doctor (text colour), 2 relationship (text only) and 3 clinic (clinicId, clinicName and a
     * new plan request); it also decides which open flag the dismiss listener clears.
     */
    private ListPopupWindow showListPopulWindow(String[] showList, TextView editText,ImageView showPic,int showType) {
        final ListPopupWindow finalListPopupWindow = new ListPopupWindow(this);
        ArrayAdapter arrayAdapter = new ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1, showList);
        finalListPopupWindow.setAdapter(arrayAdapter);
        finalListPopupWindow.setVerticalOffset(5);
        finalListPopupWindow.setAnchorView(editText);
        finalListPopupWindow.setModal(false);

        finalListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当点击了pop中的条目后将数值返回到EditText中
                Log.e("DTQ","listPopupWindow onItemClick position = " +position);
                editText.setText(showList[position]);
                finalListPopupWindow.dismiss();
                if(showType == 3){
                    map_commit.put("clinicName",showList[position]);
                    // The picked position indexes the user's clinic list directly, so list_zhensuo
                    // must be built from that list in the same order.
                    selectClinicId = UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().get(position).getClinicId();
                    map_commit.put("clinicId",selectClinicId);
                    getFanganList(selectClinicId,"");
                }else if(showType == 1) {
                    tv_selectdoctor.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        // Runs for picks and outside taps alike, resetting the arrow icon and the matching open
        // flag.
        finalListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("DTQ","listPopupWindow onDismiss");
                finalListPopupWindow.dismiss();
                showPic.setBackgroundResource(R.mipmap.down);
                if(showType == 1) {
                  isDoctorShow = false;
                }else if(showType == 2){
                    isRelationshipShow = false;
                }else if(showType == 3){
                    isClinicShow = false;
                }
            }
        });

        return finalListPopupWindow;
    }

    /**
     * Validates the clinical page in a fixed order and stops at the first failure: complaint,
     * features, tangent, other feature, joint exam, bad habits, early correction, medical,
     * allergy, tooth trauma, inheritance and motivation. Passing values go into map_commit as they
     * are checked.
     */
    private void linchuangToPhoto(final boolean isSkip) {
        if (TextUtils.isEmpty(edit_name_zhusu.getText())) {
            Toast.makeText(this, "请填写患者主诉", Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseComplaint", edit_name_zhusu.getText().toString());

        //病例特征
        StringBuffer caseFeature = new StringBuffer();
        // Joins codes with commas and no trailing comma: ["0","4"] becomes "0,4". An empty list
        // gives an empty string and stops the step.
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

        // Codes are single digits 0 to 8, so contains("4") matches only code 4; a tangent answer
        // is then required.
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
        } else {
            // An empty string replaces any earlier "other" text, so deselecting the option also
            // clears it in map_commit.
            map_commit.put("caseFeaturesOther", "");
        }


        //颞下颌
        StringBuffer btnNieXiaHe = new StringBuffer();
        // Collects the selected joint buttons in list order and joins their texts, giving for
        // example "弹响,疼痛".
        List<Button> selectedNieXiaHeButtons = new ArrayList<>();
        for (int i = 0; i < btnNieXiaHeList.size(); i++) {
            if (btnNieXiaHeList.get(i).isSelected()) {
                selectedNieXiaHeButtons.add(btnNieXiaHeList.get(i));
            }
        }
        for (int i = 0; i < selectedNieXiaHeButtons.size(); i++) {
            if (i < selectedNieXiaHeButtons.size() - 1) {
                btnNieXiaHe.append(selectedNieXiaHeButtons.get(i).getText() + ",");
            } else {
                btnNieXiaHe.append(selectedNieXiaHeButtons.get(i).getText());
            }
        }
        Log.e("DTQ", "捏下河 btnNieXiaHeList = " + btnNieXiaHe.toString());
        if (btnNieXiaHe.toString().length() == 0) {
            Toast.makeText(this, "请选择颞下颌关节检查", Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseTemporomandibular", btnNieXiaHe.toString());
        if (btnNieXiaHe.toString().contains("其他")) {
            if (TextUtils.isEmpty(edit_qita_qiexiahe.getText())) {
                Toast.makeText(this, "请输入其他颞下颌关节检查", Toast.LENGTH_SHORT).show();
                return;
            }
            map_commit.put("caseTemporomandibularOther", edit_qita_qiexiahe.getText().toString());
        } else {
            map_commit.put("caseTemporomandibularOther", "");
        }

        //口腔不良习惯
        if (tv_kouqiangbuliang_wu.isSelected()) {
            map_commit.put("caseBadHabits", "无");
            map_commit.put("caseBadHabitsOther", "");
        } else if (tv_kouqiangbuliang_you.isSelected()) {
            // "有" is only a placeholder. The put of kouqiang below overwrites it with the joined
            // habit list. If no habit button is selected, the method returns and the placeholder
            // stays in the map.
            map_commit.put("caseBadHabits", "有");
            StringBuffer kouqiang = new StringBuffer("");
            List<Button> selectedKouQiangButtons = new ArrayList<>();
            for (int i = 0; i < btnKouQiangList.size(); i++) {
                if (btnKouQiangList.get(i).isSelected()) {
                    selectedKouQiangButtons.add(btnKouQiangList.get(i));
                }
            }
            for (int i = 0; i < selectedKouQiangButtons.size(); i++) {
                if (i < selectedKouQiangButtons.size() - 1) {
                    kouqiang.append(selectedKouQiangButtons.get(i).getText() + ",");
                } else {
                    kouqiang.append(selectedKouQiangButtons.get(i).getText());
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
            } else {
                map_commit.put("caseBadHabitsOther", "");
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
        // Optional field: an empty one is sent empty, so a cleared text is cleared on the server.
        map_commit.put("caseExplain", edit_qitashuoming.getText().toString());

        // In "first" mode nothing is saved; moving on fills the photo page from mHandFirstBean.
        if ("first".equals(editcaseType)) {
            if (isSkip) {
                showPhotoUIAgain();
                updateHandlePhoto(mHandFirstBean);
            } else {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        } else {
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
                public void fail(String msg) {
                    toast(msg);
                }

                @Override
                public void exitLogin(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the video picker; the request code (50 swallowing, 60 breathing) tells
     * onActivityResult which slot the video fills.
     */
    private void chooseVideo(int type) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "video/*");
        startActivityForResult(intent, type);
    }

    /**
     * Lets the user pick any file type; onActivityResult filters by name afterwards and uses the
     * request code (200-203 scan files, 500 CT archive) to choose the upload field.
     */
    private void chooseFile(int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        startActivityForResult(intent, type);
    }

    /**
     * Creates the picker on first use, then re-applies its province-city-district config and
     * listener on every tap. A pick fills the three text fields and the ids sent with the address.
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

        datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int mMonth = monthOfYear + 1;
                String mm = "-" + mMonth;
                if (mMonth < 10)
                    mm = "-0" + mMonth;
                String dd = "-" + dayOfMonth;
                if (dayOfMonth < 10)
                    dd = "-0" + dayOfMonth;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    // The unpadded text still parses, since SimpleDateFormat reads "5" for MM; the
                    // comparison is against today's parsed date.
                    date = formatter.parse(year + "-" + mMonth + "-" + dayOfMonth);
                    Date date2 = formatter.parse(curYear + "-" + curMonth + "-" + curDay);
                    Log.e("DTQ", "chooseDate11111 = " + date.compareTo(date2));
                    if (date.compareTo(date2) > 0) {
                        Toast.makeText(CreateMessageActivity.this, "选择日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Date date3 = formatter.parse(year + 5 + "-" + mMonth + "-" + dayOfMonth);
                    Date date4 = formatter.parse(curYear + "-" + curMonth + "-" + curDay);
                    Log.e("DTQ", "chooseDate = " + date.compareTo(date2));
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
     * Formats today as year年month月day日 and cuts the three parts out between the markers, so
     * curMonth and curDay keep their leading zeros.
     */
    private void getCurDate() {
        long curDate = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        String time = format.format(curDate);

        curYear = time.substring(0, time.indexOf("年"));
        curMonth = time.substring(time.indexOf("年") + 1, time.indexOf("月"));
        curDay = time.substring(time.indexOf("月") + 1, time.indexOf("日"));
    }

    /**
     * ButterKnife binds the back arrow rl_back to this method. Every other id in the switch reaches
     * it only where this activity is set as that view's click listener.
     */
    @Override
    @OnClick(R.id.rl_back)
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
                // Keeps the two opposite: after a tap on btn_boy, btn_girl is its inverse, so
                // tapping a selected btn_boy switches the choice to girl.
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
            // The tangent answer goes into map_commit at once; linchuangToPhoto writes it again
            // from the selected state.
            case R.id.tv_wuqieduiqie:
                tv_wuqieduiqie.setSelected(true);
                tv_qieduiqie.setSelected(false);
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
            // oralType is kept in a field, but kousaoToZhenduan decides from tv_bendi's and
            // tv_youxiang's selected states.
            case R.id.tv_bendi:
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
            // The email option hides the local file rows and shows the email text and its copy
            // row; no files are then required.
            case R.id.tv_youxiang:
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
            case R.id.edit_shi:
            case R.id.edit_qu:
                initAdapterBtn();
                break;
            // Toggles mailing; any tap also selects the impression option and clears the scan
            // choices, whether mailing ends up on or off.
            case R.id.btn_youji:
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
            // Selecting the file option shows the archive upload row; xToKousaoYamo still needs
            // the upload's URL under isCt.
            case R.id.btn_commit_file:
                btn_cancel.setSelected(false);
                btn_commit.setSelected(false);
                btn_commit_file.setSelected(true);
                layout_commitct_yes.setVisibility(View.VISIBLE);
                layout_commitct.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                btn_commit.setSelected(true);
                btn_cancel.setSelected(false);
                btn_commit_file.setSelected(false);
                layout_commitct.setVisibility(View.VISIBLE);
                layout_commitct_yes.setVisibility(View.GONE);
                break;
            // Tapping a yes view toggles it and sets its no view to the opposite, so one of the
            // pair is selected after any tap; the detail box follows the yes state.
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
            // Choosing scan selects only the scan icon and clears any mailing choice;
            // kousaoToZhenduan still asks for 本地 or 邮箱 before it continues.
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
            // Choosing impression hides the scan rows but does not turn mailing on; without
            // btn_youji the step sends mailType "2".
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
            // The two motivation options toggle independently, so both may be selected at once.
            case R.id.tv_zishenyiyuan:
                tv_zishenyiyuan.setSelected(!tv_zishenyiyuan.isSelected());
                caseMotivation = "自身意愿";
                break;
            case R.id.tv_fumuyiyuan:
                tv_fumuyiyuan.setSelected(!tv_fumuyiyuan.isSelected());
                caseMotivation = "父母意愿";
                break;
            // Scan file request codes: 200 upper, 201 lower, 202 left occlusion, 203 right
            // occlusion.
            case R.id.btn_yaohe_file:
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
                tv_kouqiangbuliang_you.setSelected(true);
                tv_kouqiangbuliang_wu.setSelected(false);
                layout_kqblxg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_kouqiangbuliang_wu:
                tv_kouqiangbuliang_you.setSelected(false);
                tv_kouqiangbuliang_wu.setSelected(true);
                layout_kqblxg.setVisibility(View.GONE);
                break;
            // These fixed ids set photo_clickPosition with the same numbering as the grids (1-3
            // face, 4-9 intraoral, 10-11 other, 21-23 X-ray), so results reach the same setIMageYa
            // cases.
            case R.id.rl_zhengmian:
                photo_clickPosition = 1;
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
                    showEditPicDialog(picUri.get("occlusionPhoto"), 2);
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
                // The extra X-ray slot sets selectType 4, so showInSlot leaves the grids alone and
                // setIMageYa shows the picture in iv_qita. One picture at most.
                photo_clickPosition = 23;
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
                // Opens the saved addresses; result 180 fills the sender fields through
                // updateAddress.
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

    /**
     * Scan with local upload requires the upper and lower files in CaseManager; the left and right
     * occlusion files are optional. Scan by email needs nothing more. Impression with mailing
     * requires the full sender address; without mailing it only sets mailType "2".
     */
    private void kousaoToZhenduan(boolean isSkip) {
        //上传口扫模式数据
        if (iv_select_kousao.isSelected()){
            map_commit.put("dataType","1");
            if (tv_bendi.isSelected()){
                map_commit.put("oralType","1");
                if (TextUtils.isEmpty(CaseManager.getInstance().getShanghe_kousao())){
                    Toast.makeText(this, "请上传上颌文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(CaseManager.getInstance().getXiahe_kousao())){
                    Toast.makeText(this, "请上传下颌文件", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if (tv_youxiang.isSelected()){
                map_commit.put("oralType","2");
            }else {
                Toast.makeText(this, "请选择本地上传还是邮箱上传", Toast.LENGTH_SHORT).show();
                return;
            }
        }else if (iv_select_yamo.isSelected()){
            //上传牙模模式数据
            map_commit.put("dataType","2");
            if (btn_youji.isSelected()){
                map_commit.put("mailType","1");
                if (TextUtils.isEmpty(editname_yamo.getText())){
                    Toast.makeText(this, "请输入寄件人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("sendName",editname_yamo.getText().toString());
                if (!PhoneUtils.isMobilPhone(edit_tel_yamo.getText().toString())){
                    Toast.makeText(this, "请输入寄件人手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("sendPhone",edit_tel_yamo.getText().toString());
                if (TextUtils.isEmpty(edit_sheng.getText())){
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The province code sent is whatever the picker or saved address set; the name
                // comes from the text field.
                map_commit.put("sendProvince",provinceCode);
                map_commit.put("sendProvinceName",edit_sheng.getText().toString());
                if (TextUtils.isEmpty(edit_shi.getText())){
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("sendCity",cityCode);
                map_commit.put("sendCityName",edit_shi.getText().toString());
                if (TextUtils.isEmpty(edit_qu.getText())){
                    Toast.makeText(this, "请选择区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("sendArea",areaCode);
                map_commit.put("sendAreaName",edit_qu.getText().toString());
                if (TextUtils.isEmpty(edit_detail.getText())){
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("sendAddress",edit_detail.getText().toString());
            }else {
                map_commit.put("mailType","2");
            }
        }else {
            Toast.makeText(this, "请选择口扫或者牙模", Toast.LENGTH_SHORT).show();
            return;
        }
        // In "first" mode nothing is saved; moving on fills the diagnosis page from
        // mHandFirstBean.
        if ("first".equals(editcaseType)){
            if (isSkip) {
                showZhenduanAgain();
                updateZhenduan(mHandFirstBean);
            } else {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }else {
            // Only the saving path shows the loading dialog here; its callbacks close it on
            // success and on failure.
            simpleDialog.setContent("保存中");
            simpleDialog.show();
            CaseManager.getInstance().saveCase(CreateMessageActivity.this, map_commit, new CaseManager.SaveCaseCallback() {
                @Override
                public void success(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            simpleDialog.dismiss();
                            if (isSkip) {
                                showZhenduanAgain();
                            } else {
                                Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void fail(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                            simpleDialog.dismiss();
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Asks for both storage permissions, then shows a two-item sheet: item 0 opens the camera once
     * the camera permission is granted, item 1 opens the gallery picker limited to maxCount. The
     * two outer branches build the same sheet and differ only in the permission request.
     */
    public void showCameraDialog(final int maxCount) {
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    BottomDialog dialog = new BottomDialog(CreateMessageActivity.this, R.style.BottomFullDialog, new BottomDialog.BottomDialogCallBack() {
                        @Override
                        public void clickItem(int index) {
                            switch (index){
                                case 0:
                                    int camera = ContextCompat.checkSelfPermission(CreateMessageActivity.this, Manifest.permission.CAMERA);
                                    if (camera != PackageManager.PERMISSION_GRANTED) {
                                        PermissionsUtil.requestPermission(CreateMessageActivity.this, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permissions) {
                                                openCamera();
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permissions) {
                                                Toast.makeText(CreateMessageActivity.this, "请允许相机权限后使用", Toast.LENGTH_SHORT).show();
                                            }
                                        }, Manifest.permission.CAMERA);
                                    } else {
                                        openCamera();
                                    }
                                    break;
                                case 1:
                                    selectImage(maxCount);
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.makeText(CreateMessageActivity.this, "请允许手机存储权限后使用此功能", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            BottomDialog dialog = new BottomDialog(CreateMessageActivity.this, R.style.BottomFullDialog, new BottomDialog.BottomDialogCallBack() {
                @Override
                public void clickItem(int index) {
                    switch (index){
                        case 0:
                            int camera = ContextCompat.checkSelfPermission(CreateMessageActivity.this, Manifest.permission.CAMERA);
                            if (camera != PackageManager.PERMISSION_GRANTED) {
                                PermissionsUtil.requestPermission(CreateMessageActivity.this, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        openCamera();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        Toast.makeText(CreateMessageActivity.this, "请允许相机权限后使用", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.CAMERA);
                            } else {
                                openCamera();
                            }
                            break;
                        case 1:
                            selectImage(maxCount);
                            break;
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * A null Uri, meaning nothing picked locally in this session, goes straight to the camera
     * sheet. Otherwise item 0 opens the preview editor, whose saved file returns with request code
     * 1000, and item 1 reopens the camera sheet to replace the picture.
     */
    private void showEditPicDialog(final Uri uri, final int maxCount) {
        if (uri == null) {
            showCameraDialog(maxCount);
        } else {
            BottomDialog dialog = new BottomDialog(this, R.style.BottomFullDialog, new BottomDialog.BottomDialogCallBack() {
                @Override
                public void clickItem(int index) {
                    switch (index){
                        case 0:
                            Intent intent = new Intent(CreateMessageActivity.this, SpaceImageDetailActivity.class);
                            intent.putExtra("image_uri", uri);
                            startActivityForResult(intent, 1000);
                            break;
                        case 1:
                            showCameraDialog(maxCount);
                            break;
                    }
                }
            });
            dialog.setTop1Text("预览编辑");
            dialog.setTop2Text("更换图片");
            dialog.show();
        }
    }

    /**
     * Opens the library's image picker with at most maxCount images; the result comes back with
     * request code 1001.
     */
    public void selectImage(int maxCount) {
        // The limit is also kept in mMaxCount, which nothing reads back.
        mMaxCount = maxCount;
        new SelectorHelper.Builder()
                .setChooseSize(maxCount)
                .setMediaType(MediaType.IMAGE)
                .setStyle(R.style.PS_Customer)
                .build().forResult(this, 1001);
    }
    /**
     * Does nothing when external storage is not mounted. The FileProvider authority is the package
     * name plus ".clipimg.fileprovider", which has to match the provider declared for the app.
     */
    private void openCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
                imageUri = Uri.fromFile(headIconFile);
            }else {
                imageUri = FileProvider.getUriForFile(this,APPUtils.getPackageName(this)+".clipimg.fileprovider",headIconFile);
            }
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到指定URI
            // The capture comes back as request code 110, where the saved file is shown and
            // uploaded for photo_clickPosition.
            startActivityForResult(openCameraIntent, 110);
        }
    }

    /**
     * Creates the capture folder if needed, then points headIconFile at the capture file. The
     * bitmap options and the shared loading dialog are created here too.
     */
    private void initHeadIconFile() {
        headIconFile = new File(HEAD_ICON_DIC);
        if (!headIconFile.exists()) {
            boolean iscreate = headIconFile.mkdirs();
            Log.e("DTQ","iscreate = " + iscreate);
        }
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        simpleDialog = new SimpleDialog(this, R.style.loading_dialog);
    }

    /**
     * Handles every launched result: 110 camera, 120 gallery, 50 and 60 videos, 200-203 scan
     * files, 500 CT archive, 1000 edited picture, 180 saved address and 1001 picker. The last
     * three are separate ifs after the chain, but each request code matches one branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // The camera wrote to headIconFile, so the path is known without reading data.
            String photopath = headIconFile.getAbsolutePath();
            showInSlot(Uri.fromFile(new File(photopath)));
            // Shows the capture in the tapped slot and uploads it under photo_clickPosition.
            setIMageYa(photo_clickPosition, photopath);
        } else if (requestCode == 120 && resultCode == RESULT_OK) {// 系统相册
            handleImageOnKitKat(data);
        } else if ((requestCode == 50 || requestCode == 60) && resultCode == RESULT_OK) {// 选中了视频
            Uri selectedImage = data.getData();
            MediaExtraBean mediaExtraBean = MediaUtils.getRingDuring(selectedImage, this);
            // These constants are shared media column names, so the query reads the picked video's
            // path and size from its own table.
            String[] filePathColumn = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
            int column_size = cursor.getColumnIndex(filePathColumn[2]);
            String filePath = cursor.getString(columnIndex);
            String photoSize = cursor.getString(column_size);
            cursor.close();
            Log.e("DTQ", "-------- size = " + photoSize);
            // Integer division by 1,000,000 counts decimal megabytes and truncates. For example,
            // 100,999,999 bytes gives 100 and is accepted, while 101,000,000 gives 101 and is
            // rejected. A size the provider leaves empty counts as 0.
            long size = TextUtils.isEmpty(photoSize) ? 0 : Long.parseLong(photoSize) / 1000000;
            if (size > 100) {
                Toast.makeText(this, "请选择100M以下的视频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (requestCode == 50) {// 吞咽
                isTunyan = true;
                Glide.with(this).load(mediaExtraBean.getBitmap()).into(iv_yulan);
                iv_add_qita1.setVisibility(View.INVISIBLE);
                rl_yulan.setVisibility(View.VISIBLE);
                iv_add_qita1.setVisibility(View.INVISIBLE);
                CaseManager.getInstance().setVideo_tunyan_path(filePath);
                // Field name caseVideoOne with from 1, which makes the reply fill CaseManager's
                // swallowing URL.
                uploadVideo(filePath, "caseVideoOne", "0", "0", 1);

            } else if (requestCode == 60) {// 呼吸
                isHuxi = true;
                Glide.with(this).load(mediaExtraBean.getBitmap()).into(iv_yulan_banshen);
                iv_add_qita2.setVisibility(View.INVISIBLE);
                rl_yulan_banshen.setVisibility(View.VISIBLE);
                iv_add_qita2.setVisibility(View.INVISIBLE);
                CaseManager.getInstance().setVideo_huxi_path(filePath);
                uploadVideo(filePath, "caseVideoTwo", "0", "0", 2);
            }
        } else if ((requestCode == 200 || requestCode == 201 || requestCode == 202 || requestCode == 203 || requestCode == 500) && resultCode == RESULT_OK) {//选择 口扫模型返回值
            Uri uri = data.getData();
            if (uri != null) {
                String path = ContentUriUtil.getPath(this, uri);// 文件绝对路径
                String name = ContentUriUtil.getFileRealNameFromUri(this, uri);
                String filetype = "stl";
                Log.e("DTQ", "chooseFile path = " + path + " name = " + name);
                if (requestCode == 200 || requestCode == 201 || requestCode == 202 || requestCode == 203) {
                    // The check is a case-sensitive contains on the name: "upper.stl" passes,
                    // "UPPER.STL" is refused.
                    if (!name.contains("stl")) {
                        Toast.makeText(this, "请选择stl文件格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (requestCode == 500) {
                    // zip is checked first, so a name containing both zip and rar counts as zip.
                    if (name.contains("zip")) {
                        filetype = "zip";
                    } else if (name.contains("rar")) {
                        filetype = "rar";
                    } else {
                        Toast.makeText(this, "请选择压缩文件格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!TextUtils.isEmpty(path)) {
                    simpleDialog.setContent("文件上传中...");
                    simpleDialog.show();

                    final int finalRequestCode = requestCode;
                    final String finalName = name;
                    final String finalFiletype = filetype;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String type = "";
                            if (finalRequestCode == 200) {//上颌
                                type = "maxillaryUrl";
                            } else if (finalRequestCode == 201) {//下颌
                                type = "mandibleUrl";
                            } else if (finalRequestCode == 202) {//咬合
                                type = "occulusionUrl";
                            } else if (finalRequestCode == 203) {//右侧咬合
                                type = "rightOcclusionUrl";
                            } else if (finalRequestCode == 500) {//非口扫资料
                                type = "isCt";
                            }
                            String classtype = "0";
                            String id = "0";
                            // Case id and class for the upload: "first" or "second" use editCaseId
                            // with class "1"; "draft" uses editCaseId with "0"; anything else is a
                            // new case and uses CaseManager's id with "0".
                            if ("first".equals(editcaseType) || "second".equals(editcaseType)) {
                                id = editCaseId;
                                classtype = "1";
                            } else if ("draft".equals(editcaseType)) {//草稿箱
                                id = editCaseId;
                            } else {//新建病例
                                id = CaseManager.getInstance().getCaseID();
                            }
                            Log.e("DTQ", "uploadKousaoFile  type = " + type);
                            CaseManager.getInstance().uploadKousaoFile(path, type, "0", classtype, id, finalFiletype, new RequestUtil.UploadBitmapCallBack() {
                                @Override
                                public void bitmapCallBack(final String url) {
                                    Log.e("DTQ", "uploadkousao  url =" + url);
                                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The reply is handled on the UI thread: the dialog
                                            // closes, the URL is stored in CaseManager and
                                            // map_commit, and the picked file name is shown.
                                            simpleDialog.dismiss();
                                            if (finalRequestCode == 200) {//上颌
                                                CaseManager.getInstance().setShanghe_kousao(url);
                                                map_commit.put("maxillaryUrl", url);
                                                tv_shenghe_file.setText(finalName);
                                                tv_shenghe_file.setVisibility(View.VISIBLE);
                                                Toast.makeText(CreateMessageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                            } else if (finalRequestCode == 201) {//下颌
                                                map_commit.put("mandibleUrl", url);
                                                CaseManager.getInstance().setXiahe_kousao(url);
                                                tv_xiahe_file.setText(finalName);
                                                tv_xiahe_file.setVisibility(View.VISIBLE);
                                                Toast.makeText(CreateMessageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                            } else if (finalRequestCode == 202) {//咬合
                                                tv_yaohe_file.setText(finalName);
                                                map_commit.put("occlusionUrl", url);
                                                tv_yaohe_file.setVisibility(View.VISIBLE);
                                                CaseManager.getInstance().setYaohe_kousao(url);
                                                Toast.makeText(CreateMessageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                            } else if (finalRequestCode == 203) {//右侧咬合
                                                tv_yaohe_file_right.setText(finalName);
                                                map_commit.put("rightOcclusionUrl", url);
                                                tv_yaohe_file_right.setVisibility(View.VISIBLE);
                                                CaseManager.getInstance().setYaohe_kousao_right(url);
                                                Toast.makeText(CreateMessageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                            } else if (finalRequestCode == 500) {//非口扫资料
                                                // The archive URL goes into isCt, which is how
                                                // xToKousaoYamo recognises that the file option has
                                                // its upload.
                                                map_commit.put("isCt", url);
                                                Toast.makeText(CreateMessageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(CreateMessageActivity.this, url, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }).start();

                } else {
                    Toast.makeText(this, "文件选择错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The preview editor returns the saved file path; it replaces the slot's picture and is
        // uploaded like a new capture.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String photopath = data.getStringExtra("savePath");
            showInSlot(Uri.fromFile(new File(photopath)));
            setIMageYa(photo_clickPosition, photopath);
        }
        // A saved address fills the sender fields and the region ids.
        if (requestCode == 180 && resultCode == RESULT_OK) {
            MyAddressBean myAddressBean = data.getParcelableExtra("myAddressBean");
            if (myAddressBean != null) {
                updateAddress(myAddressBean);
            }
        }
        // No resultCode check here: a cancelled pick arrives with null data and is skipped by the
        // null test.
        if (requestCode == 1001 && data != null) { // 图片选择返回
            List<Media> selectMediaList = SelectorHelper.getMediaDataFromIntent(data);
            boolean isOriginalImage  = SelectorHelper.getMediaIsOriginalImage(data);
            Log.d("ljw >>>", "isOriginalImage: " + isOriginalImage);

            isShowToast = true;

            if (selectMediaList != null && selectMediaList.size() > 0) {
                // selectCount is set and the URL list cleared before any upload starts, so
                // uploadBitmap counts only this batch.
                selectCount = selectMediaList.size();
                urlCallbackList.clear();

                if (selectMediaList.size() == 1) {
                    // Size in decimal megabytes, truncated: 30,999,999 bytes gives 30 and passes;
                    // 31,000,000 gives 31 and is refused.
                    if (selectMediaList.get(0).getSize() / 1000000 > 30) {
                        Toast.makeText(this, "请选择30M以下的照片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showInSlot(selectMediaList.get(0).getUri());
                    // One image goes to the tapped slot: the grid position plus the slot offset of
                    // its type, so intraoral position 2 becomes slot 6.
                    if (selectType == 0) {//面相
                        setIMageYa(selectMianXiangPosition + 1, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else if (selectType == 1) {//口内
                        setIMageYa(selectMouthPosition + 4, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else if (selectType == 2) {//其他
                        setIMageYa(selectOtherPosition + 10, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else if (selectType == 4) {
                        setIMageYa(23, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else {//X
                        setIMageYa(selectXPosition + 21, getImagePath(selectMediaList.get(0).getUri(), null));
                    }
                } else {//多选
                    if (selectType == 0) {//面相
                        for (int i = 0; i < selectMediaList.size(); i++) {
                            if (selectMediaList.get(i).getSize() / 1000000 > 30) {
                                Toast.makeText(this, "请选择30M以下的照片", Toast.LENGTH_SHORT).show();
                                simpleDialog.dismiss();
                                break;
                            }
                            mianxiangPicList.get(i).setPath(selectMediaList.get(i).getUri());
                            setIMageYa(i + 1, getImagePath(selectMediaList.get(i).getUri(), null));
                        }
                        picAdapter.setList(mianxiangPicList, 2);

                    } else if (selectType == 1) {//口内
                        for (int i = 0; i < selectMediaList.size(); i++) {
                            if (selectMediaList.get(i).getSize() / 1000000 > 30) {
                                Toast.makeText(this, "请选择30M以下的照片", Toast.LENGTH_SHORT).show();
                                simpleDialog.dismiss();
                                break;
                            }
                            mouthPicList.get(i).setPath(selectMediaList.get(i).getUri());
                            setIMageYa(i + 4, getImagePath(selectMediaList.get(i).getUri(), null));
                        }
                        mouthAdapter.setList(mouthPicList, 2);

                    } else if (selectType == 2) {//其他
                        for (int i = 0; i < selectMediaList.size(); i++) {
                            if (selectMediaList.get(i).getSize() / 1000000 > 30) {
                                Toast.makeText(this, "请选择30M以下的照片", Toast.LENGTH_SHORT).show();
                                simpleDialog.dismiss();
                                break;
                            }
                            otherPicList.get(i).setPath(selectMediaList.get(i).getUri());
                            setIMageYa(i + 10, getImagePath(selectMediaList.get(i).getUri(), null));
                        }
                        otherAdapter.setList(otherPicList, 2);

                    } else {//X
                        for (int i = 0; i < selectMediaList.size(); i++) {
                            if (selectMediaList.get(i).getSize() / 1000000 > 30) {
                                Toast.makeText(this, "请选择30M以下的照片", Toast.LENGTH_SHORT).show();
                                simpleDialog.dismiss();
                                break;
                            }
                            xPicList.get(i).setPath(selectMediaList.get(i).getUri());
                            setIMageYa(i + 21, getImagePath(selectMediaList.get(i).getUri(), null));
                        }
                        xAdapter.setList(xPicList, 2);
                    }
                }
            }
        }
    }

    /**
     * Fills the sender fields from a saved address and copies its region codes, since
     * kousaoToZhenduan sends those codes next to the displayed names.
     */
    private void updateAddress(MyAddressBean myAddressBean) {
        editname_yamo.setText(myAddressBean.getName());
        edit_tel_yamo.setText(myAddressBean.getTel());
        edit_sheng.setText(myAddressBean.getProvinceName());
        edit_shi.setText(myAddressBean.getCityName());
        edit_qu.setText(myAddressBean.getAreaName());
        provinceCode = myAddressBean.getProvinceCode();
        cityCode = myAddressBean.getCityCode();
        areaCode = myAddressBean.getAreaCode();
        edit_detail.setText(myAddressBean.getAddress());
    }


    /**
     * Uploads one picture on a new thread and stores the returned URL by the from code: 1-3 X-ray,
     * 10-12 face, 13-17 and 19 intraoral, 18 and 20 other. Intraoral codes 16 and 19 are lower and
     * upper, out of index order.
     */
    public void uploadBitmap(final String path, String type, String treatmentStatus, String businessType, final int from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same case id rules as the scan file upload: editCaseId for draft, first and
                // second cases, CaseManager's id for a new case.
                String classtype = "0";
                String id = "0";
                if ("first".equals(editcaseType) || "second".equals(editcaseType)) {
                    id = editCaseId;
                    classtype = "1";
                } else if ("draft".equals(editcaseType)) {//草稿箱
                    id = editCaseId;
                } else {//新建病例
                    id = CaseManager.getInstance().getCaseID();
                }
                Log.e("DTQ", "uploadBitmap classification = " + classtype);
                CaseManager.getInstance().uploadBitmap(path, type, "0", classtype, id, new RequestUtil.UploadBitmapCallBack() {
                    @Override
                    public void bitmapCallBack(final String url) {
                        urlCallbackList.add(url);
                        Log.e("DTQ", "url = " + url);
                        if (from == 1) {//全景
                            CaseManager.getInstance().setQuanjing_x_url(url);
                            xAdapter.getList().get(0).setUrl(url);
                        } else if (from == 2) {//侧位
                            CaseManager.getInstance().setCewei_x_url(url);
                            xAdapter.getList().get(1).setUrl(url);
                        } else if (from == 3) {//其他
                            CaseManager.getInstance().setQita_x_url(url);
                        } else if (from == 10) {//正面
                            CaseManager.getInstance().setZhengmian_url(url);
                            picAdapter.getList().get(0).setUrl(url);
                        } else if (from == 11) {//侧面
                            CaseManager.getInstance().setCemian_url(url);
                            picAdapter.getList().get(1).setUrl(url);
                        } else if (from == 12) {//微笑
                            CaseManager.getInstance().setWeixiao_url(url);
                            picAdapter.getList().get(2).setUrl(url);
                        } else if (from == 13) {//左侧
                            CaseManager.getInstance().setZuoce_url(url);
                            mouthAdapter.getList().get(0).setUrl(url);
                        } else if (from == 14) {//正面(口内)
                            CaseManager.getInstance().setZhengmiankounei_url(url);
                            mouthAdapter.getList().get(1).setUrl(url);
                        } else if (from == 15) {//右侧咬合
                            CaseManager.getInstance().setYouceyaohe_url(url);
                            mouthAdapter.getList().get(2).setUrl(url);
                        } else if (from == 16) {//下颌合面
                            CaseManager.getInstance().setXiahehemian_url(url);
                            mouthAdapter.getList().get(4).setUrl(url);
                        } else if (from == 17) {
                            CaseManager.getInstance().setJiushi_url(url);
                            mouthAdapter.getList().get(5).setUrl(url);
                        } else if (from == 18) {//反颌后退
                            CaseManager.getInstance().setFanhehoutui_qita_url(url);
                            otherAdapter.getList().get(0).setUrl(url);
                        } else if (from == 19) {//上颌合面
                            CaseManager.getInstance().setShanghehemian_url(url);
                            mouthAdapter.getList().get(3).setUrl(url);
                        } else if (from == 20) {//下颌后退
                            CaseManager.getInstance().setXiahehoutui_qita_url(url);
                            otherAdapter.getList().get(1).setUrl(url);
                        }
                        CreateMessageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("DTQ", "selectCount = " + selectCount + "  urlCallbackList.size() = " + urlCallbackList.size());
                                // A batch of 1 closes at its first reply; a larger batch closes
                                // when the URL count reaches selectCount.
                                if (selectCount == 1) {
                                    simpleDialog.dismiss();
                                    if (isShowToast) {
                                        Toast.makeText(CreateMessageActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                        isShowToast = false;
                                    }
                                } else {
                                    if (urlCallbackList.size() == selectCount) {
                                        simpleDialog.dismiss();
                                        if (isShowToast) {
                                            Toast.makeText(CreateMessageActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                            isShowToast = false;
                                        }
                                    }
                                }

                            }
                        });


                    }
                });
            }
        }).start();

    }


    //上传视频
    public void uploadVideo(String videoPath, String type, String treatmentStatus, String businessType, int from) {
        simpleDialog.setContent("视频上传中...");
        simpleDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String isfirst = null;
                String caseid = null;
                if ("first".equals(editcaseType)) {
                    caseid = editCaseId;
                    isfirst = "1";
                } else {
                    caseid = CaseManager.getInstance().getCaseID();
                    isfirst = "0";
                }
                CaseManager.getInstance().uploadVideo(videoPath, type, treatmentStatus, isfirst, caseid, new RequestUtil.UploadBitmapCallBack() {
                    @Override
                    public void bitmapCallBack(String url) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simpleDialog.dismiss();
                            }
                        });
                        // from 1 is the swallowing video, 2 the breathing video.
                        if (from == 1) {
                            CaseManager.getInstance().setTunyan_video_url(url);
                        } else if (from == 2) {
                            CaseManager.getInstance().setHuxi_video_url(url);

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Resolves a gallery result to a file path and uploads it for photo_clickPosition. A result
     * with clip data and no single Uri uploads nothing.
     */
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = null;
        if (data.getData() == null) {
            data.getClipData().getItemCount();

        } else {
            uri = data.getData();
            if (DocumentsContract.isDocumentUri(this, uri)) {
                //如果是document类型的URI，则通过document id处理
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A media document id has the form type:number; the part after the colon is
                    // the row id looked up in the images table.
                    String id = docId.split(":")[1];
                    //解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Older versions give the download's row id. Newer ones give "raw:" and the
                    // file path, or another non-numeric id that only the document Uri answers.
                    Uri contentUri = TextUtils.isDigitsOnly(docId) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                    imagePath = docId.startsWith("raw:") ? docId.substring(4) : getImagePath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                //如果是content类型的Uri
                imagePath = getImagePath(uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                //如果是file类型的Uri,直接获取图片对应的路径
                imagePath = uri.getPath();
            }

            // imagePath stays null when the Uri matches none of the branches above, or when the
            // query finds no row or no path; then nothing is uploaded.
            if (TextUtils.isEmpty(imagePath)) {
                Toast.makeText(this, "图片选择错误", Toast.LENGTH_SHORT).show();
                return;
            }
            setIMageYa(photo_clickPosition, imagePath);
        }
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query returns no cursor,
     * an empty one or one without that column. The cursor is closed in each case.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    /** Shows a picked, camera or edited picture in the list slot tapped; slot 23 (type 4) has no list. */
    private void showInSlot(Uri uri) {
        if (selectType == 0) {
            mianxiangPicList.get(selectMianXiangPosition).setPath(uri);
            picAdapter.setList(mianxiangPicList, 2);
        } else if (selectType == 1) {
            mouthPicList.get(selectMouthPosition).setPath(uri);
            mouthAdapter.setList(mouthPicList, 2);
        } else if (selectType == 2) {
            otherPicList.get(selectOtherPosition).setPath(uri);
            otherAdapter.setList(otherPicList, 2);
        } else if (selectType != 4) {
            xPicList.get(selectXPosition).setPath(uri);
            xAdapter.setList(xPicList, 2);
        }
    }

    /**
     * Maps a slot number to its field name, records the local Uri in picUri so a later tap offers
     * the edit sheet, and starts the upload with the matching from code. The dialog is shown first
     * and closed by the upload replies.
     */
    private void setIMageYa(int requestCode, String fileName) {

        Log.e("DTQ", "cameraPath = " + fileName);
        if (!simpleDialog.isShowing()) {
            simpleDialog.setContent("图片上传中...");
            simpleDialog.show();
        }

        switch (requestCode) {
            case 21:
                picUri.put("caseXOne", Uri.fromFile(new File(fileName)));
                isSetX1 = true;
                uploadBitmap(fileName, "caseXOne", "0", "0", 1);
                break;
            case 22:
                isSetX2 = true;
                picUri.put("caseXTwo", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseXTwo", "0", "0", 2);
                break;
            case 23:
                picUri.put("caseXOther", Uri.fromFile(new File(fileName)));
                isSetX3 = true;
                // The extra X-ray has no grid slot, so its preview is set here directly.
                iv_qita.setImageURI(Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseXOther", "0", "0", 3);
                break;
            case 1: //正面
                picUri.put("caseFacePositive", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseFacePositive", "0", "0", 10);
                break;
            case 2: //侧面
                picUri.put("caseFaceSide", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseFaceSide", "0", "0", 11);
                break;
            case 3:
                picUri.put("caseFaceSmile", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseFaceSmile", "0", "0", 12);
                break;
            case 4:
                picUri.put("caseLeftOcclusion", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseLeftOcclusion", "0", "0", 13);
                break;
            case 5:
                picUri.put("casePositive", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "casePositive", "0", "0", 14);
                break;
            case 6:
                picUri.put("caseRightOcclusion", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseRightOcclusion", "0", "0", 15);
                break;
            case 7:
                picUri.put("caseUpperOcclusion", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseUpperOcclusion", "0", "0", 19);
                break;
            case 8:
                picUri.put("caseLowerOcclusion", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseLowerOcclusion", "0", "0", 16);
                break;
            case 9:
                picUri.put("caseNinetyOcclusion", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "caseNinetyOcclusion", "0", "0", 17);
                break;
            case 10:
                picUri.put("occlusionPhoto", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "occlusionPhoto", "0", "0", 18);
                break;
            case 11:
                picUri.put("mandiblePhoto", Uri.fromFile(new File(fileName)));
                uploadBitmap(fileName, "mandiblePhoto", "0", "0", 20);
                break;
        }
    }

    /**
     * Posts three refresh events on every exit, whether the case was submitted, saved or
     * abandoned.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new UpdateFuzhenBean());
        EventBus.getDefault().post(new UpdateDoctorPageBean());
        EventBus.getDefault().post(new SwitchFragmentBean());
        super.onDestroy();
        Log.e("DTQ", "CreateMessage onDestroy");
    }

    /**
     * 制造再次显示临床UI的假象
     */
    private void showLingchuangUIAgain() {
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_linchuang);
        // allowTabClick runs before select() so the tab listener accepts the new position instead
        // of bouncing back.
        allowTabClick(1);
        layout_tab.getTabAt(1).select();
    }

    private void showZiliaoUIAgain() {
        // Page 1 needs no unlock, since allowPotion never drops below 0.
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_ziliao);
        layout_tab.getTabAt(0).select();
    }

    /**
     * 制造再次显示照片UI的假象
     */
    private void showPhotoUIAgain() {
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_photo);
        allowTabClick(2);
        layout_tab.getTabAt(2).select();
    }

    /**
     * 再次显示X光UI的假象
     */
    private void showXguangUIAgain() {
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_x);
        allowTabClick(3);
        layout_tab.getTabAt(3).select();
    }

    /**
     * 再次显示口磨UI的假象
     */
    private void showYamoUIAgain() {
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_koumo);
        allowTabClick(4);
        layout_tab.getTabAt(4).select();
    }

    /**
     * 再次显示诊断UI的假象
     */
    private void showZhenduanAgain() {
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_zhenduan);
        allowTabClick(5);
        layout_tab.getTabAt(5).select();
        // The plan choice on the diagnosis page appears only when the user's schemeDisplay is "1".
        String schemeDisplay = UserInInfoManager.getInstance().getUserInfo().getData().getSchemeDisplay();
        if ("1".equals(schemeDisplay)) {
            layout_fangan.setVisibility(View.VISIBLE);
        } else {
            layout_fangan.setVisibility(View.GONE);

        }
    }

    /**
     * 获取默认收件地址
     */
    private void getDefaultAddress() {
        // Formats the receiving address as province, city, area and street on one line and company
        // and phone on the next; a failure leaves the text unchanged.
        UserInInfoManager.getInstance().getDefaultAddress(new UserInInfoManager.DefaultAddressCallback() {
            @Override
            public void success(DefaultAddressBean defaultAddressBean) {
                tv_shoujianaddress.setText(defaultAddressBean.getData().getReceiveProvince() + " " + defaultAddressBean.getData().getReceiveCity() + " " + defaultAddressBean.getData().getReceiveArea() + " " + defaultAddressBean.getData().getReceiveAddress() + "\n" + defaultAddressBean.getData().getReceiveCompany() + " " + defaultAddressBean.getData().getReceivePhone());
            }

            @Override
            public void fail(String reson) {

            }
        });
    }

    /**
     * Looks up every view in the six pages and attaches listeners. Most controls route to onClick;
     * step buttons and special cases get inline listeners. The dropdown builders run as soon as
     * their page's views are found.
     */
    private void findView() {
        tv_ziliao_save = view_ziliao.findViewById(R.id.tv_ziliao_save);
        tv_ziliao_save.setOnClickListener(this);
        edit_tv_parentname = view_ziliao.findViewById(R.id.edit_tv_parentname);
        edit_name = view_ziliao.findViewById(R.id.edit_name);
        edit_relation = view_ziliao.findViewById(R.id.edit_relation);
        edit_tel = view_ziliao.findViewById(R.id.edit_tel);
        tv_selectdate = view_ziliao.findViewById(R.id.tv_selectdate);
        iv_direction = view_ziliao.findViewById(R.id.iv_direction);
        btn_boy = view_ziliao.findViewById(R.id.btn_boy);
        btn_girl = view_ziliao.findViewById(R.id.btn_girl);

        select_doctor = view_ziliao.findViewById(R.id.select_doctor);
        tv_selectdoctor = view_ziliao.findViewById(R.id.tv_selectdoctor);
        iv_direction_yisheng = view_ziliao.findViewById(R.id.iv_direction_yisheng);

        layout_zhensuo = view_ziliao.findViewById(R.id.layout_zhensuo);
        edit_zhensuo = view_ziliao.findViewById(R.id.edit_zhensuo);
        iv_direction_zhensuo = view_ziliao.findViewById(R.id.iv_direction_zhensuo);

        fangan_list = view_ziliao.findViewById(R.id.fangan_list);

        TextView ziliao_next = view_ziliao.findViewById(R.id.tv_ziliao_next);

        //选择日期
        tv_selectdate.setOnClickListener(this);
        btn_boy.setOnClickListener(this);
        btn_girl.setOnClickListener(this);

        //就诊人与联系人关系
        setRelationshipEdit();

        //选择医生
        setSelectDoctor();

        setHospital();

        // Page 1's next button validates and saves before moving on; it is not routed through
        // onClick, whose tv_ziliao_next case only switches pages.
        ziliao_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziliaoToLinchuang(true);
            }
        });

        //是否切对切
        btn_yongji = view_linchuang.findViewById(R.id.btn_yongji);
        tv_qieduiqie = view_linchuang.findViewById(R.id.tv_qieduiqie);
        tv_wuqieduiqie = view_linchuang.findViewById(R.id.tv_wuqieduiqie);
        tv_qieduiqie.setOnClickListener(this);
        tv_wuqieduiqie.setOnClickListener(this);

        //防止页面加载完 EditText获取焦点
        scroll_linchuang = view_linchuang.findViewById(R.id.scroll_linchuang);
        scroll_linchuang.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scroll_linchuang.setFocusable(true);

        //特征
        btnTezhengList.add(btn_yongji);
        btn_jianxi = view_linchuang.findViewById(R.id.btn_jianxi);//间隙
        btnTezhengList.add(btn_jianxi);
        btn_qiantu = view_linchuang.findViewById(R.id.btn_qiantu);//前突
        btnTezhengList.add(btn_qiantu);
        btn_kaihe = view_linchuang.findViewById(R.id.btn_kaihe);//开合
        btnTezhengList.add(btn_kaihe);
        btn_qianyafanhe = view_linchuang.findViewById(R.id.btn_qianyafanhe);//前牙反合
        btnTezhengList.add(btn_qianyafanhe);
        btn_houyafanhe = view_linchuang.findViewById(R.id.btn_houyafanhe);//后牙反合
        btnTezhengList.add(btn_houyafanhe);
        btn_shenfugai = view_linchuang.findViewById(R.id.btn_shenfugai);//深覆盖
        btnTezhengList.add(btn_shenfugai);
        btn_shenfuhe = view_linchuang.findViewById(R.id.btn_shenfuhe);//深覆合
        btnTezhengList.add(btn_shenfuhe);
        btn_qita = view_linchuang.findViewById(R.id.btn_qita);//其他
        btnTezhengList.add(btn_qita);

        //颞下颌
        btn_zhengchang = view_linchuang.findViewById(R.id.btn_zhengchang);//正常
        btnNieXiaHeList.add(btn_zhengchang);
        btn_tanxiang = view_linchuang.findViewById(R.id.btn_tanxiang);//弹响
        btnNieXiaHeList.add(btn_tanxiang);

        btn_tengtong = view_linchuang.findViewById(R.id.btn_tengtong);//疼痛
        btnNieXiaHeList.add(btn_tengtong);
        btn_zhangkoushouxian = view_linchuang.findViewById(R.id.btn_zhangkoushouxian);//张口受限
        btnNieXiaHeList.add(btn_zhangkoushouxian);
        btn_zhangkoupianxie = view_linchuang.findViewById(R.id.btn_zhangkoupianxie);//张口偏斜
        btnNieXiaHeList.add(btn_zhangkoupianxie);
        btn_qita_niexiahe = view_linchuang.findViewById(R.id.btn_qita_niexiahe);//其他选项
        btnNieXiaHeList.add(btn_qita_niexiahe);


        //口腔
        btn_yichangtuyan = view_linchuang.findViewById(R.id.btn_yichangtuyan);//异常吞咽
        btnKouQiangList.add(btn_yichangtuyan);
        btn_tushe = view_linchuang.findViewById(R.id.btn_tushe);//吐舌
        btnKouQiangList.add(btn_tushe);
        btn_shunchun = view_linchuang.findViewById(R.id.btn_shunchun);//吮唇
        btnKouQiangList.add(btn_shunchun);
        btn_shunzhi = view_linchuang.findViewById(R.id.btn_shunzhi);//吮指
        btnKouQiangList.add(btn_shunzhi);
        btn_kouhuxi = view_linchuang.findViewById(R.id.btn_kouhuxi);//口呼吸
        btnKouQiangList.add(btn_kouhuxi);
        btn_qita_kouqiang = view_linchuang.findViewById(R.id.btn_qita_kouqiang);//其他口腔特征
        btnKouQiangList.add(btn_qita_kouqiang);

        tv_wujiaozhengshi = view_linchuang.findViewById(R.id.tv_wujiaozhengshi);  //无矫正史
        tv_wujiaozhengshi.setOnClickListener(this);
        tv_shijiaozhengshi = view_linchuang.findViewById(R.id.tv_shijiaozhengshi);  //有矫正史
        tv_shijiaozhengshi.setOnClickListener(this);

        tv_wuquanhenbing = view_linchuang.findViewById(R.id.tv_wuquanhenbing);  //无全身病
        tv_wuquanhenbing.setOnClickListener(this);
        tv_shiquanshenbing = view_linchuang.findViewById(R.id.tv_shiquanshenbing);  //有全身病
        tv_shiquanshenbing.setOnClickListener(this);

        tv_noguominshi = view_linchuang.findViewById(R.id.tv_noguominshi);  //无过敏史
        tv_noguominshi.setOnClickListener(this);
        tv_shiguominshi = view_linchuang.findViewById(R.id.tv_shiguominshi);  //有过敏史
        tv_shiguominshi.setOnClickListener(this);

        tv_noyachiwaishang = view_linchuang.findViewById(R.id.tv_noyachiwaishang);    //无牙齿外伤
        tv_noyachiwaishang.setOnClickListener(this);
        tv_shiyachiwaishang = view_linchuang.findViewById(R.id.tv_shiyachiwaishang);  //有牙齿外伤
        tv_shiyachiwaishang.setOnClickListener(this);

        tv_noyichuan = view_linchuang.findViewById(R.id.tv_noyichuan);  //无遗传史
        tv_noyichuan.setOnClickListener(this);
        tv_shiyichuan = view_linchuang.findViewById(R.id.tv_shiyichuan);  //有遗传史
        tv_shiyichuan.setOnClickListener(this);

        tv_fumuyiyuan = view_linchuang.findViewById(R.id.tv_fumuyiyuan);  //父母意愿
        tv_fumuyiyuan.setOnClickListener(this);
        tv_zishenyiyuan = view_linchuang.findViewById(R.id.tv_zishenyiyuan);  //自身意愿
        tv_zishenyiyuan.setOnClickListener(this);

        edit_bingshi = view_linchuang.findViewById(R.id.edit_bingshi);
        edit_quanshenbing = view_linchuang.findViewById(R.id.edit_quanshenbing);
        edit_guominshi = view_linchuang.findViewById(R.id.edit_guominshi);
        edit_tachiwaishang = view_linchuang.findViewById(R.id.edit_tachiwaishang);
        edit_yichuan = view_linchuang.findViewById(R.id.edit_yichuan);
        // Looked up in view_linchuang, so it is the complaint box, not page 1's name field,
        // despite the shared id.
        edit_name_zhusu = view_linchuang.findViewById(R.id.edit_name);

        tv_hint = view_linchuang.findViewById(R.id.tv_hint);
        edit_qitashuoming = view_linchuang.findViewById(R.id.edit_qitashuoming);
        layout_qieduiqie = view_linchuang.findViewById(R.id.layout_qieduiqie);

        //其他
        edit_qita_kouqiang = view_linchuang.findViewById(R.id.edit_qita_kouqiang);
        edit_qita_qiexiahe = view_linchuang.findViewById(R.id.edit_qita_qiexiahe);
        edit_qita_tezheng = view_linchuang.findViewById(R.id.edit_qita_tezheng);

        edit_name_zhusu.setFocusableInTouchMode(true);
        edit_name_zhusu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Takes focus on touch so the box can be typed into, since the scroll view keeps
                // focus from its children on load.
                v.requestFocusFromTouch();
                return false;
            }
        });
        //添加文本监听器，主诉超过100字时提示，否则显示字数
        edit_name_zhusu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Past 100 characters only a toast appears; the text is not cut and the counter
                // stays at its last value.
                if (editable.length() > 100) {
                    Toast.makeText(CreateMessageActivity.this, "不要超过100字呦", Toast.LENGTH_SHORT).show();
                } else {
                    tv_hint.setText(editable.length()+"/100");
                }
            }
        });

        tv_kouqiangbuliang_you = view_linchuang.findViewById(R.id.tv_kouqiangbuliang_you);//口腔不良习惯有
        tv_kouqiangbuliang_wu = view_linchuang.findViewById(R.id.tv_kouqiangbuliang_wu);//口腔不良习惯无
        layout_kqblxg = view_linchuang.findViewById(R.id.layout_kqblxg);
        tv_kouqiangbuliang_you.setOnClickListener(this);
        tv_kouqiangbuliang_wu.setOnClickListener(this);

        pre = view_linchuang.findViewById(R.id.fuzhen_linchuang_pre);
        //资料上一页
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZiliaoUIAgain();
            }
        });
        // The clinical page's next button shares an id with page 1's, but each is found in its own
        // page.
        next = view_linchuang.findViewById(R.id.tv_ziliao_next);
        //临床下一页
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linchuangToPhoto(true);
            }
        });
        save = view_linchuang.findViewById(R.id.tv_linchuang_save);
        //临床保存
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linchuangToPhoto(false);
            }
        });

        // Attaches a toggle to each feature button. Index 4 is kept as button_qianya to show or
        // hide the tangent row, and btn_qita controls the "other" box.
        for (int i = 0; i < btnTezhengList.size(); i++) {
            Button button = btnTezhengList.get(i);
            int finalI = i;
            if (i == 4) {
                button_qianya = btnTezhengList.get(i);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setSelected(!button.isSelected());
                    if (button.isSelected()) {
                        // The code is the button's index as a string; deselecting removes one
                        // matching entry.
                        selectTezhengList.add(finalI + "");
                    } else {
                        selectTezhengList.remove(finalI + "");
                    }

                    //选中了前牙反合才显示切对切
                    if (button_qianya.isSelected()) {
                        layout_qieduiqie.setVisibility(View.VISIBLE);
                    } else {
                        layout_qieduiqie.setVisibility(View.GONE);
                    }

                    if (btn_qita.isSelected()) {
                        edit_qita_tezheng.setVisibility(View.VISIBLE);
                    } else {
                        edit_qita_tezheng.setVisibility(View.GONE);
                    }
                }
            });
        }

        for (int i = 0; i < btnNieXiaHeList.size(); i++) {
            Button button = btnNieXiaHeList.get(i);
            int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setSelected(!button.isSelected());
                    // The normal option (index 0) is exclusive: picking it clears the others, and
                    // picking any other clears it.
                    if (finalI == 0) {
                        if (button.isSelected()) {
                            for (int j = 0; j < btnNieXiaHeList.size(); j++) {
                                if (j != 0) {
                                    Button button = btnNieXiaHeList.get(j);
                                    button.setSelected(false);
                                }
                            }
                        }
                    } else {
                        if (btnNieXiaHeList.get(0).isSelected()) {
                            btnNieXiaHeList.get(0).setSelected(false);
                        }
                    }

                    if (button.isSelected()) {
                        selectNieXiaHeList.add(button.getText().toString());
                    } else {
                        selectNieXiaHeList.remove(button.getText().toString());
                    }

                    if (btn_qita_niexiahe.isSelected()){
                        edit_qita_qiexiahe.setVisibility(View.VISIBLE);
                    }else{
                        edit_qita_qiexiahe.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Bad-habit buttons toggle independently; btn_qita_kouqiang shows or hides the "other"
        // box.
        for (int i = 0; i < btnKouQiangList.size(); i++) {
            Button button = btnKouQiangList.get(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setSelected(!button.isSelected());
                    if (button.isSelected()) {
                        selectKouqiangList.add(button.getText().toString());
                    } else {
                        selectKouqiangList.remove(button.getText().toString());
                    }
                    //其他口腔特征
                    if (btn_qita_kouqiang.isSelected()){

                        edit_qita_kouqiang.setVisibility(View.VISIBLE);
                    }else{
                        edit_qita_kouqiang.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Photo page: the three grids, the step buttons and the two video slots.
        listview_mianxiang = view_photo.findViewById(R.id.listview_mianxiang);
        listview_mouth = view_photo.findViewById(R.id.listview_mouth);
        listview_other = view_photo.findViewById(R.id.listview_other);
        pre_photo = view_photo.findViewById(R.id.pre_photo);
        next_photo = view_photo.findViewById(R.id.next_photo);
        tv_photo_save = view_photo.findViewById(R.id.tv_photo_save);

        rl_qita1_shipin = view_photo.findViewById(R.id.rl_qita1_shipin);
        rl_qita2_shipin = view_photo.findViewById(R.id.rl_qita2_shipin);
        iv_yulan_banshen = view_photo.findViewById(R.id.iv_yulan_banshen);
        iv_yulan = view_photo.findViewById(R.id.iv_yulan); //预览全景
        rl_yulan_banshen = view_photo.findViewById(R.id.rl_yulan_banshen);//半身预览
        rl_yulan = view_photo.findViewById(R.id.rl_yulan);
        iv_add_qita1 = view_photo.findViewById(R.id.iv_add_qita1);
        iv_add_qita2 = view_photo.findViewById(R.id.iv_add_qita2);

        pre_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLingchuangUIAgain();
            }
        });

        next_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoToX(true);
            }
        });
        tv_photo_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoToX(false);
            }
        });

        rl_qita1_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo(50);
            }
        });

        rl_qita2_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo(60);
            }
        });

        // X-ray page: the extra X-ray slot, the grid, the CT question, the archive upload and the
        // step buttons.
        rl_quanjing2 = view_x.findViewById(R.id.rl_quanjing2);
        listview_x = view_x.findViewById(R.id.listview_x);
        rl_quanjing2.setOnClickListener(this);
        iv_qita = view_x.findViewById(R.id.iv_qita);
        iv_qitatest = view_x.findViewById(R.id.iv_qitatest);
        btn_commit = view_x.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        btn_cancel = view_x.findViewById(R.id.btn_cancel);
        btn_commit_file = view_x.findViewById(R.id.btn_commit_file);
        layout_commitct = view_x.findViewById(R.id.layout_commitct);
        layout_commitct_yes = view_x.findViewById(R.id.layout_commitct_yes);
        pre_x = view_x.findViewById(R.id.pre_x);
        next_x = view_x.findViewById(R.id.next_x);
        tv_x_save = view_x.findViewById(R.id.tv_x_save);
        upload = view_x.findViewById(R.id.upload);

        // The archive upload uses request code 500 and stores its URL under isCt.
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chooseFile(500);
            }
        });
        btn_cancel.setOnClickListener(this);
        btn_commit_file.setOnClickListener(this);
        pre_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoUIAgain();
            }
        });

        next_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xToKousaoYamo(true);
            }
        });
        tv_x_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xToKousaoYamo(false);
            }
        });

        //复制邮箱
        layout_copy_x = view_x.findViewById(R.id.layout_copy);
        // Copies a fixed text to the clipboard and confirms with a toast.
        layout_copy_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) CreateMessageActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("plan@mail.example");
                Toast.makeText(CreateMessageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

/*口腔扫描和蜡模*/
        layout_select_kousao = view_koumo.findViewById(R.id.layout_select_kousao);
        layout_select_yamo = view_koumo.findViewById(R.id.layout_select_yamo);
        btn_youji = view_koumo.findViewById(R.id.btn_youji);
        layout_youji = view_koumo.findViewById(R.id.layout_youji);
        pre_kousao = view_koumo.findViewById(R.id.pre_kousao);
        next_yamo = view_koumo.findViewById(R.id.next_yamo);
        tv_kousao_save = view_koumo.findViewById(R.id.tv_kousao_save);
        edit_sheng = view_koumo.findViewById(R.id.edit_sheng);
        edit_shi = view_koumo.findViewById(R.id.edit_shi);
        edit_qu = view_koumo.findViewById(R.id.edit_qu);
        layout_copy_kousao = view_koumo.findViewById(R.id.layout_copy_kousao);
        iv_select_yamo = view_koumo.findViewById(R.id.iv_select_yamo);
        iv_select_kousao = view_koumo.findViewById(R.id.iv_select_kousao);
        tv_bendi = view_koumo.findViewById(R.id.tv_bendi);
        tv_youxiang = view_koumo.findViewById(R.id.tv_youxiang);

        btn_uploadkousao = view_koumo.findViewById(R.id.btn_shenghe_file);
        tv_shenghe_file = view_koumo.findViewById(R.id.tv_shenghe_file);
        tv_xiahe_file = view_koumo.findViewById(R.id.tv_xiahe_file);
        tv_yaohe_file = view_koumo.findViewById(R.id.tv_yaohe_file);
        tv_yaohe_file_right = view_koumo.findViewById(R.id.tv_yaohe_file_right);
        tv_kousaomail = view_koumo.findViewById(R.id.tv_kousaomail);
        layout_kousao = view_koumo.findViewById(R.id.layout_kousao);
        btn_xiahe_file = view_koumo.findViewById(R.id.btn_xiahe_file);
        btn_yaohe_file = view_koumo.findViewById(R.id.btn_yaohe_file);
        btn_yaohe_file_right = view_koumo.findViewById(R.id.btn_yaohe_file_right);
        edit_tel_yamo = view_koumo.findViewById(R.id.edit_tel_yamo);
        editname_yamo = view_koumo.findViewById(R.id.editname_yamo);
        edit_detail = view_koumo.findViewById(R.id.edit_detail);
        tv_shoujianaddress = view_koumo.findViewById(R.id.tv_shoujianaddress);
        default_address = view_koumo.findViewById(R.id.default_address);

        layout_copy = view_koumo.findViewById(R.id.layout_copy);
        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) CreateMessageActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("示例省 示例市 示例区 示例街1号示例大厦101 医学部 000-00000000");
                Toast.makeText(CreateMessageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        layout_copy_kousao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) CreateMessageActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("plan@mail.example");
                Toast.makeText(CreateMessageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        layout_select_kousao.setOnClickListener(this);
        layout_select_yamo.setOnClickListener(this);
        btn_youji.setOnClickListener(this);
        pre_kousao.setOnClickListener(this);
        next_yamo.setOnClickListener(this);
        tv_kousao_save.setOnClickListener(this);
        edit_sheng.setOnClickListener(this);
        edit_shi.setOnClickListener(this);
        edit_qu.setOnClickListener(this);
        tv_bendi.setOnClickListener(this);
        tv_youxiang.setOnClickListener(this);
        btn_uploadkousao.setOnClickListener(this);
        btn_xiahe_file.setOnClickListener(this);
        btn_yaohe_file.setOnClickListener(this);
        btn_yaohe_file_right.setOnClickListener(this);
        default_address.setOnClickListener(this);

/*诊断和方案*/
        pre_zhenduan = view_zhenduan.findViewById(R.id.pre_zhenduan);
        tv_zhenduan_save = view_zhenduan.findViewById(R.id.tv_zhenduan_save);
        next_zhenduan = view_zhenduan.findViewById(R.id.next_zhenduan);
        edit_zhenduan = view_zhenduan.findViewById(R.id.edit_zhenduan);
        layout_fangan = view_zhenduan.findViewById(R.id.layout_fangan);
        edit_mubiao = view_zhenduan.findViewById(R.id.edit_mubiao);
        tv_fangan = view_zhenduan.findViewById(R.id.tv_fangan);
        tv_zixuan = view_zhenduan.findViewById(R.id.tv_zixuan);
        //协议选择相关
        rl_agree = view_zhenduan.findViewById(R.id.rl_agree);
        iv_selected = view_zhenduan.findViewById(R.id.iv_selected);
        tv_agree_xieyi = view_zhenduan.findViewById(R.id.tv_agree_xieyi);
        // The agreement title includes the current year from the device clock.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        tv_agree_xieyi.setText("《" + year + "年示例品牌定价条款与条件》");
        rl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_selected.setSelected(!iv_selected.isSelected());
            }
        });
        tv_agree_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateMessageActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", "https://agreement.example/oss/z-html/clause.html");
                intent.putExtra("title", "协议");
                startActivity(intent);
            }
        });
        tv_fangan.setOnClickListener(this);
        tv_zixuan.setOnClickListener(this);


        pre_zhenduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYamoUIAgain();
            }
        });
        // The diagnosis page's save opens the preview instead of saving.
        tv_zhenduan_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickYulan();
            }
        });
        // Final step: requires diagnosis and goal, sets caseType, then asks for confirmation. With
        // schemeDisplay "0" caseType is "1"; otherwise tv_fangan gives "1", tv_zixuan "0", and
        // neither leaves caseType unchanged.
        next_zhenduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit_zhenduan.getText())) {
                    Toast.makeText(CreateMessageActivity.this, "填写诊断后在提交病例", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("diagnosis", edit_zhenduan.getText().toString());

                if (TextUtils.isEmpty(edit_mubiao.getText())) {
                    Toast.makeText(CreateMessageActivity.this, "填写期待矫治目标后在提交病例", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("expectedGoal", edit_mubiao.getText().toString());
                //判断是否展示方案选项和定制方案还是自选方案
                //判断定制方案是否展示
                if ("0".equals(UserInInfoManager.getInstance().getUserInfo().getData().getSchemeDisplay())){
                    //不展示定制方案
                    map_commit.put("caseType","1");
                }else{
                    //展示定制方案时
                    if (tv_fangan.isSelected()) {
                        map_commit.put("caseType", "1");
                    } else if (tv_zixuan.isSelected()) {
                        map_commit.put("caseType", "0");
                    }
                }

                submitCase(map_commit);

            }
        });
    }


    /**
     * Hands map_commit to CaseManager and opens the case preview with yulanType 1; diagnosis and
     * goal are put into the same map object after the hand-over.
     */
    private void clickYulan() {
        CaseManager.getInstance().setCaseMap(map_commit);

        map_commit.put("diagnosis",edit_zhenduan.getText().toString());
        map_commit.put("expectedGoal",edit_mubiao.getText().toString());

        Intent intent = new Intent(CreateMessageActivity.this,CaseDetailActivity.class);
        intent.putExtra("yulanType",1);
        startActivity(intent);
    }

    /**
     * Copies the two grid URLs into CaseManager, then requires the panoramic and lateral X-rays,
     * adds the extra one if present and checks the CT question. The two toasts at the end belong
     * to the outer checks.
     */
    private void xToKousaoYamo(boolean isSkip){
        CaseManager.getInstance().setQuanjing_x_url(xAdapter.getList().get(0).getUrl());
        CaseManager.getInstance().setCewei_x_url(xAdapter.getList().get(1).getUrl());
        if (!TextUtils.isEmpty(CaseManager.getInstance().getQuanjing_x_url())){
            map_commit.put("caseXOne",CaseManager.getInstance().getQuanjing_x_url());
            if (!TextUtils.isEmpty(CaseManager.getInstance().getCewei_x_url())){
                map_commit.put("caseXTwo",CaseManager.getInstance().getCewei_x_url());
                    if (!TextUtils.isEmpty(CaseManager.getInstance().getQita_x_url())){
                        map_commit.put("caseXOther",CaseManager.getInstance().getQita_x_url());
                    }

                    // The three buttons act as one choice. Cancel stores "否" and commit stores
                    // "是". The file option only passes once an archive's URL is in map_commit
                    // under "isCt" (the upload writes it); a "是" or "否" left there does not
                    // count. With none of the three selected, nothing is saved.
                    if (btn_cancel.isSelected()){
                        map_commit.put("isCt","否");
                    }else if (btn_commit.isSelected()) {
                        map_commit.put("isCt","是");
                    }else{
                        if (!btn_commit_file.isSelected()){
                            Toast.makeText(CreateMessageActivity.this,"请选择是否提交CT",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            if (TextUtils.isEmpty(map_commit.get("isCt")) || "是".equals(map_commit.get("isCt")) || "否".equals(map_commit.get("isCt"))){
                                Toast.makeText(CreateMessageActivity.this,"请上传CT压缩包",Toast.LENGTH_SHORT).show();
                                return;
                            }

                        }
                    }

                    simpleDialog.setContent("保存中");
                    simpleDialog.show();
                    // In "first" mode the step saves through DoctorHandleManager and, on success
                    // with isSkip, fills the scan page from mHandFirstBean.
                    if ("first".equals(editcaseType)) {
                        DoctorHandleManager.getInstance().saveHandleCase(map_commit, new DoctorHandleManager.SaveHandleCaseCallback() {
                            @Override
                            public void success(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isSkip){
                                            showYamoUIAgain();
                                            updateHandleYamo(mHandFirstBean);
                                        }else{
                                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                        }
                                        simpleDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void fail(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                        simpleDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void exitLogin(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        CaseManager.getInstance().saveCase(CreateMessageActivity.this, map_commit, new CaseManager.SaveCaseCallback() {
                            @Override
                            public void success(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isSkip){
                                            showYamoUIAgain();
                                        }else{
                                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                        }
                                        simpleDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void fail(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                        simpleDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void exitLogin(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
            }else {
                Toast.makeText(CreateMessageActivity.this,"请上传X光侧位照",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(CreateMessageActivity.this,"请上传X光全景照",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 校验面像照和口内照并保存病例，isSkip 为 true 时保存后进入X光页
     */
    private void photoToX(boolean isSkip) {
        CaseManager.getInstance().setZhengmian_url(picAdapter.getList().get(0).getUrl());
        CaseManager.getInstance().setCemian_url(picAdapter.getList().get(1).getUrl());
        CaseManager.getInstance().setWeixiao_url(picAdapter.getList().get(2).getUrl());
        CaseManager.getInstance().setZuoce_url(mouthAdapter.getList().get(0).getUrl());
        CaseManager.getInstance().setZhengmiankounei_url(mouthAdapter.getList().get(1).getUrl());
        CaseManager.getInstance().setYouceyaohe_url(mouthAdapter.getList().get(2).getUrl());
        CaseManager.getInstance().setShanghehemian_url(mouthAdapter.getList().get(3).getUrl());
        CaseManager.getInstance().setXiahehemian_url(mouthAdapter.getList().get(4).getUrl());
        CaseManager.getInstance().setJiushi_url(mouthAdapter.getList().get(5).getUrl());

        CaseManager.getInstance().setFanhehoutui_qita_url(otherAdapter.getList().get(0).getUrl());
        CaseManager.getInstance().setXiahehoutui_qita_url(otherAdapter.getList().get(1).getUrl());

        if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmian_url())){
            if (mianxiangPicList.size()>0){
                // Setting the URL to "" and refreshing redraws the slot as empty before the toast.
                mianxiangPicList.get(0).setUrl("");
                picAdapter.setList(mianxiangPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传正面照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseFacePositive",CaseManager.getInstance().getZhengmian_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getCemian_url())){
            if (mianxiangPicList.size()>1){
                mianxiangPicList.get(1).setUrl("");
                picAdapter.setList(mianxiangPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传侧面照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseFaceSide",CaseManager.getInstance().getCemian_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getWeixiao_url())){
            if (mianxiangPicList.size()>2){
                mianxiangPicList.get(2).setUrl("");
                picAdapter.setList(mianxiangPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传微笑照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseFaceSmile",CaseManager.getInstance().getWeixiao_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getZuoce_url())){
            if (mouthPicList.size()>0){
                mouthPicList.get(0).setUrl("");
                mouthAdapter.setList(mouthPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传左侧咬合照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseLeftOcclusion",CaseManager.getInstance().getZuoce_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmiankounei_url())){
            if (mouthPicList.size()>1){
                mouthPicList.get(1).setUrl("");
                mouthAdapter.setList(mouthPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传口内正面照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("casePositive",CaseManager.getInstance().getZhengmiankounei_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getYouceyaohe_url())){
            if (mouthPicList.size()>2){
                mouthPicList.get(2).setUrl("");
                mouthAdapter.setList(mouthPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传右侧咬合照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseRightOcclusion",CaseManager.getInstance().getYouceyaohe_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getShanghehemian_url())){
            if (mouthPicList.size()>3){
                mouthPicList.get(3).setUrl("");
                mouthAdapter.setList(mouthPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传上颌\ud870\udf17面照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseUpperOcclusion",CaseManager.getInstance().getShanghehemian_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getXiahehemian_url())){
            if (mouthPicList.size()>4){
                mouthPicList.get(4).setUrl("");
                mouthAdapter.setList(mouthPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传下颌\ud870\udf17面照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseLowerOcclusion",CaseManager.getInstance().getXiahehemian_url());
        if (TextUtils.isEmpty(CaseManager.getInstance().getJiushi_url())){
            if (mouthPicList.size()>5){
                mouthPicList.get(5).setUrl("");
                mouthAdapter.setList(mouthPicList,1);
            }
            Toast.makeText(CreateMessageActivity.this,"请上传90度覆盖照",Toast.LENGTH_SHORT).show();
            return;
        }
        map_commit.put("caseNinetyOcclusion",CaseManager.getInstance().getJiushi_url());

        // Optional photos and videos are put only when present, so an earlier value stays in
        // map_commit otherwise.
        if (!TextUtils.isEmpty(CaseManager.getInstance().getFanhehoutui_qita_url())){
            map_commit.put("occlusionPhoto",CaseManager.getInstance().getFanhehoutui_qita_url());
        }
        if (!TextUtils.isEmpty(CaseManager.getInstance().getXiahehoutui_qita_url())){
            map_commit.put("mandiblePhoto",CaseManager.getInstance().getXiahehoutui_qita_url());
        }
        if (!TextUtils.isEmpty(CaseManager.getInstance().getTunyan_video_url())){
            map_commit.put("caseVideoOne",CaseManager.getInstance().getTunyan_video_url());
        }
        if (!TextUtils.isEmpty(CaseManager.getInstance().getHuxi_video_url())){
            map_commit.put("caseVideoTwo",CaseManager.getInstance().getHuxi_video_url());
        }

        simpleDialog.setContent("保存中");
        simpleDialog.show();
        // In "first" mode this step does save, through DoctorHandleManager, and moving on fills
        // the X-ray page from mHandFirstBean.
        if ("first".equals(editcaseType)) {
            DoctorHandleManager.getInstance().saveHandleCase(map_commit, new DoctorHandleManager.SaveHandleCaseCallback() {
                @Override
                public void success(String s) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSkip){
                                showXguangUIAgain();
                                updateHandleXguang(mHandFirstBean);
                            }else{
                                Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                            }
                            simpleDialog.dismiss();
                        }
                    });
                }

                @Override
                public void fail(String s) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                            simpleDialog.dismiss();
                        }
                    });
                }

                @Override
                public void exitLogin(String s) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        } else {
            CaseManager.getInstance().saveCase(CreateMessageActivity.this, map_commit, new CaseManager.SaveCaseCallback() {
                @Override
                public void success(String s) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSkip){
                                showXguangUIAgain();
                            }else{
                                Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                            }
                            simpleDialog.dismiss();
                        }
                    });
                }


                @Override
                public void fail(String s) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                            simpleDialog.dismiss();
                        }
                    });
                }

                @Override
                public void exitLogin(String s) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Only raises the limit: with allowPotion 3, a call with 1 leaves it at 3, so going back to an
     * earlier page never locks later ones.
     */
    private void allowTabClick(int allowPotion) {
        Log.e("DTQ","allowPotion = "+allowPotion);
        if (allowPotion>this.allowPotion){
            this.allowPotion = allowPotion;
        }
    }

    /**
     * Requires the agreement box, then confirms. "first" cases go to commitHandleCase, others to
     * CaseManager.submitCase. On success a commit dialog appears, and closing it posts a sticky
     * refresh event and finishes.
     */
    public void submitCase(Map<String,String> map){
        if (!iv_selected.isSelected()){
            Toast.makeText(CreateMessageActivity.this,"请先同意2022年牙贝美塑定价条款与条件",Toast.LENGTH_SHORT).show();
            return;
        }
        customDialog = new CommonCustomDialog.Builder(CreateMessageActivity.this).setTitle("确认提交吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel closes both the confirmation and the loading dialog, in case a loading
                // dialog is still up.
                simpleDialog.dismiss();
                customDialog.dismiss();
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The confirmation closes first, then the loading dialog is shown with its text
                // set.
                customDialog.dismiss();
                simpleDialog.setContent("病例提交中...");
                simpleDialog.show();
                if ("first".equals(editcaseType)) {
                    DoctorHandleManager.getInstance().commitHandleCase(map, new DoctorHandleManager.CommitHandleCallback() {
                        @Override
                        public void success(String s) {
                            CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    simpleDialog.dismiss();

                                    CommitDialog commitDialog = new CommitDialog(CreateMessageActivity.this);
                                    commitDialog.setDismmisListener(new CommitDialog.DismissListener() {
                                        @Override
                                        public void setDismiss() {
                                            EventBus.getDefault().postSticky(new UpdateDoctorPageBean());
                                            finish();
                                        }
                                    });

                                    commitDialog.show();
                                }
                            });
                        }

                        @Override
                        public void fail(String s) {
                            CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    simpleDialog.dismiss();
                                    Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void exitLogin(String s) {
                            CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }else{
                    CaseManager.getInstance().submitCase(map, CreateMessageActivity.this, new CaseManager.SubmitCaseCallback() {
                        @Override
                        public void success(String s) {
                            CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    simpleDialog.dismiss();

                                    CommitDialog commitDialog = new CommitDialog(CreateMessageActivity.this);
                                    commitDialog.setDismmisListener(new CommitDialog.DismissListener() {
                                        @Override
                                        public void setDismiss() {
                                            EventBus.getDefault().postSticky(new UpdateDoctorPageBean());
                                            finish();
                                        }
                                    });

                                    commitDialog.show();
                                }
                            });
                        }

                        @Override
                        public void fail(String s) {
                            CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    simpleDialog.dismiss();
                                    Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void exitLogin(String s) {
                            CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CreateMessageActivity.this, s, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
            }
        }).create();
        customDialog.show();
    }

    /**
     * Back never leaves directly; it asks first through the same prompt as the back arrow.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Posts the toast to the UI thread so callbacks on other threads can call it.
     */
    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Confirm exits with finish; cancel just closes the prompt.
     */
    private void showExitDialog(){
        customDialog = new CommonCustomDialog.Builder(CreateMessageActivity.this).setTitle("确认退出吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        customDialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        customDialog.dismiss();
                    }
                }).create();

        customDialog.show();
    }
}
