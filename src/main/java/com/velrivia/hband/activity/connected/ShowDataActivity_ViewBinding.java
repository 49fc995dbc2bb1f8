/*
 * Binds ShowDataActivity's RecyclerList field to the show_itemsRecyclerView view after the base
 * binding runs, and clears it again on unbind.
 */
package com.velrivia.hband.activity.connected;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class ShowDataActivity_ViewBinding<T extends ShowDataActivity> extends BaseActivity_ViewBinding<T> {



    public ShowDataActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType fails if the layout lacks this id or the view is not a
        // RecyclerView; the quoted field name goes into that error message.
        target.RecyclerList = finder.findRequiredViewAsType(source, R.id.show_itemsRecyclerView, "field 'RecyclerList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShowDataActivity target = (ShowDataActivity)this.target;

        super.unbind();
        target.RecyclerList = null;
    }
}
