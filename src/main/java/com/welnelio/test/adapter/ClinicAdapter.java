/*
 * Feeds an AdapterView one plain text row per clinic record, showing only the clinic name. Count,
 * items and rows all read the shared list directly, so they reflect its contents at the moment of
 * each call.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnelio.test.bean.AddClinicBean;

import java.util.List;

/**
 * Clinic name suggestions under the name field of AddClinicActivity. The list is the caller's
 * own, refilled by each search before notifyDataSetChanged.
 */
public class ClinicAdapter extends BaseAdapter {
    private List<AddClinicBean.DataDTO.RecordsDTO> list;
    private Context context;

    public ClinicAdapter(List<AddClinicBean.DataDTO.RecordsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is refilled.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled; the holder kept as its tag spares a
        // findViewById on reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
            viewHolder.tv_name = view.findViewById(android.R.id.text1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_name.setText(list.get(i).getClinicName());
        return view;
    }

    class ViewHolder {
        private TextView tv_name;
    }
}
