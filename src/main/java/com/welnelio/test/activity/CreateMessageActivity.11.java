package com.welnelio.test.activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.DefaultAddressBean;
import com.welnelio.test.bean.SwitchFragmentBean;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.bean.UpdateFuzhenBean;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.RequestUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 创建病例
 **/
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_tab)
    TabLayout layout_tab;

    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;

    private View view_ziliao;   //病例资料Ui
    private View view_linchuang; //临床资料UI
    private View view_zhenduan; //诊断UI
    private View view_photo; //照片UI
    private View view_x; //x光照片UI
    private View view_koumo; //口摸UI
    //默认第一次创建病例
    private String editcaseType = "draft";
    private SimpleDialog simpleDialog;
    private ConstraintLayout layout_fangan;
    private String editCaseId;
    private int photo_clickPosition = -1;
    private TextView tv_shoujianaddress;
    private boolean isSetX1, isSetX2, isSetX3;
    private ImageView iv_qita;
    private Map<String, Uri> picUri = new HashMap<>(); //存放上传照片的本地地址


    //上传视频
    public void uploadVideo(String videoPath, String type, String treatmentStatus, String s3, int from) {
        // The dialog is shown on the calling thread before the upload starts, and it is dismissed
        // only from the success callback.
        simpleDialog.setContent("视频上传中...");
        simpleDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String isfirst = null;
                String caseid = null;
                // Only a case opened with type "first" uploads against editCaseId with flag "1".
                // Drafts and every other type use the CaseManager case id with flag "0".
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
                        // The callback may arrive off the main thread, so dismissing the dialog is
                        // posted to the UI thread. The URL setters below still run on the callback
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simpleDialog.dismiss();
                            }
                        });
                        // from picks which CaseManager field gets the URL: 1 and 2 each set one
                        // field, and any other value stores nothing.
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
     * Turns a picked image Uri into a file path and uploads it into the slot held in
     * photo_clickPosition.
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
                    // Media document ids have the form "type:id", so the part after the first
                    // colon is the row id, e.g. "image:42" gives "42".
                    String id = docId.split(":")[1];
                    //解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Download document ids are parsed as a long, so a non-numeric id makes
                    // Long.valueOf throw.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                //如果是content类型的Uri
                imagePath = getImagePath(uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                //如果是file类型的Uri,直接获取图片对应的路径
                imagePath = uri.getPath();
            }

            // imagePath stays null when the Uri matches none of the branches above, or when the
            // query finds no row.
            setIMageYa(photo_clickPosition, imagePath);
        }
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query returns no cursor
     * or an empty one. The cursor is closed in both cases.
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


    /**
     * requestCode is a photo slot. 21 to 23 are the X-ray slots and also set the isSetX flags, and
     * 1 to 11 are the other photos. Each slot stores its local Uri in picUri under the same key it
     * uploads with. The last argument does not follow the slot order, for example slot 7 sends 19
     * and slot 8 sends 16.
     */
    private void setIMageYa(int requestCode, String fileName) {

        Log.e("DTQ", "cameraPath = " + fileName);
        // Sets the text and shows the dialog only if it is not already open, so a dialog that is
        // already showing is left as it is.
        if (!simpleDialog.isShowing()) {
            simpleDialog.setContent("图片上传中...");
            simpleDialog.show();
        }

        // Any requestCode not listed here uploads nothing, but the dialog opened above stays
        // visible.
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
     * The three refresh events are posted before super.onDestroy() so that listeners are notified
     * while this screen is closing.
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
        // Each show method swaps the single child of layoutContainer and selects the tab at the
        // same index. allowTabClick runs before select for every tab except tab 0.
        layoutContainer.removeAllViews();
        layoutContainer.addView(view_linchuang);
        allowTabClick(1);
        layout_tab.getTabAt(1).select();
    }

    private void showZiliaoUIAgain() {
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
        String schemeDisplay = UserInInfoManager.getInstance().getUserInfo().getData().getSchemeDisplay();
        // The scheme layout is shown only when the user's schemeDisplay is exactly "1". Null or
        // any other value hides it.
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
        UserInInfoManager.getInstance().getDefaultAddress(new UserInInfoManager.DefaultAddressCallback() {
            @Override
            public void success(DefaultAddressBean defaultAddressBean) {
                // Formats the address as "province city area address" on the first line and
                // "company phone" on the second.
                tv_shoujianaddress.setText(defaultAddressBean.getData().getReceiveProvince() + " " + defaultAddressBean.getData().getReceiveCity() + " " + defaultAddressBean.getData().getReceiveArea() + " " + defaultAddressBean.getData().getReceiveAddress() + "\n" + defaultAddressBean.getData().getReceiveCompany() + " " + defaultAddressBean.getData().getReceivePhone());
            }

            // On failure the address text is left unchanged.
            @Override
            public void fail(String reson) {

            }
        });
    }

}
