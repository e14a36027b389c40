/*
 * Binds a list of CaseBean records to case card rows. Each row loads an avatar with Glide and
 * shows or hides labels and action buttons according to the record's status fields, the signed-in
 * user's role id and the drafts flag. setData copies the records and refreshes all rows, while
 * setDrafts only stores the flag for later binds. Row taps go to the
 * onRecyclerItemClickerListener. Each action button reports its row position through the
 * ButtonClickCallback set with setButtonInterface. Every button except edit calls that callback
 * without a null check, so it must be set before those buttons can be tapped.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.welnelio.test.bean.CaseBean;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CaseRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the records, replaced wholesale by setData. Positions given to the
     * callbacks index into this list.
     */
    private List<CaseBean> caseBeanList = new ArrayList<>();
    private onRecyclerItemClickerListener mListener;
    private static final int RIGHT = 0;
    private static final int LEFT = 1;
    /**
     * Drafts mode, false by default. It is read during bind, so a change shows only once rows are
     * rebound.
     */
    private boolean isDrafts;
    private ButtonClickCallback buttonClickCallback;

    public CaseRecylerAdapter(RecyclerView mRv) {
        this.context = mRv.getContext();
    }

    /**
     * A null list is ignored and keeps the current rows. An empty list clears them.
     */
    public void setData(List<CaseBean> caseBeanList) {
        if (caseBeanList != null) {
            this.caseBeanList.clear();
            this.caseBeanList.addAll(caseBeanList);
            notifyDataSetChanged();
        }
    }

    public void setItemListener(onRecyclerItemClickerListener listener) {
        this.mListener = listener;
    }


    /**
     * Even positions are RIGHT (0) and odd ones are LEFT (1), so position 4 gives RIGHT and
     * position 5 gives LEFT. Both types inflate the same layout and holder, so the split only
     * keeps separate recycling pools for alternating rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return RIGHT;
        } else {
            return LEFT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RIGHT) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.doctorpage_item_new_left, parent, false);
            RecyclerHolder viewHolder = new RecyclerHolder(itemView);
            return viewHolder;
        } else if (viewType == LEFT) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.doctorpage_item_new_left, parent, false);
            RecyclerHolder viewHolder = new RecyclerHolder(itemView);
            return viewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RecyclerHolder)) return;
        final RecyclerHolder vHolder = (RecyclerHolder) holder;
        // The same icon is shown while the avatar loads, when the avatar URL is null (the fallback
        // case) and when the load fails. The zoom_in animation plays as the image appears.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_login)
                .fallback(R.mipmap.icon_login)
                .error(R.mipmap.icon_login);
        Glide.with(context).load(caseBeanList.get(position).getHeadUrl()).
                apply(options).transition(GenericTransitionOptions.with(R.anim.zoom_in)).
                into(vHolder.iv_touxiang);
        vHolder.tv_name.setText(caseBeanList.get(position).getCaseName());
        vHolder.tv_gender.setText(caseBeanList.get(position).getCaseGender());
        // The age is shown with the 岁 suffix appended, so an age of 30 is displayed as 30岁.
        vHolder.tv_age.setText(caseBeanList.get(position).getCaseAge() + "岁");
        vHolder.tv_caseid.setText(caseBeanList.get(position).getCaseId());
        vHolder.tv_createtime.setText(caseBeanList.get(position).getCaseCreateTime());
        vHolder.tv_zhenliao_status.setText(caseBeanList.get(position).getTreatmentStatus());
        vHolder.tv_phonenum.setText(caseBeanList.get(position).getCasePhone());
        // When there is no latest status name, the whole current-status block is hidden. The log
        // button further down follows the same test.
        if (TextUtils.isEmpty(caseBeanList.get(position).getLatestStatusName())) {
            vHolder.layout_curstatus.setVisibility(View.GONE);
        } else {
            vHolder.tv_status.setText(caseBeanList.get(position).getLatestStatusName());
            vHolder.layout_curstatus.setVisibility(View.VISIBLE);
        }
        // With no user info loaded there is no role id; the rest of the row is bound all the same.
        String roleId = UserInInfoManager.getInstance().getUserInfo() == null ? null : UserInInfoManager.getInstance().getUserInfo().getData().getRoleId();
        // The clinic name is hidden when it is empty or when the role id equals 100001. A null
        // role id never matches, so a non-empty clinic name stays visible when no user info is
        // loaded.
        if (TextUtils.isEmpty(caseBeanList.get(position).getClinicName()) || "100001".equals(roleId)) {
            vHolder.tv_zhensuo.setVisibility(View.GONE);
        } else {
            vHolder.tv_zhensuo.setText(caseBeanList.get(position).getClinicName());
            vHolder.tv_zhensuo.setVisibility(View.VISIBLE);
        }
        // The doctor name is hidden only when it is null or when the role id equals 100000. Its
        // toString() value is what gets displayed.
        if (caseBeanList.get(position).getDoctorName() == null || "100000".equals(roleId)) {
            vHolder.tv_yisheng.setVisibility(View.GONE);
        } else {
            vHolder.tv_yisheng.setText(caseBeanList.get(position).getDoctorName().toString());
            vHolder.tv_yisheng.setVisibility(View.VISIBLE);
        }
        // The follow-up button appears only for latest status 9 or 10. A follow status of 0 gives
        // it the add label, and any other value, including null, gives it the edit label.
        if ("9".equals(caseBeanList.get(position).getLatestStatus()) || "10".equals(caseBeanList.get(position).getLatestStatus())) {
            vHolder.btn_addfuzhen.setVisibility(View.VISIBLE);
            if ("0".equals(caseBeanList.get(position).getFollowStatus())) {
                vHolder.btn_addfuzhen.setText("添加复诊");
            } else {
                vHolder.btn_addfuzhen.setText("编辑复诊");
            }

        } else {
            vHolder.btn_addfuzhen.setVisibility(View.GONE);
        }
        // The plan button appears only when the latest status is 3.
        if ("3".equals(caseBeanList.get(position).getLatestStatus())) {
            vHolder.btn_fangan.setVisibility(View.VISIBLE);
        } else {
            vHolder.btn_fangan.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(caseBeanList.get(position).getLatestStatusName())) {
            vHolder.btn_log.setVisibility(View.GONE);
        } else {
            vHolder.btn_log.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility explicitly, because holders are recycled and would
        // otherwise keep the last row's state. In drafts mode, delete and edit are always visible.
        // The collect icon and the expiry block become INVISIBLE, so they keep their space in the
        // layout.
        if (isDrafts) {
            vHolder.btn_delete.setVisibility(View.VISIBLE);
            vHolder.btn_edit.setVisibility(View.VISIBLE);
            vHolder.iv_collect.setVisibility(View.INVISIBLE);
            vHolder.layout_daoqi_time.setVisibility(View.INVISIBLE);

        } else {
            vHolder.btn_delete.setVisibility(View.GONE);
            vHolder.iv_collect.setVisibility(View.VISIBLE);
            vHolder.layout_daoqi_time.setVisibility(View.VISIBLE);
            // A null or empty expiration time is shown as 无.
            if (TextUtils.isEmpty(caseBeanList.get(position).getExpirationTime())) {
                vHolder.tv_daoqi_time.setText("无");
            } else {
                vHolder.tv_daoqi_time.setText(caseBeanList.get(position).getExpirationTime());
            }
            // Edit is shown only for latest status "0". Treatment status "0" labels it a first
            // visit, and any other value a follow-up.
            if ("0".equals(caseBeanList.get(position).getLatestStatus())) {
                if ("0".equals(caseBeanList.get(position).getTreatmentStatus())) {
                    vHolder.btn_edit.setText("编辑初诊");
                } else {
                    vHolder.btn_edit.setText("编辑复诊");
                }
                vHolder.btn_edit.setVisibility(View.VISIBLE);
            } else {
                vHolder.btn_edit.setVisibility(View.GONE);
            }
            // The collect selection comes from caseMark: only the value 1 selects the icon, and
            // anything else clears it.
            if ("1".equals(caseBeanList.get(position).getCaseMark())) {
                vHolder.iv_collect.setSelected(true);
            } else {
                vHolder.iv_collect.setSelected(false);
            }
        }
        // The restart button depends only on latest status 12, and this applies in drafts mode as
        // well.
        if ("12".equals(caseBeanList.get(position).getLatestStatus())) {
            vHolder.btn_restart.setVisibility(View.VISIBLE);
        } else {
            vHolder.btn_restart.setVisibility(View.GONE);
        }
        // Every listener is set again on each bind, so a recycled holder reports its new row. Each
        // listener captures the position at bind time and passes that value to the callback.
        vHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickCallback.deleteCallback(position);
            }
        });
        vHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickCallback != null) {
                    buttonClickCallback.editCallback(position);
                }


            }
        });

        vHolder.btn_fangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickCallback.checkFanganCallback(position);
            }
        });
        vHolder.btn_addfuzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickCallback.addFuzhenCallBbck(position);
            }
        });

        vHolder.btn_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickCallback.seelogCallback(position);
            }
        });
        vHolder.btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickCallback.restartCallback(position);
            }
        });
        // The icon's selected state flips immediately to give visible feedback. The bean's
        // caseMark is not changed here, so the next bind resets the icon from caseMark until fresh
        // data arrives through setData.
        vHolder.layout_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vHolder.iv_collect.setSelected(!vHolder.iv_collect.isSelected());
                buttonClickCallback.collectCallback(position);
            }
        });
        // The data argument receives the CaseBean at the captured position.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DTQ", "item click");
                if (mListener != null) {
                    mListener.onRecyclerItemClick(v, caseBeanList.get(position), position);
                }
            }
        });
        // The plan name is set for every row, in drafts mode and outside it.
        vHolder.tv_selecfangan.setText(caseBeanList.get(position).getCasePlanName());


    }

    @Override
    public int getItemCount() {
        return caseBeanList.size();
    }

    public void setDrafts(boolean isDrafts) {
        this.isDrafts = isDrafts;
    }

    /**
     * Holds the views of one case row, which are looked up once when the holder is created.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        public CircleImageView iv_touxiang;
        public TextView tv_caseid;
        public TextView tv_name;
        public TextView tv_age;
        public TextView tv_gender;
        public TextView tv_createtime;
        public TextView tv_status;
        public TextView tv_phonenum;
        public TextView tv_zhenliao_status;
        public TextView tv_zhensuo;
        public ConstraintLayout layout_curstatus;
        public TextView tv_yisheng;
        public ConstraintLayout layout;
        public TextView btn_delete;
        public TextView btn_edit;
        public TextView btn_addfuzhen;
        public TextView btn_beizhu;
        public TextView btn_restart;
        public TextView btn_log;
        public TextView btn_fangan;
        private ConstraintLayout layout_collect;
        private ImageView iv_collect;
        public TextView tv_selecfangan;
        private ConstraintLayout layout_daoqi_time;
        private TextView tv_daoqi_time;

        private RecyclerHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            iv_touxiang = view.findViewById(R.id.iv_touxiang);
            tv_caseid = view.findViewById(R.id.tv_caseid);
            tv_name = view.findViewById(R.id.tv_name);
            tv_gender = view.findViewById(R.id.tv_gender);
            tv_age = view.findViewById(R.id.tv_age);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            tv_status = view.findViewById(R.id.tv_status);
            tv_phonenum = view.findViewById(R.id.tv_phonenum);
            tv_zhenliao_status = view.findViewById(R.id.tv_zhenliao_status);
            tv_zhensuo = view.findViewById(R.id.tv_zhensuo);
            layout_curstatus = view.findViewById(R.id.layout_curstatus);
            tv_yisheng = view.findViewById(R.id.tv_yisheng);
            btn_delete = view.findViewById(R.id.btn_delete);
            btn_edit = view.findViewById(R.id.btn_edit);
            btn_addfuzhen = view.findViewById(R.id.btn_addfuzhen);
            btn_beizhu = view.findViewById(R.id.btn_beizhu);
            btn_restart = view.findViewById(R.id.btn_restart);
            btn_log = view.findViewById(R.id.btn_log);
            btn_fangan = view.findViewById(R.id.btn_fangan);
            layout_collect = view.findViewById(R.id.layout_collect);
            iv_collect = view.findViewById(R.id.iv_collect);
            tv_selecfangan = view.findViewById(R.id.tv_selecfangan);
            layout_daoqi_time = view.findViewById(R.id.layout_daoqi_time);
            tv_daoqi_time = view.findViewById(R.id.tv_daoqi_time);
        }
    }

    public interface onRecyclerItemClickerListener {
        public void onRecyclerItemClick(View view, Object data, int position);
    }

    /**
     * Each method receives the adapter position of the row whose button was tapped.
     * collectCallback fires after the icon has already been toggled.
     */
    public interface ButtonClickCallback {
        void deleteCallback(int position);

        void editCallback(int position);

        void checkFanganCallback(int position);

        void addFuzhenCallBbck(int position);

        void seelogCallback(int position);

        void restartCallback(int position);

        void collectCallback(int position);
    }

    public void setButtonInterface(ButtonClickCallback buttonClickCallback) {
        this.buttonClickCallback = buttonClickCallback;
    }

}
