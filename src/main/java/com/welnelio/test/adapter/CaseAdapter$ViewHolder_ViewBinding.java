/*
 * Connects each view field of CaseAdapter.ViewHolder to its child view in a row, and later clears
 * those references. ButterKnife.bind in that holder finds this class by its name and runs the
 * constructor. The constructor looks up each id in source and casts the view to the field's type.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, and the quoted
 * field text goes into the message. unbind sets every field to null and may run only once.
 */
package com.welnelio.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnelio.test.R;

public class CaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the binding as cleared.
   */
  private CaseAdapter.ViewHolder target;

  /**
   * Writes straight to the holder's fields. This works because they are package-private and this
   * class is in the same package, so making any of them private would stop it compiling.
   */
  public CaseAdapter$ViewHolder_ViewBinding(CaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvCaseid = Utils.findRequiredViewAsType(source, R.id.tv_caseid, "field 'tvCaseid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", TextView.class);
    target.tv_zhenliao_status = Utils.findRequiredViewAsType(source, R.id.tv_zhenliao_status, "field 'tv_zhenliao_status'", TextView.class);
    target.tv_zhensuo = Utils.findRequiredViewAsType(source, R.id.tv_zhensuo, "field 'tv_zhensuo'", TextView.class);
    target.layout_curstatus = Utils.findRequiredViewAsType(source, R.id.layout_curstatus, "field 'layout_curstatus'", ConstraintLayout.class);
    target.tv_yisheng = Utils.findRequiredViewAsType(source, R.id.tv_yisheng, "field 'tv_yisheng'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    target.btn_addfuzhen = Utils.findRequiredViewAsType(source, R.id.btn_addfuzhen, "field 'btn_addfuzhen'", TextView.class);
    target.btn_beizhu = Utils.findRequiredViewAsType(source, R.id.btn_beizhu, "field 'btn_beizhu'", TextView.class);
    target.btn_restart = Utils.findRequiredViewAsType(source, R.id.btn_restart, "field 'btn_restart'", TextView.class);
    target.btn_log = Utils.findRequiredViewAsType(source, R.id.btn_log, "field 'btn_log'", TextView.class);
    target.btn_fangan = Utils.findRequiredViewAsType(source, R.id.btn_fangan, "field 'btn_fangan'", TextView.class);
  }

  @Override
  public void unbind() {
    CaseAdapter.ViewHolder target = this.target;
    // A second call fails at once rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer keeps the row's views reachable, even while the
    // holder object itself lives on.
    target.layout = null;
    target.ivTouxiang = null;
    target.cardview = null;
    target.tvCaseid = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvCreatetime = null;
    target.tvStatus = null;
    target.tv_phonenum = null;
    target.tv_zhenliao_status = null;
    target.tv_zhensuo = null;
    target.layout_curstatus = null;
    target.tv_yisheng = null;
    target.btn_delete = null;
    target.btn_edit = null;
    target.btn_addfuzhen = null;
    target.btn_beizhu = null;
    target.btn_restart = null;
    target.btn_log = null;
    target.btn_fangan = null;
  }
}
