/*
 * Shows Pic items in a RecyclerView, one item_pic_mouth row each, and loads the images with Glide.
 * setList provides the list and a display type. Bind then either uses each Pic's resourceId, or
 * picks among url, a placeholder chosen by position, and a path. addItem and removeItem change
 * that same list in place. Row taps go to the PicClickListener.
 */
package com.welnelio.test.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.welnelio.test.R;
import com.welnelio.test.bean.Pic;

import java.util.ArrayList;

public class MouthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 最大可添加9张
     */
    private static final int MAX_COUNT = 9;
    /**
     * adapter的两种类型，普通显示图片、添加图片按钮
     */
    public static final int TYPE_PIC = 0x0065;

    public static final int TYPE_PIC_ADD = 0x0066;

    /**
     * 最大可添加的数量
     */
    private int maxCount = MAX_COUNT;
    /**
     * 宽高比例，默认1
     */
    private float mProportion = 1f;
    /**
     * The item size starts as width = height × mProportion and is recomputed by setProportion, so
     * a width set directly would be lost on the next proportion change.
     */
    private int mItemHeight;
    private int mItemWidth;
    private LayoutInflater mInflater;
    private ArrayList<Pic> mList;
    private ValueAnimator emptyAnimator;
    /**
     *  若为0 ，显示默认mipmap图片
     *  否则显示网络或本地图片
     */
    private int type = -1;
    private Context mContext;

    public void setProportion(float proportion) {
        mProportion = proportion;
        // 根据高 和宽的比例，计算出最终item的Width ，Height 始终以Height为基准
        mItemWidth = (int) (mItemHeight * proportion);
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    /**
     * mList stays null until setList runs, and getItemCount dereferences it, so setList has to be
     * called before the RecyclerView asks for a count.
     */
    public MouthAdapter(Context context, int itemHeight) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItemHeight = itemHeight;
        mItemWidth = (int) (itemHeight * mProportion);
        emptyAnimator = new ValueAnimator();
    }

    /**
     * 删除item后调用notifyItemRemoved()刷新
     *
     * @param position 被删除item的索引
     */
    public void removeItem(int position) {
        // A null list or an out-of-range position makes the call a no-op, so a stale index from a
        // listener cannot throw here.
        if (mList == null) return;
        if (position < 0) return;
        if (position >= mList.size()) return;
        mList.remove(position);
        notifyItemRemoved(position);
        // Later rows are rebound because their click listeners and position-based placeholders
        // depend on the position. For example, removing index 1 from five items leaves four, and
        // the range (1, 3) rebinds positions 1 to 3.
        notifyItemRangeChanged(position, getItemCount() - position, "payload");
    }

    /**
     * It follows the same guard and refresh steps as removeItem, for removals that start from a
     * drag.
     */
    public void removeItemFromDrag(int fromPosition) {
        if (mList == null) return;
        if (fromPosition < 0) return;
        if (fromPosition >= mList.size()) return;
        mList.remove(fromPosition);
        notifyItemRemoved(fromPosition);
        notifyItemRangeChanged(fromPosition, getItemCount() - fromPosition, "payload");
    }

    /**
     * 在数据源中添加数据后刷新adapter
     */
    public void addItem(Pic pic) {
        // Before setList, added items are dropped silently. Afterwards the whole list is redrawn
        // instead of only the new row.
        if (mList == null) return;
        mList.add(pic);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, so the two TYPE constants do not
        // change what is inflated.
        View view = mInflater.inflate(R.layout.item_pic_mouth, parent, false);
        return new MouthAdapter.PicViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            PicViewHolder picHolder = (PicViewHolder) holder;
            if (type == 0){
                // Clearing first cancels any Glide load still pending for this recycled ImageView,
                // so it cannot land after the resource background is set.
                Glide.with(mContext).clear(picHolder.iv_zhengmian);
                picHolder.iv_zhengmian .setBackgroundResource(mList.get(position).resourceId);
            }else {
                // A null path means the image is remote, so the url is loaded with the zoom_in
                // animation.
                if (mList.get(position).getPath() == null){
                    Glide.with(mContext)
                            .load(mList.get(position).getUrl())
                            .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                            .into(picHolder.iv_zhengmian);
                }else {
                    // An empty path shows a placeholder chosen by position: positions 0 to 5 get
                    // y1 to y6, and position 6 and later get default2. For example, position 2
                    // shows y3.
                    if ("".equals(mList.get(position).getPath())){
                        Glide.with(mContext).clear(picHolder.iv_zhengmian);
                        switch (position){
                            case 0 :
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.y1);
                                break;
                            case 1 :
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.y2);
                                break;
                            case 2 :
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.y3);
                                break;
                            case 3 :
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.y4);
                                break;
                            case 4 :
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.y5);
                                break;
                            case 5 :
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.y6);
                                break;
                            default:
                                picHolder.iv_zhengmian.setBackgroundResource(R.mipmap.default2);
                        }
                    }else {
                        // Any other path is loaded as it stands, without the zoom animation used
                        // for urls.
                        Glide.with(mContext)
                                .load(mList.get(position).getPath())
                                .into(picHolder.iv_zhengmian);
                    }
                }

            }

            picHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setPicClickListener must run
                    // before the first tap on any row.
                    mPicClickListener.onPicClick(position);
                }
            });
        }
    }

    /**
     * Only iv_zhengmian and iv_addbg are looked up; toPosition is only stored and returned by its
     * accessors.
     */
    class PicViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_zhengmian;
        private ImageView iv_addbg;
        private TextView tv_zhengmian;
        public int toPosition;

        public PicViewHolder(View itemView) {
            super(itemView);
            iv_zhengmian = itemView.findViewById(R.id.iv_zhengmian);
            iv_addbg = itemView.findViewById(R.id.iv_addbg);
        }

        public int getToPosition() {
            return toPosition;
        }

        public void setToPosition(int toPosition) {
            this.toPosition = toPosition;
        }
    }


    /**
     * The list is kept by reference, not copied, so addItem and removeItem change the caller's
     * list and getList returns that same instance. type chooses the branch in onBindViewHolder: 0
     * uses resourceId, and any other value uses the path or url.
     */
    public void setList(ArrayList<Pic> list,int type) {
        this.type = type;
        mList = list;
        notifyDataSetChanged();
    }

    public ArrayList<Pic> getList() {
        return mList;
    }


    private PicClickListener mPicClickListener;

    public interface PicClickListener {
        void onPicClick(int position);
    }

    public void setPicClickListener(PicClickListener picClickListener) {
        mPicClickListener = picClickListener;
    }

}
