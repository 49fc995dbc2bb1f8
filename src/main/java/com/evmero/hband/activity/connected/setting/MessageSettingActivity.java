/*
 * Screen where the user chooses which phone notifications a connected Bluetooth LE device should
 * pass on: one switch each for calls, phone notes and a set of apps. Saved preferences say, for
 * each app, whether the device supports it and whether it is on. These values set the switches and
 * hide rows for unsupported apps. A switch tap, or the open-all or close-all button, builds a
 * 20-byte command and sends it as a local broadcast. A device_msg_oprate broadcast carrying device
 * state then resets the switches and saves the new on/off flags. Each resume checks that the app
 * is an enabled notification listener and, once, walks a fixed chain of four runtime permission
 * requests; a banner lists whichever of those permissions are still missing.
 */
package com.evmero.hband.activity.connected.setting;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.PackageListActivity;
import com.velrivia.hband.activity.setting.MessageSettingHelpActivity;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * 信息提醒设置
 */
public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MessageSettingActivity";
    /**
     * Page label passed to the base class's onResume and onPause overloads together with this
     * activity.
     */
    private static final String TAG_UMENT = "信息提醒开关设置界面";
    /**
     * Row icons, one per app. setShowView loads each drawable, then either tints it with the skin
     * background colour or registers it with the skin framework.
     */
    @BindView(R.id.msg_setting_phone)
    ImageView imgPhone;
    @BindView(R.id.item_connnect_img1)
    ImageView imgMsg;
    @BindView(R.id.item_connnect_img2)
    ImageView imgWechat;
    @BindView(R.id.item_connnect_img3)
    ImageView imgQQ;
    @BindView(R.id.item_connnect_img4)
    ImageView imgSina;
    @BindView(R.id.item_connnect_img5)
    ImageView imgFacebook;
    @BindView(R.id.item_connnect_img6)
    ImageView imgTwitter;
    @BindView(R.id.item_connnect_img7)
    ImageView imgFlickr;
    @BindView(R.id.item_connnect_img8)
    ImageView imgLinkedIn;
    @BindView(R.id.item_connnect_img9)
    ImageView imgWhatsApp;
    @BindView(R.id.item_connnect_img10)
    ImageView imgLine;
    @BindView(R.id.item_connnect_img11)
    ImageView imgInstagram;
    @BindView(R.id.item_connnect_img12)
    ImageView imgSnapchat;
    @BindView(R.id.item_connnect_img13)
    ImageView imgSkype;
    @BindView(R.id.item_connnect_img14)
    ImageView imgGmail;
    @BindView(R.id.item_connnect_img17)
    ImageView imgCompanyQQ;
    @BindView(R.id.item_connnect_img18)
    ImageView imgCompanyWeChat;
    @BindView(R.id.item_connnect_img20)
    ImageView imgDingDing;
    @BindView(R.id.item_connnect_img19)
    ImageView imgOther;

    /**
     * Banner and its text that checkAllPermission shows while any of contacts, phone state, SMS or
     * call log is not granted, and hides once all four are.
     */
    @BindView(R.id.messagesetting_info)
    RelativeLayout mMessttingInfoRe;
    @BindView(R.id.messagesetting_infotv)
    TextView mMessttingInfoTv;


    /**
     * Divider under each app row. setShowView hides it together with its row when the device does
     * not support that app, so no stray separator is left behind.
     */
    @BindView(R.id.msg_setting_gmail_line)
    View mLineGmailApp;
    @BindView(R.id.msg_setting_linkedin_line)
    View mLineLinkIn;
    /**
     * Per-app switches. getMsgSettingCmd reads their checked state, not the isOpen fields, when it
     * builds a command, and updateView sets them from the device's reported state.
     */
    @BindView(R.id.msg_setting_lines)
    ToggleButton mToggleLines;
    @BindView(R.id.msg_setting_instagram)
    ToggleButton mToggleInstagram;
    @BindView(R.id.msg_setting_snapchat)
    ToggleButton mToggleSnapChat;
    @BindView(R.id.msg_setting_skype)
    ToggleButton mToggleSkype;
    @BindView(R.id.msg_setting_gmail)
    ToggleButton mToggleGmail;
    @BindView(R.id.msg_setting_phonecalltoggle)
    ToggleButton mTogglePhonecall;
    @BindView(R.id.msg_setting_phonenotetoggle)
    ToggleButton mTogglePhonenote;
    @BindView(R.id.msg_setting_wechattoggle)
    ToggleButton mToggleWechat;
    @BindView(R.id.msg_setting_qqtoggle)
    ToggleButton mToggleQQ;
    @BindView(R.id.msg_setting_sinatoggle)
    ToggleButton mToggleSina;
    @BindView(R.id.msg_setting_facebook)
    ToggleButton mToggleFacebook;
    @BindView(R.id.msg_setting_other)
    ToggleButton mToggleOther;
    @BindView(R.id.msg_setting_twitter)
    ToggleButton mToggleTwitter;
    @BindView(R.id.msg_setting_flickr)
    ToggleButton mToggleFlickr;
    @BindView(R.id.msg_setting_linkedin)
    ToggleButton mToggleLinkIn;
    @BindView(R.id.msg_setting_whatsapp)
    ToggleButton mToggleWhatsApp;
    @BindView(R.id.msg_setting_companyqq)
    ToggleButton mToggleCompanyQQ;
    @BindView(R.id.msg_setting_companywechat)
    ToggleButton mToggleCompanyWeChat;
    @BindView(R.id.msg_setting_dingding)
    ToggleButton mToggleDingDing;
    @BindView(R.id.msg_setting_line_line)
    View mLineLinesApp;
    @BindView(R.id.msg_setting_instagram_line)
    View mLineInstagramApp;
    @BindView(R.id.msg_setting_snapchat_line)
    View mLineSnapchatApp;
    @BindView(R.id.msg_setting_skype_line)
    View mLineSkypeApp;
    @BindView(R.id.msg_setting_flickr_line)
    View mLineFlicker;
    @BindView(R.id.msg_setting_twitter_line)
    View mLineTwitter;
    @BindView(R.id.msg_setting_facebook_line)
    View mLineFacebook;
    @BindView(R.id.msg_setting_sina_line)
    View mLineSina;
    @BindView(R.id.msg_setting_wechat_line)
    View mLineWechat;
    @BindView(R.id.msg_setting_qq_line)
    View mLineQQ;
    @BindView(R.id.msg_setting_other_line)
    View mLineOtherApp;
    @BindView(R.id.msg_setting_whatsapp_line)
    View mLineWhatsApp;
    @BindView(R.id.msg_setting_companywechat_line)
    View mLineCompanyWeChatApp;
    @BindView(R.id.msg_setting_dingding_line)
    View mLineDingDing;
    @BindView(R.id.msg_setting_companyqq_line)
    View mLineCompanyQQApp;

    /**
     * Row containers. setShowView sets an app's row to GONE when the device does not support that
     * app.
     */
    @BindView(R.id.msg_setting_msg_lay)
    RelativeLayout mLayMsg;
    @BindView(R.id.msg_setting_phone_lay)
    RelativeLayout mLayPhone;
    @BindView(R.id.msg_setting_gmail_lay)
    RelativeLayout mLayGmailApp;
    @BindView(R.id.msg_setting_linkedin_lay)
    RelativeLayout mLayLinkIn;
    @BindView(R.id.msg_setting_lines_lay)
    RelativeLayout mLayLinesApp;
    @BindView(R.id.msg_setting_instagram_lay)
    RelativeLayout mLayInstagramApp;
    @BindView(R.id.msg_setting_snapchat_lay)
    RelativeLayout mLaySnapchatApp;
    @BindView(R.id.msg_setting_skype_lay)
    RelativeLayout mLaySkypeApp;
    @BindView(R.id.msg_setting_whatsapp_lay)
    RelativeLayout mLayWhatsApp;
    @BindView(R.id.msg_setting_wechat_lay)
    RelativeLayout mLayWechat;
    @BindView(R.id.msg_setting_qq_lay)
    RelativeLayout mLayQQ;
    @BindView(R.id.msg_setting_sina_lay)
    RelativeLayout mLaySina;
    @BindView(R.id.msg_setting_flickr_lay)
    RelativeLayout mLayFlicker;
    @BindView(R.id.msg_setting_facebook_lay)
    RelativeLayout mLayFacebook;
    @BindView(R.id.msg_setting_twitter_lay)
    RelativeLayout mLayTwitter;
    @BindView(R.id.msg_setting_other_lay)
    RelativeLayout mLayOtherApp;
    @BindView(R.id.msg_setting_dingding_lay)
    RelativeLayout mLayDingDing;
    @BindView(R.id.msg_setting_companywechat_lay)
    RelativeLayout mLayCompanyWeChatApp;
    @BindView(R.id.msg_setting_companyqq_lay)
    RelativeLayout mLayCompanyQQApp;

    @BindView(R.id.msg_setting_phone_line)
    View mLinePhone;
    @BindView(R.id.msg_setting_msg_line)
    View mLineMsg;

    /**
     * Row labels, coloured by setShowView with supportColor or unSupportColor.
     */
    @BindView(R.id.item_connnect_content2)
    TextView tvWechat;
    @BindView(R.id.item_connnect_content3)
    TextView tvQQ;
    @BindView(R.id.item_connnect_content4)
    TextView tvSina;
    @BindView(R.id.item_connnect_content5)
    TextView tvFacebook;
    @BindView(R.id.item_connnect_content6)
    TextView tvTwitter;
    @BindView(R.id.item_connnect_content8)
    TextView tvLinkIn;
    @BindView(R.id.item_connnect_content9)
    TextView tvWhatsApp;
    @BindView(R.id.item_connnect_content10)
    TextView tvLines;
    @BindView(R.id.item_connnect_content11)
    TextView tvInstagram;
    @BindView(R.id.item_connnect_content12)
    TextView tvSnapchat;
    @BindView(R.id.item_connnect_content13)
    TextView tvSkype;
    @BindView(R.id.item_connnect_content14)
    TextView tvGmail;
    @BindView(R.id.item_connnect_content7)
    TextView tvFlicker;
    @BindView(R.id.item_connnect_content17)
    TextView tvCompanyQQ;
    @BindView(R.id.item_connnect_content18)
    TextView tvCompanyWeChat;
    @BindView(R.id.item_connnect_content20)
    TextView tvDingDing;
    @BindView(R.id.item_connnect_content19)
    TextView tvOther;

    /**
     * Right-hand header text. initHead shows it in place of the header image and fills it with
     * helperStr.
     */
    @BindView(R.id.head_img_right_tv)
    TextView baseHelperTv;

    /**
     * openSuccess is toasted on every device_msg_oprate broadcast. isNotConnected is toasted when
     * the stored link flag is false and when a disconnect broadcast arrives.
     */
    @BindString(R.string.setting_longseat_open_success)
    String openSuccess;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.head_title_msgetting)
    String mStrHeadTitle;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    /**
     * Label pieces and the two format strings checkAllPermission uses: mStrMessageSettingOne when
     * exactly one permission is missing, mStrMessageSetting when two or more are.
     */
    @BindString(R.string.please_contact)
    String mStrContact;
    @BindString(R.string.please_phone)
    String mStrPhone;
    @BindString(R.string.please_sms)
    String mStrSMS;
    @BindString(R.string.please_messaget_setting)
    String mStrMessageSetting;
    @BindString(R.string.please_messaget_setting_one)
    String mStrMessageSettingOne;
    @BindString(R.string.call_log)
    String mStrCallLog;
    @BindString(R.string.ai_help)
    String helperStr;

    /**
     * Text colours for the labels of supported and unsupported app rows.
     */
    @BindColor(R.color.item_setting_content)
    int supportColor;
    @BindColor(R.color.text_second)
    int unSupportColor;

    /**
     * The field initialiser runs as the instance is built, so this always points at the activity
     * itself and can be used in every lifecycle callback.
     */
    private Context mContext = MessageSettingActivity.this;

    /**
     * Handler tied to the thread that builds the activity. onDestroy removes pending notifyTest
     * posts from it.
     */
    Handler handler = new Handler();
    /**
     * Shows a short toast saying whether the stored test_notify_flag preference is true. It only
     * reads the flag and never writes it.
     */
    Runnable notifyTest = new Runnable() {
        @Override
        public void run() {
            boolean isNotifyValid = SpUtil.getBoolean(mContext, "test_notify_flag", false);
            if (isNotifyValid) {
                Toast.makeText(mContext, "notify有效", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "notify失效", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /*--------------支持的应用------------------*/
    boolean isSupportWechat;
    /**
     * Device-support flags filled by getCurrentStatus, each false when nothing is stored. A false
     * flag hides the app's row, forces its switch off and makes getSupportCmd send 0 for that app.
     */
    boolean isSupportQQ;
    boolean isSupportOther;
    boolean isSupportSina;
    boolean isSupportFacebook;
    boolean isSupportTwiiter;
    boolean isSupportWhatsapp;
    boolean isSupportLinkedIn;
    boolean isSupportFlickr;
    boolean isSupportLine;
    boolean isSupportInstagram;
    boolean isSupportSnapchat;
    boolean isSupportSkype;
    boolean isSupportGmail;
    boolean isSupportAliwawa;
    boolean isSupportCompanyQQ;
    boolean isSupportCompanyWeChat;
    boolean isSupportDingDing;

    /*--------------开关应用------------------*/
    boolean isOpenCall;
    /**
     * Stored on/off choices read once by getCurrentStatus. Where they are used, they only set each
     * switch's first checked state. Later changes live in the switches and in the preferences that
     * updateView writes, not in these fields.
     */
    boolean isOpenNote;
    boolean isOpenOther;
    boolean isOpenWechat;
    boolean isOpenQQ;
    boolean isOpenSina;
    boolean isOpenFackbook;
    boolean isOpenTwitter;
    boolean isOpenWhatsapp;
    boolean isOpenLinkedIn;
    boolean isOpenFlickr;
    boolean isOpenLine;
    boolean isOpenInstagram;
    boolean isOpenSnapchat;
    boolean isOpenSkype;
    boolean isOpenGmail;
    boolean isOpenAliwawa;
    boolean isOpenCompanyQQ;
    boolean isOpenCompanyWeChat;
    boolean isOpenDingDing;

    /**
     * The layout is inflated with a null root, so the root element's layout params are not
     * resolved against a parent here; the view goes back to the base class as the screen content.
     */
    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_msgsetting, null);
    }

    /**
     * checkAllPermission dismisses this dialog when no permission is missing, if it is set and
     * showing.
     */
    AlertDialog alertDialog;

    /**
     * getCurrentStatus must fill the support and open fields before setDefaultView reads them. The
     * receiver is registered here and released in onDestroy, so replies and disconnects are
     * handled for the screen's whole life.
     */
    @Override
    public void initData() {
        initHead();
        registerBroadcaseter();
        getCurrentStatus();
        setDefaultView();
        checkAllPermission();
        Logger.t(TAG).i("onResume");
    }

    /**
     * Sets the title through the base header, hides the right-hand header image and shows the
     * helper text in its place.
     */
    private void initHead() {
        initHeadView(mStrHeadTitle);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.GONE);
        baseHelperTv.setVisibility(View.VISIBLE);
        baseHelperTv.setText(helperStr);
    }

    /**
     * Applies the loaded flags to the UI. The phone and message icons are tinted with the skin
     * background colour, and each app row goes through setShowView. Every switch is then routed to
     * onClick, which resends the full state whichever switch changed.
     */
    private void setDefaultView() {
        int defaultColor = SkinResourcesUtils.getColor(R.color.app_background);
        ImageUtils.setTintColor(mContext, imgPhone, R.drawable.msg_setting_phone, defaultColor);
        ImageUtils.setTintColor(mContext, imgMsg, R.drawable.msg_setting_msg, defaultColor);

        mTogglePhonecall.setChecked(isOpenCall);
        mTogglePhonenote.setChecked(isOpenNote);

        setShowView(isSupportOther, isOpenOther, mToggleOther, mLayOtherApp, mLineOtherApp, R.drawable.msg_setting_other, tvOther, imgOther);
        setShowView(isSupportWechat, isOpenWechat, mToggleWechat, mLayWechat, mLineWechat, R.drawable.msg_setting_wechat, tvWechat, imgWechat);
        setShowView(isSupportQQ, isOpenQQ, mToggleQQ, mLayQQ, mLineQQ, R.drawable.msg_setting_qq, tvQQ, imgQQ);
        setShowView(isSupportSina, isOpenSina, mToggleSina, mLaySina, mLineSina, R.drawable.msg_setting_sina, tvSina, imgSina);
        setShowView(isSupportFacebook, isOpenFackbook, mToggleFacebook, mLayFacebook, mLineFacebook, R.drawable.msg_setting_facebook, tvFacebook, imgFacebook);
        setShowView(isSupportTwiiter, isOpenTwitter, mToggleTwitter, mLayTwitter, mLineTwitter, R.drawable.msg_setting_twitter, tvTwitter, imgTwitter);
        setShowView(isSupportFlickr, isOpenFlickr, mToggleFlickr, mLayFlicker, mLineFlicker, R.drawable.msg_setting_flickr, tvFlicker, imgFlickr);
        setShowView(isSupportLinkedIn, isOpenLinkedIn, mToggleLinkIn, mLayLinkIn, mLineLinkIn, R.drawable.msg_setting_link, tvLinkIn, imgLinkedIn);
        setShowView(isSupportWhatsapp, isOpenWhatsapp, mToggleWhatsApp, mLayWhatsApp, mLineWhatsApp, R.drawable.msg_setting_whatapp, tvWhatsApp, imgWhatsApp);
        setShowView(isSupportLine, isOpenLine, mToggleLines, mLayLinesApp, mLineLinesApp, R.drawable.msg_setting_line, tvLines, imgLine);
        setShowView(isSupportInstagram, isOpenInstagram, mToggleInstagram, mLayInstagramApp, mLineInstagramApp, R.drawable.msg_setting_instagram, tvInstagram, imgInstagram);
        setShowView(isSupportSnapchat, isOpenSnapchat, mToggleSnapChat, mLaySnapchatApp, mLineSnapchatApp, R.drawable.msg_setting_snapchat, tvSnapchat, imgSnapchat);
        setShowView(isSupportSkype, isOpenSkype, mToggleSkype, mLaySkypeApp, mLineSkypeApp, R.drawable.msg_setting_skype, tvSkype, imgSkype);
        setShowView(isSupportGmail, isOpenGmail, mToggleGmail, mLayGmailApp, mLineGmailApp, R.drawable.msg_setting_gmail, tvGmail, imgGmail);
        setShowView(isSupportCompanyQQ, isOpenCompanyQQ, mToggleCompanyQQ, mLayCompanyQQApp, mLineCompanyQQApp, R.drawable.msg_setting_whatapp, tvCompanyQQ, imgCompanyQQ);
        setShowView(isSupportCompanyWeChat, isOpenCompanyWeChat, mToggleCompanyWeChat, mLayCompanyWeChatApp, mLineCompanyWeChatApp, R.drawable.msg_setting_wxwechat, tvCompanyWeChat, imgCompanyWeChat);
        setShowView(isSupportDingDing, isOpenDingDing, mToggleDingDing, mLayDingDing, mLineDingDing, R.drawable.msg_setting_dingding, tvDingDing, imgDingDing);

        mTogglePhonecall.setOnClickListener(this);
        mTogglePhonenote.setOnClickListener(this);
        mToggleOther.setOnClickListener(this);
        mToggleWechat.setOnClickListener(this);
        mToggleQQ.setOnClickListener(this);
        mToggleSina.setOnClickListener(this);
        mToggleFacebook.setOnClickListener(this);
        mToggleTwitter.setOnClickListener(this);
        mToggleFlickr.setOnClickListener(this);
        mToggleLinkIn.setOnClickListener(this);
        mToggleWhatsApp.setOnClickListener(this);
        mToggleLines.setOnClickListener(this);
        mToggleInstagram.setOnClickListener(this);
        mToggleSnapChat.setOnClickListener(this);
        mToggleSkype.setOnClickListener(this);
        mToggleGmail.setOnClickListener(this);
        mToggleCompanyQQ.setOnClickListener(this);
        mToggleCompanyWeChat.setOnClickListener(this);
        mToggleDingDing.setOnClickListener(this);
    }

    /**
     * Prepares one app row. The switch is first checked from isOpen. If the device lacks support
     * for the app, the switch is forced off and made unclickable, and its row and divider are set
     * to GONE. Returns isSupport & isOpen; for example, supported but off gives false.
     */
    public boolean setShowView(boolean isSupport, boolean isOpen,
                               ToggleButton mToggle, RelativeLayout layout, View line, int resId,
                               TextView tvSupport, ImageView imgSupport) {
        mToggle.setChecked(isOpen);
        imgSupport.setImageResource(resId);
        if (BaseUtil.isChangeBg(mContext)) {//更换皮肤背景，对应的icon着色
            int defaultColor = SkinResourcesUtils.getColor(R.color.app_background);
            ImageUtils.setTintColor(mContext, imgSupport, resId, defaultColor);
        } else {
            //静态添加view，动态换肤
            dynamicAddView(imgSupport, "src", resId);
        }

        if (isSupport) {
            tvSupport.setTextColor(supportColor);
            mToggle.setClickable(true);
            layout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tvSupport.setTextColor(unSupportColor);
            mToggle.setClickable(false);
            // This comes after the earlier setChecked(isOpen), so a stored "on" for an unsupported
            // app never shows as checked.
            mToggle.setChecked(false);
            layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        return isSupport & isOpen;
    }


    /**
     * Like setShowView, except the row stays visible and unsupported apps get their own icon
     * resource. The switch is still forced off and made unclickable.
     */
    public void setSupportView(boolean isSupport, ImageView img,
                               int resIdSupport, int resIdNot,
                               TextView tv,
                               ToggleButton mToggle,
                               boolean isOpen) {
        mToggle.setChecked(isOpen);
        if (isSupport) {
            img.setImageResource(resIdSupport);
            tv.setTextColor(supportColor);
            mToggle.setClickable(true);
        } else {
            img.setImageResource(resIdNot);
            tv.setTextColor(unSupportColor);
            mToggle.setClickable(false);
            mToggle.setChecked(false);
        }

    }

    /**
     * The connection flag is read fresh from shared preferences on each call. A missing value
     * counts as not connected.
     */
    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    /**
     * At its core every switch tap is handled the same way: the whole 20-byte state is rebuilt
     * from all switches and broadcast, so one tap resends every app's setting.
     */
    @Override
    public void onClick(View v) {
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            finish();
        }


        switch (v.getId()) {
            case R.id.msg_setting_phonecalltoggle:
                mTogglePhonecall.isChecked();
                // A ToggleButton flips its checked state before its click listener runs, so the
                // command below already holds the new value.
                settingMessage(getMsgSettingCmd());
                break;
            case R.id.msg_setting_phonenotetoggle:
                mTogglePhonenote.isChecked();
                settingMessage(getMsgSettingCmd());
                break;
            case R.id.msg_setting_other:
                // The other-apps switch also opens the app picker bound to it.
                onOther();
                settingMessage(getMsgSettingCmd());
                break;
            default:
                settingMessage(getMsgSettingCmd());
                break;
        }

    }

    private void startToNotifiyActivity() {
        Intent intentNotify = new Intent(MessageSettingActivity.this, MessageSettingHelpActivity.class);
        startActivity(intentNotify);
    }

    /**
     * Opens the help screen from the message row.
     */
    @OnClick(R.id.msg_setting_msg)
    public void onSettingMsg() {
        startToNotifiyActivity();
    }

    /**
     * Opens the package list screen so the user can pick further apps.
     */
    @OnClick(R.id.msg_setting_other)
    public void onOther() {
        startActivity(new Intent(this, PackageListActivity.class));
    }

    /**
     * Runs on every return to the screen, including coming back from the notification-listener
     * settings. While the app is not an enabled listener, the dialog appears again on each resume.
     * Once the app is enabled, the permission chain starts only on the first such resume, because
     * isCheckPermission is never cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        }
        // 判断通知监听服务是否已经开启
        if (!isNotificationServiceEnabled()) {
            showOpenDialog();
        } else {
            if (!isCheckPermission) {
                isCheckPermission = true;
                // SDK_INT above 22 means API 23 or later, where permissions are granted at
                // runtime.
                if (Build.VERSION.SDK_INT > 22) {
                    checkPermissionPhoneState_1();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    /**
     * Calls default to on and everything else to off when nothing has been saved yet. The aliwawa
     * flags are loaded along with the rest.
     */
    private void getCurrentStatus() {
        isOpenCall = SpUtil.getBoolean(mContext, "msg_is_open_phonecall", true);
        isOpenNote = SpUtil.getBoolean(mContext, "msg_is_open_phonenote", false);

        isSupportOther = SpUtil.getBoolean(mContext, "msg_is_support_other", false);
        isSupportWechat = SpUtil.getBoolean(mContext, "msg_is_support_wechat", false);
        isSupportQQ = SpUtil.getBoolean(mContext, "msg_is_support_qq", false);
        isSupportSina = SpUtil.getBoolean(mContext, "msg_is_support_sina", false);
        isSupportFacebook = SpUtil.getBoolean(mContext, "msg_is_support_facebook", false);
        isSupportTwiiter = SpUtil.getBoolean(mContext, "msg_is_support_twitter", false);
        isSupportFlickr = SpUtil.getBoolean(mContext, "msg_is_support_flickr", false);
        isSupportLinkedIn = SpUtil.getBoolean(mContext, "msg_is_support_linkedin", false);
        isSupportWhatsapp = SpUtil.getBoolean(mContext, "msg_is_support_whatsapp", false);
        isSupportLine = SpUtil.getBoolean(mContext, "msg_is_support_line", false);
        isSupportInstagram = SpUtil.getBoolean(mContext, "msg_is_support_instagram", false);
        isSupportSnapchat = SpUtil.getBoolean(mContext, "msg_is_support_snapchat", false);
        isSupportSkype = SpUtil.getBoolean(mContext, "msg_is_support_skype", false);
        isSupportGmail = SpUtil.getBoolean(mContext, "msg_is_support_gmail", false);
        isSupportAliwawa = SpUtil.getBoolean(mContext, "msg_is_support_aliwawa", false);
        isSupportCompanyQQ = SpUtil.getBoolean(mContext, "msg_is_support_company_qq", false);
        // Company WeChat is stored under the wxwork key names, both here and in updateView.
        isSupportCompanyWeChat = SpUtil.getBoolean(mContext, "msg_is_support_wxwork", false);
        isSupportDingDing = SpUtil.getBoolean(mContext, "msg_is_support_dingding", false);

        isOpenOther = SpUtil.getBoolean(mContext, "msg_is_open_other", false);
        isOpenWechat = SpUtil.getBoolean(mContext, "msg_is_open_wechat", false);
        isOpenQQ = SpUtil.getBoolean(mContext, "msg_is_open_qq", false);
        isOpenSina = SpUtil.getBoolean(mContext, "msg_is_open_sina", false);
        isOpenFackbook = SpUtil.getBoolean(mContext, "msg_is_open_facebook", false);
        isOpenTwitter = SpUtil.getBoolean(mContext, "msg_is_open_twitter", false);
        isOpenFlickr = SpUtil.getBoolean(mContext, "msg_is_open_flickr", false);
        isOpenLinkedIn = SpUtil.getBoolean(mContext, "msg_is_open_linkedin", false);
        isOpenWhatsapp = SpUtil.getBoolean(mContext, "msg_is_open_whatsapp", false);
        isOpenLine = SpUtil.getBoolean(mContext, "msg_is_open_line", false);
        isOpenInstagram = SpUtil.getBoolean(mContext, "msg_is_open_instagram", false);
        isOpenSnapchat = SpUtil.getBoolean(mContext, "msg_is_open_snapchat", false);
        isOpenSkype = SpUtil.getBoolean(mContext, "msg_is_open_skype", false);
        isOpenGmail = SpUtil.getBoolean(mContext, "msg_is_open_gmail", false);
        isOpenAliwawa = SpUtil.getBoolean(mContext, "msg_is_open_aliwawa", false);
        isOpenCompanyQQ = SpUtil.getBoolean(mContext, "msg_is_open_company_qq", false);
        isOpenDingDing = SpUtil.getBoolean(mContext, "msg_is_open_dingding", false);
        isOpenCompanyWeChat = SpUtil.getBoolean(mContext, "msg_is_open_wxwork", false);

    }

    /**
     * Byte 0 is 0xAD and byte 1 is 0x01. Byte 2 comes from the call switch and byte 3 from the
     * phone-note switch (1 on, 2 off). Bytes 4 to 19 are WeChat, QQ, Sina, Facebook, Twitter,
     * Flickr, LinkedIn, WhatsApp, Line, Instagram, Snapchat, Skype, Gmail, DingDing, company
     * WeChat and other apps (0 unsupported, 1 on, 2 off). Example: only WeChat supported and on,
     * calls on, phone note off gives AD 01 01 02 01 followed by fifteen 00 bytes.
     */
    private byte[] getMsgSettingCmd() {
        byte[] cmd = new byte[]{(byte) 0xAD, 0x01, (byte) getPhoneMsgCmd(mTogglePhonecall.isChecked()),
                (byte) getPhoneMsgCmd(mTogglePhonenote.isChecked()),

                getSupportCmd(isSupportWechat, mToggleWechat.isChecked()),
                getSupportCmd(isSupportQQ, mToggleQQ.isChecked()),
                getSupportCmd(isSupportSina, mToggleSina.isChecked()),
                getSupportCmd(isSupportFacebook, mToggleFacebook.isChecked()),
                getSupportCmd(isSupportTwiiter, mToggleTwitter.isChecked()),
                getSupportCmd(isSupportFlickr, mToggleFlickr.isChecked()),
                getSupportCmd(isSupportLinkedIn, mToggleLinkIn.isChecked()),
                getSupportCmd(isSupportWhatsapp, mToggleWhatsApp.isChecked()),
                getSupportCmd(isSupportLine, mToggleLines.isChecked()),
                getSupportCmd(isSupportInstagram, mToggleInstagram.isChecked()),
                getSupportCmd(isSupportSnapchat, mToggleSnapChat.isChecked()),
                getSupportCmd(isSupportSkype, mToggleSkype.isChecked()),
                getSupportCmd(isSupportGmail, mToggleGmail.isChecked()),
                getSupportCmd(isSupportDingDing, mToggleDingDing.isChecked()),
                getSupportCmd(isSupportCompanyWeChat, mToggleCompanyWeChat.isChecked()),
                getSupportCmd(isSupportOther, mToggleOther.isChecked())
        };
        return cmd;
    }

    /**
     * Same layout as getMsgSettingCmd with every setting off. The literal fills every slot with 2,
     * then bytes 4 to 19 become 0 for unsupported apps. Bytes 2 and 3, call and phone note, always
     * stay 2.
     */
    private byte[] getAllCloseCmd() {
        byte[] cmd = new byte[]{(byte) 0xAD, 0x01, 0x02, 0x02,
                0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02, 0x02,
                0x02, 0x02, 0x02};

        cmd[4] = (byte) (isSupportWechat ? 0x02 : 0x00);
        cmd[5] = (byte) (isSupportQQ ? 0x02 : 0x00);
        cmd[6] = (byte) (isSupportSina ? 0x02 : 0x00);
        cmd[7] = (byte) (isSupportFacebook ? 0x02 : 0x00);
        cmd[8] = (byte) (isSupportTwiiter ? 0x02 : 0x00);
        cmd[9] = (byte) (isSupportFlickr ? 0x02 : 0x00);
        cmd[10] = (byte) (isSupportLinkedIn ? 0x02 : 0x00);
        cmd[11] = (byte) (isSupportWhatsapp ? 0x02 : 0x00);
        cmd[12] = (byte) (isSupportLine ? 0x02 : 0x00);
        cmd[13] = (byte) (isSupportInstagram ? 0x02 : 0x00);
        cmd[14] = (byte) (isSupportSnapchat ? 0x02 : 0x00);
        cmd[15] = (byte) (isSupportSkype ? 0x02 : 0x00);
        cmd[16] = (byte) (isSupportGmail ? 0x02 : 0x00);
        cmd[17] = (byte) (isSupportDingDing ? 0x02 : 0x00);
        cmd[18] = (byte) (isSupportCompanyWeChat ? 0x02 : 0x00);
        cmd[19] = (byte) (isSupportOther ? 0x02 : 0x00);

        return cmd;
    }

    /**
     * Mirror of getAllCloseCmd with 1 in place of 2. Calls and phone note are always set on, and
     * unsupported apps still get 0.
     */
    private byte[] getAllOpenCmd() {
        byte[] cmd = new byte[]{(byte) 0xAD, 0x01, 0x01, 0x01,
                0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01,
                0x01, 0x01, 0x01};
        cmd[4] = (byte) (isSupportWechat ? 0x01 : 0x00);
        cmd[5] = (byte) (isSupportQQ ? 0x01 : 0x00);
        cmd[6] = (byte) (isSupportSina ? 0x01 : 0x00);
        cmd[7] = (byte) (isSupportFacebook ? 0x01 : 0x00);
        cmd[8] = (byte) (isSupportTwiiter ? 0x01 : 0x00);
        cmd[9] = (byte) (isSupportFlickr ? 0x01 : 0x00);
        cmd[10] = (byte) (isSupportLinkedIn ? 0x01 : 0x00);
        cmd[11] = (byte) (isSupportWhatsapp ? 0x01 : 0x00);
        cmd[12] = (byte) (isSupportLine ? 0x01 : 0x00);
        cmd[13] = (byte) (isSupportInstagram ? 0x01 : 0x00);
        cmd[14] = (byte) (isSupportSnapchat ? 0x01 : 0x00);
        cmd[15] = (byte) (isSupportSkype ? 0x01 : 0x00);
        cmd[16] = (byte) (isSupportGmail ? 0x01 : 0x00);
        cmd[17] = (byte) (isSupportDingDing ? 0x01 : 0x00);
        cmd[18] = (byte) (isSupportCompanyWeChat ? 0x01 : 0x00);
        cmd[19] = (byte) (isSupportOther ? 0x01 : 0x00);
        return cmd;
    }

    /**
     * Sends the command to whatever in this process listens for the bbc_batter_server action.
     * LocalBroadcastManager delivers only inside the app, and this method neither waits for nor
     * checks any outcome. The hex dump is logged at error level.
     */
    public void settingMessage(byte[] cmd) {
        Intent it = new Intent("bbc_batter_server");
        it.putExtra("ble_cmd", cmd);
        it.putExtra("ble_optinon", "设置信息提醒");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(it);
        Logger.t(TAG).e(ConvertHelper.byte2HexToIntForShow(cmd));
    }

    /**
     * Paired with unregisterBroadcaseter, which onDestroy calls.
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMsgSettingBroadcaster, getFilter());
    }

    /**
     * Only two actions reach the receiver: device state reports and the disconnect notice.
     */
    private IntentFilter getFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("device_msg_oprate");
        filter.addAction("bbc_disconnected_device_success");
        return filter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMsgSettingBroadcaster);
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the views can be touched directly
     * here. A device_msg_oprate broadcast always shows the success toast, but it changes switches
     * only when the array has at least 20 entries, because updateView reads up to index 19. A
     * disconnect broadcast closes the screen.
     */
    private final BroadcastReceiver mMsgSettingBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("device_msg_oprate")) {
                byte[] readDatas = intent.getByteArrayExtra("ble_cmd");
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_LONG).show();
                if (readDatas.length >= 20) {
                    updateView(readDatas);
                }
            } else if (action.equals("bbc_disconnected_device_success")) {
                Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    /**
     * Applies a device state array laid out like getMsgSettingCmd's output. Only the values 1 and
     * 2 change anything; any other value, such as 0, leaves that switch and its preference as they
     * were. Bytes 2 and 3 set only their switches, and no preference is saved for them.
     */
    private void updateView(byte[] cmd) {
        if (cmd[2] == 0x01) {
            mTogglePhonecall.setChecked(true);
        } else if (cmd[2] == 0x02) {
            mTogglePhonecall.setChecked(false);
        }
        if (cmd[3] == 0x01) {
            mTogglePhonenote.setChecked(true);
        } else if (cmd[3] == 0x02) {
            mTogglePhonenote.setChecked(false);
        }

        // Byte 4 sets both the WeChat and company WeChat switches but saves only the WeChat
        // preference. Byte 18 is applied later and sets the company WeChat switch again, so when
        // byte 18 is 1 or 2 its value is the one that stays.
        if (cmd[4] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_wechat", true);
            mToggleCompanyWeChat.setChecked(true);
            mToggleWechat.setChecked(true);
        } else if (cmd[4] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_wechat", false);
            mToggleCompanyWeChat.setChecked(false);
            mToggleWechat.setChecked(false);
        }

        // Byte 5 sets QQ and company QQ together and saves both preferences; outgoing commands
        // have no separate company QQ byte.
        if (cmd[5] == 0x01) {
            mToggleCompanyQQ.setChecked(true);
            mToggleQQ.setChecked(true);
            SpUtil.saveBoolean(mContext, "msg_is_open_company_qq", true);
            SpUtil.saveBoolean(mContext, "msg_is_open_qq", true);
        } else if (cmd[5] == 0x02) {
            mToggleCompanyQQ.setChecked(false);
            mToggleQQ.setChecked(false);
            SpUtil.saveBoolean(mContext, "msg_is_open_qq", false);
            SpUtil.saveBoolean(mContext, "msg_is_open_company_qq", false);
        }
        if (cmd[6] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_sina", true);
            mToggleSina.setChecked(true);
        } else if (cmd[6] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_sina", false);
            mToggleSina.setChecked(false);
        }
        if (cmd[7] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_facebook", true);
            mToggleFacebook.setChecked(true);
        } else if (cmd[7] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_facebook", false);
            mToggleFacebook.setChecked(false);
        }
        if (cmd[8] == 0x01) {
            mToggleTwitter.setChecked(true);
            SpUtil.saveBoolean(mContext, "msg_is_open_twitter", true);
        } else if (cmd[8] == 0x02) {
            mToggleTwitter.setChecked(false);
            SpUtil.saveBoolean(mContext, "msg_is_open_twitter", false);
        }
        if (cmd[9] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_flickr", true);
            mToggleFlickr.setChecked(true);
        } else if (cmd[9] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_flickr", false);
            mToggleFlickr.setChecked(false);
        }
        if (cmd[10] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_linkedin", true);
            mToggleLinkIn.setChecked(true);
        } else if (cmd[10] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_linkedin", false);
            mToggleLinkIn.setChecked(false);
        }
        if (cmd[11] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_whatsapp", true);
            mToggleWhatsApp.setChecked(true);
        } else if (cmd[11] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_whatsapp", false);
            mToggleWhatsApp.setChecked(false);
        }
        if (cmd[12] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_line", true);
            mToggleLines.setChecked(true);
        } else if (cmd[12] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_line", false);
            mToggleLines.setChecked(false);
        }
        if (cmd[13] == 0x01) {
            mToggleInstagram.setChecked(true);
            SpUtil.saveBoolean(mContext, "msg_is_open_instagram", true);
        } else if (cmd[13] == 0x02) {
            mToggleInstagram.setChecked(false);
            SpUtil.saveBoolean(mContext, "msg_is_open_instagram", false);
        }
        if (cmd[14] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_snapchat", true);
            mToggleSnapChat.setChecked(true);
        } else if (cmd[14] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_snapchat", false);
            mToggleSnapChat.setChecked(false);
        }
        if (cmd[15] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_skype", true);
            mToggleSkype.setChecked(true);
        } else if (cmd[15] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_skype", false);
            mToggleSkype.setChecked(false);
        }
        if (cmd[16] == 0x01) {
            mToggleGmail.setChecked(true);
            SpUtil.saveBoolean(mContext, "msg_is_open_gmail", true);
        } else if (cmd[16] == 0x02) {
            mToggleGmail.setChecked(false);
            SpUtil.saveBoolean(mContext, "msg_is_open_gmail", false);

        }
        if (cmd[17] == 0x01) {
            mToggleDingDing.setChecked(true);
            SpUtil.saveBoolean(mContext, "msg_is_open_dingding", true);
        } else if (cmd[17] == 0x02) {
            mToggleDingDing.setChecked(false);
            SpUtil.saveBoolean(mContext, "msg_is_open_dingding", false);
        }
        // Byte 18 is company WeChat, stored under the wxwork key.
        if (cmd[18] == 0x01) {
            mToggleCompanyWeChat.setChecked(true);
            SpUtil.saveBoolean(mContext, "msg_is_open_wxwork", true);
        } else if (cmd[18] == 0x02) {
            mToggleCompanyWeChat.setChecked(false);
            SpUtil.saveBoolean(mContext, "msg_is_open_wxwork", false);
        }
        // Byte 19, the last one read, is the other-apps setting.
        if (cmd[19] == 0x01) {
            SpUtil.saveBoolean(mContext, "msg_is_open_other", true);
            mToggleOther.setChecked(true);
        } else if (cmd[19] == 0x02) {
            SpUtil.saveBoolean(mContext, "msg_is_open_other", false);
            mToggleOther.setChecked(false);
        }

    }

    /**
     * Unregisters the local receiver and drops pending notifyTest posts, so neither reaches an
     * activity that has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcaseter();
        handler.removeCallbacks(notifyTest);
    }

    /**
     * Shares change.log and then write.log from FileUtil.PATH, each only if it exists, as file
     * URIs with a wildcard type through a chooser. When neither file exists it shows a toast and
     * sends nothing.
     */
    public void shareMuLTFile() {
        String path = FileUtil.PATH;
        String writePath = path + "write.log";
        String changePath = path + "change.log";
        // 待分享的日志文件列表
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        File writeFile = new File(writePath);
        File changeFile = new File(changePath);

        if (changeFile.exists()) {
            imageUris.add(Uri.fromFile(changeFile));

        }
        if (writeFile.exists()) {
            imageUris.add(Uri.fromFile(writeFile));
        }


        if (imageUris.isEmpty() || imageUris.size() == 0) {
            Toast.makeText(MessageSettingActivity.this, "分享文件不存在", Toast.LENGTH_LONG).show();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setType("*/*");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Grants the receiving app read access to the attached URIs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "分享提醒日志"));
        }

    }

    /**
     * Returns the wildcard type for a null path or when the retriever throws. Otherwise it returns
     * what extractMetadata gives, which can be null when the file carries no MIME entry.
     */
    private String getMimeType(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String mime = "*/*";
        if (filePath != null) {
            try {
                retriever.setDataSource(filePath);
                mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
                // do nothing
            }
        }
        return mime;
    }

    /**
     * Does nothing unless external storage reports the mounted state. Otherwise it creates the log
     * folder if needed and appends one line of timestamp, ":-->" and the text, followed by an
     * empty line. Any exception while writing drops the entry without notice.
     */
    private void writeFile(String path, String serverReceiver) {
        String external = Environment.getExternalStorageState();
        if (!external.equals("mounted")) {
            return;
        } else {
            File dirFile = new File(FileUtil.PATH);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File desFile = new File(path);

            try {
                // The millisecond part follows the two vertical bars in the timestamp.
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS").format(new Date(System.currentTimeMillis()));
                PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(desFile, true)));
                pWriter.println(currentTime + ":-->" + serverReceiver);
                pWriter.println();
                pWriter.close();
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Sends the all-off command. The switches are not touched here; updateView changes them if a
     * state report comes back.
     */
    @OnClick(R.id.msg_setting_closeall)
    public void allClose(View view) {
        settingMessage(getAllCloseCmd());
    }

    /**
     * Sends the all-on command and, as with allClose, leaves the switches to updateView.
     */
    @OnClick(R.id.msg_setting_openall)
    public void allOpen(View view) {
        settingMessage(getAllOpenCmd());
    }


    /**
     * Reads the secure setting that lists enabled notification listeners as colon-separated
     * flattened component names. Returns true at the first entry whose package is this app's. An
     * empty or missing setting, or entries that cannot be parsed, count as not enabled. Example:
     * with "pkgA/.Svc:pkgB/.Svc" and this package pkgB, the second entry matches and true is
     * returned.
     */
    private boolean isNotificationServiceEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Non-cancelable dialog whose message is ai_open_notify formatted with the app name. Its only
     * button opens the notification-listener settings. A new dialog is built on every call.
     */
    private void showOpenDialog() {
        String app = mContext.getResources().getString(R.string.app_name);
        String msg = mContext.getResources().getString(R.string.ai_open_notify);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(String.format(msg, app))
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setNotifyAccess();
                    }
                }).create().show();
    }

    /**
     * The settings action is passed as a raw string to open the system screen where notification
     * listeners are switched on.
     */
    private void setNotifyAccess() {
        Intent intent = new Intent(
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }

    //---------------动态申请权限---------
    private void checkPermissionPhoneState_1() {
        // Step 1 of 4. If READ_PHONE_STATE is granted, the chain moves straight to the contacts
        // step. Otherwise the permission is requested, and onRequestPermissionsResult continues
        // the chain when the answer arrives with RC_READ_READ_PHONE_STATE_1.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            Logger.t(TAG).i("已同意读取电话状态权限");
            checkPermissionContact_2();
        } else {
            boolean isNeed = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE);
            Logger.t(TAG).i("验证是否可以申请开启-》读取电话状态权限:" + isNeed);
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again, so the prompt is made whenever the
            // permission is missing. A prompt the system suppresses returns at once as denied.
            if (isNeed || hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                Logger.t(TAG).i("申请读取电话状态权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, RC_READ_READ_PHONE_STATE_1);
            } else {
                Logger.t(TAG).i("不可申请读取电话状态权限");
                checkPermissionContact_2();
            }
        }
    }

    /**
     * Step 2, the same pattern for READ_CONTACTS with RC_READ_CONATACT_2.
     */
    private void checkPermissionContact_2() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            Logger.t(TAG).i("已同意读取联系人权限");
            checkPermissionSMS_3();
        } else {
            boolean isNeed = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);
            Logger.t(TAG).i("验证是否可以申请开启-》读取联系人权限:" + isNeed);
            if (isNeed || hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                Logger.t(TAG).i("申请读取联系人权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, RC_READ_CONATACT_2);
            } else {
                Logger.t(TAG).i("不可申请读取联系人权限");
                checkPermissionSMS_3();
            }
        }
    }

    /**
     * Step 3 for READ_SMS. When the permission is already granted, the next step runs before the
     * log line is written.
     */
    private void checkPermissionSMS_3() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            checkPermissionCallLog_4();
            Logger.t(TAG).i("已同意读取短信权限");
        } else {
            boolean isNeed = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_SMS);
            Logger.t(TAG).i("验证是否可以申请开启-》读取短信权限:" + isNeed);
            if (isNeed || hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                Logger.t(TAG).i("申请读取短信权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, RC_READ_SMS_3);
            } else {
                Logger.t(TAG).i("不可申请读取短信权限");
                checkPermissionCallLog_4();
            }
        }
    }

    /**
     * Step 4 for READ_CALL_LOG. Every way out ends in checkAllPermission, which refreshes the
     * missing-permission banner.
     */
    private void checkPermissionCallLog_4() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
            Logger.t(TAG).i("已同意读取来电记录权限");
            checkAllPermission();
        } else {
            boolean isNeed = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CALL_LOG);
            Logger.t(TAG).i("验证是否可以申请开启-》来电记录权限:" + isNeed);
            if (isNeed || hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                Logger.t(TAG).i("申请读取来电记录权限");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CALL_LOG}, RC_READ_CALL_LOG_4);

            } else {
                Logger.t(TAG).i("不可申请读取来电记录权限");
                checkAllPermission();
            }
        }
    }


    /**
     * Moves the chain one step forward for each answered request, whatever the grant results, so a
     * denial does not stop the later permissions from being asked. Example: the user denies phone
     * state, code 1001 arrives, and the contacts step runs next.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case RC_READ_READ_PHONE_STATE_1:
                checkPermissionContact_2();
                break;
            case RC_READ_CONATACT_2:
                checkPermissionSMS_3();
                break;
            case RC_READ_SMS_3:
                checkPermissionCallLog_4();
                break;
            case RC_READ_CALL_LOG_4:
                checkAllPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Request codes that tell onRequestPermissionsResult which step has just finished.
     */
    private static final int RC_READ_READ_PHONE_STATE_1 = 1001;
    private static final int RC_READ_CONATACT_2 = 1002;
    private static final int RC_READ_SMS_3 = 1003;
    private static final int RC_READ_CALL_LOG_4 = 1004;

    /**
     * Set on the first resume that finds the notification listener enabled, so the permission
     * chain starts only once per activity instance.
     */
    boolean isCheckPermission = false;

    /**
     * Refreshed on every checkAllPermission call; true means that permission is not currently
     * granted.
     */
    boolean isRejectContact = false;
    boolean isRejectPhone = false;
    boolean isRejectSMS = false;
    boolean isRejectCallLog = false;

    /**
     * Rebuilds the notice that lists denied permissions. isRejectContact holds the
     * READ_CONTACTS result and isRejectPhone holds the READ_PHONE_STATE result. The labels below
     * are picked from those flags.
     */
    private void checkAllPermission() {
        // The flags come from the grants in force at call time, not from request answers, so
        // changes made in system settings show up the next time this runs.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        isRejectContact = (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED);
        hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        isRejectPhone = (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED);
        hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);
        isRejectSMS = (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED);
        hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
        isRejectCallLog = (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED);
        int num = 0;
        // Labels are joined in a fixed order (contacts, phone, call log, SMS), each followed by an
        // ideographic comma. Example: with contacts and SMS missing, the buffer holds two labels
        // each ending in a comma, and num is 2.
        StringBuffer stringBuffer = new StringBuffer();
        if (isRejectContact) {
            num++;
            stringBuffer.append(mStrContact + "、");
        }
        if (isRejectPhone) {
            num++;
            stringBuffer.append(mStrPhone + "、");
        }
        if (isRejectCallLog) {
            num++;
            stringBuffer.append(mStrCallLog + "、");
        }
        if (isRejectSMS) {
            num++;
            stringBuffer.append(mStrSMS + "、");
        }
        if (stringBuffer.length() != 0) {
            mMessttingInfoRe.setVisibility(View.VISIBLE);
            String e = stringBuffer.toString();
            // Cuts the trailing comma. The buffer is non-empty on this branch, so there is always
            // at least one character to remove.
            e = e.substring(0, e.length() - 1);
            String message;
            // Exactly one missing permission picks the singular format; two to four pick the
            // plural one.
            if (num == 1) {
                message = String.format(mStrMessageSettingOne, e);
            } else {
                message = String.format(mStrMessageSetting, e);
            }
            mMessttingInfoTv.setText(message);
        } else {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mMessttingInfoRe.setVisibility(View.GONE);
        }
    }

    /**
     * 将是否开启信息提醒转化为ble  byte指令   1-打开    2-关闭
     */
    public byte getPhoneMsgCmd(boolean isChecked) {
        // Call and phone-note bytes have no unsupported state, so only 1 or 2 is ever produced.
        return (byte) (isChecked ? 0x01 : 0x02);
    }

    /**
     * 将是否支持和是否开启信息提醒转化为ble  byte指令     0-不支持   1-打开    2-关闭
     */
    public byte getSupportCmd(boolean isSupport, boolean mToggle) {
        // The switch is ignored when isSupport is false, so a checked switch for an unsupported
        // app still yields 0.
        if (isSupport) {
            return mToggle ? (byte) 0x01 : (byte) 0x02;
        } else {
            return (byte) 0x00;
        }
    }
}
