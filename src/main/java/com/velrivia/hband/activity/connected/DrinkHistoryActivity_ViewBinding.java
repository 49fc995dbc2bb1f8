/*
 * Fills DrinkHistoryActivity's bound fields once the base binding has run: it looks up the
 * required RecyclerView by id and reads the header title from resources. unbind clears only the
 * RecyclerView reference; the title is a plain string and stays set.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class DrinkHistoryActivity_ViewBinding<T extends DrinkHistoryActivity> extends BaseActivity_ViewBinding<T> {
  public DrinkHistoryActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mDrinkRecycleView = finder.findRequiredViewAsType(source, R.id.drink_list, "field 'mDrinkRecycleView'", RecyclerView.class);
    target.mStrHeadTitle = res.getString(R.string.head_title_drink);
  }

  @Override public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.mDrinkRecycleView = null;
  }
}
