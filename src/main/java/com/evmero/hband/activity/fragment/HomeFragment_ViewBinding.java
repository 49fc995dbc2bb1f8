/*
 * Looks up each of HomeFragment's views in the root view it is given, stores them in the
 * fragment's fields, and gives the clickable ones a listener that forwards to a fragment method.
 * It then reads the fragment's colors and strings from that view's context. The constructor runs
 * on the UI thread once the layout is inflated. unbind nulls the view fields, detaches each
 * listener it attached and drops the fragment reference, so a second call throws. Each clickable
 * view is kept in a private field so unbind can reach it again.
 */
package com.evmero.hband.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.view.HomeCircleView;

/**
 * Binds HomeFragment's day rows, connection panels, header and scroll view to the inflated
 * fragment_home layout, wires its click handlers and reads its colors and strings. unbind releases
 * the views and detaches the listeners.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared by unbind,
   * whose null check uses it to catch a repeated call.
   */
  private HomeFragment target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View view2131298096;

  /**
   * Holds the view found by the raw id 2131296782, the second of the three views whose clicks call
   * disspop.
   */
  private View view2131296782;

  private View view2131298102;

  private View view2131298103;

  private View view2131298106;

  private View view2131297159;

  /**
   * Holds the view found by the raw id 2131297104, the third view whose clicks call disspop.
   * unbind detaches it like the others.
   */
  private View view2131297104;

  private View view2131298112;

  private View view2131298113;

  private View view2131298114;

  private View view2131298115;

  private View view2131298116;

  private View view2131298117;

  /**
   * Each lookup throws if the id is absent from source or if the view is not of the requested
   * class, and the quoted text names the field or method in that message. A layout missing any of
   * these views therefore fails at bind time instead of leaving a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch holder for views that are both fields and click targets: findRequiredView runs once,
    // castView checks the type, and that same instance gets the listener and is saved for unbind.
    View view;
    // The three day labels and three move images are plain fields; onClickEvent later receives the
    // surrounding *_linear rows, not these labels.
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_today, "field 'todayTv'", TextView.class);
    target.yestodayTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_yesterday, "field 'yestodayTv'", TextView.class);
    target.beforeyesterdayTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_beforeyesterday, "field 'beforeyesterdayTv'", TextView.class);
    target.moveImg0 = Utils.findRequiredViewAsType(source, R.id.fragment_home_move0, "field 'moveImg0'", ImageView.class);
    target.moveImg1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_move1, "field 'moveImg1'", ImageView.class);
    target.moveImg2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_move2, "field 'moveImg2'", ImageView.class);
    target.homeCircleView = Utils.findRequiredViewAsType(source, R.id.fragment_home_maincircle, "field 'homeCircleView'", HomeCircleView.class);
    // disspop is wired to three views: this one, the connect panel and the head. The fragment's
    // @OnClick names the other two by number (2131296782 = fragment_home_connectview, 2131297104 =
    // homehead), so their lookups below use those numbers too.
    view = Utils.findRequiredView(source, R.id.fragment_home_tv, "field 'mRelativelayout' and method 'disspop'");
    target.mRelativelayout = Utils.castView(view, R.id.fragment_home_tv, "field 'mRelativelayout'", RelativeLayout.class);
    view2131298096 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disspop();
      }
    });
    // The disconnect and reconnect panels are bound as plain fields. Their buttons are wired near
    // the end to disconnect and reconnect and get no field on the fragment.
    target.mDisconnectView = Utils.findRequiredViewAsType(source, R.id.fragment_home_disconnectview, "field 'mDisconnectView'", RelativeLayout.class);
    target.mReConnectView = Utils.findRequiredViewAsType(source, R.id.fragment_home_reconnectview, "field 'mReConnectView'", RelativeLayout.class);
    // Looked up by raw number rather than an R.id constant. If that number stops matching a view
    // in source, findRequiredView throws with a message naming mConnectView.
    view = Utils.findRequiredView(source, 2131296782, "field 'mConnectView' and method 'disspop'");
    target.mConnectView = Utils.castView(view, 2131296782, "field 'mConnectView'", RelativeLayout.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disspop();
      }
    });
    target.mConnectBattery = Utils.findRequiredViewAsType(source, R.id.fragment_home_connectview_battery, "field 'mConnectBattery'", ImageView.class);
    target.mConnectName = Utils.findRequiredViewAsType(source, R.id.fragment_home_connectview_name, "field 'mConnectName'", TextView.class);
    target.mSetArrowImg = Utils.findRequiredViewAsType(source, R.id.fragment_home_connectview_setarrow, "field 'mSetArrowImg'", ImageView.class);
    // connectBut is both a fragment field and the trigger for toSetting. The arrow image bound
    // just above gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.fragment_home_connectview_setting, "field 'connectBut' and method 'toSetting'");
    target.connectBut = Utils.castView(view, R.id.fragment_home_connectview_setting, "field 'connectBut'", TextView.class);
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_img_ptt, "field 'mHomePttImg' and method 'onPtt'");
    target.mHomePttImg = Utils.castView(view, R.id.fragment_home_img_ptt, "field 'mHomePttImg'", ImageView.class);
    view2131298103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPtt();
      }
    });
    target.currentSleep = Utils.findRequiredViewAsType(source, R.id.fragment_home_currnetSleep, "field 'currentSleep'", TextView.class);
    target.currentStep = Utils.findRequiredViewAsType(source, R.id.fragment_home_currnetStep, "field 'currentStep'", TextView.class);
    // The header views (layout, left image, history and share icons, centre title, reconnect text)
    // are searched in the same source as the body, so all of them must sit inside the view passed
    // to the constructor.
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHomeLayout'", RelativeLayout.class);
    target.mHomeImgLeft = Utils.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHomeImgLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_img_right0, "field 'mHomeHistoryImg' and method 'showHistory'");
    target.mHomeHistoryImg = Utils.castView(view, R.id.head_img_right0, "field 'mHomeHistoryImg'", ImageView.class);
    view2131298106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
    target.mHomeHeadTv = Utils.findRequiredViewAsType(source, R.id.head_tv_center, "field 'mHomeHeadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_img_right, "field 'mHomeShare' and method 'shareHomeImg'");
    target.mHomeShare = Utils.castView(view, R.id.head_img_right, "field 'mHomeShare'", ImageView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareHomeImg();
      }
    });
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.head_reconnect_tv, "field 'mReconnectTv'", TextView.class);
    target.mReadStateTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_readstate_tv, "field 'mReadStateTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_home_readstate_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRelativelayoutReadState = Utils.findRequiredViewAsType(source, R.id.fragment_home_readstate, "field 'mRelativelayoutReadState'", LinearLayout.class);
    // Same raw-number lookup as the connect panel. headLayout is cast to LinearLayout, unlike
    // mHomeLayout above, which is a RelativeLayout, so a type change in the layout throws here.
    view = Utils.findRequiredView(source, 2131297104, "field 'headLayout' and method 'disspop'");
    target.headLayout = Utils.castView(view, 2131297104, "field 'headLayout'", LinearLayout.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disspop();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.homescrollview, "field 'nestedScrollView'", NestedScrollView.class);
    // These views are bound only for their clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.home_layout_container, "method 'showdb'");
    view2131298112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdb();
      }
    });
    // disconnect and reconnect take no view argument and have no field, so each view is stored
    // only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.fragment_home_connectview_disconnect_connect, "method 'disconnect'");
    view2131298113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_connectview_reconnect_connect, "method 'reconnect'");
    view2131298114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reconnect();
      }
    });
    // All three day rows call onClickEvent with the tapped view, which tells them apart.
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_today_linear, "method 'onClickEvent'");
    view2131298115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_yesterday_linear, "method 'onClickEvent'");
    view2131298116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_beforeyesterday_linear, "method 'onClickEvent'");
    view2131298117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    // Colors and strings are read once, at bind time, from the root view's context.
    Context context = source.getContext();
    // Values read here follow the root view's context configuration at bind time. They are not
    // refreshed if the configuration changes while the binding lives.
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it and falls back to Resources.getColor on older API levels.
    target.mColorSeclect = ContextCompat.getColor(context, R.color.fragment_home_day_tv_seclet);
    target.mColorUnseclect = ContextCompat.getColor(context, R.color.fragment_home_day_tv_unseclet);
    target.mStrHomeTitle = res.getString(R.string.main_tab_home);
    target.mStrMoreOpreate = res.getString(R.string.ai_more_operation);
    target.mStrTabSetting = res.getString(R.string.main_tab_setting);
    target.mStrReconnect = res.getString(R.string.reconnecting);
    // isNotConnected receives a string resource here, like the fields around it.
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mIsReading = res.getString(R.string.home_fgm_isreading);
    target.mEndReading = res.getString(R.string.home_fgm_endreading);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method can still reach
    // the fragment.
    HomeFragment target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later unbind call fails at the null check above.
    this.target = null;

    // After this, fragment code that touches these view fields sees null, so the fragment must not
    // use them once unbind has run.
    target.todayTv = null;
    target.yestodayTv = null;
    target.beforeyesterdayTv = null;
    target.moveImg0 = null;
    target.moveImg1 = null;
    target.moveImg2 = null;
    target.homeCircleView = null;
    target.mRelativelayout = null;
    target.mDisconnectView = null;
    target.mReConnectView = null;
    target.mConnectView = null;
    target.mConnectBattery = null;
    target.mConnectName = null;
    target.mSetArrowImg = null;
    target.connectBut = null;
    target.mHomePttImg = null;
    target.currentSleep = null;
    target.currentStep = null;
    target.mHomeLayout = null;
    target.mHomeImgLeft = null;
    target.mHomeHistoryImg = null;
    target.mHomeHeadTv = null;
    target.mHomeShare = null;
    target.mReconnectTv = null;
    target.mReadStateTv = null;
    target.mProgressBar = null;
    target.mRelativelayoutReadState = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Colors and strings stay on the fragment. Only views and listeners are released.
    view2131298096.setOnClickListener(null);
    // Each listener is an anonymous class that captures target. Removing it breaks the view's path
    // back to the fragment, and nulling the field leaves this binding holding no view either.
    view2131298096 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
    view2131298103.setOnClickListener(null);
    view2131298103 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131298112.setOnClickListener(null);
    view2131298112 = null;
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
    view2131298114.setOnClickListener(null);
    view2131298114 = null;
    view2131298115.setOnClickListener(null);
    view2131298115 = null;
    view2131298116.setOnClickListener(null);
    view2131298116 = null;
    view2131298117.setOnClickListener(null);
    view2131298117 = null;
  }
}
