/*
 * Turns notifications posted by other apps into 20-byte packets for a connected device. The system
 * calls onNotificationPosted, which reads the title and text and passes them to a background
 * thread. There, isNeedAndCanSendMsg maps the source package and notification id to a type byte or
 * -1, and getNoftymsg builds a "nick:text" string. getMessageByteList slices that string's UTF-8
 * bytes into 14-byte chunks behind a 6-byte header, and send schedules the chunks on one shared
 * Timer, 120 ms apart, each leaving as a local broadcast. Stored settings decide, per source,
 * whether sending is allowed and how many packets go out.
 */
package com.velrivia.hband.phone;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.MainActivity;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;
import com.velrivia.hband.util.SpUtil;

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
 * 接收通知中心信息
 */
public class MessageNotifiCollectService extends NotificationListenerService {
    /**
     * Logger tag used for every log line of this service.
     */
    private static final String TAG = MessageNotifiCollectService.class.getSimpleName();
    /**
     * 腾讯：com.tencent.mobileqq
     */
    private static final String NOTIFIY_PACKAGE_QQ = "com.tencent.mobileqq";

    /**
     * Together with the two package names above it, this name maps to type code 0x03 in
     * isNeedAndCanSendMsg.
     */
    private static final String NOTIFIY_PACKAGE_QQ_INTERNATIONAL = "com.tencent.mobileqqi";
    /**
     * 微信:com.tencent.mm
     */
    private static final String NOTIFIY_PACKAGE_WECHAT = "com.tencent.mm";
    /**
     * 系统短信：com.android.mms
     */
    private static final String NOTIFIY_PACKAGE_MESSAGE = "com.android.mms";
    /**
     * 系统电话：com.android.phone incallui com.android.contacts
     */
    private static final String NOTIFIY_PACKAGE_MESSAGE_CONTACT = "com.android.contacts";
    /**
     * With the SMS, contacts, telecom and phone names, this belongs to the group
     * isNeedAndCanSendMsg always rejects with -1, before any setting is read.
     */
    private static final String NOTIFIY_PACKAGE_PHONE_INCALLUI = "com.android.incallui";
    /**
     * 移除电话
     */
    private static final String NOTIFIY_PACKAGE_PHONE_TELECOM = "com.android.server.telecom";
    private static final String NOTIFIY_PACKAGE_PHONE = "com.android.phone";

    /**
     * 新浪微博:com.sina.weibo
     */
    private static final String NOTIFIY_PACKAGE_SINA = "com.sina.weibo";

    /**
     * QQ lite:com.tencent.qqlite
     */
    private static final String NOTIFIY_PACKAGE_QQ_LITE = "com.tencent.qqlite";
    /**
     * FaceBook社交：com.facebook.katana
     */
    private static final String NOTIFIY_PACKAGE_FACEBOOK_SOCAI = "com.facebook.katana";
    /**
     * FaceBook messeger:com.facebook.orca
     */
    private static final String NOTIFIY_PACKAGE_FACEBOOK_MSG = "com.facebook.orca";

    /**
     * Twitter：com.twitter.android
     */
    private static final String NOTIFIY_PACKAGE_TWIITER = "com.twitter.android";


    /**
     * 雅虎相册：com.yahoo.mobile.client.android.flickr
     */
    private static final String NOTIFIY_PACKAGE_FLICKR = "com.yahoo.mobile.client.android.flickr";

    /**
     * LinkedIn：com.linkedin.android
     */
    private static final String NOTIFIY_PACKAGE_LINKIN = "com.linkedin.android";

    /**
     * whatsApp：com.whatsapp
     */
    private static final String NOTIFIY_PACKAGE_WHATSAPP = "com.whatsapp";
    /**
     * line:jp.naver.line.android
     */
    private static final String NOTIFIY_PACKAGE_LINE = "jp.naver.line.android";
    /**
     * instagram：com.instagram.android
     */
    private static final String NOTIFIY_PACKAGE_INSTAGRAM = "com.instagram.android";
    /**
     * snapchat：com.snapchat.android
     */
    private static final String NOTIFIY_PACKAGE_SNAPCHAT = "com.snapchat.android";
    /**
     * Skype：com.skype.raider / rover / polaris, com.microsoft.office.lync
     */
    private static final String NOTIFIY_PACKAGE_SKYPE_RAIDER = "com.skype.raider";
    /**
     * All four package names of this group share type code 0x0d.
     */
    private static final String NOTIFIY_PACKAGE_SKYPE_ROVER = "com.skype.rover";
    private static final String NOTIFIY_PACKAGE_SKYPE_POLARIS = "com.skype.polaris";
    private static final String NOTIFIY_PACKAGE_SKYPE_OFFIC = "com.microsoft.office.lync";
    /**
     * google GM mail：com.google.android.gm
     */
    private static final String NOTIFIY_PACKAGE_GMAIL = "com.google.android.gm";

