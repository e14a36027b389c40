/*
 * Fills an AdapterView list with one row per entry of contentList, showing each entry with the
 * time at the same index and styling the first row differently from the rest. Rows are recycled
 * through convertView: a ButterKnife-bound holder is stored as the view's tag, so view lookups run
 * only once per inflated row.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnelio.test.R;

import java.util.List;

/**
 * Takes two parallel lists: contentList gives the content and the row count, and timeList gives
 * the time at the same index. timeList must be at least as long as contentList, or getView throws.
 */
public class SFAdapter extends BaseAdapter {
    private List<String> contentList, timeList;
    private Context context;

    public SFAdapter(List<String> contentList, List<String> timeList, Context context) {
        this.contentList = contentList;
        this.timeList = timeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes only from contentList; timeList does not affect it.
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they are not stable if the lists change order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // passed in; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sf_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Row 0 gets the seelog background and opaque black text. Every other row gets the gray
        // circle and black text with alpha 0x80, about half transparent. Both branches set all
        // three views, so a recycled row never keeps the other style.
        if (position == 0) {
            viewHolder.iv_count.setBackgroundResource(R.mipmap.seelog);
            viewHolder.tvContent.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#000000"));
        } else {
            viewHolder.iv_count.setBackgroundResource(R.drawable.graycircle_log);
            viewHolder.tvContent.setTextColor(Color.parseColor("#80000000"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#80000000"));
        }
        viewHolder.tvContent.setText(contentList.get(position));
        viewHolder.tvTime.setText(timeList.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_count)
        ImageView iv_count;

        ViewHolder(View view) {
            // Sets the three annotated fields from views with the matching ids in view.
            ButterKnife.bind(this, view);
        }
    }

}
