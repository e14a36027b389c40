/*
 * Pages a ViewPager over groups of waiting entries. Each element of the outer list becomes one
 * page holding a ListView, and that ListView gets its own MainListAdapter over the group's
 * entries. The inflated page view is both what is added to the container and the key the pager
 * later passes back to isViewFromObject and destroyItem.
 */
package com.welnelio.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welnelio.test.R;
import com.welnelio.test.WaitingSureBean;

import java.util.List;

public class MyMainListAdapter extends PagerAdapter {
    private List<List<WaitingSureBean>> waitingSureBeanList;
private Context context;
    public MyMainListAdapter(List<List<WaitingSureBean>> waitingSureBeanList,Context context){
        this.waitingSureBeanList=waitingSureBeanList;
        this.context=context;
    }

    @Override
    public int getCount() {
        // There is one page per inner list, so an empty outer list gives a pager with no pages.
        return waitingSureBeanList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.mainlist_layout,null);
        ListView listView=view.findViewById(R.id.listview);
        MainListAdapter mainListAdapter=new MainListAdapter(waitingSureBeanList.get(position),context);
        listView.setAdapter(mainListAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);

    }
}
