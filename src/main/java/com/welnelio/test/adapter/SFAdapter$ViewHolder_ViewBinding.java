/*
 * Sets the three ButterKnife-annotated fields of SFAdapter.ViewHolder from views found by id in
 * the source view. unbind later sets those fields, and this object's own target reference, back to
 * null.
 */
package com.welnelio.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class SFAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SFAdapter.ViewHolder target;

  public SFAdapter$ViewHolder_ViewBinding(SFAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when no view with this id exists or it is not of the given class; the quoted field
    // name appears in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_count = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'iv_count'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFAdapter.ViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.iv_count = null;
  }
}
