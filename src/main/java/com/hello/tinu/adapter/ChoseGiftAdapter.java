/*
 * A ViewPager adapter over a fixed list of prebuilt page views. Each page object is the View
 * itself, and identity comparison matches a page to its view.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ChoseGiftAdapter extends PagerAdapter {
    public List<View> mViewList;
    public Context mContext;

    public ChoseGiftAdapter(List<View> mViewList, Context mContext) {
        this.mViewList = mViewList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list is treated as having no pages.
        if (null == mViewList) {
            return 0;
        }
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // The same View instance is attached each time, so a view must not already have a parent
        // when its page is instantiated.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default reports POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }


}
