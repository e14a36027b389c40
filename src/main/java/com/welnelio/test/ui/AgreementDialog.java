/*
 * Builds a themed agreement dialog from one XML layout, with an optional title, message, two
 * buttons and extra styled text appended after the message. Callers chain the Builder's setters,
 * which only store values, then call create(), which inflates the layout and applies each stored
 * value. Text given by resource id is looked up at once in the setter, so the Context must already
 * be able to resolve resources at that point. create() returns the dialog without showing it.
 */
package com.welnelio.test.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnelio.test.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自定义对话框
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    protected AgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each setter returns the same Builder so calls chain; when a value is set twice, the last
     * call wins.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Zero means unset. create() keeps the layout's own color while this is still 0, so fully
         * transparent black, 0x00000000, cannot be chosen through this setter.
         */
        private int positiveButtonTextColor;
        /**
         * LinkedHashMap keeps insertion order, which is the order the spans are appended after the
         * message. Putting an existing key again replaces that span but keeps its original
         * position.
         */
        private Map<String, SpannableStringBuilder> map = new LinkedHashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * The key only orders and de-duplicates entries; it is never displayed.
         */
        public Builder setMessageSpanner(String key, SpannableStringBuilder spannableStringBuilder) {
            map.put(key, spannableStringBuilder);
            return this;
        }

        public Builder setPositiveButtonTextColor(int positiveButtonTextColor) {
            this.positiveButtonTextColor = positiveButtonTextColor;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        private View contentView;


        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        private View.OnClickListener positiveButtonClickListener;


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        private View.OnClickListener negativeButtonClickListener;

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public AgreementDialog create() {

            // instantiate the dialog with the custom Theme
            final AgreementDialog dialog = new AgreementDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.agreement_dialog_dialog, null);
            // set the title of the Dialog
            if (TextUtils.isEmpty(title)) {
                // Both null and empty titles hide the title view entirely instead of showing a
                // blank line.
                layout.findViewById(R.id.tv_title).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                // Text, color and listener are applied only when positive text was set. Otherwise
                // the button keeps the layout's text and gets no listener from this builder.
                final Button sure = layout.findViewById(R.id.btn_agree);
                sure.setText(positiveButtonText);
                if (positiveButtonTextColor != 0) {
                    sure.setTextColor(positiveButtonTextColor);
                }
                if (positiveButtonClickListener != null) {
                    sure.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The listener receives the button, not the dialog, and nothing here
                            // dismisses the dialog, so the listener has to dismiss it if that is
                            // wanted.
                            positiveButtonClickListener.onClick(sure);
                        }
                    });
                }
            }
            // set the cancel button
            if (negativeButtonText != null) {
                final Button cancel = layout.findViewById(R.id.btn_cancel);
                cancel.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(cancel);
                        }
                    });
                }
            }

            // set the content message
            if (message != null) {
                // The message view is made visible only here. Without a message it keeps its
                // layout visibility, and the stored spans are never appended.
                TextView textView = layout.findViewById(R.id.tv_message);
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
                // LinkMovementMethod lets ClickableSpans in the message and the appended spans
                // respond to taps, such as links to agreement text.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                for (Map.Entry<String, SpannableStringBuilder> entry : map.entrySet()) {
                    textView.append(entry.getValue());
                }
                // Returning true consumes the long press, so the TextView's default long-press
                // handling, such as text selection, does not start.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }

            // The inflated layout becomes the dialog's entire content, using the MyDialog theme
            // passed to the constructor above.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
