/*
 * Connects a LongSeatActivity to its layout. It looks up three TextViews for the start, end and
 * interval labels, sends clicks from the three rows and the button to OnClickEvent, and copies
 * seven string resources into the activity. The clicked views are kept privately so unbind can
 * detach their listeners; unbind also clears the activity's label fields.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class LongSeatActivity_ViewBinding<T extends LongSeatActivity> extends BaseActivity_ViewBinding<T> {
  public LongSeatActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    // The base binding runs first, before this class's lookups.
    super(target,finder,source);

    // A missing id or a view that is not a TextView throws, and the quoted text names the field in
    // the error.
    target.mStartTimetv = finder.findRequiredViewAsType(source, R.id.longseat_item_content1, "field 'mStartTimetv'", TextView.class);
    target.mEndTimetv = finder.findRequiredViewAsType(source, R.id.longseat_item_content2, "field 'mEndTimetv'", TextView.class);
    target.mHowlongtv = finder.findRequiredViewAsType(source, R.id.longseat_item_content3, "field 'mHowlongtv'", TextView.class);
    View view = finder.findRequiredView(source, R.id.longseat_item1, "method 'OnClickEvent'");
    longseatItem1View = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs its re-enable post, so one tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_item2, "method 'OnClickEvent'");
    longseatItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_item3, "method 'OnClickEvent'");
    longseatItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_but, "method 'OnClickEvent'");
    longseatButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });


    // These strings are read once at bind time. They include both range error messages used by
    // isSettingVailt.
    target.mStrHeadTitle = res.getString(R.string.head_title_longseat);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
    target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
    target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
    target.mStrErr1 = res.getString(R.string.setting_longseat_timesetting_err1);
    target.mStrErr2 = res.getString(R.string.setting_longseat_timesetting_err2);



  }

  @Override
  public void unbind() {
    // target is kept in a local before super.unbind(), so the fields can still be cleared even if
    // the base class drops its reference.
    T target = this.target;
    super.unbind();
    target.mStartTimetv = null;
    target.mEndTimetv = null;
    target.mHowlongtv = null;
    // The fields are null after unbind, so calling it a second time would throw a
    // NullPointerException here.
    longseatItem1View.setOnClickListener(null);
    longseatItem1View = null;
    longseatItem2View.setOnClickListener(null);
    longseatItem2View = null;
    longseatItem3View.setOnClickListener(null);
    longseatItem3View = null;
    longseatButView.setOnClickListener(null);
    longseatButView = null;
  }

  private View longseatItem1View;

  private View longseatItem2View;

  private View longseatItem3View;

  private View longseatButView;
}
