// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a small
// working replacement written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh around one content view. Pulling down while the content is at its top moves
 * the header in; releasing past the header's height starts the refresh and calls the listener.
 * The header is the one given to setRefreshHeader.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** Finger distance to header offset. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 250;

    private ClassicsHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private float mOffset;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * true: the content moves down with the header; false: the header slides over the content.
     */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        applyOffset();
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Posted, as callers may be on a network thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                mRefreshing = false;
                if (mHeader != null) {
                    mHeader.setState(ClassicsHeader.STATE_FINISH);
                }
                animateTo(0);
            }
        });
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfPulled(ev.getY())) {
                    moveTo(Math.max(0, (ev.getY() - mDownY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull starts once the finger has moved down past the touch slop while no refresh runs and
     * the content cannot scroll further up.
     */
    private boolean startDragIfPulled(float y) {
        if (!mDragging && !mRefreshing && y - mDownY > mTouchSlop && !canScrollUp(getContent())) {
            mDragging = true;
            // Continues from the current offset if the header is still sliding back.
            mDownY = y - mOffset / DRAG_RATE;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
        return mDragging;
    }

    private void moveTo(float offset) {
        mOffset = offset;
        if (mHeader != null) {
            mHeader.setState(offset >= threshold() ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
        }
        applyOffset();
    }

    private void release() {
        if (mOffset >= threshold()) {
            mRefreshing = true;
            if (mHeader != null) {
                mHeader.setState(ClassicsHeader.STATE_REFRESHING);
            }
            animateTo(threshold());
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, offset);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }

    /** The header's height, or 60dp while it has none. */
    private float threshold() {
        if (mHeader != null && mHeader.getHeight() > 0) {
            return mHeader.getHeight();
        }
        return 60 * getResources().getDisplayMetrics().density;
    }

    private void applyOffset() {
        if (mHeader != null) {
            mHeader.setTranslationY(mOffset - mHeader.getHeight());
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(mEnableHeaderTranslationContent ? mOffset : 0);
        }
    }

    /** The first child that is not the header. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** True if the view or any visible view inside it can still scroll up. */
    private static boolean canScrollUp(View view) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
