/*
 * Fills ListView rows with patient case records. getView reuses a recycled row through the
 * ViewHolder kept in its tag, loads the head picture with Glide and writes the text fields. It
 * then shows or hides each action button based on the record's latest status, status name,
 * remarks, clinic and doctor. Taps on the action buttons are passed on, with the row position, to
 * the ButtonClickCallback given through setButtonInterface.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.R;
import com.welnelio.test.bean.PatientBean;

import java.util.List;

public class PatientAdapter extends BaseAdapter {
    /**
     * Stored by reference. getCount, getItem and getView all index into this list by the ListView
     * position.
     */
    private List<PatientBean.DataDTO.RecordsDTO> caseBeanList;
    private Context context;

    public PatientAdapter(List<PatientBean.DataDTO.RecordsDTO> caseBeanList, Context context) {
        this.caseBeanList = caseBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return caseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return caseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only once, and later calls reuse it through the tag.
        // Every widget below must therefore be set on both branches of each condition, or a reused
        // row keeps the previous record's text and visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.doctorpage_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The default picture is shown while loading, when the url is null, and when the load
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defaultpic)
                .fallback(R.mipmap.defaultpic)
                .error(R.mipmap.defaultpic);
        Glide.with(context)
                .load(caseBeanList.get(position).getHeadUrl())
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                .into(holder.ivTouxiang);
        holder.tvName.setText(caseBeanList.get(position).getCaseName());
        // A null gender is written as blank text, so a reused row does not keep the last record's
        // gender.
        if(caseBeanList.get(position).getCaseGender()!=null)
        {
            holder.tvGender.setText(caseBeanList.get(position).getCaseGender().toString());
        }
        else{
            holder.tvGender.setText("");
        }
        holder.tvAge.setText(caseBeanList.get(position).getCaseAge()+"岁");
        holder.tvCaseid.setText(caseBeanList.get(position).getCaseId());
        String date="";
        // Keeps only the part before the first space: a value "d t" gives indexOf 1 and
        // substring(0, 1) = "d". A value with no space is shown whole. The creation time must not
        // be null.
        if(caseBeanList.get(position).getCaseCreateTime().contains(" ")){
            date=caseBeanList.get(position).getCaseCreateTime().substring(0,caseBeanList.get(position).getCaseCreateTime().indexOf(" "));
        }else{
            date=caseBeanList.get(position).getCaseCreateTime();
        }
        holder.tvCreatetime.setText(date);
        holder.tv_zhenliao_status.setText(caseBeanList.get(position).getTreatmentStatus());
        holder.tv_phonenum.setText(caseBeanList.get(position).getCasePhone());
        // An empty latest status hides the whole status block, and tvStatus is only written when
        // the block is shown.
        if(TextUtils.isEmpty(caseBeanList.get(position).getLatestStatus())){
            holder.layout_curstatus.setVisibility(View.GONE);
        }else{
            holder.tvStatus.setText(caseBeanList.get(position).getLatestStatusName());
            holder.layout_curstatus.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(caseBeanList.get(position).getClinicName()))
        {
            holder.tv_zhensuo.setVisibility(View.GONE);
        }
        else{
            holder.tv_zhensuo.setVisibility(View.VISIBLE);
            holder.tv_zhensuo.setText(caseBeanList.get(position).getClinicName());
        }
        // Only a null doctor name hides the doctor line. An empty name keeps the line visible with
        // blank text, unlike the clinic check above, which also hides on empty.
        if(caseBeanList.get(position).getDoctorName()==null)
        {
            holder.tv_yisheng.setVisibility(View.GONE);
        }
        else{
            holder.tv_yisheng.setVisibility(View.VISIBLE);
            holder.tv_yisheng.setText(caseBeanList.get(position).getDoctorName().toString());
        }

        //状态为9或10时显示添加复诊
        if("9".equals(caseBeanList.get(position).getLatestStatus())||"10".equals(caseBeanList.get(position).getLatestStatus())){
            holder.btn_addfuzhen.setVisibility(View.VISIBLE);
        }else{
            holder.btn_addfuzhen.setVisibility(View.GONE);
        }
        //状态为3时显示查看方案
        if("3".equals(caseBeanList.get(position).getLatestStatus())){
            holder.btn_fangan.setVisibility(View.VISIBLE);
        }else{
            holder.btn_fangan.setVisibility(View.GONE);
        }
        // The log button depends on the status name, not on the status code that drives the other
        // buttons.
        if(TextUtils.isEmpty(caseBeanList.get(position).getLatestStatusName())){
            holder.btn_log.setVisibility(View.GONE);
        }else{
            holder.btn_log.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(caseBeanList.get(position).getRemarks())){
            holder.btn_beizhu.setVisibility(View.GONE);
        }else{
            holder.btn_beizhu.setVisibility(View.VISIBLE);
        }
        // Delete and edit appear only while there is no latest status, which is the same case that
        // hides the status block.
        if(TextUtils.isEmpty(caseBeanList.get(position).getLatestStatus())){
            holder.btn_delete.setVisibility(View.VISIBLE);
            holder.btn_edit.setVisibility(View.VISIBLE);
        }else{
            holder.btn_delete.setVisibility(View.GONE);
            holder.btn_edit.setVisibility(View.GONE);
        }
        //状态为12时显示重启按钮
        if("12".equals(caseBeanList.get(position).getLatestStatus())){
            holder.btn_restart.setVisibility(View.VISIBLE);
        }else{
            holder.btn_restart.setVisibility(View.GONE);
        }
        /**删除按钮的点击事件*/
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener captures this call's position and is replaced on every rebind, so
                // a reused row reports its current record. The callback is called without a null
                // check, so setButtonInterface must run before any tap.
                buttonClickCallback.deleteCallback(position);
            }
        });
        /**编辑按钮的点击事件*/
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClickCallback.editCallback(position);
            }
        });
        /**查看方案的点击事件*/
        holder.btn_fangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClickCallback.checkFanganCallback(position);
            }
        });
        /**添加复诊的点击事件*/
        holder.btn_addfuzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClickCallback.addFuzhenCallBbck(position);
            }
        });
        /**查看记录的点击事件*/
        holder.btn_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClickCallback.seelogCallback(position);
            }
        });
        /**重启就诊的点击事件*/
        holder.btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClickCallback.restartCallback(position);
            }
        });
        return convertView;
    }

    /**
     * The fields are package-visible so that PatientAdapter$ViewHolder_ViewBinding, in the same
     * package, can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.layout)
        ConstraintLayout layout;
        @BindView(R.id.iv_touxiang)
        ImageView ivTouxiang;
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.tv_caseid)
        TextView tvCaseid;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_gender)
        TextView tvGender;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phonenum)
        TextView tv_phonenum;
        @BindView(R.id.tv_zhenliao_status)
        TextView tv_zhenliao_status;
        @BindView(R.id.tv_zhensuo)
        TextView tv_zhensuo;
        @BindView(R.id.layout_curstatus)
        ConstraintLayout layout_curstatus;
        @BindView(R.id.tv_yisheng)
        TextView tv_yisheng;
        @BindView(R.id.btn_delete)
        TextView btn_delete;
        @BindView(R.id.btn_edit)
        TextView btn_edit;
        @BindView(R.id.btn_addfuzhen)
        TextView btn_addfuzhen;
        @BindView(R.id.btn_beizhu)
        TextView btn_beizhu;
        @BindView(R.id.btn_restart)
        TextView btn_restart;
        @BindView(R.id.btn_log)
        TextView btn_log;
        @BindView(R.id.btn_fangan)
        TextView btn_fangan;



        ViewHolder(View view) {
            // Fills every @BindView field from the row view. A missing or wrongly typed id throws
            // here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 接口回调
     */
    private ButtonClickCallback buttonClickCallback;

    /**
     * Each method receives the ListView position of the tapped row, and getItem(index) gives its
     * record.
     */
    public interface ButtonClickCallback{
        void editCallback(int index);
        void seelogCallback(int index);
        void checkFanganCallback(int index);
        void addFuzhenCallBbck(int index);
        void deleteCallback(int index);
        void restartCallback(int index);
    }

    /**
     * Replaces any earlier callback. One callback serves all rows.
     */
    public void setButtonInterface(ButtonClickCallback buttonClickCallback) {
        this.buttonClickCallback = buttonClickCallback;
    }
}
