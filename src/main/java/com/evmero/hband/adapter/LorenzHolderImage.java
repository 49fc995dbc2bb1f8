/*
 * Caches the image and caption views of a Lorenz grid cell so the cell can be reused.
 */
package com.evmero.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LorenzHolderImage {
    //图片
    ImageView image;
    //文字
    TextView text;
}
