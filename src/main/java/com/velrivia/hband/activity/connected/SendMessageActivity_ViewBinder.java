/*
 * Called by ButterKnife to bind a SendMessageActivity: it builds a
 * SendMessageActivity_ViewBinding, which does the wiring and serves as the Unbinder.
 */
package com.velrivia.hband.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendMessageActivity_ViewBinder implements ViewBinder<SendMessageActivity> {
  @Override public Unbinder bind(Finder finder, SendMessageActivity target, Object source) {
    return new SendMessageActivity_ViewBinding<>(target, finder, source);
  }
}
