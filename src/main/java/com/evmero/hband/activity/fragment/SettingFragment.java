/*
 * Runs the settings tab: it builds a list of setting rows (device and battery, step and sleep
 * goals, optional unit row, theme, about, optional help, optional third-party app rows, exit
 * button), shows the user's avatar and nickname, and routes taps to other screens. Each onResume
 * reloads the user record, rebuilds the rows from SharedPreferences, re-registers a local
 * broadcast receiver and requests a battery read. Broadcasts about connection, battery and
 * watch-setting replies then rebuild or patch rows. Context menus switch units, which sends a
 * command to the watch over a local broadcast, or switch the skin theme. Rows are found either by
 * position (index 1 is the device row) or by matching their label strings, so row order and labels
 * must stay consistent.
 */
package com.evmero.hband.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.setting.AboutUsActivity;
import com.evmero.hband.activity.setting.FeedbackActivity;
import com.evmero.hband.activity.setting.MainHelpActivity;
import com.velrivia.hband.activity.setting.ProfileActivity;
import com.evmero.hband.activity.setting.SetSleepGoalActivity;
import com.evmero.hband.activity.setting.SetSportGoalActivity;
import com.velrivia.hband.activity.setting.WechatSportActivity;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.adapter.ListItemType;
import com.evmero.hband.adapter.RecleViewBaseAdapterSetting;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.ble.BleScanActivity;
import com.evmero.hband.ble.readmanager.BatteryHandler;
import com.evmero.hband.modle.SettingItemContent;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HeadIconCircleImg;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.loader.SkinManager;

/**
 * 程序主页-设置主界面
 */
public class SettingFragment extends SkinBaseFragment implements OnRecycleViewClickCallback {

	/**
	 * Bound by ButterKnife in onCreateView; a tap on it opens ProfileActivity through
	 * onClickEvent.
	 */
	@BindView(R.id.fragment_setting_headicon)
	HeadIconCircleImg mHeadIcon;

	/**
	 * Holds the ImageLoader singleton used by initAvatar for both remote icons and the local
	 * tourist head image.
	 */
	private ImageLoader imageLoader;
	private static final String TAG = SettingFragment.class.getSimpleName();
	/**
	 * Page name passed to analytics page start in onResume and page end in onPause.
	 */
	private static final String TAG_UMENT = "设置主界面";
	public static final String ACCOUNTFILE = "account";
	public static final String TOURISTFILE = "tourist";
	/**
	 * Disk caching only, with corners rounded by a radius of 5; used for every avatar image load.
	 */
	private DisplayImageOptions options;


	@BindString(R.string.ai_tabbar_mine)
	String mStrSettingTitle;
	@BindString(R.string.fgm_setting_item_mydevice)
	String mStrMyDevice;
	@BindString(R.string.fgm_setting_item_setgoal)
	String mStrSetgoal;
	@BindString(R.string.fgm_setting_item_more)
	String mStrMore;
	@BindString(R.string.fgm_setting_item_exit)
	String mStrExit;
	@BindString(R.string.fgm_setting_content_activity)
	String mStrActivity;
	@BindString(R.string.fgm_setting_content_sleep)
	String mStrSleep;
	@BindString(R.string.fgm_setting_content_aboutus)
	String mStrAbout;
	@BindString(R.string.setting_fragment_feedback)
	String mStrFeedback;
	@BindString(R.string.setting_fragment_wechatsport)
	String mStrWechatSport;
	@BindString(R.string.setting_fragment_title_threeapp)
	String mStrThreeapp;
	@BindString(R.string.fgm_setting_unconnect)
	String mStrUnconnect;

	@BindString(R.string.pwsetting_milekm)
	String mileKm;

	@BindString(R.string.settingfragment_inch)
	String mStringInch;

	@BindString(R.string.settingfragment_kg)
	String mStringKg;

	@BindString(R.string.command_setting_success)
	String mSettingSuccess;

