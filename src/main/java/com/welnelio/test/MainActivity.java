/*
 * Hosts four bottom tabs and a new-case button over one container. Each tab's fragment is created
 * on first selection and afterwards only hidden or shown. setBottomPosition is the single
 * switching path, used by tab clicks, by startup and by the SwitchFragmentBean event. On create
 * the activity also registers with EventBus, fetches the public dictionary into UserInInfoManager,
 * and asks PhoneUpgrade to check for a new version, offering a download dialog when one is found.
 * onDestroy undoes the EventBus registration and the upgrade listener.
 */
package com.welnelio.test;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.welnelio.test.activity.CreateMessageActivity;
import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.bean.PublicDataBean;
import com.welnelio.test.bean.SwitchFragmentBean;
import com.welnelio.test.bean.UpdateBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.fragment.DoctorFragment;
import com.welnelio.test.fragment.MainFragment;
import com.welnelio.test.fragment.MineFragment;
import com.welnelio.test.fragment.PatientFragment;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.update.util.PhoneUpgrade;
import com.welnelio.test.util.RequestUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 主页面：底部四个标签（首页、患者、案例、我的）和新建病例。
 * 每个Fragment只添加一次，之后只显示或隐藏（首页和患者页在创建视图时注册EventBus，销毁视图时注销）。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** 首页在已有用户信息时是否直接使用缓存（MainFragment读写）。 */
    public static boolean isNormal;
    /**
     * Tab views in index order 0 to 3; the index of a clicked tab is the index passed to
     * setBottomPosition.
     */
    private TextView[] tabs;
    /**
     * Filled lazily per tab index; a null slot means that tab's fragment has not yet been added to
     * the container.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Tab currently shown. It starts at -1 so the first setBottomPosition(0) is not skipped by the
     * same-position check.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_patient),
                findViewById(R.id.tab_share), findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tab_new_case).setOnClickListener(this);
        // Registered before any event can switch tabs. The matching unregister is in onDestroy;
        // without it the bus would keep a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        setBottomPosition(0);
        getPublicData();
        // The upgrade result may arrive off the main thread, so the dialog is posted with
        // runOnUiThread.
        PhoneUpgrade.getInstance().addUpgradeListener(this, new PhoneUpgrade.CheckUpgradeListener() {
            @Override
            public void onSuccess(UpdateBean result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpgradeDialog();
                    }
                });
            }
        });
        // The check starts only after the listener is added, so no result can come back before
        // anyone is listening.
        PhoneUpgrade.getInstance().checkUpgrade();
    }

    @Override
    public void onClick(View v) {
        // The new-case button opens a separate screen instead of switching tabs.
        if (v.getId() == R.id.tab_new_case) {
            startActivity(new Intent(this, CreateMessageActivity.class));
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                setBottomPosition(i);
            }
        }
    }

    /** 切换到第position个标签：0首页，1患者，2案例，3我的。 */
    public void setBottomPosition(int position) {
        // Re-selecting the current tab does nothing, so no transaction is built.
        if (this.position == position) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment already added is hidden first; then only the target is added or shown, so
        // it is the one left visible after the commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position] == null) {
            // Index 0 builds MainFragment, 1 PatientFragment, 2 DoctorFragment, and any other
            // index MineFragment; for example, position 3 gives MineFragment.
            fragments[position] = position == 0 ? new MainFragment() : position == 1 ? new PatientFragment()
                    : position == 2 ? new DoctorFragment() : new MineFragment();
            transaction.add(R.id.main_container, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        // Allowing state loss lets a switch that arrives after the state is saved, for example
        // from an event, commit without throwing. The cost is that this change is not restored
        // later.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // The selected state drives each tab's appearance; only the tab at the given position
            // is marked.
            tabs[i].setSelected(i == position);
        }
        this.position = position;
    }

    /** 资质审核、绑定诊所、创建病例的页面关闭后回到首页。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragment(SwitchFragmentBean bean) {
        // ThreadMode.MAIN delivers this on the main thread, so the fragment transaction can run
        // directly.
        setBottomPosition(0);
    }

    /** 加载公共字典（新建病例页读取）。 */
    private void getPublicData() {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetPubDic, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String json) {
                Log.e("DTQ", "getPubDic = " + json);
                try {
                    // Only a reply whose code is 1 is parsed and stored. Other replies and parse
                    // errors leave any stored dictionary unchanged.
                    if (new JSONObject(json).optInt("code") == 1) {
                        UserInInfoManager.getInstance().setPublicDataBean(new Gson().fromJson(json, PublicDataBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                Log.e("DTQ", "getPubDic onFailure = " + e.getMessage());
            }

            @Override
            public void exitLogin(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MainActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void showUpgradeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage("是否下载并安装新版本？")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "正在下载新版本", Toast.LENGTH_SHORT).show();
                        PhoneUpgrade.getInstance().downloadOrInstallFile();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the listener so PhoneUpgrade no longer calls back into this destroyed activity.
        PhoneUpgrade.getInstance().removeUpgradeListener();
    }
}
