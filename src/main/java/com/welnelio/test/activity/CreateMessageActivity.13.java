package com.welnelio.test.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.adapter.XAdapter;
import com.welnelio.test.bean.HandFirstBean;
import com.welnelio.test.bean.Pic;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorHandleManager;
import com.welnelio.test.ui.CommitDialog;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.SimpleDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateMessageActivity extends BaseActivity implements View.OnClickListener{

    private TextView btn_cancel,btn_commit,btn_commit_file;

    private EditText edit_mubiao,edit_zhenduan;

    private ImageView iv_selected;

    private String editcaseType = "draft";

    private SimpleDialog simpleDialog;

    private CommonCustomDialog customDialog;

    private MianXiangAdapter picAdapter;

    private MouthAdapter mouthAdapter;

    private OtherAdapter otherAdapter;

    private ArrayList<Pic> mianxiangPicList = new ArrayList<>();

    private ArrayList<Pic> mouthPicList = new ArrayList<>();

    private Map<String,String> map_commit = new HashMap<>();

    private int allowPotion = 0; //默认只能切换到第一个tab
    private HandFirstBean mHandFirstBean;


    private void clickYulan() {
        // The map is passed to CaseManager before the diagnosis and goal are written into the same
        // map object. CaseDetailActivity then opens in preview mode, with yulanType set to 1.
        CaseManager.getInstance().setCaseMap(map_commit);

        map_commit.put("diagnosis",edit_zhenduan.getText().toString());
        map_commit.put("expectedGoal",edit_mubiao.getText().toString());

        Intent intent = new Intent(CreateMessageActivity.this,CaseDetailActivity.class);
        intent.putExtra("yulanType",1);
        startActivity(intent);
    }

    private XAdapter xAdapter;

    /**
     * Saves the X-ray step. Slots 0 and 1 of xAdapter must exist, or get() throws before any check
     * runs. The panoramic image is checked first, then the lateral one, and the first missing one
     * stops the save with its own toast. The third X-ray is optional. When isSkip is true, a
     * successful save opens the next page instead of showing the server message.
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
                    // "是". The file option only passes if an "isCt" value is already in
                    // map_commit, and that value is not written here. With none of the three
                    // selected, nothing is saved.
                    if (btn_cancel.isSelected()){
                        map_commit.put("isCt","否");
                    }else if (btn_commit.isSelected()) {
                        map_commit.put("isCt","是");
                    }else{
                        if (!btn_commit_file.isSelected()){
                            Toast.makeText(CreateMessageActivity.this,"请选择是否提交CT",Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            if (TextUtils.isEmpty(map_commit.get("isCt"))){
                                Toast.makeText(CreateMessageActivity.this,"请上传CT压缩包",Toast.LENGTH_SHORT).show();
                                return;
                            }

                        }
                    }

                    simpleDialog.setContent("保存中");
                    simpleDialog.show();
                    // The progress dialog stays open until a callback dismisses it. exitLogin
                    // leaves it open, and the login screen replaces the task instead.
                    if ("first".equals(editcaseType)) {
                        DoctorHandleManager.getInstance().saveHandleCase(map_commit, new DoctorHandleManager.SaveHandleCaseCallback() {
                            @Override
                            public void success(String s) {
                                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For the "first" type, the next page is refreshed from
                                        // mHandFirstBean after the switch. The CaseManager path
                                        // only switches pages.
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

        // The required photos are checked in a fixed order, and the method returns at the first
        // empty one. Keys written for earlier photos stay in map_commit after that return. So if
        // the third photo is missing, the two face keys are already set.
        if (TextUtils.isEmpty(CaseManager.getInstance().getZhengmian_url())){
            // The size guard is needed because mianxiangPicList can be shorter than the adapter
            // list. Without it, get(0) could throw on an empty list. When it runs, the missing
            // slot is blanked and the adapter is refreshed so it shows that slot as empty.
            if (mianxiangPicList.size()>0){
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

        // The two extra photos and the two videos are optional. Their keys are added only when
        // non-empty, so an empty value never overwrites a key that was set before.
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
        // "first" sends the save through DoctorHandleManager, and every other type, including the
        // default "draft", goes through CaseManager. Only the "first" path also refreshes the
        // X-ray page from mHandFirstBean after the switch.
        if ("first".equals(editcaseType)) {
            DoctorHandleManager.getInstance().saveHandleCase(map_commit, new DoctorHandleManager.SaveHandleCaseCallback() {
                @Override
                public void success(String s) {
                    // Toasts, dialogs and activity starts are posted to the UI thread, because
                    // Android views may only be touched there.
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
                            // CLEAR_TASK with NEW_TASK empties the task, so the login screen
                            // becomes its only activity. Back cannot return to this form after the
                            // session ends.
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

    private void allowTabClick(int allowPotion) {
        Log.e("DTQ","allowPotion = "+allowPotion);
        // The allowed tab index only ever grows, so a lower value is ignored. For example, with 2
        // already allowed, a call with 1 leaves it at 2, and a call with 3 raises it to 3.
        if (allowPotion>this.allowPotion){
            this.allowPotion = allowPotion;
        }
    }

    /**
     * Submits the given map, which is separate from map_commit. Nothing is sent until the terms
     * checkbox is selected and the user confirms in the dialog.
     */
    public void submitCase(Map<String,String> map){
        if (!iv_selected.isSelected()){
            Toast.makeText(CreateMessageActivity.this,"请先同意2022年牙贝美塑定价条款与条件",Toast.LENGTH_SHORT).show();
            return;
        }
        // customDialog is shared with the exit dialog. Each button dismisses whatever dialog the
        // field holds at the moment it is clicked.
        customDialog = new CommonCustomDialog.Builder(CreateMessageActivity.this).setTitle("确认提交吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel also dismisses the progress dialog, in case it is still open from an
                // earlier step.
                simpleDialog.dismiss();
                customDialog.dismiss();
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The confirm dialog is closed before the progress dialog opens, so the two never
                // show at the same time.
                customDialog.dismiss();
                simpleDialog.setContent("病例提交中...");
                simpleDialog.show();
                if ("first".equals(editcaseType)) {
                    // On success the progress dialog closes and CommitDialog opens. This activity
                    // finishes only when CommitDialog is dismissed, not right after the request
                    // returns.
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
                                            // The event is posted as sticky, so a subscriber that
                                            // registers after this activity has finished still
                                            // receives it and can refresh its page.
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
                    // Same flow as the "first" branch above, but the request goes through
                    // CaseManager with this activity passed in as an argument.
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

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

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
