/*
 * Shows a settings list of watch-feature toggles and sends the user's changes to the connected
 * watch over a local broadcast. initDataList reads feature and on/off flags from SpUtil and builds
 * one toggle row per supported feature, which the adapter draws. A toggle tap goes through
 * OnRecycleViewToggleClick, which either calls a dedicated handler or builds a 20-byte command
 * from the current state of every row and broadcasts it. Replies come back on
 * mPWSettingBroadcaster, which shows a result toast and re-reads the stored flags into the rows.
 * The receiver is registered in initData and unregistered in onDestroy.
 */
package com.velrivia.hband.activity.connected.setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.callback.OnRecycleViewToggleCallback;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.adapter.ListItemType;
import com.evmero.hband.adapter.RecleViewBaseAdapterPWSetting;
import com.velrivia.hband.ble.readmanager.AllSettingHanlder;
import com.velrivia.hband.ble.readmanager.CheckWearHanlder;
import com.evmero.hband.ble.readmanager.FindWathchByPhoneHanlder;
import com.velrivia.hband.ble.readmanager.NightTurnWristHandler;
import com.evmero.hband.modle.AllSettingBean;
import com.evmero.hband.modle.AllSettingData;
import com.evmero.hband.modle.SettingItemContent;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both adapter callbacks: plain row clicks, which are ignored, and toggle flips, which
 * carry the row position and the toggle's new state.
 */
public class PersonWatchSettingActivity extends BaseActivity implements OnRecycleViewClickCallback, OnRecycleViewToggleCallback {

	private static final String TAG = PersonWatchSettingActivity.class.getSimpleName();
	/**
	 * Page label passed to the BaseActivity onResume and onPause overloads alongside this
	 * activity.
	 */
	private static final String TAG_UMENT = "开关设置界面";
	private Context mContext = this;
	@BindView(R.id.personwatchsetting_list)
	RecyclerView mPwsettingRecylerView;
	RecleViewBaseAdapterPWSetting pwSettingAdaper;
	/**
	 * The rows shown by the adapter, which holds this same list. getIsCheck and the update methods
	 * search it by label text, so it must be rebuilt before any command is built.
	 */
	List<SettingItemContent> mConnectDataList = new ArrayList<>(8);
	@BindString(R.string.head_title_personwatchsetting)
	String mStrHeadTitle;
	@BindString(R.string.bleconnected_item_nightTurnWirst)
	String nightTurnWirst;
	@BindString(R.string.bleconnected_item_findphone)
	String findPhone;
	@BindString(R.string.main_oad_dialog_title)
	String mStringTitle;
	@BindString(R.string.pwsetting_remain)
	String mStringContent;
	@BindString(R.string.main_oad_dialog_ok)
	String mStringOk;
	@BindString(R.string.fgm_home_binder_dialog_ok)
	String mDialogoK;
	@BindString(R.string.fgm_home_binder_dialog_no)
	String mDialogNo;
	@BindString(R.string.fgm_home_binder_dialog_title)
	String mDialogTitle;
	@BindString(R.string.ai_switch_call_auto_answer_tip)
	String mDialogContent;
	@BindString(R.string.ai_science_sleep_close_tip)
	String mDialogPPGTip;
	@BindString(R.string.ai_longpress_uplock_open_tip)
	String longClickContent;

	@BindString(R.string.bleconnected_item_checkwear)
	String checkWear;
	@BindString(R.string.pwsetting_heart)
	String fiveHeart;
	@BindString(R.string.pwsetting_hour24)
	String hour24;
	@BindString(R.string.pwsetting_bp)
	String fiveBp;
	@BindString(R.string.pwsetting_overremain)
	String sportOverRemain;
	@BindString(R.string.pwsetting_spo2h_monitor)
	String spo2hMonitor;
	@BindString(R.string.pwsetting_voicebpheart)
	String voicebpheart;
	@BindString(R.string.command_setting_success)
	String mSettingSuccess;
	@BindString(R.string.command_ble_disconnect_toast)
	String isNotConnected;
	@BindString(R.string.pwsetting_findphoneui)
	String findphoneui;
	@BindString(R.string.pwsetting_stopwatch)
	String stopwatch;
	@BindString(R.string.hrv_night_detect)
	String autoHRV;
	@BindString(R.string.ai_switch_call_auto_answer)
	String autoIncalling;
	@BindString(R.string.ai_disconnect_remind)
	String disconnectRemind;
	@BindString(R.string.ai_science_sleep)
	String ppg;
	@BindString(R.string.ai_music_control)
	String musicControl;


	@BindString(R.string.command_setting_fail)
	String mSettingFail;
	@BindString(R.string.ai_longpress_unlock)
	String longclick;


