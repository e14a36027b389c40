/*
 * A fixed-message confirmation dialog with one button. The button only dismisses. All exits pass
 * through the dismiss listener set in the constructor, which forwards to the optional
 * DismissListener. Touches outside the dialog cannot close it.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.welnelio.test.R;

/**
 * 病例提交成功的提示框；无论点确定还是返回键关闭，都会回调 DismissListener
 */
public class CommitDialog extends Dialog {

    private DismissListener dismissListener;

    public CommitDialog(Context context) {
        super(context, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_commit, null);
        setContentView(view);
        // Outside taps are ignored, so the only ways out are the button or the back key, and both
        // trigger onDismiss.
        setCanceledOnTouchOutside(false);
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The callback is hooked to dismissal, not to the button, so the caller gets exactly one
        // setDismiss for every way the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener is read at dismiss time, so it can be set at any point before the
                // dialog closes, or never.
                if (dismissListener != null) {
                    dismissListener.setDismiss();
                }
            }
        });
    }

    public void setDismmisListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void setDismiss();
    }
}
