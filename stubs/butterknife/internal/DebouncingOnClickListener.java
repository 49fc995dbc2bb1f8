// Stand-in for ButterKnife's runtime (no served version binds both binder styles): the click listener bindings attach.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Runs doClick for the first click and drops further clicks, on any bound view, until the main
 * thread has gone once round its queue: one click per frame.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
  private static final int WHAT_CLICKED = 1;
  private static Handler sMainHandler;

  @Override public final void onClick(View v) {
    if (sMainHandler == null) {
      sMainHandler = new Handler(Looper.getMainLooper());
    }
    // The pending message is the "a click was taken" mark; it is gone once the queue has run.
    if (sMainHandler.hasMessages(WHAT_CLICKED)) {
      return;
    }
    sMainHandler.sendEmptyMessage(WHAT_CLICKED);
    doClick(v);
  }

  public abstract void doClick(View v);
}
