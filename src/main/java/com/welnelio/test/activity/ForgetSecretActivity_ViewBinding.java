/*
 * Connects ForgetSecretActivity's annotated fields to views found by id under a source view.
 * Clicks on the code button and the submit button go to the activity's onClick. Both clickable
 * views are also kept in fields, so unbind can remove their listeners. unbind nulls every bound
 * field on the activity and may run only once.
 */
package com.welnelio.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class ForgetSecretActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null means the bindings have already been cleared.
   */
  private ForgetSecretActivity target;

  /**
   * Holds the code button so unbind can detach its listener after the activity field has been
   * nulled.
   */
  private View view7f0800af;

  private View view7f0800d6;

  public ForgetSecretActivity_ViewBinding(ForgetSecretActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetSecretActivity_ViewBinding(final ForgetSecretActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not found under the source
    // view.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_new, "field 'editNew'", EditText.class);
    target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'editConfirm'", EditText.class);
    target.editYanzheng = Utils.findRequiredViewAsType(source, R.id.edit_yanzheng, "field 'editYanzheng'", EditText.class);
    // The button is fetched first as a plain View, so the same reference can be type-checked into
    // the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_getcheck, "field 'btnGetcheck' and method 'onClick'");
    target.btnGetcheck = Utils.castView(view, R.id.btn_getcheck, "field 'btnGetcheck'", Button.class);
    view7f0800af = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick passes the
    // view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetSecretActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rlBack = null;
    target.layoutTop = null;
    target.editName = null;
    target.editNew = null;
    target.editConfirm = null;
    target.editYanzheng = null;
    target.btnGetcheck = null;
    target.btn_sure = null;

    // The listener is removed so the button no longer calls into the activity after unbind.
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
  }
}