	/**
	 * Inflates with a null parent, so layout params on the root of activity_personwatchsetting are
	 * not applied against a container.
	 */
	@Override
	public View initVew() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_personwatchsetting, null);
		return view;
	}

	@Override
	public void initData() {
		initHeadView(mStrHeadTitle);
		initRecyleView();
		registerBroadcaseter();
	}

	private void initRecyleView() {
		initDataList();
		mPwsettingRecylerView.setLayoutManager(new LinearLayoutManager(mContext));
		pwSettingAdaper = new RecleViewBaseAdapterPWSetting(mContext, mConnectDataList);
		pwSettingAdaper.setBleItemOnclick(this);
		pwSettingAdaper.setToggleOnclick(this);
		pwSettingAdaper.setUnShowToggleArrow(true);
		mPwsettingRecylerView.setHasFixedSize(true);
		mPwsettingRecylerView.setAdapter(pwSettingAdaper);
		mPwsettingRecylerView.setItemAnimator(new DefaultItemAnimator());
		mPwsettingRecylerView.addItemDecoration(new DividerItemDecoration(mContext, 1, true));
	}


	/**
	 * Uses LocalBroadcastManager, so only broadcasts sent inside this process reach the receiver;
	 * onDestroy removes it.
	 */
	private void registerBroadcaseter() {
		LocalBroadcastManager.getInstance(this).registerReceiver(mPWSettingBroadcaster,getFilter());
	}

	/**
	 * Each action added here has a branch in mPWSettingBroadcaster that decodes the reply and
	 * refreshes the matching rows.
	 */
	private IntentFilter getFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("night_turn_opeate");
		intentFilter.addAction("find_watch_by_phon_oprate");
		intentFilter.addAction("check_wear_oprate");
		intentFilter.addAction("person_watch_setting_oprate");
		intentFilter.addAction("all_setting_oprate");
		return intentFilter;
	}
	public void unregisterBroadcaseter() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mPWSettingBroadcaster);
	}

	/**
	 * Order of the add calls sets row order on screen. Each feature is added only when its
	 * capability flag is true, and its check state comes from its stored on/off flag. For example,
	 * if fuction_find_phone is true and is_open_find_phone is missing, a find-phone row is shown
	 * switched off.
	 */
	private void initDataList() {
		if (!mConnectDataList.isEmpty()) {
			mConnectDataList.clear();
		}
		// The night-turn row appears only when nightTurnsettingFuction is false and
		// fuction_trun_handler is true; its state comes from is_open_trun_handler.
		boolean isNightSetting = SpUtil.getBoolean(mContext, "nightTurnsettingFuction", false);
		if (!isNightSetting) {
			boolean trunHandler = SpUtil.getBoolean(mContext, "fuction_trun_handler", false);
			if (trunHandler) {
				boolean isNightTuen = SpUtil.getBoolean(mContext, "is_open_trun_handler", false);
				mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_night).setContent0(nightTurnWirst).setCheck(isNightTuen).build());
			}
		}
		boolean isHaveFindPhone = SpUtil.getBoolean(mContext, "fuction_find_phone", false);
		boolean isOpenfindPhone = SpUtil.getBoolean(mContext, "is_open_find_phone", false);
		if (isHaveFindPhone) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_findphone).setContent0(findPhone).setCheck(isOpenfindPhone).build());
		}
		// Check-wear row: with fuction_check_wear true, the row shows unless the skin feature is
		// present and skin wear detection is off. Both skin keys default to true here, so when
		// neither is stored the row is shown.
		boolean isHaveCheckWear = SpUtil.getBoolean(mContext, "fuction_check_wear", false);
		boolean isOpenCheckWear = SpUtil.getBoolean(mContext, "is_open_check_wear", false);
		if (isHaveCheckWear) {
			boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", true);
			boolean isOpenCheckWearBySkin = SpUtil.getBoolean(mContext, "is_open_wear_detect_skin", true);
			if (isHaveSkin) {
				if (isOpenCheckWearBySkin) {
					mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_checkwear).setContent0(checkWear).setCheck(isOpenCheckWear).build());
				}
			} else {
				mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.connect_success_checkwear).setContent0(checkWear).setCheck(isOpenCheckWear).build());
			}
		}


		boolean isHaveFiveHeart = SpUtil.getBoolean(mContext, "fuction_fivemiute_heart", false);
		boolean isOpenFiveHeart = SpUtil.getBoolean(mContext, "is_open_fuction_fiveminute_heart", false);
		if (isHaveFiveHeart) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_fiveheart).setContent0(fiveHeart).setCheck(isOpenFiveHeart).build());
		}

		boolean isHaveFiveBP = SpUtil.getBoolean(mContext, "fuction_fivemiute_bp", false);
		boolean isOpenFiveBP = SpUtil.getBoolean(mContext, "is_open_fuction_fiveminute_bp", false);
		if (isHaveFiveBP) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_fivebp).setContent0(fiveBp).setCheck(isOpenFiveBP).build());
		}

		boolean isHaveSportOverRemain = SpUtil.getBoolean(mContext, "fuction_sport_over_remain", false);
		boolean isOpenSportOverRemain = SpUtil.getBoolean(mContext, "is_open_sport_over_remain", false);
		if (isHaveSportOverRemain) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_oversport).setContent0(sportOverRemain).setCheck(isOpenSportOverRemain).build());
		}

		boolean isHaveVoice = SpUtil.getBoolean(mContext, "fuction_voice_bp_heart", false);
		boolean isOpenVoice = SpUtil.getBoolean(mContext, "is_open_voice_bp_heart", false);
		if (isHaveVoice) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_voice).setContent0(voicebpheart).setCheck(isOpenVoice).build());

		}
		boolean isHaveFindPhoneUi = SpUtil.getBoolean(mContext, "fuction_find_phone_ui", false);
		boolean isOpenFindPhoneUi = SpUtil.getBoolean(mContext, "is_open_find_phone_ui", false);
		if (isHaveFindPhoneUi) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_findphoneui).setContent0(findphoneui).setCheck(isOpenFindPhoneUi).build());
		}

		boolean isHaveStopWatch = SpUtil.getBoolean(mContext, "fuction_stop_watch", false);
		boolean isOpenStopWatch = SpUtil.getBoolean(mContext, "is_open_stop_watch", false);
		if (isHaveStopWatch) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_stopwatch).setContent0(stopwatch).setCheck(isOpenStopWatch).build());
		}
		boolean isHaveNightMonitor = SpUtil.getBoolean(mContext, "fuction_spoh2_night_monitor", false);
		boolean isOpenLowMonitor = SpUtil.getBoolean(mContext, "is_open_spoh2_night_monitor", false);
		if (isHaveNightMonitor) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_spo2hauto).setContent0(spo2hMonitor).setCheck(isOpenLowMonitor).build());
		}
		boolean isHaveAutoHrv = SpUtil.getBoolean(mContext, "fuction_auto_hrv", false);
		boolean isOpenAutoHrv = SpUtil.getBoolean(mContext, "is_open_auto_hrv", false);
		if (isHaveAutoHrv) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_hrvauto).setContent0(autoHRV).setCheck(isOpenAutoHrv).build());
		}
		boolean isHaveAutoinCalling = SpUtil.getBoolean(mContext, "fuction_auto_incalling", false);
		boolean isOpenAutoinCalling = SpUtil.getBoolean(mContext, "is_open_auto_incalling", false);
		if (isHaveAutoinCalling) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_auto_incalling).setContent0(autoIncalling).setCheck(isOpenAutoinCalling).build());
		}
		boolean isHaveDisconnectRemind = SpUtil.getBoolean(mContext, "fuction_disconnect_remind", false);
		boolean isOpenDisconnectRemind = SpUtil.getBoolean(mContext, "is_open_disconnect_remind", false);
		if (isHaveDisconnectRemind) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_disconnect_remind).setContent0(disconnectRemind).setCheck(isOpenDisconnectRemind).build());
		}


		// The PPG row reuses the five-minute heart image; rows are told apart by label text, not
		// by image.
		boolean isHavePPG = SpUtil.getBoolean(mContext, "fuction_ppg", false);
		boolean isOpenPPG = SpUtil.getBoolean(mContext, "is_open_ppg", false);
		if (isHavePPG) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_fiveheart).setContent0(ppg).setCheck(isOpenPPG).build());
		}

		boolean isHaveMusicControl = SpUtil.getBoolean(mContext, "fuction_musiccontrol", false);
		boolean isOpenMusicControl = SpUtil.getBoolean(mContext, "is_open_music_control", false);
		if (isHaveMusicControl) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_musiccontrol).setContent0(musicControl).setCheck(isOpenMusicControl).build());
		}

		boolean isHaveLongClick = SpUtil.getBoolean(mContext, "fuction_long_click", false);
		boolean isOpenLongClick = SpUtil.getBoolean(mContext, "is_open_long_click", false);
		if (isHaveLongClick) {
			mConnectDataList.add(new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).setImg(R.drawable.pwsetting_longclick).setContent0(longclick).setCheck(isOpenLongClick).build());
		}


	}

	/**
	 * Connection state is read from a stored flag, not from the Bluetooth stack.
	 */
	private boolean isConnected() {
		boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
		return isConntcted;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Calls the BaseActivity overload with the page label after the framework callback.
		onResume(this, TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(this, TAG_UMENT);
	}

	@Override
	public void OnRecycleViewClick(int position) {

	}

	/**
	 * Information dialog with only an OK button whose listener does nothing; it cannot be
	 * dismissed by back or by an outside touch.
	 */
	private void showRemandDialog() {
		AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
				.setTitle(mStringTitle)
				.setIconAttribute(android.R.attr.alertDialogIcon)
				.setCancelable(false)
				.setMessage(mStringContent)
				.setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create();
		oadFailDialog.setCanceledOnTouchOutside(false);
		oadFailDialog.show();

	}

	/**
	 * Asks before turning long-press on. OK sends the command built by getPWSettingCmd2; No calls
	 * updateTogglePWSetting, which sets every row back to its stored state so the declined change
	 * is not kept.
	 */
	private void showLongClickRemandDialog(final String content0, final boolean flag) {
		AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
				.setTitle(mStringTitle)
				.setIconAttribute(android.R.attr.alertDialogIcon)
				.setCancelable(false)
				.setMessage(longClickContent)
				.setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						personWatchSetting(getPWSettingCmd2(content0, flag));
					}
				})
				.setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						updateTogglePWSetting();
					}

				}).create();
		oadFailDialog.setCanceledOnTouchOutside(false);
		oadFailDialog.show();
	}
	/**
	 * When not connected, only a toast is shown and nothing is sent. Otherwise the row label picks
	 * the action through separate if blocks, not an else chain, so a label that matches more than
	 * one string runs every matching branch.
	 */
	@Override
	public void OnRecycleViewToggleClick(int position, final boolean flag) {
		if (!isConnected()) {
			Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
		} else {
			// Rows are identified by their localized label, so each label string must be distinct
			// from the others.
			final String content0 = mConnectDataList.get(position).getContent0();
			if (content0.equals(findPhone)) {
				if (flag) {
					new FindWathchByPhoneHanlder(mContext).openFindphone();
				} else {
					new FindWathchByPhoneHanlder(mContext).closeFindphone();
				}
			}
			if (content0.equals(checkWear)) {
				if (flag) {
					new CheckWearHanlder(mContext).openCheckOpen();
				} else {
					new CheckWearHanlder(mContext).closeCheckOpen();
				}
			}
			// Night turn, find phone and check wear each go through their own handler class
			// instead of the shared 20-byte command.
			if (content0.equals(nightTurnWirst)) {
				if (flag) {
					new NightTurnWristHandler(mContext).open();
				} else {
					new NightTurnWristHandler(mContext).close();
				}
			}
			// These labels share the combined command from getPWSettingCmd, which carries every
			// feature's state at once. hour24 is listed here, but initDataList never adds a row
			// with that label.
			if (content0.equals(hour24)
					|| content0.equals(fiveHeart)
					|| content0.equals(fiveBp)
					|| content0.equals(sportOverRemain)
					|| content0.equals(voicebpheart)
					|| content0.equals(findphoneui)
					|| content0.equals(autoHRV)
					|| content0.equals(autoIncalling)
					|| content0.equals(disconnectRemind)
					|| content0.equals(ppg)
					|| content0.equals(musicControl)
					|| content0.equals(stopwatch)) {
				// Turning auto-answer on needs confirmation first; OK sends the command, No
				// restores the rows from stored state.
				if (content0.equals(this.autoIncalling) && flag){
					AlertDialog mRemindDisalog = new AlertDialog.Builder(this)
							.setTitle(mDialogTitle)
							.setIconAttribute(android.R.attr.alertDialogIcon)
							.setCancelable(false)
							.setMessage(mDialogContent)
							.setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									personWatchSetting(getPWSettingCmd(content0, flag));
								}
							})
							.setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									updateTogglePWSetting();
								}

							}).create();
					mRemindDisalog.show();
				}else if (content0.equals(this.ppg) && !flag){
					AlertDialog mRemindDisalog = new AlertDialog.Builder(this)
							.setTitle(mDialogTitle)
							.setIconAttribute(android.R.attr.alertDialogIcon)
							.setCancelable(false)
							.setMessage(mDialogPPGTip)
							.setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									personWatchSetting(getPWSettingCmd(content0, flag));
								}
							})
							.setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									updateTogglePWSetting();
								}

							}).create();
					mRemindDisalog.show();
				}else {
					personWatchSetting(getPWSettingCmd(content0, flag));
				}
			}
			// For find-phone UI and voice readout, switching on sends the command in the block
			// above and also shows the reminder dialog.
			if ((content0.equals(this.findphoneui) || content0.equals(this.voicebpheart)) && flag) {
				showRemandDialog();
			}
			// Night SpO2 monitoring is sent through AllSettingHanlder with the new state as the
			// last argument, 1 for on and 0 for off. Its reply comes back on all_setting_oprate.
			if (content0.equals(spo2hMonitor)) {
				new AllSettingHanlder(mContext).setting(new AllSettingBean(AllSettingHanlder.ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR, 22, 0, 8, 0, 0, flag ? 1 : 0));
			}

			// Long-press uses its own command layout from getPWSettingCmd2; only switching on asks
			// for confirmation.
			if (content0.equals(longclick)) {
				if (flag) {
					showLongClickRemandDialog(content0,flag);
				} else {
					personWatchSetting(getPWSettingCmd2(content0, flag));
				}
			}

		}
	}


	/**
	 * Hands the command to a component listening for bbc_batter_server in this process, with
	 * ble_cmd holding the bytes and ble_optinon a fixed text label. The reply is expected on
	 * person_watch_setting_oprate.
	 */
	public void personWatchSetting(byte[] cmd) {
		Intent longSeat = new Intent("bbc_batter_server");
		longSeat.putExtra("ble_cmd", cmd);
		longSeat.putExtra("ble_optinon", "手表个性化设置");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
	}

	/**
	 * Builds the long-press command: byte 0 is the same header as getPWSettingCmd, byte 1 is 1,
	 * byte 2 is the long-press state and byte 19 is 1. All other bytes stay 0.
	 */
	private byte[] getPWSettingCmd2(String content, boolean flag) {
		byte set = 1;
		byte[] pwdSettingCmd = new byte[20];
		pwdSettingCmd[0] = (byte) 0xb8;
		pwdSettingCmd[1] = set;
		// Starts from the current row state, where 1 means checked, 2 means unchecked and 0 means
		// no row. It is replaced below when the feature is supported and the tapped row is
		// long-press.
		pwdSettingCmd[2] = getIsCheck(this.longclick);
		pwdSettingCmd[19] = (byte) 1;

		byte none = 0;
		byte open = 1;
		byte close = 2;


		// When the long-press feature is not stored as supported, byte 2 is forced to 0 whatever
		// the row showed.
		boolean isLongClick = SpUtil.getBoolean(mContext, "fuction_long_click", false);

		if (isLongClick) {
			if (content.equals(this.longclick)) {
				if (flag) {
					pwdSettingCmd[2] = open;
				} else {
					pwdSettingCmd[2] = close;
				}
			}
		} else {
			pwdSettingCmd[2] = none;
		}

		return pwdSettingCmd;

	}

	/**
	 * Builds the shared 20-byte settings command. Every slot is first filled from the current rows
	 * through getIsCheck, other slots come from stored flags and the system clock format, and then
	 * whichBeingSelect writes the tapped row's new state. Bytes 15, 17 and 19 are never written
	 * and stay 0.
	 */
	private byte[] getPWSettingCmd(String content, boolean flag) {

		byte set = 1;

		byte[] pwdSettingCmd = new byte[20];
		pwdSettingCmd[0] = (byte) 0xb8;
		pwdSettingCmd[1] = set;
		// Slot mapping: 4 five-minute heart, 5 five-minute BP, 6 sport over, 7 voice, 8 find-phone
		// UI, 9 stopwatch, 12 HRV, 13 auto-answer, 14 disconnect remind, 16 PPG, 18 music. Each
		// slot holds 1 for on, 2 for off and 0 when there is no row.
		pwdSettingCmd[4] = getIsCheck(this.fiveHeart);
		pwdSettingCmd[5] = getIsCheck(this.fiveBp);
		pwdSettingCmd[6] = getIsCheck(this.sportOverRemain);
		pwdSettingCmd[7] = getIsCheck(this.voicebpheart);
		pwdSettingCmd[8] = getIsCheck(this.findphoneui);
		pwdSettingCmd[9] = getIsCheck(this.stopwatch);
		pwdSettingCmd[12] = getIsCheck(this.autoHRV);
		pwdSettingCmd[13] = getIsCheck(this.autoIncalling);

		pwdSettingCmd[14] = getIsCheck(this.disconnectRemind);
		pwdSettingCmd[16] = getIsCheck(this.ppg);
		pwdSettingCmd[18] = getIsCheck(this.musicControl);

		// Byte 10 follows the same 0/1/2 scheme but is read from stored flags, since there is no
		// row for it.
		boolean isHaveLowRemain = SpUtil.getBoolean(mContext, "fuction_spoh2_low_remain", false);
		boolean isOpenLowRemain = SpUtil.getBoolean(mContext, "is_open_spoh2_low_remain", false);
		if (isHaveLowRemain) {
			if (isOpenLowRemain) {
				pwdSettingCmd[10] = (byte) 1;
			} else {
				pwdSettingCmd[10] = (byte) 2;
			}
		} else {
			pwdSettingCmd[10] = 0;
		}

		// Byte 2 reverses the usual order: 2 when is_open_fuction_inch is true and 1 when it is
		// false, with 0 if the feature is absent.
		boolean isHaveMilekm = SpUtil.getBoolean(mContext, "fuction_inch", false);
		boolean isOpenMilekm = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
		if (isHaveMilekm) {
			if (isOpenMilekm) {
				pwdSettingCmd[2] = (byte) 2;
			} else {
				pwdSettingCmd[2] = (byte) 1;
			}
		} else {
			pwdSettingCmd[2] = 0;
		}

		// Skin keys default to false here, unlike initDataList where they default to true, so when
		// neither key is stored byte 11 is 0.
		boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", false);
		boolean isOpenWearDetectSkin = SpUtil.getBoolean(mContext, "is_open_wear_detect_skin", false);
		if (isHaveSkin) {
			if (isOpenWearDetectSkin) {
				pwdSettingCmd[11] = (byte) 1;
			} else {
				pwdSettingCmd[11] = (byte) 2;
			}
		} else {
			pwdSettingCmd[11] = 0;
		}

		// Byte 3 follows the phone's clock setting at build time: 1 for 24-hour and 2 for 12-hour.
		boolean mAlarmModelIs24 = DateFormat.is24HourFormat(this);
		if (mAlarmModelIs24) {
			pwdSettingCmd[3] = (byte) 1;
		} else {
			pwdSettingCmd[3] = (byte) 2;
		}
		Logger.t(TAG).i("person_watch_setting_oprate,select=" + content + ":" + flag);
		// Must run last, because it overwrites the slot of the tapped row and zeroes the slots of
		// unsupported features.
		whichBeingSelect(content, flag, pwdSettingCmd);

		return pwdSettingCmd;
	}

	/**
	 * For each feature, a stored capability flag of false forces its slot to 0. If the flag is
	 * true, only the tapped label changes its slot, to 1 for on or 2 for off; other slots keep the
	 * getIsCheck value. For example, with heart shown checked and BP being switched off, byte 4
	 * stays 1 and byte 5 becomes 2.
	 */
	private void whichBeingSelect(String content, boolean flag, byte[] pwdSettingCmd) {
		byte none = 0;
		byte open = 1;
		byte close = 2;
		boolean isHaveFiveHeart = SpUtil.getBoolean(mContext, "fuction_fivemiute_heart", false);
		if (isHaveFiveHeart) {
			if (content.equals(this.fiveHeart)) {
				if (flag) {
					pwdSettingCmd[4] = open;
				} else {
					pwdSettingCmd[4] = close;
				}
			}
		} else {
			pwdSettingCmd[4] = none;
		}
		boolean isHaveFiveBP = SpUtil.getBoolean(mContext, "fuction_fivemiute_bp", false);
		if (isHaveFiveBP) {
			if (content.equals(this.fiveBp)) {
				if (flag) {
					pwdSettingCmd[5] = open;
				} else {
					pwdSettingCmd[5] = close;
				}
			}
		} else {
			pwdSettingCmd[5] = none;
		}

		boolean isHaveRemain = SpUtil.getBoolean(mContext, "fuction_sport_over_remain", false);
		if (isHaveRemain) {
			if (content.equals(this.sportOverRemain)) {
				if (flag) {
					pwdSettingCmd[6] = open;
				} else {
					pwdSettingCmd[6] = close;
				}
			}
		} else {
			pwdSettingCmd[6] = none;
		}

		boolean isHaveVoiceBpHeart = SpUtil.getBoolean(mContext, "fuction_voice_bp_heart", false);
		if (isHaveVoiceBpHeart) {
			if (content.equals(this.voicebpheart)) {
				if (flag) {
					pwdSettingCmd[7] = open;
				} else {
					pwdSettingCmd[7] = close;
				}
			}
		} else {
			pwdSettingCmd[7] = none;
		}
		boolean isHaveFindUI = SpUtil.getBoolean(mContext, "fuction_find_phone_ui", false);
		if (isHaveFindUI) {
			if (content.equals(this.findphoneui)) {
				if (flag) {
					pwdSettingCmd[8] = open;
				} else {
					pwdSettingCmd[8] = close;
				}
			}
		} else {
			pwdSettingCmd[8] = none;
		}
		boolean isHaveStopWatch = SpUtil.getBoolean(mContext, "fuction_stop_watch", false);
		if (isHaveStopWatch) {
			if (content.equals(this.stopwatch)) {
				if (flag) {
					pwdSettingCmd[9] = open;
				} else {
					pwdSettingCmd[9] = close;
				}
			}
		} else {
			pwdSettingCmd[9] = none;
		}
		boolean isHaveHrv = SpUtil.getBoolean(mContext, "fuction_auto_hrv", false);
		if (isHaveHrv) {
			if (content.equals(this.autoHRV)) {
				if (flag) {
					pwdSettingCmd[12] = open;
				} else {
					pwdSettingCmd[12] = close;
				}
			}
		} else {
			pwdSettingCmd[12] = none;
		}
		boolean isHaveAutoIncalling = SpUtil.getBoolean(mContext, "fuction_auto_incalling", false);
		if (isHaveAutoIncalling) {
			if (content.equals(this.autoIncalling)) {
				if (flag) {
					pwdSettingCmd[13] = open;
				} else {
					pwdSettingCmd[13] = close;
				}
			}
		} else {
			pwdSettingCmd[13] = none;
		}

		boolean isHaveDisconnectRemind = SpUtil.getBoolean(mContext, "fuction_disconnect_remind", false);
		if (isHaveDisconnectRemind) {
			if (content.equals(this.disconnectRemind)) {
				if (flag) {
					pwdSettingCmd[14] = open;
				} else {
					pwdSettingCmd[14] = close;
				}
			}
		} else {
			pwdSettingCmd[14] = none;
		}

		boolean isHavePpg = SpUtil.getBoolean(mContext, "fuction_ppg", false);
		if (isHavePpg) {
			if (content.equals(this.ppg)) {
				if (flag) {
					pwdSettingCmd[16] = open;
				} else {
					pwdSettingCmd[16] = close;
				}
			}
		} else {
			pwdSettingCmd[16] = none;
		}

		boolean isHaveMusic = SpUtil.getBoolean(mContext, "fuction_musiccontrol", false);
		if (isHaveMusic) {
			if (content.equals(this.musicControl)) {
				if (flag) {
					pwdSettingCmd[18] = open;
				} else {
					pwdSettingCmd[18] = close;
				}
			}
		} else {
			pwdSettingCmd[18] = none;
		}

	}

	/**
	 * Returns 1 for a checked row and 2 for an unchecked one, or 0 when no row has this label. The
	 * loop does not stop at a match, so with duplicate labels the last row decides.
	 */
	private byte getIsCheck(String content) {
		byte cmd = 0;
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(content)) {
				Logger.t(TAG).i("person_watch_setting_oprate," + content + ":" + itemContent.isChecked());

				if (itemContent.isChecked()) {
					cmd = 1;
				} else {
					cmd = 2;
				}
			}
		}
		return cmd;
	}

	/**
	 * Runs on the main thread. Every handled branch ends by copying stored flags back into rows
	 * and redrawing, so the screen shows whatever the handlers stored rather than what the user
	 * tapped.
	 */
	private final BroadcastReceiver mPWSettingBroadcaster = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Reply payloads come in the ble_cmd extra; the handler decodes them before the rows
			// are re-read.
			if (action.equals("night_turn_opeate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
				new NightTurnWristHandler(mContext).getReturnData(data, true);
				updateToggleNightTure();
			} else if (action.equals("find_watch_by_phon_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
				new FindWathchByPhoneHanlder(mContext).handler(data);
				updateToggleFindphone();
			} else if (action.equals("check_wear_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
				new CheckWearHanlder(mContext).handlerCheckWear(data);
				updateToggleCheckWear();
			} else if (action.equals("person_watch_setting_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
				// byte 1 of the reply is 0 when the watch rejected the setting
				byte oprateFail = 0;
				if (data[1] == oprateFail) {
					Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
				}
				// Called whether the reply reports success or failure, so a failed change falls
				// back to the stored state.
				updateTogglePWSetting();
			} else if (action.equals("all_setting_oprate")) {
				byte[] data = intent.getByteArrayExtra("ble_cmd");
				// Decodes the reply with the application context. The toast follows its result and
				// the SpO2 row is then refreshed from is_open_spoh2_night_monitor.
				AllSettingData settingData = new AllSettingHanlder(mContext.getApplicationContext()).handler(data);
				if (settingData.getOprateResult().equals(AllSettingHanlder.ALLSETTIN_OPRATE.SETTING_SUCCESS)) {
					Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
				}
				updateSpo2hNightMonitor();
			}else if (action.equals("bbc_disconnected_device_success")){
			}
		}
	};

	/**
	 * Each update method sets only the first row with its label, then notifies the whole adapter,
	 * so it needs pwSettingAdaper to be set already.
	 */
	public void updateSpo2hNightMonitor() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(this.spo2hMonitor)) {
				boolean isopenturnNightMonitor = SpUtil.getBoolean(mContext, "is_open_spoh2_night_monitor", false);
				itemContent.setCheck(isopenturnNightMonitor);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	/**
	 * Reads is_night_trun_wrist, which is a different key from the is_open_trun_handler key that
	 * initDataList used to build this row.
	 */
	public void updateToggleNightTure() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(this.nightTurnWirst)) {
				boolean isopenturnwrister = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);
				itemContent.setCheck(isopenturnwrister);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();

	}

	public void updateToggleFindphone() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(this.findPhone)) {
				boolean isopenfindphone = SpUtil.getBoolean(mContext, "is_open_find_phone", false);
				itemContent.setCheck(isopenfindphone);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	public void updateToggleCheckWear() {
		for (SettingItemContent itemContent : mConnectDataList) {
			if (itemContent.getContent0().equals(this.checkWear)) {
				boolean ischeckwear = SpUtil.getBoolean(mContext, "is_open_check_wear", false);
				itemContent.setCheck(ischeckwear);
				break;
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	/**
	 * Refreshes every row handled by the shared command and the long-press row from their stored
	 * on/off flags. Night turn, find phone, check wear and SpO2 rows are left as they are.
	 */
	public void updateTogglePWSetting() {
		for (SettingItemContent itemContent : mConnectDataList) {
			// Rows labelled hour24 are skipped; any other label not listed below keeps its current
			// state.
			if (!itemContent.getContent0().equals(hour24)) {
				if (itemContent.getContent0().equals(fiveHeart)) {
					boolean isOpenFiveHeart = SpUtil.getBoolean(mContext, "is_open_fuction_fiveminute_heart", false);
					itemContent.setCheck(isOpenFiveHeart);
				} else if (itemContent.getContent0().equals(fiveBp)) {
					boolean isOpenFiveBp = SpUtil.getBoolean(mContext, "is_open_fuction_fiveminute_bp", false);
					itemContent.setCheck(isOpenFiveBp);
				} else if (itemContent.getContent0().equals(sportOverRemain)) {
					boolean isOpenSportOver = SpUtil.getBoolean(mContext, "is_open_sport_over_remain", false);
					itemContent.setCheck(isOpenSportOver);
				} else if (itemContent.getContent0().equals(voicebpheart)) {
					boolean isOpenBpHeart = SpUtil.getBoolean(mContext, "is_open_voice_bp_heart", false);
					itemContent.setCheck(isOpenBpHeart);
				} else if (itemContent.getContent0().equals(findphoneui)) {
					boolean isOpenFindPhoneUI = SpUtil.getBoolean(mContext, "is_open_find_phone_ui", false);
					itemContent.setCheck(isOpenFindPhoneUI);
				} else if (itemContent.getContent0().equals(stopwatch)) {
					boolean isOpenStopWatch = SpUtil.getBoolean(mContext, "is_open_stop_watch", false);
					itemContent.setCheck(isOpenStopWatch);
				} else if (itemContent.getContent0().equals(autoHRV)) {
					boolean isOpenHRV = SpUtil.getBoolean(mContext, "is_open_auto_hrv", false);
					itemContent.setCheck(isOpenHRV);
				} else if (itemContent.getContent0().equals(autoIncalling)) {
					boolean isOpenIncalling = SpUtil.getBoolean(mContext, "is_open_auto_incalling", false);
					itemContent.setCheck(isOpenIncalling);
				} else if (itemContent.getContent0().equals(this.disconnectRemind)) {
					boolean disconnectRemind = SpUtil.getBoolean(mContext, "is_open_disconnect_remind", false);
					itemContent.setCheck(disconnectRemind);
				} else if (itemContent.getContent0().equals(musicControl)) {
					boolean musiccontrol = SpUtil.getBoolean(mContext, "is_open_music_control", false);
					itemContent.setCheck(musiccontrol);
				} else if (itemContent.getContent0().equals(longclick)) {
					boolean longclickFlag = SpUtil.getBoolean(mContext, "is_open_long_click", false);
					itemContent.setCheck(longclickFlag);
				}else if (itemContent.getContent0().equals(this.ppg)) {
					boolean ppg = SpUtil.getBoolean(mContext, "is_open_ppg", false);
					itemContent.setCheck(ppg);
				}
			}
		}
		pwSettingAdaper.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterBroadcaseter();
	}

}
