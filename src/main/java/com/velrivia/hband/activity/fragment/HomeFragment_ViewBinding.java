/*
 * Connects a HomeFragment to the views, colors and strings of its layout, and later disconnects
 * it. The constructor resolves every view id in source into the fragment's fields and gives eleven
 * views debounced click listeners that forward to fragment methods. These are shareHomeImg,
 * showHistory, showdb, toSetting and disconnect, one onClickEvent handler shared by three day
 * rows, and disspop on three separate containers. Colors are resolved with the supplied theme,
 * strings from res. unbind must follow the constructor exactly once: it nulls the view fields,
 * detaches all eleven listeners and drops the target.
 */
package com.velrivia.hband.activity.fragment;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.evmero.hband.view.HomeCircleView;

/**
 * One field per clickable view is kept so unbind can detach its listener, whether or not the
 * fragment also holds that view in a field of its own.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View view2131689874;

  private View view2131689875;

  private View view2131689876;

  private View view2131690814;

  private View view2131690810;

  private View view2131690806;

  private View view2131690800;

  private View view2131690817;

  private View view2131690821;

  private View view2131690824;

  private View view2131690827;

  /**
   * This binding also takes a theme, which only the two color lookups at the end use. Every lookup
   * is required, so a layout missing any of these ids, or holding a view of another class, makes
   * the finder throw.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    this.target = target;

    View view;
    target.mHomeImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHomeImgLeft'", ImageView.class);
    // The description string names both the field and the method, so an error from a missing view
    // says which binding needed it.
    view = finder.findRequiredView(source, R.id.head_img_right, "field 'mHomeShare' and method 'shareHomeImg'");
    target.mHomeShare = finder.castView(view, R.id.head_img_right, "field 'mHomeShare'", ImageView.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareHomeImg();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right0, "field 'mHomeHistoryImg' and method 'showHistory'");
    target.mHomeHistoryImg = finder.castView(view, R.id.head_img_right0, "field 'mHomeHistoryImg'", ImageView.class);
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
    // The title text view is both a field and a click target that calls showdb.
    view = finder.findRequiredView(source, R.id.head_tv_center, "field 'mHomeHeadTv' and method 'showdb'");
    target.mHomeHeadTv = finder.castView(view, R.id.head_tv_center, "field 'mHomeHeadTv'", TextView.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdb();
      }
    });
    // disspop is wired to three containers (this one, fragment_home_tv and homehead), so a tap on
    // any of them runs the same fragment method.
    view = finder.findRequiredView(source, R.id.fragment_home_connectview, "field 'mConnectView' and method 'disspop'");
    target.mConnectView = finder.castView(view, R.id.fragment_home_connectview, "field 'mConnectView'", RelativeLayout.class);
    view2131690814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disspop();
      }
    });
    target.mConnectName = finder.findRequiredViewAsType(source, R.id.fragment_home_connectview_name, "field 'mConnectName'", TextView.class);
    target.mConnectBattery = finder.findRequiredViewAsType(source, R.id.fragment_home_connectview_battery, "field 'mConnectBattery'", ImageView.class);
    target.mRelativelayoutReadState = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate, "field 'mRelativelayoutReadState'", LinearLayout.class);
    target.mReadStateTv = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate_tv, "field 'mReadStateTv'", TextView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate_progress, "field 'mProgressBar'", ProgressBar.class);
    target.currentStep = finder.findRequiredViewAsType(source, R.id.fragment_home_currnetStep, "field 'currentStep'", TextView.class);
    target.currentSleep = finder.findRequiredViewAsType(source, R.id.fragment_home_currnetSleep, "field 'currentSleep'", TextView.class);
    // The disconnected-state view is both a field and a click target forwarding to disconnect.
    view = finder.findRequiredView(source, R.id.fragment_home_disconnectview, "field 'mDisconnectView' and method 'disconnect'");
    target.mDisconnectView = finder.castView(view, R.id.fragment_home_disconnectview, "field 'mDisconnectView'", RelativeLayout.class);
    view2131690810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnect();
      }
    });
    target.homeCircleView = finder.findRequiredViewAsType(source, R.id.fragment_home_maincircle, "field 'homeCircleView'", HomeCircleView.class);
    target.todayTv = finder.findRequiredViewAsType(source, R.id.fragment_home_tv_today, "field 'todayTv'", TextView.class);
    target.yestodayTv = finder.findRequiredViewAsType(source, R.id.fragment_home_tv_yesterday, "field 'yestodayTv'", TextView.class);
    target.beforeyesterdayTv = finder.findRequiredViewAsType(source, R.id.fragment_home_tv_beforeyesterday, "field 'beforeyesterdayTv'", TextView.class);
    target.moveImg0 = finder.findRequiredViewAsType(source, R.id.fragment_home_move0, "field 'moveImg0'", ImageView.class);
    target.moveImg1 = finder.findRequiredViewAsType(source, R.id.fragment_home_move1, "field 'moveImg1'", ImageView.class);
    target.moveImg2 = finder.findRequiredViewAsType(source, R.id.fragment_home_move2, "field 'moveImg2'", ImageView.class);
    target.mSetArrowImg = finder.findRequiredViewAsType(source, R.id.fragment_home_connectview_setarrow, "field 'mSetArrowImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fragment_home_tv, "field 'mRelativelayout' and method 'disspop'");
    target.mRelativelayout = finder.castView(view, R.id.fragment_home_tv, "field 'mRelativelayout'", RelativeLayout.class);
    view2131690806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disspop();
      }
    });
    target.mHomeLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHomeLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.homehead, "field 'headLayout' and method 'disspop'");
    target.headLayout = finder.castView(view, R.id.homehead, "field 'headLayout'", LinearLayout.class);
    view2131690800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disspop();
      }
    });
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.homescrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.connectBut = finder.findRequiredViewAsType(source, R.id.fragment_home_connectview_setting, "field 'connectBut'", TextView.class);
    // The settings row is bound only for its click; the fragment keeps no field for it, so
    // view2131690817 is the only reference used to remove the listener.
    view = finder.findRequiredView(source, R.id.fragment_home_connectview_setting_rela, "method 'toSetting'");
    view2131690817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    // The three day rows share onClickEvent and pass the tapped view as p0, which is the only
    // thing that differs between the three calls; a tap on the yesterday row passes the view found
    // for fragment_home_tv_yesterday_linear.
    view = finder.findRequiredView(source, R.id.fragment_home_tv_today_linear, "method 'onClickEvent'");
    view2131690821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_tv_yesterday_linear, "method 'onClickEvent'");
    view2131690824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_tv_beforeyesterday_linear, "method 'onClickEvent'");
    view2131690827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Utils.getColor is given the theme as well as res, so the color is resolved in the context of
    // that theme; the results are plain ints that unbind leaves untouched.
    target.mColorUnseclect = Utils.getColor(res, theme, R.color.fragment_home_day_tv_unseclet);
    target.mColorSeclect = Utils.getColor(res, theme, R.color.fragment_home_day_tv_seclet);
    target.mStrHomeTitle = res.getString(R.string.main_tab_home);
    target.mIsReading = res.getString(R.string.home_fgm_isreading);
    target.mEndReading = res.getString(R.string.home_fgm_endreading);
    target.mStrMoreOpreate = res.getString(R.string.ai_more_operation);
    target.mStrTabSetting = res.getString(R.string.main_tab_setting);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here rather than calling setOnClickListener on view references that
    // the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; the colors and strings set in the constructor stay on the
    // fragment.
    target.mHomeImgLeft = null;
    target.mHomeShare = null;
    target.mHomeHistoryImg = null;
    target.mHomeHeadTv = null;
    target.mConnectView = null;
    target.mConnectName = null;
    target.mConnectBattery = null;
    target.mRelativelayoutReadState = null;
    target.mReadStateTv = null;
    target.mProgressBar = null;
    target.currentStep = null;
    target.currentSleep = null;
    target.mDisconnectView = null;
    target.homeCircleView = null;
    target.todayTv = null;
    target.yestodayTv = null;
    target.beforeyesterdayTv = null;
    target.moveImg0 = null;
    target.moveImg1 = null;
    target.moveImg2 = null;
    target.mSetArrowImg = null;
    target.mRelativelayout = null;
    target.mHomeLayout = null;
    target.headLayout = null;
    target.nestedScrollView = null;
    target.connectBut = null;

    // Each listener closes over the final target parameter, so detaching it is what stops these
    // views from keeping the fragment reachable after unbind.
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131690814.setOnClickListener(null);
    view2131690814 = null;
    view2131690810.setOnClickListener(null);
    view2131690810 = null;
    view2131690806.setOnClickListener(null);
    view2131690806 = null;
    view2131690800.setOnClickListener(null);
    view2131690800 = null;
    view2131690817.setOnClickListener(null);
    view2131690817 = null;
    view2131690821.setOnClickListener(null);
    view2131690821 = null;
    view2131690824.setOnClickListener(null);
    view2131690824 = null;
    view2131690827.setOnClickListener(null);
    view2131690827 = null;

    // Setting target to null last makes the check at the start of unbind reject any further call.
    this.target = null;
  }
}