    /*************功能标记***************/
    boolean isOpenWechat;
    /**
     * Each isOpen/isSupport pair is reloaded from stored settings inside its own branch of
     * isNeedAndCanSendMsg, just before it is tested. Between calls, a pair only reflects the last
     * notification seen from that source. A packet is built only when both flags of the pair are
     * true.
     */
    boolean isSupportWechat;
    boolean isOpenQQ;
    boolean isSupportQQ;
    boolean isOpenTwitter;
    boolean isSupportTwiiter;
    boolean isOpenSina;
    boolean isSupportSina;
    boolean isOpenFackbook;
    boolean isSupportFacebook;
    boolean isOpenInstagram;
    boolean isSupportInstagram;
    boolean isOpenFlickr;
    boolean isSupportFlickr;
    boolean isOpenLinkedIn;
    boolean isSupportLinkedIn;
    boolean isOpenWhatsApp;
    boolean isSupportWhatsApp;
    boolean isOpenLines;
    boolean isSupportLines;
    boolean isOpenSnapChat;
    boolean isSupportSnaChat;
    boolean isOpenSkype;
    boolean isSupportSkype;

    /**
     * Flags for any package not matched by a named branch; when both are true, the message goes
     * out with type code 0x11.
     */
    boolean isOpenOther;
    boolean isSupportOther;
    boolean isOpenGmail;
    boolean isSupportGmail;
    /***************************/
    final int ONE_PACKAGE_CONNECT_LENGHT = 14;
    /**
     * Packet cap, default 4, reloaded from the "msgPostNumber" setting in onCreate and in send; it
     * is static, so all instances share it. Each packet carries 14 payload bytes
     * (ONE_PACKAGE_CONNECT_LENGHT), which with 6 header bytes fill 20 bytes. getMessageByteList
     * reads the cap before send reloads it, so header byte 3 uses the value from the previous
     * load.
     */
    private static int MAX_SEND_PACKAGE = 4;
    /**
     * The service itself, used for settings lookups, string resources and the local broadcast
     * manager.
     */
    private Context mContext = this;
    /**
     * Holds the pending packet sends; it is replaced on every send and cancelled in onDestroy, and
     * both paths lock on this service.
     */
    Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.t(TAG).e("onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.t(TAG).i("------------onCreate------------------");
        String title = getString(R.string.app_name);
        String content = getString(R.string.notify_hband_record);
        // Loads the cap at startup, so a message arriving before the first send uses the stored
        // value.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext, "msgPostNumber", 4);
        int imgId = R.drawable.app_logo24;
        Notification n;
        String appname = getApplicationContext().getResources().getString(R.string.app_name);
        // The package name the app runs under picks the icon and the name put into the content
        // string's placeholder. If neither name matches, the default icon is used and content
        // keeps its placeholder.
        if (mContext.getPackageName().equals("com.evmero.hband")) {
            content = String.format(content, appname);
            n = new Notification(R.drawable.app_logo24, content,
                    System.currentTimeMillis());
        } else if (mContext.getPackageName().equals("com.velrivia.hband")) {
            content = String.format(content, "HBand 2.0");
            imgId = R.drawable.app_logo24_band2;
            n = new Notification(R.drawable.app_logo24_band2, content,
                    System.currentTimeMillis());
        }

        // Below API 16 the compat builder is used; both branches build the same notification, and
        // tapping it opens MainActivity.
        if (Build.VERSION.SDK_INT < 16) {
            n = new NotificationCompat.Builder(this)
                    .setSmallIcon(imgId)
                    .setTicker(title)
                    .setContentTitle(content)
                    .setContentText("")
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0))
                    .build();
        } else {
            n = new Notification.Builder(this)
                    .setSmallIcon(imgId)
                    .setTicker(title)
                    .setContentTitle(content)
                    .setContentText("")
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0))
                    .build();
        }
        // Runs as a foreground service under notification id 18, so the system is less likely to
        // kill the listener while the app is in the background.
        startForeground(18, n);
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).i("------------onDestroy------------------");
        super.onDestroy();
        // Cancels any queued packet sends under the same lock that send uses, so packets not yet
        // sent are dropped.
        stopForeground(true);
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning the superclass binder keeps the binding through which the system delivers
        // notifications; without it, onNotificationPosted would not be called.
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // While MainActivity reports a data read in progress, every incoming notification is
        // dropped, not queued.
        if (MainActivity.isReadTenMinuteData) {
            Logger.t(TAG).i("消息读取中，不接受推送。");
            return;
        }
        try {
            final Notification mNotification = sbn.getNotification();
            final String packageName = sbn.getPackageName();
            // The id is passed on so that isNeedAndCanSendMsg can filter out specific notification
            // kinds per source.
            final int id = sbn.getId();
            Logger.t(TAG).i("packgername:-----" + packageName);
            Logger.t(TAG).i("id:-----" + id);
            if (null != mNotification) {
                Bundle extars = mNotification.extras;
                // One-element arrays let the thread below replace an empty title or text while the
                // captured references stay final.
                final CharSequence[] notificationTitle = {extars.getCharSequence(Notification.EXTRA_TITLE)};
                final CharSequence[] notificationText = {extars.getCharSequence(Notification.EXTRA_TEXT)};
                final CharSequence notificationSubText = extars.getCharSequence(Notification.EXTRA_SUB_TEXT);
                Logger.t(TAG).i("extars->title:-----" + notificationTitle[0]);
                Logger.t(TAG).i("extars->Text:-----" + notificationText[0]);
                // Settings lookups, file logging and packet building run on a new thread per
                // notification, off the listener callback thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(notificationText[0])) {
                            // Empty text becomes a generic new-message string and an empty title
                            // becomes "xx", so toString below never sees null.
                            notificationText[0] = mContext.getString(R.string.msg_setting_getnewmsg);
                        }
                        if (TextUtils.isEmpty(notificationTitle[0])) {
                            notificationTitle[0] = "xx";
                        }
                        getNoftymsg(packageName, id, notificationTitle[0].toString(), notificationText[0].toString());
                    }
                }).start();
            }
        } catch (Exception e) {
            // Any failure while reading the notification is printed, and that notification is
            // skipped.
            e.printStackTrace();
        }
        Logger.t(TAG).i("------------------------------");
    }

    /**
     * 根据包名以及id获取推送消息
     */
    private void getNoftymsg(String packageName, int id, String notificationTitle, String notificationText) {
        Logger.t(TAG).i("getNoftymsg,packageName=" + packageName + ",id=" + id + ",notificationTitle=" + notificationTitle + ",notificationText=" + notificationText);
        // -1 means the source is excluded, filtered by id, or switched off in settings; nothing is
        // built or sent.
        byte typecmd = isNeedAndCanSendMsg(packageName, id);
        if (typecmd == -1) return;
        // Packets are built only while the stored connection flag says the link is up; otherwise
        // the message is dropped, not kept for later.
        boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (isConnect) {
            //2.组装数据
            final List<byte[]> smgCmdList;
            String contentMsg;
            int nickNameTitleNumber = SpUtil.getInt(mContext, "nickname_post_number", 0);
            Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + nickNameTitleNumber);
            String nickStr;
            // The nickname limit is 12 when the setting is 0, otherwise the setting times 14; for
            // example, a setting of 2 gives 28. getNickString receives the title and this limit.
            if (nickNameTitleNumber == 0) {
                nickStr = ConvertHelper.getNickString(notificationTitle, 12);
            } else {
                nickStr = ConvertHelper.getNickString(notificationTitle, nickNameTitleNumber * ONE_PACKAGE_CONNECT_LENGHT);
            }
            // Example: nickname "Tom" and text "hello world" give "Tom:hello world", which is 15
            // UTF-8 bytes.
            contentMsg = nickStr + ":" + notificationText.toString();
            Logger.t(TAG).i("contentMsg->" + contentMsg);
            if (!TextUtils.isEmpty(contentMsg)) {
                try {
                    // Logs the source, id and length to the file before packing; length counts
                    // chars, not UTF-8 bytes.
                    writeFile(SputilVari.FILE_NAME_WRITE, "通知内容->" + packageName + "[" + id + "]:length=" + contentMsg.length());
                    smgCmdList = getMessageByteList(typecmd, contentMsg);
                    //3.发送数据
                    send(smgCmdList);
                } catch (Exception e) {
                    // Encoding or scheduling errors are printed, and the message is dropped.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 真正的发送提醒
     */
    private synchronized void send(final List<byte[]> smgCmdList) throws InterruptedException {
        // Synchronized so that two notification threads cannot interleave their packets on the
        // shared timer; a null or empty list sends nothing.
        if (!(smgCmdList == null || smgCmdList.isEmpty())) {
            int sendpackCount = smgCmdList.size();
            // The cap is reread here, so a settings change applies from the next message on. With
            // the default of 4, a 6-packet list sends only its first 4 packets.
            MAX_SEND_PACKAGE = SpUtil.getInt(mContext, "msgPostNumber", 4);
            if (sendpackCount > MAX_SEND_PACKAGE) {
                sendpackCount = MAX_SEND_PACKAGE;
            }
            Logger.t(TAG).e("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE + ",sendpackCount：" + sendpackCount);
            // 取消上一次未发完的任务，重新计时
            if (timer == null) {
                timer = new Timer();
            } else {
                // A newer message cancels the previous timer, dropping any of its packets not yet
                // sent. The finally block installs a fresh timer even if cancel throws.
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
                byte[] smgCmd = smgCmdList.get(currentPackage);
                // Packets are spaced 120 ms apart in list order: with 4 packets they fire at 0,
                // 120, 240 and 360 ms.
                timer.schedule(new sendContent(smgCmd), currentPackage * 120);
                Logger.t(TAG).i("cmdlist->currentPackage=" + currentPackage + ",content=" + ConvertHelper.byte2HexForShow(smgCmd));

            }
        }
    }

    /**
     * Removed notifications are ignored; nothing is sent to withdraw a message already delivered.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * 发送内容给手表
     *
     * @param cmd
     */
    public void sendContentToWatch(byte[] cmd) {
        Logger.t(TAG).e("发内容给手表");
        // The packet goes out as an in-app local broadcast with action "bbc_batter_server" and the
        // bytes in extra "ble_cmd"; the receiver registered for that action does the actual
        // transfer.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发内容给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Timer task that holds one packet and hands it to sendContentToWatch on the timer thread.
     */
    class sendContent extends TimerTask {

        private byte[] smgCmd;

        public sendContent(byte[] cmd) {
            this.smgCmd = cmd;
        }

        @Override
        public void run() {
            sendContentToWatch(smgCmd);
        }
    }

    /**
     * Builds ceil(byteLength / 14) packets of 20 bytes each. Example: 15 bytes give 2 packets, the
     * first with length byte 14 and 14 payload bytes, the last with length byte 1 and one payload
     * byte; unused payload bytes stay 0. Every packet is built even past the cap, but byte 3 holds
     * the capped total.
     */
    private List<byte[]> getMessageByteList(byte typecmd, String content) throws Exception {
        byte[] byteUtfArray = content.getBytes("UTF-8");
        int byteLenght = byteUtfArray.length;
        // Rounds up: 28 bytes give 2 packets, 29 give 3.
        int allPackage = byteLenght / ONE_PACKAGE_CONNECT_LENGHT;
        if (byteLenght % ONE_PACKAGE_CONNECT_LENGHT != 0)
            allPackage = allPackage + 1;
        int readsendAllPackage = allPackage;
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }
        byte[] cmd;
        int lastPackageLenght;
        byte lastPackageLenghtByte;
        Logger.t(TAG).i("cmdlist->" + content + ",byteLenght=" + byteLenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(byteUtfArray));
        List<byte[]> bytelist = new ArrayList<>(allPackage);
        // Packet numbers written to byte 4 count from 1 up to allPackage.
        for (int currentPackage = 1; currentPackage <= allPackage; currentPackage++) {
            // Layout: byte 0 fixed at -62, byte 1 the type code, byte 2 the payload length, byte 3
            // the packet total, byte 4 the packet number, byte 5 fixed at 0x02, bytes 6 to 19 the
            // payload.
            cmd = new byte[20];
            cmd[0] = -62;
            cmd[1] = typecmd;
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            cmd[4] = ConvertHelper.loUint16((short) currentPackage);
            cmd[5] = 0x02;
            if (currentPackage == allPackage) {
                //最后一包数据
                lastPackageLenght = byteLenght - (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT;
                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);
                lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, lastPackageLenghtByte);
            } else {
                // Every chunk except the last is a full 14 bytes, starting at offset
                // (currentPackage - 1) * 14.
                cmd[2] = ConvertHelper.loUint16((short) ONE_PACKAGE_CONNECT_LENGHT);
                System.arraycopy(byteUtfArray, (currentPackage - 1) * ONE_PACKAGE_CONNECT_LENGHT, cmd, 6, ONE_PACKAGE_CONNECT_LENGHT);
            }
            bytelist.add(cmd);
        }
        return bytelist;
    }

    /**
     * * 判断是否需要发送，是否可以发送
     *
     * @param packageName
     */
    private byte isNeedAndCanSendMsg(String packageName, int id) {
        byte typecmd = -1;
        // Package names are compared in lower case, and every constant they are checked against is
        // lower case.
        String pkName = packageName.toLowerCase();
        // Empty names and the SMS, contacts, in-call, telecom and phone packages skip all branches
        // and return -1.
        if (!(
                TextUtils.isEmpty(pkName) || TextUtils.equals(NOTIFIY_PACKAGE_MESSAGE, pkName) ||
                        TextUtils.equals(NOTIFIY_PACKAGE_MESSAGE_CONTACT, pkName) || TextUtils.equals(NOTIFIY_PACKAGE_PHONE_INCALLUI, pkName)
                        || TextUtils.equals(NOTIFIY_PACKAGE_PHONE_TELECOM, pkName) ||
                        TextUtils.equals(NOTIFIY_PACKAGE_PHONE, pkName))) {
            /**
             * 微信
             */
            if (pkName.equals(NOTIFIY_PACKAGE_WECHAT)) {
                //过滤微信评论和点赞
                if (id == Integer.MAX_VALUE || id == -1119860829 || id == -1213) {
                    // These ids return -1 for this source before any setting is read.
                    return typecmd;
                }
                isOpenWechat = SpUtil.getBoolean(mContext, "msg_is_open_wechat", false);
                isSupportWechat = SpUtil.getBoolean(mContext, "msg_is_support_wechat", false);

                if (isSupportWechat && isOpenWechat) {
                    typecmd = 0x02;
                }
                /**
                 * QQ消息
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_QQ) || pkName.equals(NOTIFIY_PACKAGE_QQ_LITE) || pkName.equals(NOTIFIY_PACKAGE_QQ_INTERNATIONAL)) {
                //过滤qq评论和点赞
                if (id == 275 || id == 537060921) {
                    // These ids return -1 for all three package names of this group before any
                    // setting is read.
                    return typecmd;
                }
                isOpenQQ = SpUtil.getBoolean(mContext, "msg_is_open_qq", false);
                isSupportQQ = SpUtil.getBoolean(mContext, "msg_is_support_qq", false);
                if (isSupportQQ && isOpenQQ) {
                    typecmd = 0x03;
                }
                /**
                 * 新浪微博消息，仅微博消息
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_SINA)) {
                // For this source, only notifications with id 10004 are forwarded; any other id
                // returns -1.
                if (id == 10004) {
                    isOpenSina = SpUtil.getBoolean(mContext, "msg_is_open_sina", false);
                    isSupportSina = SpUtil.getBoolean(mContext, "msg_is_support_sina", false);
                    if (isOpenSina && isSupportSina) {
                        typecmd = 0x04;
                    }
                }
                /**
                 * facebook messeger
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_FACEBOOK_MSG) || pkName.equals(NOTIFIY_PACKAGE_FACEBOOK_SOCAI)) {
                // Both package names share type code 0x05.
                isOpenFackbook = SpUtil.getBoolean(mContext, "msg_is_open_facebook", false);
                isSupportFacebook = SpUtil.getBoolean(mContext, "msg_is_support_facebook", false);
                if (isSupportFacebook && isOpenFackbook) {
                    typecmd = 0x05;
                }
                /**
                 * twitter
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_TWIITER)) {
                isOpenTwitter = SpUtil.getBoolean(mContext, "msg_is_open_twitter", false);
                isSupportTwiiter = SpUtil.getBoolean(mContext, "msg_is_support_twitter", false);
                if (isSupportTwiiter && isOpenTwitter) {
                    typecmd = 0x06;
                }
                /**
                 * flickr
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_FLICKR)) {
                isOpenFlickr = SpUtil.getBoolean(mContext, "msg_is_open_flickr", false);
                isSupportFlickr = SpUtil.getBoolean(mContext, "msg_is_support_flickr", false);
                if (isSupportFlickr && isOpenFlickr) {
                    typecmd = 0x07;
                }
                /**
                 * linkedIn
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_LINKIN)) {
                isOpenLinkedIn = SpUtil.getBoolean(mContext, "msg_is_open_linkedin", false);
                isSupportLinkedIn = SpUtil.getBoolean(mContext, "msg_is_support_linkedin", false);
                if (isSupportLinkedIn && isOpenLinkedIn) {
                    typecmd = 0x08;
                }
                /**
                 * whatsapp
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_WHATSAPP)) {
                isOpenWhatsApp = SpUtil.getBoolean(mContext, "msg_is_open_whatsapp", false);
                isSupportWhatsApp = SpUtil.getBoolean(mContext, "msg_is_support_whatsapp", false);
                if (isSupportWhatsApp && isOpenWhatsApp) {
                    typecmd = 0x09;
                }
                /**
                 * line
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_LINE)) {
                isOpenLines = SpUtil.getBoolean(mContext, "msg_is_open_line", false);
                isSupportLines = SpUtil.getBoolean(mContext, "msg_is_support_line", false);
                if (isSupportLines && isOpenLines) {
                    typecmd = 0x0a;
                }
                /**
                 * instagram
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_INSTAGRAM)) {
                isOpenInstagram = SpUtil.getBoolean(mContext, "msg_is_open_instagram", false);
                isSupportInstagram = SpUtil.getBoolean(mContext, "msg_is_support_instagram", false);
                if (isSupportInstagram && isOpenInstagram) {
                    typecmd = 0x0b;
                }
                /**
                 * snapchat
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_SNAPCHAT)) {
                isOpenSnapChat = SpUtil.getBoolean(mContext, "msg_is_open_snapchat", false);
                isSupportSnaChat = SpUtil.getBoolean(mContext, "msg_is_support_snapchat", false);
                if (isSupportSnaChat && isOpenSnapChat) {
                    typecmd = 0x0c;
                }
                /**
                 * skype
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_SKYPE_RAIDER) || pkName.equals(NOTIFIY_PACKAGE_SKYPE_ROVER) || pkName.equals(NOTIFIY_PACKAGE_SKYPE_POLARIS) || pkName.equals(NOTIFIY_PACKAGE_SKYPE_OFFIC)) {
                isOpenSkype = SpUtil.getBoolean(mContext, "msg_is_open_skype", false);
                isSupportSkype = SpUtil.getBoolean(mContext, "msg_is_support_skype", false);
                if (isSupportSkype && isOpenSkype) {
                    typecmd = 0x0d;
                }
                /**
                 * gmail
                 */
            } else if (pkName.equals(NOTIFIY_PACKAGE_GMAIL)) {
                isOpenGmail = SpUtil.getBoolean(mContext, "msg_is_open_gmail", false);
                isSupportGmail = SpUtil.getBoolean(mContext, "msg_is_support_gmail", false);
                if (isOpenGmail && isSupportGmail) {
                    typecmd = 0x0e;
                }
            } else {
                // Any other package is forwarded with type code 0x11, but only when both catch-all
                // settings are on.
                isSupportOther = SpUtil.getBoolean(mContext, "msg_is_support_other", false);
                isOpenOther = SpUtil.getBoolean(mContext, "msg_is_open_other", false);
                if (isSupportOther && isOpenOther) {
                    typecmd = 0x11;
                }
            }
        }
        // Returns one of 0x02 to 0x0e, 0x11, or -1 to skip.
        return (byte) typecmd;
    }


    /**
     * Appends one timestamped line, with milliseconds after "||", plus a blank line to filePath,
     * but only when external storage is mounted. The FileUtil.PATH directory is created first, and
     * any write error is swallowed.
     */
    private void writeFile(String filePath, String log) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(FileUtil.PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath);
            try {
                long time = System.currentTimeMillis();
                String timess = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS").format(new Date(time));
                PrintWriter pw = new PrintWriter(new BufferedWriter(
                        new FileWriter(file, true)));
                pw.println(timess + ":-->" + log);
                pw.println();
                pw.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns true for the two app package names, and for those also stores "test_notify_flag" as
     * true. Also returns true for the packages mapped to type codes 0x02 and 0x03, and false for
     * anything else.
     */
    boolean packageIsOk(String packageName) {
        if (packageName.equals("com.evmero.hband") || packageName.equals("com.velrivia.hband")) {
            SpUtil.saveBoolean(mContext, "test_notify_flag", true);
            return true;
        }
        if (packageName.equals(NOTIFIY_PACKAGE_WECHAT) || packageName.equals(NOTIFIY_PACKAGE_QQ)
                || packageName.equals(NOTIFIY_PACKAGE_QQ_LITE) || packageName.equals(NOTIFIY_PACKAGE_QQ_INTERNATIONAL)) {
            return true;
        }
        return false;
    }
}
