/*
 * Connects MessageSettingHelpActivity's fields to its inflated layout and resources. The
 * constructor finds seventeen TextViews by id and fills the two colours and the header string;
 * unbind later clears the view fields. The base binding handles the target first in both
 * directions. initData and checkPermission read these fields, so they depend on the constructor
 * having run.
 */
package com.velrivia.hband.activity.setting;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * Generic in T so that a subclass of the activity can use the same binding.
 */
public class MessageSettingHelpActivity_ViewBinding<T extends MessageSettingHelpActivity> extends BaseActivity_ViewBinding<T> {
  public MessageSettingHelpActivity_ViewBinding(T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // findRequiredViewAsType throws when an id is missing or is not a TextView, naming the quoted
    // field in its message, so layout ids and fields must stay in step.
    target.mPermissionSMS = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_2_2, "field 'mPermissionSMS'", TextView.class);
    target.mPermissionContactSMS = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_2_1, "field 'mPermissionContactSMS'", TextView.class);
    target.mPermissionCallLog = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_3, "field 'mPermissionCallLog'", TextView.class);
    target.mPermissionPhone = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_2, "field 'mPermissionPhone'", TextView.class);
    target.mPermissionContactPhone = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_1_1, "field 'mPermissionContactPhone'", TextView.class);
    target.mPermissionNotifition = finder.findRequiredViewAsType(source, R.id.autoboot_help_text_0_2, "field 'mPermissionNotifition'", TextView.class);
    target.mNotifitionTitleXX = finder.findRequiredViewAsType(source, R.id.notification_xx_title, "field 'mNotifitionTitleXX'", TextView.class);
    target.mNotifitionXX = finder.findRequiredViewAsType(source, R.id.notification_xx, "field 'mNotifitionXX'", TextView.class);
    target.mMq11 = finder.findRequiredViewAsType(source, R.id.message_q1_1, "field 'mMq11'", TextView.class);
    target.mMq12 = finder.findRequiredViewAsType(source, R.id.message_q1_2, "field 'mMq12'", TextView.class);
    target.mMq13 = finder.findRequiredViewAsType(source, R.id.message_q1_3, "field 'mMq13'", TextView.class);
    target.mMq22 = finder.findRequiredViewAsType(source, R.id.message_q2_2, "field 'mMq22'", TextView.class);
    target.mMq31 = finder.findRequiredViewAsType(source, R.id.message_q3_1, "field 'mMq31'", TextView.class);
    target.mMq32 = finder.findRequiredViewAsType(source, R.id.message_q3_2, "field 'mMq32'", TextView.class);
    target.mMq33 = finder.findRequiredViewAsType(source, R.id.message_q3_3, "field 'mMq33'", TextView.class);
    target.mMq41 = finder.findRequiredViewAsType(source, R.id.message_q4_1, "field 'mMq41'", TextView.class);
    target.mMq42 = finder.findRequiredViewAsType(source, R.id.message_q4_2, "field 'mMq42'", TextView.class);

    // The colours are resolved through the supplied theme. Colours and the title are plain int and
    // String values read once at bind time, and unbind leaves them set.
    target.colorBackground = Utils.getColor(res, theme, R.color.app_background);
    target.colorApp = Utils.getColor(res, theme, R.color.app_color_helper_one);
    target.mStrHeadTitle = res.getString(R.string.head_title_messagesetting_helper);
  }

  @Override public void unbind() {
    // The target is captured before super.unbind() runs, and it is this local copy whose view
    // fields are cleared below.
    T target = this.target;

    super.unbind();
    target.mPermissionSMS = null;
    target.mPermissionContactSMS = null;
    target.mPermissionCallLog = null;
    target.mPermissionPhone = null;
    target.mPermissionContactPhone = null;
    target.mPermissionNotifition = null;
    target.mNotifitionTitleXX = null;
    target.mNotifitionXX = null;
    target.mMq11 = null;
    target.mMq12 = null;
    target.mMq13 = null;
    target.mMq22 = null;
    target.mMq31 = null;
    target.mMq32 = null;
    target.mMq33 = null;
    target.mMq41 = null;
    target.mMq42 = null;
  }
}
