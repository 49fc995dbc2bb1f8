/*
 * Connects an ECGHistoryActivity to its inflated layout and later disconnects it. The constructor
 * finds each required view by id and assigns it to the target's fields. It attaches debouncing
 * click listeners that forward to the target's handlers: the two arrows, the detect button, the
 * calendar and the header share icon. It also copies the header color and the prompt and dialog
 * strings from the supplied Resources. unbind calls the base class's unbind, then nulls the
 * target's view fields and removes every listener it set.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class ECGHistoryActivity_ViewBinding<T extends ECGHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These five fields hold the clickable views so unbind can remove their listeners.
   * ecgTopClendarView and headImgRightView are not kept on the target at all.
   */
  private View ecgTopRightView;
  private View ecgTopLeftView;
  private View ecgDetectView;
  private View ecgTopClendarView;
  private View headImgRightView;

  public ECGHistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // The quoted text is the field description the Finder uses when the id is missing or the view
    // is of the wrong type.
    target.ecgDateTv = finder.findRequiredViewAsType(source, R.id.history_ecg_date, "field 'ecgDateTv'", TextView.class);
    View view;
    // The right arrow is found once and used twice, as the imageRight field and as the source for
    // onClickRight. The activity enables and disables it per day.
    view = finder.findRequiredView(source, R.id.ecg_top_right, "field 'imageRight' and method 'onClickRight'");
    target.imageRight = finder.castView(view, R.id.ecg_top_right, "field 'imageRight'", ImageView.class);
    ecgTopRightView = view;
    // Each listener holds the final target, so the activity stays referenced through the view
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_top_left, "field 'imageLeft' and method 'onClickLeft'");
    target.imageLeft = finder.castView(view, R.id.ecg_top_left, "field 'imageLeft'", ImageView.class);
    ecgTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    target.ecgSizeTv = finder.findRequiredViewAsType(source, R.id.ecg_list_history_size, "field 'ecgSizeTv'", TextView.class);
    // The detect button is both a field, whose text initData sets, and the trigger for onDetect.
    view = finder.findRequiredView(source, R.id.ecg_detect, "field 'ecgDetectTv' and method 'onDetect'");
    target.ecgDetectTv = finder.castView(view, R.id.ecg_detect, "field 'ecgDetectTv'", TextView.class);
    ecgDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetect();
      }
    });
    target.mECGRecycleView = finder.findRequiredViewAsType(source, R.id.ecg_list, "field 'mECGRecycleView'", RecyclerView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_ecg, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.ecg_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    // The calendar view has no field on the target and is only wired to onClickClendar.
    view = finder.findRequiredView(source, R.id.ecg_top_clendar, "method 'onClickClendar'");
    ecgTopClendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Color and strings are read once here, so the activity's own defaults for these fields are
    // replaced by the resource values at bind time.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.ecg_color_them_head);
    target.mStrStart = res.getString(R.string.ai_start_test_btn_title);
    target.unSupport = res.getString(R.string.unsupport_function);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrOk = res.getString(R.string.command_pop_ok);
    target.mStrCancel = res.getString(R.string.command_pop_cancel);
    target.mStrContent = res.getString(R.string.gps_delete_record);
    target.mStrDeleteSuccess = res.getString(R.string.multialarm_delete_success);
    target.mStrDelete = res.getString(R.string.ai_delete_data);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target available for the nulling below, whatever super.unbind does
    // with the shared field.
    T target = this.target;

    super.unbind();

    target.ecgDateTv = null;
    target.imageRight = null;
    target.imageLeft = null;
    target.ecgSizeTv = null;
    target.ecgDetectTv = null;
    target.mECGRecycleView = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Each listener is cleared before the reference is dropped, which releases the activity held
    // by the listener.
    ecgTopRightView.setOnClickListener(null);
    ecgTopRightView = null;
    ecgTopLeftView.setOnClickListener(null);
    ecgTopLeftView = null;
    ecgDetectView.setOnClickListener(null);
    ecgDetectView = null;
    ecgTopClendarView.setOnClickListener(null);
    ecgTopClendarView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
