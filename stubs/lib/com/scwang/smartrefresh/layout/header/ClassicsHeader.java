// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): a
// small working replacement written from the app's callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text header above the content of a SmartRefreshLayout; it may also be its XML child.
 */
public class ClassicsHeader extends TextView {
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISH = 3;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 60dp, also the pull distance that starts a refresh.
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density + 0.5f));
        setState(STATE_PULL);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_RELEASE:
                setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                setText("正在刷新…");
                break;
            case STATE_FINISH:
                setText("刷新完成");
                break;
            default:
                setText("下拉刷新");
        }
    }
}
