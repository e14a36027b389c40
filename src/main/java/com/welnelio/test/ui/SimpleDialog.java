/*
 * A loading dialog with one text line that the caller sets. It cannot be closed by an outside tap,
 * so the code that starts the work has to dismiss it.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnelio.test.R;

/**
 * 加载中提示框(转圈 + 文字)，由调用方在任务结束时 dismiss
 */
public class SimpleDialog extends Dialog {

    private TextView tvContent;

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_simple, null);
        setContentView(view);
        // Outside taps are ignored, but the back key can still cancel it, because setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        tvContent = view.findViewById(R.id.tv_content);
    }

    /**
     * tvContent is bound in the constructor, so the text can be set before show().
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }
}
