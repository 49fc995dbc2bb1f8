/*
 * Holds a single ImageView reference for a list item.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;

class HolderImage{
    ImageView image;
}
