package com.welnelio.test.activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.ui.BottomDialog;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.PhoneUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.arvin.selector.SelectorHelper;
import net.arvin.selector.data.MediaType;

public class CreateMessageActivity extends BaseActivity implements View.OnClickListener{

    private String headFileNameStr = "headIcon.jpg";
    /**
     * The folder sits at the root of external storage, so writing to it depends on the storage
     * permission requested in showCameraDialog.
     */
    public static final String HEAD_ICON_DIC = Environment.getExternalStorageDirectory() + File.separator + "headIcon";
    
    private ImageView iv_select_kousao;
    private TextView tv_bendi;
    private TextView tv_youxiang;
    private ImageView iv_select_yamo;
    private ImageView btn_youji;
    private EditText edit_tel_yamo;
    private TextView edit_sheng;
    private TextView edit_shi;
    private TextView edit_qu;
    private EditText edit_detail;
    private EditText edit_name;
    private HandFirstBean mHandFirstBean;
    private String editcaseType ="draft";

    private Map<String,String> map_commit =new HashMap<>();
    private SimpleDialog simpleDialog;

    private String provinceCode;
    private String cityCode;
    private String areaCode;

    /**
     * Validates the chosen mode and copies its fields into map_commit, stopping at the first
     * missing value with a toast. Keys are only added here, never removed, so values from an
     * earlier call or another mode stay in the map.
     */
    private void kousaoToZhenduan(boolean isSkip) {
        //上传口扫模式数据
        if (iv_select_kousao.isSelected()){
            map_commit.put("dataType","1");
            if (tv_bendi.isSelected()){
                map_commit.put("oralType","1");
                // Local upload needs both the upper and the lower file before anything is saved.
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
                if (TextUtils.isEmpty(edit_name.getText())){
                    Toast.makeText(this, "请输入寄件人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each value is stored only after its own check passes. An early return therefore
                // leaves the fields checked before it already in the map.
                map_commit.put("sendName",edit_name.getText().toString());
                if (!PhoneUtils.isMobilPhone(edit_tel_yamo.getText().toString())){
                    Toast.makeText(this, "请输入寄件人手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                map_commit.put("sendPhone",edit_tel_yamo.getText().toString());
                if (TextUtils.isEmpty(edit_sheng.getText())){
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Emptiness is checked on the shown name, while the code is sent alongside it. The
                // two must be set together when a region is picked.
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
                // Mail type 2 sends no sender details, so none are checked.
                map_commit.put("mailType","2");
            }
        }else {
            Toast.makeText(this, "请选择口扫或者牙模", Toast.LENGTH_SHORT).show();
            return;
        }
        // In "first" mode nothing is sent through saveCase. Only the skip path continues, and it
        // passes mHandFirstBean on. Any other value, including the default "draft", saves through
        // CaseManager.
        if ("first".equals(editcaseType)){
            if (isSkip) {
                showZhenduanAgain();
                updateZhenduan(mHandFirstBean);
            } else {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }else {
            simpleDialog.setContent("保存中");
            simpleDialog.show();
            CaseManager.getInstance().saveCase(CreateMessageActivity.this, map_commit, new CaseManager.SaveCaseCallback() {
                @Override
                public void success(final String msg) {
                    // The callback is moved onto the UI thread before it touches the dialog or
                    // shows toasts.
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
                public void exitLogin(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CreateMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CreateMessageActivity.this, LoginActivity2.class);
                            // Clearing the task means Back cannot return to this screen after the
                            // session has ended.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Storage permission is required before the picker dialog opens. In the dialog, item 0 takes a
     * photo and item 1 picks from the gallery. Both branches build the same dialog.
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
                                    // Camera permission is checked only when the camera item is
                                    // tapped, not when the dialog opens.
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
     * A null uri means no image has been chosen yet, so the source picker opens directly.
     * Otherwise the user can preview the current image or replace it.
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
                            // Request codes 1000 (preview), 1001 (gallery) and 110 (camera) tell
                            // the results apart.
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

    public void selectImage(int maxCount) {
        // The limit is kept so later steps can reuse it after the selector returns.
        mMaxCount = maxCount;
        new SelectorHelper.Builder()
                .setChooseSize(maxCount)
                .setMediaType(MediaType.IMAGE)
                .setStyle(R.style.PS_Customer)
                .build().forResult(this, 1001);
    }

    private int mMaxCount;

    private Uri imageUri;
    /**
     * Does nothing when external storage is not mounted. headIconFile must already be set by
     * initHeadIconFile.
     */
    private void openCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT <= 23){
                imageUri = Uri.fromFile(headIconFile);
            }else {
                imageUri = FileProvider.getUriForFile(this,APPUtils.getPackageName(this)+".clipimg.fileprovider",headIconFile);
            }
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到指定URI
            startActivityForResult(openCameraIntent, 110);
        }
    }

    private void initHeadIconFile() {
        headIconFile = new File(HEAD_ICON_DIC);
        if (!headIconFile.exists()) {
            boolean iscreate = headIconFile.mkdirs();
            Log.e("DTQ","iscreate = " + iscreate);
        }
        // headIconFile is first the directory, then the file inside it. Every capture writes to
        // this same path, so a new photo replaces the previous one.
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        options = new BitmapFactory.Options();
        // Decodes at half width and height, a quarter of the pixels. For example, 4000x3000
        // becomes 2000x1500.
        options.inSampleSize = 2;
        // The save path in kousaoToZhenduan shows this dialog, so this method must run before any
        // save.
        simpleDialog = new SimpleDialog(this, R.style.loading_dialog);
    }
    private File headIconFile = null;
    private BitmapFactory.Options options = null;

}
