/*
 * Fills ScreenStyleActivity's list view and header title from the layout and resources when
 * constructed, and unbind clears the list view reference after the base class has run. The list
 * view lookup is required, so a layout without that id fails at bind time.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.widget.ListView;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class ScreenStyleActivity_ViewBinding<T extends ScreenStyleActivity> extends BaseActivity_ViewBinding<T> {
    public ScreenStyleActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        target.styleListView = finder.findRequiredViewAsType(source, R.id.screen_style_list, "field 'styleListView'", ListView.class);

        target.mStrHeadTitle = res.getString(R.string.screen_style);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.styleListView = null;
    }
}
