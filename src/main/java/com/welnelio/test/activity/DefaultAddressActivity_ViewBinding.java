/*
 * Connects DefaultAddressActivity's view fields to views in its layout and sends clicks on the
 * back and add views to its onClick. unbind undoes all of this. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Every lookup
 * is required, so a missing id fails at bind time rather than leaving a null field.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DefaultAddressActivity_ViewBinding implements Unbinder {
  private DefaultAddressActivity target;

  /**
   * These two views are kept so unbind can remove the click listeners set on them.
   */
  private View rlBackView;
  private View btnAddView;

  public DefaultAddressActivity_ViewBinding(DefaultAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultAddressActivity_ViewBinding(final DefaultAddressActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addressListview = Utils.findRequiredViewAsType(source, R.id.address_listview, "field 'addressListview'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultAddressActivity target = this.target;
    // The target is cleared right after this check, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rlBack = null;
    target.addressListview = null;
    target.loading = null;
    target.tvNodata = null;
    target.layoutLoading = null;
    target.btnAdd = null;

    // Removing the listeners stops the views from keeping references into the activity after
    // unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
