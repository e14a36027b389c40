/*
 * A bottom-anchored, full-width sheet with two option rows and a cancel row, built from
 * dialog_bottom in the constructor. Tapping either option dismisses the sheet and then reports
 * index 0 or 1 to the callback passed in. Cancel only dismisses. The option labels can be changed
 * after construction because the views already exist by then.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.welnelio.test.R;

/**
 * 底部选择框：两个选项(默认 拍照 / 从相册选择，下标 0 / 1) + 取消。点选项先关闭再回调
 */
public class BottomDialog extends Dialog {

    private BottomDialogCallBack callBack;
    private TextView tvTop1;
    private TextView tvTop2;

    /**
     * callBack is called without a null check, so a non-null callback is required before either
     * option is tapped.
     */
    public BottomDialog(Context context, int themeResId, BottomDialogCallBack callBack) {
        super(context, themeResId);
        this.callBack = callBack;
        // The layout is inflated and its listeners are wired in the constructor, not in onCreate,
        // so setTop1Text and setTop2Text work even before show().
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom, null);
        setContentView(view);
        tvTop1 = view.findViewById(R.id.tv_top1);
        tvTop2 = view.findViewById(R.id.tv_top2);
        tvTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, so a callback that opens a camera or gallery
                // screen does not leave the sheet on top when the user returns.
                dismiss();
                BottomDialog.this.callBack.clickItem(0);
            }
        });
        tvTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BottomDialog.this.callBack.clickItem(1);
            }
        });
        // Cancel has no callback, so the caller cannot tell a cancel apart from a dismissal by the
        // back key.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is positioned here because getWindow() is set up by the time onCreate runs,
        // which happens on the first show().
        getWindow().setGravity(Gravity.BOTTOM);
        // Width MATCH_PARENT makes the sheet span the screen; the height wraps the three rows.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTop1Text(String text) {
        tvTop1.setText(text);
    }

    public void setTop2Text(String text) {
        tvTop2.setText(text);
    }

    public interface BottomDialogCallBack {
        void clickItem(int index);
    }
}
