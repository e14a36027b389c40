/*
 * Connects FuzhenActivity's annotated fields by id to these views: a status spacer, a back layout,
 * a FrameLayout container, a TextView and a TabLayout. Only the back layout gets a click listener,
 * and it forwards clicks to the activity's onClick. unbind may run once; it nulls those fields and
 * detaches that listener.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welnelio.test.R;

public class FuzhenActivity_ViewBinding implements Unbinder {
  private FuzhenActivity target;

  /**
   * The back layout is the only view with a listener here, and this field keeps it so unbind can
   * remove that listener.
   */
  private View view7f08042c;

  public FuzhenActivity_ViewBinding(FuzhenActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FuzhenActivity_ViewBinding(final FuzhenActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // rl_back is fetched as a plain View so that one reference can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f08042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType checks both that the id exists and that the view is a FrameLayout,
    // and fails with the quoted description otherwise.
    target.fuzhenContainer = Utils.findRequiredViewAsType(source, R.id.fuzhen_container, "field 'fuzhenContainer'", FrameLayout.class);
    target.tv_binglihao = Utils.findRequiredViewAsType(source, R.id.tv_binglihao, "field 'tv_binglihao'", TextView.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FuzhenActivity target = this.target;
    // Clearing twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rlBack = null;
    target.fuzhenContainer = null;
    target.tv_binglihao = null;
    target.layout_tab = null;

    view7f08042c.setOnClickListener(null);
    view7f08042c = null;
  }
}
