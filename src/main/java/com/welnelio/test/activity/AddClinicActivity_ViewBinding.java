/*
 * Connects AddClinicActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id under the given root, which defaults to the window's decor view, and
 * stores it in the matching field. For the five clickable views it installs a debouncing listener
 * that forwards to target.onClick. Those five views are also kept here so unbind can detach their
 * listeners. unbind clears every field and the target, and a second call throws.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AddClinicActivity_ViewBinding implements Unbinder {
  private AddClinicActivity target;

  private View rlBackView;

  private View tvZhensuoView;

  private View tvHospitolView;

  private View tvZhanghaoView;

  private View btnSaveView;

  public AddClinicActivity_ViewBinding(AddClinicActivity target) {
    // The decor view is the window's root, so every view in the activity's content can be found by
    // id from it.
    this(target, target.getWindow().getDecorView());
  }

  public AddClinicActivity_ViewBinding(final AddClinicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, when source
    // has no view with that id.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView checks the found view against the class and fails with the same description on a
    // mismatch, so a type change in the layout shows up at bind time.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener lets one click through and drops clicks that arrive before the
    // main thread has handled it, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvClinicname = Utils.findRequiredViewAsType(source, R.id.tv_clinicname, "field 'tvClinicname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zhensuo, "field 'tv_zhensuo' and method 'onClick'");
    target.tv_zhensuo = Utils.castView(view, R.id.tv_zhensuo, "field 'tv_zhensuo'", TextView.class);
    tvZhensuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospitol, "field 'tv_hospitol' and method 'onClick'");
    target.tv_hospitol = Utils.castView(view, R.id.tv_hospitol, "field 'tv_hospitol'", TextView.class);
    tvHospitolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhanghao, "field 'tvZhanghao' and method 'onClick'");
    target.tvZhanghao = Utils.castView(view, R.id.tv_zhanghao, "field 'tvZhanghao'", TextView.class);
    tvZhanghaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", EditText.class);
    target.clinic_listview = Utils.findRequiredViewAsType(source, R.id.clinic_listview, "field 'clinic_listview'", ListView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    AddClinicActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so a repeated call fails right away.
    this.target = null;

    target.viewStatus = null;
    target.rlBack = null;
    target.tvClinicname = null;
    target.tv_zhensuo = null;
    target.tv_hospitol = null;
    target.tvZhanghao = null;
    target.tvAddress = null;
    target.btnSave = null;
    target.tv_phone_num = null;
    target.clinic_listview = null;
    target.loadingIndicatorView = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvZhensuoView.setOnClickListener(null);
    tvZhensuoView = null;
    tvHospitolView.setOnClickListener(null);
    tvHospitolView = null;
    tvZhanghaoView.setOnClickListener(null);
    tvZhanghaoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
