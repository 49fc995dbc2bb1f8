/*
 * Wires the message settings screen to its layout. The two-argument constructor first lets the
 * base binding attach the header. It then looks up each per-app image, toggle, divider, row and
 * label in the given root and stores it on the activity. It attaches debounced clicks that forward
 * to onOther, onSettingMsg, allClose and allOpen, and finally copies colors and strings into
 * activity fields. The activity and this binding share those fields until unbind runs, which may
 * happen only once; it nulls the view fields and detaches the four click listeners before handing
 * over to the base unbind.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

/**
 * Binds MessageSettingActivity's per-app rows, toggles, divider lines, icons and labels, its
 * open-all / close-all and row clicks, and its colors and strings. unbind releases the views and
 * detaches the listeners; the header views come from BaseActivity_ViewBinding.
 */
public class MessageSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity between bind and unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MessageSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View msgSettingOtherView;

  /**
   * View with id msg_setting_msg whose click calls onSettingMsg; unbind needs it to remove that
   * listener.
   */
  private View msgSettingMsgView;

  /**
   * View with id msg_setting_closeall whose click calls allClose; unbind needs it to remove that
   * listener.
   */
  private View msgSettingCloseallView;

  /**
   * View with id msg_setting_openall whose click calls allOpen; unbind needs it to remove that
   * listener.
   */
  private View msgSettingOpenallView;

  /**
   * Entry point used when no root view is given; it resolves the root itself and delegates, so
   * both paths bind the same set of views.
   */
  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread with source already holding every id listed below, because each
   * lookup here is required and any miss aborts the whole bind.
   */
  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    // Runs first so the base header bindings exist before this class adds its own; the base unbind
    // is likewise called last in unbind, mirroring this order.
    super(target, source);

    // The only reference this binding keeps to the activity, so unbind can reach it after the
    // constructor has returned.
    this.target = target;

    // Reused for each view that needs a listener, so the same lookup result can be cast, stored
    // for unbind and given a click handler.
    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text
    // names the field in that error.
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.msg_setting_phone, "field 'imgPhone'", ImageView.class);
    // The image ids run with suffixes 1 to 14 in order, then jump: 17 and 18 for the two company
    // apps, 20 for DingDing and 19 for Other, while 15 and 16 are not bound here. A new row
    // therefore takes its number from the layout, not from its position in this list.
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.item_connnect_img1, "field 'imgMsg'", ImageView.class);
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.item_connnect_img2, "field 'imgWechat'", ImageView.class);
    target.imgQQ = Utils.findRequiredViewAsType(source, R.id.item_connnect_img3, "field 'imgQQ'", ImageView.class);
    target.imgSina = Utils.findRequiredViewAsType(source, R.id.item_connnect_img4, "field 'imgSina'", ImageView.class);
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.item_connnect_img5, "field 'imgFacebook'", ImageView.class);
    target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.item_connnect_img6, "field 'imgTwitter'", ImageView.class);
    target.imgFlickr = Utils.findRequiredViewAsType(source, R.id.item_connnect_img7, "field 'imgFlickr'", ImageView.class);
    target.imgLinkedIn = Utils.findRequiredViewAsType(source, R.id.item_connnect_img8, "field 'imgLinkedIn'", ImageView.class);
    target.imgWhatsApp = Utils.findRequiredViewAsType(source, R.id.item_connnect_img9, "field 'imgWhatsApp'", ImageView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.item_connnect_img10, "field 'imgLine'", ImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.item_connnect_img11, "field 'imgInstagram'", ImageView.class);
    target.imgSnapchat = Utils.findRequiredViewAsType(source, R.id.item_connnect_img12, "field 'imgSnapchat'", ImageView.class);
    target.imgSkype = Utils.findRequiredViewAsType(source, R.id.item_connnect_img13, "field 'imgSkype'", ImageView.class);
    target.imgGmail = Utils.findRequiredViewAsType(source, R.id.item_connnect_img14, "field 'imgGmail'", ImageView.class);
    target.imgCompanyQQ = Utils.findRequiredViewAsType(source, R.id.item_connnect_img17, "field 'imgCompanyQQ'", ImageView.class);
    target.imgCompanyWeChat = Utils.findRequiredViewAsType(source, R.id.item_connnect_img18, "field 'imgCompanyWeChat'", ImageView.class);
    target.imgDingDing = Utils.findRequiredViewAsType(source, R.id.item_connnect_img20, "field 'imgDingDing'", ImageView.class);
    target.imgOther = Utils.findRequiredViewAsType(source, R.id.item_connnect_img19, "field 'imgOther'", ImageView.class);
    // Info row and its text view; like every lookup here, the activity field is overwritten even
    // if it already held a view from an earlier bind.
    target.mMessttingInfoRe = Utils.findRequiredViewAsType(source, R.id.messagesetting_info, "field 'mMessttingInfoRe'", RelativeLayout.class);
    target.mMessttingInfoTv = Utils.findRequiredViewAsType(source, R.id.messagesetting_infotv, "field 'mMessttingInfoTv'", TextView.class);
    // The Gmail and LinkedIn dividers are looked up apart from the other dividers further down.
    // Each lookup reads source independently, so the order of these lines does not change which
    // view a field receives.
    target.mLineGmailApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_gmail_line, "field 'mLineGmailApp'", View.class);
    target.mLineLinkIn = Utils.findRequiredViewAsType(source, R.id.msg_setting_linkedin_line, "field 'mLineLinkIn'", View.class);
    // Toggles are cast to ToggleButton, so a layout that swaps one for another widget type fails
    // here with the quoted field name in the message.
    target.mToggleLines = Utils.findRequiredViewAsType(source, R.id.msg_setting_lines, "field 'mToggleLines'", ToggleButton.class);
    target.mToggleInstagram = Utils.findRequiredViewAsType(source, R.id.msg_setting_instagram, "field 'mToggleInstagram'", ToggleButton.class);
    target.mToggleSnapChat = Utils.findRequiredViewAsType(source, R.id.msg_setting_snapchat, "field 'mToggleSnapChat'", ToggleButton.class);
    target.mToggleSkype = Utils.findRequiredViewAsType(source, R.id.msg_setting_skype, "field 'mToggleSkype'", ToggleButton.class);
    target.mToggleGmail = Utils.findRequiredViewAsType(source, R.id.msg_setting_gmail, "field 'mToggleGmail'", ToggleButton.class);
    // The phone-call and phone-note toggles use ids ending in toggle, unlike the app toggles, so
    // their ids cannot be derived from the app name pattern.
    target.mTogglePhonecall = Utils.findRequiredViewAsType(source, R.id.msg_setting_phonecalltoggle, "field 'mTogglePhonecall'", ToggleButton.class);
    target.mTogglePhonenote = Utils.findRequiredViewAsType(source, R.id.msg_setting_phonenotetoggle, "field 'mTogglePhonenote'", ToggleButton.class);
    target.mToggleWechat = Utils.findRequiredViewAsType(source, R.id.msg_setting_wechattoggle, "field 'mToggleWechat'", ToggleButton.class);
    target.mToggleQQ = Utils.findRequiredViewAsType(source, R.id.msg_setting_qqtoggle, "field 'mToggleQQ'", ToggleButton.class);
    target.mToggleSina = Utils.findRequiredViewAsType(source, R.id.msg_setting_sinatoggle, "field 'mToggleSina'", ToggleButton.class);
    target.mToggleFacebook = Utils.findRequiredViewAsType(source, R.id.msg_setting_facebook, "field 'mToggleFacebook'", ToggleButton.class);
    // The "other apps" toggle is also a click source: its tap opens the package list, so one
    // lookup serves both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.msg_setting_other, "field 'mToggleOther' and method 'onOther'");
    // The cast reuses the view found just above; it throws if that view is not a ToggleButton,
    // before any listener is attached.
    target.mToggleOther = Utils.castView(view, R.id.msg_setting_other, "field 'mToggleOther'", ToggleButton.class);
    // Kept so unbind can clear the listener, because mToggleOther on the activity is nulled
    // separately and would no longer reach the view.
    msgSettingOtherView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onOther takes no argument, unlike allClose and allOpen, which receive the clicked view.
        target.onOther();
      }
    });
    // The remaining app toggles; together with the earlier group they cover each app row, and each
    // one is nulled again in unbind.
    target.mToggleTwitter = Utils.findRequiredViewAsType(source, R.id.msg_setting_twitter, "field 'mToggleTwitter'", ToggleButton.class);
    target.mToggleFlickr = Utils.findRequiredViewAsType(source, R.id.msg_setting_flickr, "field 'mToggleFlickr'", ToggleButton.class);
    target.mToggleLinkIn = Utils.findRequiredViewAsType(source, R.id.msg_setting_linkedin, "field 'mToggleLinkIn'", ToggleButton.class);
    target.mToggleWhatsApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_whatsapp, "field 'mToggleWhatsApp'", ToggleButton.class);
    target.mToggleCompanyQQ = Utils.findRequiredViewAsType(source, R.id.msg_setting_companyqq, "field 'mToggleCompanyQQ'", ToggleButton.class);
    target.mToggleCompanyWeChat = Utils.findRequiredViewAsType(source, R.id.msg_setting_companywechat, "field 'mToggleCompanyWeChat'", ToggleButton.class);
    target.mToggleDingDing = Utils.findRequiredViewAsType(source, R.id.msg_setting_dingding, "field 'mToggleDingDing'", ToggleButton.class);
    // Dividers are typed as plain View, so any widget class placed at these ids passes the type
    // check.
    target.mLineLinesApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_line_line, "field 'mLineLinesApp'", View.class);
    target.mLineInstagramApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_instagram_line, "field 'mLineInstagramApp'", View.class);
    target.mLineSnapchatApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_snapchat_line, "field 'mLineSnapchatApp'", View.class);
    target.mLineSkypeApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_skype_line, "field 'mLineSkypeApp'", View.class);
    target.mLineFlicker = Utils.findRequiredViewAsType(source, R.id.msg_setting_flickr_line, "field 'mLineFlicker'", View.class);
    target.mLineTwitter = Utils.findRequiredViewAsType(source, R.id.msg_setting_twitter_line, "field 'mLineTwitter'", View.class);
    target.mLineFacebook = Utils.findRequiredViewAsType(source, R.id.msg_setting_facebook_line, "field 'mLineFacebook'", View.class);
    target.mLineSina = Utils.findRequiredViewAsType(source, R.id.msg_setting_sina_line, "field 'mLineSina'", View.class);
    target.mLineWechat = Utils.findRequiredViewAsType(source, R.id.msg_setting_wechat_line, "field 'mLineWechat'", View.class);
    target.mLineQQ = Utils.findRequiredViewAsType(source, R.id.msg_setting_qq_line, "field 'mLineQQ'", View.class);
    target.mLineOtherApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_other_line, "field 'mLineOtherApp'", View.class);
    target.mLineWhatsApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_whatsapp_line, "field 'mLineWhatsApp'", View.class);
    target.mLineCompanyWeChatApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_companywechat_line, "field 'mLineCompanyWeChatApp'", View.class);
    target.mLineDingDing = Utils.findRequiredViewAsType(source, R.id.msg_setting_dingding_line, "field 'mLineDingDing'", View.class);
    target.mLineCompanyQQApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_companyqq_line, "field 'mLineCompanyQQApp'", View.class);
    // Row containers are required to be RelativeLayout; the phone and message rows are included
    // here although their toggles use a different id pattern.
    target.mLayMsg = Utils.findRequiredViewAsType(source, R.id.msg_setting_msg_lay, "field 'mLayMsg'", RelativeLayout.class);
    target.mLayPhone = Utils.findRequiredViewAsType(source, R.id.msg_setting_phone_lay, "field 'mLayPhone'", RelativeLayout.class);
    target.mLayGmailApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_gmail_lay, "field 'mLayGmailApp'", RelativeLayout.class);
    target.mLayLinkIn = Utils.findRequiredViewAsType(source, R.id.msg_setting_linkedin_lay, "field 'mLayLinkIn'", RelativeLayout.class);
    target.mLayLinesApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_lines_lay, "field 'mLayLinesApp'", RelativeLayout.class);
    target.mLayInstagramApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_instagram_lay, "field 'mLayInstagramApp'", RelativeLayout.class);
    target.mLaySnapchatApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_snapchat_lay, "field 'mLaySnapchatApp'", RelativeLayout.class);
    target.mLaySkypeApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_skype_lay, "field 'mLaySkypeApp'", RelativeLayout.class);
    target.mLayWhatsApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_whatsapp_lay, "field 'mLayWhatsApp'", RelativeLayout.class);
    target.mLayWechat = Utils.findRequiredViewAsType(source, R.id.msg_setting_wechat_lay, "field 'mLayWechat'", RelativeLayout.class);
    target.mLayQQ = Utils.findRequiredViewAsType(source, R.id.msg_setting_qq_lay, "field 'mLayQQ'", RelativeLayout.class);
    target.mLaySina = Utils.findRequiredViewAsType(source, R.id.msg_setting_sina_lay, "field 'mLaySina'", RelativeLayout.class);
    target.mLayFlicker = Utils.findRequiredViewAsType(source, R.id.msg_setting_flickr_lay, "field 'mLayFlicker'", RelativeLayout.class);
    target.mLayFacebook = Utils.findRequiredViewAsType(source, R.id.msg_setting_facebook_lay, "field 'mLayFacebook'", RelativeLayout.class);
    target.mLayTwitter = Utils.findRequiredViewAsType(source, R.id.msg_setting_twitter_lay, "field 'mLayTwitter'", RelativeLayout.class);
    target.mLayOtherApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_other_lay, "field 'mLayOtherApp'", RelativeLayout.class);
    target.mLayDingDing = Utils.findRequiredViewAsType(source, R.id.msg_setting_dingding_lay, "field 'mLayDingDing'", RelativeLayout.class);
    target.mLayCompanyWeChatApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_companywechat_lay, "field 'mLayCompanyWeChatApp'", RelativeLayout.class);
    target.mLayCompanyQQApp = Utils.findRequiredViewAsType(source, R.id.msg_setting_companyqq_lay, "field 'mLayCompanyQQApp'", RelativeLayout.class);
    // The phone and message dividers are bound after the rows; again, order only affects which
    // lookup fails first when ids are missing.
    target.mLinePhone = Utils.findRequiredViewAsType(source, R.id.msg_setting_phone_line, "field 'mLinePhone'", View.class);
    target.mLineMsg = Utils.findRequiredViewAsType(source, R.id.msg_setting_msg_line, "field 'mLineMsg'", View.class);
    // Labels start at suffix 2, so no label with suffix 1 is bound, and none for the phone row.
    // Flickr's label uses suffix 7 but is bound after suffix 14, and the company, DingDing and
    // Other labels reuse the image numbering 17, 18, 20 and 19.
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.item_connnect_content2, "field 'tvWechat'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.item_connnect_content3, "field 'tvQQ'", TextView.class);
    target.tvSina = Utils.findRequiredViewAsType(source, R.id.item_connnect_content4, "field 'tvSina'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.item_connnect_content5, "field 'tvFacebook'", TextView.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.item_connnect_content6, "field 'tvTwitter'", TextView.class);
    target.tvLinkIn = Utils.findRequiredViewAsType(source, R.id.item_connnect_content8, "field 'tvLinkIn'", TextView.class);
    target.tvWhatsApp = Utils.findRequiredViewAsType(source, R.id.item_connnect_content9, "field 'tvWhatsApp'", TextView.class);
    target.tvLines = Utils.findRequiredViewAsType(source, R.id.item_connnect_content10, "field 'tvLines'", TextView.class);
    target.tvInstagram = Utils.findRequiredViewAsType(source, R.id.item_connnect_content11, "field 'tvInstagram'", TextView.class);
    target.tvSnapchat = Utils.findRequiredViewAsType(source, R.id.item_connnect_content12, "field 'tvSnapchat'", TextView.class);
    target.tvSkype = Utils.findRequiredViewAsType(source, R.id.item_connnect_content13, "field 'tvSkype'", TextView.class);
    target.tvGmail = Utils.findRequiredViewAsType(source, R.id.item_connnect_content14, "field 'tvGmail'", TextView.class);
    target.tvFlicker = Utils.findRequiredViewAsType(source, R.id.item_connnect_content7, "field 'tvFlicker'", TextView.class);
    target.tvCompanyQQ = Utils.findRequiredViewAsType(source, R.id.item_connnect_content17, "field 'tvCompanyQQ'", TextView.class);
    target.tvCompanyWeChat = Utils.findRequiredViewAsType(source, R.id.item_connnect_content18, "field 'tvCompanyWeChat'", TextView.class);
    target.tvDingDing = Utils.findRequiredViewAsType(source, R.id.item_connnect_content20, "field 'tvDingDing'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.item_connnect_content19, "field 'tvOther'", TextView.class);
    // A header id is bound here as baseHelperTv rather than in the base binding; this class
    // therefore nulls it in its own unbind.
    target.baseHelperTv = Utils.findRequiredViewAsType(source, R.id.head_img_right_tv, "field 'baseHelperTv'", TextView.class);
    // These views are bound only for their clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.msg_setting_msg, "method 'onSettingMsg'");
    // Stored before the listener is attached, so unbind always finds a view to detach.
    msgSettingMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the debounced click to the activity held at bind time, not to this.target, so
        // it still reaches the activity that was bound.
        target.onSettingMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_setting_closeall, "method 'allClose'");
    // Stored for unbind, which clears this view's listener.
    msgSettingCloseallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so allClose can tell which view was tapped.
        target.allClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_setting_openall, "method 'allOpen'");
    // Stored for unbind, which clears this view's listener.
    msgSettingOpenallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, as for allClose.
        target.allOpen(p0);
      }
    });

    // Colors and strings are read once, at bind time, from the root view's context.
    Context context = source.getContext();
    // Resources come from the same context as the colors, so both follow the configuration in
    // force when the bind ran.
    Resources res = context.getResources();
    // Two colors copied as ints: item_setting_content into supportColor and text_second into
    // unSupportColor. A later theme or configuration change does not update them without a new
    // bind.
    target.supportColor = ContextCompat.getColor(context, R.color.item_setting_content);
    target.unSupportColor = ContextCompat.getColor(context, R.color.text_second);
    // Success and disconnected messages are copied as plain strings, so the activity can show them
    // without its own resource lookups.
    target.openSuccess = res.getString(R.string.setting_longseat_open_success);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrHeadTitle = res.getString(R.string.head_title_msgetting);
    // Dialog title and confirm text, taken from resources named for another screen's dialog.
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    // Strings from the please_ group, copied one by one into activity fields.
    target.mStrContact = res.getString(R.string.please_contact);
    target.mStrPhone = res.getString(R.string.please_phone);
    target.mStrSMS = res.getString(R.string.please_sms);
    target.mStrMessageSetting = res.getString(R.string.please_messaget_setting);
    target.mStrMessageSettingOne = res.getString(R.string.please_messaget_setting_one);
    target.mStrCallLog = res.getString(R.string.call_log);
    // Last resource read; the ai_help text is stored as helperStr.
    target.helperStr = res.getString(R.string.ai_help);
  }

  /**
   * Releases everything bound in the two-argument constructor. Calling it a second time throws.
   */
  @Override
  public void unbind() {
    // Local copy, so the activity can still be reached after this.target is cleared.
    MessageSettingActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so every later unbind call sees null and throws.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there but not here would
    // keep its view reachable from the activity after unbind.
    target.imgPhone = null;
    target.imgMsg = null;
    target.imgWechat = null;
    target.imgQQ = null;
    target.imgSina = null;
    target.imgFacebook = null;
    target.imgTwitter = null;
    target.imgFlickr = null;
    target.imgLinkedIn = null;
    target.imgWhatsApp = null;
    target.imgLine = null;
    target.imgInstagram = null;
    target.imgSnapchat = null;
    target.imgSkype = null;
    target.imgGmail = null;
    target.imgCompanyQQ = null;
    target.imgCompanyWeChat = null;
    target.imgDingDing = null;
    target.imgOther = null;
    target.mMessttingInfoRe = null;
    target.mMessttingInfoTv = null;
    target.mLineGmailApp = null;
    target.mLineLinkIn = null;
    target.mToggleLines = null;
    target.mToggleInstagram = null;
    target.mToggleSnapChat = null;
    target.mToggleSkype = null;
    target.mToggleGmail = null;
    target.mTogglePhonecall = null;
    target.mTogglePhonenote = null;
    target.mToggleWechat = null;
    target.mToggleQQ = null;
    target.mToggleSina = null;
    target.mToggleFacebook = null;
    // Only the field is cleared here; the listener on the same view is removed further down
    // through msgSettingOtherView.
    target.mToggleOther = null;
    target.mToggleTwitter = null;
    target.mToggleFlickr = null;
    target.mToggleLinkIn = null;
    target.mToggleWhatsApp = null;
    target.mToggleCompanyQQ = null;
    target.mToggleCompanyWeChat = null;
    target.mToggleDingDing = null;
    target.mLineLinesApp = null;
    target.mLineInstagramApp = null;
    target.mLineSnapchatApp = null;
    target.mLineSkypeApp = null;
    target.mLineFlicker = null;
    target.mLineTwitter = null;
    target.mLineFacebook = null;
    target.mLineSina = null;
    target.mLineWechat = null;
    target.mLineQQ = null;
    target.mLineOtherApp = null;
    target.mLineWhatsApp = null;
    target.mLineCompanyWeChatApp = null;
    target.mLineDingDing = null;
    target.mLineCompanyQQApp = null;
    target.mLayMsg = null;
    target.mLayPhone = null;
    target.mLayGmailApp = null;
    target.mLayLinkIn = null;
    target.mLayLinesApp = null;
    target.mLayInstagramApp = null;
    target.mLaySnapchatApp = null;
    target.mLaySkypeApp = null;
    target.mLayWhatsApp = null;
    target.mLayWechat = null;
    target.mLayQQ = null;
    target.mLaySina = null;
    target.mLayFlicker = null;
    target.mLayFacebook = null;
    target.mLayTwitter = null;
    target.mLayOtherApp = null;
    target.mLayDingDing = null;
    target.mLayCompanyWeChatApp = null;
    target.mLayCompanyQQApp = null;
    target.mLinePhone = null;
    target.mLineMsg = null;
    target.tvWechat = null;
    target.tvQQ = null;
    target.tvSina = null;
    target.tvFacebook = null;
    target.tvTwitter = null;
    target.tvLinkIn = null;
    target.tvWhatsApp = null;
    target.tvLines = null;
    target.tvInstagram = null;
    target.tvSnapchat = null;
    target.tvSkype = null;
    target.tvGmail = null;
    target.tvFlicker = null;
    target.tvCompanyQQ = null;
    target.tvCompanyWeChat = null;
    target.tvDingDing = null;
    target.tvOther = null;
    // Last view field; the colors and strings set at bind time stay on the activity, as noted
    // below.
    target.baseHelperTv = null;

    // Colors and strings stay on the activity. Only views and listeners are released.
    msgSettingOtherView.setOnClickListener(null);
    // Dropping the reference after detaching means this binding no longer holds the view.
    msgSettingOtherView = null;
    // Same pattern for the msg_setting_msg view: detach the listener, then drop the reference.
    msgSettingMsgView.setOnClickListener(null);
    msgSettingMsgView = null;
    // Same pattern for the close-all view.
    msgSettingCloseallView.setOnClickListener(null);
    msgSettingCloseallView = null;
    // Same pattern for the open-all view; all four listener views are now released before the base
    // unbind.
    msgSettingOpenallView.setOnClickListener(null);
    msgSettingOpenallView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
