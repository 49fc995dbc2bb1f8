/*
 * Extends NestedScrollView to report scroll direction and scroll end to one listener. Each scroll
 * step larger than 20 px can flip a shown/hidden state, and onHide or onShow fires once per
 * change. A posted check task, held through a weak reference, repeats every 500 ms until no scroll
 * has happened for longer than that, then reports a stop if the state was hidden and resets it to
 * shown. lastScrollTime at -1 marks that no check is pending, and release removes a pending check
 * and drops the listener.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

/**
 * 滚动监听器，用于底部导航栏的隐藏与出现
 * 1.该组件能够在滚动停止时检测
 * 2.核心思想：防抖 + 方向阈值
 */
public class HomeScrollView extends NestedScrollView {

    // === 回调接口 ===
    public interface OnScrollListener {
        void onHide();         // 向下滚动导致隐藏

        void onShow();         // 向上滚动导致显示

        void onScrollStopped(); // 滚动停止
    }

    // --- 实例字段 ---
    private OnScrollListener listener;
    /**
     * Starts true, so the first state change must come from a downward step.
     */
    private boolean isShowing = true;        // 控制栏的初始可见状态

    // --- 停止检测机制核心组件 ---
    private ScrollCheckTask scrollCheckTask;  // 检测滚动停止的任务
    private final long debounceDelay = 500;   // 防抖延迟 500ms
    private long lastScrollTime = -1;         // 上次滚动事件的时间戳，-1 表示检测未运行

    // ---------------------------------------------------------------------

    // --- 所有构造函数都需要初始化检测任务
    public HomeScrollView(Context context) {
        super(context);
        initScrollCheckTask();
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollCheckTask();
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollCheckTask();
    }

    // --- 监听器的 getter/setter ---
    public OnScrollListener getListener() {
        return listener;
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 清理方法 - 防止内存泄漏
     * 移除待执行的检测任务并释放监听器引用
     */
    public void release() {
        if (scrollCheckTask != null) {
            removeCallbacks(scrollCheckTask); // 停止所有待安排的检查
        }
        listener = null;
    }

    /**
     * 初始化检测任务
     */
    private void initScrollCheckTask() {
        scrollCheckTask = new ScrollCheckTask(this);
    }

    /**
     * 检测是否已停止滚动
     * 超过防抖延迟没有新的滚动事件则视为停止，否则继续延迟检测
     */
    private void checkScrollIdle() {
        // Example: scrolls happen at 0 and 300 ms, with the check posted at 0. At 500 ms the gap
        // is 200, so the check reposts; at 1000 ms the gap is 700, so scrolling counts as stopped.
        // A stop is therefore reported 500 to 1000 ms after the last scroll event.
        if (System.currentTimeMillis() - lastScrollTime > debounceDelay) {
            lastScrollTime = -1; // 重置，下次滚动时重新启动检测
            if (!isShowing && listener != null) {
                listener.onScrollStopped(); // 通知滚动停止
                isShowing = true;
            }
        } else {
            // 仍在滚动，继续安排检测
            postDelayed(scrollCheckTask, debounceDelay);
        }
    }

    /**
     * 滚动的逻辑在这里
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // --- 滚动距离超过阈值时立即隐藏或显示 ---
        int scrollDiff = t - oldt;
        // Compares consecutive callbacks only, so slow scrolling in steps of 20 px or less never
        // hides or shows.
        if (Math.abs(scrollDiff) > 20) {
            if (scrollDiff > 0 && isShowing && listener != null) {
                // --- SCROLLING DOWN - 立即隐藏 ---
                listener.onHide();
                isShowing = false;
            }
            else if (scrollDiff < 0 && !isShowing && listener != null) {
                // --- SCROLLING UP - 立即显示 ---
                listener.onShow();
                isShowing = true;

            }
        }

        // The -1 sentinel keeps at most one check chain posted at a time; later events only move
        // the timestamp.
        if (lastScrollTime == -1) { // 检测未运行时启动
            postDelayed(scrollCheckTask, debounceDelay);
        }
        //滚动事件时间更新
        lastScrollTime = System.currentTimeMillis();
    }

    /**
     * 静态内部类 + 弱引用，避免持有视图导致内存泄漏
     */
    private static class ScrollCheckTask implements Runnable {
        private final WeakReference<HomeScrollView> viewRef;


        ScrollCheckTask(HomeScrollView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // If the view has been collected, the chain ends quietly without reposting.
            HomeScrollView view = viewRef.get();
            if (view != null) {
                view.checkScrollIdle();
            }
        }
    }
}
