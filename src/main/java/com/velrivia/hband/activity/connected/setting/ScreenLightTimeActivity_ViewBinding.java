/*
 * Connects a ScreenLightTimeActivity to its layout and resources. The constructor looks up the
 * value text view and two clickable views by id, points both clicks at the activity's
 * OnClickEvent, and fills four string fields from resources. unbind later detaches the listeners
 * and drops the view references, so the activity's views are no longer reachable through this
 * object.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class ScreenLightTimeActivity_ViewBinding<T extends ScreenLightTimeActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener; the activity has no field for these two
     * views.
     */
    private View item1View;
    private View butView;

    public ScreenLightTimeActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        target.mTimeValuetv = finder.findRequiredViewAsType(source, R.id.screenlighttime_item_content1, "field 'mTimeValuetv'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.screenlighttime_item1, "method 'OnClickEvent'");
        item1View = view;
        // Both clickable views share OnClickEvent, so that method must tell them apart by the view
        // it is passed; DebouncingOnClickListener swallows rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.screenlighttime_but, "method 'OnClickEvent'");
        butView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });

        target.mStrHeadTitle = res.getString(R.string.ai_screenlight_time);
        target.seconds = res.getString(R.string.count_down_seconds);
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mRecommandStr = res.getString(R.string.remaind);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mTimeValuetv = null;

        item1View.setOnClickListener(null);
        item1View = null;
        butView.setOnClickListener(null);
        butView = null;
    }
}
