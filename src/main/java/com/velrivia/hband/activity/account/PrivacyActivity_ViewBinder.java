/*
 * Builds PrivacyActivity's binding: it gets Resources from the context the finder resolves for the
 * source and returns a new PrivacyActivity_ViewBinding as the Unbinder that releases it later.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyActivity_ViewBinder implements ViewBinder<PrivacyActivity> {
	@Override
	public Unbinder bind(Finder finder, PrivacyActivity target, Object source) {
		Context context = finder.getContext(source);
		Resources res = context.getResources();
		return new PrivacyActivity_ViewBinding<>(target, finder, source, res);
	}
}
