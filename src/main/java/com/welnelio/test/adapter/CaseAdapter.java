/*
 * Fills a ListView with case rows from the caller's CaseBean list. Row views are reused through a
 * holder stored in each view's tag, with fields bound by ButterKnife. getView sets the text and
 * loads the head image with Glide. It also shows or hides each action button based on the record's
 * status, its remarks and the drafts flag. Every wired button reports the row's position to one
 * ButtonClickCallback. The list is kept by reference, so callers change it and then call
 * notifyDataSetChanged to redraw.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.R;
import com.welnelio.test.bean.CaseBean;

import java.util.List;

public class CaseAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy, so counts and items come straight from it.
     */
    private List<CaseBean> caseBeanList;
    private Context context;
    private ButtonClickCallback buttonClickCallback;
    /**
     * When true, rows show the delete and edit buttons. It is false until setDrafts is called and
     * takes effect on the next getView.
     */
    private boolean isDrafts;

    public CaseAdapter(List<CaseBean> caseBeanList, Context context) {
        this.caseBeanList = caseBeanList;
        this.context = context;
    }

    public void setDrafts(boolean isDrafts) {
        this.isDrafts = isDrafts;
    }

    @Override
    public int getCount() {
        return caseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return caseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when items are inserted or removed above
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a new row: inflate it, bind a holder and keep the holder as the
        // tag. A recycled row gets its holder back from the tag. Because rows are reused, every
        // view state below is set in both of its branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.doctorpage_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first row gets the other background. Every other row is reset, so a recycled
        // first row does not keep it.
        if (position == 0) {
            viewHolder.layout.setBackgroundResource(R.drawable.white_corner_botom);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.white_corner);
        }

        // Built on each call. The same default picture covers loading, a null URL and a failed
        // load.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defaultpic)//图片加载出来前的默认图片
                .fallback(R.mipmap.defaultpic)//url为空的时候,显示的图片
                .error(R.mipmap.defaultpic);

        // Glide ties the request to the target ImageView, so a recycled row's earlier load is
        // replaced by this one.
        Glide.with(context).load(caseBeanList.get(position).getHeadUrl()).apply(options)
                .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                .into(viewHolder.ivTouxiang);
        viewHolder.tvName.setText(caseBeanList.get(position).getCaseName());
        viewHolder.tvGender.setText(caseBeanList.get(position).getCaseGender());
        // The suffix is appended to whatever getCaseAge returns: an age of 30 becomes "30"
        // followed by the suffix.
        viewHolder.tvAge.setText(caseBeanList.get(position).getCaseAge() + "岁");
        viewHolder.tvCaseid.setText(caseBeanList.get(position).getCaseId());
        viewHolder.tvCreatetime.setText(caseBeanList.get(position).getCaseCreateTime());
        viewHolder.tv_zhenliao_status.setText(caseBeanList.get(position).getTreatmentStatus());
        viewHolder.tv_phonenum.setText(caseBeanList.get(position).getCasePhone());
        // An empty or null status name hides the whole status block. btn_log below uses the same
        // test.
        if (TextUtils.isEmpty(caseBeanList.get(position).getLatestStatusName())) {
            viewHolder.layout_curstatus.setVisibility(View.GONE);
        } else {
            viewHolder.tvStatus.setText(caseBeanList.get(position).getLatestStatusName());
            viewHolder.layout_curstatus.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(caseBeanList.get(position).getClinicName())) {
            viewHolder.tv_zhensuo.setVisibility(View.GONE);
        } else {
            viewHolder.tv_zhensuo.setVisibility(View.VISIBLE);
            viewHolder.tv_zhensuo.setText(caseBeanList.get(position).getClinicName());
        }
        // Only null hides the doctor line. An empty value still shows the view with empty text.
        if (caseBeanList.get(position).getDoctorName() == null) {
            viewHolder.tv_yisheng.setVisibility(View.GONE);
        } else {
            viewHolder.tv_yisheng.setVisibility(View.VISIBLE);
            viewHolder.tv_yisheng.setText(caseBeanList.get(position).getDoctorName().toString());
        }

        // The literal comes first in equals, so a null status hides the button instead of
        // throwing. The same holds for the status checks below.
        if("9".equals(caseBeanList.get(position).getLatestStatus())||"10".equals(caseBeanList.get(position).getLatestStatus())){
            viewHolder.btn_addfuzhen.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btn_addfuzhen.setVisibility(View.GONE);
        }

        if("3".equals(caseBeanList.get(position).getLatestStatus())){
            viewHolder.btn_fangan.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btn_fangan.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(caseBeanList.get(position).getLatestStatusName())) {
            viewHolder.btn_log.setVisibility(View.GONE);
        } else {
            viewHolder.btn_log.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(caseBeanList.get(position).getRemarks())) {
            viewHolder.btn_beizhu.setVisibility(View.GONE);
        } else {
            viewHolder.btn_beizhu.setVisibility(View.VISIBLE);
        }

        // Delete and edit appear only in drafts mode.
        if (isDrafts) {
            viewHolder.btn_delete.setVisibility(View.VISIBLE);
            viewHolder.btn_edit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_delete.setVisibility(View.GONE);
            viewHolder.btn_edit.setVisibility(View.GONE);
        }

        if ("12".equals(caseBeanList.get(position).getLatestStatus())) {
            viewHolder.btn_restart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_restart.setVisibility(View.GONE);
        }

        // Listeners are set again on each getView, so a recycled row reports its new position.
        // setButtonInterface must have been called before any of these buttons is clicked.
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


        return convertView;
    }

    public void setButtonInterface(ButtonClickCallback buttonClickCallback) {
        this.buttonClickCallback = buttonClickCallback;
    }


    /**
     * ButterKnife.bind fills every annotated field in the constructor and fails if any id is
     * missing. The fields stay package-private because the binding class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.iv_touxiang)
        ImageView ivTouxiang;
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.tv_caseid)
        TextView tvCaseid;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_gender)
        TextView tvGender;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_phonenum)
        TextView tv_phonenum;
        @BindView(R.id.tv_zhenliao_status)
        TextView tv_zhenliao_status;
        @BindView(R.id.tv_zhensuo)
        TextView tv_zhensuo;
        @BindView(R.id.layout_curstatus)
        ConstraintLayout layout_curstatus;
        @BindView(R.id.layout)
        ConstraintLayout layout;
        @BindView(R.id.tv_yisheng)
        TextView tv_yisheng;
        @BindView(R.id.btn_delete)
        TextView btn_delete;
        @BindView(R.id.btn_edit)
        TextView btn_edit;
        @BindView(R.id.btn_addfuzhen)
        TextView btn_addfuzhen;
        @BindView(R.id.btn_beizhu)
        TextView btn_beizhu;
        @BindView(R.id.btn_restart)
        TextView btn_restart;
        @BindView(R.id.btn_log)
        TextView btn_log;
        @BindView(R.id.btn_fangan)
        TextView btn_fangan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }


    /**
     * Each method receives the list position of the row whose button was clicked, which is also an
     * index into the adapter's list.
     */
    public interface ButtonClickCallback {

        void deleteCallback(int position);

        void editCallback(int position);

        void addFuzhenCallBbck(int position);

        void checkFanganCallback(int position);

        void restartCallback(int position);

        void seelogCallback(int position);
    }
}
