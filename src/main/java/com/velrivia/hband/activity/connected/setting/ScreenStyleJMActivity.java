/*
 * Lets the user choose a screen style with nested pagers. An outer ViewPager holds three groups,
 * and each group has an inner pager of four, two or two preview pages, giving styles 0 to 7.
 * initData builds all pagers, moves them to the style last saved in preferences, then asks the
 * device for its current style. Pressing the button turns the outer and inner page into a style
 * number and sends it through ScreenStyleHanlder. The device's reply comes back as a local
 * broadcast, and handlerScreenLight toasts the result, saves the reported style and moves the
 * pagers to it. getStyle and getMainAndItemPosition convert between style numbers and page pairs,
 * and the two must stay in step.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.adapter.ScreenJMViewPagerAdapter;
import com.velrivia.hband.ble.readmanager.ScreenStyleHanlder;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ScreenStyleJMActivity extends BaseActivity {
    private static final String TAG_UMENT = "屏幕样式界面";
    private static final String TAG = ScreenStyleJMActivity.class.getSimpleName();
    private Context mContext = this;
    @BindString(R.string.screen_style)
    String mStrHeadTitle;
    @BindView(R.id.screenstyle_jm_indicator_underline)
    UnderlinePageIndicator mIndicatorMainUnderline;
    @BindView(R.id.screenstyle_jm_indicator_title)
    TabPageIndicator mIndicatorMainTitle;
    @BindView(R.id.screenstyle_jm_pager)
    ViewPager mMainPager;
    ScreenJMViewPagerAdapter mAdapterMain;
    List<View> mListViewMain;
    @BindView(R.id.screenstyle_jm_but)
    Button but;
    @BindString(R.string.screen_style_1)
    String screenStyle1;
    @BindString(R.string.screen_style_2)
    String screenStyle2;
    @BindString(R.string.screen_style_3)
    String screenStyle3;
    /**
     * Outer page and inner page of the current selection; onSelectStyle and getMainAndItemPosition
     * both overwrite them.
     */
    int mainPosition = 0;
    int itemPosition = 0;
    ScreenStyleHanlder screenStyleHanlder = null;

    /**
     * Inner pagers and their icon indicators are created in getPagerOne, getPagerTwo and
     * getPagerThree. getMainAndItemPosition and onSelectStyle dereference them, so initViewpager
     * has to run first.
     */
    ViewPager mPagerOne;
    IconPageIndicator mIndicatorOne;
    ViewPager mPagerTwo;
    IconPageIndicator mIndicatorTwo;
    ViewPager mPagerThree;
    IconPageIndicator mIndicatorThree;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle_jm, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        registerBroadcaseter();
        initViewpager();
        // Restoring the saved style needs the inner indicators, so this runs after initViewpager;
        // a missing preference gives 0, the first page of the first group.
        int lastStyle = SpUtil.getInt(mContext, "last_screen_style", 0);
        getMainAndItemPosition(lastStyle);
        screenStyleHanlder = new ScreenStyleHanlder(mContext);
        // The read request goes out after the handler exists and the receiver is registered, so
        // its reply can be caught.
        screenStyleHanlder.readScreenStyle();
    }

    private void initViewpager() {
        mListViewMain = new ArrayList<>();
        View one = getPagerOne();
        View two = getPagerTwo();
        View three = getPagerThree();
        mListViewMain.add(one);
        mListViewMain.add(two);
        mListViewMain.add(three);
        // The three titles label the outer pages in the same order as the groups added above.
        mAdapterMain = new ScreenJMViewPagerAdapter(mListViewMain, mContext, new String[]{screenStyle1, screenStyle2, screenStyle3});
        mMainPager.setAdapter(mAdapterMain);
        // The title indicator is looked up again by id; mainPosition is still 0 here, so both main
        // indicators start on the first group.
        mIndicatorMainTitle = (TabPageIndicator) findViewById(R.id.screenstyle_jm_indicator_title);
        mIndicatorMainTitle.setViewPager(mMainPager);
        mIndicatorMainTitle.setCurrentItem(mainPosition);
        mIndicatorMainUnderline.setViewPager(mMainPager);
        mIndicatorMainUnderline.setCurrentItem(mainPosition);
    }

    private View getPagerOne() {
        View one = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone, null);
        mPagerOne = (ViewPager) one.findViewById(R.id.pager_one);
        View oneOne = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_one, null);
        View oneTwo = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_two, null);
        View oneThree = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_three, null);
        View oneFour = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_four, null);
        List<View> mListViewOne = new ArrayList<>();
        mListViewOne.add(oneOne);
        mListViewOne.add(oneTwo);
        mListViewOne.add(oneThree);
        mListViewOne.add(oneFour);
        // One drawable per inner page, four here, matching this group's styles 0 to 3.
        ScreenJMViewPagerAdapter mAdapterOne = new ScreenJMViewPagerAdapter(mListViewOne, mContext
                , new int[]{R.drawable.screenstyle_jm_1_1, R.drawable.screenstyle_jm_1_2, R.drawable.screenstyle_jm_1_3, R.drawable.screenstyle_jm_1_4});
        mPagerOne.setAdapter(mAdapterOne);
        mIndicatorOne = (IconPageIndicator) one.findViewById(R.id.indicator_one);
        mIndicatorOne.setViewPager(mPagerOne);
        mIndicatorOne.setCurrentItem(0);
        return one;
    }

    private View getPagerTwo() {
        View two = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagertwo, null);
        mPagerTwo = (ViewPager) two.findViewById(R.id.pager_two);
        View twoOne = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagertwo_one, null);
        View twoTwo = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagertwo_two, null);
        List<View> mListViewTwo = new ArrayList<>();
        mListViewTwo.add(twoOne);
        mListViewTwo.add(twoTwo);
        // Two pages; this group maps to styles 4 and 5.
        ScreenJMViewPagerAdapter mAdapterTwo = new ScreenJMViewPagerAdapter(mListViewTwo, mContext
                , new int[]{R.drawable.screenstyle_jm_2_1, R.drawable.screenstyle_jm_2_2});
        mPagerTwo.setAdapter(mAdapterTwo);
        mIndicatorTwo = (IconPageIndicator) two.findViewById(R.id.indicator_two);
        mIndicatorTwo.setViewPager(mPagerTwo);
        mIndicatorTwo.setCurrentItem(0);
        return two;
    }

    private View getPagerThree() {
        View three = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerthree, null);
        mPagerThree = (ViewPager) three.findViewById(R.id.pager_three);
        View threeOne = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerthree_one, null);
        View threeTwo = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerthree_two, null);
        List<View> mListViewThree = new ArrayList<>();
        mListViewThree.add(threeOne);
        mListViewThree.add(threeTwo);
        // Two pages; this group maps to styles 6 and 7.
        ScreenJMViewPagerAdapter mAdapterThree = new ScreenJMViewPagerAdapter(mListViewThree, mContext
                , new int[]{R.drawable.screenstyle_jm_3_1, R.drawable.screenstyle_jm_3_2});
        mPagerThree.setAdapter(mAdapterThree);
        mIndicatorThree = (IconPageIndicator) three.findViewById(R.id.indicator_three);
        mIndicatorThree.setViewPager(mPagerThree);
        mIndicatorThree.setCurrentItem(0);
        return three;
    }

    @OnClick(R.id.screenstyle_jm_but)
    public void onSelectStyle() {
        // The selection is read from the pagers themselves rather than the stored positions, so
        // swipes made since the last update count. For example, outer page 1 and inner page 1 give
        // getStyle(1, 1) = 1*4+1 = 5.
        mainPosition = mMainPager.getCurrentItem();
        switch (mainPosition) {
            case 0:
                itemPosition = mPagerOne.getCurrentItem();
                break;
            case 1:
                itemPosition = mPagerTwo.getCurrentItem();
                break;
            case 2:
                itemPosition = mPagerThree.getCurrentItem();
                break;
        }
        // Nothing is saved here; last_screen_style is written only when the device's reply reaches
        // handlerScreenLight.
        screenStyleHanlder.settingScreenStyle(getStyle(mainPosition, itemPosition));
        Logger.t(TAG).i("onClick listener main position=" + mainPosition + ",item position=" + itemPosition + ",style=" + getStyle(mainPosition, itemPosition));
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_screen_style_oprate");
        return intentFilter;
    }

    /**
     * 取消广播注册
     */
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
    }

    private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Index 3 of the converted payload is read as the style, so the array needs at least
            // four entries.
            if (intent.getAction().equals("read_screen_style_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int[] styleArr = ConvertHelper.byte2HexToIntArr(data);
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                ScreenStyleJMActivity.this.handlerScreenLight(data, styleArr[3]);
            }

        }
    };

    private void handlerScreenLight(byte[] data, int style) {
        String openSuccess = mContext.getString(R.string.setting_nightturn_open_success);
        String openFail = mContext.getString(R.string.setting_nightturn_open_fail);
        screenStyleHanlder.handler(data);
        ScreenStyleHanlder.ScreenStyle oprate = ScreenStyleHanlder.getScreenStyleStatus(data);
        // Only SETTING_SUCCESS and SETTING_FAIL show a toast; the style is saved and shown for
        // every status.
        switch (oprate) {
            case SETTING_SUCCESS:
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case SETTING_FAIL:
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                break;
        }
        // Saving the reported style lets the next initData reopen on it.
        SpUtil.saveInt(mContext, "last_screen_style", style);
        getMainAndItemPosition(style);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so no replies reach this activity's views after
        // it is destroyed.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    /**
     * Maps an outer and inner page to a style number. Group 0 gives the item itself (0 to 3),
     * group 1 gives 4+item (4 to 5), group 2 gives 6+item (6 to 7), and any other outer page gives
     * 0. For example, getStyle(2, 1) = 2*3+1 = 7.
     */
    private int getStyle(int mainPosition, int itemPosition) {
        return ((mainPosition == 0) ? (mainPosition + itemPosition) : (mainPosition == 1) ? (mainPosition * 4 + itemPosition) : (mainPosition == 2) ? mainPosition * 3 + itemPosition : 0);
    }

    /**
     * Inverse of getStyle: it picks the group from the range of value and the inner page from the
     * remainder, then moves the inner and then the outer indicators there. For example, 5 is below
     * 6, so main is 1 and item is 5%2 = 1. A value of 9 is 8 or more, so it falls back to the
     * first page of the first group.
     */
    private void getMainAndItemPosition(int value) {
        if (value < 4) {
            mainPosition = 0;
            itemPosition = value % 4;
            mIndicatorOne.setCurrentItem(itemPosition);
        } else if (value < 6) {
            mainPosition = 1;
            itemPosition = value % 2;
            mIndicatorTwo.setCurrentItem(itemPosition);
        } else if (value < 8) {
            mainPosition = 2;
            itemPosition = value % 2;
            mIndicatorThree.setCurrentItem(itemPosition);
        } else {
            mainPosition = 0;
            itemPosition = 0;
            mIndicatorOne.setCurrentItem(itemPosition);
        }
        Logger.t(TAG).i("set viewpager main position=" + mainPosition + ",item position=" + itemPosition + ",style=" + getStyle(mainPosition, itemPosition));
        // The outer indicators are moved last, after the inner pager of the chosen group has been
        // set.
        mIndicatorMainTitle.setCurrentItem(mainPosition);
        mIndicatorMainUnderline.setCurrentItem(mainPosition);
    }

}
