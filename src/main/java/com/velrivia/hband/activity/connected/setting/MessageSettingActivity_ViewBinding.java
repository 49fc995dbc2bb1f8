/*
 * Wires the message-setting screen onto a MessageSettingActivity and later releases it. The
 * constructor looks up each required view by id through the Finder, casts it to the field's type
 * and stores it on the target activity. Four of those views also get listeners that forward to
 * activity methods, and they are kept in this object's own fields so their listeners can be
 * removed later. Colors and strings are resolved from the Resources and theme at the end of
 * construction. unbind must follow construction and may run once: it calls the base unbind, nulls
 * every view field on the target, and clears and drops the four listener views.
 */
package com.velrivia.hband.activity.connected.setting;

import com.evmero.hband.activity.connected.setting.MessageSettingActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * T is bounded by the activity type so every target.field assignment and target.method() call
 * below compiles against that activity; the base binding supplies the target field that unbind
 * reads.
 */
public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Info row that received a click listener in the constructor, kept only so unbind can remove
   * that listener.
   */
  private View view;

  /**
   * Right-hand header image, which carries both a click and a long-click listener, so unbind
   * clears two listeners on it.
   */
  private View view2;

  /**
   * The "all close" view, held so unbind can detach its click listener.
   */
  private View view3;

  /**
   * The "all open" view, held so unbind can detach its click listener.
   */
  private View view4;

  /**
   * All lookups use the required form, so a layout lacking any of these ids makes binding fail at
   * once, with the description string naming the field or method that needed it, instead of
   * leaving a null field to fail later.
   */
  public MessageSettingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding runs first, so anything it binds on the activity is in place before these
    // subclass fields are filled.
    super(target, finder, source);

    // This local shadows the field of the same name, which is why the field is written as
    // this.view a few lines down; it is reused for each listener view in turn.
    View view;
    // The info row is looked up as a plain View and cast separately because the same View object
    // is also stored and given a listener, while the target field needs the RelativeLayout type.
    view = finder.findRequiredView(source, R.id.messagesetting_info, "field 'mMessttingInfoRe' and method 'onClick'");
    target.mMessttingInfoRe = finder.castView(view, R.id.messagesetting_info, "field 'mMessttingInfoRe'", RelativeLayout.class);
    this.view = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded; the activity's onClick takes no argument because only
        // this one view routes to it.
        target.onClick();
      }
    });
    // Views with no listener use the combined lookup-and-cast call, which fails if the view is not
    // of the stated class.
    target.mMessttingInfoTv = finder.findRequiredViewAsType(source, R.id.messagesetting_infotv, "field 'mMessttingInfoTv'", TextView.class);
    // One toggle per notification source, from phone calls through "other"; each toggle id is
    // distinct from the row, divider, text and image ids bound below for the same source.
    target.mTogglePhonecall = finder.findRequiredViewAsType(source, R.id.msg_setting_phonecalltoggle, "field 'mTogglePhonecall'", ToggleButton.class);
    target.mTogglePhonenote = finder.findRequiredViewAsType(source, R.id.msg_setting_phonenotetoggle, "field 'mTogglePhonenote'", ToggleButton.class);
    target.mToggleWechat = finder.findRequiredViewAsType(source, R.id.msg_setting_wechattoggle, "field 'mToggleWechat'", ToggleButton.class);
    target.mToggleQQ = finder.findRequiredViewAsType(source, R.id.msg_setting_qqtoggle, "field 'mToggleQQ'", ToggleButton.class);
    target.mToggleSina = finder.findRequiredViewAsType(source, R.id.msg_setting_sinatoggle, "field 'mToggleSina'", ToggleButton.class);
    target.mToggleFacebook = finder.findRequiredViewAsType(source, R.id.msg_setting_facebook, "field 'mToggleFacebook'", ToggleButton.class);
    target.mToggleTwitter = finder.findRequiredViewAsType(source, R.id.msg_setting_twitter, "field 'mToggleTwitter'", ToggleButton.class);
    target.mToggleFlickr = finder.findRequiredViewAsType(source, R.id.msg_setting_flickr, "field 'mToggleFlickr'", ToggleButton.class);
    target.mToggleLinkIn = finder.findRequiredViewAsType(source, R.id.msg_setting_linkedin, "field 'mToggleLinkIn'", ToggleButton.class);
    target.mToggleWhatsApp = finder.findRequiredViewAsType(source, R.id.msg_setting_whatsapp, "field 'mToggleWhatsApp'", ToggleButton.class);
    target.mToggleLines = finder.findRequiredViewAsType(source, R.id.msg_setting_lines, "field 'mToggleLines'", ToggleButton.class);
    target.mToggleInstagram = finder.findRequiredViewAsType(source, R.id.msg_setting_instagram, "field 'mToggleInstagram'", ToggleButton.class);
    target.mToggleSnapChat = finder.findRequiredViewAsType(source, R.id.msg_setting_snapchat, "field 'mToggleSnapChat'", ToggleButton.class);
    target.mToggleSkype = finder.findRequiredViewAsType(source, R.id.msg_setting_skype, "field 'mToggleSkype'", ToggleButton.class);
    target.mToggleGmail = finder.findRequiredViewAsType(source, R.id.msg_setting_gmail, "field 'mToggleGmail'", ToggleButton.class);
    target.mToggleCompanyQQ = finder.findRequiredViewAsType(source, R.id.msg_setting_companyqq, "field 'mToggleCompanyQQ'", ToggleButton.class);
    target.mToggleCompanyWeChat = finder.findRequiredViewAsType(source, R.id.msg_setting_companywechat, "field 'mToggleCompanyWeChat'", ToggleButton.class);
    target.mToggleOther = finder.findRequiredViewAsType(source, R.id.msg_setting_other, "field 'mToggleOther'", ToggleButton.class);
    // From here each source has a row layout, a divider view, usually a text view and an image
    // view, bound in that order. The phone and message rows have no text field, so they bind three
    // views while the other sources bind four.
    target.mLayPhone = finder.findRequiredViewAsType(source, R.id.msg_setting_phone_lay, "field 'mLayPhone'", RelativeLayout.class);
    // Divider lines are stored as plain View, so only presence is checked and no cast is applied.
    target.mLinePhone = finder.findRequiredView(source, R.id.msg_setting_phone_line, "field 'mLinePhone'");
    target.imgPhone = finder.findRequiredViewAsType(source, R.id.msg_setting_phone, "field 'imgPhone'", ImageView.class);
    target.mLayMsg = finder.findRequiredViewAsType(source, R.id.msg_setting_msg_lay, "field 'mLayMsg'", RelativeLayout.class);
    target.mLineMsg = finder.findRequiredView(source, R.id.msg_setting_msg_line, "field 'mLineMsg'");
    // The message image uses the img1 id while WeChat uses content2 and img2; the numbered item
    // ids advance one per source in the order bound here.
    target.imgMsg = finder.findRequiredViewAsType(source, R.id.item_connnect_img1, "field 'imgMsg'", ImageView.class);
    target.mLayWechat = finder.findRequiredViewAsType(source, R.id.msg_setting_wechat_lay, "field 'mLayWechat'", RelativeLayout.class);
    target.mLineWechat = finder.findRequiredView(source, R.id.msg_setting_wechat_line, "field 'mLineWechat'");
    target.tvWechat = finder.findRequiredViewAsType(source, R.id.item_connnect_content2, "field 'tvWechat'", TextView.class);
    target.imgWechat = finder.findRequiredViewAsType(source, R.id.item_connnect_img2, "field 'imgWechat'", ImageView.class);
    target.mLayQQ = finder.findRequiredViewAsType(source, R.id.msg_setting_qq_lay, "field 'mLayQQ'", RelativeLayout.class);
    target.mLineQQ = finder.findRequiredView(source, R.id.msg_setting_qq_line, "field 'mLineQQ'");
    target.tvQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_content3, "field 'tvQQ'", TextView.class);
    target.imgQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_img3, "field 'imgQQ'", ImageView.class);
    target.mLaySina = finder.findRequiredViewAsType(source, R.id.msg_setting_sina_lay, "field 'mLaySina'", RelativeLayout.class);
    target.mLineSina = finder.findRequiredView(source, R.id.msg_setting_sina_line, "field 'mLineSina'");
    target.tvSina = finder.findRequiredViewAsType(source, R.id.item_connnect_content4, "field 'tvSina'", TextView.class);
    target.imgSina = finder.findRequiredViewAsType(source, R.id.item_connnect_img4, "field 'imgSina'", ImageView.class);
    target.mLayFacebook = finder.findRequiredViewAsType(source, R.id.msg_setting_facebook_lay, "field 'mLayFacebook'", RelativeLayout.class);
    target.mLineFacebook = finder.findRequiredView(source, R.id.msg_setting_facebook_line, "field 'mLineFacebook'");
    target.tvFacebook = finder.findRequiredViewAsType(source, R.id.item_connnect_content5, "field 'tvFacebook'", TextView.class);
    target.imgFacebook = finder.findRequiredViewAsType(source, R.id.item_connnect_img5, "field 'imgFacebook'", ImageView.class);
    target.mLayTwitter = finder.findRequiredViewAsType(source, R.id.msg_setting_twitter_lay, "field 'mLayTwitter'", RelativeLayout.class);
    target.mLineTwitter = finder.findRequiredView(source, R.id.msg_setting_twitter_line, "field 'mLineTwitter'");
    target.tvTwitter = finder.findRequiredViewAsType(source, R.id.item_connnect_content6, "field 'tvTwitter'", TextView.class);
    target.imgTwitter = finder.findRequiredViewAsType(source, R.id.item_connnect_img6, "field 'imgTwitter'", ImageView.class);
    target.mLayFlicker = finder.findRequiredViewAsType(source, R.id.msg_setting_flickr_lay, "field 'mLayFlicker'", RelativeLayout.class);
    target.mLineFlicker = finder.findRequiredView(source, R.id.msg_setting_flickr_line, "field 'mLineFlicker'");
    target.tvFlicker = finder.findRequiredViewAsType(source, R.id.item_connnect_content7, "field 'tvFlicker'", TextView.class);
    target.imgFlickr = finder.findRequiredViewAsType(source, R.id.item_connnect_img7, "field 'imgFlickr'", ImageView.class);
    target.mLayLinkIn = finder.findRequiredViewAsType(source, R.id.msg_setting_linkedin_lay, "field 'mLayLinkIn'", RelativeLayout.class);
    target.mLineLinkIn = finder.findRequiredView(source, R.id.msg_setting_linkedin_line, "field 'mLineLinkIn'");
    target.tvLinkIn = finder.findRequiredViewAsType(source, R.id.item_connnect_content8, "field 'tvLinkIn'", TextView.class);
    target.imgLinkedIn = finder.findRequiredViewAsType(source, R.id.item_connnect_img8, "field 'imgLinkedIn'", ImageView.class);
    target.mLayWhatsApp = finder.findRequiredViewAsType(source, R.id.msg_setting_whatsapp_lay, "field 'mLayWhatsApp'", RelativeLayout.class);
    target.mLineWhatsApp = finder.findRequiredView(source, R.id.msg_setting_whatsapp_line, "field 'mLineWhatsApp'");
    target.tvWhatsApp = finder.findRequiredViewAsType(source, R.id.item_connnect_content9, "field 'tvWhatsApp'", TextView.class);
    target.imgWhatsApp = finder.findRequiredViewAsType(source, R.id.item_connnect_img9, "field 'imgWhatsApp'", ImageView.class);
    target.mLayLinesApp = finder.findRequiredViewAsType(source, R.id.msg_setting_lines_lay, "field 'mLayLinesApp'", RelativeLayout.class);
    target.mLineLinesApp = finder.findRequiredView(source, R.id.msg_setting_line_line, "field 'mLineLinesApp'");
    target.tvLines = finder.findRequiredViewAsType(source, R.id.item_connnect_content10, "field 'tvLines'", TextView.class);
    target.imgLine = finder.findRequiredViewAsType(source, R.id.item_connnect_img10, "field 'imgLine'", ImageView.class);
    target.mLayInstagramApp = finder.findRequiredViewAsType(source, R.id.msg_setting_instagram_lay, "field 'mLayInstagramApp'", RelativeLayout.class);
    target.mLineInstagramApp = finder.findRequiredView(source, R.id.msg_setting_instagram_line, "field 'mLineInstagramApp'");
    target.tvInstagram = finder.findRequiredViewAsType(source, R.id.item_connnect_content11, "field 'tvInstagram'", TextView.class);
    target.imgInstagram = finder.findRequiredViewAsType(source, R.id.item_connnect_img11, "field 'imgInstagram'", ImageView.class);
    target.mLaySnapchatApp = finder.findRequiredViewAsType(source, R.id.msg_setting_snapchat_lay, "field 'mLaySnapchatApp'", RelativeLayout.class);
    target.mLineSnapchatApp = finder.findRequiredView(source, R.id.msg_setting_snapchat_line, "field 'mLineSnapchatApp'");
    target.tvSnapchat = finder.findRequiredViewAsType(source, R.id.item_connnect_content12, "field 'tvSnapchat'", TextView.class);
    target.imgSnapchat = finder.findRequiredViewAsType(source, R.id.item_connnect_img12, "field 'imgSnapchat'", ImageView.class);
    target.mLaySkypeApp = finder.findRequiredViewAsType(source, R.id.msg_setting_skype_lay, "field 'mLaySkypeApp'", RelativeLayout.class);
    target.mLineSkypeApp = finder.findRequiredView(source, R.id.msg_setting_skype_line, "field 'mLineSkypeApp'");
    target.tvSkype = finder.findRequiredViewAsType(source, R.id.item_connnect_content13, "field 'tvSkype'", TextView.class);
    target.imgSkype = finder.findRequiredViewAsType(source, R.id.item_connnect_img13, "field 'imgSkype'", ImageView.class);
    target.mLayGmailApp = finder.findRequiredViewAsType(source, R.id.msg_setting_gmail_lay, "field 'mLayGmailApp'", RelativeLayout.class);
    target.mLineGmailApp = finder.findRequiredView(source, R.id.msg_setting_gmail_line, "field 'mLineGmailApp'");
    target.tvGmail = finder.findRequiredViewAsType(source, R.id.item_connnect_content14, "field 'tvGmail'", TextView.class);
    target.imgGmail = finder.findRequiredViewAsType(source, R.id.item_connnect_img14, "field 'imgGmail'", ImageView.class);
    target.mLayCompanyQQApp = finder.findRequiredViewAsType(source, R.id.msg_setting_companyqq_lay, "field 'mLayCompanyQQApp'", RelativeLayout.class);
    target.mLineCompanyQQApp = finder.findRequiredView(source, R.id.msg_setting_companyqq_line, "field 'mLineCompanyQQApp'");
    // The numbered ids go from 14 to 17 at this source, and 18 and 19 follow for the next two;
    // each field takes exactly the id written here.
    target.tvCompanyQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_content17, "field 'tvCompanyQQ'", TextView.class);
    target.imgCompanyQQ = finder.findRequiredViewAsType(source, R.id.item_connnect_img17, "field 'imgCompanyQQ'", ImageView.class);
    target.mLayCompanyWeChatApp = finder.findRequiredViewAsType(source, R.id.msg_setting_companywechat_lay, "field 'mLayCompanyWeChatApp'", RelativeLayout.class);
    target.mLineCompanyWeChatApp = finder.findRequiredView(source, R.id.msg_setting_companywechat_line, "field 'mLineCompanyWeChatApp'");
    target.tvCompanyWeChat = finder.findRequiredViewAsType(source, R.id.item_connnect_content18, "field 'tvCompanyWeChat'", TextView.class);
    target.imgCompanyWeChat = finder.findRequiredViewAsType(source, R.id.item_connnect_img18, "field 'imgCompanyWeChat'", ImageView.class);
    target.mLayOtherApp = finder.findRequiredViewAsType(source, R.id.msg_setting_other_lay, "field 'mLayOtherApp'", RelativeLayout.class);
    target.mLineOtherApp = finder.findRequiredView(source, R.id.msg_setting_other_line, "field 'mLineOtherApp'");
    target.tvOther = finder.findRequiredViewAsType(source, R.id.item_connnect_content19, "field 'tvOther'", TextView.class);
    target.imgOther = finder.findRequiredViewAsType(source, R.id.item_connnect_img19, "field 'imgOther'", ImageView.class);
    // The local is reassigned to the header image; one description string names both methods
    // because this single view drives two handlers.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onSettingMsg' and method 'onShareMsg'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A normal tap goes through the debounced listener to onSettingMsg.
        target.onSettingMsg();
      }
    });
    // The long-click listener is not debounced, and the boolean from onShareMsg is handed to
    // Android: true consumes the long press so no click follows, false lets the click also be
    // delivered.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onShareMsg();
      }
    });
    // allClose and allOpen receive the clicked view, unlike onClick and onSettingMsg, which take
    // no argument.
    view = finder.findRequiredView(source, R.id.msg_setting_allclose, "method 'allClose'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_setting_allopen, "method 'allOpen'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOpen(p0);
      }
    });
    // Colors are resolved against the given theme; the activity uses these two values to paint
    // supported and unsupported entries differently.
    target.supportColor = Utils.getColor(res, theme, R.color.item_setting_content);
    target.unSupportColor = Utils.getColor(res, theme, R.color.text_second);
    // Strings are read once at bind time into activity fields, so the activity uses these copies
    // rather than looking each one up when it needs it.
    target.mStrHeadTitle = res.getString(R.string.head_title_msgetting);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContent = res.getString(R.string.main_oad_dialog_content);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.openSuccess = res.getString(R.string.setting_longseat_open_success);
    target.mStrCallLog = res.getString(R.string.call_log);
    target.mStrContact = res.getString(R.string.please_contact);
    target.mStrPhone = res.getString(R.string.please_phone);
    target.mStrSMS = res.getString(R.string.please_sms);
    target.mStrMessageSettingOne = res.getString(R.string.please_messaget_setting_one);
    target.mStrMessageSetting = res.getString(R.string.please_messaget_setting);
  }

  /**
   * Releases everything the constructor bound; it assumes the constructor completed, since it
   * dereferences all four stored listener views.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the nulling below still reaches
    // the activity even if the base clears its own reference.
    T target = this.target;

    super.unbind();
    // Each view field set in the constructor is nulled in the same order, so the activity stops
    // holding views after unbind and any later use of them fails at once with a
    // NullPointerException.
    target.mMessttingInfoRe = null;
    target.mMessttingInfoTv = null;
    target.mTogglePhonecall = null;
    target.mTogglePhonenote = null;
    target.mToggleWechat = null;
    target.mToggleQQ = null;
    target.mToggleSina = null;
    target.mToggleFacebook = null;
    target.mToggleTwitter = null;
    target.mToggleFlickr = null;
    target.mToggleLinkIn = null;
    target.mToggleWhatsApp = null;
    target.mToggleLines = null;
    target.mToggleInstagram = null;
    target.mToggleSnapChat = null;
    target.mToggleSkype = null;
    target.mToggleGmail = null;
    target.mToggleCompanyQQ = null;
    target.mToggleCompanyWeChat = null;
    target.mToggleOther = null;
    target.mLayPhone = null;
    target.mLinePhone = null;
    target.imgPhone = null;
    target.mLayMsg = null;
    target.mLineMsg = null;
    target.imgMsg = null;
    target.mLayWechat = null;
    target.mLineWechat = null;
    target.tvWechat = null;
    target.imgWechat = null;
    target.mLayQQ = null;
    target.mLineQQ = null;
    target.tvQQ = null;
    target.imgQQ = null;
    target.mLaySina = null;
    target.mLineSina = null;
    target.tvSina = null;
    target.imgSina = null;
    target.mLayFacebook = null;
    target.mLineFacebook = null;
    target.tvFacebook = null;
    target.imgFacebook = null;
    target.mLayTwitter = null;
    target.mLineTwitter = null;
    target.tvTwitter = null;
    target.imgTwitter = null;
    target.mLayFlicker = null;
    target.mLineFlicker = null;
    target.tvFlicker = null;
    target.imgFlickr = null;
    target.mLayLinkIn = null;
    target.mLineLinkIn = null;
    target.tvLinkIn = null;
    target.imgLinkedIn = null;
    target.mLayWhatsApp = null;
    target.mLineWhatsApp = null;
    target.tvWhatsApp = null;
    target.imgWhatsApp = null;
    target.mLayLinesApp = null;
    target.mLineLinesApp = null;
    target.tvLines = null;
    target.imgLine = null;
    target.mLayInstagramApp = null;
    target.mLineInstagramApp = null;
    target.tvInstagram = null;
    target.imgInstagram = null;
    target.mLaySnapchatApp = null;
    target.mLineSnapchatApp = null;
    target.tvSnapchat = null;
    target.imgSnapchat = null;
    target.mLaySkypeApp = null;
    target.mLineSkypeApp = null;
    target.tvSkype = null;
    target.imgSkype = null;
    target.mLayGmailApp = null;
    target.mLineGmailApp = null;
    target.tvGmail = null;
    target.imgGmail = null;
    target.mLayCompanyQQApp = null;
    target.mLineCompanyQQApp = null;
    target.tvCompanyQQ = null;
    target.imgCompanyQQ = null;
    target.mLayCompanyWeChatApp = null;
    target.mLineCompanyWeChatApp = null;
    target.tvCompanyWeChat = null;
    target.imgCompanyWeChat = null;
    target.mLayOtherApp = null;
    target.mLineOtherApp = null;
    target.tvOther = null;
    target.imgOther = null;

    // With no local variable in unbind, view here is the stored field. A second call to unbind
    // would throw a NullPointerException at this line, because the field is nulled just below.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    // The header image had two listeners attached, so both are detached before the reference is
    // dropped.
    view2.setOnLongClickListener(null);
    view2 = null;
    // The "all close" and "all open" views had only click listeners, so one detach each is enough
    // before their references are dropped.
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
