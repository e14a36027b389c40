/*
 * An ItemTouchHelper.Callback that lets list items be long-pressed and dragged in four directions,
 * with swiping turned off. onMove only records the start position and the latest target position.
 * clearView, on release, swaps those two entries in the list from getList() and refreshes the
 * adapter. onSelectedChanged and clearView share a scale animation stored in each item view's tag,
 * and the optional DragListener is told when a drag starts and ends. Subclasses override getList()
 * so the same logic works with another adapter.
 */
package com.welnelio.test.util;

import android.animation.ObjectAnimator;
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
 * 松手时交换起点与最后目标位置。调用方都不传删除区(del为null)，拖动不删除。
 * OtherPicDragHelperCallback、XPicDragHelperCallback继承本类，只替换适配器。
 */
public class MouthPicDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Held as a generic adapter so subclasses can pass their own adapter type; only
     * notifyDataSetChanged is called on it directly.
     */
    private final RecyclerView.Adapter<?> mAdapter;
    /**
     * Both start at 0 and return to 0 after each swap, so a drag with no onMove leaves them equal
     * and nothing is swapped.
     */
    private int from, endPosition;
    /**
     * Scale reached while an item is lifted; release animates back to 1.0.
     */
    private float mScale = 1.2f;
    private float mAlpha = 1.0f;
    private DragListener mDragListener;
    /**
     * One property object shared by every animation, so scaleX and scaleY always move together.
     */
    private final ScaleProperty scaleProperty = new ScaleProperty();

    /**
     * The public constructor accepts only a MouthAdapter; the del view is passed along but not
     * stored.
     */
    public MouthPicDragHelperCallback(MouthAdapter adapter, View del) {
        this((RecyclerView.Adapter<?>) adapter, del);
    }

    /**
     * Package-private so subclasses can pass their own adapter type.
     */
    MouthPicDragHelperCallback(RecyclerView.Adapter<?> adapter, View del) {
        this.mAdapter = adapter;
    }

    /** 适配器的数据，子类按自己的适配器返回 */
    ArrayList<Pic> getList() {
        return ((MouthAdapter) mAdapter).getList();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        // No swipe flags are set, which matches isItemViewSwipeEnabled returning false.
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
        // A list with fewer than two pictures has nothing to reorder, so the move is refused.
        if (list != null && list.size() >= 2) {
            // The adapter is not notified during the drag, so viewHolder keeps its original
            // position. Example: dragging A across B then C in [A,B,C] leaves from = 0 and
            // endPosition = 2.
            from = viewHolder.getAdapterPosition();
            endPosition = target.getAdapterPosition();
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int i) {
    }

    /**
     * Skipped while the tag already holds an animator, which is why callers clear the tag first.
     */
    private void startActivatingAnim(View itemView, float start, float end, long duration) {
        if (itemView.getTag() instanceof ObjectAnimator) {
            return;
        }
        // Animates scaleX and scaleY together through ScaleProperty.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemView, scaleProperty, start, end);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        // The animator stays in the tag after it finishes, until clearActivatingAnim removes it.
        itemView.setTag(objectAnimator);
    }

    /**
     * Cancelling leaves the view at whatever scale it had reached, and clearing the tag lets the
     * next animation start.
     */
    private void clearActivatingAnim(View itemView) {
        Object tag = itemView.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
            itemView.setTag(null);
        }
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        // For the idle state ItemTouchHelper passes a null viewHolder, so this branch is the only
        // one that touches the view.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            clearActivatingAnim(viewHolder.itemView);
            startActivatingAnim(viewHolder.itemView, 1.0f, mScale, 200);
            viewHolder.itemView.setAlpha(mAlpha);
            if (mDragListener != null) {
                mDragListener.onDragStart();
            }
        } else if (mDragListener != null) {
            // Always reports false, as nothing is removed in this callback.
            mDragListener.onDragFinish(false);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        // Clearing first is needed: the lift animator is still in the tag, and without this the
        // release animation would be skipped.
        clearActivatingAnim(viewHolder.itemView);
        startActivatingAnim(viewHolder.itemView, mScale, 1.0f, 150);
        viewHolder.itemView.setAlpha(1);
        // Adapter positions can be -1 (NO_POSITION), so negative values never reach the swap.
        if (endPosition >= 0 && from >= 0 && endPosition != from) {
            Log.e("DTQ", "clearView from = " + from + " endPosition = " + endPosition);
            //数据交换
            Collections.swap(getList(), from, endPosition);
            // A full refresh redraws every row after the swap.
            mAdapter.notifyDataSetChanged();
            // Reset so a later drag with no onMove cannot reuse these positions.
            from = 0;
            endPosition = 0;
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Any long press starts a drag, with no drag handle needed.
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
            // Reads scaleX only; set() keeps scaleX and scaleY equal, so it stands for both.
            return object.getScaleX();
        }

        @Override
        public void set(View object, Float value) {
            object.setScaleX(value);
            object.setScaleY(value);
        }
    }
}
