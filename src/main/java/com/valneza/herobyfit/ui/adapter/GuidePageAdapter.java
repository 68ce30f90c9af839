/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. destroyItem removes it
 * again, and isViewFromObject matches a page to its key by identity.
 */
package com.valneza.herobyfit.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> mViewList;

    public GuidePageAdapter(List<View> views) {
        mViewList = views;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
