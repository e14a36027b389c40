/*
 * Shows one shared case, fetched by the "shareCaseId" intent extra through
 * UserInInfoManager.getCaseDetail. The reply is posted to the UI thread, where updateUI fills the
 * avatar and text views and refills picList. picAdapter reads picList to show each photo as a
 * full-width image in a vertical RecyclerView. Both the avatar and the photos load through Glide
 * with one shared RequestOptions.
 */
package com.welnelio.test.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.bean.ShareCaseDeailBean;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.util.DisplayUtil;
import com.welnelio.test.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例详情：extra "shareCaseId"，显示后台发布的分享病例及其照片
 */
public class ExampleDetailActivity extends BaseActivity {
    private View viewStatus;
    private ImageView ivTouxiang;
    private TextView tvName;
    private TextView tvGender;
    private TextView tvAge;
    private TextView tvDoctor;
    private TextView tvFeatures;
    private RecyclerView picListview;
    private List<String> picList = new ArrayList<>();
    /**
     * Shared by the avatar and every photo: the same default image shows while loading, when the
     * URL is null and when the load fails.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.defaultpic)
            .fallback(R.mipmap.defaultpic)
            .error(R.mipmap.defaultpic);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_detail);
        viewStatus = findViewById(R.id.view_status);
        ivTouxiang = findViewById(R.id.iv_touxiang);
        tvName = findViewById(R.id.tv_name);
        tvGender = findViewById(R.id.tv_gender);
        tvAge = findViewById(R.id.tv_age);
        tvDoctor = findViewById(R.id.tv_doctor);
        tvFeatures = findViewById(R.id.tv_features);
        picListview = findViewById(R.id.pic_listview);
        initTopView();
        picListview.setLayoutManager(new LinearLayoutManager(this));
        // picAdapter is declared further down, but field initializers run when the activity is
        // constructed, before onCreate, so it is already set here.
        picListview.setAdapter(picAdapter);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If the extra is missing, a null id is passed on to getCaseDetail.
        getDetail(getIntent().getStringExtra("shareCaseId"));
    }

    private void getDetail(String shareCaseId) {
        UserInInfoManager.getInstance().getCaseDetail(shareCaseId, new UserInInfoManager.ShareCaseDetailCallback() {
            @Override
            public void success(ShareCaseDeailBean shareCaseDeailBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With null data nothing is updated and no message is shown; the views
                        // keep their layout defaults.
                        if (shareCaseDeailBean.getData() != null) {
                            updateUI(shareCaseDeailBean.getData());
                        }
                    }
                });
            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ExampleDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void updateUI(ShareCaseDeailBean.DataDTO data) {
        // Glide.with(this) ties the load to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        Glide.with(this).load(data.getHead()).apply(options).into(ivTouxiang);
        tvName.setText(data.getCaseName());
        // 与列表一致："1"为男
        tvGender.setText("1".equals(data.getGender()) ? "性别：男" : "性别：女");
        // For example, an age of 30 shows as "年龄：30岁".
        tvAge.setText("年龄：" + data.getAge() + "岁");
        tvDoctor.setText("医生：" + data.getDoctorName());
        tvFeatures.setText("病例特征：" + data.getCaseFeaturesName());
        // Clearing before adding makes a second call replace the photos instead of appending to
        // them.
        picList.clear();
        if (data.getPicList() != null) {
            picList.addAll(data.getPicList());
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * An anonymous adapter with no ViewHolder subclass of its own, since each row is a single
     * ImageView.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> picAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is built in code with no layout file: full width, 220dp tall, with a 10dp
            // top margin converted to pixels by DisplayUtil.
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(parent.getContext(), 220));
            layoutParams.topMargin = DisplayUtil.dip2px(parent.getContext(), 10);
            imageView.setLayoutParams(layoutParams);
            // FIT_CENTER scales the whole photo to fit inside the 220dp box without cropping.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // itemView is the ImageView created above, so the cast holds; Glide replaces any
            // earlier load into a recycled view.
            Glide.with(ExampleDetailActivity.this).load(picList.get(position)).apply(options).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return picList.size();
        }
    };

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        // Matches the spacer's height to the status bar so the content starts below it.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }
}
