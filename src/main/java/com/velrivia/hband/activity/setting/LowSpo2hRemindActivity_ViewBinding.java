/*
 * Binds the reminder screen's toggle and two text views, then its three strings, onto the activity
 * after the base binding has run. unbind clears only the three views and leaves the strings set.
 */
package com.velrivia.hband.activity.setting;

import android.content.res.Resources;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * LowSpo2hRemindActivity ButterKnife绑定类
 */

public class LowSpo2hRemindActivity_ViewBinding<T extends LowSpo2hRemindActivity>  extends BaseActivity_ViewBinding<T> {

    public LowSpo2hRemindActivity_ViewBinding(final T target, Finder finder, Object source, Resources res)
    {
        super(target, finder, source);

        // Each lookup fails with an error naming the quoted field if the id is absent or has the
        // wrong view type.
        target.mRemindToggle = finder.findRequiredViewAsType(source, R.id.lowsp_remind_toggle, "field 'mRemindToggle'", ToggleButton.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.lowremind_title, "field 'mTitleTv'", TextView.class);
        target.mContentTv = finder.findRequiredViewAsType(source, R.id.lowremind_content, "field 'mContentTv'", TextView.class);


        target.mStrHeadTitle = res.getString(R.string.analy_low_remain);
        target.mSettingSuccess = res.getString(R.string.command_setting_success);
        target.mSettingFail = res.getString(R.string.command_setting_fail);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind so the fields can still be cleared afterwards.
        T target = (T) this.target;

        super.unbind();

        target.mRemindToggle = null;
        target.mTitleTv = null;
        target.mContentTv = null;

    }
}
