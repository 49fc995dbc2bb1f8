/*
 * Attaches HistoryActivity's four charts, its period tabs, tab strip and progress bar, all looked
 * up in source. Clicks on the week, month and year tabs are routed to onTypeClick with the tapped
 * view, and the title and network error strings are filled from res. unbind clears the same fields
 * and removes the three tab listeners.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.velrivia.hband.view.HistoryBarView;
import com.evmero.hband.view.HistoryBpView;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends BaseActivity_ViewBinding<T> {
  private View weekView;

  private View monthView;

  private View yearView;

  public HistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    // The base binding is set up before this class's fields.
    super(target, finder, source);

    target.mHistorySport = finder.findRequiredViewAsType(source, R.id.history_sportview, "field 'mHistorySport'", HistoryBarView.class);
    target.mHistorySleep = finder.findRequiredViewAsType(source, R.id.history_sleepview, "field 'mHistorySleep'", HistoryBarView.class);
    target.mHistoryHeart = finder.findRequiredViewAsType(source, R.id.history_heartview, "field 'mHistoryHeart'", HistoryBarView.class);
    target.mHistoryBp = finder.findRequiredViewAsType(source, R.id.history_bpview, "field 'mHistoryBp'", HistoryBpView.class);
    View view;
    // Each tab is fetched as a View, kept in a binding field for unbind, cast to TextView for the
    // activity's field and given a debouncing listener. All three listeners call the same
    // onTypeClick, which tells the tabs apart by the id of p0.
    view = finder.findRequiredView(source, R.id.history_type_week, "field 'mTypeWeek' and method 'onTypeClick'");
    target.mTypeWeek = finder.castView(view, R.id.history_type_week, "field 'mTypeWeek'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_type_month, "field 'mTypeMonth' and method 'onTypeClick'");
    target.mTypeMonth = finder.castView(view, R.id.history_type_month, "field 'mTypeMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_type_year, "field 'mTypeYear' and method 'onTypeClick'");
    target.mTypeYear = finder.castView(view, R.id.history_type_year, "field 'mTypeYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick(p0);
      }
    });
    target.mHistoryTable = finder.findRequiredViewAsType(source, R.id.history_tab, "field 'mHistoryTable'", LinearLayout.class);
    target.mProgress = finder.findRequiredViewAsType(source, R.id.history_progress, "field 'mProgress'", ProgressBar.class);

    // Both strings are set before the constructor returns; the title is used later in initData and
    // the error text in the request callbacks.
    target.mStrHeadTitle = res.getString(R.string.head_title_history);
    target.mNetworkErr = res.getString(R.string.command_network_err);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The references are dropped so the activity no longer points at the views.
    target.mHistorySport = null;
    target.mHistorySleep = null;
    target.mHistoryHeart = null;
    target.mHistoryBp = null;
    target.mTypeWeek = null;
    target.mTypeMonth = null;
    target.mTypeYear = null;
    target.mHistoryTable = null;
    target.mProgress = null;

    // Each listener captures target, so removing it stops the tab views from keeping the activity
    // reachable.
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
