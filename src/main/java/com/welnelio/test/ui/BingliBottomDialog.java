/*
 * Shows a bottom-sheet dialog that summarises one FanganBean record and passes its button taps to
 * a callback supplied by the caller. Each constructor inflates R.layout.bingli_bottom and binds
 * its views through ButterKnife. onCreate then pins the window to the bottom edge at full width.
 * setFanganBean stores the bean and the callback together, then uses the bean's fields to toggle
 * three view groups through showFangan, showJiaozhiqi and showFunBotton before it fills the
 * remark, name and status texts. Clicks arrive in onClick, which either closes the dialog or calls
 * one callback method, so setFanganBean has to run before any button other than close is tapped.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnelio.test.R;
import com.welnelio.test.bean.FanganBean;

public class BingliBottomDialog extends Dialog{

    /**
     * Record that drives every visibility and text choice; showJiaozhiqi(true) reads it, so it
     * must be assigned before that call.
     */
    private FanganBean fanganBean;
    /**
     * Receiver for the five action buttons; it is set in the same call that sets the bean.
     */
    private  ClickButtonCallback clickButtonCallback;

    @BindView(R.id.layout_close)
    ConstraintLayout layoutClose;

    @BindView(R.id.tv_fj)
    TextView tvFj;

    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.btn_download)
    Button btnDownload;

    @BindView(R.id.btn_yulan)
    Button btnYulan;

    @BindView(R.id.tv_xyjzq)
    TextView tvXyjzq;

    @BindView(R.id.tv_jzqsl)
    TextView tvJzqsl;

    @BindView(R.id.tv_jiaozhiqi)
    TextView tv_jiaozhiqi;

    @BindView(R.id.tv_jiaozhiqiCount)
    TextView tvJiaozhiqiCount;

    @BindView(R.id.tv_jzqfl)
    TextView tvJzqfl;

    @BindView(R.id.tv_jiaozhiqiType)
    TextView tvJiaozhiqiType;

    @BindView(R.id.tv_bz)
    TextView tvBz;

    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;

    @BindView(R.id.btn_tongguo)
    Button btnTongguo;

    @BindView(R.id.btn_bohui)
    Button btnBohui;

    @BindView(R.id.btn_fangqi)
    Button btnFangqi;

    @BindView(R.id.layout_btn)
    ConstraintLayout layoutBtn;

    @BindView(R.id.tv_fanganzhuangtai)
    TextView tv_fanganzhuangtai;

    @BindView(R.id.tv_yamo_status)
    TextView tv_yamo_status;

    @BindView(R.id.tv_jzqfl2)
    TextView tvJzqfl2;

    @BindView(R.id.tv_jiaozhiqiType2)
    TextView tvJiaozhiqiType2;

    public BingliBottomDialog(@NonNull Context context) {
        super(context);
        initDialogView();
    }

    public BingliBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialogView();
    }

    protected BingliBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialogView();
    }

    /**
     * Runs from every constructor, so the views are bound as soon as the dialog exists and callers
     * can use setFanganBean before show(). The title feature must be requested before
     * setContentView, because the window rejects feature requests once content is set. The
     * inflated root is passed to ButterKnife so lookups search that root.
     */
    private void initDialogView() {
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // size is set in onCreate instead.
        View view= getLayoutInflater().inflate(R.layout.bingli_bottom,null);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied after super.onCreate so the sheet sits on the bottom edge, spans the full width,
        // grows only to its content height and uses the rounded-top background in place of the
        // default dialog frame.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.drawable.white_corner_top);

    }

    @OnClick({R.id.layout_close,R.id.btn_download,R.id.btn_yulan,R.id.btn_tongguo,R.id.btn_bohui,R.id.btn_fangqi})
    public void onClick(View v){
        // Each case matches one id in the @OnClick list. The close area dismisses the dialog
        // itself, while every other button is handed to the callback; the dialog stays open unless
        // the callback dismisses it.
        switch (v.getId()){
            case R.id.layout_close:
                dismiss();
                break;
            case R.id.btn_download:
                clickButtonCallback.clickDownload();
                break;
            case R.id.btn_yulan:
                clickButtonCallback.clickYulan();
                break;
            case R.id.btn_tongguo:
                clickButtonCallback.clickSure();
                break;
            case R.id.btn_bohui:
                clickButtonCallback.clickBohui();
                break;
            case R.id.btn_fangqi:
                clickButtonCallback.clickFangqi();
                break;
        }
    }

    /**
     * Treats tvFj, tvName and the download and preview buttons as one group; GONE collapses their
     * space instead of leaving a blank gap.
     */
    public void showFangan(boolean flag){
        if (flag==false){
            btnDownload.setVisibility(View.GONE);
            btnYulan.setVisibility(View.GONE);
            tvFj.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }else {
            btnDownload.setVisibility(View.VISIBLE);
            btnYulan.setVisibility(View.VISIBLE);
            tvFj.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With false, hides the count row and both type rows and sets the label to the literal 不需要.
     * With true, fills the count and first-type rows from the bean and shows the second-type row
     * only when getType2() is non-empty; for example, type2 "" leaves both second-row views GONE.
     */
    public void showJiaozhiqi(boolean flag){
        if (flag==false){
            tvJzqsl.setVisibility(View.GONE);
            tvJiaozhiqiCount.setVisibility(View.GONE);
            tvJzqfl.setVisibility(View.GONE);
            tvJiaozhiqiType.setVisibility(View.GONE);

            tvJzqfl2.setVisibility(View.GONE);
            tvJiaozhiqiType2.setVisibility(View.GONE);

            tv_jiaozhiqi.setText("不需要");
        }else {
            tvJzqsl.setVisibility(View.VISIBLE);
            tvJiaozhiqiCount.setVisibility(View.VISIBLE);
            tvJzqfl.setVisibility(View.VISIBLE);
            tvJiaozhiqiType.setVisibility(View.VISIBLE);
            tv_jiaozhiqi.setText("需要");
            tvJiaozhiqiCount.setText(fanganBean.getCount());
            tvJiaozhiqiType.setText(fanganBean.getType());

            if (TextUtils.isEmpty(fanganBean.getType2())){
                tvJzqfl2.setVisibility(View.GONE);
                tvJiaozhiqiType2.setVisibility(View.GONE);

            }else {
                tvJzqfl2.setVisibility(View.VISIBLE);
                tvJiaozhiqiType2.setVisibility(View.VISIBLE);
                tvJiaozhiqiType2.setText(fanganBean.getType2());
            }

        }
    }

    /**
     * Toggles layoutBtn as a whole; visibility set on its children is left as it was.
     */
    public void showFunBotton(boolean flag){
        if (flag==false){
            layoutBtn.setVisibility(View.GONE);
        }else {
            layoutBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bean is assigned first because showJiaozhiqi reads it. Only status "1" shows the
     * attachment group, and any other value hides it. The Jiaozhiqi group is hidden only when
     * getIsNeed() is exactly "0".
     */
    public void setFanganBean(FanganBean bean, ClickButtonCallback callback){
        fanganBean=bean;
        clickButtonCallback=callback;

        if (fanganBean.getStatus().equals("1")){
            showFangan(true);
        }else {
            showFangan(false);
        }
        // Putting the constant first means a null getIsNeed() does not throw and falls into the
        // branch that shows the group.
        if ("0".equals(fanganBean.getIsNeed())){
            showJiaozhiqi(false);
        }else {
            showJiaozhiqi(true);
        }

        if (fanganBean.isDaichuli()){
            showFunBotton(true);
        }else {
            showFunBotton(false);
        }

        // Any remark that contains the text null, such as "null" or "x null", shows 无. Otherwise a
        // non-empty remark is shown as it is, and an empty one also falls back to 无.
        if (fanganBean.getBeizhu().contains("null")){
            tvBeizhu.setText("无");
        }else if (!TextUtils.isEmpty(fanganBean.getBeizhu())){
            tvBeizhu.setText(fanganBean.getBeizhu());
        }else {
            tvBeizhu.setText("无");
        }

        // An empty name leaves whatever tvName already shows, so reusing the dialog for a second
        // bean can keep the previous name.
        if (!TextUtils.isEmpty(fanganBean.getName())){
            tvName.setText(fanganBean.getName());
        }


        // Only statuses "0", "1" and "2" get a label; any other value leaves the previous text in
        // place.
        if ("0".equals(fanganBean.getStatus())){
            tv_fanganzhuangtai.setText("未出方案");
        }else if ("1".equals(fanganBean.getStatus())){
            tv_fanganzhuangtai.setText("已出(有报告)");
        }else if ("2".equals(fanganBean.getStatus())){
            tv_fanganzhuangtai.setText("已出(无报告)");
        }


        tv_yamo_status.setText(fanganBean.getIsSendName());

    }

    /**
     * Implemented by the caller. onClick maps btnTongguo to clickSure, btnBohui to clickBohui,
     * btnFangqi to clickFangqi, btn_download to clickDownload and btn_yulan to clickYulan.
     */
    public interface ClickButtonCallback{

        void clickDownload();
        void clickYulan();
        void clickSure();
        void clickBohui();
        void clickFangqi();
    }
}
