/*
 * Connects BingliBottomDialog's annotated fields and its onClick method to views in the inflated
 * layout, in the form ButterKnife's bind call loads. The constructor looks up each required id in
 * the source view, casts it to the field's type and stores it on the target. Six of these views
 * also get a debouncing click listener that forwards to target.onClick. The clickable views are
 * also kept in fields here so unbind can detach their listeners. unbind then nulls every target
 * field and may run only once.
 */
package com.welnelio.test.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class BingliBottomDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets this to null and uses that null to detect a repeated call.
   */
  private BingliBottomDialog target;

  /**
   * Each of these six View fields keeps one clickable view from the constructor so unbind can
   * remove the listener attached to it.
   */
  private View view7f08028c;

  private View view7f0800a8;

  private View view7f0800ef;

  private View view7f0800da;

  private View view7f080097;

  private View view7f0800ab;

  /**
   * Binds against the window's decor view, which contains the content view, so lookups see the
   * whole dialog.
   */
  @UiThread
  public BingliBottomDialog_ViewBinding(BingliBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from the source, findRequiredView throws an exception that names the
   * field, so a layout without one of these ids fails at bind time instead of leaving a null
   * field; the description string is that error text.
   */
  @UiThread
  public BingliBottomDialog_ViewBinding(final BingliBottomDialog target, View source) {
    this.target = target;

    View view;
    // layout_close is both a field and a click target, so it is found with findRequiredView and
    // cast separately, and the raw view stays available for the listener.
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'layoutClose' and method 'onClick'");
    target.layoutClose = Utils.castView(view, R.id.layout_close, "field 'layoutClose'", ConstraintLayout.class);
    view7f08028c = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted after the first click
    // has run on the main thread, so a double tap fires target.onClick once. All six listeners
    // route into that same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display data are found and cast in one step because no listener is attached
    // to them.
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yulan, "field 'btnYulan' and method 'onClick'");
    target.btnYulan = Utils.castView(view, R.id.btn_yulan, "field 'btnYulan'", Button.class);
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvXyjzq = Utils.findRequiredViewAsType(source, R.id.tv_xyjzq, "field 'tvXyjzq'", TextView.class);
    target.tvJzqsl = Utils.findRequiredViewAsType(source, R.id.tv_jzqsl, "field 'tvJzqsl'", TextView.class);
    target.tv_jiaozhiqi = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqi, "field 'tv_jiaozhiqi'", TextView.class);
    target.tvJiaozhiqiCount = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqiCount, "field 'tvJiaozhiqiCount'", TextView.class);
    target.tvJzqfl = Utils.findRequiredViewAsType(source, R.id.tv_jzqfl, "field 'tvJzqfl'", TextView.class);
    target.tvJiaozhiqiType = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqiType, "field 'tvJiaozhiqiType'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tongguo, "field 'btnTongguo' and method 'onClick'");
    target.btnTongguo = Utils.castView(view, R.id.btn_tongguo, "field 'btnTongguo'", Button.class);
    view7f0800da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bohui, "field 'btnBohui' and method 'onClick'");
    target.btnBohui = Utils.castView(view, R.id.btn_bohui, "field 'btnBohui'", Button.class);
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fangqi, "field 'btnFangqi' and method 'onClick'");
    target.btnFangqi = Utils.castView(view, R.id.btn_fangqi, "field 'btnFangqi'", Button.class);
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", ConstraintLayout.class);
    target.tv_fanganzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_fanganzhuangtai, "field 'tv_fanganzhuangtai'", TextView.class);
    target.tv_yamo_status = Utils.findRequiredViewAsType(source, R.id.tv_yamo_status, "field 'tv_yamo_status'", TextView.class);
    target.tvJzqfl2 = Utils.findRequiredViewAsType(source, R.id.tv_jzqfl2, "field 'tvJzqfl2'", TextView.class);
    target.tvJiaozhiqiType2 = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqiType2, "field 'tvJiaozhiqiType2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BingliBottomDialog target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the views so they cannot be reached through a dialog that
    // is still referenced.
    target.layoutClose = null;
    target.tvFj = null;
    target.tvName = null;
    target.btnDownload = null;
    target.btnYulan = null;
    target.tvXyjzq = null;
    target.tvJzqsl = null;
    target.tv_jiaozhiqi = null;
    target.tvJiaozhiqiCount = null;
    target.tvJzqfl = null;
    target.tvJiaozhiqiType = null;
    target.tvBz = null;
    target.tvBeizhu = null;
    target.btnTongguo = null;
    target.btnBohui = null;
    target.btnFangqi = null;
    target.layoutBtn = null;
    target.tv_fanganzhuangtai = null;
    target.tv_yamo_status = null;
    target.tvJzqfl2 = null;
    target.tvJiaozhiqiType2 = null;

    // Removing each listener cuts the path from the view back to target through the anonymous
    // listener; the stored view reference is then dropped.
    view7f08028c.setOnClickListener(null);
    view7f08028c = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
