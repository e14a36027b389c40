/*
 * Handles long-press dragging of pictures in a RecyclerView backed by MianXiangAdapter. Items may
 * move in any direction, swiping is off, and dropping an item over a given delete view removes it.
 * onMove only records the source and target positions, and the list is swapped once in clearView
 * when the drag ends. On each frame, onChildDraw tests whether the item's scaled centre lies
 * inside the delete view and changes scale and alpha when that changes. On release,
 * onSelectedChanged deletes the item if it was inside. Scale animators live in each item view's
 * tag, and a DragListener is told of drag start, area changes and finish.
 */
package com.welnelio.test.util;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.welnelio.test.adapter.MianXiangAdapter;
import com.welnelio.test.bean.Pic;

import java.util.ArrayList;
import java.util.Collections;

public class MianXiangPicDragHelperCallback extends ItemTouchHelper.Callback{
    private MianXiangAdapter mAdapter;
    private boolean isSmooth;
    /**
     * Source and target of the latest onMove. Both are reset to 0, which makes clearView skip the
     * swap because their difference is 0.
     */
    private int from,endPosition;
    /**
     * Whether the dragged item's centre was inside the delete view on the last frame that was
     * tested.
     */
    private boolean mIsInside = false;
    /**
     * Adapter position to remove on release; -1 when no drag is active.
     */
    private int delPos=-1;
    private float mScale = 1.2f;
    private float mAlpha = 1.0f;
    private float mInsideScale = 0.86f;
    private float mInsideAlpha = 0.3f;
    /**
     * Holds whichever of mScale or mInsideScale is current; used only to estimate the item's
     * centre.
     */
    private float mMoveScale = 1.2f;
    private View delArea;
    /**
     * The holder being dragged; set on pick-up and cleared on release.
     */
    private ViewHolder tempHolder;
    private DragListener mDragListener;

