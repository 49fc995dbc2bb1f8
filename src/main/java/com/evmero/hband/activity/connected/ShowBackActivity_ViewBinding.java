/*
 * Binds the debug screen's buttons to ShowBackActivity.onClick and sets its mStrHttpAppType string
 * when the binding is created. Each button follows the same three steps: it is looked up under
 * source, kept in a private field, and given a listener that forwards the tapped view to the
 * activity. unbind reverses this. It clears target, removes each listener, drops each view, and
 * then lets BaseActivity_ViewBinding release its own bindings. The fields exist only to carry each
 * view from the constructor to unbind, so the two lists must stay in step.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

/**
 * Wires every button of the back-door screen (fragment_setting_app) to onClick, which tells them
 * apart by id, and reads the app-type string. unbind detaches the listeners.
 */
public class ShowBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set once in the constructor and nulled first in unbind. A non-null value means the binding is
   * live, which is the only thing unbind checks it for.
   */
  private ShowBackActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View backRateFiveThirtyView;

  /**
   * Like the field above, each field below is written once by a findRequiredView block in the
   * constructor and cleared by a setOnClickListener(null) pair in unbind. None is read anywhere
   * else.
   */
  private View sendMessageView;

  private View lowPowerView;

  private View musicDemoView;

  private View weatherDemoView;

  private View translateWatchView;

  private View backReaddbagainView;

  private View backReaddbView;

  private View backBinderView;

  private View backSpuView;

  private View backOrigindbView;

  private View backSportdbView;

  private View backDrinkdbView;

  private View backBpdbView;

  private View backRatedbView;

  private View backSleepdbView;

  private View backUploadtimeView;

  private View cuteSleepdbView;

  private View backSpo2hdbView;

  private View backSpo2hdbAllView;

  private View backAlarmlistView;

  private View backRejectCallView;

  private View backCleardbView;

  private View backSchcallView;

  private View backDownloaddbView;

  private View sendmsgView;

  private View sendSettingView;

  private View shareLogbleUnloginView;

  private View shareLogbleLoginView;

  private View multSportDownloadDataView;

  private View multSportReadVersionView;

  private View multSportUpdateDataView;

  private View shareLogCrashView;

  private View hrvView;

  private View hrvStrView;

  private View backRejectCallDemo1View;

  private View backRejectCallDemo2View;

  private View pttdataView;

  private View httpView;

  private View innerAppView;

  private View weatherView;

  private View gpsVcsView;

  private View gpsHeadView;

  private View sportModelHeadView;

  private View sportModelVcsView;

  private View sportModelOriginView;

  private View ecgAutoView;

  private View ecgAppView;

  private View ecgHandlerView;

  private View ecgVersionView;

  /**
   * To add a button, add a field here, a lookup-and-listener block in the constructor and a
   * release pair in unbind. If one of the three is left out, unbind either misses the view or
   * touches a field that was never set.
   */
  private View deleteCrashView;

  /**
   * Entry point used when an activity is bound directly. It delegates to the two-argument form
   * with the whole window as the search root.
   */
  @UiThread
  public ShowBackActivity_ViewBinding(ShowBackActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id below is searched. Any root that contains all the ids
   * works, for example a layout inflated on its own.
   */
  @UiThread
  public ShowBackActivity_ViewBinding(final ShowBackActivity target, View source) {
    // The base class binds its header views first, so if one of those is missing, its exception
    // comes before any lookup here.
    super(target, source);

    // Kept only for the liveness check in unbind. The listeners capture the final parameter, not
    // this field.
    this.target = target;

    // Reused as scratch for each lookup in turn.
    View view;
    // The screen keeps no view fields: each of these views is bound only for its click, and
    // all of them call onClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.back_rate_five_thirty, "method 'onClick'");
    // Utils.findRequiredView throws IllegalStateException if source has no view with the id, and
    // its message includes the "method 'onClick'" text. The first missing id therefore stops the
    // constructor, and every later button stays unwired.
    backRateFiveThirtyView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener keeps its enabled flag in a static field shared by every
      // instance. After a tap, a tap on any other button here is also dropped until the flag is
      // reset on a later pass of the main thread's message loop.
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the same object as the field above. The anonymous class holds
        // target, so the activity stays reachable from this view until unbind removes the
        // listener.
        target.onClick(p0);
      }
    });
    // The blocks below repeat the same pattern. Their order only decides which buttons are already
    // wired when a lookup throws, since each listener forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onClick'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_power, "method 'onClick'");
    lowPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_demo, "method 'onClick'");
    musicDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_demo, "method 'onClick'");
    weatherDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_watch, "method 'onClick'");
    translateWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_readdbagain, "method 'onClick'");
    backReaddbagainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_readdb, "method 'onClick'");
    backReaddbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_binder, "method 'onClick'");
    backBinderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_spu, "method 'onClick'");
    backSpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_origindb, "method 'onClick'");
    backOrigindbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_sportdb, "method 'onClick'");
    backSportdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_drinkdb, "method 'onClick'");
    backDrinkdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_bpdb, "method 'onClick'");
    backBpdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ratedb, "method 'onClick'");
    backRatedbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_sleepdb, "method 'onClick'");
    backSleepdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_uploadtime, "method 'onClick'");
    backUploadtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cute_sleepdb, "method 'onClick'");
    cuteSleepdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_spo2hdb, "method 'onClick'");
    backSpo2hdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_spo2hdb_all, "method 'onClick'");
    backSpo2hdbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_alarmlist, "method 'onClick'");
    backAlarmlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is referenced in the exact case the layout declares. Renaming it in the layout
    // without changing it here makes the lookup fail at bind time, not at tap time.
    view = Utils.findRequiredView(source, R.id.back_rejectCall, "method 'onClick'");
    backRejectCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_cleardb, "method 'onClick'");
    backCleardbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_schcall, "method 'onClick'");
    backSchcallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_downloaddb, "method 'onClick'");
    backDownloaddbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendmsg, "method 'onClick'");
    sendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_setting, "method 'onClick'");
    sendSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_logble_unlogin, "method 'onClick'");
    shareLogbleUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_logble_login, "method 'onClick'");
    shareLogbleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mult_sport_download_data, "method 'onClick'");
    multSportDownloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mult_sport_read_version, "method 'onClick'");
    multSportReadVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mult_sport_update_data, "method 'onClick'");
    multSportUpdateDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_log_crash, "method 'onClick'");
    shareLogCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the blocks work exactly like the first one. Each view gets its own listener
    // instance, so clearing one in unbind leaves the others untouched.
    view = Utils.findRequiredView(source, R.id.hrv, "method 'onClick'");
    hrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrv_str, "method 'onClick'");
    hrvStrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rejectCall_demo1, "method 'onClick'");
    backRejectCallDemo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rejectCall_demo2, "method 'onClick'");
    backRejectCallDemo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pttdata, "method 'onClick'");
    pttdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.http, "method 'onClick'");
    httpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inner_app, "method 'onClick'");
    innerAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather, "method 'onClick'");
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_vcs, "method 'onClick'");
    gpsVcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_head, "method 'onClick'");
    gpsHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_model_head, "method 'onClick'");
    sportModelHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_model_vcs, "method 'onClick'");
    sportModelVcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_model_origin, "method 'onClick'");
    sportModelOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_auto, "method 'onClick'");
    ecgAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_app, "method 'onClick'");
    ecgAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_handler, "method 'onClick'");
    ecgHandlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_version, "method 'onClick'");
    ecgVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last button bound, and it is also the last one released in unbind.
    view = Utils.findRequiredView(source, R.id.delete_crash, "method 'onClick'");
    deleteCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The string is read once, at bind time, from the root view's context.
    Context context = source.getContext();
    // The resources come from the root view's context. With the one-argument constructor that is
    // the activity itself, so the string follows the activity's configuration, such as its locale.
    Resources res = context.getResources();
    // Assigned straight into the activity, so mStrHttpAppType must not be private.
    // Resources.getString throws Resources.NotFoundException if the string id does not resolve,
    // after every listener is already attached.
    target.mStrHttpAppType = res.getString(R.string.http_app_type);
  }

  /**
   * Must run at most once per binding. Afterwards the binding holds no views and the views hold no
   * listener that leads back to the activity.
   */
  @Override
  public void unbind() {
    // Read into a local so the check sees the value before the next lines clear the field.
    ShowBackActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a second call, even one made after a failure further down,
    // reaches the exception instead of running the releases again.
    this.target = null;

    // Removing the listener drops the only reference these views have back to the activity.
    // Nulling the field then lets the binding drop the view as well. Because the constructor
    // either sets every field or throws, each field here is non-null on a completed binding.
    backRateFiveThirtyView.setOnClickListener(null);
    backRateFiveThirtyView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    lowPowerView.setOnClickListener(null);
    lowPowerView = null;
    musicDemoView.setOnClickListener(null);
    musicDemoView = null;
    weatherDemoView.setOnClickListener(null);
    weatherDemoView = null;
    translateWatchView.setOnClickListener(null);
    translateWatchView = null;
    backReaddbagainView.setOnClickListener(null);
    backReaddbagainView = null;
    backReaddbView.setOnClickListener(null);
    backReaddbView = null;
    backBinderView.setOnClickListener(null);
    backBinderView = null;
    backSpuView.setOnClickListener(null);
    backSpuView = null;
    backOrigindbView.setOnClickListener(null);
    backOrigindbView = null;
    backSportdbView.setOnClickListener(null);
    backSportdbView = null;
    backDrinkdbView.setOnClickListener(null);
    backDrinkdbView = null;
    backBpdbView.setOnClickListener(null);
    backBpdbView = null;
    backRatedbView.setOnClickListener(null);
    backRatedbView = null;
    backSleepdbView.setOnClickListener(null);
    backSleepdbView = null;
    backUploadtimeView.setOnClickListener(null);
    backUploadtimeView = null;
    // Releases follow the constructor's order. The order has no effect beyond which views are
    // already released if one call throws.
    cuteSleepdbView.setOnClickListener(null);
    cuteSleepdbView = null;
    backSpo2hdbView.setOnClickListener(null);
    backSpo2hdbView = null;
    backSpo2hdbAllView.setOnClickListener(null);
    backSpo2hdbAllView = null;
    backAlarmlistView.setOnClickListener(null);
    backAlarmlistView = null;
    backRejectCallView.setOnClickListener(null);
    backRejectCallView = null;
    backCleardbView.setOnClickListener(null);
    backCleardbView = null;
    backSchcallView.setOnClickListener(null);
    backSchcallView = null;
    backDownloaddbView.setOnClickListener(null);
    backDownloaddbView = null;
    sendmsgView.setOnClickListener(null);
    sendmsgView = null;
    sendSettingView.setOnClickListener(null);
    sendSettingView = null;
    shareLogbleUnloginView.setOnClickListener(null);
    shareLogbleUnloginView = null;
    shareLogbleLoginView.setOnClickListener(null);
    shareLogbleLoginView = null;
    multSportDownloadDataView.setOnClickListener(null);
    multSportDownloadDataView = null;
    multSportReadVersionView.setOnClickListener(null);
    multSportReadVersionView = null;
    multSportUpdateDataView.setOnClickListener(null);
    multSportUpdateDataView = null;
    shareLogCrashView.setOnClickListener(null);
    shareLogCrashView = null;
    // Same release pair as above. Only listeners set by this class are removed, so a listener the
    // activity attached itself after binding would be removed as well, since setOnClickListener
    // replaces whatever is there.
    hrvView.setOnClickListener(null);
    hrvView = null;
    hrvStrView.setOnClickListener(null);
    hrvStrView = null;
    backRejectCallDemo1View.setOnClickListener(null);
    backRejectCallDemo1View = null;
    backRejectCallDemo2View.setOnClickListener(null);
    backRejectCallDemo2View = null;
    pttdataView.setOnClickListener(null);
    pttdataView = null;
    httpView.setOnClickListener(null);
    httpView = null;
    innerAppView.setOnClickListener(null);
    innerAppView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    gpsVcsView.setOnClickListener(null);
    gpsVcsView = null;
    gpsHeadView.setOnClickListener(null);
    gpsHeadView = null;
    sportModelHeadView.setOnClickListener(null);
    sportModelHeadView = null;
    sportModelVcsView.setOnClickListener(null);
    sportModelVcsView = null;
    sportModelOriginView.setOnClickListener(null);
    sportModelOriginView = null;
    ecgAutoView.setOnClickListener(null);
    ecgAutoView = null;
    ecgAppView.setOnClickListener(null);
    ecgAppView = null;
    ecgHandlerView.setOnClickListener(null);
    ecgHandlerView = null;
    ecgVersionView.setOnClickListener(null);
    ecgVersionView = null;
    // A new button needs its own pair here. If the pair is missing, that view keeps its listener
    // and, through it, the activity.
    deleteCrashView.setOnClickListener(null);
    deleteCrashView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
