/*
 * Feeds a grid with one image cell per ImageState. Each state's drawable becomes the cell's
 * background, and its check flag sets the cell's selected state. A cell is inflated once and keeps
 * its image view in a HolderImage tag so it can be reused.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmero.hband.R;
import com.evmero.hband.modle.ImageState;

import java.util.List;

public class MultiAlarmGridAdatper extends BaseAdapter {

    Context mContext;
    List<ImageState> imageStates;

    public MultiAlarmGridAdatper(Context mContext, List<ImageState> imageStates) {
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
        HolderImage holderImage = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multi_alarm, null);
            holderImage = new HolderImage();
            holderImage.image = (ImageView) convertView
                    .findViewById(R.id.item_multi_alarm_img);
            convertView.setTag(holderImage);
        } else {
            holderImage = (HolderImage) convertView.getTag();
        }
        // If the drawable is a state list, the selected flag picks its checked look; both values
        // are set on every call, so a reused cell drops the state of its old position.
        holderImage.image.setBackgroundResource(imageStates.get(position).getDrawableID());
        holderImage.image.setSelected(imageStates.get(position).isCheck());
        return convertView;
    }
}
