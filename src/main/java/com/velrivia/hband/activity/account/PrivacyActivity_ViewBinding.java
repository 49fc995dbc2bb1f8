/*
 * Extends the base activity binding by one step. After the parent constructor binds the shared
 * views, the ai_privacy string is copied into mStrHeadTitle. unbind is inherited unchanged.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> extends BaseActivity_ViewBinding<T> {
	public PrivacyActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
		super(target, finder, source);

		target.mStrHeadTitle = res.getString(R.string.ai_privacy);
	}
}
