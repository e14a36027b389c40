/*
 * Builds the doctor's home screen from two cached sources: user info held by UserInInfoManager and
 * per-clinic case data held by DoctorDataManager. Loading runs through the handler. Message 2
 * refreshes the greeting and clinic selector and, when the user has clinics, fetches case data for
 * selectClinicId; a successful fetch posts message 1, which refills the list with getHand cases
 * and updates the five count badges. Tab clicks copy one cached list into beanList and record the
 * choice in showUiPosition and isDrafts, so that a later UpdateFuzhenBean event redraws the same
 * tab. Adapter button callbacks open editing screens or run case actions, and every session-expiry
 * callback opens the login screen behind the shared static flag WelcomeActivity.exitLoginCount.
 */
package com.welnelio.test.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welnelio.test.MainActivity;
import com.welnelio.test.Myapplication;
import com.welnelio.test.R;
import com.welnelio.test.activity.CaseDetailActivity;
import com.welnelio.test.activity.CreateMessageActivity;
import com.welnelio.test.activity.FanganActivity;
import com.welnelio.test.activity.FuzhenActivity;
import com.welnelio.test.activity.LoginActivity2;
import com.welnelio.test.activity.MessageActivity;
import com.welnelio.test.activity.PatientLogActivity;
import com.welnelio.test.activity.WelcomeActivity;
import com.welnelio.test.adapter.CaseRecylerAdapter;
import com.welnelio.test.adapter.ViewPagerAdapter;
import com.welnelio.test.bean.BannerBean;
import com.welnelio.test.bean.CaseBean;
import com.welnelio.test.bean.ChangeInfoBean;
import com.welnelio.test.bean.MessageBean;
import com.welnelio.test.bean.Seecasebean;
import com.welnelio.test.bean.SelectBean;
import com.welnelio.test.bean.UpadateClinic;
import com.welnelio.test.bean.UpdateDoctorPageBean;
import com.welnelio.test.bean.UpdateFuzhenBean;
import com.welnelio.test.bean.UserInfo;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.manager.CaseManager;
import com.welnelio.test.manager.DoctorDataManager;
import com.welnelio.test.manager.DoctorHandleManager;
import com.welnelio.test.manager.DownloadManager;
import com.welnelio.test.manager.MessageManager;
import com.welnelio.test.manager.UserInInfoManager;
import com.welnelio.test.ui.BannerView;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.ui.CustomDialog;
import com.welnelio.test.util.FileUtil;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;
import com.welnelio.test.util.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment with the clinic selector, greeting, banner, per-status counts and a
 * five-tab case list. It registers with EventBus in onCreateView and unregisters in onDestroyView.
 */
public class MainFragment extends Fragment {

