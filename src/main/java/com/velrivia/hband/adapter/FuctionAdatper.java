/*
 * Supplies a grid of icons, one cell for each map in the list. Each map must hold a drawable
 * resource id under the key "imageid". getView resolves that id through SkinResourcesUtils and
 * shows the result in the cell's single ImageView. Cells reuse convertView, keeping a holder in
 * the view tag.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrivia.hband.R;

import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class FuctionAdatper extends BaseAdapter {
    LayoutInflater mLayoutInflater;

    public FuctionAdatper(Context context, List<Map<String, Integer>> itemData) {
        mImageData = itemData;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private List<Map<String, Integer>> mImageData;

    @Override
    public int getCount() {
        return mImageData.size();
    }

    @Override
    public Object getItem(int i) {
        return mImageData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridHold mGridHold = null;
        if (convertView == null) {
            // Inflating with no parent means the root layout parameters from the XML are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.item_homefuctionview, null);
            mGridHold = new GridHold();
            mGridHold.mImageView = ((ImageView) convertView.findViewById(R.id.item_gridview_fuctionview));

            convertView.setTag(mGridHold);
        } else {
            mGridHold = (GridHold) convertView.getTag();
        }
        //设置图片
        Integer imageid = mImageData.get(i).get("imageid");
        // The drawable is looked up through SkinResourcesUtils rather than the Context's
        // resources.
        Drawable drawable = SkinResourcesUtils.getDrawable(imageid);
        mGridHold.mImageView.setImageDrawable(drawable);

        return convertView;
    }

    static class GridHold {
        ImageView mImageView;
    }
}
