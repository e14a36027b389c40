/*
 * Shows the operation log of one case. onCreate binds the views, sizes the status-bar spacer and
 * asks CaseManager for the log of the case id passed in; the callback then fills the list or
 * reports an error. On success the whole response goes to updateList, which flattens each log
 * entry into five index-aligned lists for LogAdapter and shows the no-data text when there are
 * none. Every callback branch moves to the main thread before it touches a view.
 */
package com.welnelio.test.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.LogAdapter;
import com.welnelio.test.bean.SeelogBean;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例日志：extra "caseId"，列出该病例的操作记录
 */
public class PatientLogActivity extends BaseActivity {
    private View viewStatus;
    private ListView logListview;
    private TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_log);
        viewStatus = findViewById(R.id.view_status);
        logListview = findViewById(R.id.log_listview);
        tvNodata = findViewById(R.id.tv_nodata);
        initTopView();
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra is passed on unchanged, and is null when absent. The request starts only after
        // the views exist, because every callback writes to them.
        getLog(getIntent().getStringExtra("caseId"));
    }

    private void getLog(String caseId) {
        CaseManager.getInstance().caseLog(caseId, new CaseManager.CaseLogCallBack() {
            @Override
            public void success(SeelogBean seelogBean) {
                // runOnUiThread runs the Runnable at once on the main thread, or posts it there
                // from any other thread, so the thread the callback arrives on does not matter for
                // the view updates.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateList(seelogBean);
                    }
                });
            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PatientLogActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PatientLogActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PatientLogActivity.this, LoginActivity2.class);
                        // NEW_TASK with CLEAR_TASK makes the login screen the root of a fresh task
                        // and removes this activity and every other activity of the old task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * LogAdapter 读五个平行的列表，每条日志各放一项
     */
    private void updateList(SeelogBean seelogBean) {
        List<String> contentList = new ArrayList<>();
        List<String> statusList = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        List<String> kuaidiList = new ArrayList<>();
        List<String> beizhuList = new ArrayList<>();
        // A null data list is treated like an empty one: the adapter gets five empty lists and the
        // no-data text shows.
        if (seelogBean.getData() != null) {
            for (SeelogBean.DataDTO log : seelogBean.getData()) {
                contentList.add(log.getContent());
                statusList.add(log.getStatus());
                timeList.add(log.getCreateTime());
                kuaidiList.add(log.getExpressNumber());
                beizhuList.add(log.getRemarks());
            }
        }
        logListview.setAdapter(new LogAdapter(contentList, statusList, timeList, kuaidiList, beizhuList, this));
        // Decided on contentList alone. All five lists grow together, so each gives the same
        // count; three logs, for example, give size 3 and hide the text.
        tvNodata.setVisibility(contentList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        // The spacer takes the status bar's height so the page content starts below the bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }
}
