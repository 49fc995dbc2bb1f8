/*
 * Gives screens a shared header and a fixed setup order. onCreate hides the action bar, installs
 * the view returned by initVew(), binds the header views, then calls save() with the saved state
 * and finally initData(), so subclasses can use the header fields in both hooks. Tapping the back
 * area finishes the screen.
 */
package com.velrivia.hband.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrivia.hband.R;
import com.umeng.analytics.MobclickAgent;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public abstract class BaseActivity extends SkinBaseActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    @BindView(R.id.head_tv_center)
    public TextView baseHeadTv;
    @BindView(R.id.head_img_left)
    public ImageView baseImgLeft;
    @BindView(R.id.head_img_right)
    public ImageView baseImgRight;
    @BindView(R.id.head_layout)
    public RelativeLayout mHeadLayout;

    /**
     * 设置头部数据
     */
    public void initHeadView(String headStr) {
        baseHeadTv.setText(headStr);
        // INVISIBLE hides the right icon but keeps its layout space.
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        View view = initVew();
        setContentView(view);
        // Must follow setContentView, since the header ids are looked up in the installed view; a
        // layout lacking any of them makes the binding throw.
        ButterKnife.bind(this);
        // The bundle is null when the screen is created fresh rather than restored.
        save(savedInstanceState);
        initData();

    }

    /**
     * 子类去重写
     */
    public void save(Bundle outInstance) {

    }

    //==========抽象方法
    public abstract View initVew();

    public abstract void initData();

    @OnClick(R.id.head_img_backlayout)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * These overloads are not lifecycle callbacks; a subclass must call them itself, passing its
     * own page name, for analytics to record the page.
     */
    public void onResume(Context context, String TAG) {
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context, String TAG) {
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
