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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;
import net.arvin.selector.engines.ImageEngine;

public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved once when the class loads, from the external storage root plus "headIcon".
     */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory() + File.separator + "headIcon";
    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;
    @BindView(R.id.rl_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_binglihao)
    TextView tv_binglihao;
    @BindView(R.id.view_status)
    View viewStatus;
    private int mMaxCount;
    private String headFileNameStr = "headIcon.jpg";

    private String editcaseType = "draft";
    private TextView next;
    private TextView save, tv_hint;
    private View view_ziliao, view_linchuang, view_x, view_photo, view_koumo, view_zhenduan;
    private ImageView iv_direction_yisheng, iv_direction, iv_direction_zhensuo;
    private TextView default_address, tv_zixuan, tv_bendi, tv_youxiang, tv_kousaomail, tv_fumuyiyuan, tv_zishenyiyuan, tv_shoujianaddress, tv_qieduiqie, tv_wuqieduiqie, tv_noyachiwaishang, tv_shiyachiwaishang,
            tv_fangan, tv_shenghe_file, tv_yaohe_file, tv_yaohe_file_right, tv_xiahe_file, tv_shiyichuan, tv_noyichuan, tv_shijiaozhengshi, tv_wujiaozhengshi, tv_kouqiangbuliang_you, tv_kouqiangbuliang_wu,
            tv_wuquanhenbing, tv_shiquanshenbing, tv_shiguominshi, tv_noguominshi, tv_ziliao_save;
    private TextView tv_selectdate;
    private EditText edit_name, edit_tel, edit_name_zhusu, edit_tel_yamo, editname_yamo,
            edit_detail, edit_zhenduan, edit_qitashuoming, edit_bingshi, edit_guominshi, edit_yichuan, edit_tachiwaishang, edit_quanshenbing, edit_mubiao;
    private RelativeLayout rl_quanjing2, rl_yulan, rl_yulan_banshen;
    private Button btn_shunchun, btn_kaihe, btn_qiantu, btn_shenfugai, btn_shenfuhe, btn_houyafanhe, btn_qianyafanhe, btn_qita, btn_shunzhi, btn_tengtong, btn_xiahe_file,
            btn_yaohe_file, btn_yaohe_file_right, btn_zhengchang, btn_tanxiang, btn_tushe, btn_uploadkousao, button_qianya, btn_yichangtuyan, btn_zhangkoushouxian, btn_zhangkoupianxie, btn_kouhuxi,
            btn_jianxi, btn_yongji, btn_qita_niexiahe, btn_qita_kouqiang;
    private ImageView iv_add_qita1, iv_add_qita2, iv_yulan, iv_yulan_banshen;

    private TextView edit_qu, edit_sheng, edit_shi, edit_zhensuo;

    private TextView btn_boy;
    private TextView btn_girl;
    private TextView btn_cancel;
    private TextView btn_commit;
    private TextView btn_commit_file;
    private ConstraintLayout layout_commitct;
    private ConstraintLayout select_doctor;
    private ConstraintLayout layout_commitct_yes;
    private ConstraintLayout layout_fangan, layout_zhensuo, layout_copy, layout_copy_kousao, layout_qieduiqie, layout_copy_x, layout_youji, layout_kousao, layout_select_kousao;
    private ConstraintLayout layout_kqblxg;
    private TextView pre, pre_kousao, next_yamo;
    private ImageView iv_select_kousao;
    private TextView next_photo, pre_photo, next_zhenduan, pre_zhenduan;
    private TextView pre_x, next_x;
    private TextView tv_x_save, tv_zhenduan_save, tv_kousao_save, tv_photo_save;
    private RecyclerView listview_mianxiang;
    private RecyclerView listview_mouth;
    private RecyclerView listview_other;
    private RecyclerView listview_x;
    private RecyclerView fangan_list;
    private ImageView iv_qitatest, iv_qita, iv_selected;
    private RelativeLayout rl_qita1_shipin, rl_qita2_shipin;
    private TextView tv_selectdoctor;
    private ScrollView scroll_linchuang;

    private FanganListAdapter fanganListAdapter;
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

    private ImageView btn_youji;

    private TextView upload;

    private ConstraintLayout layout_select_yamo;
    private ImageView iv_select_yamo;

    private boolean isHuxi;
    private boolean isTunyan;
    private String selectKousaoType;//口扫类型
    private String selectPlan;//选择的方案

    private SimpleDialog simpleDialog;
    private CommonCustomDialog customDialog;

    private Button btn_qita_kouqiang_unused_placeholder_removed;
    private EditText edit_qita_kouqiang;

    private JDCityPicker cityPicker;//省市区选择器
    private String cityCode;
    private String areaCode;
    private String provinceCode;

    private EditText edit_qita_qiexiahe;

    private EditText edit_qita_tezheng;

    private Uri imageUri;
    private File headIconFile = null;
    private List<String> urlCallbackList = new ArrayList<>();

    private Map<String, Uri> picUri = new HashMap<>();

    private TextView tv_agree_xieyi;

    private RelativeLayout rl_agree;

    /**
     * Highest tab index the user may switch to; 0 keeps a new case on the first tab until later
     * steps are unlocked.
     */
    private int allowPotion = 0;//允许点击的最大Tab位置  默认0

    private String editCaseId;
    private int clickPosition = 0;
    private int photo_clickPosition = -1;

    private boolean isShowToast;

    private Map<String, String> map_commit = new HashMap<>();
    /**
     * Sized when the activity object is built, before onCreate, so the shared public data must
     * already hold the case-relationship list at that point.
     */
    String[] list_relationship = new String[UserInInfoManager.getInstance().getPublicDataBean().getData().getCaseRelationship().size()];

    private boolean isDoctorShow;//是否展示选择医生
    private boolean isRelationshipShow;//是否展示与患者的关系
    private boolean isClinicShow;//是否展示选择诊所
    private String oralType;
    private String isCt;

    private ImageEngine imageEngine;

    private boolean isHandle;
    private BitmapFactory.Options options;

    private boolean isSetX1;
    private boolean isSetX2;
    private boolean isSetX3;
    private HandFirstBean mHandFirstBean;

    private String curDay;
    private String curMonth;

    private String curYear;
    /**
     * Six tab titles, indices 0 to 5.
     */
    private String[] tabs = {"个人信息", "临床信息", "上传照片", "上传X光", "口扫/牙模", "诊断"};

    private EditText edit_tv_parentname;

    private String casePlan;

    private String selectClinicId;
    private EditText edit_relation;
    private String caseMotivation;//患者就医动机
    private boolean caseTooths;//是否有牙齿松动
    private boolean caseAllergyHistory;//是否有过敏史
    private boolean caseInheritance;//是否有遗传史
    private boolean caseMedicalHistory;//有无重大病史
    private boolean caseEarlyCorrection;//是否早期矫正
    /**
     * -1 means no slot in that list has been tapped yet.
     */
    private int selectMianXiangPosition = -1;
    private int selectMouthPosition = -1;
    private int selectOtherPosition = -1;
    private int selectXPosition = -1;

    /**
     * -1 until a picture slot is tapped; 2 and 3 are set by the "other" and X-ray lists.
     */
    private int selectType = -1;


    /**
     * Placeholder images for the three face slots, in slot order.
     */
    private int[] mianxiangResourceId = {
            R.mipmap.z,
            R.mipmap.cemian,
            R.mipmap.zz
    };

    private int selectCount;

    /**
     * Placeholder images for the six intraoral slots, in slot order.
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
     * Both entries are the same "add picture" image; the X-ray list reuses this array too.
     */
    private int[] otherResourceId = {
            R.mipmap.add_pic,
            R.mipmap.add_pic
    };


    private ArrayList<Pic> mianxiangPicList = new ArrayList<>();
    private ArrayList<Pic> mouthPicList = new ArrayList<>();
    private ArrayList<Pic> otherPicList = new ArrayList<>();
    private ArrayList<Pic> xPicList = new ArrayList<>();

    private Map<String, String> clinicMap = new HashMap<>();

    private List<Button> btnTezhengList = new ArrayList<>();
    private List<Button> btnNieXiaHeList = new ArrayList<>();
    private List<Button> btnKouQiangList = new ArrayList<>();
    private List<String> selectTezhengList = new ArrayList<>();
    private List<String> selectNieXiaHeList = new ArrayList<>();
    private List<String> selectKouqiangList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_main_meizu);
        ButterKnife.bind(this);
        editCaseId = getIntent().getStringExtra("editCaseId");
        // Replaces the "draft" default with the intent extra. If the extra is absent this becomes
        // null, and with a non-empty editCaseId the branch below falls through to the error toast
        // and finish().
        editcaseType = getIntent().getStringExtra("editcaseType");
        // Inflated with a null parent, so the root layout_* attributes of each page are not
        // applied until the page is added to a container.
        view_ziliao = LayoutInflater.from(this).inflate(R.layout.patient_ziliao_meizu, null);//资料页
        view_linchuang = LayoutInflater.from(this).inflate(R.layout.patient_linchuang_meizu, null);//临床
        view_x = LayoutInflater.from(this).inflate(R.layout.xguang_meizu, null);//x光
        view_photo = LayoutInflater.from(this).inflate(R.layout.upload_photo_meizu, null);//照片
        view_koumo = LayoutInflater.from(this).inflate(R.layout.kousao_yamo_meizu, null);//口扫
        view_zhenduan = LayoutInflater.from(this).inflate(R.layout.zhenduan_meizu, null);//诊断


        findView();
        initTopView();

        initHeadIconFile();

        // Runs before the draft load below, so the reset cannot wipe data that the asynchronous
        // editCase callback writes back.
        CaseManager.getInstance().resetChuzhenData();

        showZiliaoUIAgain();

        // No case id means a new case, and only tab 0 may be opened. An id with "draft" loads
        // asynchronously, "first" goes to editHandle(), and any other type closes the screen.
        if (TextUtils.isEmpty(editCaseId)) {
            allowTabClick(0);
        } else if ("draft".equals(editcaseType)) {//如果是编辑草稿
            CaseManager.getInstance().editCase(editCaseId, new CaseManager.EditCallback() {
                @Override
                public void success() {
                    // The view updates are posted to the UI thread, and the clickable tabs are
                    // only set after the draft data has been applied.
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateFuzhenZiliaoData();//初始化基本信息数据
                            isSkipStep();//设置可以点击的Tab
                        }
                    });
                }

                @Override
                public void editLogin(String str) {
                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, str, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            // Clears the task so Back from the login screen cannot return to this
                            // half-loaded case screen.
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
            // finish() only schedules the close, so the setup after this if/else still runs for
            // this instance.
            finish();
        }


        getDefaultAddress();

        tv_binglihao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the case number without the first four characters of the label text, e.g.
                // "ABCD1024" puts "1024" on the clipboard.
                cmb.setText(tv_binglihao.getText().toString().substring(4, tv_binglihao.getText().toString().length()));
                Toast.makeText(CreateMessageActivity.this, "病例号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        getCurDate();

        initImageEngine();

        HideIMEUtil.wrap(this);

    }


    private void initImageEngine() {
        // The picker library must get its image loader before any picture dialog opens, and the
        // four picture lists are built right after it.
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


    private void initXList() {
        // Two X-ray slots; both use the "add picture" placeholders from otherResourceId, whose
        // length (2) bounds this loop.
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
                // Records which list (3 = X-ray) and which slot the next picked or edited picture
                // belongs to; the result handling reads these fields.
                selectType = 3;
                selectXPosition = pos;
                Log.e("DTQ000", "onPicClick position= " + pos);

                // Slot 0 is the panorama and slot 1 the cephalometric film. With no stored URL a
                // new picture is taken, otherwise the existing one is edited using the Uri kept
                // under "caseXOne" / "caseXTwo".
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

        // The dragged item is drawn 1.3× larger and at 90% opacity while it is moved.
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
            public void onDragAreaChange(boolean isInside, boolean isOver) {
                Log.d("jiabin", "isInside:" + isInside + " | isIdle:" + isOver);
                // When isOver is true nothing happens. Otherwise the phone vibrates for 100 ms
                // only while the dragged item is inside the area.
                if (isOver) {
                    return;
                }
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100L);
                }
            }
        });
    }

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
                // Type 2 marks the "other" list so the picture result is routed here rather than
                // to the X-ray list.
                selectType = 2;
                selectOtherPosition = pos;
                Log.e("DTQ000", "onPicClick position= " + pos);

                // Slot 0 is keyed "occlusionPhoto" and slot 1 "mandiblePhoto". An empty URL opens
                // the camera dialog, a set URL opens the editor.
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
            public void onDragAreaChange(boolean isInside, boolean isOver) {
                Log.d("jiabin", "isInside:" + isInside + " | isIdle:" + isOver);
                // Same rule as the X-ray list: no feedback when isOver, a 100 ms vibration while
                // inside.
                if (isOver) {
                    return;
                }
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100L);
                }
            }
        });
    }


}