	@BindString(R.string.profile_sex_f)
	String mStrsexF;
	@BindString(R.string.profile_sex_m)
	String mStrsexM;

	@BindString(R.string.head_title_change_theme)
	String themes;

	@BindString(R.string.head_title_auto_helper)
	String mStrHelpDoc;

	@BindString(R.string.change_theme_default)
	String defalutTheme;

	@BindString(R.string.screen_style_1)
	String theme_color_green;

	@BindString(R.string.ai_help)
	String mStrHelper;
	@BindString(R.string.setting_fragment_feedback)
	String mStrEmail;
	@BindString(R.string.ai_m)
	String mGZmStr;
	@BindString(R.string.ai_km)
	String mGZkmStr;
	@BindString(R.string.ai_kg)
	String mGZkgStr;
	@BindString(R.string.ai_lbs)
	String mLbsStr;
	@BindString(R.string.ai_feet)
	String mInchFeetStr;
	@BindString(R.string.ai_mile)
	String mInchMileStr;

	/**
	 * Skin file name passed to SkinManager.loadSkin when the green theme entry (menu order 3) is
	 * chosen.
	 */
	String theme_green = "theme-20190626.skin";

	@BindView(R.id.fragment_setting_nickname)
	TextView mNickNameView;

	@BindView(R.id.head_layout)
	RelativeLayout headLayout;

	@BindView(R.id.head_tv_center)
	TextView mHeadTv;

	@BindView(R.id.head_img_left)
	ImageView mHeadImgLeft;

	@BindView(R.id.head_img_right)
	ImageView mHeadImgRight;

	@BindView(R.id.fragment_setting_list)
	RecyclerView mSettingRecycleView;

	private Context mContext;
	private View settingRootView;
	UserBean usebean;
	RecleViewBaseAdapterSetting settingAdateter;

	/**
	 * Same list instance the adapter receives in initRecyleView; initDataList clears and refills
	 * it rather than replacing it, so the adapter keeps seeing current rows.
	 */
	private List<SettingItemContent> mSettingDataList = new ArrayList<SettingItemContent>(16);

	/**
	 * if this account is the tourist;false is not tourist;true is tourist!
	 */
	boolean isTourist;    //判断是否是游客模式

	/**
	 * Defaults used until update copies the goals and nickname from the user record; targetSport
	 * keeps the raw stored value, not the rounded one shown in the list.
	 */
	String   targetSport = "5000";
	String  targetSleep = "7";
	String  nickname = "nickname";

