/*
 * Shows the user's saved addresses and lets them pick one to hand back to the caller, edit one,
 * delete one after confirming, or add a new one. Each onResume calls getAddressList, which posts
 * for page 1 with 50 rows. On success it stores the parsed AddressListBean in addressListBean and
 * gives its records to the adapter. The edit, pick and delete callbacks all read that held bean by
 * adapter position, so a position always means a row of the last successful load. A delete that
 * returns code 1 reloads the list, and an expired-login reply from either request opens
 * LoginActivity2 in a cleared task.
 */
package com.welnelio.test.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.AddressListAdapter;
import com.welnelio.test.bean.AddressListBean;
import com.welnelio.test.bean.MyAddressBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAddressActivity extends BaseActivity {
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.address_listview)
    RecyclerView addressListview;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_loading)
    ConstraintLayout layoutLoading;
    @BindView(R.id.btn_add)
    Button btnAdd;

   private ArrayList<String> infoList =new ArrayList<>();
   private AddressListAdapter addressListAdapter;
   /**
    * Holds the last list response whose code was 1. It is assigned only inside the runOnUiThread
    * block of getAddressList, and every row callback indexes getData().getRecords() with an
    * adapter position, so it must match what the adapter shows.
    */
   private AddressListBean addressListBean;
   /**
    * Kept in a field because the button listeners are created before create() returns, yet must
    * dismiss the same dialog that show() opens.
    */
   private CommonCustomDialog customDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_address);

        // Binding must run before initTopView and initAdapter, because both use bound views
        // (viewStatus, addressListview) that are null until then.
        ButterKnife.bind(this);
        initTopView();
        // The list is not fetched here. onResume does that, and it runs after onCreate on first
        // start and again on return from EditAddressActivity, so saved edits appear without extra
        // code.
        initAdapter();
    }

    private void initAdapter() {
        addressListAdapter =new AddressListAdapter(addressListview);
        addressListview.setLayoutManager(new LinearLayoutManager(this));
        addressListview.setAdapter(addressListAdapter);
        // Edit packs the row into a MyAddressBean under "addressBean" for EditAddressActivity.
        // Region joins the province, city and area names with "-", so names "A", "B" and "C" give
        // "A-B-C".
        addressListAdapter.setEditCallback(new AddressListAdapter.EditCallback() {
            @Override
            public void edit(int position) {
                String   name=  addressListBean.getData().getRecords().get(position).getName();
                String   phone=addressListBean.getData().getRecords().get(position).getPhone();
                String   region=addressListBean.getData().getRecords().get(position).getProvinceName() +
                        "-" +addressListBean.getData().getRecords().get(position).getCityName() +
                        "-"  +addressListBean.getData().getRecords().get(position).getAreaName();
                String   addressInfo=addressListBean.getData().getRecords().get(position).getAddressInfo();
                String   defaultStatus=addressListBean.getData().getRecords().get(position).getDefaultStatus();
                String   province=addressListBean.getData().getRecords().get(position).getProvince();
                String   city=addressListBean.getData().getRecords().get(position).getCity();
                String   area=addressListBean.getData().getRecords().get(position).getArea();
                String   label=addressListBean.getData().getRecords().get(position).getLabel();
                String   addressId=addressListBean.getData().getRecords().get(position).getAddressId();
                MyAddressBean myAddressBean=new MyAddressBean(name,phone,region,addressInfo,
                        defaultStatus,province,city,area,label,addressId);
                Intent intent =new Intent(DefaultAddressActivity.this,EditAddressActivity.class);
                intent.putExtra("addressBean",myAddressBean);
                startActivity(intent);

            }
        });
        // Picking a row returns it to the starting activity with RESULT_OK under "myAddressBean"
        // and closes this screen.
        addressListAdapter.setOnitemClickListener(new AddressListAdapter.ItemClickCallcak() {
            @Override
            public void itemClick(int postion) {
                String   name=  addressListBean.getData().getRecords().get(postion).getName();
                String   phone=addressListBean.getData().getRecords().get(postion).getPhone();
                String   region=addressListBean.getData().getRecords().get(postion).getProvinceName() +
                        "-" +addressListBean.getData().getRecords().get(postion).getCityName() +
                        "-"  +addressListBean.getData().getRecords().get(postion).getAreaName();
                String   addressInfo=addressListBean.getData().getRecords().get(postion).getAddressInfo();
                String   defaultStatus=addressListBean.getData().getRecords().get(postion).getDefaultStatus();
                String   province=addressListBean.getData().getRecords().get(postion).getProvince();
                String   city=addressListBean.getData().getRecords().get(postion).getCity();
                String   area=addressListBean.getData().getRecords().get(postion).getArea();
                String   label=addressListBean.getData().getRecords().get(postion).getLabel();
                String   addressId=addressListBean.getData().getRecords().get(postion).getAddressId();
                MyAddressBean bean=new MyAddressBean(name,phone,region,addressInfo,
                        defaultStatus,province,city,area,label,addressId);
               // Unlike the edit path, the picked bean also carries the three names separately, so
               // the receiver gets them both joined in region and one by one.
               bean .setProvinceName(addressListBean.getData().getRecords().get(postion).getProvinceName());
               bean .setCityName(addressListBean.getData().getRecords().get(postion).getCityName());
               bean .setAreaName(addressListBean.getData().getRecords().get(postion).getAreaName());

                // The intent carries no target because setResult only delivers its extras back to
                // the activity that started this one.
                Intent intent =new Intent ();
                intent.putExtra("myAddressBean",bean);
                setResult(RESULT_OK,intent);
                finish();

            }
        });
        // Delete only opens a confirmation dialog. The request goes out from the positive button
        // alone, and the negative button just dismisses.
        addressListAdapter.setOnDeleteListener(new AddressListAdapter.DeleteCallcak() {
            @Override
            public void itemClick(int postion) {
                customDialog = new CommonCustomDialog.Builder(DefaultAddressActivity.this)
                        .setTitle("确认删除吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                                Map<String, String> addressDeleteMap=new HashMap<>();
                                // The id is read when the user confirms, using the position
                                // captured at tap time, from whatever list is held at that moment.
                                addressDeleteMap.put("addressId",addressListBean.getData().getRecords().get(postion).getAddressId());
                                RequestUtil.getInstance().requestTokenPost(UrlConstants.AddressDelete, addressDeleteMap, new RequestUtil.RequestCallBack() {
                                    @Override
                                    public void response(String message) {
                                        Log.e("DTQ","delete responde = "+message);
                                        try {
                                            JSONObject jsonObject=new JSONObject(message);
                                            int code=jsonObject.optInt("code");
                                            // Only code 1 reloads the list. Any other code, or a
                                            // body that is not JSON, leaves the list as it was and
                                            // shows no message.
                                            if (code==1){
                                                getAddressList();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(IOException e) {

                                    }

                                    @Override
                                    public void exitLogin(String message) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(DefaultAddressActivity.this,message,Toast.LENGTH_SHORT).show();
                                                Intent intent1=new Intent(DefaultAddressActivity.this, LoginActivity2.class);
                                                // NEW_TASK together with CLEAR_TASK starts login in
                                                // a fresh task and removes the existing one, so Back
                                                // cannot return to this screen.
                                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK );
                                                startActivity(intent1);
                                            }
                                        });
                                    }
                                });
                            }
                        }).create();
                customDialog.show();
            }
        });
    }


    /**
     * Always asks for the first page of 50, so at most 50 addresses are listed and no later page
     * is ever requested.
     */
    private void getAddressList() {
        Map<String,String> addressListMap =new HashMap<>();
        addressListMap.put("page","1");
        addressListMap.put("pageSize","50");
        RequestUtil.getInstance().requestTokenPost(UrlConstants.AddressList, addressListMap, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String message) {
                Log.e("DTQ","getAddressList = "+message);
                Gson gson=new Gson();
                // Only a successful list replaces the held one, and on the main thread, so the
                // row callbacks keep indexing into the list that is shown.
                AddressListBean bean=gson.fromJson(message,AddressListBean.class);
                // A code other than 1 only hides the spinner and toasts the server's msg. The held
                // bean and the adapter keep the previous list, so row positions stay valid.
                if (bean.getCode()==1){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addressListBean=bean;
                            loading.hide();
                            // An empty result keeps layoutLoading visible with the no-data text
                            // and hides the list. A non-empty one hides layoutLoading and shows
                            // the refreshed list.
                            if (addressListBean.getData().getRecords().size() == 0) {
                                tvNodata.setVisibility(View.VISIBLE);
                                addressListview.setVisibility(View.GONE);
                                layoutLoading.setVisibility(View.VISIBLE);
                            } else {

                                layoutLoading.setVisibility(View.GONE);
                                // The records are handed over before the list is made visible, so
                                // old rows are not shown for a frame.
                                updateListView(addressListBean);
                                addressListview.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading.hide();
                            Toast.makeText(DefaultAddressActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();

                        }
                    });
                }


            }

            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.hide();
                        Toast.makeText(DefaultAddressActivity.this,"加载失败,请检查网络后再试",Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void exitLogin(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DefaultAddressActivity.this,message,Toast.LENGTH_SHORT).show();
                        Intent intent =new Intent(DefaultAddressActivity.this, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK );
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * The parameter shadows the field. The only caller passes the field itself, so both name the
     * same object.
     */
    private void updateListView(AddressListBean  addressListBean) {
        addressListAdapter.setData(addressListBean.getData().getRecords());
        // The adapter is attached again after setData so the RecyclerView lays out its rows from
        // the new records.
        addressListview.setAdapter(addressListAdapter);
    }

    private void initTopView() {
        // Sizes the spacer view to the status bar height at full width, so content starts below
        // the status bar, then colours the status bar white.
        ViewGroup.LayoutParams layoutParams=viewStatus.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height= APPUtils.getStatusBarHeight(getResources());
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this,R.color.white);

    }

    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_add:
                Intent intent =new Intent(DefaultAddressActivity.this,EditAddressActivity.class);
                // "isTitle" set to true opens EditAddressActivity for a new address. The edit path
                // passes "addressBean" instead.
                intent.putExtra("isTitle",true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after an add or edit in
        // EditAddressActivity.
        getAddressList();
    }
}
