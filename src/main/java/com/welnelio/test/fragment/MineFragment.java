/*
 * Shows the signed-in doctor's profile screen. It reads the cached user from UserInInfoManager to
 * fill in the avatar, name, phone, review status and gender, and it wires tap targets that open
 * other activities, fetch a download link, or confirm and place a phone call. updateView is the
 * single place that copies the cached user into the views; it runs when the view is created, when
 * a ChangeInfoBean event arrives, and after getUserInfor stores a fresh reply. onResume refetches
 * the user only while the status is "1" or "2". getUserInfor and both exitLogin handlers post
 * their view and navigation work to the activity's UI thread.
 */
package com.welnelio.test.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.welnelio.test.R;
import com.welnelio.test.activity.ClinicActivity;
import com.welnelio.test.activity.DefaultAddressActivity;
import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.activity.MyInfoActivity;
import com.welnelio.test.activity.PersonalInfoActivity;
import com.welnelio.test.bean.ChangeInfoBean;
import com.welnelio.test.bean.UpdateTouxiangUrl;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.APPUtils;
import com.welnelio.test.ui.CircleImageView;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.util.RequestUtil;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment {


    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layout_renzheng)
    ConstraintLayout layoutRenzheng;
    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.layout_info)
    ConstraintLayout layoutInfo;
    @BindView(R.id.iv_pic_zhensuo)
    ImageView ivPicZhensuo;
    @BindView(R.id.layout_clinic)
    ConstraintLayout layoutClinic;
    @BindView(R.id.layout_handle)
    CardView layoutHandle;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.layout_download)
    CardView layoutDownload;
    @BindView(R.id.iv_pingjia)
    ImageView ivPingjia;
    @BindView(R.id.layout_pingjia)
    ConstraintLayout layoutPingjia;
    @BindView(R.id.iv_xiaoxi)
    ImageView ivXiaoxi;
    @BindView(R.id.layout_xiaoxi)
    ConstraintLayout layoutXiaoxi;
    @BindView(R.id.layout_mine)
    ConstraintLayout layoutMine;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.layout_addresss)
    ConstraintLayout layout_addresss;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Holds the most recent call-confirmation dialog so its own button handlers can dismiss it;
     * each dialTel call replaces it with a newly built dialog, and it is assigned before show, so
     * the clicked dialog is always this one.
     */
    private CommonCustomDialog customDialog;
    /**
     * Appended to "tel:" to form the ACTION_CALL data Uri; both dialog titles spell the number as
     * a separate literal, so changing this field alone does not change what the dialog shows.
     */
    private String phoneNum = "000-55501234";

    /**
     * EventBus delivers ChangeInfoBean on the main thread, so updateView can set views directly;
     * the event's contents are not read, and the cached user in UserInInfoManager is used instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ChangeInfoBean bean) {
        updateView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_mine_meizu, container, false);
        // Binding must come before any use of the bound fields below, including the updateView
        // call.
        ButterKnife.bind(this, view);
        // Sets the hosting activity's status bar to the transparent color resource, which affects
        // the whole window, not just this fragment.
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.transparent));
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivity(intent);
            }
        });

        layoutClinic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DefaultAddressActivity.class);
                startActivity(intent);
            }
        });
        // Fills the views from whatever user is cached at creation; if none is cached, the views
        // keep their layout defaults.
        updateView();

        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                startActivity(intent);
            }
        });

        layout_addresss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClinicActivity.class);
                startActivity(intent);
            }
        });

        //弹个框来提示用户联系客服
        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dialTel asks for the CALL_PHONE permission first when it is not yet granted, and
                // only then shows the confirmation dialog.
                dialTel();


            }
        });

        // EventBus throws if the same subscriber registers twice, so this register must stay
        // balanced by the unregister in onDestroyView; events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);

        layoutDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts with the stored token and no parameters; only a JSON reply whose integer
                // code is 1 leads to opening data.dataDownloadUrl, and malformed JSON just prints
                // a stack trace.
                RequestUtil.getInstance().requestTokenPost(UrlConstants.DataDownload, null, new RequestUtil.RequestCallBack() {
                    @Override
                    public void response(String s) {
                        Log.e("DTQ", "download response = " + s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // optInt returns 0 when "code" is missing, so a reply like {"msg":"x"}
                            // takes no action.
                            if (object.optInt("code") == 1) {
                                JSONObject data = object.optJSONObject("data");
                                String downloadUrl = data.optString("dataDownloadUrl");

                                // An empty URL is skipped rather than handed to the browser as an
                                // empty Uri; so is a reply that comes after the user has left.
                                if (!TextUtils.isEmpty(downloadUrl) && isAdded()) {
                                    Intent intent = new Intent();
                                    //如果想用浏览器打开网页，那么这里的action就用Intent.ACTION_VIEW
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // ACTION_VIEW with the parsed Uri lets the system choose an
                                    // app that can open the link.
                                    Uri uri = Uri.parse(downloadUrl);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void exitLogin(String msg) {
                        // exitLogin switches to the UI thread before showing the toast and
                        // navigating; once the user has left, there is no activity to do it.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(activity, LoginActivity2.class);
                                // NEW_TASK with CLEAR_TASK discards the current back stack, so
                                // Back from the login screen cannot return to this signed-out
                                // screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onFailure(IOException e) {

                    }
                });
            }
        });


        return view;
    }


    /**
     * Returns without touching views when no user is cached; when a user is cached but its data is
     * null, it shows a network-error toast instead. An empty avatar URL skips the load and leaves
     * the current image in place.
     */
    private void updateView() {
        if (UserInInfoManager.getInstance().getUserInfo() == null) {
            return;
        }

        if (UserInInfoManager.getInstance().getUserInfo().getData() == null) {
            Toast.makeText(getActivity(), "网络异常,请稍候再试", Toast.LENGTH_SHORT).show();
            return;
        }
        String headUrl = UserInInfoManager.getInstance().getUserInfo().getData().getHeadUrl();
        Log.e("DTQ", "headUrl = " + headUrl);
        if (!TextUtils.isEmpty(headUrl)) {
            // Glide.with(fragment) ties the load to this fragment's lifecycle, so the request is
            // paused or cleared along with it.
            Glide.with(MineFragment.this)
                    .load(headUrl)
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                    .into(ivHead);
        }
        tvName.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorName());
        tvPhone.setText(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorPhone());
        // Only codes "0" to "3" map to labels; any other value, including null, leaves tv_status
        // with its previous text. For example "2" sets the in-review label, while "4" changes
        // nothing.
        String status = UserInInfoManager.getInstance().getUserInfo().getData().getStatus();
        if ("0".equals(status)) {
            tv_status.setText("账号禁用");
        } else if ("1".equals(status)) {
            tv_status.setText("未审核");
        } else if ("2".equals(status)) {
            tv_status.setText("审核中");
        } else if ("3".equals(status)) {
            tv_status.setText("审核通过");
        }

        //设置性别
        iv_gender.setVisibility(View.VISIBLE);
        if ("1".equals(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorGender())) {
            iv_gender.setBackgroundResource(R.mipmap.boy);
        } else if ("2".equals(UserInInfoManager.getInstance().getUserInfo().getData().getDoctorGender())) {
            iv_gender.setBackgroundResource(R.mipmap.girl);
        } else {
            iv_gender.setVisibility(View.INVISIBLE);
        }


    }

    private void initTopView() {
        // Sizes the status-bar spacer to full width and to the status bar height that APPUtils
        // reports from the activity's resources.
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = APPUtils.getStatusBarHeight(getActivity().getResources());
        viewStatus.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so a recreated view can register again
        // without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);
    }

    private void dialTel() {

        // Both branches build the same confirmation dialog; the first does so only after
        // PermissionsUtil reports CALL_PHONE as granted, because ACTION_CALL dials without further
        // user input and needs that permission. On refusal, a toast asks for it and nothing is
        // dialed.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    customDialog = new CommonCustomDialog.Builder(getActivity())
                            .setTitle("确认拨打000-55501234吗？")
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    customDialog.dismiss();
                                    //用intent启动拨打电话
                                    Intent intent = new Intent(Intent.ACTION_CALL);  //调用打电话的意图
                                    Uri data = Uri.parse("tel:" + phoneNum); //获取电话号码
                                    intent.setData(data);   //给intent设置数据 --- 就是电话号码
                                    startActivity(intent);   //启动拨打电话服务
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            customDialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }

                @Override
                public void permissionDenied(String[] permission) {
                    Toast.makeText(getActivity(), "请允许拨打电话权限后使用此功能", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.CALL_PHONE);

        } else {
            customDialog = new CommonCustomDialog.Builder(getActivity())
                    .setTitle("确认拨打000-55501234吗？")
                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            customDialog.dismiss();
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_CALL);  //调用打电话的意图
                            Uri data = Uri.parse("tel:" + phoneNum); //获取电话号码
                            intent.setData(data);   //给intent设置数据 --- 就是电话号码
                            startActivity(intent);   //启动拨打电话服务
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    customDialog.dismiss();
                }
            }).create();
            customDialog.show();
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Nothing is refreshed until a user has been loaded; a stored error reply has no data.
        if (UserInInfoManager.getInstance().getUserInfo() == null || UserInInfoManager.getInstance().getUserInfo().getData() == null) {
            return;
        }
        if ("1".equals(UserInInfoManager.getInstance().getUserInfo().getData().getStatus()) || "2".equals(UserInInfoManager.getInstance().getUserInfo().getData().getStatus())) {
            getUserInfor();
        }

    }

    /**
     * Posts an empty parameter map with the stored token, then replaces the cached user with
     * whatever Gson parses from the reply before refreshing the views. A reply whose data is null
     * is still cached, and onResume and updateView then treat it as having no data.
     */
    private void getUserInfor() {
        HashMap objectMap = new HashMap<>();
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetUserInfoUrl, objectMap, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String string) {
                Log.e("DTQ", "getUserInfor response = " + string);
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(string, UserInfo.class);

                // Stored before updateView is posted, so that call reads this new object, as does
                // any other code that reads UserInInfoManager afterwards.
                UserInInfoManager.getInstance().setUserInfo(userInfo);
                // updateView touches views, so it is posted to the UI thread; once the user has
                // left, the fragment has no activity and nothing to show.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTouxiang(UpdateTouxiangUrl updateTouxiangUrl) {

        Log.e("DTQ", "updateTouxiang updateTouxiangUrl = " + updateTouxiangUrl.getUrl());


        if (!TextUtils.isEmpty(updateTouxiangUrl.getUrl())) {
            Glide.with(MineFragment.this)
                    .load(updateTouxiangUrl.getUrl())
                    .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                    .into(ivHead);
        }
    }
}
