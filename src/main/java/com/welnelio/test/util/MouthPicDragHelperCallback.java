package com.welnelio.test.util;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.welnelio.test.adapter.MouthAdapter;
import com.welnelio.test.bean.Pic;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 口内照列表的长按拖动排序（同MianXiangPicDragHelperCallback）：四个方向拖动，不支持滑动；
 * 松手时交换起点与最后目标位置，松手在delArea内则删除。
 * OtherPicDragHelperCallback、XPicDragHelperCallback继承本类，只替换适配器。
 */
public class MouthPicDragHelperCallback extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> mAdapter;
    private int from, endPosition;
    private boolean mIsInside = false;
    private int delPos = -1;
    private float mScale = 1.2f;
    private float mAlpha = 1.0f;
    private float mInsideScale = 0.86f;
    private float mInsideAlpha = 0.3f;
    private float mMoveScale = 1.2f;
    private View delArea;
    private ViewHolder tempHolder;
    private DragListener mDragListener;
    private final ScaleProperty scaleProperty = new ScaleProperty();

    public MouthPicDragHelperCallback(MouthAdapter adapter, View del) {
        this((RecyclerView.Adapter<?>) adapter, del);
    }

    MouthPicDragHelperCallback(RecyclerView.Adapter<?> adapter, View del) {
        this.mAdapter = adapter;
        this.delArea = del;
    }

    /** 适配器的数据，子类按自己的适配器返回 */
    ArrayList<Pic> getList() {
        return ((MouthAdapter) mAdapter).getList();
    }

    /** 从适配器删除拖入删除区的项 */
    void removeItemFromDrag(int position) {
        ((MouthAdapter) mAdapter).removeItemFromDrag(position);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.LEFT
                | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        // 不同类型（图片/添加按钮）不交换；只记录位置，松手时在clearView交换
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        ArrayList<Pic> list = getList();
        if (list != null && list.size() >= 2) {
            from = viewHolder.getAdapterPosition();
            endPosition = target.getAdapterPosition();
            delPos = endPosition;
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int i) {
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // 在删除区内松手时不做返回动画
        if (mIsInside) {
            return 0;
        }
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    private void startActivatingAnim(View itemView, float start, float end, long duration) {
        if (itemView.getTag() instanceof ObjectAnimator) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemView, scaleProperty, start, end);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        itemView.setTag(objectAnimator);
    }

    private boolean isActivatingAniming(View itemView) {
        Object tag = itemView.getTag();
        return tag instanceof ObjectAnimator && ((ObjectAnimator) tag).isRunning();
    }

    private void clearActivatingAnim(View itemView) {
        Object tag = itemView.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
            itemView.setTag(null);
        }
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            clearActivatingAnim(viewHolder.itemView);
            startActivatingAnim(viewHolder.itemView, 1.0f, mScale, 200);
            viewHolder.itemView.setAlpha(mAlpha);
            if (mDragListener != null) {
                mDragListener.onDragStart();
            }
            delPos = viewHolder.getAdapterPosition();
            tempHolder = viewHolder;
        } else {
            if (mDragListener != null) {
                mDragListener.onDragFinish(mIsInside);
            }
            if (mIsInside && delPos >= 0 && tempHolder != null) {
                tempHolder.itemView.setVisibility(View.INVISIBLE);
                removeItemFromDrag(delPos);
                mIsInside = false;
            }
            delPos = -1;
            tempHolder = null;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (delArea == null || isActivatingAniming(viewHolder.itemView)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        // 判断拖动项的中心是否落在删除区域内
        int[] delPosition = new int[2];
        delArea.getLocationInWindow(delPosition);
        int[] itemPosition = new int[2];
        viewHolder.itemView.getLocationInWindow(itemPosition);
        int centerX = itemPosition[0] + (int) (viewHolder.itemView.getWidth() * mMoveScale) / 2;
        int centerY = itemPosition[1] + (int) (viewHolder.itemView.getHeight() * mMoveScale) / 2;
        boolean currentInside = centerY > delPosition[1] && centerY < delPosition[1] + delArea.getHeight()
                && centerX > delPosition[0] && centerX < delPosition[0] + delArea.getWidth();
        // onChildDraw一直触发，只在状态改变时执行动画
        if (currentInside != mIsInside) {
            if (tempHolder != null) {
                clearActivatingAnim(viewHolder.itemView);
                if (currentInside) {
                    mMoveScale = mInsideScale;
                    startActivatingAnim(viewHolder.itemView, mScale, mInsideScale, 150);
                    viewHolder.itemView.setAlpha(mInsideAlpha);
                } else {
                    mMoveScale = mScale;
                    startActivatingAnim(viewHolder.itemView, mInsideScale, mScale, 150);
                    viewHolder.itemView.setAlpha(mAlpha);
                }
            }
            if (mDragListener != null) {
                mDragListener.onDragAreaChange(currentInside, tempHolder == null);
            }
        }
        mIsInside = currentInside;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        clearActivatingAnim(viewHolder.itemView);
        startActivatingAnim(viewHolder.itemView, mScale, 1.0f, 150);
        viewHolder.itemView.setAlpha(1);
        if (endPosition >= 0 && from >= 0 && endPosition != from) {
            Log.e("DTQ", "clearView from = " + from + " endPosition = " + endPosition);
            //数据交换
            Collections.swap(getList(), from, endPosition);
            mAdapter.notifyDataSetChanged();
            from = 0;
            endPosition = 0;
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    /** 拖动时的缩放比例，需在拖动开始前设置 */
    public void setScale(float scale) {
        mScale = scale;
        mMoveScale = scale;
    }

    /** 拖动时的透明度 */
    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public interface DragListener {
        void onDragStart();

        void onDragFinish(boolean isRemoved);

        void onDragAreaChange(boolean inside, boolean isHide);
    }

    /** 同时设置scaleX、scaleY */
    private static class ScaleProperty extends Property<View, Float> {
        ScaleProperty() {
            super(Float.class, "scale");
        }

        @Override
        public Float get(View object) {
            return object.getScaleX();
        }

        @Override
        public void set(View object, Float value) {
            object.setScaleX(value);
            object.setScaleY(value);
        }
    }
}
