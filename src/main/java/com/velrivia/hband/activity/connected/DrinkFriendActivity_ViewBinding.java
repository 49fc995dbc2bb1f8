/*
 * Connects DrinkFriendActivity to its layout. It fills the three input fields from views found by
 * ID. It wires the submit button to onClick and the header right image to selectPhone through
 * debounced listeners, and it loads the dialog strings from resources. Both clickable views are
 * kept in fields so that unbind can remove their listeners. unbind also nulls the input fields.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class DrinkFriendActivity_ViewBinding<T extends DrinkFriendActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Submit button view, kept so unbind can clear its listener.
   */
  private View view2131689769;

  /**
   * Header right image, kept for the same reason.
   */
  private View view2131689874;

  public DrinkFriendActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // Each required lookup fails at bind time if the ID is missing or the view is not an EditText.
    target.mEdFriendName = finder.findRequiredViewAsType(source, R.id.drink_addfriend_name, "field 'mEdFriendName'", EditText.class);
    target.mEdFriendPhone = finder.findRequiredViewAsType(source, R.id.drink_addfriend_phone, "field 'mEdFriendPhone'", EditText.class);
    target.mEdFriendNickName = finder.findRequiredViewAsType(source, R.id.drink_addfriend_nickname, "field 'mEdFriendNickName'", EditText.class);
    View view = finder.findRequiredView(source, R.id.drink_addfriend_but, "method 'onClick'");
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to onClick.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'selectPhone'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhone();
      }
    });

    // Dialog strings are loaded once at bind time from the current Resources.
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContentF = res.getString(R.string.profile_dialog_contentf);
    target.mStringContentM = res.getString(R.string.profile_dialog_contentm);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mEdFriendName = null;
    target.mEdFriendPhone = null;
    target.mEdFriendNickName = null;

    // Removes both listeners so the views stop calling into the target after unbinding.
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
