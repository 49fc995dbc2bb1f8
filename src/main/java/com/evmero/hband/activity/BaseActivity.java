/*
 * Base screen for activities that share a header bar with a title, left and right icons and a back
 * area. onCreate fixes the setup order: the subclass supplies its content view, the header is
 * bound, then save and initData run, so both hooks can use the bound header fields. Analytics page
 * timing is exposed as two-argument onResume and onPause helpers that subclasses call themselves.
 */
package com.evmero.hband.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.velrivia.hband.util.BaseUtil;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public abstract class BaseActivity extends SkinBaseActivity {

    private static final String TAG = "BaseActivity";

    @BindView(R.id.head_tv_center)
    public TextView baseHeadTv;
    @BindView(R.id.head_img_left)
    public ImageView baseImgLeft;
    @BindView(R.id.head_img_right)
    public ImageView baseImgRight;
    @BindView(R.id.head_layout)
    public RelativeLayout mHeadLayout;

    public abstract View initVew();
    public abstract void initData();

    /**
     * Empty hook for subclasses; the bundle is null on a fresh start.
     */
    public void save(Bundle saveBundle) {

    }

    public void initHeadView(String tittle) {
        baseHeadTv.setText(tittle);
        // INVISIBLE hides the right icon but keeps the space it takes in the layout.
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(initVew());
        BaseUtil.setWindowStatusColor(BaseActivity.this);

        // Binding must come after setContentView, because the header views are looked up in the
        // window's view tree.
        ButterKnife.bind(this);
        save(savedInstanceState);
        initData();
    }

    @OnClick(R.id.head_img_backlayout)
    public  void back(){
        this.finish();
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
     * These overloads are not lifecycle callbacks and Android never calls them, so page timing is
     * recorded only when a subclass invokes them with its page tag.
     */
    public void onResume(Context context, String tag) {
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context, String tag) {
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
