/*
 * Displays a document whose address comes in the "fanganUrl" extra. It loads that address,
 * appended to UrlConstants.PDF_JS_URL, in a WebView built at run time inside layout_web. The
 * WebView exists only when the extra is non-empty, which is why onDestroy checks it for null
 * before tearing it down.
 */
package com.welnelio.test.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.util.StatusBarUtil;

public class YuLanFanganActivity extends BaseActivity {
    /**
     * This field is not bound from the layout. It is created in initWebView and stays null when no
     * URL was passed.
     */
    private WebView webView;
    @BindView(R.id.layout_web)
    ConstraintLayout layout_web;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_lan_fangan);

        ButterKnife.bind(this);
        initTopView();
        String fanganUrl = getIntent().getStringExtra("fanganUrl");
        if (!TextUtils.isEmpty(fanganUrl)){
            initWebView(fanganUrl);
        }
        // The back row's listener is set here because the binding class attaches no click handler
        // for this screen.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initTopView() {
        ViewGroup.LayoutParams headParams = viewStatus.getLayoutParams();
        headParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headParams.height = APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(headParams);
        StatusBarUtil.setStatusBarColor2(this,R.color.white);

    }

    private void initWebView(String url) {
        webView = new WebView(this);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // Adding the WebView with match-parent size in both directions makes it fill layout_web.
        layout_web.addView(webView,layoutParams);
        //WebView加载web资源
        WebSettings settings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        // 设置支持Javascript
        settings.setJavaScriptEnabled(true);
        // 设置WebView可触摸放大缩小
        settings.setSupportZoom(true);
        // 设置WebView可触摸放大缩小
        settings.setBuiltInZoomControls(true);
        // Together with overview mode, the page is laid out at its own viewport width and first
        // shown zoomed out to fit the screen.
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);  // 缩放自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新排版
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        webView.loadUrl(UrlConstants.PDF_JS_URL + url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // The WebView is detached from its parent first. Then loading is stopped, JavaScript
            // is turned off, and history, cache and SSL choices are cleared before destroy. The
            // field is dropped last so the destroyed instance is not reused.
            layout_web.removeView(webView);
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
