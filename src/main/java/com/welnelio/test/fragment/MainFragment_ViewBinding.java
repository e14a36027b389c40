/*
 * Wires MainFragment's views when it is built with the fragment and its inflated root. Each field
 * is found by id, and findRequiredViewAsType or castView checks its type. Nine of the views also
 * get a DebouncingOnClickListener that forwards to the fragment's single onClick(View). Those nine
 * views are kept in private fields so that unbind can detach their listeners after it has cleared
 * every fragment field. unbind works once per instance; the target field marks whether it has
 * already run.
 */
package com.welnelio.test.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welnelio.test.R;
import com.welnelio.test.ui.BannerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MainFragment target;

  /**
   * This field and the eight like it below keep the clickable views, so unbind can remove their
   * listeners after the fragment's own fields are nulled.
   */
  private View layoutDoingView;

  private View layoutZhensuoView;

  private View tvDraftView;

  private View tvPendingView;

  private View tvJinxingzhongView;

  private View tvCompleteView;

  private View tvDaiquerenView;

  private View tvFileView;

  private View ivMessageView;

  /**
   * target is final so that the anonymous listeners can capture it.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once with findRequiredView, then cast,
    // stored and given a listener.
    View view;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'bannerView'", BannerView.class);
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", TextView.class);
    target.tvCountDoing = Utils.findRequiredViewAsType(source, R.id.tv_count_doing, "field 'tvCountDoing'", TextView.class);
    // The description names both the field and onClick, so a missing id reports both bindings that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.layout_doing, "field 'layoutDoing' and method 'onClick'");
    // castView checks the type of the view already found instead of looking the id up a second
    // time.
    target.layoutDoing = Utils.castView(view, R.id.layout_doing, "field 'layoutDoing'", ConstraintLayout.class);
    layoutDoingView = view;
    // The debouncing listener lets one click through and drops rapid repeats that follow it before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this one method and passes itself, so its id is available
        // to tell the sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhensuo, "field 'layoutZhensuo' and method 'onClick'");
    target.layoutZhensuo = Utils.castView(view, R.id.layout_zhensuo, "field 'layoutZhensuo'", ConstraintLayout.class);
    layoutZhensuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listData = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listData'", RecyclerView.class);
    target.layoutdots = Utils.findRequiredViewAsType(source, R.id.layoutdots, "field 'layoutdots'", LinearLayout.class);
    target.rl_changezhensuo = Utils.findRequiredViewAsType(source, R.id.rl_changezhensuo, "field 'rl_changezhensuo'", RelativeLayout.class);
    target.tv_clinicname = Utils.findRequiredViewAsType(source, R.id.tv_clinicname, "field 'tv_clinicname'", TextView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    // The layout id tv_caogaoxiang is bound to the field tvDraft; renaming either one means
    // changing this line.
    view = Utils.findRequiredView(source, R.id.tv_caogaoxiang, "field 'tvDraft' and method 'onClick'");
    target.tvDraft = Utils.castView(view, R.id.tv_caogaoxiang, "field 'tvDraft'", TextView.class);
    tvDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here too the id and field differ: tv_daichuli is bound to tvPending.
    view = Utils.findRequiredView(source, R.id.tv_daichuli, "field 'tvPending' and method 'onClick'");
    target.tvPending = Utils.castView(view, R.id.tv_daichuli, "field 'tvPending'", TextView.class);
    tvPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jinxingzhong, "field 'tvJinxingzhong' and method 'onClick'");
    target.tvJinxingzhong = Utils.castView(view, R.id.tv_jinxingzhong, "field 'tvJinxingzhong'", TextView.class);
    tvJinxingzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_complete binds to tvComplete, while its count view further down uses the id
    // tv_yiwancheng_count.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daiqueren, "field 'tvDaiqueren' and method 'onClick'");
    target.tvDaiqueren = Utils.castView(view, R.id.tv_daiqueren, "field 'tvDaiqueren'", TextView.class);
    tvDaiquerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onClick'");
    target.tvFile = Utils.castView(view, R.id.tv_file, "field 'tvFile'", TextView.class);
    tvFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found as a plain View, with no type check.
    target.iv_hengxian = Utils.findRequiredView(source, R.id.iv_hengxian, "field 'iv_hengxian'");
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", ConstraintLayout.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.layout_tab_select = Utils.findRequiredViewAsType(source, R.id.layout_tab_select, "field 'layout_tab_select'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_caogaoxiang_count = Utils.findRequiredViewAsType(source, R.id.tv_caogaoxiang_count, "field 'tv_caogaoxiang_count'", TextView.class);
    target.tv_daichuli_count = Utils.findRequiredViewAsType(source, R.id.tv_daichuli_count, "field 'tv_daichuli_count'", TextView.class);
    target.tv_jinxingzhong_count = Utils.findRequiredViewAsType(source, R.id.tv_jinxingzhong_count, "field 'tv_jinxingzhong_count'", TextView.class);
    target.tv_yiwancheng_count = Utils.findRequiredViewAsType(source, R.id.tv_yiwancheng_count, "field 'tv_yiwancheng_count'", TextView.class);
    target.tv_daiqueren_count = Utils.findRequiredViewAsType(source, R.id.tv_daiqueren_count, "field 'tv_daiqueren_count'", TextView.class);
    // Binding fails here if the layout's smartRefreshLayout is not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_hello = Utils.findRequiredViewAsType(source, R.id.iv_hello, "field 'iv_hello'", ImageView.class);
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    // The ninth and last clickable view; its listener is removed at the end of unbind.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance is marked unbound even if a later line
    // throws.
    this.target = null;

    // Nulling every field drops the fragment's references to the view hierarchy once it is no
    // longer needed.
    target.bannerView = null;
    target.view_status = null;
    target.tvDoctorname = null;
    target.tvCountDoing = null;
    target.layoutDoing = null;
    target.layoutZhensuo = null;
    target.listData = null;
    target.layoutdots = null;
    target.rl_changezhensuo = null;
    target.tv_clinicname = null;
    target.iv_down = null;
    target.tvDraft = null;
    target.tvPending = null;
    target.tvJinxingzhong = null;
    target.tvComplete = null;
    target.tvDaiqueren = null;
    target.tvFile = null;
    target.iv_hengxian = null;
    target.tv_nodata = null;
    target.layout_top = null;
    target.edit_name = null;
    target.layout_tab_select = null;
    target.appBarLayout = null;
    target.tv_caogaoxiang_count = null;
    target.tv_daichuli_count = null;
    target.tv_jinxingzhong_count = null;
    target.tv_yiwancheng_count = null;
    target.tv_daiqueren_count = null;
    target.smartRefreshLayout = null;
    target.iv_hello = null;
    target.tv_message_count = null;
    target.iv_message = null;
    target.iv_more = null;

    // The listeners are removed through the saved views because the fragment's fields are already
    // null; each listener captures target, so this releases that reference too.
    layoutDoingView.setOnClickListener(null);
    layoutDoingView = null;
    layoutZhensuoView.setOnClickListener(null);
    layoutZhensuoView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    tvPendingView.setOnClickListener(null);
    tvPendingView = null;
    tvJinxingzhongView.setOnClickListener(null);
    tvJinxingzhongView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvDaiquerenView.setOnClickListener(null);
    tvDaiquerenView = null;
    tvFileView.setOnClickListener(null);
    tvFileView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
