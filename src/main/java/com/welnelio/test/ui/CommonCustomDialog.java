/*
 * A two-button confirmation dialog with one title line, assembled by the nested Builder. The
 * Builder collects the title, the button labels and the listeners. create() inflates
 * dialog_common_custom, fills it in, and wraps each listener so it receives the new dialog. The
 * buttons never close the dialog themselves.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnelio.test.R;

/**
 * 通用确认框：一行标题(提示语) + 取消/确定两个按钮
 */
public class CommonCustomDialog extends Dialog {

    public CommonCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every setter returns the builder, so calls can be chained. Each create() uses whatever
     * values are set at that moment and builds a new dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * The context is used both for the dialog and for inflating its layout, so it must be able
         * to host a window, such as an Activity.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 按钮不会自己关闭弹框，由监听里调用 dismiss
         */
        public CommonCustomDialog create() {
            // dialog is final so the anonymous click listeners below can capture it and hand it to
            // the caller's listener.
            final CommonCustomDialog dialog = new CommonCustomDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_common_custom, null);
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);

            Button sure = layout.findViewById(R.id.btn_sure);
            // When no label is given, the button keeps the text defined in the layout.
            if (positiveButtonText != null) {
                sure.setText(positiveButtonText);
            }
            // When no listener is given, no click listener is attached, so the button does
            // nothing, not even dismiss the dialog.
            if (positiveButtonClickListener != null) {
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller receives this dialog and BUTTON_POSITIVE, the same shape as
                        // AlertDialog callbacks, so it can call dialog.dismiss() itself.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            Button cancel = layout.findViewById(R.id.btn_cancel);
            if (negativeButtonText != null) {
                cancel.setText(negativeButtonText);
            }
            // Same rule as the positive button: a cancel button with no listener stays open and
            // inert.
            if (negativeButtonClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports BUTTON_NEGATIVE, so one shared listener can tell the two buttons
                        // apart by the which argument.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // The layout is attached only after both buttons are configured; the theme comes from
            // R.style.MyDialog set in the constructor call.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