	/**
	 * The inflated root view is cached, so ButterKnife binding and initView run only on the first
	 * call for this fragment instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.t(TAG).d("SettingFragment creat view");
		if (settingRootView == null) {
			settingRootView = inflater.inflate(R.layout.fragment_settings, null);
			ButterKnife.bind(this, settingRootView);
			initView();
		}
		// A reused root view may still be attached to the previous container; it is detached first
		// because a view that already has a parent cannot be added to the new container.
		ViewGroup parent = (ViewGroup) settingRootView.getParent();
		if (parent != null) {
			parent.removeView(settingRootView);
		}
		return settingRootView;
	}

	/**
	 * init
	 */
	private void initView() {
		// mContext is the hosting activity; bakcTologin later casts it to Activity to finish it.
		mContext = getActivity();
		// Defaults to non-tourist when the preference is missing.
		isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
		dynamicAddView(headLayout, "background", R.color.app_background);
		mHeadIcon.setBorderColor(getResources().getColor(R.color.white));
		if (imageLoader != null) {
			imageLoader.destroy();
		}
		ImageLoaderConfiguration mConfig = ImageLoaderConfiguration.createDefault(mContext);
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5))    // 设置成圆角图片
				.build();    // 创建配置过得DisplayImageOption对象
		// init uses the library's default configuration for this context.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(mConfig);
		initHeadView();
		initRecyleView();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.t(TAG).i("onResume:");
		MobclickAgent.onPageStart(TAG_UMENT);
		// The user record must be loaded before initAvatar and update, which both read usebean.
		usebean = SqlHelperUtil.getUserbean(mContext);
		initAvatar();
		// update calls disConnnectView, which rebuilds the list again and then fills the device
		// row and goal values.
		initDataList();
		update();
		// onResume runs many times, so the receiver is unregistered before registering to avoid a
		// double registration; unregistering a receiver that is not registered does nothing.
		unRegisterLocalBroadCaster();
		registerLocalBroadCaster();
		// The receiver is registered before the battery read is requested, so it is in place for
		// any battery_update_level broadcast.
		new BatteryHandler(mContext).readBattery();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG_UMENT);
	}

	/**
	 * Rebuilds the rows for the current connection state, then overwrites the goal values and
	 * nickname from the user record; with no record, the defaults stay.
	 */
	private void update() {
		disConnnectView();
		if (usebean != null) {
			targetSport = usebean.getTargetStep();
			targetSleep = usebean.getTargetSleepTime();
			nickname = usebean.getNickname();
			int stepCount = BaseUtil.getInterValue(targetSport);
			// Rounds the step goal up to the next multiple of 1000: 7500 gives (7 + 1) * 1000 =
			// 8000, and 8000 stays 8000.
			if (stepCount % 1000 != 0) {
				stepCount = (stepCount / 1000 + 1) * 1000;
			}
			updateGoalSport("" + stepCount);
			updateGoalSleep(targetSleep);
			updateNickName(nickname);
		}
	}

	/**
	 * update battery and device name
	 */
	private void getDevicenameAndBattery() {
		// -1 (no saved level) becomes no battery image in updateBattery; a missing name shows as
		// "None".
		int batteryImg = SpUtil.getInt(mContext, "info_battery_level", -1);
		updateBattery(batteryImg);
		String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
		updateDeviceName(deviceName);
	}

	/**
	 * head view
	 */

	private void initHeadView() {
		mHeadImgLeft.setVisibility(View.GONE);
		mHeadTv.setText(mStrSettingTitle);
		// INVISIBLE hides the right image but keeps its space in the layout, unlike GONE on the
		// left.
		mHeadImgRight.setVisibility(View.INVISIBLE);
	}
	private void initRecyleView() {
		LinearLayoutManager layout = new LinearLayoutManager(mContext);
		layout.setCanScroolList(false);
		mSettingRecycleView.setLayoutManager(layout);
		// Row taps are delivered back to OnRecycleViewClick through this callback.
		settingAdateter = new RecleViewBaseAdapterSetting(mContext, mSettingDataList);
		settingAdateter.setBleItemOnclick(this);
		mSettingRecycleView.setHasFixedSize(true);
		mSettingRecycleView.setAdapter(settingAdateter);
		mSettingRecycleView.setItemAnimator(new DefaultItemAnimator());
		DividerItemDecoration decor = new DividerItemDecoration(mContext, 1, false);
		Logger.t(TAG).e("Draw line...");
		mSettingRecycleView.addItemDecoration(decor);
	}

	/**
	 * init user head icon
	 */
	public void initAvatar() {
		// Sex defaults to "F" when there is no record or the stored value is empty, then
		// FMChangeSex turns the code into its localized label for the comparisons below.
		String sexValue = "F";
		if (usebean != null) {
			String sex = usebean.getSex();
			if (!TextUtils.isEmpty(sex)) {
				sexValue = sex;
			}
		}
		sexValue = FMChangeSex(sexValue);
		if (usebean != null) {
			// With no icon URL, a male or female placeholder is shown; otherwise the icon is
			// loaded from the stored URL or URI.
			if (TextUtils.isEmpty(usebean.getIcon())) {
				if (sexValue.equals(mStrsexF)) {
					mHeadIcon.setImageResource(R.drawable.fgm_setting_female);
				} else {
					mHeadIcon.setImageResource(R.drawable.fgm_setting_male);
				}
			} else {
				imageLoader.displayImage(usebean.getIcon(), mHeadIcon, options);
			}
		}
		// Runs after the user-record branch, so for tourists the local head image or the
		// placeholder replaces whatever was set above, even when usebean is null.
		if (isTourist) {// check is the tourist
			String filePath = FileUtil.PATH + "tourist" + File.separator + "head.jpg";
			File file = new File(filePath);
			if (file.exists()) {
				String decodedImgUri = Uri.fromFile(new File(filePath)).toString();
				imageLoader.displayImage(decodedImgUri, mHeadIcon, options);
			} else {
				if (sexValue.equals(mStrsexF)) {
					mHeadIcon.setImageResource(R.drawable.fgm_setting_female);
				} else {
					mHeadIcon.setImageResource(R.drawable.fgm_setting_male);
				}
			}
		}
	}

	private String FMChangeSex(String sex) {
		// Converts in both directions: "F" and "M" become the localized labels, a localized label
		// becomes "F" or "M", and any other value becomes "F". For example, "M" returns mStrsexM,
		// and "X" returns "F".
		return sex.equals("F") ? mStrsexF : sex.equals("M") ?
				mStrsexM : sex.equals(mStrsexF) ? "F" : sex.equals(mStrsexM) ? "M" : "F";
	}

	/**
	 * init the data of the rec list
	 */
	private void initDataList() {
		if (!mSettingDataList.isEmpty()) {
			mSettingDataList.clear();
		}
		// Uses the targetSport field as it stands; on the first build that is the default "5000",
		// which is already a multiple of 1000. update corrects the value afterwards from the user
		// record.
		int stepCount = BaseUtil.getInterValue(targetSport);
		if (stepCount % 1000 != 0) {
			stepCount = (stepCount / 1000 + 1) * 1000;
		}
		String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
		//add wearable devices view
		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrMyDevice)
				.build()
		);

		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_BATTERY)
				.setImg(R.drawable.fgm_setting_watch)
				.setContent0(deviceName)
				.setBatteryImgId(0)
				.build()
		);

		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrSetgoal)
				.build()
		);

		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_2CONTENT)
				.setImg(R.drawable.fgm_setting_activity)
				.setContent0(mStrActivity)
				.setContent1("" + stepCount)
				.build()
		);

		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_2CONTENT)
				.setImg(R.drawable.fgm_setting_sleep)
				.setContent0(mStrSleep)
				.setContent1(targetSleep)
				.build()
		);

		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_TITLE)
				.setTitle(mStrMore)
				.build()
		);

		// The unit row is added only when "fuction_inch" is set. "is_open_fuction_inch"
		// picks its label and check state.
		boolean isHaveMilekm = SpUtil.getBoolean(mContext, "fuction_inch", false);
		boolean isOpenMilekm = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
		if (isHaveMilekm) {
			String str;
			if (isOpenMilekm) {
				str = mStringInch;
			} else {
				str = mStringKg;
			}
			mSettingDataList.add(new SettingItemContent
					.Builder()
					.setItemType(ListItemType.ITEM_2CONTENT)
					.setImg(R.drawable.pwsetting_milekm)
					.setContent0(mileKm)
					.setContent1(str)
					.setCheck(isOpenMilekm)
					.build()
			);
		}


		// Only theme_value 2 maps to the green label; 0 and every other value show the default
		// theme name.
		int themeValue = SpUtil.getInt(mContext, "theme_value", 0);
		String themStr = getThemeStr(themeValue);
		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_2CONTENT)
				.setImg(R.drawable.fgm_setting_changetheme)
				.setContent0(themes)
				.setContent1(themStr)
				.build()
		);

		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_1CONTENT)
				.setImg(R.drawable.fgm_setting_about)
				.setContent0(mStrAbout)
				.build()
		);

		// The help row is added only on API 23 (Android 6.0) and above.
		if (Build.VERSION.SDK_INT > 22) {
			mSettingDataList.add(new SettingItemContent
					.Builder()
					.setItemType(ListItemType.ITEM_1CONTENT)
					.setImg(R.drawable.fgm_setting_helper)
					.setContent0(mStrHelpDoc)
					.build()
			);
		}

		boolean isConnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		boolean isSupportWechatSport = SpUtil.getBoolean(mContext, "fuction_wechat_sport", false);
		// The third-party section needs both a connected device and the device's support flag;
		// otherwise neither its title nor its row is added.
		if (isConnected && isSupportWechatSport) {
			mSettingDataList.add(new SettingItemContent
					.Builder()
					.setItemType(ListItemType.ITEM_TITLE)
					.setTitle(mStrThreeapp)
					.build()
			);
			mSettingDataList.add(new SettingItemContent
					.Builder()
					.setItemType(ListItemType.ITEM_1CONTENT)
					.setImg(R.drawable.msg_setting_wechat)
					.setContent0(mStrWechatSport)
					.build()
			);
		}

		// The exit row has no content label; OnRecycleViewClick recognizes it by its non-empty
		// button name rather than by its position.
		mSettingDataList.add(new SettingItemContent
				.Builder()
				.setItemType(ListItemType.ITEM_BUTTON)
				.setButname(mStrExit)
				.build()
		);
	}
	/**
	 * update battery image
	 */
	private void updateBattery(int batteryImg) {
		// Levels 0 to 4 map to battery drawables and -1 maps to 0 (no image); any other value
		// passes through unchanged as the image id.
		switch (batteryImg) {
			case -1:
				batteryImg = 0;
				break;
			case 0:
				batteryImg = R.drawable.fgm_setting_battery_0;
				break;
			case 1:
				batteryImg = R.drawable.fgm_setting_battery_1;
				break;
			case 2:
				batteryImg = R.drawable.fgm_setting_battery_2;
				break;
			case 3:
				batteryImg = R.drawable.fgm_setting_battery_3;
				break;
			case 4:
				batteryImg = R.drawable.fgm_setting_battery_4;
				break;
			default:
				break;
		}
		// Skips the update until the list has at least the title and device rows.
		if (mSettingDataList.size() >= 2) {
			mSettingDataList.get(1).setBatteryImgId(batteryImg);
			settingAdateter.notifyDataSetChanged();
		}

	}

	private void updateDeviceName(String deviceName) {
		// Assumes initDataList has already built row 1; every caller in this class runs after a
		// rebuild.
		mSettingDataList.get(1).setContent0(deviceName);
		settingAdateter.notifyDataSetChanged();
	}

	private void updateGoalSport(String sport) {
		for (SettingItemContent itemContent :
				mSettingDataList) {
			// Finds the row by its label; if no row matches, nothing changes but the adapter is
			// still notified.
			if (itemContent.getContent0().equals(mStrActivity)) {
				itemContent.setContent1(sport);
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
	}


	private void updateGoalSleep(String sleep) {
		for (SettingItemContent itemContent :
				mSettingDataList) {
			if (itemContent.getContent0().equals(mStrSleep)) {
				itemContent.setContent1(sleep);
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
	}

	private void updateInchToKm() {
		// Re-reads the flag that onContextItemSelected has just saved, so the label matches the
		// new choice.
		boolean isOpenMilekm = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
		for (SettingItemContent itemContent :
				mSettingDataList) {
			if (itemContent.getContent0().equals(mileKm)) {
				if (isOpenMilekm) {
					itemContent.setContent1(mStringInch);
				} else {
					itemContent.setContent1(mStringKg);
				}
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
	}
	private void updateNickName(String nickname) {
		mNickNameView.setText(nickname);
	}

	/**
	 * Both the avatar and the nickname area open the profile screen.
	 */
	@OnClick({R.id.fragment_setting_headicon, R.id.fragment_setting_layout_nickname})
	public void onClickEvent(View view) {
		switch (view.getId()) {
			case R.id.fragment_setting_headicon:
			case R.id.fragment_setting_layout_nickname:
				startActivity(new Intent(mContext, ProfileActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void OnRecycleViewClick(int position) {
		// Checks run in this order: any row with a button name logs out, row 1 opens the device
		// screen, and the remaining rows are matched by label. Positions outside the list are
		// ignored.
		if (position < mSettingDataList.size()) {
			String content0 = mSettingDataList.get(position).getContent0();
			String buttonName = mSettingDataList.get(position).getButtonName();
			if (!TextUtils.isEmpty(buttonName)) {
				bakcTologin();
			} else if (position == 1) {
				startToDevice();
			} else if (TextUtils.equals(content0,mStrActivity)) {
				startTargetSport();
			} else if (TextUtils.equals(content0,mStrSleep)) {
				startTargetSleep();
			} else if (TextUtils.equals(content0,mStrFeedback)) {
				startActivity(new Intent(mContext, FeedbackActivity.class));
			} else if (TextUtils.equals(content0,mStrAbout)) {
				startActivity(new Intent(mContext, AboutUsActivity.class));
			} else if (TextUtils.equals(content0,mStrHelpDoc)) {
				startActivity(new Intent(mContext, MainHelpActivity.class));
			} else if (TextUtils.equals(content0,mStrWechatSport)) {
				startActivity(new Intent(mContext, WechatSportActivity.class));
			}else if (TextUtils.equals(content0,mileKm)){
				// The unit and theme rows open context menus instead of activities; the choice is
				// handled in onContextItemSelected.
				showSelectionMenu();
			}else if (TextUtils.equals(content0,themes)){
				showSelectionMenuTheme();
			}
		}
	}

	private void showSelectionMenu(){
		// The listener is installed only for this call and removed by clearMenu once the menu has
		// been requested. Group 0 marks unit items; order 1 means metric (kg) and order 2 means
		// imperial (inch). Both items use id 0, so only group and order tell them apart.
		settingRootView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				menu.add(0,0,1,mStringKg);
				menu.add(0,0,2,mStringInch);
			}
		});
		settingRootView.showContextMenu();
		clearMenu();
	}

	private void showSelectionMenuTheme(){
		settingRootView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// Group 1 marks theme items; order 1 is the default theme and order 3 is green,
				// which correspond to theme_value 0 and 2.
				menu.add(1,0,1,defalutTheme);
				menu.add(1,0,3,theme_color_green);
			}
		});
		settingRootView.showContextMenu();
		clearMenu();
	}

	private void clearMenu(){
		settingRootView.setOnCreateContextMenuListener(null);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Theme choices are told apart from unit choices by the group id set in the two menu
		// builders.
		if (item.getGroupId() == 1){
			int position = item.getOrder();
			switch (position){
				case 1:
					// The default theme is restored at once, so the row label and the theme
					// broadcast are updated right away.
					themeDefault();
					SpUtil.saveInt(mContext,"theme_value",0);
					updateInchToTheme();
					break;
				case 3:
					// The value is saved before the skin loads; the row label is refreshed only
					// from the load's success callback.
					SpUtil.saveInt(mContext,"theme_value",2);
					changeThemeSkin(theme_green);
					break;
			}
		}else {
			int position = item.getOrder();
			Logger.t(TAG).i("position="+position+",item id="+item.getItemId());
			// Starts as 20 zero bytes and is replaced by the built command for orders 1 and 2.
			byte[] pwdSettingCmd = new byte[20];
			switch (position){
				case 1:
					pwdSettingCmd = getPWSettingCmd(false);
					// The preference is saved before updateInchToKm, because that method re-reads
					// it to choose the row label.
					SpUtil.saveBoolean(mContext,"is_open_fuction_inch",false);
					break;
				case 2:
					SpUtil.saveBoolean(mContext,"is_open_fuction_inch",true);
					pwdSettingCmd = getPWSettingCmd(true);
					break;
			}
			updateInchToKm();
			// The toast appears as soon as the command is sent, before any reply from the watch.
			Toast.makeText(mContext,mSettingSuccess,Toast.LENGTH_LONG).show();
			personWatchSetting(pwdSettingCmd);
		}

		return super.onContextItemSelected(item);
	}

	/**
	 * recover default theme
	 */
	public void themeDefault(){
		SkinManager.getInstance().restoreDefaultTheme();
	}

	/**
	 * change to other theme,
	 *
	 * @param skinName  theme file name with file/skin/(.skin)
	 */
	public void changeThemeSkin(String skinName){
		SkinManager.getInstance().loadSkin(skinName, new SkinLoaderListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess() {
				updateInchToTheme();
			}

			@Override
			public void onFailed(String errMsg) {

			}

			@Override
			public void onProgress(int progress) {

			}
		});
	}

	public void personWatchSetting(final byte[] cmd) {
		// The command reaches the BLE side through a local broadcast with action
		// "bbc_batter_server", carrying the bytes as "ble_cmd" and a description string as
		// "ble_optinon".
		Intent longSeat = new Intent("bbc_batter_server");
		longSeat.putExtra("ble_cmd", cmd);
		longSeat.putExtra("ble_optinon", "手表个性化设置");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
	}

	/**
	 *
	 * @param flag true,英制  false 公制
	 * @return command for watch setting
	 */
	private byte[] getPWSettingCmd(boolean flag){
		final byte nothingness = 0x00;//没有功能
		final byte open = 0x01;
		final byte close = 0x02;
		byte[] pwdSettingCmd = BleInfoUtil.getB8Cmd(mContext);
		boolean isHaveMilekm = SpUtil.getBoolean(mContext, "fuction_inch", false);
		if (isHaveMilekm){
			if (flag){
				pwdSettingCmd[2] = close;
			}else {
				pwdSettingCmd[2] = open;
			}
		}else {
			pwdSettingCmd[2] = nothingness;//功能性设置
		}
		return pwdSettingCmd;
	}

	/**
	 * open the connected device page if connected, otherwise scan BLE
	 */
	private void startToDevice() {
		// Opens the connected-device page when the saved connection flag is set, and the scan page
		// otherwise.
		boolean isConnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		if (isConnected) {
			startActivity(new Intent(mContext, BleConnectSuccess.class));
		} else {
			startActivity(new Intent(mContext, BleScanActivity.class));
		}
	}

	/**
	 * get the goal sport,and send it to other activity which can set it
	 */
	private void startTargetSport() {
		Intent intent = new Intent(mContext, SetSportGoalActivity.class);
		// Passes the raw stored goal, so a stored 7500 is sent as "7500" even though the list
		// shows 8000.
		intent.putExtra("goalsport", targetSport);
		startActivity(intent);
	}

	/**
	 * get the goal sleep,and send it to other activity which can set it
	 */
	private void startTargetSleep() {
		Intent intent = new Intent(mContext, SetSleepGoalActivity.class);
		intent.putExtra("goalsleep", targetSleep);
		startActivity(intent);
	}


	/**
	 * log out and go back to the login page
	 */
	private void bakcTologin() {
		// Tells the watch to disconnect only while the saved flag says a device is connected,
		// before any state is cleared.
		boolean flag = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		if (flag) {
			sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);
		}
		// Marks the logout, forgets the saved pairing password and address, and persists the MAC
		// and connection changes through SqlHelperUtil before leaving.
		SpUtil.saveBoolean(mContext, "is_logginout", true);
		SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
		SpUtil.saveString(mContext, "ble_last_connect_address", "");
		SqlHelperUtil.updateMac(mContext);
		//cancel the ble connected
		SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
		SqlHelperUtil.updateBleConnect(mContext);
		Logger.t(TAG).d("bakcTologin");
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, LoginActivity.class);
		// Opens the login screen and finishes the hosting activity, so the settings screen is not
		// left behind it.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mIntent);
		((Activity) mContext).finish();
	}

	/**
	 * send disconnected to the watch;
	 */
	public void sendDisconnnctToWatch(final byte[] cmd) {
		Logger.t(TAG).e("发断开给手表");
		// Uses the same broadcast channel as personWatchSetting, with a different description
		// extra.
		Intent intent = new Intent("bbc_batter_server");
		intent.putExtra("ble_cmd", cmd);
		intent.putExtra("ble_optinon", "发断开给手表");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	/**
	 * local broad caster
	 */
	private void registerLocalBroadCaster() {
		// The receiver is a single final instance, so the same object is registered here and
		// unregistered in unRegisterLocalBroadCaster and onDestroyView.
		LocalBroadcastManager.getInstance(mContext)
				.registerReceiver(settingFragment, getFilter());
	}

	/**
	 * local broad caster
	 */
	private void unRegisterLocalBroadCaster() {
		LocalBroadcastManager.getInstance(mContext)
				.unregisterReceiver(settingFragment);
	}

	private IntentFilter getFilter() {
		IntentFilter mIntentFilter = new IntentFilter();
		// The four actions handled by the settingFragment receiver: connect, disconnect, battery
		// level, and watch-setting reply.
		mIntentFilter.addAction("bbc_connecting_device_success");
		mIntentFilter.addAction("bbc_disconnected_device_success");
		mIntentFilter.addAction("battery_update_level");
		mIntentFilter.addAction("person_watch_setting_oprate");
		return mIntentFilter;
	}

	/**
	 * local broadcast listener
	 */

	private final BroadcastReceiver settingFragment = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Connect and disconnect are handled the same way: disConnnectView rebuilds the rows
			// and reads the saved connection flag.
			if (action.equals("bbc_connecting_device_success")) {
				Logger.t(TAG).i("连接上了");
				disConnnectView();
			}
			if (action.equals("bbc_disconnected_device_success")) {
				Logger.t(TAG).i("断开了");
				disConnnectView();
			}
			if (action.equals("battery_update_level")) {
				Logger.t(TAG).i("更新电量");
				// Patches only row 1 from the saved level and name, without rebuilding the list.
				int batteryImg = SpUtil.getInt(mContext, "info_battery_level", -1);
				updateBattery(batteryImg);
				String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
				updateDeviceName(deviceName);
			}
			if (action.equals("person_watch_setting_oprate")){
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("DATA="+ConvertHelper.byte2HexForShow(data));
				// Only a reply whose second byte is 0x02 triggers a full rebuild, which picks up
				// the current unit flags; other replies are only logged.
				if (data[1] == 0x02){
					initDataList();
					settingAdateter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Paired with the registration in onResume; the cached root view lets onResume register
		// the receiver again.
		unRegisterLocalBroadCaster();
	}

	/**
	 * Handles both connection states: rebuilds the rows, then fills row 1 from saved preferences
	 * when connected, or clears the battery image and shows the unconnected label otherwise.
	 */
	private void disConnnectView(){
		initDataList();
		boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		if (connected) {
			getDevicenameAndBattery();
		} else {
			updateBattery(-1);
			updateDeviceName(mStrUnconnect);
		}
	}

	/**
	 * Refreshes the theme row from the saved theme_value, then sends a "chamge_theme" local
	 * broadcast for any receiver of that action.
	 */
	private void updateInchToTheme(){
		int themevalue = SpUtil.getInt(mContext, "theme_value", 0);
		for (SettingItemContent itemContent :
				mSettingDataList) {
			if (itemContent.getContent0().equals(themes)) {
				itemContent.setContent1(getThemeStr(themevalue));
				break;
			}
		}
		settingAdateter.notifyDataSetChanged();
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("chamge_theme"));
	}

	String getThemeStr(int value){
		// 0 gives the default theme and 2 gives green; any other value falls back to the default
		// theme name.
		return value == 0 ? defalutTheme : value == 2 ?  theme_color_green : defalutTheme;
	}

}
