/*
 * Wires EcgRepoActivity's view fields and its two click handlers to the layout, and fills its
 * eight label strings from resources. The one-argument constructor uses the activity's decor view
 * as the source. The two-argument constructor looks up six views, attaches listeners on the back
 * and share buttons that call finishView and shareView, and then reads the strings. unbind
 * releases the views and listeners and may run only once.
 */
package com.evmero.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.view.EcgRepoView;

public class EcgRepoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    private EcgRepoActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View ecgBackView;
    private View ecgShareView;

    @UiThread
    public EcgRepoActivity_ViewBinding(EcgRepoActivity target) {
        // The decor view holds the content layout, so this works only after the activity's layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EcgRepoActivity_ViewBinding(final EcgRepoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of the wrong type, naming the
        // field in the message.
        target.repoView = Utils.findRequiredViewAsType(source, R.id.repoview, "field 'repoView'", EcgRepoView.class);
        target.resultTv1 = Utils.findRequiredViewAsType(source, R.id.repo_result_1, "field 'resultTv1'", TextView.class);
        target.resultTv2 = Utils.findRequiredViewAsType(source, R.id.repo_result_2, "field 'resultTv2'", TextView.class);
        target.resultTv3 = Utils.findRequiredViewAsType(source, R.id.repo_result_3, "field 'resultTv3'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.repo_date, "field 'dateTv'", TextView.class);
        target.nickTv = Utils.findRequiredViewAsType(source, R.id.repo_nick, "field 'nickTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ecg_back, "method 'finishView'");
        ecgBackView = view;
        // Debounced listener, so a rapid double tap does not run finishView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finishView();
            }
        });
        view = Utils.findRequiredView(source, R.id.ecg_share, "method 'shareView'");
        ecgShareView = view;
        // Same debouncing for share, so a quick double tap does not open two share dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareView();
            }
        });

        // The label strings are read from the source's resources and become the prefixes of the
        // report lines.
        Resources resources = source.getContext().getResources();
        target.mTestTime = resources.getString(R.string.ai_test_time);
        target.mNickName = resources.getString(R.string.profile_nickname);
        target.mQt = resources.getString(R.string.ai_qt_interval_title);
        target.mHeart = resources.getString(R.string.head_title_history_heart);
        target.mEcgSpeed = resources.getString(R.string.ai_ecg_speed);
        target.mEcgGain = resources.getString(R.string.ai_ecg_gain);
        target.mEcgFrequency = resources.getString(R.string.ai_ecg_frequency);
        target.mEcgLead = resources.getString(R.string.ai_lead);
    }

    @CallSuper
    @Override
    public void unbind() {
        EcgRepoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before clearing, so calling unbind again fails fast.
        this.target = null;

        target.repoView = null;
        target.resultTv1 = null;
        target.resultTv2 = null;
        target.resultTv3 = null;
        target.dateTv = null;
        target.nickTv = null;

        // Removing the listeners means the views no longer hold handlers that call back into the
        // activity.
        ecgBackView.setOnClickListener(null);
        ecgBackView = null;
        ecgShareView.setOnClickListener(null);
        ecgShareView = null;
    }
}