    public MianXiangPicDragHelperCallback(MianXiangAdapter adapter, View del) {
        this.mAdapter = adapter;
        this.delArea = del;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        // Drag is allowed in all four directions; the 0 for swipe flags matches
        // isItemViewSwipeEnabled returning false.
        return makeMovementFlags(ItemTouchHelper.UP |
                ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT |
                ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        // Items of different view types never trade places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        ArrayList<Pic> list = mAdapter.getList();
        // With fewer than two items there is nothing to reorder, so the move is refused.
        if (list!=null&& list.size()>=2){
            from = viewHolder.getAdapterPosition();
            endPosition = target.getAdapterPosition();
            // delPos stays on the dragged item, which onMove does not move, so a drop in the
            // delete area removes that item.
            delPos=from;
            Log.d("morlan","onMove from:"+from+" end:"+endPosition);
            Log.e("DTQ0099","onMove  from = "+from+"  endPosition  ="+endPosition);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int i) {

    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // While the item is over the delete view, the return animation takes zero time, so a
        // dropped item does not slide back.
        if (mIsInside) {
            return 0;
        }
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    private ScaleProperty scaleProperty = new ScaleProperty("scale");

    /**
     * The tag acts as a guard: a view whose tag already holds any animator gets no new one. That
     * is why every caller clears the tag first.
     */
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
        // True only while the stored animator is running; a finished one left in the tag counts as
        // idle.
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
        // On pick-up the item grows from 1.0 to mScale over 200 ms, and the position to delete is
        // taken from the holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            clearActivatingAnim(viewHolder.itemView);
            startActivatingAnim(viewHolder.itemView, 1.0f, mScale, 200);
            viewHolder.itemView.setAlpha(mAlpha);

            if (mDragListener != null) {
                mDragListener.onDragStart();
            }
            delPos = viewHolder.getAdapterPosition();
            tempHolder  =viewHolder;
            Log.d("morlan","onSelectedChanged delPos:"+delPos);
        } else {
            // On release the listener is told whether the item was over the delete view.
            if (mDragListener != null) {
                mDragListener.onDragFinish(mIsInside);
            }
            if (mIsInside && delPos >= 0&&tempHolder!=null) {

                // The view is hidden before the adapter drops its item.
                tempHolder.itemView.setVisibility(View.INVISIBLE);
                mAdapter.removeItemFromDrag(delPos);
                mIsInside = false;
                // clearView runs after this, on the shortened list: nothing is left to swap.
                from=0;
                endPosition=0;
            }
            delPos=-1;
            tempHolder = null;

        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // With no delete view, or while a scale animation runs, the hit test is skipped and
        // mIsInside keeps its last value.
        if (delArea == null || isActivatingAniming(viewHolder.itemView)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        // 判断拖动项的中心是否落在删除区域内
        int delWidth = delArea.getWidth();
        int delHeight = delArea.getHeight();

        final int[] position = new int[2];
        delArea.getLocationInWindow(position); //获取在当前窗口内的绝对坐标

        int delX = position[0];
        int delY = position[1];

        int itemWidth = viewHolder.itemView.getWidth();
        int itemHeight = viewHolder.itemView.getHeight();

        final int[] itemPosition = new int[2];
        viewHolder.itemView.getLocationInWindow(itemPosition); //获取在当前窗口内的绝对坐标

        int itemX = itemPosition[0];
        int itemY = itemPosition[1];

        // The centre is the unscaled window position plus half the scaled size. For example, a 100
        // px wide item at x 40 with mMoveScale 1.2 gives centreX 40 + 120/2 = 100.
        int centerX = itemX + (int) (itemWidth * mMoveScale) / 2;
        int centerY = itemY + (int) (itemHeight * mMoveScale) / 2;

        boolean currentInside = false;
        // The bounds are strict, so a centre exactly on the delete view's edge counts as outside.
        if (((centerY > delY) && (centerY < (delY + delHeight))) && ((centerX > delX) && (centerX < (delX + delWidth)))) {
            currentInside = true;
        }
        //因为onChildDraw一直会触发，所以只有在状态改变的时候才去执行动画以提高性能
        if (currentInside != mIsInside) {
            // Scale and alpha change only while a holder is selected, but the listener hears every
            // change, with isHide true when no holder is held.
            if(tempHolder!=null){
                if (currentInside) {
                    mMoveScale = mInsideScale;
                    clearActivatingAnim(viewHolder.itemView);
                    startActivatingAnim(viewHolder.itemView, mScale, mInsideScale, 150);
                    viewHolder.itemView.setAlpha(mInsideAlpha);
                } else {
                    mMoveScale = mScale;
                    clearActivatingAnim(viewHolder.itemView);
                    startActivatingAnim(viewHolder.itemView, mInsideScale, mScale, 150);
                    viewHolder.itemView.setAlpha(mAlpha);
                }
            }
            if (mDragListener != null) {
                mDragListener.onDragAreaChange(currentInside,tempHolder == null);
            }
        }
        mIsInside = currentInside;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        // When the drag ends, the item shrinks from mScale back to 1.0 over 150 ms and becomes
        // fully opaque.
        clearActivatingAnim(viewHolder.itemView);
        startActivatingAnim(viewHolder.itemView, mScale, 1.0f, 150);
        viewHolder.itemView.setAlpha(1);

        // This is a swap, not a shift. Dragging item 1 over 2 and then over 4 leaves from at 1 and
        // endPosition at 4, so items 1 and 4 trade places while 2 and 3 stay put; then the whole
        // list is redrawn.
        if (endPosition >= 0 && from >= 0&&Math.abs(endPosition - from)>0) {
            Log.e("DTQ0099","clearView"+" from = "+from+"  endPosition  ="+endPosition);
            //数据交换
            Collections.swap(mAdapter.getList(), from, endPosition);
            //RecyclerView做出响应
            mAdapter.notifyDataSetChanged();
            // Reset so a later clearView with no new onMove makes no swap.
            from=0;
            endPosition=0;
        }


        super.clearView(recyclerView, viewHolder);
    }

    public interface DragListener {
        void onDragStart();

        void onDragFinish(boolean isRemoved);

        void onDragAreaChange(boolean inside,boolean isHide);
    }

    /**
     * 自定义Property,属性缩放
     */
    public static class ScaleProperty extends Property<View, Float> {

        public ScaleProperty(String name) {
            super(Float.class, name);
        }

        @Override
        public Float get(View object) {
            // Only X scale is read; set keeps X and Y equal, so one value describes both.
            return object.getScaleX();
        }

        @Override
        public void set(View object, Float value) {
            object.setScaleX(value);
            object.setScaleY(value);
        }
    }

    /**
     * 是否支持长按拖动
     *
     * 默认{@link ItemTouchHelper.Callback#isLongPressDragEnabled()} true
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 是否支持滑动
     * 默认{@link ItemTouchHelper.Callback#isItemViewSwipeEnabled()} false
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 设置监听者
     * @param dragListener
     */
    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    /**
     * 设置缩放比例
     * @param scale
     */
    public void setScale(float scale) {
        // Sets both the lifted size and the centre-estimate size. onChildDraw changes mMoveScale
        // during a drag, so call this before a drag starts.
        mScale = scale;
        mMoveScale = scale;
    }

    /**
     * 设置透明度
     * @param alpha
     */
    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }



}
