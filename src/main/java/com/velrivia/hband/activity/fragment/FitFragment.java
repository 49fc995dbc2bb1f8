/*
 * Shows the account's recorded travels grouped by month in an expandable list, and starts new GPS
 * tracking sessions. onCreateView inflates and binds the view once and then reuses it. Each
 * onResume reloads travels from the TravelDao singleton for the stored account, rebuilds groupData
 * and childData, and sets a new adapter. The start button runs a chain of checks before starting
 * LocationService2d and the map activity: GPS must be on, the network must be up, and the coarse
 * location permission must be granted. The fragment is passed to the adapter, and its listener
 * methods handle delete-button clicks and checkbox changes.
 */
package com.velrivia.hband.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.gps.GpsHistoryActivity;
import com.evmero.hband.activity.gps.Main2dActivity;
import com.evmero.hband.activity.gps.service.LocationService2d;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.activity.gps.sql.TravelUtils;
import com.evmero.hband.activity.gps.util.GPSUtil;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.adapter.MyExpandableListAdapter;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FitFragment extends Fragment implements View.OnClickListener, ExpandableListView.OnChildClickListener, CompoundButton.OnCheckedChangeListener {


    private static final String TAG = FitFragment.class.getSimpleName();
    /**
     * Page name passed to MobclickAgent in onResume and onPause, so the two calls time the same
     * page.
     */
    private static final String TAG_UMENT = "运动主界面";
    private Context mContext;
    /**
     * Key under which each group map stores its label; each map holds only this one entry.
     */
    private static final String GROUP_TEXT = "group_text";


    @BindView(R.id.head_img_left)
    ImageView mHomeImgLeft;
    @BindView(R.id.head_img_right)
    ImageView mHomeImgRight;
    @BindView(R.id.head_tv_center)
    TextView mHomeHeadTv;

    @BindString(R.string.main_tab_fitness)
    String mStrFitnessTitle;

    @BindString(R.string.gps_net_err)
    String mStrNetErr;
    @BindView(R.id.fragment_fitness_emptyview)
    ImageView mEmptyView;


    private View fitRootView;//碎片视图

    @BindView(R.id.fragment_fitness_Expandablelist)
    ExpandableListView mTravelListView;//轨迹组件

    /**
     * Replaced from the dao on every resume, in initData, and after every delete; it holds no
     * edits of its own.
     */
    private List<Travel> travels;//轨迹列表

    private TravelDao dao;
    private boolean isGPSOpen;
    /**
     * Built once in onCreateView and reused by every toGps call, so repeated starts target the
     * same service class.
     */
    Intent mLocationService;
    private MyExpandableListAdapter adapter;
    /**
     * Parallel to groupData: entry i holds the travels of the group whose label is at groupData
     * index i, and onChildClick indexes it the same way.
     */
    List<List<Travel>> childData = new ArrayList<List<Travel>>();
    List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
    String accountName = "";
    /**
     * Flipped on every edit-icon click; its value chooses which adapter flag method runs next.
     */
    public boolean editClick = false;
    /**
     * Tags of the checkboxes that are currently checked, with no duplicates; onCheckedChanged
     * keeps it up to date.
     */
    List<String> list = new ArrayList<>();//需要删除的数据
    /**
     * Request code for the location-settings screen opened by settingGPS.
     */
    protected static final int OPEN_FINSHED= 1;
    /**
     * Request code for the location permission; onRequestPermissionsResult only acts on this
     * value.
     */
    protected static final int RC_FINE_GPS = 103;
    @BindView(R.id.fragment_fitness_emptyview_relayout)
    RelativeLayout mRelativelayout;

    public FitFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.t(TAG).d("FitFragment creat view");
        // The root view is cached in a field, so inflation, the service intent, the account name
        // and binding all happen only on the first call.
        if (fitRootView == null) {
            mContext = getActivity();
            // The layout is chosen by the runtime package name, so each of the two builds gets its
            // own layout; initHeadView makes the same check for the empty-view image.
            if (mContext.getPackageName().equals("com.evmero.hband")) {
                fitRootView = inflater.inflate(R.layout.fragment_fitness, null);

            } else if (mContext.getPackageName().equals("com.velrivia.hband")) {
                fitRootView = inflater.inflate(R.layout.fragment_fitness_google, null);

            }


            mLocationService = new Intent(mContext, LocationService2d.class);
            // The account name is read once and stays fixed for the life of this fragment
            // instance; onResume hands it to the dao on each resume.
            accountName = SpUtil.getString(mContext, "info_account_name", "");
            ButterKnife.bind(this, fitRootView);
        }
        // When the view is reused, it may still be attached to the previous container, and a view
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fitRootView.getParent();
        if (parent != null) {
            parent.removeView(fitRootView);
        }
        return fitRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_UMENT); //统计页面
        initHeadView();
        // The account is set on the dao before getTravel, so the query returns only that account's
        // travels.
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);
        travels = dao.getTravel();
        // Both lists are fields that survive across resumes; without clearing them, each resume
        // would add the same month groups again.
        groupData.clear();
        childData.clear();
        initData();
        // A new adapter is built on every resume over the refilled lists and then set on the list
        // view.
        adapter = new MyExpandableListAdapter(mContext, groupData, childData, FitFragment.this, this);
        mTravelListView.setGroupIndicator(null);
        mTravelListView.setAdapter(adapter);
        mTravelListView.setOnChildClickListener(this);
        if (!groupData.isEmpty() && groupData.size() > 0 && !childData.isEmpty() && childData.size() > 0) {

        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
    }

    private void initHeadView() {
        mHomeImgLeft.setVisibility(View.GONE);
        mHomeHeadTv.setText(mStrFitnessTitle);
        mHomeImgRight.setImageResource(R.drawable.fgm_fitness_edit);

        if (mContext.getPackageName().equals("com.evmero.hband")) {
            mEmptyView.setImageResource(R.drawable.fgm_fitness_bg);
        } else if (mContext.getPackageName().equals("com.velrivia.hband")) {
            mEmptyView.setImageResource(R.drawable.fgm_fitness_bg_band2);
        }
    }

    private void initData() {
        travels = dao.getTravel();

        String lastMonth = "";
        // This value is never read; grouping uses only the records' own start times.
        int month = TimeUtil.getMonth();

        // When there are records, the list and the edit icon are shown and the empty layout is
        // hidden; otherwise the reverse.
        if (travels.size() > 0) {

            mHomeImgRight.setVisibility(View.VISIBLE);
            mTravelListView.setVisibility(View.VISIBLE);
            mRelativelayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.INVISIBLE);


            for (int i = 0; i < travels.size(); i++) {
                Travel travel = travels.get(i);
                Logger.t(TAG).i(travel.toString());

                // Start times are read by position as "yyyy-MM..." strings; for example,
                // "2020-11-02 07:30" gives "11". A start time shorter than 7 characters makes
                // substring throw.
                String nowMonth = travel.getStartTime().substring(5, 7);
                // A new group starts only when the year and month differ from the previous record's,
                // so records of one month must be adjacent in dao order to form one group.
                if (!lastMonth.equals(travel.getStartTime().substring(0, 7))) {
                    // The lookup key combines the record's year with the month; for example,
                    // "2019-03-14 08:00" gives "2019-03". A group is added only when this lookup
                    // returns a non-empty list.
                    List<Travel> monthTravel = TravelUtils.getMonthTravel(travels, travel.getStartTime().substring(0, 4) + "-" + nowMonth);
                    if (monthTravel != null && monthTravel.size() > 0) {
                        Map<String, String> groupMap = new HashMap<String, String>();
                        // The group label holds only the two-digit month, such as "11", without
                        // the year.
                        groupMap.put(GROUP_TEXT, travel.getStartTime().substring(5, 7));
                        groupData.add(groupMap);
                        childData.add(monthTravel);
                        Logger.t(TAG).i(monthTravel.size() + "");
                    }
                }
                // This is updated for every record, not only when a group is added, so only a
                // change of year-month compared with the previous record can start a new group.
                lastMonth = travel.getStartTime().substring(0, 7);

            }
        } else {
            mHomeImgRight.setVisibility(View.INVISIBLE);
            mRelativelayout.setVisibility(View.VISIBLE);
            mTravelListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Bound to two views by the view binder: the header edit icon and the start button.
     */
    @OnClick({R.id.head_img_right,
            R.id.fragment_fitness_but})
    public void onClickEvent(View view) {

        switch (view.getId()) {

            case R.id.head_img_right:
                editExpandlist();
                break;

            case R.id.fragment_fitness_but:
                startGps();
                break;
            default:
        }
    }


    private void editExpandlist() {
        // The first click (editClick false) calls setInVisibilityFlag, the next calls
        // setVisibilityFlag, and the two calls alternate from then on.
        if (editClick) {
            adapter.setVisibilityFlag();
            adapter.notifyDataSetChanged();
        } else {
            adapter.setInVisibilityFlag();
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        editClick = !editClick;
    }


    /**
     * Each failed check stops the chain: GPS off opens the settings dialog, no network shows a
     * toast, and a missing permission starts the request. Tracking begins only when all three
     * checks pass.
     */
    private void startGps() {
        isGPSOpen = GPSUtil.isOPen(mContext);
        if (isGPSOpen) {
            if (BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {

                // SDK_INT above 22 means Android 6.0 or later, where location access is a runtime
                // permission; older versions go straight to toGps.
                if (Build.VERSION.SDK_INT > 22) {
                    // Android 6.0申请定位权限, Android M 运行时权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                        Logger.t(TAG).i("requestPermission,定位权限没有被开启");
                        requestPermission();
                    } else {
                        toGps();
                    }
                } else {
                    toGps();
                }

            } else {
                Toast.makeText(mContext, mStrNetErr, Toast.LENGTH_SHORT).show();
            }
        } else {
            settingGPS();
        }
    }

    private void toGps() {
        // The service is started before the map activity opens, so recording runs independently of
        // that activity.
        mContext.startService(mLocationService);
        Intent intent = new Intent(mContext, Main2dActivity.class);
        intent.setAction("com.evmero.hband.map.MainActivity.Location");
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            Intent intent = new Intent(mContext, LocationService2d.class);
            intent.setAction("com.evmero.hband.map.MainActivity.Location");
            mContext.stopService(intent);
        }
    }

    /**
     * Shown when GPS is off; the positive button opens the system location-source settings with
     * request code OPEN_FINSHED.
     */
    public void settingGPS() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage(getString(R.string.gps_open_gps));
        dialog.setPositiveButton(getString(R.string.gps_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 转到手机设置界面，用户设置GPS
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_FINSHED); // 设置完成后返回到原来的界面
            }
        });
        dialog.setNeutralButton(getString(R.string.gps_cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        dialog.show();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean contains = false;
        HashMap<String, Object> map = new HashMap<>();

        if (isChecked) {
            String tag = (String) buttonView.getTag();
            contains = list.contains(tag);
            if (!contains) {
                list.add(tag);
            }
        }

        if (!isChecked) {
            String tag = (String) buttonView.getTag();
            contains = list.contains(tag);
            if (contains) {
                list.remove(tag);
            }
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        Travel travel = childData.get(groupPosition).get(childPosition);
        String travelId = travel.getTravelId();
        Intent intent = new Intent(mContext, GpsHistoryActivity.class);
        intent.putExtra("travelId", travelId);
        intent.putExtra("diantance", travel.getDistnce());
        intent.putExtra("usetime", travel.getUseTime());
        intent.putExtra("peisu", travel.getPeiSu());
        intent.putExtra("cal", travel.getCal());
        intent.putExtra("StartTime", travel.getStartTime());
        intent.putExtra("EndTime", travel.getEndTime());
        startActivity(intent);

        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteExpandlist(view);
                break;
            default:
                break;
        }
    }

    private void deleteExpandlist(View v) {
        //删除记录
        String[] temptag = v.getTag().toString().split(",");
        int gIndex = Integer.parseInt(temptag[0]);
        int cIndex = Integer.parseInt(temptag[1]);

        String travelId = adapter.childData.get(gIndex).get(cIndex).getTravelId();
        // The record is deleted from storage first, then removed from the adapter's child list, so
        // the screen and the store stay in step.
        dao.deleteTravel(travelId);


        adapter.childData.get(gIndex).remove(cIndex);
        adapter.notifyDataSetChanged();
        // Whether the empty view appears is decided by re-querying the dao, not from the adapter's
        // lists.
        checkList();
    }


    private void checkList() {
        travels = dao.getTravel();
        if (travels.size() > 0) {
            mHomeImgRight.setVisibility(View.VISIBLE);
            mTravelListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.INVISIBLE);
            mRelativelayout.setVisibility(View.GONE);
        } else {
            mHomeImgRight.setVisibility(View.INVISIBLE);
            mTravelListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mRelativelayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 申请权限
     */
    private void requestPermission() {

        // The permission is checked again, because this method can run after the earlier check. It
        // then either opens the rationale dialog or requests the permission.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, the user is sent to settings through the dialog
            // instead of being asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 之前被拒绝过,开启设置页面
                settngStorage();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, RC_FINE_GPS);
            }
        } else {
            toGps();
            Logger.t(TAG).i("requestPermission,权限被允许");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RC_FINE_GPS:
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                // An empty result, as when the request is cancelled, counts as a denial and opens
                // the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toGps();
                } else {
                    settngStorage();
                }
                break;
            default:
                break;
        }
    }


    private void settngStorage() {
        // The dialog cannot be cancelled, so it closes only through its button, which leads to the
        // settings screen.
        String remaind = getString(R.string.remaind);
        String text = getString(R.string.open_location_permission);
        String mStringOk = getString(R.string.remaind);

        new android.app.AlertDialog.Builder(mContext)
                .setTitle(remaind)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(text)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        toSettingUI();
                    }
                })
                .create()
                .show();
    }


    private void toSettingUI() {
        // Listed manufacturers open a vendor screen, and others open the generic app details page.
        // Each vendor method falls back to the generic page when its component cannot be started.
        String manufacturer = android.os.Build.MANUFACTURER;//获取当前系统的手机厂商
        if (manufacturer.equalsIgnoreCase("huawei")) {
            settingUiHuawei();
        } else if (manufacturer.equalsIgnoreCase("lemobile") || manufacturer.equalsIgnoreCase("Letv")) {
            settingUiLeshi();
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            settingUiXiaomiV8();
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            settingUiOppo();
        } else if (manufacturer.equalsIgnoreCase("Meizu")) {
            settingUiMeizu();
        } else {
            commandSettingUI();
        }
    }


    //华为手机适配
    private void settingUiHuawei() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", mContext.getPackageName());
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            commandSettingUI();
        }
    }

    //乐视手机适配
    private void settingUiLeshi() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", mContext.getPackageName());
            ComponentName comp = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            commandSettingUI();
        }

    }

    //小米手机适配
    private void settingUiXiaomiV8() {
        // Tries the newer vendor permission editor first; if that fails, it falls back to the
        // older editor and then to the generic details page.
        try {
            // MIUI 8
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.setComponent(componentName);
            localIntent.putExtra("extra_pkgname", mContext.getPackageName());
            startActivity(localIntent);
        } catch (Exception e) {
            settingUiXiaomiV6_V7();
        }
    }

    private void settingUiXiaomiV6_V7() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.setComponent(componentName);
            localIntent.putExtra("extra_pkgname", mContext.getPackageName());
            startActivity(localIntent);
        } catch (Exception e) {
            // Failure of either vendor screen ends at the generic app details page.
            commandSettingUI();
        }
    }

    //欧珀手机适配
    private void settingUiOppo() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", mContext.getPackageName());
            ComponentName comp = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            commandSettingUI();
        }
    }

    //魅族手机适配
    private void settingUiMeizu() {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", mContext.getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            commandSettingUI();
        }
    }

    //其他普通手机跳转方式
    private void commandSettingUI() {
        // This is the final fallback, and a failure here is only logged. The URI uses the runtime
        // package name, as the vendor screens do.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
