/*
 * Holds the single image view of a reused alarm grid cell.
 */
package com.evmero.hband.adapter;

import android.widget.ImageView;

class HolderImage {
    //图片
    ImageView image;
}
