/*
 * Adapts a list of WaitingSureBean entries to listview_item rows. Each row shows a 1-based number,
 * a head image, the name, the age with a suffix, the sex and the date. The views are found once
 * when a row is inflated and are cached in a ViewHolder kept as the row's tag. Recycled rows reuse
 * that holder, and each field is overwritten on every call.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelio.test.R;
import com.welnelio.test.WaitingSureBean;

import java.util.List;

public class MainListAdapter extends BaseAdapter {
    private List<WaitingSureBean>waitingSureBeanList;
    private Context context;

    public MainListAdapter(List<WaitingSureBean> waitingSureBeanList,Context context){
        // The list is kept by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.waitingSureBeanList = waitingSureBeanList;
        this.context = context;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view ==null){
            viewHolder = new ViewHolder();
            view =LayoutInflater.from(context).inflate(R.layout.listview_item,null);
            viewHolder.tv_num = view.findViewById(R.id.tv_num);
            viewHolder.iv_head = view.findViewById(R.id.iv_head);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_age = view.findViewById(R.id.tv_age);
            viewHolder.tv_sex = view.findViewById(R.id.tv_sex);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The expression is evaluated left to right, so i + 1 is added as an int before it becomes
        // a string; for i = 0 the row shows "1", not "01".
        viewHolder.tv_num.setText(i+1+"");
        // getHeadurl is passed to setBackgroundResource, so it must return a drawable resource id,
        // not a text address.
        viewHolder.iv_head.setBackgroundResource(waitingSureBeanList.get(i).getHeadurl());
        viewHolder.tv_name.setText(waitingSureBeanList.get(i).getName());
        viewHolder.tv_age.setText(waitingSureBeanList.get(i).getAge()+"岁");
        viewHolder.tv_sex.setText(waitingSureBeanList.get(i).getSex());
        viewHolder.tv_date.setText(waitingSureBeanList.get(i).getDate());

        return view;
    }

 /**
  * Being a non-static inner class, each holder also keeps a reference to its adapter.
  */
 class ViewHolder{
     private TextView tv_num ;
     private ImageView iv_head ;
     private TextView tv_name ;
     private TextView tv_age ;
     private TextView tv_sex ;
     private TextView tv_date ;
 }

}
