/*
 * Shows a list of shared cases. onCreateView binds the views, sizes the status-bar spacer and then
 * calls initRecycleView with empty filters, which asks UserInInfoManager for page 1 with 20
 * records. The callback moves to the UI thread and hides the loading indicator. A response with
 * code 1 goes to updateList, which refills recordsDTOList and the adapter; any other code, or a
 * failed request, shows a toast. recordsDTOList mirrors the adapter's rows, so the position of a
 * tapped row gives its caseSharingId, which is sent to ExampleDetailActivity as the shareCaseId
 * extra.
 */
package com.welnelio.test.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnelio.test.R;
import com.welnelio.test.activity.ExampleDetailActivity;
import com.welnelio.test.adapter.ShareRecylerAdapter;
import com.welnelio.test.bean.ShareBean;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.util.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorFragment extends Fragment {

    /**
     * Created once per view in onCreateView, but attached to listview only in updateList, after
     * data arrives.
     */
    private ShareRecylerAdapter shareRecylerAdapter;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    /**
     * Kept in the same order as the adapter data so that click positions index into it; each
     * successful load replaces it.
     */
    private List<ShareBean.DataDTO.RecordsDTO> recordsDTOList = new ArrayList<>();

    public DoctorFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_doctor_meizu, container, false);
        // Must run before setStatusBar and the adapter setup, because both read the bound fields.
        ButterKnife.bind(this, view);
        setStatusBar();
        shareRecylerAdapter = new ShareRecylerAdapter(listview);
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both filters start empty; editName is not read anywhere in this class.
        initRecycleView("","");
        shareRecylerAdapter.setItemListener(new ShareRecylerAdapter.onRecyclerItemClickerListener() {
            @Override
            public void onRecyclerItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), ExampleDetailActivity.class);
                // The position indexes recordsDTOList directly, so tapping the third row reads
                // element 2.
                intent.putExtra("shareCaseId", recordsDTOList.get(position).getCaseSharingId());
                startActivity(intent);

            }
        });
        return view;
    }

    /**
     * feature is sent as caseFeatures and search as caseName; the request always asks for page "1"
     * with pageSize "20".
     */
    private void initRecycleView(String feature,String search){
        loading.show();
        Map<String, String> map = new HashMap<>();
        map.put("caseFeatures", feature);
        map.put("caseName", search);
        map.put("page", "1");
        map.put("pageSize", "20");
        UserInInfoManager.getInstance().getShareList(map, new UserInInfoManager.ShareCallback() {
            @Override
            public void success(ShareBean shareBean) {
                // The reply can arrive after the fragment has detached; getActivity() is then
                // null, so the method returns without touching any view.
                if (getActivity() == null) {
                    return;
                }
                // Views may only be changed on the main thread, so the result is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.hide();
                        // Only code 1 counts as success; any other code shows the server's msg
                        // text.
                        if (shareBean.getCode() == 1) {
                            updateList(shareBean);
                        } else {
                            Toast.makeText(getActivity(), shareBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void fail() {
                // Same detach guard as in success.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.hide();
                        // Fixed load-failure text, shown no matter why the request failed.
                        Toast.makeText(getActivity(), "加载失败,请检查网络后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void updateList(ShareBean shareBean){
        // Clear first, then addAll, so the list holds exactly the new page instead of growing.
        recordsDTOList.clear();
        recordsDTOList.addAll(shareBean.getData().getRecords());
        shareRecylerAdapter.setData(shareBean.getData().getRecords());
        // Setting the adapter again on every load rebinds the list to the fresh data.
        listview.setAdapter(shareRecylerAdapter);
    }

    private void setStatusBar() {
        // The cast assumes viewStatus sits inside a ConstraintLayout; any other parent would throw
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewStatus.getLayoutParams();
        // The spacer's height equals the system status bar, so the content starts below it.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(getActivity(), R.color.white);
    }

}
