/*
 * Binds PrivacyActivity by letting BaseActivity_ViewBinding bind first, then filling mStrHeadTitle
 * from resources. With no unbind override, unbinding is left entirely to the base class.
 */
package com.evmero.hband.activity.account;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class PrivacyActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    super(target, source);

    Resources res = source.getContext().getResources();
    target.mStrHeadTitle = res.getString(R.string.ai_privacy);
  }
}
