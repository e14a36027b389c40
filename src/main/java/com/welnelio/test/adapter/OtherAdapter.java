/*
 * Shows a grid of pictures in a RecyclerView, with each cell built from item_pic. setList supplies
 * the backing list and a type flag that decides how cells are drawn: type 0 paints a drawable
 * resource, and any other type loads a url or a local path through Glide. removeItem,
 * removeItemFromDrag and addItem edit that same list in place and then notify the view. A tap on a
 * cell reports its position to the PicClickListener.
 */
package com.welnelio.test.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.welnelio.test.R;
import com.welnelio.test.bean.Pic;

import java.util.ArrayList;

/**
 * Description:九宫格加号适配器
 */

public class OtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //最高添加的医学照
    private static final int MAX_COUNT = 9;

    public static final int TYPE_PIC = 101;
    public static final int TYPE_PIC_ADD = 102;//最后一个 添加的view
    private Context mContext;
    private LayoutInflater mInflater;
    //宽高比 默认为1:1
    private float mProportion = 1;
    //item 图片的宽高
    private int mItemWidth;
    private int mItemHeight;

    //支持添加9张图片
    private ArrayList<Pic> mList;
    private int maxCount = MAX_COUNT;
    private ValueAnimator emptyAnimator;



    private int type=-1;

    public OtherAdapter(Context context, int itemHeight) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mItemHeight = itemHeight;
        // The width is the height times mProportion, cut to an int: a height of 100 with a
        // proportion of 1.5 gives 150.
        mItemWidth = (int) (mItemHeight * mProportion);

        emptyAnimator = new ValueAnimator();
    }

    public void setProportion(float proportion) {
        this.mProportion = proportion;
        mItemWidth = (int) (mItemHeight * mProportion);
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置数据源
     *
     * @param list 数据源
     */
    public void setList(ArrayList<Pic> list, int type){
        // The list is stored by plain assignment, so later edits through removeItem or addItem
        // also change the caller's list.
        mList = list;
        this.type=type;
        notifyDataSetChanged();
    }

    public ArrayList<Pic> getList() {
        return mList;
    }


    /**
     * 删除某项
     *
     * @param position
     */
    public void removeItem(int position) {
        // Any edit made before setList is ignored rather than failing.
        if (mList == null) {
            return;
        }
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row from the removed one to the end, so their click listeners capture
            // the shifted positions. Removing position 2 from 5 items leaves 4 and refreshes
            // positions 2 and 3 (count 4 - 2 = 2).
            notifyItemRangeChanged(position, getItemCount() - position, "payload");
        }
    }

    /**
     * 从拖拽中删除某项
     *
     * @param position
     */
    public void removeItemFromDrag(int position) {
        if (mList == null) {
            return;
        }
        // Uses the same steps as removeItem: drop the entry, then rebind the rows after it.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position, "payload");
        }
    }

    /**
     * 添加一项
     *
     * @param item 要添加的项目
     */
    public void addItem(Pic item) {
        if (mList == null) {
            return;
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // setList must have run first, because mList starts out null.
        return mList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PicViewHolder) {
            final PicViewHolder picHolder = (PicViewHolder) holder;

            //加载图片
            if(type==0){
                // Cancels any Glide load left on this recycled holder, so an image from an earlier
                // binding cannot land in the cell.
                Glide.with(mContext).clear(picHolder.iv_zhengmian);
                picHolder.iv_addbg.setBackgroundResource(mList.get(position).resourceId);
            }else{
                // A local path is preferred. The url is used only when the path is null, and only
                // that load fades in with the zoom_in animation.
                if(mList.get(position).getPath()==null){

                    Glide.with(mContext)
                            .load(mList.get(position).getUrl())
                            .transition(GenericTransitionOptions.with(R.anim.zoom_in))
                            .into(picHolder.iv_zhengmian);
                }else{
                    Glide.with(mContext)
                            .load(mList.get(position).getPath())
                            .into(picHolder.iv_zhengmian);
                }
            }



            picHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the position captured at bind time, which is why removals rebind the
                    // rows that follow. setPicClickListener must be called before any tap, since
                    // the listener is called without a null check.
                    mPicClickListener.onPicClick(position);

                }
            });


        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_zhengmian;
        private ImageView iv_zhengmian;
        private ImageView iv_addbg;


        public PicViewHolder(View rootView) {
            super(rootView);
            this.iv_zhengmian = rootView.findViewById(R.id.iv_zhengmian);
            this.iv_addbg=rootView.findViewById(R.id.iv_addbg);
        }
    }



    /**
     * 图片的点击事件
     */
    public interface PicClickListener {
        public void onPicClick(int position);
    }

    private PicClickListener mPicClickListener;

    public void setPicClickListener(PicClickListener listener) {
        this.mPicClickListener = listener;
    }

}
