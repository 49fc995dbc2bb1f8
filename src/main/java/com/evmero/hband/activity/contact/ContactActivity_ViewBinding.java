/*
 * Wires ContactActivity to its layout. It stores the header layout and the add-person image in the
 * activity's fields, makes that image call onAddPerson on click, and fills five message strings
 * from resources. unbind clears the fields and detaches the click listener.
 */
package com.evmero.hband.activity.contact;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactActivity target;

  private View addPersonView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_contact_head, "field 'mHomeLayout'", RelativeLayout.class);
    // One lookup serves both the image field and the click handler; the view is then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.contact_add_person, "field 'mAddPersonImg' and method 'onAddPerson'");
    target.mAddPersonImg = Utils.castView(view, R.id.contact_add_person, "field 'mAddPersonImg'", ImageView.class);
    addPersonView = view;
    // The debouncing listener suppresses rapid repeated taps before onAddPerson runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPerson();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mContact = res.getString(R.string.please_contact);
    target.mLimitStr = res.getString(R.string.multialarm_over_count);
    target.mStrNameNull = res.getString(R.string.ai_nick_null_tip);
    target.mStrPhoneNull = res.getString(R.string.ai_phone_number_null_tip);
    target.mStrPhoneLengthLimit = res.getString(R.string.ai_phone_number_long_tip);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLayout = null;
    target.mAddPersonImg = null;

    // Detaching the listener stops the image from calling into the activity after unbind.
    addPersonView.setOnClickListener(null);
    addPersonView = null;

    super.unbind();
  }
}
