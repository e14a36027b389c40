/*
 * Puts the row views of a log item into a LogAdapter.ViewHolder and later clears them. The
 * constructor looks up each view by id in the source view and stores it in the matching holder
 * field. unbind sets the same fields back to null and can run only once.
 */
package com.welnelio.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class LogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogAdapter.ViewHolder target;

  public LogAdapter$ViewHolder_ViewBinding(LogAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tv_kuaidi'", TextView.class);
    target.tv_seewuliu = Utils.findRequiredViewAsType(source, R.id.tv_seewuliu, "field 'tv_seewuliu'", TextView.class);
    // see_line is looked up without a type check because the holder declares it as a plain View.
    target.see_line = Utils.findRequiredView(source, R.id.see_line, "field 'see_line'");
    target.iv_count = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'iv_count'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the null check above
    // instead of nulling the fields again.
    this.target = null;

    target.tvContent = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tv_beizhu = null;
    target.tv_kuaidi = null;
    target.tv_seewuliu = null;
    target.see_line = null;
    target.iv_count = null;
  }
}
