/*
 * Listens for status-bar notifications, filters and rewrites their title and text according to the
 * source package, and forwards the result to a connected watch as 20-byte frames.
 * onNotificationPosted reads the extras on the listener callback thread and applies a time
 * throttle and a duplicate check. It then starts a new thread that calls getNoftymsg. getNoftymsg
 * maps the package and notification id to an app-type byte with isNeedAndCanSendMsg, reshapes the
 * text, appends it to a log file, splits it with getMessageByteList and passes the frames to send.
 * send schedules the frames 120 ms apart on a shared Timer, and each task broadcasts one frame
 * locally. Settings, connection state and per-app switches are reread from SpUtil for every
 * notification.
 */
package com.evmero.hband.phone;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.RegexUtil;
import com.evmero.hband.util.SpUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The system binds this as a notification listener. Its fields hold per-instance state shared
 * between the callback thread, the per-notification worker threads and the Timer thread.
 */
public class MessageNotifiCollectService extends NotificationListenerService {
    private static final String TAG = MessageNotifiCollectService.class.getSimpleName();


    //facebook msg  like包名
    public static final String NOTIFIY_PACKAGE_FACEBOOK_MSG = "com.facebook.orca";
    /**
     * Package names are compared with StatusBarNotification.getPackageName(). isNeedAndCanSendMsg
     * compares them with a lowercased name, so every constant here must stay all lowercase to
     * match.
     */
    public static final String NOTIFIY_PACKAGE_FACEBOOK_SOCAI = "com.facebook.katana";
    public static final String NOTIFIY_PACKAGE_MESSAGE = "com.android.mms";
    public static final String NOTIFIY_PACKAGE_MESSAGE_CONTACT = "com.android.contacts";
    public static final String NOTIFIY_PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String NOTIFIY_PACKAGE_QQ_INTERNATIONAL = "com.tencent.mobileqqi";
    public static final String NOTIFIY_PACKAGE_QQ_LITE = "com.tencent.qqlite";
    public static final String NOTIFIY_PACKAGE_SINA = "com.sina.weibo";
    /**
     * The phone, in-call and telecom constants, along with the messaging and contacts ones, are
     * referenced only by isInvalidPhoneOrSms, which drops their notifications.
     */
    public static final String NOTIFIY_PACKAGE_PHONE = "com.android.phone";
    public static final String NOTIFIY_PACKAGE_PHONE_INCALLUI = "com.android.incallui";
    public static final String NOTIFIY_PACKAGE_PHONE_TELECOM = "com.android.server.telecom";


