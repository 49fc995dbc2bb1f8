/*
 * Shows whether the connected band is bound and, on tap, sends a bind request with that band's
 * address and device number. initData reads the connected address from preferences and the device
 * number from BleInfoUtil, then setBindButton sets the label. onBinder relies on the connectMac
 * that initData set, so initData has to run first. The preference key ble_last_binder_wechatsport
 * is shared by setBindButton, onBinder and the success branch of binderDeviceToWechat. The
 * progress bar is shown before each request and hidden by the subscriber when a response or an
 * error arrives.
 */
package com.velrivia.hband.activity.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.modle.WechatSportBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.SpUtil;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 微信运动设置界面
 */
public class WechatSportActivity extends BaseActivity {
    /**
     * Passed with this activity to the base class's two-argument onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "\u5fae\u4fe1\u8fd0\u52a8\u8bbe\u7f6e\u754c\u9762";
    private static final String TAG = WechatSportActivity.class.getSimpleName();
    private Context mContext = this;
    /**
     * Set in initData; it is an empty string when no connection address has been stored.
     */
    String connectMac;
    String connectDevicenumber;
    /**
     * These string fields and the two views are assigned by WechatSportActivity_ViewBinding.
     */
    @BindString(R.string.head_wechatsport_title)
    String mStrHeadTitle;
    @BindString(R.string.wechatsport_bind)
    String mBindDevice;

    /**
     * The same TextView is both the bound/unbound status label and the click target that runs
     * onBinder.
     */
    @BindView(R.id.wechatsport_binder)
    TextView mBinderTv;

    @BindString(R.string.command_network_err_conectoutime)
    String mNetworkOvertimeErr;
    @BindString(R.string.command_network_err)
    String mNetworkErr;
    @BindView(R.id.wechatsport_progress)
    ProgressBar mProgressbar;
    @BindString(R.string.wechatsport_unbind)
    String mUnBindDevice;
    @BindString(R.string.main_binder_fail)
    String mBinderFail;

    @Override
    public View initVew() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.activity_wechatsport, null);
        return view;
    }


    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);

        // An empty default means no band was ever connected, and setBindButton and onBinder both
        // treat that as not bound.
        connectMac = SpUtil.getString(mContext, "ble_last_connect_address", "");

        connectDevicenumber = BleInfoUtil.getDeviceNumber(mContext);
        setBindButton();

    }

    /**
     * Shows the bound text only when a connected address exists and equals the stored bound
     * address. An empty stored value never matches a non-empty connectMac.
     */
    private void setBindButton() {
        String lasterBinderMac = SpUtil.getString(mContext, "ble_last_binder_wechatsport", "");
        //判断当前连接的手表和之前绑定的是否是同一个，若是，则显示已绑定
        if (!TextUtils.isEmpty(connectMac) && TextUtils.equals(connectMac, lasterBinderMac))
            mBinderTv.setText(mBindDevice);
        else
            mBinderTv.setText(mUnBindDevice);
    }


    /**
     * Has three outcomes: with no connected address it shows a toast; if the band is already bound
     * it only shows the bound text; otherwise it sends a request, but only when the network is
     * connected.
     */
    @OnClick(R.id.wechatsport_binder)
    public void onBinder() {
        String lasterBinderMac = SpUtil.getString(mContext, "ble_last_binder_wechatsport", "");
        //判断当前连接的手表和之前绑定的是否是同一个，若是，则显示已绑定
       if (TextUtils.isEmpty(connectMac)){
            Toast.makeText(mContext, "mac null", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.equals(connectMac, lasterBinderMac))
            Toast.makeText(mContext, mBindDevice, Toast.LENGTH_SHORT).show();
        else {
            //绑定
            if (!BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {
                Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
            } else {
                mProgressbar.setVisibility(View.VISIBLE);
                binderDeviceToWechat();
            }
        }
    }

    /**
     * Builds the subscriber, then posts a JSON body holding the mac and deviceNumber fields
     * through HttpUtil.
     */
    private void binderDeviceToWechat() {
        Subscriber<Response<WechatSportBean>> Subscriber = new Subscriber<Response<WechatSportBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
                Logger.t(TAG).d("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, mNetworkOvertimeErr, Toast.LENGTH_SHORT).show();
                mProgressbar.setVisibility(View.GONE);
                Logger.t(TAG).d("onError");
            }

            @Override
            public void onNext(Response<WechatSportBean> response) {
                Logger.t(TAG).d("onNext");
                mProgressbar.setVisibility(View.GONE);
                // A non-successful HTTP status shows the generic network error. A null body
                // changes nothing beyond hiding the progress bar.
                if (!response.isSuccessful()) {
                    Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
                } else {
                    WechatSportBean wsb = response.body();
                    if (wsb != null) {
                        // An errcode of 0 or 10005 counts as success. Any other code shows the
                        // bind-failure toast and leaves the stored binding unchanged.
                        if (wsb.getErrcode() != 0 && wsb.getErrcode() != 10005) {
                            Logger.t(TAG).d("onNext,failed,geterrmsg=" + wsb.getErrmsg() + ",errcode=" + wsb.getErrcode());
                            Toast.makeText(mContext, mBinderFail, Toast.LENGTH_SHORT).show();
                        } else {
                            Logger.t(TAG).d("onNext,success!");
                            mBinderTv.setText(mBindDevice);
                            // Stores connectMac in its original colon form, not the converted one,
                            // so later comparisons with ble_last_connect_address can match.
                            SpUtil.saveString(mContext, "ble_last_binder_wechatsport", connectMac);
                        }
                    }

                }
            }
        };
        JsonObject mBinderMap = new JsonObject();
        // The server receives the address in lower case with the separators removed.
        mBinderMap.addProperty("mac",convertMac(connectMac));
        mBinderMap.addProperty("deviceNumber",connectDevicenumber);
        HttpUtil.getInstance().binderWechatSport(mBinderMap,Subscriber);
    }

    /**
     * Lower-cases the address, splits it on ':' and joins the pieces, so AA:BB:CC:DD:EE:FF becomes
     * aabbccddeeff. An address without colons comes back only lower-cased.
     */
    private String convertMac(String mac)
    {
        String[] mMac=mac.toLowerCase().split(":");
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<mMac.length;i++)
        {
            sb.append(mMac[i]);
        }
        Logger.t(TAG).d(sb.toString());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause below makes the matching base-class call with the same tag.
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
