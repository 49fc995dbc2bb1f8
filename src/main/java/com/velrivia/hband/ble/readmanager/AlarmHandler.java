/*
 * Builds the band's alarm commands, sends them, and decodes the band's replies. readingAlarm and
 * settingAlarm put a 20-byte command into a local broadcast with action bbc_batter_server. Reply
 * bytes go through handlerAlarm, which classifies them with getReturnData. On a successful read,
 * saveAlarm stores three alarm times in minutes and three on/off flags through SpUtil. The command
 * packs the alarms at offsets 1 to 9, while the reply carries the same data one byte later because
 * byte 1 holds the status.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.modle.Alarm;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.Arrays;
import java.util.List;

public class AlarmHandler {
	public enum AlarmOprate {
		OPEN_SUCCESS,OPEN_FAIL,

		READ_SUCCESS,READ_FAIL,

		UNKONW
	}

	private static final String TAG = AlarmHandler.class.getSimpleName();

	private Context mContext;
	public List<Alarm> mAlarmList;

	public AlarmHandler(Context context){
		mContext = context;
	}

	public AlarmHandler(Context context, List<Alarm> alarmlist) {
		this(context);
		mAlarmList = alarmlist;
	}

	/**
	 * 处理闹钟命令
	 * @param value
	 */
	public static AlarmOprate getReturnData(byte[] value){
		// Needs at least 12 bytes and a status byte value[1] of 0 or 1, otherwise UNKONW is
		// returned; value[11] equal to 1 maps to OPEN_*, 6 maps to READ_*, and anything else gives
		// UNKONW. Example: value[1]=1 with value[11]=6 gives READ_SUCCESS.
		AlarmOprate alarmOprate = AlarmOprate.UNKONW;
		if (value.length < 12){
			return alarmOprate;
		}

		byte alarmstate = value[11];//操作类型
		byte state = value[1];//成功或失败状态
		if (state == 1 || state == 0) {

		}else{
			return alarmOprate;
		}
		if (alarmstate == 1){
			//开启
			if (state == 1){
				return AlarmOprate.OPEN_SUCCESS;
			}else{
				return AlarmOprate.OPEN_FAIL;
			}
		}else if (alarmstate == 6){
			//读取
			if (state == 1){
				return AlarmOprate.READ_SUCCESS;
			}else{
				return AlarmOprate.READ_FAIL;
			}
		}
		return alarmOprate;
	}


	/**读取闹钟
	 */
	public void readingAlarm() {
		Logger.t(TAG).i("writeCharacteristic 写入alarm_oprate=读取闹钟");
		Intent intent = new Intent("bbc_batter_server");
		intent.putExtra("ble_cmd", BleProfile.ALARM_READ);
		intent.putExtra("ble_optinon", "读取闹钟");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	/**设置闹钟
	 */
	public void settingAlarm() {
		// Needs the list from the two-argument constructor; with the one-argument constructor
		// mAlarmList is null and getAlarmCmd fails on size().
		byte[] cmd = getAlarmCmd(mAlarmList);
		Intent intent = new Intent("bbc_batter_server");
		intent.putExtra("ble_cmd", cmd);
		intent.putExtra("ble_optinon", "设置闹钟");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	/**
	 * 获取闹钟命令
	 * @param alarmlist
	 * @return
	 */
	public static byte[] getAlarmCmd(List<Alarm> alarmlist) {
		byte[] pByte = new byte[20];
		pByte[0]= (byte) 0xAB;
		// Only a list of exactly three alarms is encoded; any other size yields the 20-byte array
		// with just the header byte set. Each time is minutes since midnight split into hour and
		// minute, so 450 becomes hour 7, minute 30.
		if (alarmlist.size()==3) {
			for (int i = 0; i < alarmlist.size(); i++) {
				int isopen =0;
				if (alarmlist.get(i).isOpen()) {
					isopen =1;
				}
				int hour= alarmlist.get(i).getAlarmTime()/60;
				int minute = alarmlist.get(i).getAlarmTime()%60;

				// 每个闹钟占三个字节：时、分、是否开启
				if (i==0) {
					pByte[1] = ConvertHelper.intToBytes(hour)[3];
					pByte[2] = ConvertHelper.intToBytes(minute)[3];
					pByte[3] = (byte) isopen;
				}
				if (i==1) {
					pByte[4] =ConvertHelper.intToBytes(hour)[3];
					pByte[5] =ConvertHelper.intToBytes(minute)[3] ;
					pByte[6] =  (byte) isopen;
				}
				if (i==2) {
					pByte[7] =ConvertHelper.intToBytes(hour)[3] ;
					pByte[8] =ConvertHelper.intToBytes(minute)[3] ;
					pByte[9] = (byte) isopen;
				}
				pByte[10] =  1;
			}
		}
		return pByte;
	}

	public void handlerAlarm(byte[] data) {
		AlarmHandler.AlarmOprate alarmOprate = AlarmHandler.getReturnData(data);
		switch (alarmOprate) {
			case OPEN_SUCCESS:
				Logger.t(TAG).i("open_success");
				break;
			case OPEN_FAIL:
				Logger.t(TAG).i("open_fail");
				break;
			case READ_SUCCESS:
				saveAlarm(data);
				break;
			case UNKONW:
				Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private void saveAlarm(byte[] data) {
		if (data.length >= 12) {

			int[] arrInt = ConvertHelper.byte2HexToIntArr(data);

			Logger.t(TAG).i("READ_SUCCESS,save=" + Arrays.toString(arrInt));

			// Times are rebuilt as hour*60+minute from reply positions 2-3, 5-6 and 8-9, so 7 and
			// 30 give 450; the flags at positions 4, 7 and 10 count as on only when they equal 1.
			SpUtil.saveInt(mContext, "alarm_time_1",(arrInt[2]*60+arrInt[3]));
			SpUtil.saveInt(mContext, "alarm_time_2",(arrInt[5]*60+arrInt[6]));
			SpUtil.saveInt(mContext, "alarm_time_3",(arrInt[8]*60+arrInt[9]));

			//开启状态
			boolean alarmopen_1 = false;
			boolean alarmopen_2 = false;
			boolean alarmopen_3 = false;
			if(arrInt[4] == 1){
				alarmopen_1 = true;
			}
			if(arrInt[7] == 1){
				alarmopen_2 = true;
			}
			if(arrInt[10] == 1){
				alarmopen_3 = true;
			}

			Logger.t(TAG).i("READ_SUCCESS,flag3=" +alarmopen_3);

			SpUtil.saveBoolean(mContext, "alarm_open_1",alarmopen_1);
			SpUtil.saveBoolean(mContext, "alarm_open_2",alarmopen_2);
			SpUtil.saveBoolean(mContext, "alarm_open_3",alarmopen_3);
		}
	}
}