    public static final String NOTIFIY_PACKAGE_TWIITER = "com.twitter.android";
    public static final String NOTIFIY_PACKAGE_FLICKR = "com.yahoo.mobile.client.android.flickr";
    public static final String NOTIFIY_PACKAGE_LINKIN = "com.linkedin.android";
    public static final String NOTIFIY_PACKAGE_WECHAT = "com.tencent.mm";
    public static final String NOTIFIY_PACKAGE_WHATSAPP = "com.whatsapp";
    public static final String NOTIFIY_PACKAGE_LINE = "jp.naver.line.android";
    public static final String NOTIFIY_PACKAGE_INSTAGRAM = "com.instagram.android";
    public static final String NOTIFIY_PACKAGE_SNAPCHAT = "com.snapchat.android";
    public static final String NOTIFIY_PACKAGE_SKYPE_RAIDER = "com.skype.raider";
    public static final String NOTIFIY_PACKAGE_SKYPE_ROVER = "com.skype.rover";
    public static final String NOTIFIY_PACKAGE_SKYPE_POLARIS = "com.skype.polaris";
    public static final String NOTIFIY_PACKAGE_SKYPE_OFFIC = "com.microsoft.office.lync";
    public static final String NOTIFIY_PACKAGE_GMAIL = "com.google.android.gm";
    public static final String NOTIFIY_PACKAGE_DING_DING = "com.alibaba.android.rimet";
    public static final String NOTIFIY_PACKAGE_WECHAT_WORK = "com.tencent.wework";
    /**
     * Refers to the service itself. The worker threads and timer tasks share it for settings
     * reads, string resources and local broadcasts.
     */
    private Context mContext = this;

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // While MainActivity.isReadTenMinuteData is set, each posted notification is dropped
        // outright rather than queued, so nothing that arrives in that window is forwarded later.
        if (MainActivity.isReadTenMinuteData) {
            Logger.t(TAG).i("消息读取中，不接受推送。");
            return;
        }
        try {
            Notification notification = statusBarNotification.getNotification();
            final String packageName = statusBarNotification.getPackageName();
            final int id = statusBarNotification.getId();
            String descMessage = "packgername:" + packageName + ",id:" + id;
            //200ms内连续到达的whatsapp通知只记录不推送
            if (packageName.equals(NOTIFIY_PACKAGE_WHATSAPP)) {
                // The throttle time is updated only when a notification passes. For example, after
                // one passes at T, another at T+150 is dropped because 150 < 200, and one at T+250
                // passes because it is compared with T.
                long timeWhatapp = System.currentTimeMillis();
                if (timeWhatapp - lastTimeMsgWhatapp < 200) {
                    if (notification != null) {
                        Bundle extars = notification.extras;
                        final String[] notificationTitle = new String[1];
                        final CharSequence[] notificationText = new CharSequence[1];
                        CharSequence infotext;
                        notificationTitle[0] = extars.getString(Notification.EXTRA_TITLE);
                        notificationText[0] = extars.getCharSequence(Notification.EXTRA_TEXT);
                        infotext = extars.getCharSequence(Notification.EXTRA_SUB_TEXT);
                        // The extras are read here only to log what was dropped; the branch then
                        // returns without forwarding anything.
                        Logger.t(TAG).i(descMessage + "过滤" + " extars->title:" + notificationTitle[0] + ",extars->Text:" + notificationText[0]);
                    }
                    return;
                }
                lastTimeMsgWhatapp = timeWhatapp;
            }
            // A notification without a Notification object is skipped, apart from the closing log
            // line.
            if (notification != null) {
                Bundle extars = notification.extras;
                // One-element arrays let the anonymous Runnable below reassign the title and text,
                // since an inner class can only capture effectively final locals.
                final String[] notificationTitle = new String[1];
                final CharSequence[] notificationText = new CharSequence[1];
                CharSequence infotext;
                CharSequence title = extars.getCharSequence(Notification.EXTRA_TITLE);
                // The title is converted to String so a styled title still compares and
                // concatenates as plain text. A missing title stays null.
                notificationTitle[0] = title == null ? null : title.toString();
                notificationText[0] = extars.getCharSequence(Notification.EXTRA_TEXT);
                infotext = extars.getCharSequence(Notification.EXTRA_SUB_TEXT);
                String noticeTitle = notificationTitle[0];
                CharSequence noticeText = notificationText[0];
                Logger.t(TAG).i(descMessage + ",extars->title:" + noticeTitle + ",extars->Text:" + noticeText);
                // Duplicate check for NOTIFIY_PACKAGE_LINKIN with non-empty text. Only the last
                // title and text pair is remembered, so the sequence A, B, A passes all three,
                // while A, A passes only the first. A passing notification can still be rejected
                // later by isNeedAndCanSendMsg.
                if (packageName.equals(NOTIFIY_PACKAGE_LINKIN) && !TextUtils.isEmpty(noticeText)) {
                    String text = noticeText.toString();
                    // TextUtils.equals tolerates a null title. Because lastTitle starts as "", a
                    // first notification with a null title never counts as a repeat.
                    if (TextUtils.equals(noticeTitle, lastTitle) && text.equals(lastContext)) {
                        Logger.t(TAG).i("linkedin重复内容");
                        return;
                    } else {
                        lastTitle = noticeTitle;
                        lastContext = text;
                    }
                }
                //已连接且支持音乐控制时，通知音乐状态可能变化
                boolean isConnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
                boolean isMusicControl = SpUtil.getBoolean(mContext, "fuction_musiccontrol", false);
                // The broadcast fires for any package that reaches this point, before any per-app
                // filtering, whenever both flags are set.
                if (isConnected && isMusicControl) {
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("music_change"));
                }
                // The remaining work runs on a new thread per notification, so the callback
                // returns at once. These threads run in no fixed order and only take turns at the
                // synchronized send.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // If both fields are empty, the notification is dropped. If only one is
                        // empty, it gets a placeholder, so title null with text "hi" becomes "xx"
                        // and "hi".
                        if (TextUtils.isEmpty(notificationText[0]) && TextUtils.isEmpty(notificationTitle[0])) {
                            return;
                        }
                        if (TextUtils.isEmpty(notificationText[0])) {
                            // changenickContentMsg compares against this same
                            // msg_setting_getnewmsg resource for NOTIFIY_PACKAGE_SNAPCHAT, so the
                            // two places must keep using one resource.
                            notificationText[0] = mContext.getString(R.string.msg_setting_getnewmsg);
                        }
                        if (TextUtils.isEmpty(notificationTitle[0])) {
                            notificationTitle[0] = "xx";
                        }
                        getNoftymsg(packageName, id, notificationTitle[0], notificationText[0].toString());
                    }
                }).start();
            }
        } catch (Exception e) {
            // Exceptions from reading the extras are printed and swallowed, and the closing log
            // line still runs.
            e.printStackTrace();
        }
        Logger.t(TAG).i("------------------------------");
    }

    /**
     * Runs on the worker thread. The app-type and connection checks come first, so a switched-off
     * app or a missing connection costs no text work. The title is shortened before the text
     * rewrites, so changeNotifcationText and changenickContentMsg receive the shortened title.
     */
    private void getNoftymsg(String packgerName, int id, String notificationTitle, String notificationText) {
        Logger.t(TAG).i("getNoftymsg," + "packageName=" + packgerName + ",id=" + id + ",notificationTitle=" + notificationTitle + ",notificationText=" + notificationText);
        byte sendApptype = isNeedAndCanSendMsg(packgerName, id);
        // -1 means the package is unsupported, the id is filtered out, or the app is switched off
        // in settings.
        if (sendApptype == -1) {
            return;
        }
        //如果没有连接则不推送
        if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            return;
        }
        // 昵称可用的包数
        int MSG_BYTES_MAX = SpUtil.getInt(mContext, "nickname_post_number", 0);
        Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + MSG_BYTES_MAX);
        //处理skype标题中的联系人名字
        notificationTitle = changenickNameText(packgerName, notificationTitle);
        // Title budget: with nickname_post_number at 0, getNickString gets 14 - 2 = 12; with a
        // setting of 2 it gets 2 * 14 = 28. How that number limits the string is decided inside
        // ConvertHelper.
        if (MSG_BYTES_MAX == 0) {
            notificationTitle = ConvertHelper.getNickString(notificationTitle, ONE_PACKAGE_CONNECT_LENGHT - 2);
        } else {
            notificationTitle = ConvertHelper.getNickString(notificationTitle, MSG_BYTES_MAX * ONE_PACKAGE_CONNECT_LENGHT);
        }
        //将点赞和emoji内容替换为文字描述
        notificationText = changeNotifcationText(packgerName, notificationText, notificationTitle);
        //用于显示的内容
        String msgSendSaveText = notificationTitle + ":" + notificationText;
        //按app调整最终发送的内容
        String content = changenickContentMsg(packgerName, notificationText, msgSendSaveText, notificationTitle);
        Logger.t(TAG).i("contentMsg->" + content);
        // Empty content stops here, before anything is logged to file or framed.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // The content is appended to the log file before framing. An exception from UTF-8
            // encoding or from an interrupted send is printed and dropped; writeFile handles its
            // own errors.
            writeFile(SputilVari.FILE_NAME_WRITE, "通知内容->" + packgerName + "[" + id + "]:" + content);
            send(getMessageByteList(sendApptype, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * instagram只发通知内容并把爱心替换为文字，snapchat无内容时只发标题
     *
     * @param packgerName
     * @param notificationText
     * @param msgSendSaveText
     * @return
     */
    private String changenickContentMsg(String packgerName, String notificationText, String msgSendSaveText, String notificationTitle) {
        // For NOTIFIY_PACKAGE_INSTAGRAM, the title is dropped. Text containing a heart keeps only
        // what comes before the first colon and appends the ai_heart label, so "ann: ❤ your photo"
        // becomes "ann:[label]". Any other text is sent as it is.
        if (packgerName.equals(NOTIFIY_PACKAGE_INSTAGRAM)) {
            if (notificationText.contains("❤")) {
                String[] split = notificationText.split(":");
                if (split != null && split.length > 0) {
                    String loveHint = String.format(":[%s]", mContext.getResources().getString(R.string.ai_heart));
                    msgSendSaveText = split[0] + loveHint;
                } else {
                    msgSendSaveText = notificationText;
                }
            } else {
                msgSendSaveText = notificationText;
            }
        }
        // For NOTIFIY_PACKAGE_SNAPCHAT, text equal to the placeholder means the notification had
        // no text. In that case only the title is sent, instead of "title:placeholder".
        if (packgerName.equals(NOTIFIY_PACKAGE_SNAPCHAT)) {
            if (notificationText.equals(mContext.getString(R.string.msg_setting_getnewmsg))) {
                msgSendSaveText = notificationTitle;
            }
        }
        return msgSendSaveText;
    }

    /**
     * skype标题含全角冒号时取冒号后的部分
     *
     * @param packgerName
     * @param notificationTitle
     * @return
     */
    private String changenickNameText(String packgerName, String notificationTitle) {
        // Only for NOTIFIY_PACKAGE_SKYPE_RAIDER: a title containing a full-width colon is reduced
        // to the segment after the first one. "a：b" and "a：b：c" both give "b". A title ending in
        // the colon splits into one element and is kept whole; titles from other packages pass
        // through unchanged.
        if (packgerName.equals(NOTIFIY_PACKAGE_SKYPE_RAIDER)) {
            if (notificationTitle.contains("：")) {
                String[] split = notificationTitle.split("：");
                if (split != null && split.length >= 2) {
                    notificationTitle = split[1];
                }
            }
        }


        return notificationTitle;
    }

    /**
     * facebook点赞和emoji内容替换为文字描述
     *
     * @param packgerName
     * @param notificationText
     * @return
     */
    private String changeNotifcationText(String packgerName, String notificationText, String notificationTitle) {
        // Only for NOTIFIY_PACKAGE_FACEBOOK_MSG: text containing this surrogate-pair emoji is
        // replaced entirely by the ai_good label, not just the emoji part.
        if (packgerName.equals(NOTIFIY_PACKAGE_FACEBOOK_MSG)) {
            if (notificationText.contains("\ud83d\udc4d")) {
                notificationText = String.format("[%s]", mContext.getResources().getString(R.string.ai_good));
            }
        }
        // This test runs for every package, after the replacement above. RegexUtil.isEmonji
        // decides what counts, and a match replaces the whole text with the ai_emoji label.
        if (RegexUtil.isEmonji(notificationText)) {
            notificationText = String.format("[%s]", mContext.getResources().getString(R.string.ai_emoji));
        }
        return notificationText;
    }

    /**
     * Static, so all instances share it. It is reloaded from msgPostNumber (default 4) in onCreate
     * and on each send, and getMessageByteList uses whatever value was stored last.
     */
    private static int MAX_SEND_PACKAGE = 4;
    /**
     * Data bytes per 20-byte frame, after 6 header bytes. getMessageByteList uses the literal 14
     * for offsets and lengths, so the field and those literals must change together.
     */
    final int ONE_PACKAGE_CONNECT_LENGHT = 14;
    /**
     * Time of the last NOTIFIY_PACKAGE_WHATSAPP notification that passed the 200 ms throttle.
     * Starting at 0 lets the first one through.
     */
    long lastTimeMsgWhatapp = 0;
    /**
     * Last title and text seen from NOTIFIY_PACKAGE_LINKIN, used by the duplicate check; only the
     * callback thread writes them.
     */
    String lastTitle = "";
    String lastContext = "";

    /**
     * Synchronized, so worker threads replace the timer one at a time. Each call cancels the
     * previous Timer, which drops its unsent frames, so a newer message cuts off an older one
     * still in progress. Frame i is scheduled at 120·i ms, up to msgPostNumber frames. With 5
     * frames and a limit of 4, frames go out at 0, 120, 240 and 360 ms, and the fifth is never
     * scheduled.
     */
    private synchronized void send(List<byte[]> cmdList) throws InterruptedException {
        if (cmdList == null || cmdList.isEmpty()) {
            return;
        }
        int sendpackCount = cmdList.size();
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext, "msgPostNumber", 4);
        sendpackCount = sendpackCount > MAX_SEND_PACKAGE ? MAX_SEND_PACKAGE : sendpackCount;
        Logger.t(TAG).e("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE + ",sendpackCount：" + sendpackCount);
        if (timer == null) {
            timer = new Timer();
        } else {
            // A cancelled Timer rejects new tasks, so the finally block always installs a fresh
            // Timer, even if cancel throws.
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
            byte[] cmd = cmdList.get(currentPackage);
            //每包间隔120ms依次广播发送到手表
            timer.schedule(new sendContent(cmd), 120 * currentPackage);
            Logger.t(TAG).i("cmdlist->" + "currentPackage=" + currentPackage + ",content=" + ConvertHelper.byte2HexForShow(cmd));
        }
    }

    /**
     * Runs the frame tasks on its own thread. send replaces it and onDestroy cancels it, both
     * while holding the instance lock.
     */
    Timer timer;

    /**
     * Timer task that holds one frame and broadcasts it when the Timer thread runs it.
     */
    class sendContent extends TimerTask {
        private byte[] smgCmd;

        public sendContent(byte[] cmd) {
            smgCmd = cmd;
        }

        @Override
        public void run() {
            sendContentToWatch(smgCmd);
        }
    }

    /**
     * Delivered only to receivers registered with LocalBroadcastManager in this process. ble_cmd
     * carries the frame bytes and ble_optinon a label string.
     */
    public void sendContentToWatch(byte[] cmd) {
        Logger.t(TAG).e("发内容给手表");
        Intent bbcSendCmd = new Intent("bbc_batter_server");
        bbcSendCmd.putExtra("ble_cmd", cmd);
        bbcSendCmd.putExtra("ble_optinon", "发内容给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bbcSendCmd);
    }

    //将内容按14字节拆分成20字节的包
    private List<byte[]> getMessageByteList(byte appType, String datesting) throws Exception {
        // Encoded as UTF-8, so multi-byte characters take several bytes and can be split across
        // two frames.
        byte[] requestData = datesting.getBytes("UTF-8");

        int lenght = requestData.length;
        // Ceiling division. 30 bytes gives 30 / 14 = 2 with remainder 2, so 3 frames; 28 bytes
        // gives exactly 2. An empty string gives 0 frames and an empty list, which send ignores.
        int allPackage = lenght / ONE_PACKAGE_CONNECT_LENGHT;
        if (lenght % ONE_PACKAGE_CONNECT_LENGHT != 0) {
            allPackage++;
        }
        // The frame-count field is capped at MAX_SEND_PACKAGE, but every frame is still built.
        // With 6 frames and a limit of 4, all six say count 4 and carry numbers 1 to 6, and send
        // schedules only the first 4.
        int sendCount = allPackage > MAX_SEND_PACKAGE ? MAX_SEND_PACKAGE : allPackage;  //发送的包数
        Logger.t(TAG).i("cmdlist->" + datesting + ",byteLenght=" + lenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(requestData));
        List<byte[]> list = new ArrayList<byte[]>(allPackage);
        for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
            // Frame layout: [0] 0xc2, [1] app type, [2] data length, [3] frame count, [4] 1-based
            // frame number, [5] encoding 2, [6..19] data. Unfilled trailing bytes of the last
            // frame stay zero.
            byte[] one = new byte[20];
            //协议头0xc2
            one[0] = (byte) 0xc2;
            //app类型
            one[1] = appType;
            //本包有效数据长度，数据从第7个字节开始
            if (currentPackage == allPackage) {//最后一包
                // The last frame holds the remainder. For 30 bytes, frame 3 gets 30 - 2·14 = 2
                // bytes copied from offset 28. When the total is a multiple of 14, this gives a
                // full 14.
                short dataLast = (short) (lenght - (currentPackage - 1) * 14);
                one[2] = ConvertHelper.loUint16(dataLast);
                System.arraycopy(requestData, (currentPackage - 1) * 14, one, 6, ConvertHelper.loUint16(dataLast));
            } else {//第一包和中间包
                short dataLength = (short) 14;
                one[2] = ConvertHelper.loUint16(dataLength);
                System.arraycopy(requestData, (currentPackage - 1) * 14, one, 6, 14);
            }
            //分包数
            one[3] = ConvertHelper.loUint16((short) sendCount);
            //第几包
            one[4] = ConvertHelper.loUint16((short) currentPackage);
            //编码格式
            one[5] = 2;
            list.add(one);
        }
        return list;
    }

    //判断某个app是否值得支持,并获取其类型
    private byte isNeedAndCanSendMsg(String packgerName, int id) {
        // Matching uses the lowercased name, including the lookup in the notify_other_app list.
        String packLase = packgerName.toLowerCase();
        byte ret = -1;
        if (isInvalidPhoneOrSms(packLase)) {
            return ret;
        } else if (packLase.equals(NOTIFIY_PACKAGE_WECHAT)) {
            //不接受的微信推送id
            if (id == Integer.MAX_VALUE || id == -1119860829 || id == -1213 || id == 419430) {
                return ret;
            }
            // Rejected ids return before any setting is read. The isOpen and isSupport fields are
            // overwritten on each call and read back immediately.
            isOpenWechat = SpUtil.getBoolean(mContext, "msg_is_open_wechat", false);
            isSupportWechat = SpUtil.getBoolean(mContext, "msg_is_support_wechat", false);
            if (isSupportWechat && isOpenWechat) {
                return 2;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_QQ) || packLase.equals(NOTIFIY_PACKAGE_QQ_LITE) || packLase.equals(NOTIFIY_PACKAGE_QQ_INTERNATIONAL)) {
            if (id == 275 || id == 537060921 || id == 235) {
                return ret;
            }
            isOpenQQ = SpUtil.getBoolean(mContext, "msg_is_open_qq", false);
            isSupportQQ = SpUtil.getBoolean(mContext, "msg_is_support_qq", false);
            if (isSupportQQ && isOpenQQ) {
                return 3;
            }

        } else if (packLase.equals(NOTIFIY_PACKAGE_SINA) && id == 10004) {
            // This branch is reached only for id 10004. NOTIFIY_PACKAGE_SINA with any other id
            // matches no branch and falls to the final else, where it is treated like any other
            // package.
            isOpenSina = SpUtil.getBoolean(mContext, "msg_is_open_sina", false);
            isSupportSina = SpUtil.getBoolean(mContext, "msg_is_support_sina", false);
            if (isOpenSina && isSupportSina) {
                return 4;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_FACEBOOK_MSG) || packLase.equals(NOTIFIY_PACKAGE_FACEBOOK_SOCAI)) {
            // filterFacebook rejects two ids for NOTIFIY_PACKAGE_FACEBOOK_MSG and accepts every id
            // from NOTIFIY_PACKAGE_FACEBOOK_SOCAI.
            if (filterFacebook(packLase, id)) {
                isOpenFackbook = SpUtil.getBoolean(mContext, "msg_is_open_facebook", false);
                isSupportFacebook = SpUtil.getBoolean(mContext, "msg_is_support_facebook", false);
                if (isSupportFacebook && isOpenFackbook) {
                    return 5;
                }
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_TWIITER)) {
            isOpenTwitter = SpUtil.getBoolean(mContext, "msg_is_open_twitter", false);
            isSupportTwiiter = SpUtil.getBoolean(mContext, "msg_is_support_twitter", false);
            if (isSupportTwiiter && isOpenTwitter) {
                return 6;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_FLICKR)) {
            isOpenFlickr = SpUtil.getBoolean(mContext, "msg_is_open_flickr", false);
            isSupportFlickr = SpUtil.getBoolean(mContext, "msg_is_support_flickr", false);
            if (isSupportFlickr && isOpenFlickr) {
                return 7;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_LINKIN)) {
            //通多测试的无效头部
            if (id == -1706746728 || id == -1986681143 || id == -1508523138 || id == 1977945494 || id == -1727474979 || id == -508645803 ||
                    id == -34236012 || id == 1155228064 || id == 2077027524 || id == 1984221386 || id == -1206582798 || id == 1767739520 || id == 2122740179
                    || id == 139761667 || id == 999241452 || id == 1646936598) {
                return ret;
            }
            isOpenLinkedIn = SpUtil.getBoolean(mContext, "msg_is_open_linkedin", false);
            isSupportLinkedIn = SpUtil.getBoolean(mContext, "msg_is_support_linkedin", false);
            if (isSupportLinkedIn && isOpenLinkedIn) {
                return 8;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_WHATSAPP)) {
            isOpenWhatsApp = SpUtil.getBoolean(mContext, "msg_is_open_whatsapp", false);
            isSupportWhatsApp = SpUtil.getBoolean(mContext, "msg_is_support_whatsapp", false);
            if (isSupportWhatsApp && isOpenWhatsApp) {
                return 9;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_LINE)) {
            isOpenLines = SpUtil.getBoolean(mContext, "msg_is_open_line", false);
            isSupportLines = SpUtil.getBoolean(mContext, "msg_is_support_line", false);
            if (isSupportLines && isOpenLines) {
                return 10;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_INSTAGRAM)) {
            isOpenInstagram = SpUtil.getBoolean(mContext, "msg_is_open_instagram", false);
            isSupportInstagram = SpUtil.getBoolean(mContext, "msg_is_support_instagram", false);
            if (isSupportInstagram && isOpenInstagram) {
                return 11;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_SNAPCHAT)) {
            //屏蔽该id的通知
            if (id == 1431325696) {
                return ret;
            }
            isOpenSnapChat = SpUtil.getBoolean(mContext, "msg_is_open_snapchat", false);
            isSupportSnaChat = SpUtil.getBoolean(mContext, "msg_is_support_snapchat", false);
            if (isSupportSnaChat && isOpenSnapChat) {
                return 12;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_SKYPE_RAIDER) || packLase.equals(NOTIFIY_PACKAGE_SKYPE_ROVER) || packLase.equals(NOTIFIY_PACKAGE_SKYPE_POLARIS) || packLase.equals(NOTIFIY_PACKAGE_SKYPE_OFFIC)) {
            //屏蔽skype该id的通知
            if (packLase.equals(NOTIFIY_PACKAGE_SKYPE_RAIDER)&&id == 595162591) {
                // Only NOTIFIY_PACKAGE_SKYPE_RAIDER has an id filter. The other three package
                // names in this branch share code 13 with no id check.
                return ret;
            }
            isOpenSkype = SpUtil.getBoolean(mContext, "msg_is_open_skype", false);
            isSupportSkype = SpUtil.getBoolean(mContext, "msg_is_support_skype", false);
            if (isSupportSkype && isOpenSkype) {
                return 13;
            }

        } else if (packLase.equals(NOTIFIY_PACKAGE_GMAIL)) {
            isOpenGmail = SpUtil.getBoolean(mContext, "msg_is_open_gmail", false);
            isSupportGmail = SpUtil.getBoolean(mContext, "msg_is_support_gmail", false);
            if (isOpenGmail && isSupportGmail) {
                return 14;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_DING_DING)) {
            isOpenDingDing = SpUtil.getBoolean(mContext, "msg_is_open_dingding", false);
            isSupportDingDing = SpUtil.getBoolean(mContext, "msg_is_support_dingding", false);
            if (isOpenDingDing && isSupportDingDing) {
                return 15;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_WECHAT_WORK)) {
            isOpenWXWork = SpUtil.getBoolean(mContext, "msg_is_open_wxwork", false);
            isSupportWXWork = SpUtil.getBoolean(mContext, "msg_is_support_wxwork", false);
            if (isOpenWXWork && isSupportWXWork) {
                return 16;
            }
        } else {
            isSupportOther = SpUtil.getBoolean(mContext, "msg_is_support_other", false);
            isOpenOther = SpUtil.getBoolean(mContext, "msg_is_open_other", false);
            // Only the open flag and list membership decide the result here. With the list
            // "a.b,c.d,", the package c.d matches.
            if (isOpenOther && isContainOpenApp(packLase)) {
                return 17;
            }
        }
        return ret;
    }

    /**
     * Per-app switches, assigned from the SpUtil keys msg_is_support_* and msg_is_open_* each time
     * isNeedAndCanSendMsg runs for that app.
     */
    boolean isSupportWechat;
    boolean isOpenWechat;
    boolean isSupportQQ;
    boolean isOpenQQ;
    boolean isSupportSina;
    boolean isOpenSina;
    boolean isSupportFacebook;
    boolean isOpenFackbook;
    boolean isSupportTwiiter;
    boolean isOpenTwitter;
    boolean isSupportFlickr;
    boolean isOpenFlickr;
    boolean isSupportLinkedIn;
    boolean isOpenLinkedIn;
    boolean isSupportWhatsApp;
    boolean isOpenWhatsApp;
    boolean isSupportLines;
    boolean isOpenLines;
    boolean isSupportInstagram;
    boolean isOpenInstagram;
    boolean isSupportSnaChat;
    boolean isOpenSnapChat;
    boolean isSupportSkype;
    boolean isOpenSkype;
    boolean isSupportGmail;
    boolean isOpenGmail;
    boolean isSupportDingDing;
    boolean isOpenDingDing;
    boolean isSupportWXWork;
    boolean isOpenWXWork;
    boolean isSupportOther;
    boolean isOpenOther;


    //过滤掉facebook中的2种无效通知id
    private boolean filterFacebook(String packLase, int id) {
        // Returns false, meaning drop, for ids 20001 and 20009 of NOTIFIY_PACKAGE_FACEBOOK_MSG. It
        // returns true for every other id and for any id from NOTIFIY_PACKAGE_FACEBOOK_SOCAI.
        if (packLase.equals(NOTIFIY_PACKAGE_FACEBOOK_MSG)) {
            if (id == 20001) {
                return false;
            }
            if (id == 20009) {
                return false;
            }
        } else if (packLase.equals(NOTIFIY_PACKAGE_FACEBOOK_SOCAI)) {
        }
        return true;
    }


    /**
     * True for an empty name and for the five phone, messaging and contacts packages listed, so
     * their notifications never get an app type.
     */
    private boolean isInvalidPhoneOrSms(String packLase) {
        return TextUtils.isEmpty(packLase) ||
                TextUtils.equals(NOTIFIY_PACKAGE_MESSAGE, packLase) ||
                TextUtils.equals(NOTIFIY_PACKAGE_MESSAGE_CONTACT, packLase) ||
                TextUtils.equals(NOTIFIY_PACKAGE_PHONE_INCALLUI, packLase) ||
                TextUtils.equals(NOTIFIY_PACKAGE_PHONE_TELECOM, packLase) ||
                TextUtils.equals(NOTIFIY_PACKAGE_PHONE, packLase);
    }

    /**
     * notify_other_app holds a comma-separated list, and a package matches only as a whole entry.
     * Prefixing a comma and searching for ",name," means the stored list must end with a comma for
     * its last entry to match. ",x.y,a.b," contains ",a.b,", so a.b matches. Without the trailing
     * comma it does not. An entry a.bc never matches a.b.
     */
    private boolean isContainOpenApp(String packLase) {
        String OpenLists = SpUtil.getString(mContext, "notify_other_app", "");
        return ("," + OpenLists).contains("," + packLase + ",");
    }

    /**
     * Appends a line with a millisecond-precision timestamp, then a blank line, to fileName,
     * creating FileUtil.PATH if it is missing. Nothing is written when external storage is not
     * mounted. Any exception is swallowed, so a logging failure never stops the send that follows.
     */
    private void writeFile(String fileName, String message) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        String path = FileUtil.PATH;
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        FileWriter fw = null;
        PrintWriter pw = null;
        File file = new File(fileName);
        try {
            String changeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS").format(new Date(System.currentTimeMillis()));
            fw = new FileWriter(file, true);
            pw = new PrintWriter(new BufferedWriter(fw));
            pw.println(changeTime + ":-->" + message);
            pw.println();
            pw.close();
        } catch (Exception e) {
        }
    }

    /**
     * Removal is ignored; frames that send has already scheduled still go out.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {

    }


    /**
     * START_STICKY asks the system to recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.t(TAG).e("onStartCommand");
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads the frame limit before the first notification, so getMessageByteList has the
        // stored value even before send rereads it.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext, "msgPostNumber", 4);
    }

    /**
     * 初始化通知栏
     */
    private void initNotify() {
        // API 26 and later need a notification channel, so that path uses initNotifyO; older
        // versions use the plain builder. Both paths end in startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotifyO();
        } else {
            initNotify26();
        }

    }

    /**
     * Legacy path: a foreground notification with id 18 that opens MainActivity when tapped.
     */
    private void initNotify26() {
        String packageName = getPackageName();
        Intent main = new Intent(mContext, MainActivity.class);
        notifyApp(getString(R.string.app_name), main, R.drawable.app_logo24, 18);
    }

    /**
     * Builds an auto-cancelling notification whose text is notify_hband_record formatted with the
     * title, and makes the service foreground with it. FLAG_UPDATE_CURRENT with request code 0
     * means repeated calls reuse one PendingIntent and replace its extras.
     */
    private void notifyApp(String title, Intent notifyIntent, int notifiyImageSource, int notifyid) {
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String hbandRecord = getString(R.string.notify_hband_record);
        String notifyContent = String.format(hbandRecord, title);

        Notification notification = new Notification.Builder(mContext)
                //点击通知后移除
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(notifiyImageSource)
                .setTicker("")
                .setContentTitle(title)
                .setContentText(notifyContent)
                .setDefaults(Notification.DEFAULT_SOUND)//设置默认声音提醒；
                .setContentIntent(pendingIntent)
                .build();
        startForeground(notifyid, notification);
    }

    private void initNotifyO() {
        // The package name serves as the channel id, and the Builder below must pass the same id
        // for the notification to be posted on this channel.
        String PrimaryChannelNameOne = getPackageName();
        // The foreground id here is 3, unlike the 18 used on the legacy path.
        int NOTIFY_ID_ONE = 3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelNameOne = PrimaryChannelNameOne + ".phone." + TAG;
            NotificationChannel channel = null;
            channel = new NotificationChannel(PrimaryChannelNameOne, channelNameOne, NotificationManager.IMPORTANCE_HIGH);

            String hbandRecord = getString(R.string.notify_hband_record);
            String ticker = getString(R.string.app_name);
            String notifyContent = String.format(hbandRecord, ticker);
            //新版本必须添加
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists does not duplicate it, so this can
            // run on every start.
            notificationManager.createNotificationChannel(channel);
            //根据channelId创建通知实例，注意channelId必须与前面channel的id一致
            Notification notification = new Notification.Builder(getApplicationContext(), PrimaryChannelNameOne)
                    .setSmallIcon(R.drawable.ic_h_band)
                    .setContentTitle(ticker)
                    .setContentText(notifyContent)
                    .build();
            //前台服务
            startForeground(NOTIFY_ID_ONE, notification);
        }
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).i("------------onDestroy------------------");
        // Takes the instance lock like send, so the timer is not replaced while it is being
        // cancelled. Frames that have not run yet are dropped.
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        super.onDestroy();
        // Passing true also removes the foreground notification, if one was shown.
        stopForeground(true);
    }

    /**
     * Must return the superclass binder, because that binder is how the system delivers
     * notification callbacks to this listener.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

}
