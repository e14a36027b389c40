/*
 * Shows a list of title strings as tappable rows and highlights one row as selected. setData
 * copies the given titles and refreshes every row. setSelectPosition only stores an index, which
 * is read as each row is bound. A tap on a row hands its title and position to the listener set
 * through setItemListener, if there is one.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelio.test.R;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the titles. setData clears and refills it, so later changes to the
     * caller's list are not seen here.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first title is highlighted until
     * another index is set.
     */
    private int selectPosition = 0;
    private onRecyclerItemClickerListener mListener;

    public CaseDetailTitleAdapter(RecyclerView mRv) {
        this.context = mRv.getContext();
    }

    /**
     * A null list is ignored and keeps the current titles. An empty list clears all rows.
     */
    public void setData(List<String> titles) {
        if (titles != null) {
            titleList.clear();
            titleList.addAll(titles);
            notifyDataSetChanged();
        }
    }

    /**
     * No refresh is requested here, so the new highlight appears only as rows are next bound, for
     * example after setData.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public void setItemListener(onRecyclerItemClickerListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.case_detail_item_title, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) return;
        final ViewHolder vHolder = (ViewHolder) holder;
        vHolder.tv_status.setText(titleList.get(position));
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DTQ", "item click");
                if (mListener != null) {
                    // The position passed on is the one captured when this row was bound.
                    mListener.onRecyclerItemClick(v, titleList.get(position), position);
                }
            }
        });
        // Both branches set background and text color, so a recycled row never keeps the previous
        // row's highlight. The unselected text color #3318191A has alpha 0x33, which is 51 of 255,
        // or about 20% opaque.
        if (selectPosition == position) {
            vHolder.tv_status.setBackgroundColor(Color.parseColor("#ffffff"));
            vHolder.tv_status.setTextColor(Color.parseColor("#000000"));
        } else {
            vHolder.tv_status.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            vHolder.tv_status.setTextColor(Color.parseColor("#3318191A"));
        }
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);

        }
    }


    /**
     * The data argument receives the tapped row's title String.
     */
    public interface onRecyclerItemClickerListener {
        public void onRecyclerItemClick(View view, Object data, int position);
    }
}
