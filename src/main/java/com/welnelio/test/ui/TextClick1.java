/*
 * A ClickableSpan that forwards clicks to a View.OnClickListener and draws without an underline.
 */
package com.welnelio.test.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字，点击交给传入的监听；不加下划线，也不改颜色(颜色由 ForegroundColorSpan 决定)
 */
public class TextClick1 extends ClickableSpan {

    private View.OnClickListener listener;

    public TextClick1(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The clicked TextView is passed on as the listener's view argument.
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the span adds no link color of its own and only turns off the
        // underline.
        ds.setUnderlineText(false);
    }
}
