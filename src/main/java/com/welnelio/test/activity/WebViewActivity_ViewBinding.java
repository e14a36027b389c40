/*
 * Connects WebViewActivity's four annotated fields and its back-row click handler to the views of
 * its layout, and undoes both in unbind. Every lookup is required, so a layout lacking one of the
 * ids fails here with an exception that names the field.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View rlBackView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        // Kept so that unbind can detach the click listener after the field itself has been
        // cleared.
        rlBackView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind is an error, and nulling target on the first call is what makes this
        // check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.rlBack = null;
        target.webview = null;
        target.tv_title = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
