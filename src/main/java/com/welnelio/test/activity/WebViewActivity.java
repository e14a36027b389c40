/*
 * Shows a web page in a WebView, taking its address and an optional title from the launching
 * Intent's "webUrl" and "title" extras. onCreate binds the views, sizes the status-bar spacer,
 * applies the WebView settings and then loads the page, and the back row only closes the screen.
 */
package com.welnelio.test.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.util.StatusBarUtil;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before initTopView, which reads viewStatus.
        ButterKnife.bind(this);
        initTopView();
        String webUrl = getIntent().getStringExtra("webUrl");
        String title = getIntent().getStringExtra("title");
        Log.e("DTQ","webUrl = " + webUrl);
        // With no title extra, the text already set in the layout stays.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存模式
        webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webview.getSettings().setDomStorageEnabled(true); // 开启DOM storage API功能
        // A missing or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(webUrl)) {
            webview.loadUrl(webUrl);
        }
    }

    private void initTopView() {
        ViewGroup.LayoutParams headParams = viewStatus.getLayoutParams();
        headParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The spacer spans the full width and takes the status bar height that APPUtils reports
        // for these resources.
        headParams.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(headParams);
        StatusBarUtil.setStatusBarColor2(this,R.color.white);

    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
