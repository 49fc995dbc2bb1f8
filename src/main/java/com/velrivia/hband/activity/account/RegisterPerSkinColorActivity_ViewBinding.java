/*
 * Binds RegisterPerSkinColorActivity to its layout. For each of the six colour swatches, one
 * lookup both fills the activity's ImageView field and attaches a debounced click listener that
 * forwards the clicked view to onSelectImg. The next button calls onClickNext, and the title and
 * "must select" strings are copied from Resources into the activity. Every clicked view is also
 * kept in a private field so that unbind can detach its listener. unbind first runs the base
 * unbind, then nulls the six swatch fields and clears all seven listeners.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class RegisterPerSkinColorActivity_ViewBinding<T extends RegisterPerSkinColorActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690546;

  private View view2131690549;

  private View view2131690551;

  private View view2131690547;

  private View view2131690550;

  private View view2131690548;

  private View view2131690552;

  public RegisterPerSkinColorActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // The base binding runs first so the shared header views exist before this class binds its
    // own.
    super(target, finder, source);

    View view;
    // Looked up once as a plain View; castView then checks it is an ImageView for the field, while
    // the uncast view is kept for unbind.
    view = finder.findRequiredView(source, R.id.register_skin_color_1, "field 'skinColor1' and method 'onSelectImg'");
    target.skinColor1 = finder.castView(view, R.id.register_skin_color_1, "field 'skinColor1'", ImageView.class);
    view2131690546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onSelectImg switches on its id to work out which
        // swatch was tapped.
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_2, "field 'skinColor2' and method 'onSelectImg'");
    target.skinColor2 = finder.castView(view, R.id.register_skin_color_2, "field 'skinColor2'", ImageView.class);
    view2131690549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_3, "field 'skinColor3' and method 'onSelectImg'");
    target.skinColor3 = finder.castView(view, R.id.register_skin_color_3, "field 'skinColor3'", ImageView.class);
    view2131690551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_4, "field 'skinColor4' and method 'onSelectImg'");
    target.skinColor4 = finder.castView(view, R.id.register_skin_color_4, "field 'skinColor4'", ImageView.class);
    view2131690547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_5, "field 'skinColor5' and method 'onSelectImg'");
    target.skinColor5 = finder.castView(view, R.id.register_skin_color_5, "field 'skinColor5'", ImageView.class);
    view2131690550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_6, "field 'skinColor6' and method 'onSelectImg'");
    target.skinColor6 = finder.castView(view, R.id.register_skin_color_6, "field 'skinColor6'", ImageView.class);
    view2131690548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    // This view is bound only for its click and gets no activity field; its listener calls
    // onClickNext, which validates the selection.
    view = finder.findRequiredView(source, R.id.registerskin_img_next, "method 'onClickNext'");
    view2131690552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // The strings are loaded at bind time; mustSelectStr is the toast that onClickNext shows when
    // no swatch is selected.
    target.mStrHeadTitle = res.getString(R.string.register_skin_title);
    target.mustSelectStr = res.getString(R.string.register_skin_mustselect);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so its fields can still be cleared after the base
    // class releases its own reference.
    T target = this.target;

    super.unbind();
    target.skinColor1 = null;
    target.skinColor2 = null;
    target.skinColor3 = null;
    target.skinColor4 = null;
    target.skinColor5 = null;
    target.skinColor6 = null;

    // Removing each listener releases the anonymous class's hold on the activity; the fields are
    // then nulled so the views can be collected.
    view2131690546.setOnClickListener(null);
    view2131690546 = null;
    view2131690549.setOnClickListener(null);
    view2131690549 = null;
    view2131690551.setOnClickListener(null);
    view2131690551 = null;
    view2131690547.setOnClickListener(null);
    view2131690547 = null;
    view2131690550.setOnClickListener(null);
    view2131690550 = null;
    view2131690548.setOnClickListener(null);
    view2131690548 = null;
    view2131690552.setOnClickListener(null);
    view2131690552 = null;
  }
}
