/*
 * Extends the base activity binding for RegisterPerDataActivity. It binds the two LoopView wheels,
 * routes taps on the next button to OnClick, and loads the header title string. unbind calls the
 * parent first, then clears these extra fields and the listener.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.wheelview.LoopView;

public class RegisterPerDataActivity_ViewBinding<T extends RegisterPerDataActivity> extends BaseActivity_ViewBinding<T> {

	/**
	 * Kept only so unbind can detach the listener, because the next button has no field on the
	 * activity.
	 */
	private View viewRegisterdataImgNext;

	public RegisterPerDataActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
		super(target, finder, source);

		target.mWeight = finder.findRequiredViewAsType(source, R.id.register_weight, "field 'mWeight'", LoopView.class);
		target.mHeight = finder.findRequiredViewAsType(source, R.id.register_height, "field 'mHeight'", LoopView.class);
		View view;
		view = finder.findRequiredView(source, R.id.registerdata_img_next, "method 'OnClick'");
		viewRegisterdataImgNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.mStrHeadTitle = res.getString(R.string.head_title_personaldata);
	}

	@Override
	public void unbind() {
		// target is read into a local before super.unbind(), so the nulling below does not depend
		// on what the parent does to this.target.
		T target = this.target;

		super.unbind();
		target.mWeight = null;
		target.mHeight = null;

		// Detaching the listener drops the anonymous object that holds a reference to target.
		viewRegisterdataImgNext.setOnClickListener(null);
		viewRegisterdataImgNext = null;
		
	}
}
