/*
 * Shows the Bluetooth-scan help screen as six question and answer text views taken from the
 * layout. initData sets the header title and gathers the bound views into arrayListQ and
 * arrayListA. It then prefixes each view's existing text in place, "Q:" for questions and two tabs
 * for answers. onResume and onPause pass the screen label TAG_UMENT to the base class's
 * two-argument handlers.
 */
package com.velrivia.hband.ble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BleScanHelpActivity extends BaseActivity{

    private static final String TAG = BleScanHelpActivity.class.getSimpleName();
    private static final String TAG_UMENT = "蓝牙扫描帮助界面";
    private Context mContext = this;
    List<TextView> arrayListQ = new ArrayList<>();
    List<TextView> arrayListA = new ArrayList<>();
    @BindString(value = R.string.head_title_blescan_help)
    String mStrHeadTitle;

    @BindView(R.id.help_q0)
    TextView textViewQ0;
    @BindView(R.id.help_a0)
    TextView textViewA0;
    @BindView(R.id.help_q1)
    TextView textViewQ1;
    @BindView(R.id.help_a1)
    TextView textViewA1;
    @BindView(R.id.help_q2)
    TextView textViewQ2;
    @BindView(R.id.help_a2)
    TextView textViewA2;
    @BindView(R.id.help_q3)
    TextView textViewQ3;
    @BindView(R.id.help_a3)
    TextView textViewA3;
    @BindView(R.id.help_q4)
    TextView textViewQ4;
    @BindView(R.id.help_a4)
    TextView textViewA4;
    @BindView(R.id.help_q5)
    TextView textViewQ5;
    @BindView(R.id.help_a5)
    TextView textViewA5;

    @Override
    public View initVew() {
        // Inflated with a null parent, so no parent layout params are applied to the root view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_blescan_help, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // addView must run before refreshView, because the lists are empty until then. The
        // @BindView fields must already be bound, or the lists hold nulls and refreshTextView
        // throws.
        addView();
        refreshView();
    }

    private void addView() {
        // Views are added from 5 down to 0; the order has no effect on the result, because each
        // view is updated on its own.
        arrayListQ.add(textViewQ5);
        arrayListQ.add(textViewQ4);
        arrayListQ.add(textViewQ3);
        arrayListQ.add(textViewQ2);
        arrayListQ.add(textViewQ1);
        arrayListQ.add(textViewQ0);

        arrayListA.add(textViewA5);
        arrayListA.add(textViewA4);
        arrayListA.add(textViewA3);
        arrayListA.add(textViewA2);
        arrayListA.add(textViewA1);
        arrayListA.add(textViewA0);

    }

    private void refreshView() {
        for (TextView view :
                arrayListQ) {
            refreshTextView(view, "Q:");
        }
        for (TextView view :
                arrayListA) {
            refreshTextView(view, "\t\t");
        }

    }

    /**
     * Reads the text the view already shows, so a view refreshed twice gets the prefix twice:
     * "Why?" becomes "Q:Why?" and then "Q:Q:Why?".
     */
    private void refreshTextView(TextView view, String str) {
        String text = view.getText().toString();
        StringBuffer sb = new StringBuffer();
        sb.append(str).append(text);
        view.setText(sb.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }


}
