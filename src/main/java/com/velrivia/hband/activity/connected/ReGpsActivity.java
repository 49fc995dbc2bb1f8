/*
 * A test screen that turns a latitude and longitude typed into two fields into address text, using
 * one of three reverse-geocoding back ends: the platform Geocoder, an HTTP call through
 * HttpGoogleUtil, and the AMap GeocodeSearch. The two fields can be filled from the platform
 * LocationManager's last known fix or from the fix the AMap location client delivered after
 * startup. onCreate builds the option, then the client, and starts location. onLocationChanged
 * stores the first good fix in two fields and stops updates, and onDestroy stops and destroys the
 * client. Each lookup writes its output into the single result TextView, replacing what was there.
 */
package com.velrivia.hband.activity.connected;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.httputil.HttpGoogleUtil;
import com.evmero.hband.httputil.bean.TGoogleAddressResult;
import com.velrivia.hband.util.BaseUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 *Click test gps reverse parsing and Google reverse parsing page
 */

public class ReGpsActivity extends Activity implements AMapLocationListener {
    /**
     * Every Logger call in this class tags its message with this simple class name, so log lines
     * from this screen can be filtered together.
     */
    private static final String TAG = ReGpsActivity.class.getSimpleName();
    /**
     * The two edit fields hold the coordinates that every lookup reads and that both fill-in
     * buttons write; the text view shows whichever lookup last wrote to it.
     */
    @BindView(R.id.regps_latitude)
    EditText regpsLatitude;
    @BindView(R.id.regps_longitude)
    EditText regpsLongitude;
    @BindView(R.id.regps_result)
    TextView regpsResult;

