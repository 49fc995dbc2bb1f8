package com.evmero.hband.activity.connected.alarm;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrivia.hband.activity.connected.alarm.MultiAlarmSettingActivity_ViewBinding;

/**
 * The screen is built in this package while its checked-in binding stays in com.velrivia.hband;
 * ButterKnife.bind finds this binder by the screen's name and hands over to that binding.
 */
public final class MultiAlarmSettingActivity_ViewBinder implements ViewBinder<MultiAlarmSettingActivity> {
    @Override
    public Unbinder bind(Finder finder, MultiAlarmSettingActivity target, Object source) {
        Context context = finder.getContext(source);
        return new MultiAlarmSettingActivity_ViewBinding<>(target, finder, source, context.getResources(),
                context.getTheme());
    }
}
