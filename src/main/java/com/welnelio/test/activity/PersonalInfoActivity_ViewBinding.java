/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up each id in the source view
 * and stores the result in the activity's field with the expected type. For clickable views it
 * also keeps the view and installs a listener that forwards to the activity's onClick. unbind
 * reverses this in one pass: it nulls every bound field and detaches every listener, so the
 * activity no longer reaches the views and the views no longer reach the activity. Binding needs
 * the layout already set, and unbind may run only once per binding.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

/**
 * Binds PersonalInfoActivity's 21 fields. Nine views send clicks to onClick; layout_nianxian and
 * layout_phone have no field.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what marks this binding as spent.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can remove the listener. The two clickable views without a field are
   * reachable through nothing else.
   */
  private View rlBackClickView;
  private View tvBoyClickView;
  private View tvGirlClickView;
  private View rlZigezheng1ClickView;
  private View rlZigezheng2ClickView;
  private View layoutZhiweiClickView;
  private View btnCommitClickView;
  private View layoutNianxianClickView;
  private View layoutPhoneClickView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binding against the window's decor view searches the whole window, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener.
    View view;
    // Kept as a plain View, so no type check is made.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    // findRequiredView stops with an IllegalStateException naming this description when the id is
    // missing. A layout change that drops a view therefore fails at binding, not later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView checks the found view against RelativeLayout and fails the same way on a mismatch.
    // The untyped reference is the one that gets the listener.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener drops further clicks until a re-enable step it posts to the main
    // thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same method, which has to tell the views apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    target.layout_pic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layout_pic'", ConstraintLayout.class);
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tvZhanghao'", TextView.class);
    // The field is an EditText despite its prefix; the cast here is what enforces that type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onClick'");
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    tvBoyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onClick'");
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    tvGirlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", EditText.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZhengshubianhao = Utils.findRequiredViewAsType(source, R.id.tv_zhengshubianhao, "field 'tvZhengshubianhao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_zigezheng1, "field 'rlZigezheng1' and method 'onClick'");
    target.rlZigezheng1 = Utils.castView(view, R.id.rl_zigezheng1, "field 'rlZigezheng1'", RelativeLayout.class);
    rlZigezheng1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zigezheng2, "field 'rlZigezheng2' and method 'onClick'");
    target.rlZigezheng2 = Utils.castView(view, R.id.rl_zigezheng2, "field 'rlZigezheng2'", RelativeLayout.class);
    rlZigezheng2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_zhiwei, "field 'layout_zhiwei' and method 'onClick'");
    target.layout_zhiwei = Utils.castView(view, R.id.layout_zhiwei, "field 'layout_zhiwei'", ConstraintLayout.class);
    layoutZhiweiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
    target.tvShenhezhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_shenhezhuangtai, "field 'tvShenhezhuangtai'", TextView.class);
    target.layout_a = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layout_a'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up only for its click. The description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.layout_nianxian, "method 'onClick'");
    layoutNianxianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    layoutPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; from here on this binding holds no reference to the activity.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view after unbind.
    target.view_status = null;
    target.rlBack = null;
    target.layout_pic = null;
    target.tvZhanghao = null;
    target.tvName = null;
    target.tvBoy = null;
    target.tvGirl = null;
    target.tvPhonenum = null;
    target.tvMail = null;
    target.tvZhiwei = null;
    target.tvTime = null;
    target.tvZhengshubianhao = null;
    target.rlZigezheng1 = null;
    target.rlZigezheng2 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.layout_zhiwei = null;
    target.ivDirection = null;
    target.tvShenhezhuangtai = null;
    target.layout_a = null;
    target.btn_commit = null;

    // Removing each listener breaks the view-to-activity link that the forwarding listeners form.
    // Nulling the saved view then drops this object's own reference to it.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvBoyClickView.setOnClickListener(null);
    tvBoyClickView = null;
    tvGirlClickView.setOnClickListener(null);
    tvGirlClickView = null;
    rlZigezheng1ClickView.setOnClickListener(null);
    rlZigezheng1ClickView = null;
    rlZigezheng2ClickView.setOnClickListener(null);
    rlZigezheng2ClickView = null;
    layoutZhiweiClickView.setOnClickListener(null);
    layoutZhiweiClickView = null;
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
    layoutNianxianClickView.setOnClickListener(null);
    layoutNianxianClickView = null;
    layoutPhoneClickView.setOnClickListener(null);
    layoutPhoneClickView = null;
  }
}
