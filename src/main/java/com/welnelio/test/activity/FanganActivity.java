/*
 * Shows one case's programme details to a doctor and lets them approve, reject or abandon it.
 * onCreate binds the views and sizes the status-bar spacer. It starts the seeCase request when a
 * "caseID" extra is present, and it builds a WebView that is only attached to layout_web when the
 * preview button is pressed. seeCase stores the response in mSeecasebean and fills the labels on
 * the UI thread; the download, preview and decision paths all read that field and show an error
 * toast while it is still null. Each decision passes through a confirmation or input dialog into
 * handleCase, which sends it to the server and, on success, posts refresh events and finishes.
 */
package com.welnelio.test.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.Seecasebean;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.bean.UpdateFuzhenBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.DoctorHandleManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.InputDialog;
import com.welnelio.test.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 医生端 - 方案界面
 */
public class FanganActivity extends BaseActivity {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ming)
    TextView tv_ming;
    @BindView(R.id.tv_jiaozhiqi)
    TextView tvJiaozhiqi;
    @BindView(R.id.tv_sl)
    TextView tv_sl;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    //第一行
    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.layout_jiaozhiqi)
    ConstraintLayout layoutJiaozhiqi;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_yulan)
    Button btnYulan;
    @BindView(R.id.layout_btn)
    ConstraintLayout layoutBtn;
    @BindView(R.id.btn_tongguo)
    Button btnTongguo;
    @BindView(R.id.btn_bohui)
    Button btnBohui;
    @BindView(R.id.btn_fangqi)
    Button btnFangqi;
    @BindView(R.id.bz)
    TextView bz;
    @BindView(R.id.layout_web)
    ConstraintLayout layout_web;
    @BindView(R.id.tv_yamo_status)
    TextView tv_yamo_status;

    //第二行
    @BindView(R.id.tv_fl2)
    TextView tv_fl2;
    @BindView(R.id.tv_fenlei2)
    TextView tvFenlei2;


    /**
     * Read from the launching intent; seeCase runs only when it is non-empty, so a missing or
     * empty id leaves every label at its layout default.
     */
    private String caseID;
    /**
     * Assigned in the seeCase success callback before the UI update is posted; it stays null until
     * a request succeeds, which onClick and handleCase both check for.
     */
    private Seecasebean mSeecasebean;
    /**
     * Kept in a field so the button listeners, built inside the builder chain, can dismiss the
     * dialog that create() later returns.
     */
    private CommonCustomDialog customDialog;
    private InputDialog inputDialog;
    /**
     * Text from the last input dialog, sent as "remarks"; nothing resets it, so an approve or
     * abandon sends whatever was last entered, or null if no input dialog has been used.
     */
    private String mInfo;
/**
 * True while webView is attached to layout_web; the back button reads it to close the preview
 * instead of finishing.
 */
