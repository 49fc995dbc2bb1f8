/*
 * Shows a popup grid of feature shortcuts, built from feature flags stored through SpUtil. Each
 * call to showPopupWindow rebuilds the list in setGridView and getArrayList, sizes the grid's
 * columns to the item count, and anchors the popup below the given view. A tap looks up the
 * feature code stored with that grid cell, dismisses the popup and starts the matching activity.
 * The list is shared between the adapter and the click handler, so grid positions and list indices
 * always match.
 */
package com.velrivia.hband.view;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.account.SettingPerWomenActivity;
import com.velrivia.hband.activity.account.WomenDetailActivity;
import com.velrivia.hband.activity.connected.BleConnectSuccess;
import com.velrivia.hband.activity.connected.detect.BPDetectActivity;
import com.velrivia.hband.activity.connected.detect.BreathDetectActivity;
import com.velrivia.hband.activity.connected.detect.EcgDetectActivity;
import com.velrivia.hband.activity.connected.detect.FtgDetectActivity;
import com.velrivia.hband.activity.connected.detect.HeartDetectActivity;
import com.velrivia.hband.activity.connected.detect.SPDetectActivity;
import com.velrivia.hband.adapter.FuctionAdatper;
import com.velrivia.hband.modle.WomenBean;
import com.velrivia.hband.modle.WomenStatus;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    public static final String TAG = HomePopWindow.class.getSimpleName();

    /**
     * Inflated once in the constructor and reused for every show.
     */
    private View conentView;

    private Activity mActivity;
    FuctionAdatper mFuctionAdapter;
    MyGridView mGridView;
    /**
     * Each entry holds "imageid", a drawable id, and "position", a feature code that onItemClick
     * switches on.
     */
    List<Map<String, Integer>> mGridArraylist = new ArrayList<>();

    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's x and y.
     */
    int[] location = new int[2];

    public HomePopWindow(Activity activity) {
        mActivity = activity;
        initView();
    }


    private void initView() {

        // Inflated with a null root, so the layout root's own params are ignored; the popup's
        // width and height are set below instead.
        conentView = LayoutInflater.from(mActivity).inflate(
                R.layout.home_popwindow, null);
        mGridView = (MyGridView) conentView.findViewById(R.id.fgm_homefunction_gridview);
        //设置PopupWindow的View
        this.setContentView(conentView);
        //设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置是否可获取焦点
        this.setFocusable(false);
        //设置是否可点击外面，消除popup页面
        this.setOutsideTouchable(false);
        // Applies the size, focus and touch settings to the popup.
        this.update();
    }


    /**
     * 显示popupWindow
     * location[1] 控件在屏幕y轴上的位置
     *
     * @param v
     */
    public void showPopupWindow(View v) {
        // Rebuilt on every show, so flags changed since the last show are reflected.
        setGridView();
        //获取屏幕信息
        v.getLocationOnScreen(location);
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        //屏幕高度
        int screenHigh = dm.heightPixels;
        // Zero specs mean UNSPECIFIED, so the content measures at its preferred size.
        conentView.measure(0, 0);
        if (location[1] > (screenHigh / 2) + 100) {
            showAsDropDown(v, 0, 0);
        } else {
            showAsDropDown(v, 0, 0);
        }
    }

    /**
     *初始化对应的GridView
     * */
    private void setGridView(){
        getArrayList();
        mFuctionAdapter=new FuctionAdatper(mActivity,mGridArraylist);
        // Example: 4 items give 4 columns in one row; 7 items give 3 columns and three rows. The
        // settings entry guarantees at least one column.
        if (mGridArraylist.size()>=6){
            mGridView.setNumColumns(3);
        }else {
            mGridView.setNumColumns(mGridArraylist.size());
        }
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mFuctionAdapter);
    }

    /**
     * 使用于data对应数据
     */
    private int getArrayList() {
        //需要判断
        boolean isHaveFuctionHeart=SpUtil.getBoolean(mActivity, "is_have_fuction_heart_detect",false);
        // Each flag defaults to false when it has not been stored, which hides that feature.
        boolean isHaveFuctionBp =SpUtil.getBoolean(mActivity,"fuction_bp",false);
        boolean isHaveFuctionSp =SpUtil.getBoolean(mActivity,"fuction_spo2h",false);
        boolean isHaveFuctionFtg=SpUtil.getBoolean(mActivity,"fuction_ftg",false);
        boolean isHaveFuctionBreath=SpUtil.getBoolean(mActivity,"fuction_breath",false);
        boolean isHaveFuctionECG=SpUtil.getBoolean(mActivity,"ecg_function",false);
        // Clearing stops repeated shows from appending duplicate entries.
        if (mGridArraylist != null && !mGridArraylist.isEmpty()) {
            mGridArraylist.clear();
        }
        if (isHaveFuctionHeart){
            Map<String, Integer> map2 = new HashMap<String, Integer>();
            map2.put("imageid", R.drawable.fgm_home_function_heart);
            // Feature codes used here: 0 heart, 1 BP, 2 SpO2, 3 FTG, 5 breath, 6 ECG and 7
            // settings.
            map2.put("position", 0);
            mGridArraylist.add(map2);
        }
        if (isHaveFuctionBp){
            Map<String, Integer> map2 = new HashMap<String, Integer>();
            map2.put("imageid", R.drawable.fgm_home_function_bp);
            map2.put("position", 1);
            mGridArraylist.add(map2);
        }
        if (isHaveFuctionSp){
            Map<String, Integer> map2 = new HashMap<String, Integer>();
            map2.put("imageid", R.drawable.fgm_home_function_sp);
            map2.put("position", 2);
            mGridArraylist.add(map2);
        }
        if (isHaveFuctionFtg){
            Map<String, Integer> map2 = new HashMap<String, Integer>();
            map2.put("imageid", R.drawable.fgm_home_function_ftg);
            map2.put("position", 3);
            mGridArraylist.add(map2);
        }
        if (isHaveFuctionBreath){
            Map<String, Integer> map2 = new HashMap<String, Integer>();
            map2.put("imageid", R.drawable.fgm_home_function_breath);
            map2.put("position", 5);
            mGridArraylist.add(map2);
        }
        if (isHaveFuctionECG){
            Map<String, Integer> map2 = new HashMap<String, Integer>();
            map2.put("imageid", R.drawable.fgm_home_setting_ecg);
            map2.put("position", 6);
            mGridArraylist.add(map2);
        }
        // The settings entry is always appended last, so the list holds between 1 and 7 items.
        Map<String, Integer> map2 = new HashMap<String, Integer>();
        map2.put("imageid", R.drawable.fgm_home_setting_setting);
        map2.put("position", 7);
        mGridArraylist.add(map2);
        Logger.t(TAG).i("mGridArraylist.size()=" + mGridArraylist.size());
        return mGridArraylist.size();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Translates the tapped cell index into the stored feature code; the order of the list
        // matches the grid.
        int fuctionPosition = mGridArraylist.get(position).get("position");
        switch (fuctionPosition) {
            case 0:
                intent = new Intent(mActivity, HeartDetectActivity.class);
                break;
            case 1:
                intent =new Intent(mActivity, BPDetectActivity.class);
                break;
            case 2:
                intent =new Intent(mActivity, SPDetectActivity.class);
                break;
            case 3:
                intent =new Intent(mActivity, FtgDetectActivity.class);
                break;
            case 4://mStatus
                WomenBean womenBean = SqlHelperUtil.getInstance(mActivity).getWomen();
                WomenStatus mWomenStatus = WomenStatus.NONE;
                if (womenBean != null) {
                    int value = womenBean.getWomenstatus();
                    mWomenStatus = WomenStatus.getStatusByValue(value);
                }
                if (mWomenStatus == WomenStatus.NONE) {//设置
                    intent = new Intent(mActivity, SettingPerWomenActivity.class);
                } else {
                    intent = new Intent(mActivity, WomenDetailActivity.class);
                }
                break;
            case 5:
                intent = new Intent(mActivity, BreathDetectActivity.class);
                break;
            case 6:
                intent=new Intent(mActivity, EcgDetectActivity.class);
                break;
            case 7://更多功能
                intent = new Intent(mActivity, BleConnectSuccess.class);
                break;
        }
        // The popup closes on every tap; a code with no matching case leaves the intent null, so
        // nothing is started.
        dismiss();
        if (intent != null) {
            mActivity.startActivity(intent);
        }
    }
}
