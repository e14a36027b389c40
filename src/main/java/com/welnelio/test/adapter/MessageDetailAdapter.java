/*
 * Shows message records in a RecyclerView, one message_detail_item per record. The adapter keeps a
 * private list. setData empties it, copies in the given records and requests a full refresh, so
 * later changes to the caller's list show only after setData is called again. Each bound row shows
 * the case name, the front state, the after state and the creation time.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelio.test.R;
import com.welnelio.test.bean.AllMessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list starts empty, so getItemCount is 0 and nothing is drawn until setData is called.
     */
    private List<AllMessageBean.DataDTO.RecordsDTO> recordsDTOList = new ArrayList<>();
    private Context context;
    public MessageDetailAdapter(RecyclerView recyclerView) {
        // The RecyclerView's context is used for all inflation, so the adapter is tied to that
        // view's context.
        context = recyclerView.getContext();
    }

    public void setData(List<AllMessageBean.DataDTO.RecordsDTO> recordsDTOS) {
        recordsDTOList.clear();
        // ArrayList.addAll throws NullPointerException for a null argument, so callers pass an
        // empty list to clear the rows.
        recordsDTOList.addAll(recordsDTOS);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Passing the parent with attachToRoot false gives the row layout params from the
       // RecyclerView while leaving attachment to the RecyclerView itself.
       View itemView = LayoutInflater.from(context).inflate(R.layout.message_detail_item,parent,false);
       ViewHolder viewHolder = new ViewHolder(itemView);
       return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only this ViewHolder type, so the check passes for every row
        // this adapter creates.
        if (holder instanceof ViewHolder){
            ((ViewHolder) holder).tv_huanzhe_name.setText(recordsDTOList.get(position).getCaseName());
            ((ViewHolder) holder).tv_caozuo.setText(recordsDTOList.get(position).getFrontState());
            ((ViewHolder) holder).tv_status.setText(recordsDTOList.get(position).getAfterState());
            ((ViewHolder) holder).tv_time.setText(recordsDTOList.get(position).getCreateTime());

        }
    }

    @Override
    public int getItemCount() {
        return recordsDTOList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_message  ;
        private TextView tv_title  ;
        private TextView tv_huanzhe_name ;
        private TextView tv_caozuo ;
        private TextView tv_status ;
        private TextView tv_time ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_message = itemView.findViewById(R.id.iv_message);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_huanzhe_name = itemView.findViewById(R.id.tv_huanzhe_name);
            tv_caozuo = itemView.findViewById(R.id.tv_caozuo);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }


}
