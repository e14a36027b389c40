/*
 * A dialog whose whole content is one Button, created inside the Builder. The Builder's setters
 * post their changes to the main thread, so a background download can report progress text and
 * enable the button while the dialog is showing.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.welnelio.test.R;

/**
 * 单按钮弹框，按钮文字和可点状态可在下载线程里更新(如 "35%" → "查看")
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private Button button;
        /**
         * A Handler on the main Looper, so button updates run on the UI thread no matter which
         * thread calls the setter.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public Builder(Context context) {
            this.context = context;
            // The button is made once per Builder, so later setter calls change the same view that
            // create() put in the dialog.
            button = new Button(context);
        }

        /**
         * 可在任意线程调用，切到主线程更新
         */
        public Builder setButtonText(final String text) {
            // Even when called on the main thread, the change is posted, so it shows up only after
            // the current message finishes. Consecutive calls apply in the order they were posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    button.setText(text);
                }
            });
            return this;
        }

        /**
         * Uses setEnabled, so a disabled button both ignores taps and takes on its disabled look.
         */
        public Builder setButtonClickble(final boolean clickable) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    button.setEnabled(clickable);
                }
            });
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
            // The button becomes the entire content view, so the dialog's size comes from the
            // button and the theme.
            dialog.setContentView(button);
            return dialog;
        }
    }
}
