/*
 * Connects an FtgDetectActivity to its inflated layout. The constructor looks up each required
 * view in source through the Finder and casts it to the field's widget type. It attaches debounced
 * click listeners that forward to onClickDetect and onClick, then loads string resources into the
 * target's String fields. The two clicked views are kept in fields of this binding so unbind can
 * detach their listeners after it clears the target's view fields. The constructor must have run
 * before unbind, and unbind expects both kept views to still be non-null.
 */
package com.velrivia.hband.activity.connected.detect;

import com.evmero.hband.activity.connected.detect.FtgDetectActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.HomeCircleView;

import pl.droidsonroids.gif.GifImageView;

public class FtgDetectActivity_ViewBinding<T extends FtgDetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still reach the detect button's listener after the target's mSpDectectBut
   * field has been nulled.
   */
  private View ftgDetectButView;
  private View headImgRightView;

  /**
   * The text passed with each lookup names the field or method that needs the view, and the Finder
   * uses it in its error when a required view is missing from the layout.
   */
  public FtgDetectActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.ftg_middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
    target.mFtgState = finder.findRequiredViewAsType(source, R.id.ftgdetect_states, "field 'mFtgState'", TextView.class);
    target.mFtgStateTip = finder.findRequiredViewAsType(source, R.id.ftgdetect_states_tip, "field 'mFtgStateTip'", TextView.class);
    target.mFtgCircleView = finder.findRequiredViewAsType(source, R.id.ftgdetect_circleview, "field 'mFtgCircleView'", HomeCircleView.class);
    // One lookup serves both the mSpDectectBut field and the onClickDetect handler, so the raw
    // view is fetched once and then cast with castView.
    View view = finder.findRequiredView(source, R.id.ftg_detect_but, "field 'mSpDectectBut' and method 'onClickDetect'");
    target.mSpDectectBut = finder.castView(view, R.id.ftg_detect_but, "field 'mSpDectectBut'", ImageView.class);
    ftgDetectButView = view;
    // The anonymous listener captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetect();
      }
    });
    target.mSPExpandlist = finder.findRequiredViewAsType(source, R.id.ftg_detect_expandlist, "field 'mSPExpandlist'", ExpandableListView.class);
    target.mGifImageView = finder.findRequiredViewAsType(source, R.id.ftgdetect_gifview, "field 'mGifImageView'", GifImageView.class);
    target.mImgState = finder.findRequiredViewAsType(source, R.id.ftgdetect_img_state, "field 'mImgState'", ImageView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_ftg_layout, "field 'rootview'", LinearLayout.class);
    // head_img_right is bound for its click only, so no target field is set; only the kept
    // reference and the listener exist.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Each string is resolved once at bind time from res, so later configuration changes do not
    // update these fields until the next bind.
    target.mStrHeadTitle = res.getString(R.string.head_title_ftg_detect);
    target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
    target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);

    target.mStrInit = res.getString(R.string.ftg_state_init);

    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mIsReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrSaveTitle = res.getString(R.string.dpdetect_dialog_save_title);
    target.mStrSaveContent = res.getString(R.string.ftg_state_showdialog);
    target.mStrSaveOk = res.getString(R.string.dpdetect_dialog_save_ok);
    target.mStrSaveNo = res.getString(R.string.dpdetect_dialog_save_no);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrFtg1 = res.getString(R.string.ftg_level_1);
    target.mStrFtg2 = res.getString(R.string.ftg_level_2);
    target.mStrFtg3 = res.getString(R.string.ftg_level_3);
    target.mStrFtg4 = res.getString(R.string.ftg_level_4);
    target.mStrinvalit = res.getString(R.string.dpdetect_bpinvalit);
    target.mStrTipFtg1 = res.getString(R.string.ftg_level_tip_1);
    target.mStrTipFtg2 = res.getString(R.string.ftg_level_tip_2);
    target.mStrTipFtg3 = res.getString(R.string.ftg_level_tip_3);
    target.mStrTipFtg4 = res.getString(R.string.ftg_level_tip_4);


    target.mLongClickDelete = res.getString(R.string.sp_longclick_delete);
  }

  @Override
  public void unbind() {
    // Target is read into a local first so the fields can still be cleared after super.unbind()
    // returns.
    T target = this.target;

    super.unbind();

    target.mMiddleProgressTv = null;
    target.mFtgState = null;
    target.mFtgStateTip = null;
    target.mFtgCircleView = null;
    target.mSpDectectBut = null;
    target.mSPExpandlist = null;
    target.mGifImageView = null;
    target.mImgState = null;
    target.rootview = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listener classes.
    ftgDetectButView.setOnClickListener(null);
    ftgDetectButView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
