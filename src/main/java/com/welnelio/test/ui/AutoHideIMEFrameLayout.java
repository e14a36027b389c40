/*
 * A FrameLayout that watches every touch that passes through it before its children do. When a
 * press lands outside the focused EditText, it closes the soft keyboard and drops that field's
 * focus. The event is then dispatched as usual.
 */
package com.welnelio.test.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 点击输入框以外的区域时收起软键盘
 */
public class AutoHideIMEFrameLayout extends FrameLayout {

    public AutoHideIMEFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the check runs once per gesture and not again for each
        // move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = findFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                // The global visible rect is in screen coordinates, the same space as
                // getRawX/getRawY, so the two can be compared directly.
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
            }
        }
        // The event is still passed on, so the view that was tapped outside the field still
        // receives its click.
        return super.dispatchTouchEvent(ev);
    }
}
