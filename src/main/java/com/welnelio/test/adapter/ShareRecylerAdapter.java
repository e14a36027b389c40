/*
 * Lists shared case records in a RecyclerView, one row per record, with no footer. setData copies
 * a non-null list into the adapter's own list and refreshes all rows. Binding loads the avatar
 * with Glide, then fills in name, gender, age, doctor name and case features. A tap on a row
 * passes its record and position to an optional listener.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.R;
import com.welnelio.test.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list; setData copies entries into it rather than keeping the caller's
     * list object.
     */
    private List<ShareBean.DataDTO.RecordsDTO> shareList = new ArrayList<>();
    private onRecyclerItemClickerListener mListener;

    private Context context;

    public void setData(List<ShareBean.DataDTO.RecordsDTO> shareList) {
        // A null argument is ignored and leaves the rows unchanged; an empty list clears all rows.
        if (shareList != null) {
            this.shareList.clear();
            this.shareList.addAll(shareList);
            notifyDataSetChanged();
        }
    }

    public ShareRecylerAdapter(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    public void setItemListener(onRecyclerItemClickerListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses share_item, and getItemViewType is not overridden, so every holder is a
        // RecyclerHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolder) {
            RecyclerHolder viewHolder = (RecyclerHolder) holder;
            // The same default picture is used while loading, for a null URL (fallback) and on
            // load error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.defaultpic)
                    .fallback(R.mipmap.defaultpic)
                    .error(R.mipmap.defaultpic);
            Glide.with(context)
                    .load(shareList.get(position).getHead())
                    .apply(options)
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))// 设置动画
                    .into(viewHolder.iv_touxiang);

            viewHolder.tv_name.setText(shareList.get(position).getCaseName());
            // Only "1" shows 男; any other value, including null, shows 女.
            if ("1".equals(shareList.get(position).getGender())) {
                viewHolder.tv_gender.setText("性别：男");
            } else {
                viewHolder.tv_gender.setText("性别：女");
            }
            viewHolder.tv_age.setText("年龄：" + shareList.get(position).getAge() + "岁");
            // The view with id tv_createtime shows the doctor name in this layout.
            viewHolder.tv_createtime.setText(shareList.get(position).getDoctorName());
            viewHolder.tv_zhenliao_status.setText(shareList.get(position).getCaseFeaturesName());

            // The listener captures the position at bind time. Each tap is logged under the tag
            // DTQ before the optional listener gets the record and position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("DTQ","item click");
                    if (mListener != null) {
                        mListener.onRecyclerItemClick(v, shareList.get(position), position);
                    }
                }
            });
        }
    }

    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(View view, Object object, int position);
    }


    @Override
    public int getItemCount() {
        // One row per record with no extra rows, so an empty list shows nothing.
        return shareList.size();
    }


    /**
     * Looks up the row's child views once per inflated share_item, so each bind reuses them.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        private ImageView iv_touxiang;
        private TextView tv_name;
        private TextView tv_gender;
        private TextView tv_age;
        private TextView tv_createtime;
        private TextView tv_zhenliao_status;

        private ConstraintLayout layout_collect;

        private RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_gender = itemView.findViewById(R.id.tv_gender);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            tv_zhenliao_status = itemView.findViewById(R.id.tv_zhenliao_status);
            layout_collect = itemView.findViewById(R.id.layout_collect);
        }
    }

}
