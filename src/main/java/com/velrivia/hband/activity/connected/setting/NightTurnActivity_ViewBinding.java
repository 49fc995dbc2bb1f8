/*
 * Connects NightTurnActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id and stores it on the target. It wires the sensitivity reset
 * button to onClick, and the two time rows and the save button to OnClickEvent, through debouncing
 * listeners, then copies the bound strings from Resources. The four clickable views are kept in
 * fields so that unbind can detach their listeners. unbind also nulls the target's view fields,
 * after which the activity must not use them.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class NightTurnActivity_ViewBinding<T extends NightTurnActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so that unbind can clear the listener on each clickable view.
   */
  private View sensitivityButView;

  private View item1View;

  private View item2View;

  private View butView;

  public NightTurnActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that failure.
    target.mStartTimetv = finder.findRequiredViewAsType(source, R.id.nightturn_item_content1, "field 'mStartTimetv'", TextView.class);
    target.mEndTimetv = finder.findRequiredViewAsType(source, R.id.nightturn_item_content2, "field 'mEndTimetv'", TextView.class);
    target.imgleft = finder.findRequiredViewAsType(source, R.id.nightturn_sensitivity_img_left, "field 'imgleft'", ImageView.class);
    target.imgRight = finder.findRequiredViewAsType(source, R.id.nightturn_sensitivity_img_right, "field 'imgRight'", ImageView.class);
    target.mLevelTv = finder.findRequiredViewAsType(source, R.id.nightturn_item_sensitivity_tv, "field 'mLevelTv'", TextView.class);
    target.mLevelSeekbar = finder.findRequiredViewAsType(source, R.id.nightturn_item_sensitivity_seekbar, "field 'mLevelSeekbar'", SeekBar.class);
    target.mSensitivityView = finder.findRequiredViewAsType(source, R.id.nightturn_item_sensitivity, "field 'mSensitivityView'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.nightturn_item_sensitivity_but, "method 'onClick'");
    sensitivityButView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // All three of these ids go to the same OnClickEvent, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.nightturn_item1, "method 'OnClickEvent'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nightturn_item2, "method 'OnClickEvent'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nightturn_but, "method 'OnClickEvent'");
    butView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
      // The strings are resolved once, at binding time, from the context's Resources.
      target.mStrHeadTitle = res.getString(R.string.night_turn);
      target.sensitiviy = res.getString(R.string.sensitivity);
      target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
      target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
      target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
      target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
      target.mStrErr1 = res.getString(R.string.setting_invild);
  }

  @Override
  public void unbind() {
    // The target reference is read before super.unbind() runs and is then used to clear the fields
    // this class set.
    T target = this.target;
    super.unbind();

    target.mStartTimetv = null;
    target.mEndTimetv = null;
    target.imgleft = null;
    target.imgRight = null;
    target.mLevelTv = null;
    target.mLevelSeekbar = null;
    target.mSensitivityView = null;

    sensitivityButView.setOnClickListener(null);
    sensitivityButView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    butView.setOnClickListener(null);
    butView = null;
  }
}
