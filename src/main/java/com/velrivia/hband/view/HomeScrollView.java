/*
 * Extends NestedScrollView to report scroll direction changes and the end of scrolling to a
 * listener. A vertical step of more than 20 pixels reports onScrollUp or onScrollDown once per
 * change of direction, tracked by mIsShowing. Each scroll event stamps the time, and a delayed
 * check polls every 500 ms until 500 ms pass without scrolling, then reports onScrollStop if the
 * last report was up. release() removes the pending check and drops the listener.
 */
package com.velrivia.hband.view;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

/**
 * 首页视图
 */
public class HomeScrollView extends NestedScrollView {

    // 用static修饰并持有弱引用，避免泄露View
    private static class ScrollCheckRunnable implements Runnable {

        private final WeakReference<HomeScrollView> mViewRef;

        ScrollCheckRunnable(HomeScrollView view) {
            mViewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            HomeScrollView view = mViewRef.get();
            if (view != null) {
                view.checkScrollEnd();
            }
        }
    }

    /**
     * Serves as both the polling interval and the quiet period that counts as stopped.
     */
    private static final long mDelayMillis = 500;

    private ScrollCheckRunnable mScrollCheckRunnable;

    /**
     * -1 means no end check is pending; any other value is the time of the latest scroll event.
     */
    private long mLastScrollTime = -1;

    /**
     * Set false after onScrollUp and true after onScrollDown or onScrollStop, so each callback
     * fires once per change.
     */
    private boolean mIsShowing = true;

    private OnScrollListener mListener;

    public interface OnScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrollStop();
    }

    public HomeScrollView(Context context) {
        super(context);
        init();
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OnScrollListener getListener() {
        return mListener;
    }

    public void setListener(OnScrollListener listener) {
        mListener = listener;
    }

    public void release() {
        if (mScrollCheckRunnable != null) {
            removeCallbacks(mScrollCheckRunnable);
        }
        mListener = null;
    }

    private void init() {
        mScrollCheckRunnable = new ScrollCheckRunnable(this);
    }

    private void checkScrollEnd() {
        long currentTime = System.currentTimeMillis();
        // Example: the last scroll was at t=1000. A check at 1500 sees exactly 500, which is not
        // more, and re-posts; a check at 2000 sees 1000 and ends the wait.
        if (currentTime - mLastScrollTime > mDelayMillis) {
            // Resetting lets the next scroll event post a fresh check.
            mLastScrollTime = -1;
            if (!mIsShowing) {
                // The flag flips only when a listener exists, so with no listener the stop stays
                // unreported and is not consumed.
                if (mListener != null) {
                    mListener.onScrollStop();
                    mIsShowing = true;
                }
            }
        } else {
            postDelayed(mScrollCheckRunnable, mDelayMillis);
        }
    }

    /**
     * Overriding so we know when the user has stopped scrolling
     *
     * @see #mLastScrollTime
     * @see #mScrollCheckRunnable
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Steps of 20 pixels or less only refresh the timestamp. Example: y moving from 100 to 130
        // reports onScrollUp if mIsShowing was true.
        if (Math.abs(y - oldY) > 20) {
            if (y > oldY) {
                if (mIsShowing) {
                    if (mListener != null) {
                        mListener.onScrollUp();
                        mIsShowing = false;
                    }
                }
            } else {
                if (!mIsShowing) {
                    if (mListener != null) {
                        mListener.onScrollDown();
                        mIsShowing = true;
                    }
                }
            }
        }
        // Only one check is posted per scroll burst; later events just move the timestamp, and
        // checkScrollEnd re-posts itself.
        if (mLastScrollTime == -1) {
            postDelayed(mScrollCheckRunnable, mDelayMillis);
        }
        mLastScrollTime = System.currentTimeMillis();
    }

}
