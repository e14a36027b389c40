/*
 * Shows the signed-in user's messages in a list and lets the user mark one as read or clear them
 * all. getAllMessage fills recordsList, and the adapter and the row click handler both read that
 * one list. A row click sends readMessage for the record at that adapter position. The clear
 * button opens a confirm dialog; if the user confirms, emptyMessage runs and, on success, calls
 * getAllMessage again. Every server reply is handled in a callback, so list updates and toasts are
 * posted to the UI thread. A login-expired reply sends the user to LoginActivity2.
 */
package com.welnelio.test.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.adapter.MessageDetailAdapter;
import com.welnelio.test.bean.AllMessageBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.ui.CommonCustomDialog;
import com.welnelio.test.util.RequestUtil;
import com.welnelio.test.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息：全部消息列表，点一条标为已读，清空全部。首页的未读数在 MainFragment.onResume 里刷新。
 */
public class MessageActivity extends BaseActivity {
    private View viewStatus;
    private RecyclerView messageListview;
    private TextView tvNodata;
    private MessageDetailAdapter messageDetailAdapter;
    /**
     * The only copy of the rows. The adapter is given this list, and the click handler indexes it
     * by adapter position, so it is changed only inside a UI-thread runnable.
     */
    private List<AllMessageBean.DataDTO.RecordsDTO> recordsList = new ArrayList<>();
    /**
     * Held in a field so the dialog's button listeners, which are built before the dialog exists,
     * can dismiss it. create() assigns it before any button can be pressed.
     */
    private CommonCustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        viewStatus = findViewById(R.id.view_status);
        messageListview = findViewById(R.id.message_listview);
        tvNodata = findViewById(R.id.tv_nodata);
        initTopView();

        messageDetailAdapter = new MessageDetailAdapter(messageListview);
        messageListview.setLayoutManager(new LinearLayoutManager(this));
        messageListview.setAdapter(messageDetailAdapter);
        // 适配器没有点击回调，在每行挂上时设置点击
        messageListview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Calling setOnClickListener again on a recycled row replaces the earlier
                // listener, so a row never carries two.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not attach time, because a recycled
                        // view may be showing a different record by then.
                        int position = messageListview.getChildAdapterPosition(v);
                        // NO_POSITION comes back for a view that is being removed. The size check
                        // covers a click that lands after recordsList was cleared for a reload.
                        if (position != RecyclerView.NO_POSITION && position < recordsList.size()) {
                            // Only the server is told. The local record and the adapter are left
                            // unchanged.
                            readMessage(recordsList.get(position).getMessageId());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog = new CommonCustomDialog.Builder(MessageActivity.this)
                        .setTitle("确认清空全部消息吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                            }
                        }).setPositiveButton("清空", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                customDialog.dismiss();
                                // The dialog is closed before the request goes out. A reload
                                // happens only when emptyMessage gets code 1.
                                emptyMessage();
                            }
                        }).create();
                customDialog.show();
            }
        });
        // The list is loaded once here, and again only after a successful clear.
        getAllMessage();
    }

    /**
     * Asks for page 1 with pageSize 50, so at most the first 50 records are shown. Code 1 means
     * success. Any other code shows the server's msg, and a body that is not JSON is only logged.
     */
    private void getAllMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "50");
        RequestUtil.getInstance().requestTokenPost(UrlConstants.GetAllMessage, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String result) {
                Log.e("DTQ", "getAllMessage = " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    if (jsonObject.optInt("code") == 1) {
                        // Gson parses the same body a second time, into the typed bean.
                        AllMessageBean allMessageBean = new Gson().fromJson(result, AllMessageBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and refilled inside the UI runnable so the
                                // adapter and the click handler never see it half updated. If data
                                // or records is null, the list stays empty and the no-data text
                                // shows.
                                recordsList.clear();
                                if (allMessageBean.getData() != null && allMessageBean.getData().getRecords() != null) {
                                    recordsList.addAll(allMessageBean.getData().getRecords());
                                }
                                messageDetailAdapter.setData(recordsList);
                                tvNodata.setVisibility(recordsList.size() == 0 ? View.VISIBLE : View.GONE);
                            }
                        });
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                showToast("加载失败,请检查网络后再试");
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * Marks one message as read on the server. Success shows nothing; any code other than 1 shows
     * the server's msg.
     */
    private void readMessage(String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageId);
        RequestUtil.getInstance().requestTokenPost(UrlConstants.SingleMessageRead, map, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String result) {
                Log.e("DTQ", "singleMessageRead = " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") != 1) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                showToast("网络异常,请稍后再试");
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * Sends the clear request with no parameters. The server msg is shown whatever the code, and
     * only code 1 starts a reload; an empty reply list then shows the no-data text.
     */
    private void emptyMessage() {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.EmptyMessage, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String result) {
                Log.e("DTQ", "emptyMessage = " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    showToast(jsonObject.optString("msg"));
                    if (jsonObject.optInt("code") == 1) {
                        getAllMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                showToast("网络异常,请稍后再试");
            }

            @Override
            public void exitLogin(String msg) {
                toLogin(msg);
            }
        });
    }

    /**
     * The request callbacks call this, so the toast is posted to the UI thread.
     */
    private void showToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MessageActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs when the server reports that the login is no longer valid. It shows the reason, then
     * NEW_TASK plus CLEAR_TASK start LoginActivity2 as the only activity of a fresh task, which
     * drops this screen.
     */
    private void toLogin(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MessageActivity.this, LoginActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Sizes the placeholder view to the status bar height so the content starts below the bar, and
     * sets the bar colour to white.
     */
    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }
}
