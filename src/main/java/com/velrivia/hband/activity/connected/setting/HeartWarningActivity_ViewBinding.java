/*
 * Connects a HeartWarningActivity to its layout. The constructor looks up two TextViews and three
 * clickable views, stores the TextViews in the activity's fields, and routes every click to the
 * activity's OnClickEvent. It then copies six string resources into the activity's string fields.
 * The clickable views are kept in private fields only so that unbind can detach their listeners.
 * unbind clears the activity's view fields and these references.
 */
package com.velrivia.hband.activity.connected.setting;

import com.evmero.hband.activity.connected.setting.HeartWarningActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class HeartWarningActivity_ViewBinding<T extends HeartWarningActivity> extends BaseActivity_ViewBinding<T> {
    public HeartWarningActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        // The base binding runs first, so anything it binds is in place before this class's
        // lookups.
        super(target, finder, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView, and the quoted description names the field in that error.
        target.mHighValuetv = finder.findRequiredViewAsType(source, R.id.heartwarning_item_content1, "field 'mHighValuetv'", TextView.class);
        target.mLowValuetv = finder.findRequiredViewAsType(source, R.id.heartwarning_item_content2, "field 'mLowValuetv'", TextView.class);
        // The same local view is reused for each clickable item, and its reference is copied into
        // a field before it is reassigned.
        View view = finder.findRequiredView(source, R.id.heartwarning_item1, "method 'OnClickEvent'");
        heartwarningItem1View = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // runs its re-enable post, so a fast double tap calls OnClickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.heartwarning_item2, "method 'OnClickEvent'");
        heartwarningItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.heartwarning_but, "method 'OnClickEvent'");
        heartwarningButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });


        // Strings are read once at bind time from the Resources passed in by the ViewBinder; a
        // later configuration change does not update them.
        target.mStrHeadTitle = res.getString(R.string.head_title_heartWaring);
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
        target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
        target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
        target.mStrErr1 = res.getString(R.string.setting_invild);


    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the activity's fields can still be
        // cleared even if the base class drops its own reference.
        T target = this.target;
        super.unbind();
        target.mHighValuetv = null;
        target.mLowValuetv = null;
        // Listeners are removed before the references are nulled. Because the fields end up null,
        // a second call to unbind would throw a NullPointerException here.
        heartwarningItem1View.setOnClickListener(null);
        heartwarningItem1View = null;
        heartwarningItem2View.setOnClickListener(null);
        heartwarningItem2View = null;
        heartwarningButView.setOnClickListener(null);
        heartwarningButView = null;
    }

    private View heartwarningItem1View;

    private View heartwarningItem2View;

    private View heartwarningButView;
}
