/*
 * Feeds an adapter view with log rows, reusing each row's ViewHolder through the view's tag.
 * getView gives the first row black text and its own icon, and gives later rows half-transparent
 * text and a gray circle. It hides the courier and note lines when their strings are empty. Taps
 * on the tracking link are passed to the SeeWuliuCallback set through setSeeWuliuCallback.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
 * Shows one log row per position from five parallel lists. Every list must have at least as many
 * entries as contentList, because getView reads each list at the same position.
 */
public class LogAdapter extends BaseAdapter {

    private List<String> contentList;
    private List<String> statusList;
    private List<String> timeList;
    private List<String> beizhuList;
    private List<String> kuaidiList;

    private Context context;

    /**
     * kuaidiList comes before beizhuList in the parameters, so callers who swap the two will show
     * notes as courier numbers and courier numbers as notes.
     */
    public LogAdapter(List<String> contentList, List<String> statusList, List<String> timeList, List<String> kuaidiList, List<String> beizhuList, Context context) {
        this.contentList = contentList;
        this.statusList = statusList;
        this.timeList = timeList;
        this.beizhuList = beizhuList;
        this.kuaidiList = kuaidiList;
        this.context = context;
    }

    /**
     * The click handler reads this field when the tap happens, so a callback set after the rows
     * are drawn still receives taps; passing null makes taps do nothing.
     */
    public void setSeeWuliuCallback(SeeWuliuCallback seeWuliuCallback) {
        this.seeWuliuCallback = seeWuliuCallback;
    }

    @Override
    public int getCount() {
        // contentList alone sets the row count. A shorter companion list throws
        // IndexOutOfBoundsException when its row is drawn.
        return contentList.size();
    }

    @Override
    public Object getItem(int i) {
        // Only the content string is returned; the status, time, courier and note for the row are
        // not part of the item.
        return contentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id names a row slot, not a particular log entry,
        // and changes when entries move.
        return i;
    }

    private SeeWuliuCallback seeWuliuCallback;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With a null parent, the root layout attributes in log_item are not turned into layout
        // params; the list supplies its defaults.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.log_item, null);
            viewHolder = new ViewHolder(view);
            // Storing the holder as the tag lets recycled views skip the ButterKnife lookups in
            // the else branch.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set the same icon and five text colors, so a recycled view from row 0
        // cannot keep black text on a later row. #80000000 is black with alpha 0x80, about half
        // opacity.
        if (position == 0) {
            viewHolder.iv_count.setBackgroundResource(R.mipmap.seelog);
            viewHolder.tvContent.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvStatus.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_beizhu.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_kuaidi.setTextColor(Color.parseColor("#000000"));
        } else {
            viewHolder.iv_count.setBackgroundResource(R.drawable.graycircle_log);
            viewHolder.tvContent.setTextColor(Color.parseColor("#80000000"));
            viewHolder.tvStatus.setTextColor(Color.parseColor("#80000000"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#80000000"));
            viewHolder.tv_beizhu.setTextColor(Color.parseColor("#80000000"));
            viewHolder.tv_kuaidi.setTextColor(Color.parseColor("#80000000"));
        }


        viewHolder.tvContent.setText(contentList.get(position));
        viewHolder.tvStatus.setText(statusList.get(position));
        viewHolder.tvTime.setText(timeList.get(position));

        // TextUtils.isEmpty is true for both null and "", and in those cases the courier number,
        // the tracking link and its divider line are hidden together.
        if (TextUtils.isEmpty(kuaidiList.get(position))) {
            viewHolder.tv_kuaidi.setVisibility(View.GONE);
            viewHolder.tv_seewuliu.setVisibility(View.GONE);
            viewHolder.see_line.setVisibility(View.GONE);
        } else {
            viewHolder.tv_kuaidi.setVisibility(View.VISIBLE);
            viewHolder.tv_seewuliu.setVisibility(View.VISIBLE);
            viewHolder.see_line.setVisibility(View.VISIBLE);
            // The fixed label is placed before the number; the note line below follows the same
            // pattern with its own label.
            viewHolder.tv_kuaidi.setText("快递单号:" + kuaidiList.get(position));
        }

        if (TextUtils.isEmpty(beizhuList.get(position))) {
            viewHolder.tv_beizhu.setVisibility(View.GONE);
        } else {
            viewHolder.tv_beizhu.setVisibility(View.VISIBLE);
            viewHolder.tv_beizhu.setText("备注:" + beizhuList.get(position));
        }


        // A new listener replaces the previous one on each bind. It captures this call's position,
        // so a recycled view always reports the row it currently shows.
        viewHolder.tv_seewuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seeWuliuCallback != null) {
                    seeWuliuCallback.seeWuliu(position);
                }
            }
        });

        return view;
    }

    /**
     * ButterKnife.bind fills these fields through LogAdapter$ViewHolder_ViewBinding, which assigns
     * them directly, so they must not be private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_beizhu)
        TextView tv_beizhu;

        @BindView(R.id.tv_kuaidi)
        TextView tv_kuaidi;

        @BindView(R.id.tv_seewuliu)
        TextView tv_seewuliu;

        @BindView(R.id.see_line)
        View see_line;

        @BindView(R.id.iv_count)
        ImageView iv_count;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * seeWuliu receives the adapter position of the tapped row, which callers can use as an index
     * into the lists passed to the constructor.
     */
    public interface SeeWuliuCallback {
        void seeWuliu(int position);
    }

}
