/*
 * Binds CreateMessageActivity's views after its layout is set. The constructor finds each required
 * view in source and assigns five fields on the target. It then attaches a debounced click
 * listener on rl_back that forwards to target.onClick. unbind reverses this: it nulls the fields
 * and removes that listener. A second unbind throws, because target is already null.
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

/**
 * Binds the five title-bar fields of CreateMessageActivity and its @OnClick(R.id.rl_back).
 * The page views are looked up by findView, not here.
 */
public class CreateMessageActivity_ViewBinding implements Unbinder {
  private CreateMessageActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewSourceRlBack;

  public CreateMessageActivity_ViewBinding(CreateMessageActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMessageActivity_ViewBinding(final CreateMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", FrameLayout.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", TabLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'btnBack'", RelativeLayout.class);
    target.tv_binglihao = Utils.findRequiredViewAsType(source, R.id.tv_binglihao, "field 'tv_binglihao'", TextView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // rl_back is looked up a second time, here as the click source for onClick, separately from
    // the btnBack field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewSourceRlBack = view;
    // DebouncingOnClickListener ignores clicks that arrive straight after one it has just handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.layoutContainer = null;
    target.layout_tab = null;
    target.btnBack = null;
    target.tv_binglihao = null;
    target.viewStatus = null;

    viewSourceRlBack.setOnClickListener(null);
    viewSourceRlBack = null;
  }
}
