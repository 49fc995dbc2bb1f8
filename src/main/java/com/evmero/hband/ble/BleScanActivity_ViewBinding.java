package com.evmero.hband.ble;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

/**
 * Binds BleScanActivity's refresh layout, device list, permission panel and help text, the help and
 * open-settings clicks, and its dialog strings. unbind releases the views and detaches the listeners.
 */
public class BleScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BleScanActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View headImgRightTvView;

  private View bleconnectScanNowopenView;

  @UiThread
  public BleScanActivity_ViewBinding(BleScanActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleScanActivity_ViewBinding(final BleScanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text
    // names the field in that error.
    target.mSwipefreshlayout = Utils.findRequiredViewAsType(source, R.id.bleconnect_swipeRefreshLayout, "field 'mSwipefreshlayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.bleconnect_itemsRecyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mPromissLayout = Utils.findRequiredViewAsType(source, R.id.bleconnect_scan, "field 'mPromissLayout'", RelativeLayout.class);
    // The header help text is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.head_img_right_tv, "field 'baseHelperTv' and method 'toBleScanHelp'");
    target.baseHelperTv = Utils.castView(view, R.id.head_img_right_tv, "field 'baseHelperTv'", TextView.class);
    headImgRightTvView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBleScanHelp();
      }
    });
    // Bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.bleconnect_scan_nowopen, "method 'click'");
    bleconnectScanNowopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });

    // Strings are read once, at bind time, from the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrRemind = res.getString(R.string.command_remaind);
    target.mStrOK = res.getString(R.string.fgm_home_binder_dialog_ok);
    target.mStrNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStrFindBle = res.getString(R.string.samsung_cannot_findble);
    target.mBinderDevice = res.getString(R.string.bleconnected_item_pairaccount);
    target.helperStr = res.getString(R.string.ai_help);
    target.mStrHeadTitle = res.getString(R.string.head_title_bleconnect);
    target.mCannotFindServer = res.getString(R.string.blescan_help_4_title);
    target.mStrLastConnect = res.getString(R.string.ble_connect_last_disconnect);
  }

  @Override
  public void unbind() {
    BleScanActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipefreshlayout = null;
    target.mRecycleView = null;
    target.mPromissLayout = null;
    target.baseHelperTv = null;

    // Strings stay on the activity. Only views and listeners are released.
    headImgRightTvView.setOnClickListener(null);
    headImgRightTvView = null;
    bleconnectScanNowopenView.setOnClickListener(null);
    bleconnectScanNowopenView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
