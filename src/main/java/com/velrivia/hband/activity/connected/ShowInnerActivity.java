/*
 * Drives test purchases through two payment routes. For Google Play, onCreate creates an IabHelper
 * and starts its setup, and the methods that take a View use that shared helper to buy a
 * subscription or an in-app item, query product details and owned purchases, and consume owned
 * in-app items, logging each result. Both purchase flows are launched with REQUEST_CODE, and
 * onActivityResult hands results to the helper before parsing the purchase data itself. For
 * WeChat, paywechat asks the server for an order and turns the reply into a PayReq sent through
 * the WeChat API.
 */
package com.velrivia.hband.activity.connected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.google.android.trivialdrive.util.IabHelper;
import com.google.android.trivialdrive.util.IabResult;
import com.google.android.trivialdrive.util.Inventory;
import com.google.android.trivialdrive.util.Purchase;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrivia.hband.R;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.TPayReq;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;

public class ShowInnerActivity extends Activity {

    public static final String TAG = ShowInnerActivity.class.getSimpleName();
    /**
     * WeChat app id, passed both to createWXAPI and to registerApp in paywechat.
     */
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    public Context mContext = this;
    /**
     * Created in initPay, which onCreate calls; every purchase, query and consume method goes
     * through this one helper, and onActivityResult forwards results to it when it is non-null.
     */
    IabHelper mHelper;
    public String base64EncodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
    /**
     * Product ids: TEST_RATE_1 is bought as an in-app item and TEST_PRODUCT_RATE_SCHE_MONTH as a
     * subscription, and getInappProduct looks up all four.
     */
    public String TEST_PRODUCT_RATE = "test_product_rate";
    public String TEST_RATE_1 = "test_rate_1";
    public String TEST_PRODUCT_RATE_SCHE_MONTH = "test_product_rate_sche_month";
    public String TEST_PRODUCT_RATE_SCHE_MONTH_0 = "test_product_rate_sche_month_0";
    /**
     * Developer payload attached to purchases started by buyInapp; buySubscription sends a literal
     * payload instead.
     */
    public String mDeveloperPayload = "201809281027009010";
    public boolean isGooglePlaySetup = false;
    /**
     * Request code shared by both purchase flows; onActivityResult decodes purchase data only when
     * a result carries this same value, 101.
     */
    public int REQUEST_CODE = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner);

        initPay();
    }

    public void initPay() {
        // Setup is asynchronous, and its listener only logs a failed result; no flag records the
        // outcome.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        /*配置用于接收有关在线商品的更新的一次性监听程序*/
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Logger.t(TAG).i("Problem setting up In-app Billing: " + result);
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
            }
        });
    }

    /**
     * 购买订阅
     */
    public void buySubscription(View view) throws IabHelper.IabAsyncInProgressException {
        // Starts the purchase flow for the monthly subscription SKU; the listener only logs the
        // result and purchase, and the declared IabAsyncInProgressException propagates to the
        // caller.
        mHelper.launchSubscriptionPurchaseFlow(this, TEST_PRODUCT_RATE_SCHE_MONTH, REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                Logger.t(TAG).i("result: " + result);
                Logger.t(TAG).i("Purchase: " + purchase);
            }
        }, "purchase subscription");
    }

    /**
     * 购买应用内商品
     */
    public void buyInapp(View view) throws IabHelper.IabAsyncInProgressException {
        // In-app purchase of TEST_RATE_1 with mDeveloperPayload attached; the returned intent
        // reaches the helper through onActivityResult.
        mHelper.launchPurchaseFlow(this, TEST_RATE_1, REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                Logger.t(TAG).i("result: " + result);
                Logger.t(TAG).i("buyInapp: " + purchase);
                if (result.getResponse() == 7) { // ITEM_ALREADY_OWNED = 7
                    Logger.t(TAG).i("already buy");
                }
                // Stop when no purchase came back, because getSku below would otherwise be called
                // on null.
                if (purchase == null ){
                    return;
                }
                if (purchase.getSku().equals(TEST_RATE_1)) {
                }
            }
        }, mDeveloperPayload);
    }

    public boolean verifyDeveloperPayload(Purchase purchase) {
        return false;
    }

    /**
     * 获取商品的详细信息
     */
    public void getInappProduct(View view) throws IabHelper.IabAsyncInProgressException {
        // Two lists keep the item types apart: the first holds in-app SKUs and the second
        // subscription SKUs, so the callback can look up details for both kinds by SKU.
        List<String> additionalSkuList = new ArrayList<>();
        additionalSkuList.add(TEST_RATE_1);
        additionalSkuList.add(TEST_PRODUCT_RATE);

        List<String> additionalSubSkuList = new ArrayList<>();
        additionalSubSkuList.add(TEST_PRODUCT_RATE_SCHE_MONTH);
        additionalSubSkuList.add(TEST_PRODUCT_RATE_SCHE_MONTH_0);

        mHelper.queryInventoryAsync(true, additionalSkuList, additionalSubSkuList, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                Logger.t(TAG).i("result: " + result);
                // Logs the owned purchase for one subscription SKU and the details of one in-app
                // SKU and one subscription SKU, then every owned purchase in turn.
                Logger.t(TAG).i("inv purchase: " + inv.getPurchase(TEST_PRODUCT_RATE_SCHE_MONTH_0));
                Logger.t(TAG).i("inv getSkuDetails: " + inv.getSkuDetails(TEST_PRODUCT_RATE));
                Logger.t(TAG).i("inv getSkuDetails: " + inv.getSkuDetails(TEST_PRODUCT_RATE_SCHE_MONTH_0));
                List<Purchase> list = inv.getAllPurchases();
                if (list != null) {
                    for (Purchase purchase : list) {
                        Logger.t(TAG).i("getInappProduct: " + purchase);
                    }
                }
            }
        });
    }


    /**
     * 查询可重复购买的应用内商品购买情况
     */
    public void queryCachedPurchasesInAPP(View view) {
            try {
                // Queries owned items without extra SKUs; each returned purchase whose item type
                // is "inapp" is consumed, while other purchases are only logged.
                mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                        List<Purchase> list = inv.getAllPurchases();
                        Logger.t(TAG).i("result " + result);
                        if (list != null) {
                            for (Purchase purchase : list) {
                                Logger.t(TAG).i("queryCachedPurchasesInAPP: "+purchase);
                                if (purchase.getItemType().equals("inapp")) {
                                    consumeAsync(purchase);
                                }
                            }
                        }
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
    }

    /**
     * 消耗指定的应用内商品购买情况
     */
    public void consumeAsync(Purchase purchase) {
            try {
                // Consumes one in-app purchase so the same item can be bought again. The listener
                // only logs it, and the in-progress exception is printed here rather than thrown,
                // so the inventory loop that calls this method keeps going.
                mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                        Logger.t(TAG).i("consumeAsync: "+purchase);
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees each result first while it exists; for REQUEST_CODE results, the code
        // below then reads the billing extras from the same intent.
        if (mHelper != null) mHelper.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // On RESULT_OK, purchaseData is parsed as JSON and its productId is logged,
                    // e.g. {"productId":"test_rate_1"} logs test_rate_1; malformed JSON is logged
                    // and swallowed.
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Logger.t(TAG).i("You have bought the " + sku + ". Excellent choice,adventurer!");
                } catch (JSONException e) {
                    Logger.t(TAG).i("Failed to parse purchase DATA.");
                    e.printStackTrace();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     *微信 Api
     */
    public void paywechat(View view) {
        // The API object is created and registered before the order is requested, and the
        // subscriber below captures it to send the payment request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);

        Toast.makeText(this, "获取订单中...", Toast.LENGTH_SHORT).show();

        // Handles the server reply: a 2xx response is copied field by field into a PayReq, while a
        // non-2xx response or a transport error is only logged.
        Subscriber<Response<TPayReq>> tpay = new Subscriber<Response<TPayReq>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onNext: tReq onError");

            }
            @Override
            public void onNext(Response<TPayReq> tReq) {
                if (tReq.isSuccessful()) {
                    //code 200-300之间
                    Logger.t(TAG).i("onNext: tReq=" + tReq.body().toString());
                    TPayReq json = tReq.body();
                    try {
                        PayReq req = new PayReq();
                        req.appId = json.getAppid();
                        req.nonceStr = json.getNoncestr();
                        // packageValue is a fixed literal; the other six values come from the
                        // TPayReq body.
                        req.packageValue = "Sign=WXPay";
                        req.partnerId = json.getPartnerid();
                        req.prepayId = json.getPrepayid();
                        req.timeStamp = json.getTimestamp();
                        req.sign = json.getSign();


                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                        Toast.makeText(ShowInnerActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                        api.sendReq(req);
                    } catch (Exception e) {
                        Logger.t(TAG).e("PAY_GET", "异常：" + e.getMessage());
                        Toast.makeText(ShowInnerActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Logger.t(TAG).i("onNext: tReq onFail");
                }

            }
        };
        // Order request body {"totalFee":1}; getPayInfo delivers the response to tpay, whose
        // onNext starts the payment.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("totalFee", 1);
        HttpUtil.getInstance().getPayInfo(jsonObject, tpay);

    }

}
