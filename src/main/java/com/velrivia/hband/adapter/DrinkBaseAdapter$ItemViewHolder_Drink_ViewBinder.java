/*
 * Gives ButterKnife a binder for DrinkBaseAdapter's drink row holder; each bind call builds a
 * fresh binding that fills the holder's views from source.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinder
  implements ViewBinder<DrinkBaseAdapter.ItemViewHolder_Drink> {
  @Override
  public Unbinder bind(Finder finder, DrinkBaseAdapter.ItemViewHolder_Drink target, Object source) {
    return new DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding<>(target, finder, source);
  }
}
