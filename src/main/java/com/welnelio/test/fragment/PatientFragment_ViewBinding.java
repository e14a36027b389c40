/*
 * Wires a PatientFragment to the views under a root view. The constructor looks up each required
 * view by id, casts it to its declared type and assigns it to the fragment's field. It also
 * attaches a listener to nine button views that forwards each click to the fragment's onClick.
 * unbind reverses this by nulling the fragment's view fields and detaching those listeners. unbind
 * may run only once after construction; a second call throws. The fragment's fields are valid only
 * between the two calls.
 */
package com.welnelio.test.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PatientFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Its being null is what marks the bindings as
   * already cleared.
   */
  private PatientFragment target;

  /**
   * Each ...ClickView field keeps the exact view a listener was set on, so unbind can detach that
   * listener even after the fragment's own field has been nulled.
   */
  private View btnSelectClickView;
  private View btnDaichuliClickView;
  private View btnDaiquerenClickView;
  private View btnDaishouhuoClickView;
  private View btnAllClickView;
  private View btnYiwanchengClickView;
  private View btnFangqiClickView;
  private View btnBohuiClickView;
  private View btnGuidangClickView;

  /**
   * A missing id or a view of the wrong class makes the ButterKnife lookup throw, with the quoted
   * field description in its message. Binding then stops at the first mismatch, and later fields
   * stay unassigned.
   */
  public PatientFragment_ViewBinding(final PatientFragment target, View source) {
    this.target = target;

    // viewStatus is taken as a plain View, so no cast is done for it.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // view is reused for each button: it is found once, cast into the fragment field and kept in
    // the matching ...ClickView field, because the listener must go on the same instance that
    // unbind later clears.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", RelativeLayout.class);
    btnSelectClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. Every button forwards the view that
    // was clicked, so the fragment's single onClick must tell the nine buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_daichuli, "field 'btnDaichuli' and method 'onClick'");
    target.btnDaichuli = Utils.castView(view, R.id.btn_daichuli, "field 'btnDaichuli'", ConstraintLayout.class);
    btnDaichuliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_daiqueren, "field 'btnDaiqueren' and method 'onClick'");
    target.btnDaiqueren = Utils.castView(view, R.id.btn_daiqueren, "field 'btnDaiqueren'", ConstraintLayout.class);
    btnDaiquerenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_daishouhuo, "field 'btnDaishouhuo' and method 'onClick'");
    target.btnDaishouhuo = Utils.castView(view, R.id.btn_daishouhuo, "field 'btnDaishouhuo'", ConstraintLayout.class);
    btnDaishouhuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout id is btn_all_gender while the field is btnAll. The id only locates the view; the
    // field name decides which fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_all_gender, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all_gender, "field 'btnAll'", ConstraintLayout.class);
    btnAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yiwancheng, "field 'btnYiwancheng' and method 'onClick'");
    target.btnYiwancheng = Utils.castView(view, R.id.btn_yiwancheng, "field 'btnYiwancheng'", ConstraintLayout.class);
    btnYiwanchengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fangqi, "field 'btnFangqi' and method 'onClick'");
    target.btnFangqi = Utils.castView(view, R.id.btn_fangqi, "field 'btnFangqi'", ConstraintLayout.class);
    btnFangqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bohui, "field 'btnBohui' and method 'onClick'");
    target.btnBohui = Utils.castView(view, R.id.btn_bohui, "field 'btnBohui'", ConstraintLayout.class);
    btnBohuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guidang, "field 'btnGuidang' and method 'onClick'");
    target.btnGuidang = Utils.castView(view, R.id.btn_guidang, "field 'btnGuidang'", ConstraintLayout.class);
    btnGuidangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // None of the remaining views gets a listener, so they need no ...ClickView field and unbind
    // only nulls them on the fragment.
    target.selectdata = Utils.findRequiredViewAsType(source, R.id.selectdata, "field 'selectdata'", RecyclerView.class);
    target.drawelayout = Utils.findRequiredViewAsType(source, R.id.drawelayout, "field 'drawelayout'", DrawerLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.search_name = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'search_name'", EditText.class);
    target.dcl = Utils.findRequiredViewAsType(source, R.id.dcl, "field 'dcl'", ImageView.class);
    target.dqr = Utils.findRequiredViewAsType(source, R.id.dqr, "field 'dqr'", ImageView.class);
    target.bh = Utils.findRequiredViewAsType(source, R.id.bh, "field 'bh'", ImageView.class);
    target.dsh = Utils.findRequiredViewAsType(source, R.id.dsh, "field 'dsh'", ImageView.class);
    target.ywc = Utils.findRequiredViewAsType(source, R.id.ywc, "field 'ywc'", ImageView.class);
    target.fqzl = Utils.findRequiredViewAsType(source, R.id.fqzl, "field 'fqzl'", ImageView.class);
    target.gd = Utils.findRequiredViewAsType(source, R.id.gd, "field 'gd'", ImageView.class);
    target.yfh = Utils.findRequiredViewAsType(source, R.id.yfh, "field 'yfh'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the fragment can still be cleared
    // after this binding stops referring to it.
    PatientFragment target = this.target;
    // A second call finds target null and throws, because the first call already cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view tree, so the fragment can
    // outlive its views without holding on to them.
    target.viewStatus = null;
    target.btnSelect = null;
    target.btnDaichuli = null;
    target.btnDaiqueren = null;
    target.btnDaishouhuo = null;
    target.btnAll = null;
    target.btnYiwancheng = null;
    target.btnFangqi = null;
    target.btnBohui = null;
    target.btnGuidang = null;
    target.selectdata = null;
    target.drawelayout = null;
    target.framelayout = null;
    target.tv_nodata = null;
    target.search_name = null;
    target.dcl = null;
    target.dqr = null;
    target.bh = null;
    target.dsh = null;
    target.ywc = null;
    target.fqzl = null;
    target.gd = null;
    target.yfh = null;
    target.loading = null;

    // Each listener captures target, so setting it to null breaks the path from that button back
    // to the fragment. The ...ClickView fields are then nulled as well.
    btnSelectClickView.setOnClickListener(null);
    btnSelectClickView = null;
    btnDaichuliClickView.setOnClickListener(null);
    btnDaichuliClickView = null;
    btnDaiquerenClickView.setOnClickListener(null);
    btnDaiquerenClickView = null;
    btnDaishouhuoClickView.setOnClickListener(null);
    btnDaishouhuoClickView = null;
    btnAllClickView.setOnClickListener(null);
    btnAllClickView = null;
    btnYiwanchengClickView.setOnClickListener(null);
    btnYiwanchengClickView = null;
    btnFangqiClickView.setOnClickListener(null);
    btnFangqiClickView = null;
    btnBohuiClickView.setOnClickListener(null);
    btnBohuiClickView = null;
    btnGuidangClickView.setOnClickListener(null);
    btnGuidangClickView = null;
  }
}
