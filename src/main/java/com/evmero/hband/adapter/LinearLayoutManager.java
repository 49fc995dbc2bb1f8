package com.evmero.hband.adapter;

import android.content.Context;

/**
 * RecyclerView's LinearLayoutManager with a switch for scrolling. A list inside a ScrollView
 * turns it off with setCanScroolList(false), so the outer view does all the scrolling.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    private boolean isCanScroolList = true;

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public void setCanScroolList(boolean canScroolList) {
        isCanScroolList = canScroolList;
    }

    @Override
    public boolean canScrollVertically() {
        return isCanScroolList && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isCanScroolList && super.canScrollHorizontally();
    }
}
