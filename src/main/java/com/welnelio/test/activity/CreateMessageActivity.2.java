package com.welnelio.test.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorHandleManager;
import com.welnelio.test.util.MianXiangPicDragHelperCallback;
import com.welnelio.test.util.MouthPicDragHelperCallback;
import com.welnelio.test.util.ShakeUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen that collects three face photos and six mouth photos in two grids. When a slot is tapped
 * and CaseManager has no URL for it, the camera dialog opens. Otherwise the edit dialog opens with
 * the Uri stored in picUri under that slot's key.
 */
public class CreateMessageActivity extends BaseActivity implements View.OnClickListener {

    private MianXiangAdapter picAdapter;
    private MianXiangPicDragHelperCallback picDragHelperCallback;
    private ItemTouchHelper helper;
    private MouthAdapter mouthAdapter;
    private MouthPicDragHelperCallback mouthPicDragHelperCallback;
    private ItemTouchHelper helper_mouth;
    private OtherAdapter otherAdapter;
    private HandFirstBean mHandFirstBean;
    private String editCaseId;

    private RecyclerView listview_mianxiang, listview_mouth;
    private RelativeLayout rl_yulan, rl_yulan_banshen;
    private ImageView iv_yulan, iv_yulan_banshen, iv_add_qita1;

    /**
     * -1 means nothing has been tapped yet.
     */
    private int selectMianXiangPosition = -1;
    private int selectMouthPosition = -1;
    private int selectType = -1;

    /**
     * Array order fixes the slot positions. Entry i becomes list item i, position i in the click
     * handlers, and get(i) in updateHandlePhoto. Adding or reordering entries needs the same
     * change in all three places.
     */
    private int[] mianxiangResourceId = new int[]{R.mipmap.z, R.mipmap.cemian, R.mipmap.zz};
    private int[] mouthResourceId = new int[]{R.mipmap.y1, R.mipmap.y2, R.mipmap.y3, R.mipmap.y4, R.mipmap.y5, R.mipmap.y6};

    private ArrayList<Pic> mianxiangPicList = new ArrayList<>();
    private ArrayList<Pic> mouthPicList = new ArrayList<>();
    private ArrayList<Pic> otherPicList = new ArrayList<>();

    /**
     * Keyed by the case field names, such as "caseLeftOcclusion". A key that was never put yields
     * null, and that null goes straight to showEditPicDialog.
     */
    private Map<String, Uri> picUri = new HashMap<>();

    /**
     * Builds the six mouth slots. This must run after listview_mouth is bound and before
     * updateHandlePhoto, which reads positions 0 to 5.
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
                // The selection is recorded before either dialog opens. selectType 1 marks the
                // mouth grid.
                selectType = 1;
                selectMouthPosition = position;
                Log.e("DTQ000", "onPicClick position= " + position);
                // Each position checks its own CaseManager URL; a null or empty one means no photo
                // yet. Positions above 5 do nothing. Every mouth slot passes 6.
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
        // The dragged item is drawn 1.3 times larger at 0.9 alpha.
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
                // Idle reports stop here, so the phone only vibrates while a drag is in progress
                // and the item is inside the area.
                if (isIdle) return;
                if (isInside) {
                    ShakeUtil.vibrator(CreateMessageActivity.this, 100);
                }
            }
        });
    }

    /**
     * Builds the three face slots the same way as the mouth grid.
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
                // selectType 0 marks the face grid. Every face slot passes 3 to the dialogs.
                selectType = 0;
                selectMianXiangPosition = position;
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

    private void editHandle() {
        // Loads the case given by editCaseId. exitLogin moves to the UI thread before it shows a
        // toast or starts an activity.
        DoctorHandleManager.getInstance().editHandeCase(editCaseId, new DoctorHandleManager.HandleCallback() {
            @Override
            public void success(HandFirstBean handFirstBean) {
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
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return
                        // here once the login has ended.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Copies every photo and video URL of the case into CaseManager, the slot lists and the views,
     * on the UI thread. The slot lists and adapters must be filled first: face needs 3 items,
     * mouth 6. When the other photos are non-empty, otherPicList needs at least 2 items. A null
     * data or caseInitialInfo throws inside the runnable.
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

                // Face and mouth URLs are written even when empty, so they replace earlier values.
                // Other photos and videos below are only written when non-empty, so earlier values
                // stay.
                mianxiangPicList.get(0).setUrl(caseFacePositive);
                mianxiangPicList.get(1).setUrl(caseFaceSide);
                mianxiangPicList.get(2).setUrl(caseFaceSmile);

                picAdapter.setList(mianxiangPicList, 1);

                mouthPicList.get(0).setUrl(caseLeftOcclusion);
                mouthPicList.get(1).setUrl(caseRightOcclusion);
                mouthPicList.get(2).setUrl(casePositive);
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
                    // frame(0) makes Glide show the first video frame as a still preview, and
                    // centerCrop fills the view.
                    Glide.with(CreateMessageActivity.this).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(caseVideoOne).into(iv_yulan);
                    rl_yulan.setVisibility(View.VISIBLE);
                    iv_add_qita1.setVisibility(View.INVISIBLE);
                }
                //呼吸
                if (TextUtils.isEmpty(caseVideoTwo)) return;
                CaseManager.getInstance().setHuxi_video_url(caseVideoTwo);
                Glide.with(CreateMessageActivity.this).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(caseVideoTwo).into(iv_yulan_banshen);
                rl_yulan_banshen.setVisibility(View.VISIBLE);
                iv_add_qita1.setVisibility(View.INVISIBLE);
            }
        });
    }
}
