/*
 * Connects DrinkCalendarActivity to its layout. Each annotated view field is filled from the view
 * found by its ID. Each click target gets a debounced listener that calls right(), left() or
 * updateCalendarToday(), and the string fields are loaded from resources. The three clickable
 * views are kept in fields so that unbind can detach their listeners. unbind also nulls the
 * target's view fields.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class DrinkCalendarActivity_ViewBinding<T extends DrinkCalendarActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Right-arrow view, kept so unbind can remove its click listener.
   */
  private View view2131689774;

  /**
   * Left-arrow view, kept for the same reason.
   */
  private View view2131689772;

  /**
   * Header right image, kept for the same reason.
   */
  private View view2131689874;

  public DrinkCalendarActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // Required lookups fail at bind time when the layout lacks the ID or the view has a different
    // type.
    target.mGridView = finder.findRequiredViewAsType(source, R.id.activity_drink_top_calendarView, "field 'mGridView'", GridView.class);
    target.mDrinkMonth = finder.findRequiredViewAsType(source, R.id.activity_drink_top_month, "field 'mDrinkMonth'", TextView.class);
    // One lookup serves both the mDayRightImg field and the right() click handler.
    View view = finder.findRequiredView(source, R.id.activity_drink_top_arrowright, "field 'mDayRightImg' and method 'right'");
    target.mDayRightImg = finder.castView(view, R.id.activity_drink_top_arrowright, "field 'mDayRightImg'", ImageView.class);
    view2131689774 = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that follows another too quickly,
    // so a rapid double tap moves only one month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.mDrinkData = finder.findRequiredViewAsType(source, R.id.activity_drink_data, "field 'mDrinkData'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_drink_top_arrowleft, "method 'left'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'updateCalendarToday'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCalendarToday();
      }
    });

    // String fields are set here, replacing initial values such as the default in mStrHeadTitle.
    target.mStrHeadTitle = res.getString(R.string.head_title_drink);
    target.mWeekSunday = res.getString(R.string.calendar_week_sunday);
    target.mWeekMonday = res.getString(R.string.calendar_week_monday);
    target.mWeekTuesday = res.getString(R.string.calendar_week_tuesday);
    target.mWeekWendesday = res.getString(R.string.calendar_week_wendesday);
    target.mWeekThursday = res.getString(R.string.calendar_week_thursday);
    target.mWeekFriday = res.getString(R.string.calendar_week_friday);
    target.mWeekSaturday = res.getString(R.string.calendar_week_saturday);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Only view references are cleared; the string fields keep their values.
    target.mGridView = null;
    target.mDrinkMonth = null;
    target.mDayRightImg = null;
    target.mDrinkData = null;

    // Detaches each listener so the views no longer call into the target after unbinding.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
