/*
 * Binds RegisterFormatActivity on top of BaseActivity_ViewBinding. The base constructor runs
 * first, then this class assigns the two unit wheels, the next button's debounced click to
 * OnClick, and nine title and unit strings. unbind clears this class's fields and listener before
 * delegating to super.unbind, so the base bindings are released last.
 */
package com.evmero.hband.activity.account;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.wheelview.LoopView;

public class RegisterFormatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Separate from the base class's own reference. Nulling it lets a repeated unbind throw here.
   */
  private RegisterFormatActivity target;

  private View nextClickView;

  @UiThread
  public RegisterFormatActivity_ViewBinding(RegisterFormatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFormatActivity_ViewBinding(final RegisterFormatActivity target, View source) {
    // Base bindings are complete before any field here is assigned.
    super(target, source);

    this.target = target;

    View view;
    target.mLengthLoopView = Utils.findRequiredViewAsType(source, R.id.registerformat_length_value, "field 'mLengthLoopView'", LoopView.class);
    target.mWeightLoopView = Utils.findRequiredViewAsType(source, R.id.registerformat_weight_value, "field 'mWeightLoopView'", LoopView.class);
    view = Utils.findRequiredView(source, R.id.registerformat_img_next, "method 'OnClick'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Read once with the current configuration; the activity's initStr later joins these into the
    // wheel labels.
    Resources res = source.getContext().getResources();
    target.mStrHeadTitle = res.getString(R.string.pwsetting_milekm);
    target.mGZStr = res.getString(R.string.settingfragment_kg);
    target.mGZmStr = res.getString(R.string.ai_m);
    target.mGZkmStr = res.getString(R.string.ai_km);
    target.mGZkgStr = res.getString(R.string.ai_kg);
    target.mInchStr = res.getString(R.string.settingfragment_inch);
    target.mInchFeetStr = res.getString(R.string.ai_feet);
    target.mInchMileStr = res.getString(R.string.ai_mile);
    target.mInchLbsStr = res.getString(R.string.ai_lbs);
  }

  @Override
  public void unbind() {
    RegisterFormatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLengthLoopView = null;
    target.mWeightLoopView = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;

    // Called last, so base cleanup still runs after this class's state is cleared. Leaving it out
    // would keep the inherited bindings attached.
    super.unbind();
  }
}