    /**
     * Set when the instance is built, so it is the activity itself; it is the Context given to
     * Geocoder, GeocodeSearch and getSystemService.
     */
    Context mContext = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regps);
        // Binding must follow setContentView so the views exist; initOptition must run before
        // initClient because the client is handed mLocationOption, and initClient starts the fix
        // that later fills gaodeLatitude and gaodeLongitude.
        ButterKnife.bind(this);
        initOptition();
        initClient();
    }

    /**
     * initialization
     */
    private void initOptition() {
        // Only builds the option object in high-accuracy mode; it takes effect when initClient
        // hands it to the client.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    /**
     * initialization
     */
    private void initClient() {
        // The listener and option are set before startLocation so the first fix goes to
        // onLocationChanged with the high-accuracy option in force.
        mlocationClient = new AMapLocationClient(this);
//设置定位回调监听
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Parses both fields, rejects out-of-range values with only a log line, then runs a blocking
     * Geocoder lookup and shows its text. The bounds are inclusive: latitude 90 passes, while 95
     * fails the first check and the result view keeps its old text.
     */
    @OnClick(R.id.regps_elmu)
    public void elmu() {
        String sLattitu = regpsLatitude.getText().toString();
        String sLongtitu = regpsLongitude.getText().toString();
        double latitude = BaseUtil.getDoubleValue(sLattitu);
        double longitude = BaseUtil.getDoubleValue(sLongtitu);
        if (latitude < -90 || latitude > 90) {
            Logger.t(TAG).i("latitude【-90，90】");
            return;
        }
        if (longitude < -180 || longitude > 180) {
            Logger.t(TAG).i("longitude【-180，180】");
            return;
        }

        String localInfo = getLocalInfo(latitude, longitude);
        regpsResult.setText(localInfo);
    }


    /**
     * Uses the same parsing and inclusive range checks as elmu, but the lookup runs asynchronously
     * through getCountryInfoFormGoogle, so the result view is only updated later, from its onNext
     * callback.
     */
    @OnClick(R.id.regps_google_elmu)
    public void regps_google_elmu() {
        String sLattitu = regpsLatitude.getText().toString();
        String sLongtitu = regpsLongitude.getText().toString();
        double latitude = BaseUtil.getDoubleValue(sLattitu);
        double longitude = BaseUtil.getDoubleValue(sLongtitu);
        if (latitude < -90 || latitude > 90) {
            Logger.t(TAG).i("latitude【-90，90】");
            return;
        }
        if (longitude < -180 || longitude > 180) {
            Logger.t(TAG).i("longitude【-180，180】");
            return;
        }
        getCountryInfoFormGoogle(latitude, longitude);
    }

    /**
     * Builds an AMap reverse-geocode query from the two fields and sends it asynchronously, with
     * the answer arriving in onRegeocodeSearched; each click creates a new GeocodeSearch with its
     * own listener.
     */
    @OnClick(R.id.regps_gaode_elmu)
    public void regps_gaode_elmu() {
        String sLattitu = regpsLatitude.getText().toString();
        String sLongtitu = regpsLongitude.getText().toString();
        double latitude = BaseUtil.getDoubleValue(sLattitu);
        double longitude = BaseUtil.getDoubleValue(sLongtitu);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The query asks for a radius of 200 around the point and marks the coordinates as type
        // "autonavi".
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        GeocodeSearch mGencodeSearch = new GeocodeSearch(mContext);
        mGencodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Any code other than 1000 only logs and returns, leaving the result view as it
                // was.
                if (rCode != 1000) {
                    Logger.t(TAG).i("onRegeocodeSearched rCode error");
                    return;
                }
                StringBuffer sb = new StringBuffer();
                // The detailed dump needs a formatted address to be present; otherwise the view
                // shows the fixed "unresult" line instead.
                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String cityCode = result.getRegeocodeAddress().getCityCode();
                    String adCode = result.getRegeocodeAddress().getAdCode();
                    sb.append("\ngetCityCode=" + cityCode);
                    sb.append("\ngetAdCode=" + adCode);
                    // Only the exact pair of city code 1900 and ad code 900000 gets the 国外 label;
                    // any other pair gets 国内 followed by the city code, so city code 010 shows as
                    // 国内-010.
                    if (cityCode.equals("1900") && adCode.equals("900000")) {
                        sb.append("\n国外");
                    } else {
                        sb.append("\n国内-" + cityCode);
                    }

                    sb.append("\ngetBuilding=" + result.getRegeocodeAddress().getBuilding());
                    sb.append("\ngetDistrict=" + result.getRegeocodeAddress().getDistrict());
                    sb.append("\ngetFormatAddress=" + result.getRegeocodeAddress().getFormatAddress());
                    sb.append("\ngetNeighborhood=" + result.getRegeocodeAddress().getNeighborhood());
                    sb.append("\ngetProvince=" + result.getRegeocodeAddress().getProvince());
                    sb.append("\ngetTowncode=" + result.getRegeocodeAddress().getTowncode());
                    sb.append("\ngetTownship=" + result.getRegeocodeAddress().getTownship());
                    sb.append("\ngetStreetNumber=" + result.getRegeocodeAddress().getStreetNumber());

                    // The list-valued fields are appended through their own toString, so their
                    // format depends on the AMap list and item classes.
                    sb.append("\ngetAois=" + result.getRegeocodeAddress().getAois());
                    sb.append("\ngetRoads=" + result.getRegeocodeAddress().getRoads());
                    sb.append("\ngetPois=" + result.getRegeocodeAddress().getPois());
                    sb.append("\ngetCrossroads=" + result.getRegeocodeAddress().getCrossroads());


                } else {
                    sb.append("onRegeocodeSearched unresult");
                }
                regpsResult.setText(sb.toString());

            }

            // Forward geocoding is never requested by this screen, so this callback does nothing.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        mGencodeSearch.getFromLocationAsyn(query);
    }

    //------------------------------------本地获取定位---------------------------------------------------------------

    @OnClick(R.id.regps_local)
    public void local() {
        // Both fields are cleared first, so when neither provider has a last known fix the fields
        // stay empty rather than showing old values.
        regpsLatitude.setText("");
        regpsLongitude.setText("");
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        Location location;

        //GPS提供者
        location = locationManager.getLastKnownLocation("gps");
        // The GPS provider's last fix is preferred, and the network provider is asked only when
        // GPS has none; no new fix is requested.
        if (location == null) {
            location = locationManager.getLastKnownLocation("network");
        }
        if (null != location) {
            Logger.t(TAG).i("get local disposeUpdateDataAction,lattude=" + location.getLatitude() + "," + location.getLongitude());
            Logger.t(TAG).i(location.toString());

            // Concatenating with an empty string turns each double into its decimal text, so 22.5
            // becomes "22.5".
            regpsLatitude.setText(location.getLatitude() + "");
            regpsLongitude.setText(location.getLongitude() + "");
        }

    }


    /**
     * These hold the last good AMap fix and are written only by onLocationChanged; both stay 0
     * until the first fix arrives.
     */
    double gaodeLatitude = 0;
    double gaodeLongitude = 0;

    //调用高德地图定位
    @OnClick(R.id.regps_local_gaode)
    public void localGaode() {
        // Copies the stored AMap fix into the fields without making a new request; before the
        // first fix arrives, both fields read 0.0.
        regpsLatitude.setText("" + gaodeLatitude);
        regpsLongitude.setText("" + gaodeLongitude);
    }


    //-----------------------------------解析-----------------------------------------------------
    private void getCountryInfoFormGoogle(double lattutu, double longtitu) {
        // The map supplies the request parameters: latlng is "latitude,longitude", so 22.5 and
        // 114.1 give "22.5,114.1", and key carries the API key string.
        Map<String, String> map = new HashMap<>();
        map.put("latlng", lattutu + "," + longtitu);
        map.put("key", "YOUR_GOOGLE_API_KEY");
        // Results come back through the Subscriber; onError and onCompleted only log, so a failed
        // request leaves the result view unchanged.
        HttpGoogleUtil.getInstance().getCountryInfo(map, new Subscriber<Response<TGoogleAddressResult>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(Response<TGoogleAddressResult> stringResponse) {
                // The response body's toString is both logged and shown as the result.
                Logger.t(TAG).i("onNext=" + stringResponse.body().toString());
                regpsResult.setText(stringResponse.body().toString());
            }
        });


    }

    /**
     * Asks the platform Geocoder for at most one address and writes each of that address's fields
     * on its own line. An IOException is printed and leaves addList null, which, like an empty
     * list, yields an empty string that elmu then shows.
     */
    private String getLocalInfo(double latitude, double longitude) {
        List<Address> addList = null;

        Geocoder ge = new Geocoder(mContext);
        try {
            addList = ge.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        if (addList != null && addList.size() > 0) {
            // Because a maximum of 1 was requested, this loop runs at most once; the separator log
            // line is written only when at least one address came back.
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                sb.append("\ngetLatitude=" + ad.getLatitude());
                sb.append("\ngetLongitude=" + ad.getLongitude());
                sb.append("\ngetCountryCode=" + ad.getCountryCode());
                sb.append("\ngetCountryName=" + ad.getCountryName());
                sb.append("\ngetAdminArea=" + ad.getAdminArea());
                sb.append("\ngetSubAdminArea=" + ad.getSubAdminArea());
                sb.append("\ngetLocality=" + ad.getLocality());
                sb.append("\ngetSubLocality=" + ad.getSubLocality());
                sb.append("\ngetPostalCode=" + ad.getPostalCode());
                sb.append("\ngetThoroughfare=" + ad.getThoroughfare());
                sb.append("\ngetSubThoroughfare=" + ad.getSubThoroughfare());
                sb.append("\ngetFeatureName=" + ad.getFeatureName());
                sb.append("\ngetPhone=" + ad.getPhone());
                sb.append("\ngetUrl=" + ad.getUrl());
                sb.append("\ngetExtras=" + ad.getExtras());
                Logger.t(TAG).i("address=" + ad.toString());
            }
            Logger.t(TAG).i("--------------");
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        // Stops updates and then releases the client, both before the activity's own teardown in
        // super.onDestroy.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }


    //------------------------------高德地图--------------------------------------------------

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Location updates stop after the first successful fix, so these keep that single fix for
        // later localGaode clicks.
        if (aMapLocation.getErrorCode() != 0) {
            // A nonzero error code only logs and returns, so the stored fix is kept and
            // stopLocation is not called, leaving a later callback free to succeed.
            Logger.t(TAG).i("onLocationChanged errorCode=" + aMapLocation.getErrorCode());
            return;
        }
        gaodeLatitude = aMapLocation.getLatitude();
        gaodeLongitude = aMapLocation.getLongitude();
        Logger.t(TAG).i("onLocationChanged=" + gaodeLatitude + ",longtude=" + gaodeLongitude);
        mlocationClient.stopLocation();
    }

    /**
     * Both are created in onCreate through initOptition and initClient, and read again by
     * onLocationChanged and onDestroy.
     */
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;

}
