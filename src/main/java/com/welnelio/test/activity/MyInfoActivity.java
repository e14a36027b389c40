/*
 * Profile screen for changing the avatar, changing the password, closing the account and logging
 * out. To change the avatar, the user picks camera or gallery; the result comes back through
 * onActivityResult, and its file path goes to uploadHead. uploadHead uploads the image, saves the
 * returned url as headUrl through UserInInfoManager, updates the cached user info, and posts
 * UpdateTouxiangUrl on EventBus. The password form is checked here before UserInInfoManager sends
 * it. Closing the account calls signOutApp and then does the same local token cleanup and login
 * jump as logging out.
 */
package com.welnelio.test.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.CommonConfig;
import com.welnelio.test.bean.UpdateTouxiangUrl;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.manager.UserTokenManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.ui.BottomDialog;
import com.welnelio.test.ui.CircleImageView;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.ContentUriUtil;
import com.welnelio.test.util.MSharePreferenceUtil;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;
import net.arvin.selector.data.Media;
import net.arvin.selector.data.MediaType;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的信息：更换头像、修改密码、注销账号、退出登录
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    private View viewStatus;
    private RelativeLayout rlBack;
    private CircleImageView ivHead;
    private EditText editOriginal;
    private EditText editNew;
    private EditText editConfirm;
    private Button btnModify;
    private TextView tvLogoff;
    private Button btnExit;

    /**
     * Held in a field so the dialog's own button listeners can dismiss it. It is assigned by
     * create() before show().
     */
    private CommonCustomDialog customDialog;
    /**
     * Loading dialog shown while an avatar is being uploaded and saved.
     */
    private SimpleDialog simpleDialog;
    /** Camera output, the same file PersonalInfoActivity uses. */
    private File headIconFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        viewStatus = findViewById(R.id.view_status);
        rlBack = findViewById(R.id.rl_back);
        ivHead = findViewById(R.id.iv_head);
        editOriginal = findViewById(R.id.edit_original);
        editNew = findViewById(R.id.edit_new);
        editConfirm = findViewById(R.id.edit_confirm);
        btnModify = findViewById(R.id.btn_modify);
        tvLogoff = findViewById(R.id.tv_logoff);
        btnExit = findViewById(R.id.btn_exit);
        rlBack.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        tvLogoff.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        initTopView();
        simpleDialog = new SimpleDialog(this, R.style.loading_dialog);
        // Built once from PersonalInfoActivity.HEAD_ICON_DIC. Each camera shot overwrites
        // headIcon.jpg, and onActivityResult reads it back by path.
        headIconFile = new File(PersonalInfoActivity.HEAD_ICON_DIC, "headIcon.jpg");

        // The cached avatar is loaded only when the user info, its data and a non-empty headUrl
        // are all present; otherwise the layout's default image stays.
        if (UserInInfoManager.getInstance().getUserInfo() != null && UserInInfoManager.getInstance().getUserInfo().getData() != null
                && !TextUtils.isEmpty(UserInInfoManager.getInstance().getUserInfo().getData().getHeadUrl())) {
            Glide.with(this).load(UserInInfoManager.getInstance().getUserInfo().getData().getHeadUrl()).into(ivHead);
        }
    }

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_head:
                showPicDialog();
                break;
            case R.id.btn_modify:
                modifyPassword();
                break;
            case R.id.tv_logoff:
                customDialog = new CommonCustomDialog.Builder(this)
                        .setTitle("确认注销账号吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                            }
                        })
                        .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                                // The request has taken the token header already, so it can be cleared now.
                                UserInInfoManager.getInstance().signOutApp();
                                // After signOutApp, this does the same local cleanup and jump to
                                // login as the exit button.
                                exitLogin();
                            }
                        }).create();
                customDialog.show();
                break;
            case R.id.btn_exit:
                exitLogin();
                break;
        }
    }

    /**
     * Checks run in order: original, new and confirm must each be non-empty, then confirm must
     * equal new. The first failure shows its toast and returns, so at most one message appears and
     * no request is sent.
     */
    private void modifyPassword() {
        String original = editOriginal.getText().toString();
        String newPass = editNew.getText().toString();
        String confirm = editConfirm.getText().toString();
        if (TextUtils.isEmpty(original)) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPass)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!confirm.equals(newPass)) {
            Toast.makeText(this, "新密码与确认密码输入不同", Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments go as confirm, new, original. Because confirm equals new at this point, the
        // first two carry the same text.
        UserInInfoManager.getInstance().modifyPassword(confirm, newPass, original, new UserInInfoManager.ModifyPasswordCallback() {
            @Override
            public void success(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fields are cleared only on success, so a failed attempt keeps the
                        // typed input for a retry.
                        editOriginal.setText("");
                        editNew.setText("");
                        editConfirm.setText("");
                        Toast.makeText(MyInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void fail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 退出登录：清掉 WelcomeActivity 读取的 token，回到登录页
     */
    private void exitLogin() {
        // Blanks the token in all four places this code keeps it (the stored key, the isLogin
        // flag, UserTokenManager and the static CommonConfig.token) before the login screen opens.
        MSharePreferenceUtil.getInstance().removeByKey(this, "loginToken");
        MSharePreferenceUtil.getInstance().putBoolean(this, "isLogin", false);
        UserTokenManager.getInstance().setTocken("");
        CommonConfig.token = "";
        Intent intent = new Intent(this, LoginActivity2.class);
        // NEW_TASK plus CLEAR_TASK empties the back stack, so Back cannot return to this
        // logged-out screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showPicDialog() {
        BottomDialog bottomDialog = new BottomDialog(this, R.style.BottomFullDialog, new BottomDialog.BottomDialogCallBack() {
            @Override
            public void clickItem(int index) {
                // Index 0 is the camera item; any other index opens the gallery picker. The camera
                // opens only after the CAMERA permission is granted.
                if (index == 0) {
                    PermissionsUtil.requestPermission(MyInfoActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            openCamera();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(MyInfoActivity.this, "请允许相机权限后使用", Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    // Lets the user pick exactly one image. The result comes back under request
                    // code 1001.
                    new SelectorHelper.Builder()
                            .setChooseSize(1)
                            .setMediaType(MediaType.IMAGE)
                            .setStyle(R.style.PS_Customer)
                            .build().forResult(MyInfoActivity.this, 1001);
                }
            }
        });
        bottomDialog.show();
    }

    private void openCamera() {
        // If external storage is not mounted, nothing happens and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Creates the target directory in case it does not exist yet, so the camera app has a
            // place to write the photo.
            headIconFile.getParentFile().mkdirs();
            Uri imageUri;
            // Up to Android 6.0 a file Uri is passed directly. From Android 7.0, handing a file
            // Uri to another app throws FileUriExposedException, so a FileProvider content Uri is
            // used, with the package name plus ".clipimg.fileprovider" as its authority.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(headIconFile);
            } else {
                imageUri = FileProvider.getUriForFile(this, APPUtils.getPackageName(this) + ".clipimg.fileprovider", headIconFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // These flags let the camera app write the photo through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 110 is matched in onActivityResult.
            startActivityForResult(intent, 110);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // For the camera, data is not read. The photo is already in headIconFile, because
            // EXTRA_OUTPUT pointed there.
            uploadHead(headIconFile.getAbsolutePath());
        } else if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            List<Media> list = SelectorHelper.getMediaDataFromIntent(data);
            if (list != null && list.size() > 0) {
                // Only the first picked item is used. ContentUriUtil turns its Uri into a file
                // path, and uploadHead reports an empty path.
                uploadHead(ContentUriUtil.getPath(this, list.get(0).getUri()));
            }
        }
    }

    /**
     * 上传头像，再把地址存进医生资料(headUrl)，成功后通知"我的"页刷新头像
     */
    private void uploadHead(String path) {
        // Returns before the loading dialog is shown, so there is nothing to dismiss.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        simpleDialog.setContent("图片上传中...");
        simpleDialog.show();
        // Uploads the file as jpg under the name headUrl. The url it returns is what gets saved to
        // the profile below.
        RequestUtil.getInstance().uploadBitmapFile_zheng(path, "headUrl", "jpg", new RequestUtil.UploadBitmapCallBack() {
            @Override
            public void bitmapCallBack(final String url) {
                Log.e("DTQ", "head upload url = " + url);
                Map<String, String> map = new HashMap<>();
                // doctorId is added only when user info is loaded; otherwise the map carries
                // headUrl alone.
                if (UserInInfoManager.getInstance().getUserInfo() != null && UserInInfoManager.getInstance().getUserInfo().getData() != null) {
                    map.put("doctorId", UserInInfoManager.getInstance().getUserInfo().getData().getDoctorId());
                }
                map.put("headUrl", url);
                UserInInfoManager.getInstance().updateDoctorUserInfo(map, new UserInInfoManager.ModifyCallback() {
                    @Override
                    public void success(final String msg) {
                        // Updates the cached profile so later readers of UserInInfoManager get the
                        // new avatar without fetching it again.
                        if (UserInInfoManager.getInstance().getUserInfo() != null && UserInInfoManager.getInstance().getUserInfo().getData() != null) {
                            UserInInfoManager.getInstance().getUserInfo().getData().setHeadUrl(url);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simpleDialog.dismiss();
                                Glide.with(MyInfoActivity.this).load(url).into(ivHead);
                                // Sends the new url to subscribers on the default EventBus.
                                EventBus.getDefault().post(new UpdateTouxiangUrl(url));
                                Toast.makeText(MyInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void fail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loading dialog is dismissed on a save failure too, and the
                                // server's message is shown.
                                simpleDialog.dismiss();
                                Toast.makeText(MyInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }
}
