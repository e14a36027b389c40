/*
 * Lists the clinics returned by UserInInfoManager in a ListView. The user can delete a clinic
 * after a confirmation dialog, or open AddClinicActivity to add one. Each time the screen resumes,
 * getClinicList refills clinicList, the list the adapter reads directly, and shows the empty text
 * when the result has no rows. Each delete goes showDeleteDialog → deleteClinic → CaseManager. A
 * successful delete posts an UpadateClinic event and reloads the list. A session-expired reply
 * sends the user to LoginActivity2 and clears the back stack.
 */
package com.welnelio.test.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.ClinicBean;
import com.welnelio.test.bean.UpadateClinic;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的诊所：列出医生绑定的诊所，可删除，可去添加（回来时在 onResume 里重新加载）
 */
public class ClinicActivity extends BaseActivity {
    /**
     * Spacer at the top of the layout; initTopView sizes it to the status bar height.
     */
    private View viewStatus;
    private ListView clinicListview;
    private TextView tvNodata;
    /**
     * Shared by the load callback and ClinicListAdapter. It is changed only inside runOnUiThread
     * blocks, and each change is followed by notifyDataSetChanged.
     */
    private List<ClinicBean.DataDTO> clinicList = new ArrayList<>();
    private ClinicListAdapter clinicListAdapter;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; each call to
     * showDeleteDialog replaces it.
     */
    private CommonCustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);
        viewStatus = findViewById(R.id.view_status);
        clinicListview = findViewById(R.id.clinic_listview);
        tvNodata = findViewById(R.id.tv_nodata);
        initTopView();
        clinicListAdapter = new ClinicListAdapter();
        clinicListview.setAdapter(clinicListAdapter);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // No result is read back here; the new clinic appears because onResume reloads the list
        // when this screen returns.
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ClinicActivity.this, AddClinicActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate on first start and again whenever the user returns, for example from
        // AddClinicActivity, so the list is refetched each time it becomes visible.
        super.onResume();
        getClinicList();
    }

    private void getClinicList() {
        UserInInfoManager.getInstance().getClinicList(new UserInInfoManager.ClinicCallback() {
            @Override
            public void success(ClinicBean clinicBean) {
                // The list and views are touched only on the UI thread, so the result is posted
                // there before any change.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a reload replace the rows instead of appending to
                        // them; when getData() is null the list stays empty and the no-data text
                        // shows.
                        clinicList.clear();
                        if (clinicBean.getData() != null) {
                            clinicList.addAll(clinicBean.getData());
                        }
                        // Must follow every change to clinicList, or the ListView keeps using the
                        // old item count.
                        clinicListAdapter.notifyDataSetChanged();
                        // For example, 0 clinics makes tv_nodata VISIBLE, and 3 clinics hides it
                        // with GONE.
                        tvNodata.setVisibility(clinicList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void fail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the rows already shown are left as they were.
                        Toast.makeText(ClinicActivity.this, "加载失败,请检查网络后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * clinicId is captured by the positive button's listener and passed on only if the user
     * confirms.
     */
    private void showDeleteDialog(String clinicId) {
        customDialog = new CommonCustomDialog.Builder(ClinicActivity.this)
                .setTitle("确认删除该诊所吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                    }
                }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                        // The dialog closes before the request starts; the result comes back later
                        // through CaseManager's callback.
                        deleteClinic(clinicId);
                    }
                }).create();
        customDialog.show();
    }

    private void deleteClinic(String clinicId) {
        // RestartCallBack reports one of three outcomes: success, fail, or exitLogin for an ended
        // session. Each outcome shows the server's message.
        CaseManager.getInstance().deleteClinic(clinicId, new CaseManager.RestartCallBack() {
            @Override
            public void success(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ClinicActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // 首页的诊所选择跟着刷新
                        EventBus.getDefault().post(new UpadateClinic());
                        // The removed row disappears only when this reload finishes; until then
                        // the old list stays on screen.
                        getClinicList();
                    }
                });
            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ClinicActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ClinicActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ClinicActivity.this, LoginActivity2.class);
                        // NEW_TASK with CLEAR_TASK removes this and every other activity in the
                        // task, so Back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        // Making the spacer exactly as tall as the status bar pushes the page content below the
        // status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }

    /**
     * Holds no data of its own and reads clinicList on each call; the row id is just the position.
     */
    private class ClinicListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return clinicList.size();
        }

        @Override
        public Object getItem(int i) {
            return clinicList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when one is given; inflating with the parent and attachToRoot
            // false keeps the item's layout params.
            if (view == null) {
                view = LayoutInflater.from(ClinicActivity.this).inflate(R.layout.clinic_item, viewGroup, false);
            }
            // Every text and the delete listener are set on every bind, because a recycled view
            // still shows the previous row's values.
            ClinicBean.DataDTO clinic = clinicList.get(i);
            ((TextView) view.findViewById(R.id.tv_name)).setText(clinic.getClinicName());
            ((TextView) view.findViewById(R.id.tv_phone)).setText("电话：" + clinic.getClinicPhone());
            ((TextView) view.findViewById(R.id.tv_address)).setText("地址：" + clinic.getProvinceName()
                    + clinic.getCityName() + clinic.getAreaName() + clinic.getAddressInfo());
            // A new listener is set on each bind, so a recycled row always deletes the clinic it
            // currently shows.
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(clinic.getClinicId());
                }
            });
            return view;
        }
    }
}
