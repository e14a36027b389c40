/*
 * Lists plans from SelectPlanBean.DataDTO records as single-choice rows and marks the row at
 * selectPosition as selected. A tap on a row reports only its position through SelectFanganIntf.
 * The adapter never changes selectPosition itself. The highlight moves only when setSelectPosition
 * is called and the rows are rebound, for example through setData.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelio.test.R;
import com.welnelio.test.bean.SelectPlanBean;

import java.util.ArrayList;
import java.util.List;

public class FanganListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SelectPlanBean.DataDTO>fanganList=new ArrayList<>();
    /**
     * The value -1 matches no position, so no row is selected until setSelectPosition supplies an
     * index from 0 up.
     */
    private int selectPosition=-1;
    private SelectFanganIntf selectFanganIntf;

    public FanganListAdapter(RecyclerView mRv) {
        this.context = mRv.getContext();
    }

    /**
     * A null list is ignored. Otherwise the list is replaced and all rows are rebound, which also
     * applies the current selectPosition.
     */
    public void setData(List<SelectPlanBean.DataDTO> projectList) {
        if (projectList != null) {
            fanganList.clear();
            fanganList.addAll(projectList);
            notifyDataSetChanged();
        }
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public void setselectFanganIntf(SelectFanganIntf selectFanganIntf) {
        this.selectFanganIntf = selectFanganIntf;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_fangan, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) return;
        final ViewHolder vHolder = (ViewHolder) holder;
        vHolder.btn_fangan.setText(fanganList.get(position).getPlanName());
        // The selected state is set to true or false explicitly, so a recycled row drops the
        // previous row's selection.
        if (selectPosition == position) {
            vHolder.btn_fangan.setSelected(true);
        } else {
            vHolder.btn_fangan.setSelected(false);
        }
        // The click is taken on the row container rather than on the label. selectFanganIntf is
        // called without a null check, so it must be set before any row is tapped.
        vHolder.layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFanganIntf.selectPosion(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return fanganList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView btn_fangan;
        private ConstraintLayout layout_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_fangan = itemView.findViewById(R.id.btn_fangan);
            layout_view = itemView.findViewById(R.id.layout_view);
        }
    }

    /**
     * Receives the tapped row's position, which indexes into the list passed to setData.
     */
    public interface SelectFanganIntf {
        void selectPosion(int position);

    }
}
