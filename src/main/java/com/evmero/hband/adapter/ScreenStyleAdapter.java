/*
 * Feeds a ListView with style entries, each shown as a name and a checked or unchecked mark, using
 * one of two row layouts. getItemViewType takes the layout type from each list item. getView uses
 * that type to inflate the matching layout when no recycled row is given. The row's two child
 * views are cached in a StyleHolder stored as the view tag, so recycled rows skip findViewById.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.modle.UiStyleForAdapter;

import java.util.List;

/**
 * for show the ui type that the band compact.
 */
public class ScreenStyleAdapter extends BaseAdapter {

    /**
     * These are the only layout-type values for which getView inflates a row: 1 selects
     * item_screen_style and 2 selects item_screen_style_2.
     */
    final int type_one = 1;
    final int type_two = 2;
    private List<UiStyleForAdapter> mUiStyleForAdapterList;
    LayoutInflater mLayoutInflater;

    public ScreenStyleAdapter(Context context, List<UiStyleForAdapter> uiStyleForAdapterList) {
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mUiStyleForAdapterList = uiStyleForAdapterList;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the other methods are never asked for a
        // position.
        return mUiStyleForAdapterList == null ? 0 : mUiStyleForAdapterList.size();
    }
    
    @Override
    public int getItemViewType(int position) {
    	// There is no null check here, so this relies on the ListView only asking for positions
    	// below getCount.
    	UiStyleForAdapter uiStyleForAdapter=mUiStyleForAdapterList.get(position);
    	return uiStyleForAdapter.getLayoutType();
    }

    @Override
    public int getViewTypeCount() {
        // View types are the layout types 1 and 2, so the count must cover values up to type_two.
        return type_two + 1;
    }

    @Override
    public Object getItem(int position) {
        return mUiStyleForAdapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	//set layout by type.
    	int type=getItemViewType(position); 
        StyleHolder mStyleHolder=null;
        // A recycled convertView always has the same view type as this position, because
        // getItemViewType reports it, so its tag holds a holder for the matching layout.
        if (convertView == null) {
        	switch (type) {
			case type_one:
				 convertView = mLayoutInflater
                         .inflate(R.layout.item_screen_style, null);
				break;
			case type_two:
				convertView = mLayoutInflater
                .inflate(R.layout.item_screen_style_2, null);
				break;
			}
            mStyleHolder = new StyleHolder();
            mStyleHolder.selectImage = (ImageView) convertView
                    .findViewById(R.id.screen_style_seletimg);
            mStyleHolder.content = (TextView) convertView
                    .findViewById(R.id.screen_style_head);
            convertView.setTag(mStyleHolder);
        } else {
        	mStyleHolder = (StyleHolder) convertView.getTag();
        }
        UiStyleForAdapter mUiStyleForAdapter = mUiStyleForAdapterList.get(position);
        String uiName = mUiStyleForAdapter.getWatchUiName();
        // A missing name is shown as the literal text "none" instead of an empty row.
        if (uiName == null) uiName = "none";
        mStyleHolder.content.setText(uiName);
        // Only select type 1 shows the check drawable; any other value shows the unchecked one.
        if (mUiStyleForAdapter.getSelectType() == 1) {
        	mStyleHolder.selectImage.setImageResource(R.drawable.screen_style_check);
		}else {
			mStyleHolder.selectImage.setImageResource(R.drawable.screen_style_uncheck);
		}
        return convertView;
    }

    /**
     * Both layouts must contain views with these ids, since one holder type serves both.
     */
    static class StyleHolder {
        TextView content;
        ImageView selectImage;
    }
}
