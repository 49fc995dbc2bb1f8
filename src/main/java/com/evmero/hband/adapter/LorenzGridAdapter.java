/*
 * Feeds a grid with one cell per ImageState, each cell an image and a caption taken from that
 * state. A cell view is inflated the first time it is needed. It keeps its two child views in a
 * LorenzHolderImage stored as its tag, so recycled cells skip the id lookups.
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
import com.evmero.hband.modle.ImageState;

import java.util.List;

public class LorenzGridAdapter extends BaseAdapter {

    Context mContext;
    List<ImageState> imageStates;

    public LorenzGridAdapter(Context mContext, List<ImageState> imageStates) {
        this.mContext = mContext;
        this.imageStates = imageStates;
    }

    @Override
    public int getCount() {
        return imageStates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LorenzHolderImage holderImage = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lorenz, null);
            holderImage = new LorenzHolderImage();
            holderImage.image = (ImageView) convertView.findViewById(R.id.lorenz_grid_img);
            holderImage.text = (TextView) convertView.findViewById(R.id.lorenz_grid_tv);
            convertView.setTag(holderImage);
        } else {
            // A recycled cell must have been made by this method, because its tag is cast back to
            // the holder.
            holderImage = (LorenzHolderImage) convertView.getTag();
        }
        // Both views are set again on every call, so a reused cell never keeps the content of its
        // earlier position.
        holderImage.image.setImageResource(imageStates.get(position).getDrawableID());
        holderImage.text.setText(imageStates.get(position).getDrawbaleText());
        return convertView;
    }
}
