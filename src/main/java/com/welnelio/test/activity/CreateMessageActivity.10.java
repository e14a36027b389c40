package com.welnelio.test.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.adapter.XAdapter;
import com.welnelio.test.bean.MediaExtraBean;
import com.welnelio.test.bean.MyAddressBean;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.ui.MediaUtils;
import com.welnelio.test.ui.SimpleDialog;
import com.welnelio.test.util.ContentUriUtil;
import com.welnelio.test.util.RequestUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;
import net.arvin.selector.data.Media;

/**
 * This screen collects a case's contact details, photos, videos and scan files. Each upload runs
 * on a background thread, and the returned URL is stored in CaseManager and, for scan files, also
 * in map_commit.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText editname_yamo, edit_tel_yamo, edit_detail;
    private TextView edit_sheng, edit_shi, edit_qu;
    private ImageView iv_add_qita1, iv_yulan, iv_add_qita2, iv_yulan_banshen;
    private RelativeLayout rl_yulan, rl_yulan_banshen;
    private SimpleDialog simpleDialog;

    /**
     * Expected values are "first", "second" or "draft". Any other value is treated as a new case
     * when choosing the upload id.
     */
    private String editcaseType = "draft";

    private boolean isTunyan;
    private boolean isHuxi;

    /**
     * -1 means no slot has been chosen yet. selectType is 0 for face, 1 for mouth, 2 for other, 4
     * for the fixed slot 23, and any other value for X.
     */
    private int selectMianXiangPosition = -1;
    private int selectMouthPosition = -1;
    private int selectOtherPosition = -1;
    private int selectXPosition = -1;
    private int selectType = -1;

    private MianXiangAdapter picAdapter;
    private MouthAdapter mouthAdapter;
    private OtherAdapter otherAdapter;
    private XAdapter xAdapter;

    private ArrayList<Pic> mianxiangPicList = new ArrayList<>();
    private ArrayList<Pic> mouthPicList = new ArrayList<>();
    private ArrayList<Pic> otherPicList = new ArrayList<>();
    private ArrayList<Pic> xPicList = new ArrayList<>();

    private Map<String, String> map_commit = new HashMap<>();

    private int photo_clickPosition = -1;
    private File headIconFile = null;
    private String provinceCode, cityCode, areaCode;
    private String editCaseId;

    private List<String> urlCallbackList = new ArrayList<>();


    /**
     * selectCount and isShowToast together decide when the upload dialog closes and whether the
     * success toast appears.
     */
    private int selectCount;
    private boolean isShowToast;

    private TextView tv_xiahe_file, tv_shenghe_file, tv_yaohe_file, tv_yaohe_file_right;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes used here: 110 is the camera into headIconFile, 120 is the gallery, 50 and
        // 60 are the two videos, 200–203 are scan models, 500 is an archive, 1000 is a returned
        // savePath, 180 is an address and 1001 is the media selector.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // headIconFile must have been set before the 110 request was launched.
            String photopath = headIconFile.getAbsolutePath();
            setIMageYa(photo_clickPosition, photopath);
        } else if (requestCode == 120 && resultCode == RESULT_OK) {// 系统相册
            handleImageOnKitKat(data);
        } else if ((requestCode == 50 || requestCode == 60) && resultCode == RESULT_OK) {// 选中了视频
            Uri selectedImage = data.getData();
            MediaExtraBean mediaExtraBean = MediaUtils.getRingDuring(selectedImage, this);
            String[] filePathColumn = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // The first row of the query is read for both the file path and the size.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
            int column_size = cursor.getColumnIndex(filePathColumn[2]);
            String filePath = cursor.getString(columnIndex);
            String photoSize = cursor.getString(column_size);
            cursor.close();
            Log.e("DTQ", "-------- size = " + photoSize);
            // Integer division by 1,000,000 counts decimal megabytes and truncates. For example,
            // 100,999,999 bytes gives 100 and is accepted, while 101,000,000 gives 101 and is
            // rejected.
            int size = Integer.parseInt(photoSize) / 1000000;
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
                // The local path is stored before the upload starts, so CaseManager holds it even
                // before a URL comes back.
                CaseManager.getInstance().setVideo_tunyan_path(filePath);
                // The field name and the last argument (1 for the first video, 2 for the second)
                // keep the two videos apart.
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
            // A result without a URI is ignored without any message.
            if (uri != null) {
                String path = ContentUriUtil.getPath(this, uri);// 文件绝对路径
                String name = ContentUriUtil.getFileRealNameFromUri(this, uri);
                String filetype = "stl";
                Log.e("DTQ", "chooseFile path = " + path + " name = " + name);
                if (requestCode == 200 || requestCode == 201 || requestCode == 202 || requestCode == 203) {
                    // This is a case-sensitive substring match on the display name, not an
                    // extension test. A name that contains "stl" anywhere passes.
                    if (!name.contains("stl")) {
                        Toast.makeText(this, "请选择stl文件格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (requestCode == 500) {
                    // "zip" is checked first, so a name containing both "zip" and "rar" is
                    // uploaded as zip.
                    if (name.contains("zip")) {
                        filetype = "zip";
                    } else if (name.contains("rar")) {
                        filetype = "rar";
                    } else {
                        Toast.makeText(this, "请选择压缩文件格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // An empty resolved path shows a selection error and uploads nothing.
                if (!TextUtils.isEmpty(path)) {
                    simpleDialog.setContent("文件上传中...");
                    simpleDialog.show();

                    // These final copies let the worker thread and the UI callback see the values
                    // captured at the moment the file was chosen.
                    final int finalRequestCode = requestCode;
                    final String finalName = name;
                    final String finalFiletype = filetype;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This key tells the upload which scan slot the file belongs to. The
                            // same request code later picks the map_commit key and the label to
                            // fill.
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
                            // "first" and "second" upload against editCaseId with classification
                            // "1". A draft uses editCaseId with "0". Anything else uses the case
                            // ID held by CaseManager.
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
                                    // The dialog and views are updated on the UI thread, whatever
                                    // thread the upload callback arrives on.
                                    CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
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
        // These are separate ifs, but their codes do not overlap the chain above, so at most one
        // branch handles a given result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String photopath = data.getStringExtra("savePath");
            setIMageYa(photo_clickPosition, photopath);
        }
        if (requestCode == 180 && resultCode == RESULT_OK) {
            MyAddressBean myAddressBean = data.getParcelableExtra("myAddressBean");
            if (myAddressBean != null) {
                updateAddress(myAddressBean);
            }
        }
        // Unlike the other branches, this one runs whenever data is present and does not test
        // resultCode.
        if (requestCode == 1001 && data != null) { // 图片选择返回
            List<Media> selectMediaList = SelectorHelper.getMediaDataFromIntent(data);
            boolean isOriginalImage  = SelectorHelper.getMediaIsOriginalImage(data);
            Log.d("ljw >>>", "isOriginalImage: " + isOriginalImage);

            // This is re-armed for every selection, so each new batch can show its own success
            // toast.
            isShowToast = true;

            if (selectMediaList != null && selectMediaList.size() > 0) {
                selectCount = selectMediaList.size();
                // The list is cleared so the count compared against selectCount covers only this
                // batch.
                urlCallbackList.clear();

                if (selectMediaList.size() == 1) {
                    // This uses the same truncating division with a limit of 30. A single
                    // oversized photo returns before any list, adapter or slot is touched.
                    if (selectMediaList.get(0).getSize() / 1000000 > 30) {
                        Toast.makeText(this, "请选择30M以下的照片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectType == 0) {//面相
                        mianxiangPicList.get(selectMianXiangPosition).setPath(selectMediaList.get(0).getUri());
                        picAdapter.setList(mianxiangPicList, 2);
                        // Each category writes into one shared slot numbering through setIMageYa:
                        // face adds 1, mouth adds 4, other adds 10, X adds 21, and selectType 4
                        // always uses slot 23. For example, mouth position 2 maps to slot 6.
                        // Changing a list size means checking that the ranges still do not
                        // overlap.
                        setIMageYa(selectMianXiangPosition + 1, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else if (selectType == 1) {//口内
                        mouthPicList.get(selectMouthPosition).setPath(selectMediaList.get(0).getUri());
                        mouthAdapter.setList(mouthPicList, 2);
                        setIMageYa(selectMouthPosition + 4, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else if (selectType == 2) {//其他
                        otherPicList.get(selectOtherPosition).setPath(selectMediaList.get(0).getUri());
                        otherAdapter.setList(otherPicList, 2);
                        setIMageYa(selectOtherPosition + 10, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else if (selectType == 4) {
                        setIMageYa(23, getImagePath(selectMediaList.get(0).getUri(), null));
                    } else {//X
                        xPicList.get(selectXPosition).setPath(selectMediaList.get(0).getUri());
                        xAdapter.setList(xPicList, 2);
                        setIMageYa(selectXPosition + 21, getImagePath(selectMediaList.get(0).getUri(), null));
                    }
                } else {//多选
                    // A multi-selection fills the list from index 0, whatever position was tapped.
                    // The category list must hold at least as many entries as were selected. If a
                    // photo is over the limit, the loop stops there: earlier entries keep their
                    // new paths, later ones are dropped, and the adapter is still refreshed.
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
     * Names are shown in the text fields, while the region codes are kept in fields for
     * submission.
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
     * The upload runs on a new thread. from selects which CaseManager setter and which adapter
     * entry receive the returned URL.
     */
    public void uploadBitmap(final String path, String type, String treatmentStatus, String businessType, final int from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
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
                        // Every returned URL is counted here, whichever slot it belongs to. The UI
                        // step compares this count with selectCount.
                        urlCallbackList.add(url);
                        Log.e("DTQ", "url = " + url);
                        // For X, from values 1 and 2 fill X adapter entries 0 and 1. Value 3 only
                        // updates CaseManager.
                        if (from == 1) {//全景
                            CaseManager.getInstance().setQuanjing_x_url(url);
                            ((Pic) xAdapter.getList().get(0)).setUrl(url);
                        } else if (from == 2) {//侧位
                            CaseManager.getInstance().setCewei_x_url(url);
                            ((Pic) xAdapter.getList().get(1)).setUrl(url);
                        } else if (from == 3) {//其他
                            CaseManager.getInstance().setQita_x_url(url);
                        } else if (from == 10) {//正面
                            CaseManager.getInstance().setZhengmian_url(url);
                            ((Pic) picAdapter.getList().get(0)).setUrl(url);
                        } else if (from == 11) {//侧面
                            CaseManager.getInstance().setCemian_url(url);
                            ((Pic) picAdapter.getList().get(1)).setUrl(url);
                        } else if (from == 12) {//微笑
                            CaseManager.getInstance().setWeixiao_url(url);
                            ((Pic) picAdapter.getList().get(2)).setUrl(url);
                        } else if (from == 13) {//左侧
                            CaseManager.getInstance().setZuoce_url(url);
                            ((Pic) mouthAdapter.getList().get(0)).setUrl(url);
                        } else if (from == 14) {//正面(口内)
                            CaseManager.getInstance().setZhengmiankounei_url(url);
                            ((Pic) mouthAdapter.getList().get(1)).setUrl(url);
                        } else if (from == 15) {//右侧咬合
                            CaseManager.getInstance().setYouceyaohe_url(url);
                            ((Pic) mouthAdapter.getList().get(2)).setUrl(url);
                        } else if (from == 16) {//下颌合面
                            CaseManager.getInstance().setXiahehemian_url(url);
                            ((Pic) mouthAdapter.getList().get(4)).setUrl(url);
                        } else if (from == 17) {
                            CaseManager.getInstance().setJiushi_url(url);
                            ((Pic) mouthAdapter.getList().get(5)).setUrl(url);
                        } else if (from == 18) {//反颌后退
                            CaseManager.getInstance().setFanhehoutui_qita_url(url);
                            ((Pic) otherAdapter.getList().get(0)).setUrl(url);
                        } else if (from == 19) {//上颌合面
                            CaseManager.getInstance().setShanghehemian_url(url);
                            ((Pic) mouthAdapter.getList().get(3)).setUrl(url);
                        } else if (from == 20) {//下颌后退
                            CaseManager.getInstance().setXiahehoutui_qita_url(url);
                            ((Pic) otherAdapter.getList().get(1)).setUrl(url);
                        }
                        CreateMessageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("DTQ", "selectCount = " + selectCount + "  urlCallbackList.size() = " + urlCallbackList.size());
                                // A single pick closes the dialog on its first URL. A batch closes
                                // only when the collected URLs equal selectCount; for example,
                                // with 3 selected it closes on the third callback.
                                if (selectCount == 1) {
                                    simpleDialog.dismiss();
                                    if (isShowToast) {
                                        Toast.makeText(CreateMessageActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                        // Clearing the flag means only one success toast is shown
                                        // per selection, even when more callbacks arrive
                                        // afterwards.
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

}
