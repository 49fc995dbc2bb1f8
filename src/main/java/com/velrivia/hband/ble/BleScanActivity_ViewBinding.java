/*
 * Wires BleScanActivity to its layout. The constructor looks up required views and stores them on
 * the target. It attaches debounced click handlers that call target.click() and
 * target.toBleScanHelp(), and it fills four string fields from Resources. unbind undoes the view
 * and listener part by detaching both click listeners and clearing the view fields.
 */
package com.velrivia.hband.ble;

import com.evmero.hband.ble.BleScanActivity;

import android.content.res.Resources;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class BleScanActivity_ViewBinding<T extends BleScanActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View bleconnectScanView;
    private View headImgRightView;
    public BleScanActivity_ViewBinding(final T target,Finder finder,final Object source,Resources res) {
        super(target,finder, source);
        // findRequiredView fails if R.id.bleconnect_scan is absent from the layout; the
        // description text names the field and method in that failure.
        View view = finder.findRequiredView(source, R.id.bleconnect_scan, "field 'mPromissLayout' and method 'click'");
        target.mPromissLayout = finder.castView(view, R.id.bleconnect_scan, "field 'mPromissLayout'", RelativeLayout.class);
        bleconnectScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        target.mSwipefreshlayout = finder.findRequiredViewAsType(source, R.id.bleconnect_swipeRefreshLayout, "field 'mSwipefreshlayout'", SwipeRefreshLayout.class);
        target.mRecycleView = finder.findRequiredViewAsType(source, R.id.bleconnect_itemsRecyclerView, "field 'mRecycleView'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'toBleScanHelp'");
        headImgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBleScanHelp();
            }
        });

        // The strings are copied to the target once at bind time, and unbind leaves them in place.
        target.mStrHeadTitle = res.getString(R.string.head_title_bleconnect);
        target.mStrLastConnect = res.getString(R.string.ble_connect_last_disconnect);
        target.mBinderDevice = res.getString(R.string.bleconnected_item_pairaccount);
        target.mCannotFindServer = res.getString(R.string.ble_connect_cannot_find_server);
    }
    @Override
    public void unbind() {
        // The target is read before super.unbind() runs. Call this once per binding, since it
        // dereferences view fields that it then sets to null.
        T target = (T) this.target;
        super.unbind();
        target.mPromissLayout = null;
        target.mSwipefreshlayout = null;
        target.mRecycleView = null;
        bleconnectScanView.setOnClickListener(null);
        bleconnectScanView = null;
        headImgRightView.setOnClickListener(null);
        headImgRightView = null;
    }
}
