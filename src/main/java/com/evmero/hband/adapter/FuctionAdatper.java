/*
 * Fills a grid with one image per entry. Each entry is a map whose "imageid" value is a drawable
 * resource id, resolved through the skin library so the picture follows the active skin. Cells
 * reuse recycled views through a holder kept in the view tag.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmero.hband.R;

import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class FuctionAdatper extends BaseAdapter {

    /**
     * Each map is read only through its "imageid" key, whose value is a drawable resource id.
     */
    private List<Map<String, Integer>> mImageData;
    LayoutInflater mLayoutInflater;

    public FuctionAdatper(Context context, List<Map<String, Integer>> mImageData) {
        this.mImageData = mImageData;
     mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return mImageData.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHold hold;
        if (convertView == null) {
            convertView=mLayoutInflater.inflate(R.layout.item_homefuctionview, null);
            hold=new GridHold();
            hold.mImageView=(ImageView) convertView.findViewById(R.id.item_gridview_fuctionview);
            convertView.setTag(hold);
        }else {
            hold=(GridHold) convertView.getTag();
        }
        // The drawable is resolved again on every bind rather than cached, so a cell drawn after a
        // skin change picks up the new skin's image.
        Drawable drawableLeft = SkinResourcesUtils.getDrawable(mImageData.get(position).get("imageid"));
        hold.mImageView.setImageDrawable(drawableLeft);

        return convertView;
    }

    static class GridHold {
        ImageView mImageView;
    }

}
