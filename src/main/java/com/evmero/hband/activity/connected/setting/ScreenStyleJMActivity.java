/*
 * Lets the user pick one of eight watch-screen styles. They are laid out as three top-level pages
 * holding four, two and two variants, and each page has its own inner pager with icon indicators.
 * initData builds the pagers, restores the last saved style from shared preferences, then asks
 * ScreenStyleHanlder to read the current style from the device. The reply arrives as a local
 * broadcast whose fourth byte is the style; that style is saved and mapped back to page and item
 * positions. Pressing the button turns the visible page and item into a style index and sends it
 * through the same handler.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.adapter.ScreenJMViewPagerAdapter;
import com.evmero.hband.ble.readmanager.ScreenStyleHanlder;
import com.evmero.hband.modle.EUiStyleStatus;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ScreenStyleJMActivity extends BaseActivity {
	private static final String TAG = ScreenStyleJMActivity.class.getSimpleName();
	private Context mContext = ScreenStyleJMActivity.this;

    @BindView(R.id.screenstyle_jm_pager)
	ViewPager mMainPager;
    @BindView(R.id.screenstyle_jm_indicator_title)
	TabPageIndicator mIndicatorMainTitle;
    @BindView(R.id.screenstyle_jm_indicator_underline)
    UnderlinePageIndicator mIndicatorMainUnderline;

    @BindView(R.id.screenstyle_jm_but)
    Button but;
	ViewPager mPagerOne;
	ViewPager mPagerTwo;
	ViewPager mPagerThree;
	IconPageIndicator mIndicatorOne;
	IconPageIndicator mIndicatorTwo;
	IconPageIndicator mIndicatorThree;
	ScreenJMViewPagerAdapter mAdapterMain;
	List<View> mListViewMain;
	private static final String TAG_UMENT = "屏幕样式界面";
	/**
	 * mainPosition and itemPosition hold the current selection; both are written by onSelectStyle
	 * and getMainAndItemPosition, and getStyle turns them into the device index.
	 */
	int mainPosition = 0;
	int itemPosition = 0;
    @BindString(R.string.screen_style)
	String mStrHeadTitle;

    @BindString(R.string.screen_style_1)
    String screenStyle1;
    @BindString(R.string.screen_style_2)
    String screenStyle2;
    @BindString(R.string.screen_style_3)
    String screenStyle3;
	/**
	 * Used both to send a chosen style and to parse the device's replies inside the receiver.
	 */
	ScreenStyleHanlder screenStyleHanlder = null;
	
	@Override
	public View initVew() {
		return LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle_jm,
				null);
	}


    @Override
	public void initData() {
        initHeadView(mStrHeadTitle);
		registerBroadcaseter();
		initViewpager();
		// Falls back to style 0 when nothing has been saved yet. This must come after
		// initViewpager, because getMainAndItemPosition moves the inner indicators that
		// initViewpager creates.
		int style = SpUtil.getInt(mContext, "last_screen_style", 0);
		getMainAndItemPosition(style);
		screenStyleHanlder = new ScreenStyleHanlder(mContext);
		// No result is returned here; the style read from the device is picked up by
		// mScreenBroadcaster.
		screenStyleHanlder.readScreenStyle();
	}

	private void initViewpager() {
		mListViewMain = new ArrayList<View>();
		View viewOne = getPagerOne();
		View viewTwo = getPagerTwo();
		View viewThree = getPagerThree();
		mListViewMain.add(viewOne);
		mListViewMain.add(viewTwo);
		mListViewMain.add(viewThree);
		// The main adapter gets page titles, while each inner adapter gets drawable ids for its
		// IconPageIndicator.
		mAdapterMain = new ScreenJMViewPagerAdapter(mListViewMain, mContext, new String[] {screenStyle1, screenStyle2, screenStyle3});
		mMainPager.setAdapter(mAdapterMain);
		mIndicatorMainTitle = (TabPageIndicator) findViewById(R.id.screenstyle_jm_indicator_title);
		mIndicatorMainTitle.setViewPager(mMainPager);
		mIndicatorMainTitle.setCurrentItem(mainPosition);
		mIndicatorMainUnderline.setViewPager(mMainPager);
		mIndicatorMainUnderline.setCurrentItem(mainPosition);
	}


    @OnClick(R.id.screenstyle_jm_but)
	public void onSelectStyle(){
		// Reads the outer page first, then asks only that page's inner pager for its item; for
		// example page 1, item 1 gives getStyle 4*1+1 = 5.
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
		// This only sends the index; the saved preference is changed only in handlerScreenLight.
		screenStyleHanlder.settingScreenStyle(getStyle(mainPosition, itemPosition));
		Logger.t(TAG).i("onClick listener main position=" + mainPosition + ",item position=" + itemPosition +",style="+getStyle(mainPosition, itemPosition));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the page tag to the base class's two-argument overload; onPause does the same.
		onResume(this, TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(this, TAG_UMENT);
	}
	private void registerBroadcaseter() {
		// Local broadcasts reach only receivers in this process; the receiver is removed again in
		// onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
	}

	private IntentFilter getFilter() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("read_screen_style_oprate");
		return filter;
	}

	public void unregisterBroadcaseter() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
	}
	private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("read_screen_style_oprate")) {
				// The ble_cmd bytes are used twice: raw, for the handler to parse, and converted
				// to ints, to pick out the style.
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				int[] sdata = ConvertHelper.byte2HexToIntArr(data);
				Logger.t(TAG).e("DATA="+ ConvertHelper.byte2HexForShow(data));
				// the fourth byte carries the current style index
				handlerScreenLight(data,sdata[3]);
			}
		}
	};

	private void handlerScreenLight(byte[] data,int screenStyle) {
		String strSuccess = mContext.getString(R.string.setting_nightturn_open_success);
		String strFail= mContext.getString(R.string.setting_nightturn_open_fail);
		// The handler turns the raw reply into a status; statuses other than the two setting
		// results show no toast.
		EUiStyleStatus oprate = screenStyleHanlder.handler(data).getOprate();
		switch (oprate) {
			case SETTING_SUCCESS:
				Toast.makeText(mContext, strSuccess, Toast.LENGTH_SHORT).show();
				break;
			case SETTING_FAIL:
				Toast.makeText(mContext, strFail, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		// The style is stored and shown whatever the status, so a plain read reply also moves the
		// selection, and the next start restores it.
		SpUtil.saveInt(mContext, "last_screen_style", screenStyle);
		getMainAndItemPosition(screenStyle);

	}

	@Override
	protected void onDestroy() {
		unregisterBroadcaseter();
		super.onDestroy();
	}

	private View getPagerOne() {
		// First page: four variants, matching style indices 0 to 3.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone, null);
		mPagerOne = (ViewPager) view.findViewById(R.id.pager_one);

		View viewOne = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_one, null);
		View viewTwo = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_two, null);
		View viewThree = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_three, null);
		View viewFour = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerone_four, null);
		List<View> list = new ArrayList<>();
		list.add(viewOne);
		list.add(viewTwo);
		list.add(viewThree);
		list.add(viewFour);
		// Icon ids follow the same order as the views, so icon n marks view n.
		ScreenJMViewPagerAdapter adapter = new ScreenJMViewPagerAdapter(list, mContext, new int[] {R.drawable.screenstyle_jm_1_1, R.drawable.screenstyle_jm_1_2, R.drawable.screenstyle_jm_1_3, R.drawable.screenstyle_jm_1_4});
		mPagerOne.setAdapter(adapter);
		mIndicatorOne = (IconPageIndicator) view.findViewById(R.id.indicator_one);
		mIndicatorOne.setViewPager(mPagerOne);
		// Starts on the first variant; getMainAndItemPosition later moves it to the saved or
		// reported style.
		mIndicatorOne.setCurrentItem(0);
		return view;
	}

	private View getPagerTwo() {
		// Second page: two variants, style indices 4 and 5.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagertwo, null);
		mPagerTwo = (ViewPager) view.findViewById(R.id.pager_two);

		View viewOne = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagertwo_one, null);
		View viewTwo = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagertwo_two, null);
		List<View> list = new ArrayList<>();
		list.add(viewOne);
		list.add(viewTwo);
		ScreenJMViewPagerAdapter adapter = new ScreenJMViewPagerAdapter(list, mContext, new int[] {R.drawable.screenstyle_jm_2_1, R.drawable.screenstyle_jm_2_2});
		mPagerTwo.setAdapter(adapter);
		mIndicatorTwo = (IconPageIndicator) view.findViewById(R.id.indicator_two);
		mIndicatorTwo.setViewPager(mPagerTwo);
		mIndicatorTwo.setCurrentItem(0);
		return view;
	}

	private View getPagerThree() {
		// Third page: two variants, style indices 6 and 7.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerthree, null);
		mPagerThree = (ViewPager) view.findViewById(R.id.pager_three);
		View viewOne = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerthree_one, null);
		View viewTwo = LayoutInflater.from(this).inflate(R.layout.activity_screenstyle_jm_pagerthree_two, null);
		List<View> list = new ArrayList<>();
		list.add(viewOne);
		list.add(viewTwo);
		ScreenJMViewPagerAdapter adapter = new ScreenJMViewPagerAdapter(list, mContext, new int[] {R.drawable.screenstyle_jm_3_1, R.drawable.screenstyle_jm_3_2});
		mPagerThree.setAdapter(adapter);
		mIndicatorThree = (IconPageIndicator) view.findViewById(R.id.indicator_three);
		mIndicatorThree.setViewPager(mPagerThree);
		mIndicatorThree.setCurrentItem(0);
		return view;
	}

	/**
	 * Reverses getStyle. For example, style 7 is not below 6 but is below 8, so it maps to page 2,
	 * item 7 % 2 = 1. Style 8 or more falls back to page 0, item 0. Only the matching inner
	 * indicator is moved, and the outer title and underline indicators are set last.
	 */
	private void getMainAndItemPosition(int style) {
		if (style < 4) {
			mainPosition = 0;
			itemPosition = style % 4;
			mIndicatorOne.setCurrentItem(itemPosition);
		} else if (style < 6) {
			mainPosition = 1;
			itemPosition = style % 2;
			mIndicatorTwo.setCurrentItem(itemPosition);
		} else if (style < 8) {
			mainPosition = 2;
			itemPosition = style % 2;
			mIndicatorThree.setCurrentItem(itemPosition);
		} else {
			mainPosition = 0;
			itemPosition = 0;
			mIndicatorOne.setCurrentItem(itemPosition);
		}
		
		Logger.t(TAG).i("set viewpager main position=" + mainPosition + ",item position=" + itemPosition + ",style="+getStyle(mainPosition, itemPosition));
		mIndicatorMainTitle.setCurrentItem(mainPosition);
		mIndicatorMainUnderline.setCurrentItem(mainPosition);
		
	}

	// maps the page and item position to the device style index (0-3, 4-5, 6-7)
	private int getStyle(int mainposition, int itemPosition) {
		// Page 2, item 1 gives 3*2+1 = 7, and page 1, item 0 gives 4; any other page number leaves
		// 0.
		int style = 0;
		if (mainposition == 0) {
			style =  mainposition + itemPosition;
		} else if (mainposition == 1) {
			style = 4 * mainposition + itemPosition;
		} else if (mainposition == 2) {
			style = 3 * mainposition + itemPosition;
		}
		return style;
	}


}
