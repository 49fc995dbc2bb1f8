/*
 * Shows a popup grid of feature shortcuts below an anchor view. Each time it is shown, the item
 * list is rebuilt from stored feature flags, with a settings entry always appended, and the grid's
 * column count is set from the list size. A tap looks up the tapped item's stored code, picks the
 * activity for that code, dismisses the popup and starts the activity. Building and click handling
 * share the same list, so grid positions map directly to list indexes.
 */
package com.evmero.hband.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.account.SettingPerWomenActivity;
import com.evmero.hband.activity.account.WomenDetailActivity;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.velrivia.hband.activity.connected.detect.BPDetectActivity;
import com.velrivia.hband.activity.connected.detect.BreathDetectActivity;
import com.velrivia.hband.activity.connected.detect.EcgDetectActivity;
import com.evmero.hband.activity.connected.detect.FtgDetectActivity;
import com.velrivia.hband.activity.connected.detect.HeartDetectActivity;
import com.velrivia.hband.activity.connected.detect.SPDetectActivity;
import com.evmero.hband.adapter.FuctionAdatper;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private View conentView;
    private Activity mActivity;
    public static final String TAG = HomePopWindow.class.getSimpleName();

    MyGridView mGridView;
    FuctionAdatper mFuctionAdapter;

    /**
     * Each entry holds an "imageid" drawable resource and a "position" code that onItemClick
     * switches on. The code is fixed per feature and is not the grid index.
     */
    List<Map<String, Integer>> mGridArraylist = new ArrayList<>();


    public HomePopWindow(Activity activity) {
        mActivity = activity;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout root's own layout parameters are not applied;
        // the size comes from the calls below.
        conentView = LayoutInflater.from(mActivity).inflate(R.layout.home_popwindow, null);
        mGridView = (MyGridView) conentView.findViewById(R.id.fgm_homefunction_gridview);
        // 设置弹窗的View
        this.setContentView(conentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and wraps
        // its content height.
        this.setWidth(-1);
        this.setHeight(-2);
        // The popup is not focusable and outside touches do not close it, so it stays open until
        // an item is tapped or dismiss is called.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();

    }

    int[] location = new int[2];

    public void showPopupWindow(final View parent) {
        // The grid is rebuilt before each show, so flag changes since the last show are picked up.
        setGridView();
        // location receives the anchor's on-screen coordinates, with index 1 holding y. In either
        // branch the popup is anchored directly below parent with no offset.
        parent.getLocationOnScreen(location);
        final int screenH = mActivity.getResources().getDisplayMetrics().heightPixels;
        // Measures the content with unspecified size (spec 0).
        conentView.measure(0, 0);
        if (location[1] > (screenH / 2 + 100)) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.showAsDropDown(parent, 0, 0);
        }
    }

    private void setGridView() {
        getArrayList();

        // A new adapter is created on each call over the same list.
        mFuctionAdapter = new FuctionAdatper(mActivity, mGridArraylist);
        // Six or more items use three columns, while fewer items use one column per item, so three
        // items show in a single row. The list always holds at least the settings entry, so the
        // count is never 0.
        if (mGridArraylist.size() >= 6) {
            mGridView.setNumColumns(3);
        } else {
            mGridView.setNumColumns(mGridArraylist.size());
        }
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mFuctionAdapter);
    }

    private int getArrayList() {

        // Each flag defaults to false when it is not stored, so a missing key hides that feature.
        boolean heartFuction = SpUtil.getBoolean(mActivity, "is_have_fuction_heart_detect", false);
        boolean bpFunction = SpUtil.getBoolean(mActivity, "fuction_bp", false);
        boolean spFunction = SpUtil.getBoolean(mActivity, "fuction_spo2h", false);
        boolean ftgFunction = SpUtil.getBoolean(mActivity, "fuction_ftg", false);

        boolean breathFunction = SpUtil.getBoolean(mActivity, "fuction_breath", false);

        boolean ecgFunction = SpUtil.getBoolean(mActivity, "ecg_function", false);


        // Cleared first so that repeated shows don't append duplicate entries.
        if (mGridArraylist != null && !mGridArraylist.isEmpty()) {
            mGridArraylist.clear();
        }

        if (heartFuction) {
            Map<String, Integer> map0 = new ArrayMap<>();
            map0.put("imageid", R.drawable.fgm_home_function_heart);
            map0.put("position", 0);
            mGridArraylist.add(map0);
        }

        if (bpFunction) {
            Map<String, Integer> map1 = new ArrayMap<>();
            map1.put("imageid", R.drawable.fgm_home_function_bp);
            map1.put("position", 1);
            mGridArraylist.add(map1);
        }

        if (spFunction) {
            Map<String, Integer> map2 = new ArrayMap<>();
            map2.put("imageid", R.drawable.fgm_home_function_sp);
            map2.put("position", 2);
            mGridArraylist.add(map2);
        }

        if (ftgFunction) {
            Map<String, Integer> map3 = new ArrayMap<>();
            map3.put("imageid", R.drawable.fgm_home_function_ftg);
            map3.put("position", 3);
            mGridArraylist.add(map3);
        }

        if (breathFunction) {
            Map<String, Integer> map5 = new ArrayMap<>();
            map5.put("imageid", R.drawable.fgm_home_function_breath);
            map5.put("position", 5);
            mGridArraylist.add(map5);
        }
        //ecg
        if (ecgFunction) {
            Map<String, Integer> map6 = new ArrayMap<>();
            map6.put("imageid", R.drawable.fgm_home_setting_ecg);
            map6.put("position", 6);
            mGridArraylist.add(map6);
        }

        // The settings entry is added unconditionally and is always last.
        Map<String, Integer> map7 = new ArrayMap<>();
        map7.put("imageid", R.drawable.fgm_home_setting_setting);
        map7.put("position", 7);
        mGridArraylist.add(map7);


        Logger.t(TAG).i("mGridArraylist.size()=" + mGridArraylist.size());
        return mGridArraylist.size();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = null;
        // position is the grid index, and the entry's stored code picks the activity. Example:
        // with only blood pressure and settings enabled, index 0 holds code 1 and opens
        // BPDetectActivity.
        switch (mGridArraylist.get(position).get("position")) {
            case 0:
                intent = new Intent(mActivity, HeartDetectActivity.class);
                break;
            case 1:
                intent = new Intent(mActivity, BPDetectActivity.class);
                break;
            case 2:
                intent = new Intent(mActivity, SPDetectActivity.class);
                break;
            case 3:
                intent = new Intent(mActivity, FtgDetectActivity.class);
                break;
            case 4:
                // Reads the stored record. If there is none, or its status is NONE, the setup
                // screen opens; otherwise the detail screen opens.
                WomenBean womenBean = SqlHelperUtil.getInstance(mActivity).getWomen();
                WomenStatus status = WomenStatus.NONE;
                if (womenBean != null) {
                    int mWomenStatus = womenBean.getWomenstatus();
                    status = WomenStatus.getStatusByValue(mWomenStatus);
                }
                if (status == WomenStatus.NONE) {
                    intent = new Intent(mActivity, SettingPerWomenActivity.class);
                } else {
                    intent = new Intent(mActivity, WomenDetailActivity.class);
                }
                break;
            case 5:
                intent = new Intent(mActivity, BreathDetectActivity.class);
                break;
            case 6:
                intent = new Intent(mActivity, EcgDetectActivity.class);
                break;
            case 7:
                intent = new Intent(mActivity, BleConnectSuccess.class);
                break;

        }

        // Dismisses before starting the activity. A code with no case leaves intent null, so only
        // the popup closes.
        dismiss();
        if (intent != null) mActivity.startActivity(intent);
    }


}
