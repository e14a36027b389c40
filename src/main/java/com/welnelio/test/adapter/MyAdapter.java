/*
 * Feeds a ViewPager an endlessly repeating carousel of drawable resources. The pager is told there
 * are Integer.MAX_VALUE pages, and each page position is folded onto the resource array by modulo,
 * so swiping keeps cycling through the same images. Each page is a freshly inflated item layout,
 * and that view also serves as the page's key.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welnelio.test.R;

/**轮播图的适配器*/
public class MyAdapter extends PagerAdapter {
    private Context mContext;

    public MyAdapter(Context context,int[] data){
        this.mContext = context;
        this.mData = data;
    }
    private int [] mData;
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    /**
     * Folds the page position onto mData: with 3 images, position 7 gives 7 % 3 = 1, the second
     * image. An empty array makes the modulo throw ArithmeticException, so mData must hold at
     * least one resource.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //取余优化：如果使用取余，应该判断返回结果是否小于0
        //如果取余结果小于0，把结果调节为正值
        int index = position % mData.length;
        if (index < 0){
            index = index + mData.length;
        }
        View view = View.inflate(container.getContext(), R.layout.item,null);
        ImageView iconImg = view.findViewById(R.id.iv_icon);
        iconImg.setBackgroundResource(mData[index]);
        container.addView(view);
        return view;
    }

}
