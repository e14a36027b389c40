/*
 * Shows patient case records in a RecyclerView, with one extra footer row after them that shows
 * the paging load state. setData replaces the records and setLoadState changes the footer state;
 * each calls notifyDataSetChanged, so every visible row binds again. getItemCount adds one for the
 * footer and getItemViewType marks the last position as the footer, so item positions 0 to size-1
 * are the list indexes. Binding fills each row from its record and shows or hides action buttons
 * by status strings. Button taps go to a ButtonClickCallback with the row position, and whole-row
 * taps go to an optional item listener.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.R;
import com.welnelio.test.bean.PatientBean;

import java.util.ArrayList;
import java.util.List;

public class PatientRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list. setData copies entries into it rather than keeping the caller's
     * list object.
     */
    private List<PatientBean.DataDTO.RecordsDTO> caseBeanList = new ArrayList<>();
    private onRecyclerItemClickerListener mListener;
    private Context context;
    private ButtonClickCallback buttonClickCallback;
    private final int TYPE_ITEM = 1; //普通Item View
    private final int TYPE_FOOTER = 2; //底部FootView
    /**
     * Starts equal to LOADING_COMPLETE, so the footer is first bound with its spinner and text
     * INVISIBLE.
     */
    private int loadState = 2;// 上拉加载状态
    /**
     * setLoadState takes one of these three values. The footer switch has no default, so any other
     * value leaves the footer views as they were last bound.
     */
    public final int LOADING = 1; // 正在加载
    public final int LOADING_COMPLETE = 2; // 加载完成
    public final int LOADING_END = 3; // 加载到底

    /**
     * A null argument is ignored and leaves the rows unchanged. An empty list clears all records,
     * leaving only the footer row.
     */
    public void setData(List<PatientBean.DataDTO.RecordsDTO> caseBeanList) {
        if (caseBeanList != null) {
            this.caseBeanList.clear();
            this.caseBeanList.addAll(caseBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * This context inflates item rows and scopes the Glide avatar loads.
     */
    public PatientRecycleAdapter(RecyclerView recyclerView) {
        context = recyclerView.getContext();
    }

    public void setItemListener(onRecyclerItemClickerListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.doctorpage_item, parent, false);
            RecyclerHolder holder = new RecyclerHolder(view);
            return holder;
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.second_adapter_search_result_footer, parent, false);
            FootViewHolder holder = new FootViewHolder(view);
            return holder;
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. For example, 3 records give a count of 4:
        // positions 0 to 2 are items and 3 is the footer. With no records the count is 1, so
        // position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolder) {
            RecyclerHolder viewHolder = (RecyclerHolder) holder;
            // The same default avatar is used while loading, for a null URL (fallback) and on load
            // error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_touxiang)
                    .fallback(R.mipmap.default_touxiang)
                    .error(R.mipmap.default_touxiang);
            Glide.with(context)
                    .load(caseBeanList.get(position).getHeadUrl())
                    .apply(options)
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))// 设置动画
                    .into(viewHolder.iv_touxiang);

            viewHolder.tv_name.setText(caseBeanList.get(position).getCaseName());
            // The else branches here and below reset each view, so a recycled row never keeps text
            // or visibility from the record it showed before.
            if (caseBeanList.get(position).getCaseGender() != null){
                viewHolder.tv_gender.setText(caseBeanList.get(position).getCaseGender().toString());
            } else {
                viewHolder.tv_gender.setText("");
            }
            viewHolder.tv_age.setText(caseBeanList.get(position).getCaseAge() + "岁");
            viewHolder.tv_caseid.setText(caseBeanList.get(position).getCaseId());
            // Keeps only the text before the first space; for example "day time" becomes "day".
            // getCaseCreateTime must be non-null here, because contains is called on it directly.
            String createTime = caseBeanList.get(position).getCaseCreateTime();
            if (createTime.contains(" ")) {
                createTime = caseBeanList.get(position).getCaseCreateTime().substring(0, caseBeanList.get(position).getCaseCreateTime().indexOf(" "));
            } else {
                createTime = caseBeanList.get(position).getCaseCreateTime();
            }
            viewHolder.tv_createtime.setText(createTime);
            // getTreatmentStatus must be non-null, since equals is called on it. "0" shows 初诊, and
            // any other value n shows 复诊 followed by n; for example "2" gives 复诊2.
            if (caseBeanList.get(position).getTreatmentStatus().equals("0")) {
                viewHolder.tv_zhenliao_status.setText("初诊");
            } else {
                viewHolder.tv_zhenliao_status.setText("复诊" + caseBeanList.get(position).getTreatmentStatus());
            }
            viewHolder.tv_phonenum.setText(caseBeanList.get(position).getCasePhone());
            // A null or empty expiration time shows 无.
            if (TextUtils.isEmpty(caseBeanList.get(position).getExpirationTime())){
                viewHolder.tv_daoqi_time.setText("无");
            } else {
                viewHolder.tv_daoqi_time.setText(caseBeanList.get(position).getExpirationTime());
            }
            viewHolder.tv_status.setText(caseBeanList.get(position).getLatestStatusName());
            // The collect icon is selected only when caseMark is exactly "1"; null or any other
            // value clears it.
            if ("1".equals(caseBeanList.get(position).getCaseMark())) {
                viewHolder.iv_collect.setSelected(true);
            } else {
                viewHolder.iv_collect.setSelected(false);
            }

            // The clinic name view is collapsed with GONE when the name is null or empty, so it
            // takes no space in the row.
            if (TextUtils.isEmpty(caseBeanList.get(position).getClinicName())){
                viewHolder.tv_zhensuo.setVisibility(View.GONE);
            } else {
                viewHolder.tv_zhensuo.setVisibility(View.VISIBLE);
                viewHolder.tv_zhensuo.setText(caseBeanList.get(position).getClinicName());
            }

            if ("1".equals(caseBeanList.get(position).getCaseMark())) {
                viewHolder.iv_collect.setSelected(true);
            } else {
                viewHolder.iv_collect.setSelected(false);
            }

            // Each action button depends on the latest status string: "9" or "10" shows
            // add-follow-up, "3" shows the plan button and "12" shows restart. Status "0" controls
            // edit below. Null matches none of these, so all of these buttons are hidden.
            if ("9".equals(caseBeanList.get(position).getLatestStatus())||"10".equals(caseBeanList.get(position).getLatestStatus())) {
                viewHolder.btn_addfuzhen.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn_addfuzhen.setVisibility(View.GONE);
            }
            if ("3".equals(caseBeanList.get(position).getLatestStatus())) {
                viewHolder.btn_fangan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn_fangan.setVisibility(View.GONE);
            }
            // The log button is shown only when the status name is non-empty.
            if (TextUtils.isEmpty(caseBeanList.get(position).getLatestStatusName())) {
                viewHolder.btn_log.setVisibility(View.GONE);
            } else {
                viewHolder.btn_log.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(caseBeanList.get(position).getRemarks())) {
                viewHolder.layout_beizhu.setVisibility(View.GONE);
            } else {
                viewHolder.layout_beizhu.setVisibility(View.VISIBLE);
                viewHolder.tv_beizhu.setText(caseBeanList.get(position).getRemarks());
            }
            // Edit appears only for latest status "0". Its label is chosen by treatment status: "0"
            // a first visit, any other a follow-up.
            if ("0".equals(caseBeanList.get(position).getLatestStatus())) {
                if ("0".equals(caseBeanList.get(position).getTreatmentStatus())) {
                    viewHolder.btn_edit.setText("编辑初诊");
                } else {
                    viewHolder.btn_edit.setText("编辑复诊");
                }
                viewHolder.btn_edit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn_edit.setVisibility(View.GONE);
            }
            if ("12".equals(caseBeanList.get(position).getLatestStatus())) {
                viewHolder.btn_restart.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn_restart.setVisibility(View.GONE);
            }
            // Each listener captures the position at bind time, and notifyDataSetChanged rebinds
            // the row with a fresh one. setButtonInterface must have been called before any button
            // is tapped, because these listeners call buttonClickCallback without a null check.
            viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickCallback.deleteCallback(position);
                }
            });
            viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickCallback.editCallback(position);
                }
            });
            viewHolder.btn_fangan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickCallback.checkFanganCallback(position);
                }
            });
            viewHolder.btn_addfuzhen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickCallback.addFuzhenCallBbck(position);
                }
            });
            viewHolder.btn_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickCallback.seelogCallback(position);
                }
            });
            viewHolder.btn_restart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickCallback.restartCallback(position);
                }
            });
            viewHolder.layout_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is toggled on screen before the callback runs. The record's
                    // caseMark is not changed here, so the next bind sets the icon from caseMark
                    // again unless the caller updates the data.
                    viewHolder.iv_collect.setSelected(!viewHolder.iv_collect.isSelected());
                    buttonClickCallback.collectCallback(position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a row tap does nothing. With one, it receives the tapped
                    // view, the record object and its position.
                    if (mListener != null) {
                        mListener.onRecyclerItemClick(v, caseBeanList.get(position), position);
                    }
                }
            });
            viewHolder.tv_selecfangan.setText(caseBeanList.get(position).getCasePlanName());
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // LOADING shows the spinner with 加载中. LOADING_COMPLETE hides both views with
            // INVISIBLE, which keeps the footer's space. LOADING_END uses GONE, which collapses
            // both views.
            switch (loadState) {
                case LOADING: // 正在加载
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setText("加载中");
                    break;
                case LOADING_COMPLETE: // 加载完成
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    break;
                case LOADING_END: // 加载到底
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setText("已经到底了");
                    break;
             }
            }
    }

    public interface onRecyclerItemClickerListener {
        /**
         * object is the RecordsDTO at position in the adapter's list.
         */
        void onRecyclerItemClick(View view, Object object, int position);
    }

    /**
     * Each method receives the tapped row's position, which is its index in the list last passed
     * to setData.
     */
    public interface ButtonClickCallback {
        void collectCallback(int position);
        void editCallback(int position);
        void addFuzhenCallBbck(int position);
        void checkFanganCallback(int position);
        void seelogCallback(int position);
        void restartCallback(int position);
        void deleteCallback(int position);
    }

    public void setButtonInterface(ButtonClickCallback callback) {
        buttonClickCallback = callback;
    }

    @Override
    public int getItemCount() {
        //新加了一个FootView 所以列表数量加一
        return caseBeanList.size() + 1;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every visible row, not only the footer.
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated doctorpage_item row, so later binds reuse the
     * references instead of calling findViewById again.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        private TextView tv_beizhu;
        private ConstraintLayout layout_beizhu;
        private TextView tv_selecfangan;
        private TextView tv_daoqi_time;
        public ConstraintLayout layout;
        public ImageView iv_touxiang;
        public CardView cardview;
        public TextView tv_caseid;
        public TextView tv_name;
        public TextView tv_gender;
        public TextView tv_age;
        public TextView tv_createtime;
        public TextView tv_status;
        public TextView tv_phonenum;
        public TextView tv_zhenliao_status;
        public TextView tv_zhensuo;
        public TextView tv_yisheng;
        public TextView btn_delete;
        public TextView btn_edit;
        public TextView btn_addfuzhen;
        public TextView btn_beizhu;
        public TextView btn_restart;
        public TextView btn_log;
        public TextView btn_fangan;
        public ConstraintLayout layout_collect;
        public ImageView iv_collect;

        private RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            cardview = itemView.findViewById(R.id.cardview);
            tv_caseid = itemView.findViewById(R.id.tv_caseid);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_gender = itemView.findViewById(R.id.tv_gender);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_phonenum = itemView.findViewById(R.id.tv_phonenum);
            tv_zhenliao_status = itemView.findViewById(R.id.tv_zhenliao_status);
            tv_zhensuo = itemView.findViewById(R.id.tv_zhensuo);
            tv_yisheng = itemView.findViewById(R.id.tv_yisheng);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_edit = itemView.findViewById(R.id.btn_edit);
            btn_addfuzhen = itemView.findViewById(R.id.btn_addfuzhen);
            btn_beizhu = itemView.findViewById(R.id.btn_beizhu);
            btn_restart = itemView.findViewById(R.id.btn_restart);
            btn_log = itemView.findViewById(R.id.btn_log);
            btn_fangan = itemView.findViewById(R.id.btn_fangan);
            layout_collect = itemView.findViewById(R.id.layout_collect);
            iv_collect = itemView.findViewById(R.id.iv_collect);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            layout_beizhu = itemView.findViewById(R.id.layout_beizhu);
            tv_selecfangan = itemView.findViewById(R.id.tv_selecfangan);
            tv_daoqi_time = itemView.findViewById(R.id.tv_daoqi_time);
        }
    }

    //底部加载布局
    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        RelativeLayout llEnd;

        /**
         * Only the spinner and text are looked up. These are the two views the footer switch in
         * onBindViewHolder changes.
         */
        FootViewHolder(View view) {
            super(view);
            pbLoading = view.findViewById(R.id.progress);
            tvLoading = view.findViewById(R.id.tv_loading);
        }
    }
}