private  boolean isShowWeb;
    /**
     * Built once in initWebView but kept out of the layout until preview is pressed; onDestroy
     * releases it.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangan);
        // Binding must come before initTopView and seeCase, since both touch the bound view
        // fields.
        ButterKnife.bind(this);

        initTopView();

        caseID = getIntent().getStringExtra("caseID");
        if (!TextUtils.isEmpty(caseID)) {
            seeCase();
        }
        initWebView();
    }

    /**
     * Prepares the WebView that shows the preview page loaded in onClick: JavaScript on, zoom with
     * built-in controls, and a wide viewport in overview mode so the page starts fitted to the
     * screen width.
     */
    private void initWebView() {
        //创建WebView
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();

        //设置WebView属性，能够执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //隐藏webview滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        //允许加载本地文件html文件
        webSettings.setAllowFileAccess(true);
        // Lets pages loaded from file URLs read other file URLs and, with universal access,
        // content from any origin.
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
    }

    private void seeCase() {
        // Every callback switches to the UI thread with runOnUiThread before touching views or
        // showing a toast.
        DoctorHandleManager.getInstance().seeCase(caseID, new DoctorHandleManager.SeecaseCallback() {
            @Override
            public void success(Seecasebean seecasebean) {
                mSeecasebean = seecasebean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ProgrammeStatus "0" hides the appliance section, remark rows and action
                        // buttons. "1" shows the programme name and keeps the buttons, while "2"
                        // hides the buttons and the name row. Any other value, null included,
                        // leaves the status text untouched but still fills the appliance and
                        // remark rows below.
                        if ("0".equals(seecasebean.getData().getProgrammeStatus())) {
                            tvStatus.setText("未出方案");

                            layoutJiaozhiqi.setVisibility(View.GONE);
                            bz.setVisibility(View.GONE);
                            layoutBtn.setVisibility(View.GONE);
                            tv_beizhu.setVisibility(View.GONE);
                        } else {
                            if ("1".equals(seecasebean.getData().getProgrammeStatus())) {
                                tvStatus.setText("已出(有报告)");
                                tvName.setText(seecasebean.getData().getProgrammeName());
                            } else if ("2".equals(seecasebean.getData().getProgrammeStatus())) {
                                layoutBtn.setVisibility(View.GONE);
                                tvStatus.setText("已出(无报告)");

                                tv_ming.setVisibility(View.GONE);
                                tvName.setVisibility(View.GONE);
                            }


                            // IsAppliance "0" hides the count and both category rows, and "1"
                            // fills the count and the first category. Any other value leaves those
                            // rows as laid out.
                            if ("0".equals(seecasebean.getData().getIsAppliance().toString())) {
                                tvJiaozhiqi.setText("不需要");

                                tv_sl.setVisibility(View.GONE);
                                tvCount.setVisibility(View.GONE);
                                tv_fl.setVisibility(View.GONE);
                                tvFenlei.setVisibility(View.GONE);
                                //第二行
                                tvFenlei2.setVisibility(View.GONE);
                                tv_fl2.setVisibility(View.GONE);
                            } else if ("1".equals(seecasebean.getData().getIsAppliance().toString())) {
                                tvJiaozhiqi.setText("需要");
                                tvCount.setText(seecasebean.getData().getProgrammeNumber().toString());
                                tvFenlei.setText(seecasebean.getData().getApplianceNameOne().toString());

                                // TextUtils.isEmpty treats null and "" alike, so both hide the
                                // second category row; any other text shows it.
                                if (TextUtils.isEmpty(seecasebean.getData().getApplianceOtherNameOne())) {
                                    tvFenlei2.setVisibility(View.GONE);
                                    tv_fl2.setVisibility(View.GONE);
                                } else {
                                    tvFenlei2.setVisibility(View.VISIBLE);
                                    tv_fl2.setVisibility(View.VISIBLE);
                                    tvFenlei2.setText(seecasebean.getData().getApplianceOtherNameOne());
                                }

                            }
                            // A null remark shows the placeholder text instead.
                            if(seecasebean.getData().getProgrammeRemarks() != null){
                                tv_beizhu.setText(seecasebean.getData().getProgrammeRemarks().toString());
                            }else{
                                tv_beizhu.setText("无");
                            }
                            tv_yamo_status.setText(seecasebean.getData().getIsSendName());
                        }
                    }
                });
            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FanganActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FanganActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(FanganActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 适配顶部statusbar
     */
    private void initTopView() {
        ViewGroup.LayoutParams lp = viewStatus.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height comes from APPUtils so the spacer matches the status bar and the content
        // below is not drawn under it.
        lp.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(lp);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }


    /**
     * One handler serves all six buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.btn_download, R.id.btn_yulan, R.id.btn_tongguo, R.id.btn_bohui, R.id.btn_fangqi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // While the preview is open, back only detaches webView and returns to the
                // details; a second press finishes the activity.
                if (isShowWeb) {
                    isShowWeb = false;
                    layout_web.removeView(webView);
                } else {
                    finish();
                }

                break;

            case R.id.btn_download:
                // Opens ProgrammeUrl with ACTION_VIEW so another app handles it. A null case, a
                // null URL and an empty URL string all end in the same error toast.
                if(mSeecasebean != null && mSeecasebean.getData().getProgrammeUrl() != null ){
                    if (!TextUtils.isEmpty(mSeecasebean.getData().getProgrammeUrl().toString())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(mSeecasebean.getData().getProgrammeUrl().toString());   //意图 让浏览器打开指定网链接
                        intent.setData(uri);
                        startActivity(intent);
                    }else{
                        Toast.makeText(FanganActivity.this, "数据异常,请联系管理员", Toast.LENGTH_SHORT).show();
                    }
                  }else{
                    Toast.makeText(FanganActivity.this, "数据异常,请联系管理员", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_yulan:
                // Only the presence of the URL is checked here.
                if (mSeecasebean == null || mSeecasebean.getData().getProgrammeUrl() == null) {
                    Toast.makeText(FanganActivity.this, "数据异常,请联系管理员", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Set before the view is added so that the next back press detaches the preview
                // rather than finishing.
                isShowWeb = true;
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                //动态加载webview
                layout_web.addView(webView, layoutParams);

                // The programme URL is appended as-is to PDF_JS_URL, so the preview page receives
                // it as part of its own URL.
                webView.loadUrl(UrlConstants.PDF_JS_URL + mSeecasebean.getData().getProgrammeUrl().toString());
                break;
            case R.id.btn_tongguo:
                // Approve and abandon go through a yes/no dialog first, while reject goes straight
                // to the input dialog for a reason. The tags "1", "0" and "2" are the type codes
                // that handleCase sends.
                showDialog("确定通过吗", "1");
                break;
            case R.id.btn_bohui:
                inputDialog("驳回", "0");
                break;
            case R.id.btn_fangqi:
                showDialog("确定放弃治疗吗", "2");
                break;
        }
    }

    /**
     * 弹框确认操作
     */
    private void showDialog(String msg, String tag) {
        customDialog = new CommonCustomDialog.Builder(this)
                .setTitle(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before dispatching on tag; a tag other than "0",
                        // "1" or "2" only dismisses.
                        customDialog.dismiss();
                        if (tag.equals("1")) {
                            handleCase("1");
                        } else if (tag.equals("0")) {
                            inputDialog("驳回", tag);
                        } else if (tag.equals("2")) {
                            handleCase("2");
                        }

                    }
                })
                .create();
        // A tap outside does not close it, so the user must choose one of the two buttons.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 输入信息驳回
     */
    private void inputDialog(String msg, String tag) {
        // A new InputDialog is built on each call. Its dismiss listener stores the entered text in
        // mInfo before calling handleCase, so the text goes into the request.
        inputDialog = new InputDialog(this);
        inputDialog.setMessage(msg);
        inputDialog.setDismmisListener(new InputDialog.DismissListener() {
            @Override
            public void setDismiss(String info) {
                mInfo = info;
                handleCase(tag);
            }
        });
        inputDialog.show();
    }


    /**
     * With no loaded case it shows a toast and sends nothing. Otherwise it builds the form map
     * from the case ids, mInfo as remarks, and type, then passes it to
     * DoctorHandleManager.confirmCase.
     */
    private void handleCase(String type) {
        if (mSeecasebean == null) {
            Toast.makeText(FanganActivity.this, "数据异常,请联系管理员", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("caseId", mSeecasebean.getData().getCaseId());
        map.put("caseInfoId", mSeecasebean.getData().getCaseInfoId());
        map.put("remarks", mInfo);
        map.put("type", type);//0驳回、1通过、2放弃
        DoctorHandleManager.getInstance().confirmCase(map, new DoctorHandleManager.ConfirmCaseCallback() {
            @Override
            public void success(String msg) {
                Log.e("DTQ", "handleCase msg = " + msg);
                // On success, both EventBus events let subscribers on other screens reload before
                // this screen closes. On failure only a toast is shown, so the user can retry.
                runOnUiThread(() -> {
                        //刷新复诊页面
                        EventBus.getDefault().post(new UpdateFuzhenBean());
                       //刷新医生页面
                       EventBus.getDefault().post(new UpdateDoctorPageBean());
                       Toast.makeText(FanganActivity.this, msg, Toast.LENGTH_SHORT).show();
                       finish();
                });
            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FanganActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FanganActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(FanganActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Releases the WebView: it stops loading, turns off JavaScript, and clears history, cache
     * (true also removes disk files) and SSL choices before destroy. Nulling the field then drops
     * the last reference held here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearSslPreferences();

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
