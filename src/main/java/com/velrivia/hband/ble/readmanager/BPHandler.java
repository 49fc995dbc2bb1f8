/*
 * Sends blood pressure and pulse commands to the band as local broadcasts. Each method chooses
 * between the standard and the private command and puts a matching label in the ble_optinon extra.
 * Reads go out with action bp_server, and closes go out with action bbc_batter_server.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;

public class BPHandler {

	public static final String READ_BP_NORMAL 			= "read_bp_normal";
	public static final String READ_BP_NORMAL_UNNOTIFY 	= "read_bp_normal_unnotify";
	public static final String READ_BP_PRIVATE 			= "read_bp_private";
	public static final String READ_BP_PRIVATE_UNNOTIFY = "read_bp_private_unnotify";

	public static final String CLOSE_BP_NORMAL 			= "close_bp_normal";
	public static final String CLOSE_BP_PRIVATE 		= "close_bp_private";


	private Context mContext;

	public BPHandler(Context context) {
		mContext = context;
	}

	/**
	 * 读标准/私有BP(脉搏和血压)
	 * @param type  标准：0/私有：1
	 * @param unnotify true为不通知
	 */
	public void readCurrentBp(int type, boolean unnotify) {
		// Any type other than 1 uses the standard command. Example: type 1 with unnotify true
		// sends BleProfile.READ_BP_PRIVATE labelled read_bp_private_unnotify.
		byte[] CMD = BleProfile.READ_BP_NORMAL;
		String optionShow = READ_BP_NORMAL;

        if(unnotify){
			optionShow = READ_BP_NORMAL_UNNOTIFY;
		}

		if (type == 1) {
			CMD = BleProfile.READ_BP_PRIVATE;
			optionShow = READ_BP_PRIVATE;
			if (unnotify){
				optionShow = READ_BP_PRIVATE_UNNOTIFY;
			}
		}
		Intent intent = new Intent("bp_server");
		intent.putExtra("ble_cmd", CMD);
		intent.putExtra("ble_optinon", optionShow);

		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}


	/**关闭标准/私有BP(脉搏和血压)
	 * @param mBP 标准：0/私有：1
	 */
	public void closeCurrentBp(int mBP) {
		// Same selection as readCurrentBp: 1 picks the private command and anything else the
		// standard one.
		byte[] CMD = BleProfile.CLOSE_BP_NORMAL;
		String optionShow = CLOSE_BP_NORMAL;
		if (mBP == 1) {
			CMD = BleProfile.CLOSE_BP_PRIVATE;
			optionShow = CLOSE_BP_PRIVATE;
		}
		Intent intent = new Intent("bbc_batter_server");
		intent.putExtra("ble_cmd", CMD);
		intent.putExtra("ble_optinon", optionShow);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}
	
}
