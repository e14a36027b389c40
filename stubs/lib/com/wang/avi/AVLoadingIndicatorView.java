// Stands in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView): a small working
// replacement written from the app's callers.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: a plain grey square while visible. show() and hide() switch it on and off.
 */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF999999);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
