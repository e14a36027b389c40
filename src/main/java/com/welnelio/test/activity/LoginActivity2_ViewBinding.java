/*
 * Connects LoginActivity2's annotated fields by id to its views: text inputs, layouts, images, a
 * ProgressBar and several clickable views. Clicks on ten views all go to the activity's single
 * onClick, which therefore has to tell them apart by view id. Each clickable view is also stored
 * in a field so unbind can remove its listener. unbind may run once; it nulls the target, every
 * bound field and every listener holder.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind's guard depends on it being null after the first call.
   */
  private LoginActivity2 target;

  /**
   * Each of these ten View fields holds one clickable view, so its listener can be detached after
   * the activity's own field is cleared.
   */
  private View view7f0805e9;

  private View view7f08051b;

  private View view7f0802c3;

  private View view7f08042b;

  private View view7f0804f0;

  private View view7f0804f1;

  private View view7f0800af;

  private View view7f08056f;

  private View view7f0802e8;

  private View view7f0804f2;

  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched first as plain Views, so one reference can be type-checked into
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_mima, "field 'tvMima' and method 'onClick'");
    target.tvMima = Utils.castView(view, R.id.tv_mima, "field 'tvMima'", TextView.class);
    view7f0805e9 = view;
    // Every listener in this binding forwards to the same onClick, and the
    // DebouncingOnClickListener drops rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view7f08051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editSecrit = Utils.findRequiredViewAsType(source, R.id.edit_secrit, "field 'editSecrit'", EditText.class);
    // The field named btnLogin is filled from layout_login and is cast to ConstraintLayout, not
    // Button; castView fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.layout_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.layout_login, "field 'btnLogin'", ConstraintLayout.class);
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    // ivAgree is filled from rl_agree and cast to RelativeLayout, so the whole layout is what
    // receives the click.
    view = Utils.findRequiredView(source, R.id.rl_agree, "field 'ivAgree' and method 'onClick'");
    target.ivAgree = Utils.castView(view, R.id.rl_agree, "field 'ivAgree'", RelativeLayout.class);
    view7f08042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree2, "field 'tvAgree2' and method 'onClick'");
    target.tvAgree2 = Utils.castView(view, R.id.tv_agree2, "field 'tvAgree2'", TextView.class);
    view7f0804f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree3, "field 'tvAgree3' and method 'onClick'");
    target.tvAgree3 = Utils.castView(view, R.id.tv_agree3, "field 'tvAgree3'", TextView.class);
    view7f0804f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSecret = Utils.findRequiredViewAsType(source, R.id.layout_secret, "field 'layoutSecret'", ConstraintLayout.class);
    target.layoutSecretLogin = Utils.findRequiredViewAsType(source, R.id.layout_secret_login, "field 'layoutSecretLogin'", ConstraintLayout.class);
    target.editPhoneCheck = Utils.findRequiredViewAsType(source, R.id.edit_phone_check, "field 'editPhoneCheck'", EditText.class);
    target.layoutUserCheck = Utils.findRequiredViewAsType(source, R.id.layout_user_check, "field 'layoutUserCheck'", ConstraintLayout.class);
    target.editSecretCheck = Utils.findRequiredViewAsType(source, R.id.edit_secret_check, "field 'editSecretCheck'", EditText.class);
    target.layoutSecretCheck = Utils.findRequiredViewAsType(source, R.id.layout_secret_check, "field 'layoutSecretCheck'", ConstraintLayout.class);
    // The id is looked up only under this activity's source view, so sharing btn_getcheck with
    // another screen's layout causes no clash.
    view = Utils.findRequiredView(source, R.id.btn_getcheck, "field 'btnGetcheck' and method 'onClick'");
    target.btnGetcheck = Utils.castView(view, R.id.btn_getcheck, "field 'btnGetcheck'", Button.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUserCheckimage = Utils.findRequiredViewAsType(source, R.id.iv_user_checkimage, "field 'ivUserCheckimage'", ImageView.class);
    target.editPhoneCheckimage = Utils.findRequiredViewAsType(source, R.id.edit_phone_checkimage, "field 'editPhoneCheckimage'", EditText.class);
    target.ivUserCheckimagebg = Utils.findRequiredViewAsType(source, R.id.iv_user_checkimagebg, "field 'ivUserCheckimagebg'", ImageView.class);
    target.layoutUserCheckimage = Utils.findRequiredViewAsType(source, R.id.layout_user_checkimage, "field 'layoutUserCheckimage'", ConstraintLayout.class);
    target.layoutCheckLogin = Utils.findRequiredViewAsType(source, R.id.layout_check_login, "field 'layoutCheckLogin'", ConstraintLayout.class);
    target.loginBar = Utils.findRequiredViewAsType(source, R.id.login_bar, "field 'loginBar'", ProgressBar.class);
    // Fetched without a type check, so any View type in the layout is accepted.
    target.iv_hengxian = Utils.findRequiredView(source, R.id.iv_hengxian, "field 'iv_hengxian'");
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onClick'");
    target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    view7f08056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onClick'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ConstraintLayout.class);
    view7f0802e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_saveAccount = Utils.findRequiredViewAsType(source, R.id.iv_saveAccount, "field 'iv_saveAccount'", ImageView.class);
    // tv_agree4 is bound only for its click and has no field on the activity; onClick receives
    // this view and must recognize it by id.
    view = Utils.findRequiredView(source, R.id.tv_agree4, "method 'onClick'");
    view7f0804f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity2 target = this.target;
    // Clearing twice throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once the bindings are
    // cleared.
    target.tvMima = null;
    target.tvCheck = null;
    target.editPhone = null;
    target.editSecrit = null;
    target.btnLogin = null;
    target.ivSelected = null;
    target.ivAgree = null;
    target.tvAgree2 = null;
    target.tvAgree3 = null;
    target.layoutSecret = null;
    target.layoutSecretLogin = null;
    target.editPhoneCheck = null;
    target.layoutUserCheck = null;
    target.editSecretCheck = null;
    target.layoutSecretCheck = null;
    target.btnGetcheck = null;
    target.ivUserCheckimage = null;
    target.editPhoneCheckimage = null;
    target.ivUserCheckimagebg = null;
    target.layoutUserCheckimage = null;
    target.layoutCheckLogin = null;
    target.loginBar = null;
    target.iv_hengxian = null;
    target.tv_login = null;
    target.tv_forget = null;
    target.layout_save = null;
    target.iv_saveAccount = null;

    // Each listener is removed before its holder is nulled, so none of these views can call into
    // the activity after unbind.
    view7f0805e9.setOnClickListener(null);
    view7f0805e9 = null;
    view7f08051b.setOnClickListener(null);
    view7f08051b = null;
    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
    view7f08042b.setOnClickListener(null);
    view7f08042b = null;
    view7f0804f0.setOnClickListener(null);
    view7f0804f0 = null;
    view7f0804f1.setOnClickListener(null);
    view7f0804f1 = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f08056f.setOnClickListener(null);
    view7f08056f = null;
    view7f0802e8.setOnClickListener(null);
    view7f0802e8 = null;
    view7f0804f2.setOnClickListener(null);
    view7f0804f2 = null;
  }
}
