/*
 * A dialog with a message line, a text field, and cancel and confirm buttons, built from
 * dialog_input in the constructor. Confirm dismisses the dialog, then passes the typed text to the
 * optional DismissListener. Cancel only dismisses.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelio.test.R;

/**
 * 带输入框的弹框(如驳回原因)：确定时把输入内容交给 DismissListener 并关闭，取消只关闭
 */
public class InputDialog extends Dialog {

    private TextView tvMessage;
    private EditText editInfo;
    /**
     * Optional. Without it, confirm still closes the dialog but the typed text is discarded.
     */
    private DismissListener dismissListener;

    public InputDialog(Context context) {
        super(context, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_input, null);
        setContentView(view);
        tvMessage = view.findViewById(R.id.tv_message);
        editInfo = view.findViewById(R.id.edit_info);
        // Cancel does not call the listener, so the caller sees only confirmed input.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() comes first, so the listener runs with the dialog already closing. The
                // text is still read from editInfo afterwards.
                dismiss();
                if (dismissListener != null) {
                    // The raw text is passed on, so it may be empty or all spaces; any check is up
                    // to the listener.
                    dismissListener.setDismiss(editInfo.getText().toString());
                }
            }
        });
    }

    /**
     * Works before or after show(), since tvMessage is bound in the constructor.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setDismmisListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void setDismiss(String info);
    }
}
