/*
 * Lets a user compose a phone-call, text-message or social-app notification and push it to a watch
 * as a series of 20-byte packets. The spinner position picks the builder: phone, message, or a
 * generic social builder whose type byte comes from the position. Each builder splits UTF-8 text
 * into 14-byte slices behind a six-byte header: 0xC2, type, slice length, total count, 1-based
 * index, and slice kind. Built lists go to send or sendMessage, which schedule each packet on the
 * shared Timer 120 ms apart, and each packet reaches sendContentToWatch, which broadcasts it
 * locally or only shows a toast while MainActivity.isReadTenMinuteData is set. A single-thread
 * scheduled executor can repeat the send a chosen number of times. Preference msgPostNumber caps
 * message packets, and nickname_post_number chooses between single-packet and multi-packet title
 * layouts.
 */
package com.velrivia.hband.activity.connected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SendMessageActivity extends Activity {
    /**
     * Alias of the activity, used for preferences and the local broadcast manager, including from
     * Timer and executor threads.
     */
    Context mContext = this;
    private static final String TAG = SendMessageActivity.class.getSimpleName();
    /**
     * 固件最多允许发送包数，默认为4包
     */
    private static int MAX_SEND_PACKAGE = 4;
    private final int ONE_PACKAGE_CONNECT_LENGHT = 14;
    /**
     * Delay in milliseconds between packets of one list; packet i is scheduled at i * 120 ms, so
     * four packets go out at 0, 120, 240 and 360 ms.
     */
    final int DIFF_TIME = 120;
    @BindView(R.id.content_socail)
    EditText contentSocailText;
    @BindView(R.id.title_socail)
    EditText editSocailText;
    @BindView(R.id.spinner1)
    Spinner spinner;
    /**
     * Shared by send and sendMessage. send replaces it, which drops packets not yet run, while
     * sendMessage adds to whatever timer exists. onDestroy cancels it.
     */
    Timer timer;
    /**
     * Drives repeated sends; replaced on every multi-send and shut down by stopPool.
     */
    ScheduledExecutorService scheduledThreadPool;
    /**
     * Spinner index that sendSocail branches on; the default 0 means phone.
     */
    int selectPosition = 0;
    @BindView(R.id.ed_loop_count)
    EditText mEdLoopCount;
    @BindView(R.id.ed_loop_diff)
    EditText mEdLoopDiff;
    /**
     * Repeats done in the current run; incremented on the executor thread and reset to zero by
     * stopPool.
     */
    int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmessage);
        ButterKnife.bind(this);
        // Loads the package cap from preferences, defaulting to 4; the field is static, so the
        // value is shared by every instance, and send reloads it before each generic send.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext, "msgPostNumber", 4);
        initSpinner();
    }

    private void initSpinner() {
        // Order matters: sendSocail treats index 0 as phone, 1 as message and 15 as type 0x11, and
        // builds the type byte from the index for the rest, so reordering entries changes what is
        // sent.
        String[] data = {"phone", "msg", "Wechat", "QQ", "Sina", "Facebook", "Twiiter", "Flickr", "Linkin", "Whatsapp", "Line", "Instagram", "Snapchat", "Skype", "Gmail", "other"};


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, data); //selected item will look like a spinner set from XML

        spinner.setAdapter(spinnerArrayAdapter);
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    @OnItemSelected(R.id.spinner1)
    public void onItem(AdapterView<?> adapterView, View view, int pos, long id) {
        selectPosition = pos;
    }

    @OnClick(R.id.btn_close)
    public void onClose() {
        // Broadcast at once as a single packet, bypassing the Timer and the package caps.
        sendContentToWatch(BleProfile.MSG_PHONE_CLOSE_CMD);
    }

    @OnClick(R.id.btn_stop)
    public void stop() {
        stopPool();
    }

    @OnClick(R.id.btn_send_mult)
    public void sendSocailMult() {

        // Fallbacks when parsing throws: a bad count leaves 0 and also skips the interval parse,
        // so the run stops on its first tick; a bad interval alone leaves 1000 ms.
        int maxCount = 0;
        int loop_time = 1000;


        try {
            maxCount = Integer.valueOf(mEdLoopCount.getText().toString());
            loop_time = Integer.valueOf(mEdLoopDiff.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // scheduleAtFixedRate throws for a period that is zero or negative, so such input does
        // nothing.
        if (loop_time <= 0) {
            return;
        }

        // Stops an earlier run so two executors never send at once; this also resets count.
        if (scheduledThreadPool != null) {
            stopPool();
        }

        scheduledThreadPool = Executors.newScheduledThreadPool(1);
        // Effectively final copy so the anonymous Runnable can capture it.
        int finalMaxCount = maxCount;
        // First tick runs immediately; with count 3 and interval 2000, sends happen at 0, 2000 and
        // 4000 ms, and the tick at 6000 ms calls stopPool.
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Read on every tick, so a lost connection ends the run at the next tick instead
                // of queuing sends.
                boolean isConnectSuccess = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
                if (isConnectSuccess && count < finalMaxCount) {
                    sendSocail();
                    count++;
                } else {
                    stopPool();
                }
            }
        }, 0, loop_time, TimeUnit.MILLISECONDS);

    }

    private void stopPool() {
        if (scheduledThreadPool != null) {
            // shutdown lets a tick already running finish but blocks later ticks; the field still
            // holds the old executor until sendSocailMult replaces it.
            scheduledThreadPool.shutdown();
        }
        count = 0;
    }

    @OnClick(R.id.btn_send_socail)
    public void sendSocail() {
        // Read on every call, including each repeat from the executor, so edits during a run
        // change later messages.
        final String notificationTitle = editSocailText.getText().toString();
        String notificationText = contentSocailText.getText().toString();

        if (selectPosition == 0) {

            //发送电话
            sendPhone(notificationTitle, notificationText);

        } else if (selectPosition == 1) {
            //短信
            sendMsg(notificationTitle, notificationText);
        } else if (selectPosition == 15) {
            // The "other" entry sends type 0x11 rather than its index 15.
            sendSocialMessage(notificationTitle, notificationText, (byte) 0x11);
        } else {
            // Indexes 2 to 14 pass through ConvertHelper.loUint16 to form the type byte, so
            // "Wechat" at index 2 is derived from 2.
            byte cmd = ConvertHelper.loUint16((short) selectPosition);
            sendSocialMessage(notificationTitle, notificationText, cmd);
        }
    }

    private void sendSocialMessage(String notificationTitle, String notificationText, byte typecmd) {
        // The default 0 limits the nickname with 12 and a value n limits it with n * 14, but
        // either way the whole message goes through getMessageByteList below.
        int NICKNAME_POST_NUMBER = SpUtil.getInt(mContext, "nickname_post_number", 0);
        Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + NICKNAME_POST_NUMBER);

        String nickName;
        if (NICKNAME_POST_NUMBER == 0) {
            nickName = ConvertHelper.getNickString(notificationTitle, 12);
        } else {
            nickName = ConvertHelper.getNickString(notificationTitle, NICKNAME_POST_NUMBER * 14);
        }

        // Name and text are joined by a colon into one string, so social packets have no separate
        // title packet; if the nickname comes back as "Ann" and the text is "hi", the result
        // "Ann:hi" is 6 bytes and fits one packet.
        final String contentMsg = nickName + ":" + notificationText.toString();
        Logger.t(TAG).i("contentMsg->" + contentMsg);
        if (!TextUtils.isEmpty(contentMsg)) {
            try {
                List<byte[]> smgCmdList = getMessageByteList(typecmd, contentMsg);
                // Goes through send, which reloads the msgPostNumber cap and cancels packets still
                // pending on the shared Timer.
                send(smgCmdList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送电话的方法，没有名字时发送号码
     */
    private void sendPhone(String notificationTitle, String notificationText) {
        int NICKNAME_POST_NUMBER = SpUtil.getInt(mContext, "nickname_post_number", 0);
        //通过广播 发送电话给手表
        sendContentToWatch(BleProfile.PHONE_CMD);

        final String contentMsg;
        final boolean isHaveContactName;
        // Without a contact name the text, such as a number, is sent with flag 0x00; with a name
        // only the name is sent, flagged 0x01, and the text is not used.
        if (TextUtils.isEmpty(notificationTitle)) {
            isHaveContactName = false;
            contentMsg = notificationText.toString();
        } else {
            isHaveContactName = true;
            contentMsg = notificationTitle;
        }

        try {

            Logger.t(TAG).e("取发送内容：" + contentMsg);
            Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + NICKNAME_POST_NUMBER);

            // 0 selects one packet built by getPhoneByte; otherwise the full string is split and
            // capped at NICKNAME_POST_NUMBER packets rather than msgPostNumber.
            if (NICKNAME_POST_NUMBER == 0) {
                final byte[] smgPhoneCmd = getPhoneByte(isHaveContactName, contentMsg);
                sendPhoneOne(smgPhoneCmd);
                Logger.t(TAG).e("最终发送byte:" + ConvertHelper.byte2HexForShow(smgPhoneCmd));
            } else {
                List<byte[]> smgPhoneCmdList = getPhoneListByte(isHaveContactName, contentMsg, NICKNAME_POST_NUMBER);
                sendMessage(smgPhoneCmdList, NICKNAME_POST_NUMBER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送短信的函数
     */
    private void sendMsg(String title, String msgContent) {

        // A non-empty title flags the title packet or packets as 0x01, meaning a named contact.
        boolean ishaveContact = TextUtils.isEmpty(title) ? false : true;

        try {
            int NICKNAME_POST_NUMBER = SpUtil.getInt(mContext, "nickname_post_number", 0);
            Logger.t(TAG).e("NICKNAME_POST_NUMBER=" + NICKNAME_POST_NUMBER);

            // Both layouts are capped by the static MAX_SEND_PACKAGE as last loaded; sendMessage
            // neither reloads it nor cancels pending packets.
            if (NICKNAME_POST_NUMBER == 0) {
                List<byte[]> smgCmdList = getMsgByteList0(ishaveContact, title, msgContent);
                sendMessage(smgCmdList, MAX_SEND_PACKAGE);
            } else {
                List<byte[]> smgPhoneCmdList = getMsgByteListn(ishaveContact, title, msgContent, NICKNAME_POST_NUMBER);
                sendMessage(smgPhoneCmdList, MAX_SEND_PACKAGE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把标题和内容拆成每包20字节的短信指令
     * 【Length】：当前包内容长度 最大为14
     * 【Total_package】：该信息总包数
     * 【current_package】：当前包数，从1到Total_package
     * 【type】：具体分包数据类型
     * 00/01：标题（没有/有名字）
     * 02：具体内容
     */

    private List<byte[]> getMsgByteList0(boolean isHaveContactName, String title, String content) throws Exception {

        //先把标题转成字节码放在第一包，然后把内容拆成一包包发
        byte[] byteTitleArray = ConvertHelper.getNickByte(title, 12);
        // The title always occupies packet 1, and the content starts in packet 2.
        int byteTitleLenght = byteTitleArray.length;

        byte[] byteConntentArray = content.getBytes("UTF-8");


        int byteContentLenght = byteConntentArray.length;
        // One packet for the title, one per full 14-byte content slice, and one more for a
        // remainder. Thirty bytes give 30 / 14 + 1 = 3, plus 1 for the 2 leftover bytes, which
        // makes 4 packets: title, 14, 14, 2. Twenty-eight bytes give 3 packets. Empty content
        // gives only the title packet.
        int allPackage = byteContentLenght / 14 + 1;
        if (byteContentLenght % 14 != 0) {
            allPackage++;
        }
        // The header advertises at most MAX_SEND_PACKAGE, yet the list keeps all allPackage
        // packets; sendMessage drops the extras.
        int readsendAllPackage = allPackage;
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }

        Logger.t(TAG).e("cmdlist->byteTitleLenght=" + byteTitleLenght + ",byteContentLenght=" + byteContentLenght + ",allPackage=" + allPackage);
        Logger.t(TAG).e("cmdlist->byteTitle=" + title + ",byteTitleArray=" + ConvertHelper.byte2HexForShow(byteTitleArray));
        Logger.t(TAG).e("cmdlist->byteContent=" + content + ",byteContentArray=" + ConvertHelper.byte2HexForShow(byteConntentArray));

        //手机协议
        List<byte[]> bytelist = new ArrayList<>(allPackage);

        for (int i = 1; i <= allPackage; i++) {
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0XC2;
            //短信针对0x01 电话针对0x00
            cmd[1] = 0x01;

            /***********4个字节Index数据**************************************/
            //发送总包数
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            //当前发送包数
            cmd[4] = ConvertHelper.loUint16((short) i);
            //具体内容
            cmd[5] = 0x02;

            // Checked before the last-packet case, so when allPackage is 1 the only packet carries
            // the title.
            if (i == 1) {

                //有没有名字 0 没有，1有名字
                if (isHaveContactName) {
                    cmd[5] = 0x01;
                } else {
                    cmd[5] = 0x00;
                }
                //如果当前发送包数为1,那么给数据也应该是第一包的数据
                //发送标题长度
                cmd[2] = ConvertHelper.loUint16((short) byteTitleLenght);

                // The payload area is bytes 6 to 19, so the title must be at most 14 bytes for
                // this copy to fit.
                System.arraycopy(byteTitleArray, 0, cmd, 6, byteTitleLenght);

            } else if (i == allPackage) {
                //发送最后一包数据
                int lastPackageLenght = byteContentLenght - (i - 2) * 14;
                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);

                byte lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                System.arraycopy(byteConntentArray, (i - 2) * 14, cmd, 6, lastPackageLenghtByte);
            } else {
                System.arraycopy(byteConntentArray, (i - 2) * 14, cmd, 6, 14);
                cmd[2] = ConvertHelper.loUint16((short) 14);

            }
            bytelist.add(cmd);

        }

        for (int i = 0; i < bytelist.size(); i++) {
            Logger.t(TAG).e("cmdlist->" + i + "," + ConvertHelper.byte2HexForShow(bytelist.get(i)));
        }
        return bytelist;
    }

    /**
     * 获取昵称长度和内容长度不相等的包
     * 【Length】：当前包内容长度 最大为14
     * 【Total_package】：该信息总包数
     * 【current_package】：当前包数，从1到Total_package
     * 【type】：具体分包数据类型
     * 00/01：标题（没有/有名字）
     * 02：具体内容
     */
    public List<byte[]> getMsgByteListn(boolean isHaveContactName, String title, String content, int nickNameTitleNumber) throws Exception {

        Logger.t(TAG).i("***************************************");
        Logger.t(TAG).i("nickNameTitleNumber=" + nickNameTitleNumber);
        Logger.t(TAG).i("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE);
        Logger.t(TAG).i("isHaveContactName=" + isHaveContactName);
        Logger.t(TAG).i("title=" + title);
        Logger.t(TAG).i("content=" + content);
        Logger.t(TAG).i("***************************************");

        //先把标题转成字节码，然后记录长度的，把一个字节级的标题，拆成n包就发吧，这些标题有总数就知道包有多少然后，就把内容再拆成一包包发吧
        byte[] titleByte = ConvertHelper.getNickByte(title, nickNameTitleNumber * 14);
        int titlePackageLength = titleByte.length;
        // Rounds up and caps at nickNameTitleNumber; a 20-byte title needs 2 packets, 14 and 6.
        int titlePackage = titlePackageLength / 14;
        if (titlePackageLength % 14 != 0)
            titlePackage++;
        ;

        if (titlePackage > nickNameTitleNumber) {
            titlePackage = nickNameTitleNumber;

        }
        Logger.t(TAG).i("titlePackage=" + titlePackage);
        Logger.t(TAG).i("ti=" + new String(titleByte, "UTF-8"));

        byte[] contentByte = content.getBytes("UTF-8");
        int contentByteLength = contentByte.length;
        // Rounds up; empty content adds no packets.
        int contentPackage = contentByteLength / 14;
        if (contentByteLength % 14 != 0)
            contentPackage++;
        ;
        Logger.t(TAG).i("contentPackage=" + contentPackage);

        //手机协议
        int allPackage = titlePackage + contentPackage;

        // Capped at MAX_SEND_PACKAGE, but never below titlePackage, so the header count always
        // covers every title packet.
        int readsendAllPackage = allPackage;
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }

        if (titlePackage > readsendAllPackage) {
            readsendAllPackage = titlePackage;
        }

        Logger.t(TAG).i("readsendAllPackage=" + readsendAllPackage);
        Logger.t(TAG).i("titleByte->" + ConvertHelper.byte2HexForShow(titleByte));


        // Only readsendAllPackage packets are built here, unlike the other builders, which build
        // every packet and leave the trimming to the sender.
        List<byte[]> bytelist = new ArrayList<>(allPackage);

        // Every title packet carries the name flag, not only the first.
        for (int i = 1; i <= titlePackage; i++) {
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0XC2;
            //短信针对0x01 电话针对0x00
            cmd[1] = 0x01;

            /***********4个字节Index数据**************************************/
            //发送总包数
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            //当前发送包数
            cmd[4] = ConvertHelper.loUint16((short) i);

            /********************分包数据类型**********************/
            //有没有名字 0 没有，1有名字
            if (isHaveContactName) {
                cmd[5] = 0x01;
            } else {
                cmd[5] = 0x00;
            }


            if (i == titlePackage) {
                //发送最后一包标题数据
                int lastPackageLenght = titlePackageLength - (i - 1) * 14;

                if (lastPackageLenght > 14) {
                    lastPackageLenght = 14;
                }

                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);
                byte lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                System.arraycopy(titleByte, (i - 1) * 14, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short) 14);
                System.arraycopy(titleByte, (i - 1) * 14, cmd, 6, 14);
            }
            bytelist.add(cmd);
        }

        for (int i = 0; i < bytelist.size(); i++) {
            Logger.t(TAG).i("cmdlistn->" + i + "," + ConvertHelper.byte2HexForShow(bytelist.get(i)));
        }


        //===========================================================================================

        Logger.t(TAG).i("----------");
        Logger.t(TAG).i("contentByte->" + ConvertHelper.byte2HexForShow(contentByte));

        //nickNameTitleNumber读取的昵称字节数组在内容前面，换算一下看看昵称类的包数是多少，然后内容就改读后面的数据
        for (int i = titlePackage + 1; i <= readsendAllPackage; i++) {

            Logger.t(TAG).i("position->" + (i - titlePackage - 1));
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0XC2;
            //短信针对0x01 电话针对0x00
            cmd[1] = 0x01;
            /***********4个字节Index数据**************************************/
            //发送总包数
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            //当前发送包数
            cmd[4] = ConvertHelper.loUint16((short) i);
            //具体内容
            cmd[5] = 0x02;


            if (i == readsendAllPackage) {
                //发送最后一包数据
                Logger.t(TAG).i("contentByteLength->" + contentByteLength);
                Logger.t(TAG).i("titlePackage->" + titlePackage);
                // The last built packet takes what remains at its offset, capped at 14, so content
                // past the cap is not sent. With 2 title packets, 40 content bytes and a cap of 4,
                // packet 4 computes 40 - 14 = 26, caps it to 14 and copies bytes 14 to 27, leaving
                // 12 bytes unsent. Because the total never exceeds title plus content packets, the
                // length stays at least 1.
                int lastPackageLenght = contentByteLength - (readsendAllPackage - titlePackage - 1) * 14;
                if (lastPackageLenght > 14) {
                    lastPackageLenght = 14;
                }
                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);
                Logger.t(TAG).i("lastPackageLenght->" + lastPackageLenght);

                byte lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                System.arraycopy(contentByte, (i - titlePackage - 1) * 14, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short) 14);
                System.arraycopy(contentByte, (i - titlePackage - 1) * 14, cmd, 6, 14);

            }
            bytelist.add(cmd);
        }

        for (int i = 0; i < bytelist.size(); i++) {
            Logger.t(TAG).i("cmdlistn->" + i + "," + ConvertHelper.byte2HexForShow(bytelist.get(i)));
        }


        return bytelist;
    }

    /**
     * 获取内容字节
     */
    private List<byte[]> getMessageByteList(byte typecmd, String content) throws Exception {


        byte[] byteUtfArray = content.getBytes("UTF-8");
        int byteLenght = byteUtfArray.length;
        // Rounds up with no title packet; 15 bytes give 2 packets, 14 and 1.
        int allPackage = byteLenght / 14;
        if (byteLenght % 14 != 0) {
            allPackage++;
        }

        // The header is capped while the list keeps every slice; send trims the list to the cap.
        int readsendAllPackage = allPackage;
        if (allPackage > MAX_SEND_PACKAGE) {
            readsendAllPackage = MAX_SEND_PACKAGE;
        }

        Logger.t(TAG).i("cmdlist->" + content + ",byteLenght=" + byteLenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(byteUtfArray));

        List<byte[]> bytelist = new ArrayList<>(allPackage);

        for (int i = 1; i <= allPackage; i++) {
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0XC2;
            //社交类型
            cmd[1] = typecmd;

            /***********4个字节Index数据**************************************/
            //发送总包数
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            //当前发送包数
            cmd[4] = ConvertHelper.loUint16((short) i);
            //具体内容
            cmd[5] = 0x02;


            if (i == allPackage) {
                //发送最后一包数据
                int lastPackageLenght = byteLenght - (i - 1) * 14;
                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);

                byte lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                System.arraycopy(byteUtfArray, (i - 1) * 14, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short) 14);
                System.arraycopy(byteUtfArray, (i - 1) * 14, cmd, 6, 14);
            }
            bytelist.add(cmd);

        }
        return bytelist;
    }

    /**
     * 获取电话byte,只有一包
     */
    private byte[] getPhoneByte(boolean isHaveContactName, String content) throws Exception {


        // The name or number is limited by getNickByte with 12 and placed whole into one packet.
        byte[] byteUtfArray = ConvertHelper.getNickByte(content, 12);
        int byteLenght = byteUtfArray.length;

        final byte[] cmd = new byte[20];
        cmd[0] = (byte) 0XC2;
        //电话针对0x00
        cmd[1] = 0X00;

        /***********4个字节Index数据**************************************/
        //内容长度
        cmd[2] = ConvertHelper.loUint16((short) byteLenght);
        //发送总包数据
        cmd[3] = 0x01;
        //当前发送包数
        cmd[4] = 0x01;
        //有没有名字 0 没有，1有名字
        if (isHaveContactName) {
            cmd[5] = 0x01;
        } else {
            cmd[5] = 0x00;
        }
        Logger.t(TAG).e("最终发送内容[byte]：" + ConvertHelper.byte2HexForShow(byteUtfArray));
        Logger.t(TAG).e("最终发送内容[byte],byteLenght：" + byteLenght);
        // Copies into bytes 6 onward, which holds at most 14 bytes.
        System.arraycopy(byteUtfArray, 0, cmd, 6, byteLenght);
        return cmd;
    }


    private void send(List<byte[]> smgCmdList) throws InterruptedException {

        if (smgCmdList == null) {
            return;
        }
        if (smgCmdList.isEmpty()) {
            return;
        }

        int sendpackCount = smgCmdList.size();
        // Reloaded on every call, so a changed preference applies without restarting the activity.
        MAX_SEND_PACKAGE = SpUtil.getInt(mContext, "msgPostNumber", 4);


        if (sendpackCount > MAX_SEND_PACKAGE) {
            sendpackCount = MAX_SEND_PACKAGE;
        }
        Logger.t(TAG).e("MAX_SEND_PACKAGE=" + MAX_SEND_PACKAGE + ",sendpackCount：" + sendpackCount);
        // A cancelled Timer cannot accept new tasks, so the finally block always installs a fresh
        // one. Any packets from earlier calls that have not fired yet are dropped.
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
        for (int i = 0; i < sendpackCount; i++) {
            final byte[] smgCmd = smgCmdList.get(i);
            // The first packet fires immediately and each later one 120 ms after the previous.
            timer.schedule(new sendContent(smgCmd), i * DIFF_TIME);
            Logger.t(TAG).i("cmdlist->currentPackage=" + i + ",content=" + ConvertHelper.byte2HexForShow(smgCmd));
        }
    }

    private void sendPhoneOne(final byte[] smgPhoneCmd) {
        // Uses its own Timer, so cancelling the shared Timer in send does not drop it. Cancelling
        // inside run ends the timer thread after its single task.
        final Timer phoneTimer = new Timer();
        phoneTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendContentToWatch(smgPhoneCmd);
                phoneTimer.cancel();
            }
        }, 500);
    }

    private void sendMessage(List<byte[]> smgCmdList, int maxPackage) throws InterruptedException {
        if (smgCmdList == null) {
            return;
        }
        if (smgCmdList.isEmpty()) {
            return;
        }

        int sendpackCount = smgCmdList.size();
        if (sendpackCount > maxPackage) {
            sendpackCount = maxPackage;
        }
        Logger.t(TAG).e("MAX_SEND_PACKAGE=" + maxPackage + ",sendpackCount：" + sendpackCount);
        // Does not cancel; packets still pending from an earlier call on the same Timer interleave
        // with these.
        if (timer == null) {
            timer = new Timer();
        }
        for (int i = 0; i < sendpackCount; i++) {
            final byte[] smgCmd = smgCmdList.get(i);
            timer.schedule(new sendContent(smgCmd), i * DIFF_TIME);
        }

    }

    /**
     * Timer task that broadcasts through a Context given at construction instead of mContext.
     */
    class sendContent0 extends TimerTask {
        private byte[] smgCmd;
        Context contexts;

        public sendContent0(Context contexts, byte[] smgCmd) {
            this.contexts = contexts;
            this.smgCmd = smgCmd;
        }

        @Override
        public void run() {
            sendContentToWatch(contexts, smgCmd);
        }
    }

    /**
     * Timer task holding one packet; run executes on the Timer's thread.
     */
    class sendContent extends TimerTask {
        private byte[] smgCmd;

        public sendContent(byte[] smgCmd) {
            this.smgCmd = smgCmd;
        }

        @Override
        public void run() {
            sendContentToWatch(smgCmd);
        }
    }


    /**
     * 获取分包的电话byte,最多postNumber包
     */
    private List<byte[]> getPhoneListByte(boolean isHaveContactName, String content, int postNumber) throws UnsupportedEncodingException {

        //先把内容转成字节码，然后拆成一包包发
        byte[] byteUtfArray = content.getBytes("UTF-8");
        int byteLenght = byteUtfArray.length;
        int allPackage = byteLenght / 14;
        if (byteLenght % 14 != 0) {
            allPackage++;
        }
        // Thirty bytes with postNumber 2 give allPackage 3 and a header total of 2; sendMessage
        // then sends packets 1 and 2, which carry 28 bytes.
        int readsendAllPackage = allPackage;
        if (allPackage > postNumber) {
            readsendAllPackage = postNumber;
        }

        Logger.t(TAG).i("cmdlist->" + content + ",byteLenght=" + byteLenght + ",allPackage=" + allPackage + ",content=" + ConvertHelper.byte2HexForShow(byteUtfArray));

        List<byte[]> bytelist = new ArrayList<>(allPackage);

        for (int i = 1; i <= allPackage; i++) {
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0XC2;
            //电话针对0x00
            cmd[1] = 0X00;

            /***********4个字节Index数据**************************************/
            //发送总包数
            cmd[3] = ConvertHelper.loUint16((short) readsendAllPackage);
            //当前发送包数
            cmd[4] = ConvertHelper.loUint16((short) i);
            //有没有名字 0 没有，1有名字
            if (isHaveContactName) {
                cmd[5] = 0x01;
            } else {
                cmd[5] = 0x00;
            }


            if (i == allPackage) {
                //发送最后一包数据
                int lastPackageLenght = byteLenght - (i - 1) * 14;
                cmd[2] = ConvertHelper.loUint16((short) lastPackageLenght);

                byte lastPackageLenghtByte = ConvertHelper.loUint16((short) lastPackageLenght);
                System.arraycopy(byteUtfArray, (i - 1) * 14, cmd, 6, lastPackageLenghtByte);
            } else {
                cmd[2] = ConvertHelper.loUint16((short) 14);
                System.arraycopy(byteUtfArray, (i - 1) * 14, cmd, 6, 14);
            }
            bytelist.add(cmd);

        }

        return bytelist;
    }

    public void sendContentToWatch(byte[] cmd) {

        // While the flag is set, the packet is neither broadcast nor queued and only a toast
        // appears. runOnUiThread is needed because Timer and executor threads call this.
        if (MainActivity.isReadTenMinuteData == true) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SendMessageActivity.this, "正在读取数据，一会发", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Logger.t(TAG).e("发内容给手表");
            // A local broadcast stays inside the app process; the packet travels under "ble_cmd"
            // for any receiver registered for this action.
            Intent intent = new Intent("bbc_batter_server");
            intent.putExtra("ble_cmd", cmd);
            intent.putExtra("ble_optinon", "发内容给手表");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }


    }

    /**
     * Same as the one-argument form, but broadcasts through the given Context; sendContent0 calls
     * it.
     */
    public void sendContentToWatch(Context contexts, byte[] cmd) {
        if (MainActivity.isReadTenMinuteData == true) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SendMessageActivity.this, "正在读取数据，一会发", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Logger.t(TAG).e("发内容给手表");
            Intent intent = new Intent("bbc_batter_server");
            intent.putExtra("ble_cmd", cmd);
            intent.putExtra("ble_optinon", "发内容给手表");
            LocalBroadcastManager.getInstance(contexts).sendBroadcast(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends repeats and cancels the shared Timer so no queued packet is broadcast after the
        // activity is destroyed.
        stopPool();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
