/*
 * Relays incoming calls and SMS to a connected watch by sending 20-byte command frames over the
 * local broadcast bus under the action "bbc_batter_server". For an SMS, it checks the saved
 * connection and notification flags, sends a notification command, then parses the PDUs, looks up
 * the sender's contact name, splits name and body into frames, and schedules them on a shared
 * Timer. For any other action it reads the telephony call state and restores the saved ringer mode
 * after a flagged incoming call goes idle or off-hook. On ringing it sends a call command followed
 * by the caller's name or number frames. The resulting call state is persisted under
 * "phone_laster_state", and each step is appended to a log file through writeFile.
 */
package com.evmero.hband.phone;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.SpUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneStatReceiver extends BroadcastReceiver {
	public static final String SMS_DELIVER_ACTION = "android.provider.Telephony.SMS_DELIVER";
	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	/**
	 * Static, so the ringing flag and the caller number outlive this receiver instance. They are
	 * set in the RINGING case and read when a later broadcast reports IDLE or OFFHOOK.
	 */
	private static boolean incomingFlag = false;
	private static String inPhoneNumber;
	private static final String TAG = "PhoneStatReceiver";
	/**
	 * Reloaded from preferences at the start of each call-state broadcast, then replaced by
	 * whatever inCallNumber returns.
	 */
	public int lastCallstate = TelephonyManager.CALL_STATE_IDLE;
	private static int previousMuteMode = -1;// 来电前的情景模式
	/**
	 * The context from the latest onReceive call. sendContent0 and resetPhoneModel(Context) use it
	 * after onReceive has returned or with no context argument of their own.
	 */
	Context contexts;
	AudioManager audioManager;
	/**
	 * Static cap on SMS frames, overwritten from the "msgPostNumber" preference (default 4) each
	 * time getMessage runs. The frame builders also read it, so the announced total and the number
	 * actually sent follow the same value.
	 */
	private static int MAX_SEND_PACKAGE = 4;
	/**
	 * Each frame is 20 bytes: a 6-byte header plus at most 14 payload bytes starting at index 6.
	 */
	final int ONE_PACKAGE_CONNECT_LENGHT = 14;
	/**
	 * Delay in ms before the first frame of a batch; frame i goes out at 400 + 120 * i ms, so 0, 1
	 * and 2 fire at 400, 520 and 640 ms.
	 */
	final int DIFF_TIME_FIRST = 400;
	final int DIFF_TIME = 120;
	/**
	 * Shared by every sendMessage call on this instance, so a new batch cancels any frames still
	 * pending from the previous one.
	 */
	Timer timer = null;
	NotificationManager notificationManager = null;

	/**
	 * Dispatches on the intent action. Outgoing calls only log and clear the incoming flag, SMS
	 * actions forward the message, "pnone_message" only logs, and every other action is treated as
	 * a call-state change.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Both fields must be set before any timer task or resetPhoneModel(Context) runs, because
		// those read them instead of taking arguments.
		contexts = context;
		notificationManager = (NotificationManager) contexts.getSystemService(Context.NOTIFICATION_SERVICE);

		String action = intent.getAction();

		Logger.t(TAG).e("action state:" + action);

		if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
			writeFile(SputilVari.FILE_NAME_WRITE, "接收到电话监听[外打]");

			outCallNumber(intent);
		} else if (action.equals(SMS_RECEIVED_ACTION) || action.equals(SMS_DELIVER_ACTION)) {
			writeFile(SputilVari.FILE_NAME_WRITE, "接收到短信监听[收到短信]");

			// 获取数据的有效性
			boolean isConnect = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
			boolean isHaveMsg = SpUtil.getBoolean(context, "msg_is_open_phonenote", false);

			writeFile(SputilVari.FILE_NAME_WRITE, "收到短信");
			// Without a connected device or with SMS notification switched off, nothing is sent at
			// all.
			if (isConnect == false) {
				//未连接
				return;
			}
			if (isHaveMsg == false) {
				//未打开消息提醒接口
				return;
			}

			writeFile(SputilVari.FILE_NAME_WRITE, "向下发命令C2");

			// Each one-shot Timer runs on its own thread and cancels itself after firing. The
			// notification command goes out at 10 ms and the message content is built at 200 ms,
			// so the command precedes the content, whose frames then start a further 400 ms later.
			Timer firstTimer = new Timer();
			firstTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					//发送C1
					writeFile(SputilVari.FILE_NAME_WRITE, "发送C1");
					sendPhoneMessage(context, BleProfile.MSG_CMD);
					firstTimer.cancel();
				}
			}, 10);

			Timer secondTimer = new Timer();
			secondTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					//发送C2
					writeFile(SputilVari.FILE_NAME_WRITE, "发送C1");
					getMessage(context, intent);
					secondTimer.cancel();
				}
			}, 200);
		} else if (action.equals("pnone_message")) {
			Logger.t(TAG).e("来电静音");
		} else {
			writeFile(SputilVari.FILE_NAME_WRITE, "接收到电话监听[来电]");
			// If inCallNumber returns early (no device connected, or call notification off), it
			// returns this loaded value, so the persisted state stays unchanged.
			lastCallstate = SpUtil.getInt(context, "phone_laster_state", 0);
			Logger.t(TAG).e("上last callState=" + lastCallstate);
			lastCallstate = inCallNumber(context, intent);

			SpUtil.saveInt(context, "phone_laster_state", lastCallstate);
			Logger.t(TAG).e("下last callState=" + lastCallstate);
		}
	}

	/**
	 * Local broadcast "get_in_call" is sent for every call-state change while a device is
	 * connected, even when call notification is switched off.
	 */
	private void sendToCamerActivity(Context context) {
		Intent intent = new Intent("get_in_call");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Clears the incoming flag, so a later IDLE or OFFHOOK broadcast will neither restore the
	 * ringer nor send a close command for this call.
	 */
	private void outCallNumber(Intent intent) {
		incomingFlag = false;

		String callDetails = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		Logger.t(TAG).e("you are call the number:" + callDetails);

	}

	// 得到是否来电和来电号码
	private int inCallNumber(Context context, Intent intent) {
		// Returns the call state to persist. Ringer restoration runs before the connection and
		// preference checks, so it happens even when no watch is connected.
		writeFile(SputilVari.FILE_NAME_WRITE, "-----------inCallNumber start---------------");
		int callState = TelephonyManager.CALL_STATE_IDLE;
		writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[inCallNumber]");
		// Any failure getting the telephony service or restoring the ringer is only logged, and
		// callState stays IDLE.
		try {
			callState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
			resetPhoneModel(context, callState);
		} catch (Exception e) {
			writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[inCallNumber],resetPhoneModel fail");
		}

		// Call notification defaults to on, unlike the SMS flag, which defaults to off.
		boolean isPhoneNoteOpen = SpUtil.getBoolean(context, "msg_is_open_phonecall", true);
		boolean isPhoneConnect = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);

		if (!isPhoneConnect) {
			writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[电话响铃]-未连接");
			return lastCallstate;
		}
		sendToCamerActivity(context);
		if (!isPhoneNoteOpen) {
			writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[电话响铃]-未打开来电");
			return lastCallstate;
		}
		Logger.t(TAG).e("callState=" + callState);
		// From here on the fresh telephony state is returned and persisted by onReceive.
		lastCallstate = callState;
		writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[switch]");
		String contactNameString = "";
		boolean isHaveContactName = false;
		switch (callState) {
		case TelephonyManager.CALL_STATE_IDLE:
			writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[CALL_STATE_IDLE]");
			// Idle and off-hook both send the close command, but only if a ringing broadcast set
			// incomingFlag earlier. A call that never rang therefore sends nothing.
			if (incomingFlag) {
				writeFile(SputilVari.FILE_NAME_WRITE, "往手表发关闭震动命令[挂断电话]");
				Logger.t(TAG).e("state:IDLE-->挂了，the  number:" + inPhoneNumber);
				sendPhoneMessage(context, BleProfile.MSG_PHONE_CLOSE_CMD);
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[CALL_STATE_OFFHOOK]");
			//接听电话
			if (incomingFlag) {
				writeFile(SputilVari.FILE_NAME_WRITE, "往手表发关闭震动命令[接起电话]");
				Logger.t(TAG).e("state:OFFHOOK-->接电话,the number:" + inPhoneNumber);
				sendPhoneMessage(context, BleProfile.MSG_PHONE_CLOSE_CMD);
			}

			break;
		case TelephonyManager.CALL_STATE_RINGING:
			writeFile(SputilVari.FILE_NAME_WRITE, "往手表发来电命令[电话响铃]");
			incomingFlag = true;// 标识当前来电
			// The number comes from the broadcast extra and may be null, for example when the
			// platform withholds it. In that case the contact lookup is skipped and the empty
			// check below decides.
			inPhoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			Logger.t(TAG).e("state:RINGING-->来电,the number:" + inPhoneNumber);

			contactNameString = getContactName(context, inPhoneNumber);
			writeFile(SputilVari.FILE_NAME_WRITE, "联系人查询完成");
			Logger.t(TAG).e("联系人：" + contactNameString + ",电话:" + inPhoneNumber);
			// With neither a name nor a number there is nothing to show, so even the call command
			// is skipped.
			if (TextUtils.isEmpty(contactNameString) && TextUtils.isEmpty(inPhoneNumber)) {
				return lastCallstate;
			}

			// 来电提醒
			sendPhoneMessage(context, BleProfile.PHONE_CMD);

			// The contact name is preferred; otherwise the raw number is sent, and header byte 5
			// records which one it is.
			if (TextUtils.isEmpty(contactNameString)) {
				contactNameString = inPhoneNumber;
			} else {
				isHaveContactName = true;
			}

			try {
				writeFile(SputilVari.FILE_NAME_WRITE, "电话内容长度：" + contactNameString.length());
				Logger.t(TAG).e("取发送内容：" + contactNameString);
				int NICKNAME_POST_NUMBER = SpUtil.getInt(context, "nickname_post_number", 0);
				Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + NICKNAME_POST_NUMBER);
				// A nickname packet count of 0 means one truncated frame; any other value splits
				// the name across up to that many frames.
				if (NICKNAME_POST_NUMBER == 0) {
					byte[] sendByte = getPhoneByte(isHaveContactName, contactNameString);
					sendPhoneOne(context, sendByte);
					Logger.t(TAG).e("最终发送byte:" + ConvertHelper.byte2HexForShow(sendByte));
				} else {
					List<byte[]> cmdList = getPhoneListByte(isHaveContactName, contactNameString, NICKNAME_POST_NUMBER);
					sendMessage(context, cmdList, NICKNAME_POST_NUMBER);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
		writeFile(SputilVari.FILE_NAME_WRITE, "-----------inCallNumber end---------------");
		return lastCallstate;
	}

	/**
	 * Only IDLE or OFFHOOK after a flagged ringing restores the ringer; the RINGING case leaves it
	 * alone. Exceptions are caught per call so the call handling continues.
	 */
	private void resetPhoneModel(Context context, int callState) {
		switch (callState) {
		case TelephonyManager.CALL_STATE_IDLE:
			if (incomingFlag) {
				try {
					resetPhoneModel(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			//接听
			if (incomingFlag) {
				try {
					resetPhoneModel(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case TelephonyManager.CALL_STATE_RINGING:

			break;
		}
	}

	/**
	 * 延时发送单包来电内容
	 */
	private void sendPhoneOne(final Context context, final byte[] smgPhoneCmd) {
		// Delays the single name frame by the same 400 ms as the first frame of a batch, so it
		// arrives after the call command that was broadcast just before.
		Timer phoneH = new Timer();
		phoneH.schedule(new TimerTask() {
			@Override
			public void run() {
				// 发送C2
				sendContentToWatch(context, smgPhoneCmd);
				phoneH.cancel();

			}
		}, DIFF_TIME_FIRST);
	}

	/**
	 * 转发短信内容给手表
	 */
	private void getMessage(Context context, Intent intent) {
		// Refreshes the static frame cap first, because getMsgByteList0/getMsgByteListn and
		// sendMessage all read it.
		MAX_SEND_PACKAGE = SpUtil.getInt(context, "msgPostNumber", 4);

		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			writeFile(SputilVari.FILE_NAME_WRITE, "Bundle为空，内容发空");
			sendNullMessage(context);
			return;
		}
		// A missing bundle or PDU array still produces a frame batch, with the literal text "null"
		// as both title and body, so the watch gets content after the notification command.
		Object[] messages = (Object[]) bundle.get("pdus");

		Logger.t(TAG).e("getMessage");
		if (messages == null) {
			writeFile(SputilVari.FILE_NAME_WRITE, "pdus为空，内容发空");
			sendNullMessage(context);
			return;
		} else {
			writeFile(SputilVari.FILE_NAME_WRITE, "依次发送C2");
		}
		SmsMessage[] smsMessages = new SmsMessage[messages.length];
		String phoneNumber = "";
		StringBuffer messageBuff = new StringBuffer();
		// A long SMS arrives as several PDUs; their bodies are concatenated in order, and the
		// sender is taken from the last PDU.
		for (int i = 0; i < messages.length; i++) {
			smsMessages[i] = SmsMessage.createFromPdu((byte[]) messages[i]);
			phoneNumber = smsMessages[i].getDisplayOriginatingAddress();
			messageBuff.append(smsMessages[i].getDisplayMessageBody());
		}
		String messString = messageBuff.toString();
		boolean isHaveContactName = false;
		String contactName = getContactName(context, phoneNumber);
		Logger.t(TAG).e("getMessage:phoneNumber->" + phoneNumber + ",contactName-->" + contactName + ",msgContent-->" + messString);
		// Without a contact match, the number is sent with all whitespace stripped; a matched name
		// is sent as is.
		if (TextUtils.isEmpty(contactName)) {
			// 联系人为空，发送号码
			contactName = phoneNumber.trim().replaceAll("\\s*", "");
		} else {
			isHaveContactName = true;
		}
		writeFile(SputilVari.FILE_NAME_WRITE, "短信内容长度：" + messString.length());
		try {

			// Nickname packet count 0 puts the whole title in the first frame; any other value
			// spreads the title over up to that many frames before the body.
			int NICKNAME_POST_NUMBER = SpUtil.getInt(context, "nickname_post_number", 0);
			Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + NICKNAME_POST_NUMBER);
			if (NICKNAME_POST_NUMBER == 0) {
				List<byte[]> cmdList0 = getMsgByteList0(isHaveContactName, contactName, messString);
				sendMessage(context, cmdList0, MAX_SEND_PACKAGE);
			} else {
				List<byte[]> cmdListn = getMsgByteListn(isHaveContactName, contactName, messString, NICKNAME_POST_NUMBER);
				sendMessage(context, cmdListn, MAX_SEND_PACKAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same first-frame-title layout as a normal SMS, with the flag byte set to 0 (no
	 * contact name).
	 */
	private void sendNullMessage(Context context) {
		try {
			List<byte[]> cmdList0 = getMsgByteList0(false, "null", "null");
			sendMessage(context, cmdList0, MAX_SEND_PACKAGE);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends at most maxSend frames of the list, in list order, on the shared timer. For example, 5
	 * frames with maxSend 4 sends frames 0 to 3 at 400, 520, 640 and 760 ms.
	 */
	private void sendMessage(Context context, List<byte[]> cmdList0, int maxSend) throws InterruptedException {
		// A null or empty list returns before touching the timer, so pending frames from an
		// earlier batch keep running.
		if (cmdList0 == null || cmdList0.isEmpty()) {
			return;
		}

		int sendpackCount = cmdList0.size();
		if (sendpackCount > maxSend) {
			sendpackCount = maxSend;
		}
		Logger.t(TAG).e("MAX_SEND_PACKAGE=" + maxSend + ",sendpackCount：" + sendpackCount);

		// A cancelled Timer cannot accept new tasks, so a fresh one is always created, whether or
		// not cancel succeeded.
		if (timer == null) {
			timer = new Timer();
		} else {
			try {
				timer.cancel();
				timer = null;
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				timer = new Timer();
			}
		}
		for (int currentPackage = 0; currentPackage < sendpackCount; currentPackage++) {
			byte[] content = cmdList0.get(currentPackage);
			if (currentPackage == 0) {
				timer.schedule(new sendContent0(content), DIFF_TIME_FIRST);
			} else {
				// The zero branch gives the same delay as this formula would, since 120 * 0 = 0.
				timer.schedule(new sendContent0(content), DIFF_TIME_FIRST + DIFF_TIME * currentPackage);
			}
			Logger.t(TAG).e("cmdlist->" + "currentPackage=" + currentPackage + ",content=" + ConvertHelper.byte2HexForShow(content));

		}
	}

	/**
	 * 定时发送一包内容给手表
	 */
	class sendContent0 extends TimerTask {

		/**
		 * One frame per task; run() sends it through the context saved by the latest onReceive.
		 */
		private byte[] smgCmd;

		public sendContent0(byte[] content) {
			smgCmd = content;
		}

		@Override
		public void run() {
			sendContentToWatch(contexts, smgCmd);
		}
	}

	/**
	 * 依次发送单条短信的内容
	 */
	public void sendContentToWatch(final Context context, byte[] smgCmd) {

		// Content frames and notification commands use the same action and "ble_cmd" extra. Only
		// the "ble_optinon" text differs.
		Intent intent = new Intent("bbc_batter_server");
		intent.putExtra("ble_cmd", smgCmd);
		intent.putExtra("ble_optinon", "发内容给手表");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * 发送来电/短信通知命令
	 */
	public void sendPhoneMessage(final Context context, byte[] smgCmd) {
		// Sends a fixed command such as the SMS or call notification, or the close command,
		// immediately with no delay.
		Intent msgIntent = new Intent("bbc_batter_server");
		msgIntent.putExtra("ble_cmd", smgCmd);
		msgIntent.putExtra("ble_optinon", "来电信息模块");
		LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
	}

	/**
	 * 广播来电电话信息
	 */
	public void sendPhonee(final Context context, String phone) {
		Logger.t(TAG).i("onReceive: PHONE_INFO=" + phone);
		Intent intent = new Intent("phone_info");
		intent.putExtra("ble_optinon", phone);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * 获取来电内容的list
	 */
	private List<byte[]> getPhoneListByte(boolean isHaveContactName, String content, int NICKNAME_POST_NUMBER)
			throws UnsupportedEncodingException {

		// Splits the UTF-8 name into 14-byte payloads. For example, 30 bytes gives 2 full frames
		// and a remainder, so packageMax is 3, with payloads of 14, 14 and 2.
		byte[] contentByte = content.getBytes("UTF-8");
		int byteLength = contentByte.length;
		int packageMax = byteLength / ONE_PACKAGE_CONNECT_LENGHT;
		if (byteLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			packageMax = packageMax + 1;
		}
		// Header byte 3 announces the smaller of the frame count and the nickname limit. All
		// packageMax frames are still built, and sendMessage sends only the first limit of them.
		int readsendPackgeAll = packageMax;
		if (packageMax > NICKNAME_POST_NUMBER) {
			readsendPackgeAll = NICKNAME_POST_NUMBER;
		}

		Logger.t(TAG).i("cmdlist->" + content + ",byteLenght=" + byteLength + ",allPackage=" + packageMax + ",content="
				+ ConvertHelper.byte2HexForShow(contentByte));
		List<byte[]> byteList = new ArrayList<>(packageMax + 1);

		for (int packIndex = 1; packIndex <= packageMax; packIndex++) {
			byte[] sendByte = new byte[20];
			// The header is the fixed first byte, byte 1 = 0 for call frames, byte 2 payload
			// length, byte 3 announced total, byte 4 1-based index, and byte 5 the name/number
			// flag.
			sendByte[0] = -62;

			sendByte[1] = 0;

			sendByte[3] = (byte) ConvertHelper.loUint16((short) readsendPackgeAll);
			sendByte[4] = (byte) ConvertHelper.loUint16((short) packIndex);

			if (isHaveContactName) {
				sendByte[5] = 1;
			} else {
				sendByte[5] = 0;
			}

			if (packIndex == packageMax) {
				// For the last frame the length is the remainder: 30 - 2 * 14 = 2. When the length
				// divides evenly it is a full 14.
				short lastPackageLenght = (short) (byteLength - (packIndex - 1) * ONE_PACKAGE_CONNECT_LENGHT);
				sendByte[2] = (byte) ConvertHelper.loUint16(lastPackageLenght);
				System.arraycopy(contentByte, (packIndex - 1) * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ConvertHelper.loUint16(lastPackageLenght));

			} else {
				sendByte[2] = (byte) ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				System.arraycopy(contentByte, (packIndex - 1) * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ONE_PACKAGE_CONNECT_LENGHT);

			}
			byteList.add(sendByte);
		}
		return byteList;
	}

	/**
	 * 1包装来电的内容
	 */
	private byte[] getPhoneByte(boolean isHaveContactName, String content) throws Exception {
		// The name is cut by ConvertHelper.getNickByte to a 12-byte budget and sent as frame 1 of
		// 1 (bytes 3 and 4 are both 1).
		byte[] contentByte = ConvertHelper.getNickByte(content, 12);
		int byteLength = contentByte.length;
		byte[] sendByte = new byte[20];
		sendByte[0] = -62;
		sendByte[1] = 0;
		sendByte[2] = (byte) ConvertHelper.loUint16((short) byteLength);

		sendByte[3] = 1;
		sendByte[4] = 1;

		if (isHaveContactName) {
			sendByte[5] = 1;
		} else {
			sendByte[5] = 0;
		}

		Logger.t(TAG).e("最终发送内容[byte]：" + ConvertHelper.byte2HexForShow(contentByte));
		Logger.t(TAG).e("最终发送内容[byte],byteLenght：" + byteLength);

		System.arraycopy(contentByte, 0, sendByte, 6, byteLength);

		return sendByte;
	}

	/**
	 * 短信内容分包：先发多包标题，再发内容
	 */
	public List<byte[]> getMsgByteListn(boolean isHaveContactName, String title, String content, int nickNameTitleNumber) throws Exception {
		Logger.t(TAG).i("***************************************");
		Logger.t(TAG).i("nickNameTitleNumber=" + nickNameTitleNumber);
		Logger.t(TAG).i("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE);
		Logger.t(TAG).i("isHaveContactName=" + isHaveContactName);
		Logger.t(TAG).i("title=" + title);
		Logger.t(TAG).i("content=" + content);
		Logger.t(TAG).i("***************************************");
		int allPackage = 0;
		// The title gets a byte budget of 14 per allowed title frame, and its frame count is
		// capped at nickNameTitleNumber.
		byte[] titleByte = ConvertHelper.getNickByte(title, nickNameTitleNumber * 14);
		int byteTitleLength = titleByte.length;
		int titleMax = byteTitleLength / ONE_PACKAGE_CONNECT_LENGHT;
		if (byteTitleLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			titleMax = titleMax + 1;
		}

		if (titleMax > nickNameTitleNumber) {// 标题就用昵称的总包数
			titleMax = nickNameTitleNumber;
		}
		Logger.t(TAG).i("titlePackage=" + titleMax);
		Logger.t(TAG).i("ti=" + new String(titleByte, "UTF-8"));

		byte[] contentByte = content.getBytes("UTF-8");
		int byteContentlength = contentByte.length;
		int contentPackage = byteContentlength / ONE_PACKAGE_CONNECT_LENGHT;
		if (byteContentlength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			contentPackage = contentPackage + 1;
		}
		Logger.t(TAG).i("contentPackage=" + contentPackage);
		allPackage = titleMax + contentPackage;

		// The announced total is capped by MAX_SEND_PACKAGE but never below the title frame count,
		// so the whole title is always built. Example: title 20 bytes with limit 2 gives 2 frames;
		// body 40 bytes gives 3 frames; with a cap of 4, readsendAllPackage is 4.
		int readsendAllPackage = 0;
		if (allPackage > MAX_SEND_PACKAGE) {
			readsendAllPackage = MAX_SEND_PACKAGE;
		} else {
			readsendAllPackage = allPackage;
		}
		if (titleMax > readsendAllPackage) {
			readsendAllPackage = titleMax;
		}
		Logger.t(TAG).i("readsendAllPackage=" + readsendAllPackage);

		Logger.t(TAG).i("titleByte->" + ConvertHelper.byte2HexForShow(titleByte));

		List<byte[]> byteList = new ArrayList<>(allPackage + 1);

		// 标题
		for (int packIndex = 1; packIndex <= titleMax; packIndex++) {
			byte[] sendByte = new byte[20];
			sendByte[0] = -62;

			sendByte[1] = 1;
			sendByte[3] = (byte) ConvertHelper.loUint16((short) readsendAllPackage);
			sendByte[4] = (byte) ConvertHelper.loUint16((short) packIndex);

			if (isHaveContactName) {
				sendByte[5] = 1;
			} else {
				sendByte[5] = 0;
			}
			if (packIndex == titleMax) {
				int last = byteTitleLength - (packIndex - 1) * ONE_PACKAGE_CONNECT_LENGHT;
				if (last > ONE_PACKAGE_CONNECT_LENGHT) {
					last = ONE_PACKAGE_CONNECT_LENGHT;
				}
				sendByte[2] = (byte) ConvertHelper.loUint16((short) last);
				System.arraycopy(titleByte, (packIndex - 1) * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ConvertHelper.loUint16((short) last));
			} else {
				sendByte[2] = (byte) ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				System.arraycopy(titleByte, (packIndex - 1) * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ONE_PACKAGE_CONNECT_LENGHT);
			}

			byteList.add(sendByte);
		}
		for (int i = 0; i < byteList.size(); i++) {
			Logger.t(TAG).i("cmdlistn->" + i + "," + ConvertHelper.byte2HexForShow(byteList.get(i)));
		}

		// 内容
		Logger.t(TAG).i("----------");
		Logger.t(TAG).i("contentByte->" + ConvertHelper.byte2HexForShow(contentByte));
		// Body frames continue the numbering after the title, and only up to the announced total.
		// In the example, frames 3 and 4 carry body positions 0 and 1, and the rest of the body is
		// dropped.
		for (int packIndex = titleMax + 1; packIndex <= readsendAllPackage; packIndex++) {
			int position = packIndex - titleMax - 1;
			Logger.t(TAG).i("position->" + position);

			byte[] sendByte = new byte[20];
			sendByte[0] = -62;

			sendByte[1] = 1;
			sendByte[3] = (byte) ConvertHelper.loUint16((short) readsendAllPackage);
			sendByte[4] = (byte) ConvertHelper.loUint16((short) packIndex);

			// Flag value 2 marks a body frame; title frames carry 1 or 0 for name or number.
			sendByte[5] = 2;

			if (packIndex == readsendAllPackage) {
				Logger.t(TAG).i("contentByteLength->" + byteContentlength);
				Logger.t(TAG).i("titlePackage->" + titleMax);
				// Last body length is the body minus the frames before it: 40 - 1 * 14 = 26, which
				// is capped to 14 when the body was truncated.
				int notBigPackageNumber = (readsendAllPackage - titleMax - 1);
				int last = byteContentlength - notBigPackageNumber * ONE_PACKAGE_CONNECT_LENGHT;
				if (last > ONE_PACKAGE_CONNECT_LENGHT) {
					last = ONE_PACKAGE_CONNECT_LENGHT;
				}
				sendByte[2] = (byte) ConvertHelper.loUint16((short) last);
				Logger.t(TAG).i("lastPackageLenght->" + last);
				System.arraycopy(contentByte, position * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ConvertHelper.loUint16((short) last));
			} else {
				sendByte[2] = (byte) ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				System.arraycopy(contentByte, position * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ONE_PACKAGE_CONNECT_LENGHT);
			}

			byteList.add(sendByte);
		}

		for (int i = 0; i < byteList.size(); i++) {
			Logger.t(TAG).i("cmdlistn->" + i + "," + ConvertHelper.byte2HexForShow(byteList.get(i)));
		}

		return byteList;
	}

	/**
	 * 短信内容分包：第一包为标题，其余为内容
	 */
	private List<byte[]> getMsgByteList0(boolean isHaveContactName, String title, String content) throws Exception {
		// The first frame holds the whole title, limited by getNickByte to a 12-byte budget, so it
		// fits the 14-byte payload.
		byte[] titleByte = ConvertHelper.getNickByte(title, 12);
		int byteTitleLength = titleByte.length;

		byte[] contentByte = content.getBytes("UTF-8");
		int byteContentLength = contentByte.length;

		// One title frame plus the body frames, rounded up. Body of 20 bytes gives 1 + 1 + 1 = 3
		// frames (title, 14, 6); an empty body gives just the title frame.
		int allPackage = byteContentLength / ONE_PACKAGE_CONNECT_LENGHT + 1;
		if (byteContentLength % ONE_PACKAGE_CONNECT_LENGHT != 0) {
			allPackage = allPackage + 1;
		}

		// Only the announced total is capped here. All allPackage frames are built, and
		// sendMessage drops those past MAX_SEND_PACKAGE.
		int readsendPackgeAll = 0;
		if (allPackage > MAX_SEND_PACKAGE) {
			readsendPackgeAll = MAX_SEND_PACKAGE;
		} else {
			readsendPackgeAll = allPackage;
		}

		Logger.t(TAG).e("cmdlist->byteTitleLenght=" + byteTitleLength + ",byteContentLenght=" + byteContentLength + ",allPackage=" + allPackage);
		Logger.t(TAG).e("cmdlist->byteTitle=" + title + ",byteTitleArray=" + ConvertHelper.byte2HexForShow(titleByte));
		Logger.t(TAG).e("cmdlist->byteContent=" + content + ",byteContentArray=" + ConvertHelper.byte2HexForShow(contentByte));

		List<byte[]> byteList = new ArrayList<>(allPackage + 1);
		for (int packageIndex = 1; packageIndex <= allPackage; packageIndex++) {
			byte[] sendByte = new byte[20];

			sendByte[0] = -62;
			sendByte[1] = 1;
			sendByte[3] = (byte) ConvertHelper.loUint16((short) readsendPackgeAll);
			sendByte[4] = (byte) ConvertHelper.loUint16((short) packageIndex);
			sendByte[5] = 2;
			// Body frames are offset by one for the title, so frame k copies from (k - 2) * 14.
			if (packageIndex == 1) {// 第一片放标题
				if (isHaveContactName) {
					sendByte[5] = 1;
				} else {
					sendByte[5] = 0;
				}

				sendByte[2] = (byte) ConvertHelper.loUint16((short) byteTitleLength);
				System.arraycopy(titleByte, 0, sendByte, 6, byteTitleLength);
			} else {
				if (packageIndex == allPackage) {// 最后一包

					// Example: a body of 28 bytes makes 3 frames, and the last payload is 28 - (3
					// - 2) * 14 = 14.
					short lastPackageLenght = (short) (byteContentLength - (packageIndex - 2) * ONE_PACKAGE_CONNECT_LENGHT);

					sendByte[2] = (byte) ConvertHelper.loUint16(lastPackageLenght);
					System.arraycopy(contentByte, (packageIndex - 1 - 1) * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ConvertHelper.loUint16(lastPackageLenght));
				} else {
					System.arraycopy(contentByte, (packageIndex - 1 - 1) * ONE_PACKAGE_CONNECT_LENGHT, sendByte, 6, ONE_PACKAGE_CONNECT_LENGHT);
					sendByte[2] = (byte) ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
				}
			}
			byteList.add(sendByte);
		}

		for (int i = 0; i < byteList.size(); i++) {
			Logger.t(TAG).e("cmdlist->" + i + "," + ConvertHelper.byte2HexForShow(byteList.get(i)));
		}
		return byteList;
	}

	/**
	 * Returns the display name of the first PhoneLookup match. It returns null when there is no
	 * match, when the cursor is null, or when any exception occurs.
	 */
	public String getContactName(Context context, String phoneNumber) {
		String contactName = null;
		try {

			ContentResolver cr = context.getContentResolver();
			Cursor pCur = cr.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
					new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
			if (pCur == null) {
				return null;
			}
			// The loop runs at most once: it reads the first row if there is one, otherwise leaves
			// the name null.
			while (pCur.moveToFirst()) {
				contactName = pCur.getString(pCur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				break;
			}
			if (pCur != null && !pCur.isClosed()) {
				pCur.close();
			}
		} catch (Exception e) {
		}
		return contactName;
	}

	/**
	 * Appends a timestamped line and a blank line to FILE_URL, but only while external storage is
	 * mounted; any write error is swallowed.
	 */
	private void writeFile(String FILE_URL, String content) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File dir = new File(FileUtil.PATH);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File file = new File(FILE_URL);

			try {
				long currentTime = System.currentTimeMillis();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS");
				String currentTimeStr = dateFormat.format(new Date(currentTime));
				// The writer is opened in append mode and closed after each entry, so every call
				// reopens the file.
				PrintWriter output = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
				output.println(currentTimeStr + ":-->" + content);
				output.println();
				output.close();
			} catch (Exception e) {

			}
		}

	}

	// 恢复来电前的情景模式
	private void resetPhoneModel(final Context context) {
		Logger.t(TAG).i("来电静音 resetPhoneModel");
		// Reads the ringer mode saved under "previousMuteMode"; -1 means nothing was saved and the
		// ringer is left as it is.
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		previousMuteMode = SpUtil.getInt(contexts, "previousMuteMode", previousMuteMode);
		if (previousMuteMode != -1) {
			// From API 23, without notification policy access granted, it opens the access
			// settings screen in a new task instead of changing the ringer mode.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
				Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				contexts.startActivity(intent);
			} else {
				audioManager.setRingerMode(previousMuteMode);
			}

		}
		// The saved mode is cleared even when only the settings screen was opened, so each saved
		// mode triggers one restore attempt.
		previousMuteMode = -1;
		SpUtil.saveInt(contexts, "previousMuteMode", previousMuteMode);

	}
}
