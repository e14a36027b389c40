/*
 * Shows the signed-in doctor's profile from the user info cached in UserInInfoManager, lets the
 * user edit it, uploads certificate photos, and submits the changes. onCreate binds the views,
 * fills them through updateInfo, prepares the camera output file and builds the specialty popup.
 * Clicks go through onClick: date rows open pickers, certificate rows set position and open the
 * photo chooser, and the camera or gallery result comes back in onActivityResult, which uploads on
 * a background thread and caches the returned value as Zheng1 or Zheng2. commit validates the
 * form, sends it, and on success notifyChange reloads the user info before finishing or prompting
 * clinic binding.
 */
package com.welnelio.test.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.ChangeInfoBean;
import com.welnelio.test.bean.SwitchFragmentBean;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.ui.BottomDialog;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.view_status)
    View view_status;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.layout_pic)
    ConstraintLayout layout_pic;

    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_mail)
    EditText tvMail;

    @BindView(R.id.tv_zhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zhengshubianhao)
    EditText tvZhengshubianhao;

    @BindView(R.id.rl_zigezheng1)
    RelativeLayout rlZigezheng1;
    @BindView(R.id.rl_zigezheng2)
    RelativeLayout rlZigezheng2;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;

    @BindView(R.id.layout_zhiwei)
    ConstraintLayout layout_zhiwei;
    @BindView(R.id.iv_direction)
    ImageView ivDirection;

    @BindView(R.id.tv_shenhezhuangtai)
    TextView tvShenhezhuangtai;

    @BindView(R.id.layout_a)
    ConstraintLayout layout_a;


    /**
     * Built once in onCreate and anchored to tvZhiwei; onClick dereferences it, so it must exist
     * before the user can tap layout_zhiwei.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Mirrors whether listPopupWindow is showing so a tap on layout_zhiwei can toggle it; the
     * dismiss listener resets it when the popup closes any other way.
     */
    private boolean isShow;
    /**
     * The popup adapter is built from this array, and the clicked item's index is used to copy the
     * same entry into tvZhiwei.
     */
    private String[] showList = {"儿牙", "正畸", "种植", "全科", "其他"};
    private Uri imageUri;
    private String headFileNameStr = "headIcon" + ".jpg";
    /**
     * Points at the one camera output file; every capture writes to the same path, so a new photo
     * replaces the previous one on disk.
     */
    private File headIconFile = null;
    /**
     * Static, so it is computed when the class loads, from the external storage root plus a fixed
     * folder name.
     */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory() + File.separator + "headIcon";
    @BindView(R.id.btn_commit)
    Button btn_commit;
    private SimpleDialog simpleDialog;
    /**
     * Set to 1 or 2 by the certificate row clicks and read again when the photo result arrives,
     * routing the image to iv_1/iv_2 and to the matching upload key.
     */
    private int position;
    private CommonCustomDialog customDialog;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must come first because every call below touches the bound views.
        ButterKnife.bind(this);
        initTopView();
        updateInfo();
        initHeadIconFile();
        // Anchor and target are both tvZhiwei, so choosing an item overwrites the text the popup
        // hangs from.
        showListPopulWindow(tvZhiwei, ivDirection, tvZhiwei);
        simpleDialog = new SimpleDialog(this, R.style.loading_dialog);
    }

    /**
     * Creates the folder if it is missing (the mkdirs result is only logged), then repoints
     * headIconFile at the jpg inside it; the file itself is not created here, the camera writes
     * it.
     */
    private void initHeadIconFile() {
        headIconFile = new File(HEAD_ICON_DIC);
        if (!headIconFile.exists()) {
            boolean iscreate = headIconFile.mkdirs();
            Log.e("DTQ", "iscreate = " + iscreate);
        }
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);

    }

    /**
     * Copies the cached profile into the form; with no cached info it shows a toast and leaves the
     * layout defaults untouched.
     */
    private void updateInfo() {
        if (UserInInfoManager.getInstance().getUserInfo() == null) {
            Toast.makeText(this, "网络异常,请检查网络后再试试", Toast.LENGTH_SHORT).show();
            return;
        }
        tvZhanghao.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorPhone());
        tvName.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorName());
        // Gender "1" selects the first option, "2" the second; any other value leaves both
        // unselected, and commit then refuses to submit until one is picked.
        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorGender())) {
            if ("1".equals(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorGender())) {
                tvBoy.setSelected(true);
            } else if ("2".equals(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorGender())) {
                tvGirl.setSelected(true);
            }
        }
        // An empty birth date shows a placeholder containing "选择"; commit relies on that substring
        // to avoid sending the placeholder as a date.
        if (TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorBirth())) {
            tvPhonenum.setText("点击选择出生日期");
        } else {
            tvPhonenum.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorBirth());
        }

        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorMail())) {
            tvMail.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorMail());
        }
        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorMajor())) {
            tvZhiwei.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorMajor());
        }

        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorWorkTime())) {
            tvTime.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorWorkTime());
        }
        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getCertificateNo())) {
            tvZhengshubianhao.setText(UserInInfoManager.getInstance().getUserInfo().getData().getCertificateNo());
        }

        // Status drives the form: "0" disables submitting, "1" shows the certificate photo area,
        // "2" and "3" hide it, and any other value keeps the layout's own visibility. The value is
        // also cached in the status field.
        status = UserInInfoManager.getInstance().getUserInfo().getData().getStatus();
        if ("0".equals(status)) {
            tvShenhezhuangtai.setText("账号禁用");
            btn_commit.setEnabled(false);
        } else if ("1".equals(status)) {
            tvShenhezhuangtai.setText("未审核");
            layout_pic.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            tvShenhezhuangtai.setText("审核中");
            layout_pic.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            tvShenhezhuangtai.setText("审核通过");
            layout_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes a placeholder view to the status bar height so content starts below the bar, then
     * colours the bar white.
     */
    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = view_status.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = APPUtils.getStatusBarHeight(getResources());
        view_status.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);

    }


    @OnClick({R.id.rl_back, R.id.btn_commit, R.id.tv_girl, R.id.tv_boy, R.id.layout_nianxian, R.id.layout_phone, R.id.layout_zhiwei, R.id.rl_zigezheng1, R.id.rl_zigezheng2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_commit:
                //提交
                commit();
                break;
            // Both date rows share one picker routine that differs only in which TextView receives
            // the result.
            case R.id.layout_nianxian:
                showSelectime(tvTime);
                break;
            case R.id.layout_phone:
                showSelectime(tvPhonenum);
                break;
            case R.id.layout_zhiwei:
                //弹出
                if (isShow) {
                    listPopupWindow.dismiss();
                    isShow = false;
                } else {
                    listPopupWindow.show();
                    isShow = true;
                }
                break;
            case R.id.rl_zigezheng1:
                // position has to be set before the dialog opens, because the result arrives later
                // in onActivityResult with no other hint of which certificate it is for.
                position = 1;
                showCameraDialog();
                break;
            case R.id.rl_zigezheng2:
                position = 2;
                showCameraDialog();
                break;
            // The selected state of these two views is the only record of gender; commit reads
            // isSelected to choose "1" or "2".
            case R.id.tv_boy:
                tvBoy.setSelected(true);
                tvGirl.setSelected(false);
                break;
            case R.id.tv_girl:
                tvBoy.setSelected(false);
                tvGirl.setSelected(true);
                break;
        }
    }

    /**
     * 知识点：1.ListPopWindow的使用及其条目的点击事件
     */
    private void showListPopulWindow(final TextView textView, final ImageView iv_down, final TextView tv_show) {
        // Non-modal popup listing showList; an item click writes its text into tv_show and
        // dismisses, which in turn fires the dismiss listener.
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, showList));
        listPopupWindow.setVerticalOffset(5);//距离锚点的垂直距离
        listPopupWindow.setAnchorView(textView);//锚点
        listPopupWindow.setModal(false);//设置是否有模态，默认是false
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_show.setText(showList[position]);
                listPopupWindow.dismiss();
            }
        });

        //点击ListPopunWindow之外的地方，ListPopunWindow会消失
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("DTQ", "listPopupWindow onDismiss");
                listPopupWindow.dismiss();
                isShow = false;
                iv_down.setBackgroundResource(R.mipmap.down);
            }
        });
    }

    /**
     * Opens a picker at today's date and writes the chosen date as yyyy-MM-dd into dateView.
     */
    private void showSelectime(final TextView dateView) {
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dateOfMonth) {
                // DatePicker months are zero-based, so one is added; for example year 1990, month
                // 2, day 5 becomes "1990-03-05" after zero-padding month and day.
                int realMonth = month + 1;
                String yearStr = year + "";
                String monthStr = "";
                String dayStr = "";
                if (realMonth < 10) {
                    monthStr = "-0" + realMonth;
                } else {
                    monthStr = "-" + realMonth;
                }

                if (dateOfMonth < 10) {
                    dayStr = "-0" + dateOfMonth;
                } else {
                    dayStr = "-" + dateOfMonth;
                }
                String str = yearStr + monthStr + dayStr;
                dateView.setText(str);
            }
        }, mYear, mMonth, mDay);
        datePicker.show();
    }

    /**
     * Builds the request map from the form, stopping with a toast at the first missing required
     * value, in this order: gender, name, specialty, then certificate photos for status "1".
     */
    private void commit() {
        if (UserInInfoManager.getInstance().getUserInfo() == null) {
            Toast.makeText(this, "网络异常,请检查网络后再试试", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The account number shown in tvZhanghao is sent as doctorPhone.
        map.put("doctorPhone", tvZhanghao.getText().toString());
        map.put("doctorId", UserInInfoManager.getInstance().getUserInfo().getData().getDoctorId());
        if (tvBoy.isSelected()) {
            map.put("doctorGender", "1");
        } else if (tvGirl.isSelected()) {
            map.put("doctorGender", "2");
        } else {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(tvPhonenum.getText())) {
            // Skips the birth placeholder written by updateInfo, so an untouched birth date is
            // left out of the request instead of being sent.
            if (!tvPhonenum.getText().toString().contains("选择")) {
                map.put("doctorBirth", tvPhonenum.getText().toString());
            }
        }

        if (!TextUtils.isEmpty(tvMail.getText())) {
            map.put("doctorMail", tvMail.getText().toString());
        }
        if (!TextUtils.isEmpty(tvName.getText())) {
            map.put("doctorName", tvName.getText().toString());
        } else {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Specialty is required; empty text or text containing "选择" counts as not chosen.
        if (!TextUtils.isEmpty(tvZhiwei.getText()) && !tvZhiwei.getText().toString().contains("选择")) {
            map.put("doctorMajor", tvZhiwei.getText().toString());
        } else {
            Toast.makeText(this, "请选择专业方向", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(tvTime.getText())) {
            map.put("doctorWorkTime", tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(tvZhengshubianhao.getText())) {
            map.put("certificateNo", tvZhengshubianhao.getText().toString());
        }

        // Status "1" requires both certificate uploads to have finished, since Zheng1 and Zheng2
        // are only set by the upload callbacks in uploadBitmap.
        if ("1".equals(UserInInfoManager.getInstance().getUserInfo().getData().getStatus())) {
            if (TextUtils.isEmpty(UserInInfoManager.getInstance().getZheng1()) || TextUtils.isEmpty(UserInInfoManager.getInstance().getZheng2())) {
                Toast.makeText(this, "请上传资格证照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // For other statuses the certificates are optional and only sent if an upload has already
        // stored a value.
        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getZheng1())) {
            map.put("qualificationCertificateOne", UserInInfoManager.getInstance().getZheng1());
        }
        if (!TextUtils.isEmpty(UserInInfoManager.getInstance().getZheng2())) {
            map.put("qualificationCertificateTwo", UserInInfoManager.getInstance().getZheng2());
        }


        simpleDialog.setContent("提交中...");
        simpleDialog.show();
        // Callbacks are wrapped in runOnUiThread so toasts and dialog changes happen on the main
        // thread.
        UserInInfoManager.getInstance().updateDoctorUserInfo(map, new UserInInfoManager.ModifyCallback() {
            @Override
            public void success(final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PersonalInfoActivity.this, str, Toast.LENGTH_SHORT).show();
                        // The loading dialog is left showing here; notifyChange dismisses it after
                        // the refreshed profile arrives.
                        notifyChange();
                    }
                });
            }

            @Override
            public void fail(final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        simpleDialog.dismiss();
                        Toast.makeText(PersonalInfoActivity.this, str, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Reloads the user info after a successful submit so the cache and listeners see the saved
     * values.
     */
    private void notifyChange() {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetUserInfoUrl, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only code 1 is handled: the whole response is parsed into UserInfo, replaces
                    // the cached copy, and a ChangeInfoBean event is posted; for any other code
                    // nothing further happens here.
                    if (code == 1) {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(response, UserInfo.class);
                        UserInInfoManager.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new ChangeInfoBean());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simpleDialog.dismiss();
                                // With no bound clinics the user is offered a jump to
                                // AddClinicActivity; otherwise the screen simply closes.
                                if (UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().size() == 0) {
                                    //提示弹窗
                                    customDialog = new CommonCustomDialog.Builder(PersonalInfoActivity.this)
                                            .setTitle("提交成功，请完成诊所绑定\n审核通过后即可上传病例")
                                            .setNegativeButton("暂不绑定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    customDialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    customDialog.dismiss();
                                                    Intent intent = new Intent(PersonalInfoActivity.this, AddClinicActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            })
                                            .create();
                                    customDialog.show();
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PersonalInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Storage read and write permissions are needed before offering the choice; option 0 takes a
     * photo after a CAMERA permission check, option 1 picks from the gallery.
     */
    public void showCameraDialog() {
        int writePermission = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
            // When storage permissions are missing, the same chooser is built inside the grant
            // callback and the method returns; the two chooser blocks are duplicates, so a change
            // to one has to be made in both.
            PermissionsUtil.requestPermission(PersonalInfoActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    BottomDialog bottomDialog = new BottomDialog(PersonalInfoActivity.this, R.style.BottomFullDialog, new BottomDialog.BottomDialogCallBack() {
                        @Override
                        public void clickItem(int which) {
                            switch (which) {
                                case 0:
                                    int cameraPermission = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA);
                                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                        PermissionsUtil.requestPermission(PersonalInfoActivity.this, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permissions) {
                                                openCamera();
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permissions) {
                                                Toast.makeText(PersonalInfoActivity.this, "请允许相机权限后使用", Toast.LENGTH_SHORT).show();
                                            }
                                        }, Manifest.permission.CAMERA);
                                    } else {
                                        openCamera();
                                    }
                                    break;
                                case 1:
                                    selectImage();
                                    break;
                            }
                        }
                    });
                    bottomDialog.show();

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.makeText(PersonalInfoActivity.this, "请允许手机存储权限后使用此功能", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }

        // Storage permissions already granted: the chooser is shown directly.
        BottomDialog bottomDialog = new BottomDialog(PersonalInfoActivity.this, R.style.BottomFullDialog, new BottomDialog.BottomDialogCallBack() {
            @Override
            public void clickItem(int which) {
                switch (which) {
                    case 0:

                        int cameraPermission = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA);
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                            PermissionsUtil.requestPermission(PersonalInfoActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    openCamera();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Toast.makeText(PersonalInfoActivity.this, "请允许相机权限后使用", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.CAMERA);
                        } else {
                            openCamera();
                        }

                        break;
                    case 1:
                        selectImage();
                        break;
                }
            }
        });
        bottomDialog.show();

    }

    /**
     * 选择照片
     */
    public void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); // 查看类型
        // Checking resolveActivity first avoids starting an intent that no installed app can
        // handle, which would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 120);
        } else {
            Toast.makeText(this, "未找到图片查看器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        if (requestCode == 110 && resultCode == RESULT_OK) {
            //将保存在本地的图片取出显示在界面上
            path = headIconFile.getAbsolutePath();
            setIMageYa(position, path);
        } else if (requestCode == 120 && resultCode == RESULT_OK) {
            handleImageOnKitKat(data);
        }
    }

    /**
     * p is the position saved at click time: 1 previews in iv_1 and uploads as
     * qualificationCertificateOne with code 10, 2 uses iv_2, qualificationCertificateTwo and code
     * 11.
     */
    private void setIMageYa(int p, String path) {
        simpleDialog.setContent("图片上传中...");
        simpleDialog.show();
        switch (p) {
            case 1:

                Glide.with(this).load(BitmapFactory.decodeFile(path)).into(iv_1);
                uploadBitmap(path, "qualificationCertificateOne", 10);
                break;
            case 2:
                Glide.with(this).load(BitmapFactory.decodeFile(path)).into(iv_2);
                uploadBitmap(path, "qualificationCertificateTwo", 11);
                break;
        }
    }

    /**
     * Runs the upload off the main thread; the from code decides whether the returned value is
     * cached as Zheng1 (10) or Zheng2 (11), which commit later sends.
     */
    public void uploadBitmap(final String cameraPath, final String type, final int from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInInfoManager.getInstance().uploadZhengshu(cameraPath, type, new RequestUtil.UploadBitmapCallBack() {
                    @Override
                    public void bitmapCallBack(String s) {
                        if (from == 10) {
                            UserInInfoManager.getInstance().setZheng1(s);
                        } else if (from == 11) {
                            UserInInfoManager.getInstance().setZheng2(s);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simpleDialog.dismiss();
                                Toast.makeText(PersonalInfoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Does nothing when external storage is not mounted, since the photo must be written to
        // headIconFile.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Made again here: at onCreate storage may not have been granted yet.
            headIconFile.getParentFile().mkdirs();
            // Android 6.0 及以下
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(headIconFile);
            } else { // 6.0 以上通过 FileProvider 提供 Uri
                // Newer versions need a content uri from a FileProvider; getUriForFile throws if
                // no provider is declared with this package-based authority.
                imageUri = FileProvider.getUriForFile(this, APPUtils.getPackageName(this) + ".clipimg.fileprovider", headIconFile);
            }
            //设置系统相机拍摄照片完成后图片文件的存放地址
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 110);
        }
    }

    /**
     * Turns the picker's uri into a file path: media documents by media id, download documents by
     * download id, plain content uris by a direct query, and file uris by their path.
     */
    private void handleImageOnKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = null;

        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id has the form type:id, so for "image:42" the id is "42" and the
                // selection becomes "_id=42".
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Here the whole document id is parsed as a number and appended to the public
                // downloads uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的Uri
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri,直接获取图片路径即可
            imagePath = uri.getPath();
        }
        setIMageYa(position, imagePath);
    }

    /**
     * Queries the provider and reads the DATA column of the first row; returns null when the query
     * yields no cursor or no rows, and closes the cursor either way.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a SwitchFragmentBean on leaving unless the cached status is "3"; nothing is posted
        // when no user info is cached.
        if (UserInInfoManager.getInstance().getUserInfo() != null && !"3".equals(UserInInfoManager.getInstance().getUserInfo().getData().getStatus())) {
            EventBus.getDefault().post(new SwitchFragmentBean());
        }
    }
}
