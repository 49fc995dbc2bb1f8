/*
 * Minimal activity that inflates the about-us layout as its view and sets the header from a string
 * bound into mStrHeadTitle.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;

public class DEMOActivity extends BaseActivity {


    private static final String TAG = DEMOActivity.class.getSimpleName();
    @BindString(R.string.head_title_aboutus)
    String mStrHeadTitle;
    private Context mContext;


    public DEMOActivity() {
        // The activity is its own context, assigned in the constructor so initVew can inflate with
        // it.
        mContext = this;
    }


    @Override
    public View initVew() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_aboutus,
                null);
        return view;
    }

    @Override
    public void initData() {
        // Relies on the view binding having already filled mStrHeadTitle.
        initHeadView(mStrHeadTitle);
    }
}
