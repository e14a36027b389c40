/*
 * Connects YuLanFanganActivity's three annotated fields to views of its layout and clears them
 * again in unbind. The WebView field is not handled here. Each lookup is required and
 * type-checked, so a missing id or a view of another class fails at binding time with the field
 * named in the message.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class YuLanFanganActivity_ViewBinding implements Unbinder {
    private YuLanFanganActivity target;

    @UiThread
    public YuLanFanganActivity_ViewBinding(YuLanFanganActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuLanFanganActivity_ViewBinding(YuLanFanganActivity target, View source) {
        this.target = target;

        target.layout_web = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layout_web'", ConstraintLayout.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        YuLanFanganActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_web = null;
        target.viewStatus = null;
        target.rlBack = null;
    }
}
