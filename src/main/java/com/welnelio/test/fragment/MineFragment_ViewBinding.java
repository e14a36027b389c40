/*
 * Connects MineFragment's view fields to the inflated layout: the constructor looks up each view
 * by id in source and assigns it to the matching field, and unbind sets those same fields back to
 * null. findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or
 * the view has another class, naming the field in the message. A layout change that drops or
 * retypes one of these views therefore fails as soon as binding runs.
 */
package com.welnelio.test.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnelio.test.R;
import com.welnelio.test.ui.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  private MineFragment target;

  /**
   * Every view here is required, so this constructor completes only when the layout holds all of
   * them with the expected types; the third argument is only the text used in the error message.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // viewStatus is kept as a plain View, so no type check is made for it.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.layoutRenzheng = Utils.findRequiredViewAsType(source, R.id.layout_renzheng, "field 'layoutRenzheng'", ConstraintLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", ConstraintLayout.class);
    target.ivPicZhensuo = Utils.findRequiredViewAsType(source, R.id.iv_pic_zhensuo, "field 'ivPicZhensuo'", ImageView.class);
    target.layoutClinic = Utils.findRequiredViewAsType(source, R.id.layout_clinic, "field 'layoutClinic'", ConstraintLayout.class);
    target.layoutHandle = Utils.findRequiredViewAsType(source, R.id.layout_handle, "field 'layoutHandle'", CardView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", CardView.class);
    target.ivPingjia = Utils.findRequiredViewAsType(source, R.id.iv_pingjia, "field 'ivPingjia'", ImageView.class);
    target.layoutPingjia = Utils.findRequiredViewAsType(source, R.id.layout_pingjia, "field 'layoutPingjia'", ConstraintLayout.class);
    target.ivXiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi, "field 'ivXiaoxi'", ImageView.class);
    target.layoutXiaoxi = Utils.findRequiredViewAsType(source, R.id.layout_xiaoxi, "field 'layoutXiaoxi'", ConstraintLayout.class);
    target.layoutMine = Utils.findRequiredViewAsType(source, R.id.layout_mine, "field 'layoutMine'", ConstraintLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.layout_addresss = Utils.findRequiredViewAsType(source, R.id.layout_addresss, "field 'layout_addresss'", ConstraintLayout.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second unbind throws IllegalStateException instead of
    // clearing the fields again; afterwards, any MineFragment code that reads these fields sees
    // null.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.layoutRenzheng = null;
    target.layoutTop = null;
    target.ivPic = null;
    target.layoutInfo = null;
    target.ivPicZhensuo = null;
    target.layoutClinic = null;
    target.layoutHandle = null;
    target.tvDownload = null;
    target.layoutDownload = null;
    target.ivPingjia = null;
    target.layoutPingjia = null;
    target.ivXiaoxi = null;
    target.layoutXiaoxi = null;
    target.layoutMine = null;
    target.tv_status = null;
    target.layout_addresss = null;
    target.iv_gender = null;
    target.tv_tel = null;
  }
}
