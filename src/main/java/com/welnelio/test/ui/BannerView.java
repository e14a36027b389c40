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
 * 首页轮播图：每个 BannerBean 一页图片(按地址加载)，多于一张时每3秒自动翻到下一张，到最后一张后回到第一张
 */
public class BannerView extends ViewPager {

    private static final long DELAY = 3000;

    private List<BannerBean> mList = new ArrayList<>();

    private Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mList.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mList.size());
                postDelayed(this, DELAY);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<BannerBean> list) {
        mList = new ArrayList<>(list);
        setAdapter(new BannerAdapter());
        startAuto();
    }

    private void startAuto() {
        removeCallbacks(autoRunnable);
        if (mList.size() > 1) {
            postDelayed(autoRunnable, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAuto();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(mList.get(position).getDrawableforurl()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
