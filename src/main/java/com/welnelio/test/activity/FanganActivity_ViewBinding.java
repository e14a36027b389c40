/*
 * Binds FanganActivity's view fields to the views in its layout, routes the six button clicks to
 * its onClick, and undoes both in unbind. The constructor looks up each view by id under source;
 * Utils throws if a required view is missing or of the wrong type. It also keeps the clickable
 * views so that unbind can later remove their listeners. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class FanganActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null marks the bindings as already released.
   */
  private FanganActivity target;

  /**
   * These six views are kept only so that unbind can detach their click listeners.
   */
  private View rlBackClickView;
  private View btnDownloadClickView;
  private View btnYulanClickView;
  private View btnTongguoClickView;
  private View btnBohuiClickView;
  private View btnFangqiClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public FanganActivity_ViewBinding(FanganActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FanganActivity_ViewBinding(final FanganActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    View view;
    // Clickable views are fetched as plain View and then cast, so one reference both gets the
    // listener and is stored in the field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener drops a repeat click until the main thread has handled the
    // previous one; each button forwards the clicked view to target.onClick, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_ming = Utils.findRequiredViewAsType(source, R.id.tv_ming, "field 'tv_ming'", TextView.class);
    target.tvJiaozhiqi = Utils.findRequiredViewAsType(source, R.id.tv_jiaozhiqi, "field 'tvJiaozhiqi'", TextView.class);
    target.tv_sl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tv_sl'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.layoutJiaozhiqi = Utils.findRequiredViewAsType(source, R.id.layout_jiaozhiqi, "field 'layoutJiaozhiqi'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yulan, "field 'btnYulan' and method 'onClick'");
    target.btnYulan = Utils.castView(view, R.id.btn_yulan, "field 'btnYulan'", Button.class);
    btnYulanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tongguo, "field 'btnTongguo' and method 'onClick'");
    target.btnTongguo = Utils.castView(view, R.id.btn_tongguo, "field 'btnTongguo'", Button.class);
    btnTongguoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bohui, "field 'btnBohui' and method 'onClick'");
    target.btnBohui = Utils.castView(view, R.id.btn_bohui, "field 'btnBohui'", Button.class);
    btnBohuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fangqi, "field 'btnFangqi' and method 'onClick'");
    target.btnFangqi = Utils.castView(view, R.id.btn_fangqi, "field 'btnFangqi'", Button.class);
    btnFangqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bz = Utils.findRequiredViewAsType(source, R.id.bz, "field 'bz'", TextView.class);
    target.layout_web = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layout_web'", ConstraintLayout.class);
    target.tv_yamo_status = Utils.findRequiredViewAsType(source, R.id.tv_yamo_status, "field 'tv_yamo_status'", TextView.class);
    target.tv_fl2 = Utils.findRequiredViewAsType(source, R.id.tv_fl2, "field 'tv_fl2'", TextView.class);
    target.tvFenlei2 = Utils.findRequiredViewAsType(source, R.id.tv_fenlei2, "field 'tvFenlei2'", TextView.class);
  }

  @Override
  public void unbind() {
    FanganActivity target = this.target;
    // Reading target and then nulling it makes a second unbind fail immediately instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views, so later code
    // that touches them fails with a NullPointerException.
    target.viewStatus = null;
    target.rlBack = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tv_ming = null;
    target.tvJiaozhiqi = null;
    target.tv_sl = null;
    target.tvCount = null;
    target.tvFenlei = null;
    target.tv_fl = null;
    target.tv_beizhu = null;
    target.layoutJiaozhiqi = null;
    target.btnDownload = null;
    target.btnYulan = null;
    target.layoutBtn = null;
    target.btnTongguo = null;
    target.btnBohui = null;
    target.btnFangqi = null;
    target.bz = null;
    target.layout_web = null;
    target.tv_yamo_status = null;
    target.tv_fl2 = null;
    target.tvFenlei2 = null;

    // Each listener is an anonymous class that captures target, so removing them stops the views
    // from keeping the activity reachable.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnDownloadClickView.setOnClickListener(null);
    btnDownloadClickView = null;
    btnYulanClickView.setOnClickListener(null);
    btnYulanClickView = null;
    btnTongguoClickView.setOnClickListener(null);
    btnTongguoClickView = null;
    btnBohuiClickView.setOnClickListener(null);
    btnBohuiClickView = null;
    btnFangqiClickView.setOnClickListener(null);
    btnFangqiClickView = null;
  }
}