    /**
     * Clinic row. setMiddleUI shows it only when the user has at least one clinic. It anchors the
     * clinic popup, and clicking it toggles that popup when there is more than one clinic.
     */
    @BindView(R.id.layout_zhensuo)
    ConstraintLayout layoutZhensuo;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_clinicname)
    TextView tv_clinicname;
    @BindView(R.id.iv_hello)
    ImageView iv_hello;
    @BindView(R.id.tv_doctorname)
    TextView tvDoctorname;
    /**
     * Underline under the tab labels. setXTranslateAnimation slides it horizontally, and its end
     * position is kept in finalX.
     */
    @BindView(R.id.iv_hengxian)
    View iv_hengxian;
    /**
     * The five tab labels from tvDraft to tvComplete are stored in textViewList in declaration
     * order, so a label's list index is the tab number used by setTextUI and showUiPosition: 0
     * shows getDrafts, 1 getPending, 2 getHand, 3 getConfirm and 4 getComplete.
     */
    @BindView(R.id.tv_caogaoxiang)
    TextView tvDraft;
    @BindView(R.id.tv_daichuli)
    TextView tvPending;
    @BindView(R.id.tv_jinxingzhong)
    TextView tvJinxingzhong;
    @BindView(R.id.tv_daiqueren)
    TextView tvDaiqueren;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.layout_top)
    ConstraintLayout layout_top;
    @BindView(R.id.layout_tab_select)
    ConstraintLayout layout_tab_select;
    @BindView(R.id.list_data)
    RecyclerView listData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Clicking this block sends the search text "doing" through setSelect. Its tvCountDoing label
     * always shows the getHand count, even when that count is "0".
     */
    @BindView(R.id.layout_doing)
    ConstraintLayout layoutDoing;
    @BindView(R.id.tv_count_doing)
    TextView tvCountDoing;
    /**
     * Banner fed by initViewPager with one BannerBean per picture URL cached in DoctorDataManager.
     */
    @BindView(R.id.viewpager)
    BannerView bannerView;
    /**
     * Container for the banner dots that initDots rebuilds; it stays empty when there are fewer
     * than two pictures.
     */
    @BindView(R.id.layoutdots)
    LinearLayout layoutdots;
    @BindView(R.id.rl_changezhensuo)
    RelativeLayout rl_changezhensuo;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Placeholder view that setStatusBar stretches to the status bar height, so the content starts
     * below the bar.
     */
    @BindView(R.id.view_status)
    View view_status;
    /**
     * The five count badges go into countList in the same tab order as the labels in textViewList,
     * because fangda scales a label and its badge by the same index.
     */
    @BindView(R.id.tv_yiwancheng_count)
    TextView tv_yiwancheng_count;
    @BindView(R.id.tv_daichuli_count)
    TextView tv_daichuli_count;
    @BindView(R.id.tv_jinxingzhong_count)
    TextView tv_jinxingzhong_count;
    @BindView(R.id.tv_daiqueren_count)
    TextView tv_daiqueren_count;
    @BindView(R.id.tv_caogaoxiang_count)
    TextView tv_caogaoxiang_count;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    /**
     * Unread message badge. getMessageCount shows the server total here and hides the badge when
     * the total is zero.
     */
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    /**
     * Patient-name search box. initListview handles its IME search action and passes the text to
     * setSelect.
     */
    @BindView(R.id.edit_name)
    EditText edit_name;

    /**
     * Not read or written by any code in this class.
     */
    private PatientFragment patientFragment;


    /**
     * Tab labels indexed by tab number. updateUserUI clears and refills this list, so it always
     * holds exactly five entries after that call.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Count badges in tab order. onCreateView appends to this list each time and never clears it,
     * and fangda reads it by the same index as textViewList.
     */
    private List<TextView> countList = new ArrayList<>();


    /**
     * True only while the getDrafts tab is shown. The item click listener reads it to open a draft
     * in the editor rather than the case detail screen.
     */
    private boolean isDrafts = false;
    /**
     * Tab whose list is currently shown, from 0 to 4. updateDoctorPager uses it after a reload to
     * refill the same tab, and updatePageList resets it to 2.
     */
    private int showUiPosition = 2;
    private ImageView[][] mImageViews;

    /**
     * Created by showListPopulWindow only when the user has more than one clinic. onClick touches
     * it only under the same condition, so it is never used before it exists.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Tracks whether the clinic popup is open. onClick flips it, and the popup's dismiss listener
     * resets it to false when the popup closes by other means.
     */
    private boolean isShow;
    /**
     * Created in updateUserUI, so initListview and every list update depend on updateUserUI having
     * run first in onCreateView.
     */
    private CaseRecylerAdapter doctorPageAdapter;

    /**
     * Holds the most recently built confirmation dialog. Each delete or restart request replaces
     * it before showing, so the button listeners dismiss the dialog that is currently on screen.
     */
    private CommonCustomDialog customDialog;

    /**
     * Directory returned by FileUtil.createFileDir. downOrCheck prefixes it directly to the
     * programme name, both when checking for an existing file and when choosing the download
     * target.
     */
    String mSDCardPath;

    private ViewPagerAdapter mViewPagerAdp;
    private ImageView[] mDots;
    private final int AUTO = 99;
    private final long delay = 3000L;
    /**
     * Dot drawables: index 0 marks the current banner page and index 1 marks every other page.
     */
    private int[] ids = new int[]{R.drawable.circle_white, R.drawable.circle_transport};

    /**
     * Sequences the loading steps. Network callbacks post message 2 (user info ready) or message 1
     * (case data ready) here instead of touching views themselves, and sendEmptyMessage only
     * queues the message, so the work runs later on this handler's looper, after the calling
     * method has returned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Case data has arrived: rebuild the list with getHand cases and highlight tab 2
                // to match it.
                case 1:
                    updatePageList();
                    setTextUI(2);
                    break;
                case 2:

                    // Refreshes greeting and clinic selector first, so the header updates even
                    // when the case fetch below is skipped.
                    setMiddleUI(UserInInfoManager.getInstance().getUserInfo());
                    // Without user data or with an empty clinic list there is nothing to fetch,
                    // and the handler stops after updating the header.
                    if (UserInInfoManager.getInstance().getUserInfo() == null || UserInInfoManager.getInstance().getUserInfo().getData() == null || UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().size() <= 0) {
                        return false;
                    }
                    // An empty selectClinicId is what the popup's first entry selects. The same id
                    // is sent again after each clinic change, so a reload keeps the chosen clinic.
                    DoctorDataManager.getInstance().getDoctorPageData(getActivity(), selectClinicId, new DoctorDataManager.DoctorDataCallback() {
                        @Override
                        public void doctorPageDataCallback() {

                            // Goes through the handler so updatePageList runs on the handler's
                            // looper, whatever thread delivers this callback.
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void fail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void exitLogin(String msg) {
                            // The static flag is shared by every session-expiry callback in this
                            // class and set right after the login screen starts, so later expiries
                            // do not open further login screens while it stays true.
                            if (!WelcomeActivity.exitLoginCount) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                                        Intent intent = new Intent(getActivity(), LoginActivity2.class);
                                        // CLEAR_TOP removes activities above an existing login
                                        // instance in the task, and NEW_TASK lets the login screen
                                        // start as the root of a task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        WelcomeActivity.exitLoginCount = true;
                                    }
                                });

                            }
                        }
                    });

                    break;
            }
            return false;
        }
    });

    /**
     * Clinic id for case data requests. It is set from the popup selection and stays an empty
     * string until a clinic is chosen.
     */
    private String selectClinicId = "";
    /**
     * Cases shown by the list. Adapter callbacks look positions up here, so it must hold the same
     * cases in the same order as the data last passed to the adapter; every tab switch clears it
     * before refilling it.
     */
    private List<CaseBean> beanList = new ArrayList<>();


    public MainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("DTQ", "MainFragment onCreateView");
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Binding must happen before any step below, because every later call in this method reads
        // bound views.
        ButterKnife.bind(this, view);

        // Paired with unregister in onDestroyView. Registering the same subscriber twice makes
        // EventBus throw, so a recreated view is only safe if the old one unregistered.
        EventBus.getDefault().register(this);
        mSDCardPath = FileUtil.createFileDir(getActivity());
        setStatusBar();

        // Must run before initListview, because it creates doctorPageAdapter, on which
        // initListview sets the item listener.
        updateUserUI();

        initListview();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e("DTQ", "onRefresh");
                // Pull-to-refresh re-fetches user info, and through message 2 the case data as
                // well. reFreshData stops the header spinner itself.
                reFreshData(refreshLayout);
            }
        });


        Log.e("DTQ", "mSDCardPath = " + mSDCardPath);
        // Filled in the same order as textViewList (drafts, pending, hand, confirm, complete) so
        // that fangda can pair them by index.
        countList.add(tv_caogaoxiang_count);
        countList.add(tv_daichuli_count);
        countList.add(tv_jinxingzhong_count);
        countList.add(tv_daiqueren_count);
        countList.add(tv_yiwancheng_count);

        // Runs after countList is filled, because setTextUI calls fangda, which reads
        // countList.get(i) for each of the five tabs.
        setTextUI(2);
        return view;
    }

    /**
     * Fetches the unread message total, stores the parsed MessageBean in MessageManager, and shows
     * it on the badge. Any code other than 1 leaves both the stored bean and the badge unchanged.
     */
    private void getMessageCount() {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetMsgNumber, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code of 1 is treated as a valid reply. Anything else, including a
                    // missing code, which optInt reads as 0, is ignored apart from the log line
                    // below.
                    if (jsonObject.optInt("code") == 1) {
                        MessageBean messageBean = new Gson().fromJson(result, MessageBean.class);
                        MessageManager.getInstance().setMessageBean(messageBean);
                        // The MessageBean is stored even when the fragment is detached; only the
                        // badge update is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, a total of 3 shows "3", and a total of 0 hides the
                                // badge while keeping its layout space (INVISIBLE, not GONE).
                                if (MessageManager.getInstance().getMessageBean().getData().getTotal() > 0) {
                                    tv_message_count.setText(MessageManager.getInstance().getMessageBean().getData().getTotal() + "");
                                    tv_message_count.setVisibility(View.VISIBLE);
                                } else {
                                    tv_message_count.setVisibility(View.INVISIBLE);
                                }
                            }


                        });

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("DTQ", "getMessageCount = " + result);
            }

            // A network failure leaves the badge as it was, with no message to the user.
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                if (!WelcomeActivity.exitLoginCount) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(getActivity(), LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            WelcomeActivity.exitLoginCount = true;
                        }
                    });

                }
            }
        });
    }


    /**
     * A ChangeInfoBean event redraws the greeting and clinic selector from the stored user info.
     * Both the case list and the counts stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ChangeInfoBean bean) {
        setMiddleUI(UserInInfoManager.getInstance().getUserInfo());
    }

    /**
     * Wires list row taps and the search box. Requires doctorPageAdapter, which updateUserUI
     * creates.
     */
    private void initListview() {
        doctorPageAdapter.setItemListener(new CaseRecylerAdapter.onRecyclerItemClickerListener() {
            @Override
            public void onRecyclerItemClick(View v, Object data, int position) {
                Log.e("DTQ", "setItemListener position = " + position);
                // In the drafts tab a tap reopens the case in the editor with type "draft"; every
                // other tab opens the read-only detail screen. Both read the case from beanList by
                // the row position.
                if (isDrafts) {
                    Log.e("DTQ", "editCallback position = " + position);

                    Intent intent = new Intent(getActivity(), CreateMessageActivity.class);
                    intent.putExtra("editCaseId", beanList.get(position).getCaseId());
                    intent.putExtra("editcaseType", "draft");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                    intent.putExtra("caseId", beanList.get(position).getCaseId());
                    startActivity(intent);
                }

            }
        });
        edit_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("DTQ", "点击搜索 text = " + edit_name.getText());
                    // Empty text only shows a prompt. Non-empty text is passed to setSelect, and
                    // the field is cleared so the next search starts empty.
                    if (TextUtils.isEmpty(edit_name.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入患者姓名", Toast.LENGTH_SHORT).show();
                    } else {
                        setSelect(edit_name.getText().toString());
                        edit_name.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the tab label list, creates the adapter, then loads the header, banner and case
     * list from cache or network depending on MainActivity.isNormal and what DoctorDataManager
     * already holds.
     */
    private void updateUserUI() {
        textViewList.clear();
        textViewList.add(tvDraft);
        textViewList.add(tvPending);
        textViewList.add(tvJinxingzhong);
        textViewList.add(tvDaiqueren);
        textViewList.add(tvComplete);

        // A new adapter on every call. Listeners set earlier on a previous adapter do not carry
        // over, which is why initListview and updatePageList set them again.
        doctorPageAdapter = new CaseRecylerAdapter(listData);
        listData.setLayoutManager(new LinearLayoutManager(getActivity()));
        UserInfo userInfo = UserInInfoManager.getInstance().getUserInfo();
        Log.e("DTQ", " ========= isNormal = " + MainActivity.isNormal);
        // Three paths: user known and no cached case data (fetch banner, then message 2); user
        // known with cached case data (draw from the cache); otherwise (fetch user info and
        // banner, then message 2).
        if (userInfo != null && MainActivity.isNormal) {
            if (userInfo != null) {
                if (DoctorDataManager.getInstance().getDoctorPageData() == null) {
                    DoctorDataManager.getInstance().getBannerData(getActivity(), new DoctorDataManager.BannerCallback() {
                        @Override
                        public void bannerCallback() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateViewPager();
                                }
                            });
                        }

                    });
                    // Message 2 redraws the header and fetches case data, so the direct
                    // setMiddleUI below is skipped by returning.
                    handler.sendEmptyMessage(2);
                    return;
                }
            }

            // Cached path: the header and the in-progress list are drawn at once, without waiting
            // for the network.
            setMiddleUI(userInfo);
            if (DoctorDataManager.getInstance().getDoctorPageData() != null) {
                updatePageList();
            }
            // A non-empty cached picture list is reused, while an empty one triggers a banner
            // fetch whose callback draws it on the UI thread.
            if (DoctorDataManager.getInstance().getPicList().size() != 0) {
                updateViewPager();
            } else {
                DoctorDataManager.getInstance().getBannerData(getActivity(), new DoctorDataManager.BannerCallback() {
                    @Override
                    public void bannerCallback() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateViewPager();
                            }
                        });
                    }

                });
            }
        } else {
            // The flag is set so the next view creation takes the cached path if user info is then
            // available.
            MainActivity.isNormal = true;
            getUserInfor();
            DoctorDataManager.getInstance().getBannerData(getActivity(), new DoctorDataManager.BannerCallback() {
                @Override
                public void bannerCallback() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViewPager();
                        }
                    });
                }

            });

            // Posted right away, before getUserInfor replies. If user info is still missing,
            // message 2 only returns early, and getUserInfor posts message 2 again once the reply
            // is stored.
            handler.sendEmptyMessage(2);
        }


    }

    /**
     * Dots are rebuilt before the banner data is set, and both read the same cached picture list.
     */
    private void updateViewPager() {
        initDots();
        initViewPager();
    }

    /**
     * Copies each cached picture URL into a BannerBean of type 1 and passes the list to the
     * banner. An empty cache returns early and leaves the banner as it was.
     */
    private void initViewPager() {
        if (DoctorDataManager.getInstance().getPicList().size() == 0) {
            return;
        }
        int num = DoctorDataManager.getInstance().getPicList().size();

        String[] result = new String[num];
        for (int i = 0; i < num; i++) {
            result[i] = DoctorDataManager.getInstance().getPicList().get(i);
        }
        List<BannerBean> mList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            BannerBean bean = new BannerBean();
            bean.setType(1);
            bean.setDrawableforurl(result[i]);
            mList.add(bean);
        }
        Log.e("DTQ", "-----------mList.size = "+mList.size());
        bannerView.setData(mList);
    }

        /**
         * Marks one dot as current and all others as not current. position must be a valid index
         * of mDots, for example 1 of 3 gives the pattern ids[1], ids[0], ids[1].
         */
        private void setCurrentDot ( int position){
            for (int i = 0; i < mDots.length; i++) {
                if (i == position) {
                    mDots[i].setImageResource(ids[0]);
                } else {
                    mDots[i].setImageResource(ids[1]);
                }
            }
        }

        /**
         * Rebuilds the page dots from the cached picture count. With no pictures it returns after
         * clearing the container and keeps the previous mDots array.
         */
        private void initDots () {
            layoutdots.removeAllViews();
            if (DoctorDataManager.getInstance().getPicList().size() == 0) {
                return;
            }
            // Sized to the picture count. With exactly one picture the array holds a single null
            // entry and no dot is added, since the loop below runs only for two or more.
            mDots = new ImageView[DoctorDataManager.getInstance().getPicList().size()];
            if (DoctorDataManager.getInstance().getPicList().size() > 1) {
                for (int i = 0; i < DoctorDataManager.getInstance().getPicList().size(); i++) {
                    ImageView mImageView = new ImageView(getActivity());
                    // LayoutParams values are in pixels, so each dot is 20 by 20 px with 10 px on
                    // every side. With 3 pictures, for example, the row is 3 × 40 = 120 px wide.
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(20, 20);
                    mLayoutParams.leftMargin = 10;
                    mLayoutParams.rightMargin = 10;
                    mLayoutParams.topMargin = 10;
                    mLayoutParams.bottomMargin = 10;
                    mImageView.setLayoutParams(mLayoutParams);
                    mImageView.setImageResource(ids[1]);
                    layoutdots.addView(mImageView);
                    mDots[i] = mImageView;
                }
                // The first dot starts as current, matching the banner's first page.
                mDots[0].setImageResource(ids[0]);
            }
        }


        /**
         * Sets the greeting, the time-of-day image and the clinic selector from the given user
         * info. Null info does nothing, and info without data only shows a toast.
         */
        private void setMiddleUI (UserInfo userInfo){
            if (userInfo == null) {
                return;
            }
            if (userInfo.getData() == null) {
                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
                return;
            }
            // The name line is set only when the doctor name is non-empty. The greeting image
            // below is set either way.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getData().getDoctorName())) {
                tvDoctorname.setText(userInfo.getData().getDoctorName() + "," + TimeUtil.getDateHello());
            }
            // TimeUtil.getDateHello is called again for each comparison. A value matching none of
            // the five strings leaves the image background unchanged.
            if (TimeUtil.getDateHello().equals("早上好")) {
                iv_hello.setBackgroundResource(R.mipmap.morning);
            } else if (TimeUtil.getDateHello().equals("中午好")) {
                iv_hello.setBackgroundResource(R.mipmap.zhongwu);
            } else if (TimeUtil.getDateHello().equals("下午好")) {
                iv_hello.setBackgroundResource(R.mipmap.afternoon);
            } else if (TimeUtil.getDateHello().equals("晚上好")) {
                iv_hello.setBackgroundResource(R.mipmap.night);
            } else if (TimeUtil.getDateHello().equals("深夜好请注意休息")) {
                iv_hello.setBackgroundResource(R.mipmap.banye);
                // setTextSize(float) uses scaled pixels. The longest greeting gets 13sp to fit,
                // and other greetings do not reset the size.
                tvDoctorname.setTextSize(13);
            }


            // Zero clinics hides the row, one clinic shows its name without the more icon, and two
            // or more build the selection popup.
            if (userInfo.getData().getListClinic().size() > 0) {
                layoutZhensuo.setVisibility(View.VISIBLE);
                if (userInfo.getData().getListClinic().size() == 1) {
                    iv_more.setVisibility(View.INVISIBLE);

                    tv_clinicname.setText(userInfo.getData().getListClinic().get(0).getClinicName());
                } else {
                    // The array is one longer than the clinic list, because index 0 holds the
                    // combined entry. With clinics A and B it becomes ["全部诊所", A, B], so popup
                    // position p maps to clinic p - 1.
                    String[] mStringArray = new String[userInfo.getData().getListClinic().size() + 1];
                    mStringArray[0] = "全部诊所";
                    for (int i = 0; i < userInfo.getData().getListClinic().size(); i++) {
                        mStringArray[i + 1] = userInfo.getData().getListClinic().get(i).getClinicName();
                    }
                    showListPopulWindow(mStringArray, layoutZhensuo, iv_down, tv_clinicname);


                }
            } else {
                layoutZhensuo.setVisibility(View.GONE);
            }
        }

        /**
         * On each resume, restores the clinic name, re-fetches user info when the status is "1" or
         * "2", and refreshes the unread count.
         */
        @Override
        public void onResume () {
            super.onResume();
            Log.e("DTQ", "mainfragment onresume selectClinicName = " + UserInInfoManager.getInstance().getClinicName());
            // A stored error reply has no data, and is passed over as no user info is.
            if (UserInInfoManager.getInstance().getUserInfo() != null && UserInInfoManager.getInstance().getUserInfo().getData() != null) {
                // With a single clinic its name comes straight from the list; otherwise the name
                // last stored by the popup is shown.
                if (UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().size() == 1) {
                    tv_clinicname.setText(UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().get(0).getClinicName());
                } else {
                    tv_clinicname.setText(UserInInfoManager.getInstance().getClinicName());
                }
                // The status is compared as a string, so only the exact values "1" and "2" trigger
                // a new user info request.
                if ("1".equals(UserInInfoManager.getInstance().getUserInfo().getData().getStatus()) || "2".equals(UserInInfoManager.getInstance().getUserInfo().getData().getStatus())) {
                    getUserInfor();
                }
                getMessageCount();
            }

        }

    /**
     * Builds the clinic popup but does not show it; onClick shows it. It uses the application
     * context, and picking an entry stores the selection, reloads case data for it and dismisses
     * the popup.
     */
    private void showListPopulWindow(String[] showList, ConstraintLayout layout, ImageView iv_down, TextView textView) {
        listPopupWindow = new ListPopupWindow(Myapplication.getInstance());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(Myapplication.getInstance(), android.R.layout.simple_list_item_1, showList));
        // 设置弹出框的距离
        listPopupWindow.setVerticalOffset(5);
        // 设置锚点view，意思是弹出框位置是在当前view的上方还是下方
        listPopupWindow.setAnchorView(layout);

        // Non-modal, so touches outside the popup still reach the screen below.
        listPopupWindow.setModal(false);

        // 设置条目点击的监听
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("DTQ", "listPopupWindow onItemClick position = " + position);
                // Sets the row label directly from the chosen entry, so the row shows the
                // selection before the case data reload finishes.
                textView.setText(showList[position]);
                Log.e("DTQ", "onItemClick selectClinicName = " + showList[position]);
                // Stored in UserInInfoManager so onResume can restore the same label later.
                UserInInfoManager.getInstance().setClinicName(showList[position]);
                // Position 0 is the combined entry and clears the id. Any other position is
                // shifted down by one into the clinic list; for example, position 2 of ["全部诊所", A,
                // B] gives B's id.
                if (position == 0) {
                    selectClinicId = "";
                } else {
                    selectClinicId = UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().get(position - 1).getClinicId();
                }
                UserInInfoManager.getInstance().setClinicId(selectClinicId);
                // Sticky, so any subscriber that registers after this post still receives the
                // latest UpdateDoctorPageBean.
                EventBus.getDefault().postSticky(new UpdateDoctorPageBean());
                // The reply posts message 1, which redraws the in-progress tab and the counts for
                // the new clinic.
                DoctorDataManager.getInstance().getDoctorPageData(Myapplication.getInstance(), selectClinicId, new DoctorDataManager.DoctorDataCallback() {
                    @Override
                    public void doctorPageDataCallback() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void fail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void exitLogin(String msg) {
                        if (!WelcomeActivity.exitLoginCount) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), LoginActivity2.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    WelcomeActivity.exitLoginCount = true;
                                }
                            });

                        }
                    }
                });

                // 弹框消失，隐藏掉
                listPopupWindow.dismiss();
            }
        });
        // Runs however the popup closes. It resets isShow and restores the down arrow, so the next
        // row click opens the popup again instead of trying to close it.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("DTQ", "listPopupWindow onDismiss");
                isShow = false;
                listPopupWindow.dismiss();
                iv_down.setBackgroundResource(R.mipmap.down);
            }
        });

    }

    /**
     * Re-fetches user info with an empty parameter map. A reply code of 0 only shows the server
     * message; any other parsable reply is stored and posts message 2.
     */
    private void getUserInfor() {
        HashMap<String, String> map = new HashMap<>();

        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetUserInfoUrl, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A code of 0 means the request failed, and the server message in "msg" is
                    // shown without changing the stored user.
                    if (jsonObject.optInt("code") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else {
                        UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                        UserInInfoManager.getInstance().setUserInfo(userInfo);
                        // Stores the new user first, because message 2 reads it from
                        // UserInInfoManager when it runs.
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the stored user info unchanged, with no feedback to the
            // user.
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void exitLogin(String msg) {
                if (!WelcomeActivity.exitLoginCount) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginActivity2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                WelcomeActivity.exitLoginCount = true;
                            }
                        });

                    }else{
                        // Detached: the application starts the login screen in its new task.
                        Intent intent = new Intent(Myapplication.getInstance(), LoginActivity2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Myapplication.getInstance().startActivity(intent);
                        WelcomeActivity.exitLoginCount = true;
                    }
                }
            }
        });
    }

    /**
     * Updates the five badges from counts passed as strings. A count of exactly "0" hides its
     * badge but keeps its layout space; any other string, including an empty one or "null", is
     * shown as it is.
     */
    private void updateCount (String draftsCount, String pendingCount, String handCount, String confirmCount, String completeCount){
        if ("0".equals(draftsCount)) {
            Log.e("DTQ", "草稿箱 INVISIBLE");
            tv_caogaoxiang_count.setVisibility(View.INVISIBLE);
        } else {
            tv_caogaoxiang_count.setVisibility(View.VISIBLE);
            tv_caogaoxiang_count.setText(draftsCount);
            Log.e("DTQ", "草稿箱 显示 count = " + draftsCount);

        }

        if ("0".equals(pendingCount)) {
            tv_daichuli_count.setVisibility(View.INVISIBLE);
        } else {
            tv_daichuli_count.setVisibility(View.VISIBLE);
            tv_daichuli_count.setText(pendingCount);

        }
        if ("0".equals(handCount)) {
            tv_jinxingzhong_count.setVisibility(View.INVISIBLE);
        } else {
            tv_jinxingzhong_count.setVisibility(View.VISIBLE);
            tv_jinxingzhong_count.setText(handCount);
        }
        // The hand count label outside the tabs is always set, even to "0", unlike the badges
        // above.
        tvCountDoing.setText(handCount);
        if ("0".equals(completeCount)) {
            tv_yiwancheng_count.setVisibility(View.INVISIBLE);
        } else {
            tv_yiwancheng_count.setVisibility(View.VISIBLE);
            tv_yiwancheng_count.setText(completeCount);
        }
        if ("0".equals(confirmCount)) {
            tv_daiqueren_count.setVisibility(View.INVISIBLE);
        } else {
            tv_daiqueren_count.setVisibility(View.VISIBLE);
            tv_daiqueren_count.setText(confirmCount);
        }
    }

    /**
     * Resets the view to tab 2: the getHand cases, draft mode off, and showUiPosition 2. It then
     * refreshes all counts and rebinds the adapter and its button callbacks. Callers must make
     * sure getDoctorPageData is not null.
     */
    private void updatePageList() {
        beanList.clear();
        doctorPageAdapter.setDrafts(false);
        isDrafts = false;
        showUiPosition = 2;

        // The list copy checks getData and getHand for null, but the count reads below call
        // getData without a check.
        if (DoctorDataManager.getInstance().getDoctorPageData().getData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getHand() != null) {
            beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getHand());
        }
        Log.e("DTQ", "草稿箱 = " + DoctorDataManager.getInstance().getDoctorPageData().getData().getDraftsNumber() + "  进行中 = " + DoctorDataManager.getInstance().getDoctorPageData().getData().getHandNumber());
        // Numbers are turned into strings with + "", so a count of 0 becomes "0", which
        // updateCount hides.
        updateCount(DoctorDataManager.getInstance().getDoctorPageData().getData().getDraftsNumber() + "", DoctorDataManager.getInstance().getDoctorPageData().getData().getPendingNumber() + "", DoctorDataManager.getInstance().getDoctorPageData().getData().getHandNumber() + "", DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirmNumber() + "",
                DoctorDataManager.getInstance().getDoctorPageData().getData().getCompleteNumber() + "");

        if (beanList.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
        }
        Log.e("DTQ", "updatePageList beanList.size = " + beanList.size());

        doctorPageAdapter.setData(beanList);
        // Setting the adapter again makes the RecyclerView rebind all rows from the new data.
        listData.setAdapter(doctorPageAdapter);

        tvCountDoing.setText(DoctorDataManager.getInstance().getDoctorPageData().getData().getHandNumber() + "");
        // Set again on each call, because each list rebuild may follow a new adapter created by
        // updateUserUI.
        doctorPageAdapter.setButtonInterface(new CaseRecylerAdapter.ButtonClickCallback() {

            @Override
            public void deleteCallback(int position) {
                Log.e("DTQ", "deleteCallback position = " + position);
                // Asks before deleting. Only the positive button calls deleteCase, and both
                // buttons dismiss through the customDialog field.
                customDialog = new CommonCustomDialog.Builder(getActivity())
                        .setTitle("确认删除吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                            }
                        })
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCase(position);
                                customDialog.dismiss();
                            }
                        }).create();
                customDialog.show();

            }

            @Override
            public void editCallback(int position) {
                Log.e("DTQ", "editCallback position = " + position);

                Intent intent;
                String caseType;
                // Chooses the editor from two status strings. latestStatus "0" with
                // treatmentStatus "0" opens CreateMessageActivity as "first", latestStatus "0"
                // with any other treatmentStatus opens FuzhenActivity as "second", and any other
                // latestStatus opens CreateMessageActivity as "draft".
                if ("0".equals(beanList.get(position).getLatestStatus())) {
                    if ("0".equals(beanList.get(position).getTreatmentStatus())) {
                        intent = new Intent(getActivity(), CreateMessageActivity.class);
                        caseType = "first";
                    } else {
                        intent = new Intent(getActivity(), FuzhenActivity.class);
                        caseType = "second";
                    }
                } else {
                    intent = new Intent(getActivity(), CreateMessageActivity.class);
                    caseType = "draft";
                }
                intent.putExtra("editCaseId", beanList.get(position).getCaseId());
                intent.putExtra("editcaseType", caseType);
                intent.putExtra("caseInfoId", beanList.get(position).getCaseInfoId());
                startActivity(intent);
            }

            @Override
            public void addFuzhenCallBbck(int position) {
                Log.e("DTQ", "addFuzhenCallBbck position = " + position);
                // Opens the follow-up screen for the case at this row, passing both the case id
                // and its case info id.
                Intent intent = new Intent(getActivity(), FuzhenActivity.class);
                intent.putExtra("fuzhenCaseId", beanList.get(position).getCaseId());
                intent.putExtra("caseInfoId", beanList.get(position).getCaseInfoId());
                startActivity(intent);
            }


            @Override
            public void checkFanganCallback(int position) {
                Log.e("DTQ", "checkFanganCallback position = " + position);
                Log.e("DTQ", "checkFanganCallback position = " + position);

                // The fangan screen gets only the case id, under the key "caseID".
                Intent intent = new Intent(getActivity(), FanganActivity.class);
                intent.putExtra("caseID", beanList.get(position).getCaseId());
                startActivity(intent);

            }

            @Override
            public void seelogCallback(int position) {
                Log.e("DTQ", "seelogCallback position = " + position);
                Intent intent = new Intent(getActivity(), PatientLogActivity.class);
                intent.putExtra("caseId", beanList.get(position).getCaseId());
                startActivity(intent);
            }

            @Override
            public void restartCallback(int position) {
                Log.e("DTQ", "restartCallback position = " + position);
                // Asks before restarting. On success both events are posted: this fragment's
                // updateDoctorPager reloads the list on UpdateFuzhenBean, and UpdateDoctorPageBean
                // goes to any other subscribers.
                customDialog = new CommonCustomDialog.Builder(getActivity())
                        .setTitle("确认重启治疗吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CaseManager.getInstance().reStartCase(beanList.get(position).getCaseId(), new CaseManager.RestartCallBack() {
                                    @Override
                                    public void success(String msg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new UpdateDoctorPageBean());
                                                EventBus.getDefault().post(new UpdateFuzhenBean());
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }

                                    // A failed restart is silently ignored, and the dialog is
                                    // already dismissed by then.
                                    @Override
                                    public void fail(String msg) {

                                    }

                                    @Override
                                    public void exitLogin(String msg) {
                                        if (!WelcomeActivity.exitLoginCount) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(getActivity(), LoginActivity2.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    WelcomeActivity.exitLoginCount = true;
                                                }
                                            });

                                        }
                                    }
                                });
                                customDialog.dismiss();
                            }
                        }).create();
                customDialog.show();


            }

            @Override
            public void collectCallback(int position) {
                // Toggles or sets the star mark through CaseManager. Success and failure both just
                // show the server message, and the list is not reloaded.
                CaseManager.getInstance().markerStar(beanList.get(position).getCaseId(), new CaseManager.MarkerStarCallBack() {
                    @Override
                    public void success(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void fail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * An existing file is only logged. Otherwise the download runs on a new thread, and the
     * builder's button shows "progress%" and stays disabled until success switches it to the view
     * label, or a failure back to "下载".
     */
    private void downOrCheck (Seecasebean seecasebean, CustomDialog.Builder builder){

        boolean fileIsExists = FileUtil.fileIsExists(mSDCardPath + seecasebean.getData().getProgrammeName());
        if (fileIsExists) {
            Log.e("DTQ", mSDCardPath + seecasebean.getData().getProgrammeName() + " ------ 存在" + fileIsExists);

        } else {
            if (seecasebean.getData().getProgrammeUrl() == null || seecasebean.getData().getProgrammeUrl() == ""
            ) {
                Toast.makeText(getActivity(), "暂不可下载", Toast.LENGTH_SHORT).show();

            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("DTQ", "download url =" + seecasebean.getData().getProgrammeUrl().toString());

                        // The file is saved under mSDCardPath with the programme name, which is
                        // the same path fileIsExists checks above, so a later call finds the
                        // finished file and only logs it.
                        DownloadManager.getInstance().downloadFile(seecasebean.getData().getProgrammeName(), seecasebean.getData().getProgrammeUrl().toString(), mSDCardPath, new DownloadManager.DownloadCallbak() {
                            @Override
                            public void onDownloadSuccess() {
                                Log.e("DTQ", "onDownloadSuccess");
                                builder.setButtonText("查看");
                                builder.setButtonClickble(true);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                Log.e("DTQ", "onDownloading progress = " + progress);
                                builder.setButtonText(progress + "%");
                                builder.setButtonClickble(false);
                            }

                            @Override
                            public void onDownloadFailed() {
                                Log.e("DTQ", "onDownloadFailed");
                                builder.setButtonText("下载");
                                builder.setButtonClickble(true);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Sends the case id, case info id, remarks and type to confirmCase. On success it reloads case
     * data for the current clinic and shows the getConfirm list through updateDaiqueren.
     */
    private void handleCase (String caseId, String type, String caseInfoId, String remarks){
        Map<String, String> map = new HashMap<>();
        map.put("caseId", caseId);
        map.put("caseInfoId", caseInfoId);
        map.put("remarks", remarks);
        map.put("type", type);
        Log.e("DTQ", "caseId = " + caseId + " caseInfoId = " + caseInfoId + " remarks = " + remarks + " type = " + type);
        DoctorHandleManager.getInstance().confirmCase(map, new DoctorHandleManager.ConfirmCaseCallback() {
            @Override
            public void success(String msg) {
                // When detached, returns before the reload as well, so neither the toast nor the
                // list update happens.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });

                // The list is refreshed only after the server confirms, so the getConfirm list
                // reflects the handled case.
                DoctorDataManager.getInstance().getDoctorPageData(getActivity(), selectClinicId, new DoctorDataManager.DoctorDataCallback() {
                    @Override
                    public void doctorPageDataCallback() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateDaiqueren();
                            }
                        });

                    }

                    @Override
                    public void fail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void exitLogin(String msg) {
                        if (!WelcomeActivity.exitLoginCount) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), LoginActivity2.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    WelcomeActivity.exitLoginCount = true;
                                }
                            });

                        }
                    }
                });
            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                if (!WelcomeActivity.exitLoginCount) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            WelcomeActivity.exitLoginCount = true;
                        }
                    });

                }
            }
        });

    }

    /**
     * Deletes the case at position i of beanList. Only success is handled, and it refreshes the
     * list indirectly through an event.
     */
    private void deleteCase ( int i){

        DoctorDataManager.getInstance().deleteCase(beanList.get(i).getCaseId(), new DoctorDataManager.DeleteCaseCallback() {
            @Override
            public void deleteSuccess() {

                // This fragment subscribes to UpdateFuzhenBean itself, so the post reaches
                // updateDoctorPager, which reloads the data and redraws the current tab.
                EventBus.getDefault().post(new UpdateFuzhenBean());
            }
        });
    }

    /**
     * The cast requires view_status to sit directly in a ConstraintLayout. Its height becomes the
     * status bar height, and the bar is colored white.
     */
    private void setStatusBar () {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_status.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        view_status.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(getActivity(), R.color.white);
    }

    /**
     * Switches the host MainActivity to bottom position 1 and hands the search text over as a
     * sticky SelectBean. Because the event is sticky, a subscriber that registers after the switch
     * still receives it.
     */
    private void setSelect (String text){
        ((MainActivity) getActivity()).setBottomPosition(1);
        Log.e("DTQ", "点进行中");
        EventBus.getDefault().postSticky(new SelectBean(text));
    }

    /**
     * Unregisters before the view goes away, so events no longer reach a fragment whose bound
     * views are gone.
     */
    @Override
    public void onDestroyView () {
        Log.e("DTQ", "MainFragment onDestroyView");
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Handles the clinic row, the message icon, the doing block and the five tabs. Each tab case
     * sets showUiPosition, isDrafts and the highlight before it loads that tab's cached list into
     * beanList.
     */
    @OnClick({R.id.layout_zhensuo, R.id.tv_caogaoxiang, R.id.tv_complete, R.id.tv_daichuli, R.id.tv_daiqueren,
            R.id.tv_jinxingzhong, R.id.layout_doing, R.id.iv_message, R.id.tv_file})
    public void onClick (View v){
        switch (v.getId()) {
            case R.id.layout_zhensuo:
                // Reads user data without null checks. The size check matches the one in
                // setMiddleUI, so listPopupWindow exists whenever it is used here.
                if (UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().size() > 1) {

                    if (isShow) {
                        listPopupWindow.dismiss();
                        isShow = false;
                    } else {
                        listPopupWindow.show();
                        isShow = true;
                    }
                }
                break;
            case R.id.iv_message:
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_doing:
                setSelect("doing");
                break;
            case R.id.tv_caogaoxiang:
                showUiPosition = 0;
                isDrafts = true;
                beanList.clear();
                doctorPageAdapter.setDrafts(true);
                setTextUI(0);
                // Missing data stops here after the tab is highlighted and beanList is cleared,
                // and updateTabList is not called.
                if (DoctorDataManager.getInstance().getDoctorPageData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData().getDrafts() == null) {
                    return;
                }
                if (DoctorDataManager.getInstance().getDoctorPageData() != null) {
                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getDrafts());
                }
                updateTabList(beanList);
                Log.e("DTQ", "草稿箱 = " + beanList.size());

                // Empty lists show the no-data text. This uses INVISIBLE, while updatePageList
                // uses GONE.
                if (beanList.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_complete:
                showUiPosition = 4;
                isDrafts = false;
                beanList.clear();
                setTextUI(4);
                if (DoctorDataManager.getInstance().getDoctorPageData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData().getComplete() == null) {
                    return;
                }
                if (DoctorDataManager.getInstance().getDoctorPageData() != null) {
                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getComplete());
                }
                doctorPageAdapter.setDrafts(false);
                updateTabList(beanList);
                Log.e("DTQ", "已完成 = " + beanList.size());
                if (beanList.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_daichuli:
                showUiPosition = 1;
                isDrafts = false;
                beanList.clear();
                setTextUI(1);
                // Moves the underline from its last end point to one fifth of the tab row width.
                // For a 500 px row it goes from finalX to 100.
                setXTranslateAnimation(iv_hengxian, 300, finalX, layout_tab_select.getWidth() / 5);
                if (DoctorDataManager.getInstance().getDoctorPageData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData().getPending() == null) {
                    return;
                }
                if (DoctorDataManager.getInstance().getDoctorPageData() != null) {
                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getPending());
                }
                doctorPageAdapter.setDrafts(false);
                updateTabList(beanList);
                Log.e("DTQ", "待处理 = " + beanList.size());
                if (beanList.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_daiqueren:
                showUiPosition = 3;
                isDrafts = false;
                beanList.clear();
                setTextUI(3);

                // Integer division happens before the multiplication. A 503 px row gives 503 / 5 =
                // 100, then 400, so the underline lands at 400 px.
                setXTranslateAnimation(iv_hengxian, 300, finalX, layout_tab_select.getWidth() / 5 * 4);
                if (DoctorDataManager.getInstance().getDoctorPageData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirm() == null) {
                    return;
                }
                if (DoctorDataManager.getInstance().getDoctorPageData() != null) {
                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirm());
                }
                doctorPageAdapter.setDrafts(false);
                updateTabList(beanList);
                if (beanList.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(View.INVISIBLE);
                }
                Log.e("DTQ", "待确认 = " + beanList.size());
                break;
            case R.id.tv_jinxingzhong:
                // The drafts, complete and in-progress tabs change the highlight but do not move
                // the underline, so finalX keeps its last value.
                showUiPosition = 2;
                isDrafts = false;
                isDrafts = false;
                beanList.clear();

                setTextUI(2);

                if (DoctorDataManager.getInstance().getDoctorPageData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData() == null || DoctorDataManager.getInstance().getDoctorPageData().getData().getHand() == null) {
                    return;
                }
                if (DoctorDataManager.getInstance().getDoctorPageData() != null) {
                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getHand());
                }
                doctorPageAdapter.setDrafts(false);
                updateTabList(beanList);
                Log.e("DTQ", "进行中 = " + beanList.size());
                if (beanList.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Shows the getConfirm list after handleCase while highlighting tab 2 and moving the underline
     * to two fifths of the row width. showUiPosition is left unchanged, so the next
     * updateDoctorPager redraws whichever tab that field names.
     */
    private void updateDaiqueren () {
        beanList.clear();
        setTextUI(2);

        setXTranslateAnimation(iv_hengxian, 300, finalX, layout_tab_select.getWidth() / 5 * 2);
        // getData is not checked for null, unlike the tab click handlers.
        if (DoctorDataManager.getInstance().getDoctorPageData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirm() != null) {
            beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirm());
        }
        Log.e("DTQ", "待确认 = " + beanList.size());
        doctorPageAdapter.setDrafts(false);
        updateTabList(beanList);
        if (beanList.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            tv_nodata.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks only the label at position as selected and enlarges it through fangda. Any index
     * outside 0 to 4 deselects all five labels and calls no animation.
     */
    private void setTextUI (int position){
        for (int i = 0; i < textViewList.size(); i++) {
            if (i == position) {
                textViewList.get(i).setSelected(true);

                fangda(i);

            } else {
                textViewList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Gives the list to the adapter, sets the adapter again and notifies it, so the RecyclerView
     * redraws every row.
     */
    public void updateTabList (List < CaseBean > list) {
        doctorPageAdapter.setData(list);
        listData.setAdapter(doctorPageAdapter);
        doctorPageAdapter.notifyDataSetChanged();
    }

    /**
     * End point of the last underline animation, in pixels of translationX. It starts at 0 and
     * becomes the start point of the next animation.
     */
    private float finalX = 0;
    //动画的移动
    private void setXTranslateAnimation (View view,int duration, float startx, float endx){
        //位移动画的类
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startx, endx);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        // Recorded at the start rather than when the animation ends, so a second tap during the
        // animation starts from the new target, not from the current position.
        finalX = endx;
    }

    /**
     * Reloads case data for selectClinicId on every UpdateFuzhenBean event. It then refreshes the
     * counts and refills whichever tab showUiPosition names, without changing the chosen tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDoctorPager (UpdateFuzhenBean bean){
        Log.e("DTQ", "刷新数据");
        // Same guard as message 2: without user data or clinics there is no reload.
        if (UserInInfoManager.getInstance().getUserInfo() == null || UserInInfoManager.getInstance().getUserInfo().getData() == null || UserInInfoManager.getInstance().getUserInfo().getData().getListClinic().size() <= 0) {
            return;
        }
        DoctorDataManager.getInstance().getDoctorPageData(getActivity(), selectClinicId, new DoctorDataManager.DoctorDataCallback() {
            @Override
            public void doctorPageDataCallback() {
                if (getActivity() == null) {
                    Log.e("DTQ", "!!!!!!!  getActivity() == null");
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beanList.clear();

                        Log.e("DTQ", "草稿箱count = " + DoctorDataManager.getInstance().getDoctorPageData().getData().getDraftsNumber() + "  showUiPosition = " + showUiPosition);
                        updateCount(DoctorDataManager.getInstance().getDoctorPageData().getData().getDraftsNumber() + "", DoctorDataManager.getInstance().getDoctorPageData().getData().getPendingNumber() + "",
                                DoctorDataManager.getInstance().getDoctorPageData().getData().getHandNumber() + "", DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirmNumber() + "",
                                DoctorDataManager.getInstance().getDoctorPageData().getData().getCompleteNumber() + "");
                        Log.e("DTQ", "showUiPosition = " + showUiPosition);

                        // Each case copies the matching cached list into beanList and highlights
                        // the same tab again. A showUiPosition outside 0 to 4 would leave beanList
                        // empty.
                        switch (showUiPosition) {
                            // The drafts case does not call setDrafts, so the adapter keeps the
                            // draft mode set by the earlier drafts tab click.
                            case 0:
                                if (DoctorDataManager.getInstance().getDoctorPageData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getDrafts() != null) {
                                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getDrafts());
                                }
                                Log.e("DTQ", "刷新数据 草稿箱 = " + beanList.size());
                                updateTabList(beanList);

                                setTextUI(0);
                                break;
                            case 1:
                                if (DoctorDataManager.getInstance().getDoctorPageData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getPending() != null) {
                                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getPending());
                                }
                                doctorPageAdapter.setDrafts(false);
                                Log.e("DTQ", "刷新数据 待处理= " + beanList.size());
                                updateTabList(beanList);
                                setTextUI(1);

                                break;
                            case 2:
                                if (DoctorDataManager.getInstance().getDoctorPageData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getHand() != null) {
                                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getHand());
                                }
                                doctorPageAdapter.setDrafts(false);
                                updateTabList(beanList);

                                setTextUI(2);
                                break;
                            case 3:
                                if (DoctorDataManager.getInstance().getDoctorPageData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirm() != null) {
                                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getConfirm());
                                }
                                doctorPageAdapter.setDrafts(false);
                                updateTabList(beanList);

                                setTextUI(3);
                                break;
                            case 4:
                                if (DoctorDataManager.getInstance().getDoctorPageData() != null && DoctorDataManager.getInstance().getDoctorPageData().getData().getComplete() != null) {
                                    beanList.addAll(DoctorDataManager.getInstance().getDoctorPageData().getData().getComplete());
                                }
                                doctorPageAdapter.setDrafts(false);
                                updateTabList(beanList);

                                setTextUI(4);
                                break;
                        }
                        if (beanList.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            tv_nodata.setVisibility(View.INVISIBLE);
                        }
                    }
                });


            }

            @Override
            public void fail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                if (!WelcomeActivity.exitLoginCount) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            WelcomeActivity.exitLoginCount = true;
                        }
                    });

                }
            }
        });


    }

    /**
     * Pull-to-refresh re-fetches user info. A code of 0 or a network failure ends the spinner and
     * shows a message. Any other code stores the user, posts message 2, reloads the banner, and
     * highlights tab 2 without changing showUiPosition.
     */
    private void reFreshData (RefreshLayout refreshLayout){
        HashMap<String, String> map = new HashMap<>();

        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetUserInfoUrl, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.finishRefresh();
                                Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        Gson gson = new Gson();

                        // The spinner is stopped before parsing, so it ends even if the reply then
                        // fails to parse.
                        refreshLayout.finishRefresh();
                        UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                        UserInInfoManager.getInstance().setUserInfo(userInfo);
                        // Posted after the new user is stored, so message 2 redraws the header and
                        // reloads case data with it.
                        handler.sendEmptyMessage(2);
                        DoctorDataManager.getInstance().getBannerData(getActivity(), new DoctorDataManager.BannerCallback() {
                            @Override
                            public void bannerCallback() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Highlights tab 2 after the banner arrives, but leaves
                                        // showUiPosition and beanList as they were.
                                        setTextUI(2);
                                        updateViewPager();

                                    }
                                });

                            }

                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        Toast.makeText(getActivity(), "加载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void exitLogin(String msg) {
                if (!WelcomeActivity.exitLoginCount) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            WelcomeActivity.exitLoginCount = true;
                        }
                    });

                }
            }
        });
    }

    /**
     * Scales the label and badge at fangdaPosition up to 1.1 over 300 ms and returns all others to
     * 1.0. Labels shrink over 100 ms and badges over 300 ms. Badges come from countList by the
     * same index, so it must hold at least five entries.
     */
    private void fangda (int fangdaPosition){
        Log.e("DTQ", "fangdaPosition = " + fangdaPosition);

        for (int i = 0; i < textViewList.size(); i++) {
            if (i == fangdaPosition) {
                ViewPropertyAnimator viewPropertyAnimator = textViewList.get(i).animate();
                viewPropertyAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                countList.get(i).animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
            } else {
                textViewList.get(i).animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                countList.get(i).animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
            }

        }
    }

    /**
     * An UpadateClinic event re-fetches user info, whose reply posts message 2 and so reloads the
     * header and case data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClinic (UpadateClinic clinic){
        getUserInfor();
    }

    // Runs the action on the UI thread, or drops it once the fragment has left its activity.
    private void runOnUiThread(Runnable action) {
        // Fragment has no runOnUiThread of its own, so the unqualified calls in the callbacks
        // above resolve to this method. Their work is skipped without notice once getActivity
        // returns null.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
