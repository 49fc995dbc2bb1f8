/*
 * Pages through a fixed list of ready-made views, adding a view to the pager when its page is
 * created and removing it when the page is destroyed. The view itself serves as the page key.
 * Titles or icons come from whichever array the constructor was given; the other array stays null
 * and its getter falls back.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 表盘样式的翻页：每页是一个已经填好的 View。用 String[] 构造时每页有标题（TabPageIndicator 显示），
 * 用 int[] 构造时每页有图标（IconPageIndicator 显示）。
 */
public class ScreenJMViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private final List<View> mViewList;
    private String[] mTitles;
    private int[] mIcons;

    public ScreenJMViewPagerAdapter(List<View> viewList, Context context, String[] titles) {
        this.mViewList = viewList;
        this.mTitles = titles;
    }

    public ScreenJMViewPagerAdapter(List<View> viewList, Context context, int[] icons) {
        this.mViewList = viewList;
        this.mIcons = icons;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the pager. The list still holds it, so the same view is
        // added again when its page comes back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.length) {
            return mTitles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getIconResId(int index) {
        // 0 means no icon: either no icon array was given or the index is past its end.
        if (mIcons != null && index < mIcons.length) {
            return mIcons[index];
        }
        return 0;
    }
}
