/*
 * Fills ListView rows of patient_item from a list of waiting entries. Each row shows a head
 * picture, name, age, sex, date, status, a record number and a collect mark. getView caches the
 * row's widgets in a ViewHolder kept in the view's tag, then writes one entry's values into them.
 * The detail button's label depends on the displayed status, its tap goes to the optional
 * FananClick listener, and tapping the collect mark flips it on both the widget and the entry.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnelio.test.R;
import com.welnelio.test.WaitingSureBean;

import java.util.List;

public class PatientListAdapter extends BaseAdapter {
    private List<WaitingSureBean> waitingSureBeanList;
private Context context;


    public PatientListAdapter(List<WaitingSureBean> waitingSureBeanList, Context context) {
        this.waitingSureBeanList=waitingSureBeanList;
        this.context=context;
    }


    /**
     * Only swaps the list reference. The rows change once the ListView is told, for example
     * through notifyDataSetChanged.
     */
    public void dataChange(List<WaitingSureBean> waitingSureBeanList){
        Log.e("DTQ","dataChange  size ="+waitingSureBeanList.size());
        this.waitingSureBeanList=waitingSureBeanList;
    }

    public void setFanganListenenr(FananClick fanganListenenr){
        this.fananClick=fanganListenenr;
    }
    @Override
    public int getCount() {
        return waitingSureBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return waitingSureBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Widget lookups run once per inflated row. A recycled row comes back with its holder
        // taken from the tag.
        if(view==null){
            viewHolder=new ViewHolder();
             view= LayoutInflater.from(context).inflate(R.layout.patient_item,null);
             viewHolder.iv_collect=view.findViewById(R.id.iv_collect);
            viewHolder.iv_head=view.findViewById(R.id.iv_head);
            viewHolder.tv_name=view.findViewById(R.id.tv_name);
            viewHolder.tv_age=view.findViewById(R.id.tv_age);
            viewHolder.tv_sex=view.findViewById(R.id.tv_sex);
            viewHolder.tv_date=view.findViewById(R.id.tv_date);
            viewHolder.tv_binglihao=view.findViewById(R.id.tv_binglihao);
            viewHolder.btn_detail=view.findViewById(R.id.btn_detail);
            viewHolder.tv_chuzhen=view.findViewById(R.id.tv_chuzhen);
            viewHolder.tv_status=view.findViewById(R.id.tv_status);
            viewHolder.btn_detail=view.findViewById(R.id.btn_detail);
            view.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)view.getTag();
        }
        // getHeadurl is used here as a drawable resource id.
        viewHolder.iv_head.setBackgroundResource(waitingSureBeanList.get(position).getHeadurl());
        viewHolder.tv_name.setText(waitingSureBeanList.get(position).getName());
        viewHolder.tv_age.setText(waitingSureBeanList.get(position).getAge()+"岁");
        viewHolder.tv_sex.setText(waitingSureBeanList.get(position).getSex());
        viewHolder.tv_date.setText(waitingSureBeanList.get(position).getDate());
        viewHolder.tv_status.setText(waitingSureBeanList.get(position).getStatus());
        // Concatenation makes a String, so setText takes the value as text, whatever type
        // getBilihao returns, and never as a resource id.
        viewHolder.tv_binglihao.setText(""+waitingSureBeanList.get(position).getBilihao());
        viewHolder.iv_collect.setSelected(waitingSureBeanList.get(position).isCollected());
       // Compares against the status text just set, so the label follows the entry's status. Both
       // branches set a label because a recycled row would otherwise keep the last one.
       if("待确认".equals(viewHolder.tv_status.getText())){
           viewHolder.btn_detail.setText("查看方案");
       }
       else{
           viewHolder.btn_detail.setText("添加复诊");
       }
      viewHolder.btn_detail.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Taps are ignored when no listener is set.
              if(fananClick!=null){
                  fananClick.clickFangan(position);
              }
          }
      });
      viewHolder.iv_collect.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              // The mark is kept on the bean, so a recycled row shows its own patient's mark.
              boolean isCollect=viewHolder.iv_collect.isSelected();
              // Flips from the widget's current state, which was set from the entry at bind time,
              // so the widget and the entry stay equal.
              viewHolder.iv_collect.setSelected(!isCollect);
              waitingSureBeanList.get(position).setCollected(!isCollect);
          }
      });


        return view;
    }

    /**
     * Caches one row's widgets so that getView skips findViewById when a row is reused.
     */
    class ViewHolder {
        private ImageView iv_head;
        private TextView tv_name,tv_age,tv_sex,tv_date,tv_chuzhen,tv_binglihao,tv_status;
        private Button btn_detail;
        private RelativeLayout iv_collect;
    }


     /**
      * position is the ListView position of the row whose detail button was tapped.
      */
     public  interface FananClick{
        void clickFangan(int position);//点击查看方案也是点击添加方案
    }
    private FananClick fananClick;
}
