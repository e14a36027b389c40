/*
 * Fills DoctorFragment's four view fields by id from the inflated root. The Utils.findRequired*
 * calls fail immediately if an id is missing or has the wrong type. unbind clears the fields.
 */
package com.welnelio.test.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnelio.test.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DoctorFragment_ViewBinding implements Unbinder {
  private DoctorFragment target;

  public DoctorFragment_ViewBinding(DoctorFragment target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    DoctorFragment target = this.target;
    // target doubles as the unbound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.editName = null;
    target.listview = null;
    target.loading = null;
  }
}
