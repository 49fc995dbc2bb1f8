/*
 * Stores GPS runs and their track points through ActiveAndroid queries, behind one shared
 * instance. Runs are filtered by the account in accountName, which setAccountName sets and
 * saveTravel fills in for runs that have none. Points are keyed only by travel id, and their row
 * Id gives their order, so the first-point and last-point queries sort by Id. Deleting a run also
 * deletes its points.
 */
package com.evmero.hband.activity.gps.sql;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.amap.api.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.Travel;

import java.util.Collections;
import java.util.List;

/**
 * GPS 运动轨迹的存取：Travel（一次运动）按账户保存，LocationPoint（轨迹点）按 travelId 保存，
 * 轨迹点按保存的先后排列。
 */
public class TravelDao {
    private static final String TAG = TravelDao.class.getSimpleName();
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one object.
     */
    private static TravelDao instance;

    /**
     * 当前账户，getTravel 只返回这个账户的运动；游客为空字符串。
     */
    private String accountName = "";

    private TravelDao() {
    }

    public static synchronized TravelDao getInstance() {
        if (instance == null) {
            instance = new TravelDao();
        }
        return instance;
    }

    public void setAccountName(String accountName) {
        // null is stored as the empty string, so the Accounts=? queries always bind a value.
        this.accountName = accountName == null ? "" : accountName;
    }

    /**
     * 当前账户的全部运动，开始时间新的在前。
     */
    public List<Travel> getTravel() {
        List<Travel> travels = new Select().from(Travel.class).where("Accounts=?", accountName).execute();
        Collections.sort(travels);
        return travels;
    }

    /**
     * 保存一次运动：没有账户的记到当前账户，日期取开始时间那一天；同一 travelId 只留一条。
     * 没有开始时间（一个点也没记到）的运动不保存。
     */
    public void saveTravel(Travel travel) {
        if (TextUtils.isEmpty(travel.getStartTime())) {
            Logger.t(TAG).i("saveTravel: no start time, not saved");
            return;
        }
        if (TextUtils.isEmpty(travel.getAccount())) {
            travel.setAccount(accountName);
        }
        // If the start time cannot be parsed, getTimeBean falls back to the current time, so such
        // a run is dated today.
        travel.setDate(TimeUtil.getTimeBean(travel.getStartTime()).getDateForDb());
        // Only an unsaved travel (no row Id) first deletes rows with the same travelId and
        // account; saving a loaded travel updates its own row.
        if (travel.getId() == null) {
            new Delete().from(Travel.class).where("travelIds=?", travel.getTravelId())
                    .where("Accounts=?", travel.getAccount()).execute();
        }
        travel.save();
        Logger.t(TAG).i("saveTravel:" + travel.toString());
    }

    /**
     * 删除当前账户的一次运动和它的轨迹点。
     */
    public void deleteTravel(String travelId) {
        new Delete().from(Travel.class).where("travelIds=?", travelId).where("Accounts=?", accountName).execute();
        // Points are deleted by travelId alone, without the account filter used for the run row.
        deleteLocationPoint(travelId);
    }

    public void saveLoactionPoint(LocationPoint locationPoint) {
        locationPoint.save();
    }

    /**
     * 一次运动的轨迹点，按保存的先后排列。
     */
    public List<LocationPoint> getLoactionPoint(String travelId) {
        return new Select().from(LocationPoint.class).where("travelIds=?", travelId).orderBy("Id ASC").execute();
    }

    /**
     * 第一个轨迹点的时间，没有点时为空字符串。
     */
    public String getFistPointTime(String travelId) {
        LocationPoint point = getPoint(travelId, "Id ASC");
        return point == null ? "" : point.getTime();
    }

    /**
     * 最后一个轨迹点的时间，没有点时为空字符串。
     */
    public String getLastPointTime(String travelId) {
        LocationPoint point = getPoint(travelId, "Id DESC");
        return point == null ? "" : point.getTime();
    }

    /**
     * 最后一个轨迹点的位置，没有点时为 null。
     */
    public LatLng getLastLatLng(String travelId) {
        LocationPoint point = getPoint(travelId, "Id DESC");
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitutde());
    }

    public void deleteLocationPoint(String travelId) {
        new Delete().from(LocationPoint.class).where("travelIds=?", travelId).execute();
    }

    /**
     * executeSingle gives the first row in the given order, or null when the run has no points;
     * callers turn that null into "" or null.
     */
    private LocationPoint getPoint(String travelId, String order) {
        return new Select().from(LocationPoint.class).where("travelIds=?", travelId).orderBy(order).executeSingle();
    }
}
