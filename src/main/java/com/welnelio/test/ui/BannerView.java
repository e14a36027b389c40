/*
 * A ViewPager that shows one full-size, center-cropped image page for each BannerBean. setData
 * copies the list and installs a new inner adapter. The adapter reads the shared mList to count
 * pages and loads each page's image by URL through Glide.
 */
package com.welnelio.test.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welnelio.test.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每个 BannerBean 一页图片(按地址加载)
 */
public class BannerView extends ViewPager {

    /**
     * Starts empty, so before setData is called an adapter would report zero pages.
     */
    private List<BannerBean> mList = new ArrayList<>();

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<BannerBean> list) {
        // The list is copied, so later changes to the caller's list do not change the page count
        // the adapter has already reported.
        mList = new ArrayList<>(list);
        // A new adapter is set on every call, which makes the pager drop its existing pages and
        // rebuild them from the new list.
        setAdapter(new BannerAdapter());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads asynchronously and is tied to the container's context. The page appears
            // blank until the image arrives.
            Glide.with(container.getContext()).load(mList.get(position).getDrawableforurl()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it frees
            // exactly that page.
            container.removeView((View) object);
        }
    }
}
