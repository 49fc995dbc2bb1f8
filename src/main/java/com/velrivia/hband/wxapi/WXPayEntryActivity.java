/*
 * Receives WeChat SDK callbacks: on creation and on each new intent the intent goes to the IWXAPI,
 * which calls back onReq or onResp. Requests and responses are logged, and pay responses also show
 * a dialog with the raw error code.
 */
package com.velrivia.hband.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrivia.hband.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        
    	// The API must exist before handleIntent here and in onNewIntent.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the launching one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq wxPayRsp) {
		// Requests are only logged; nothing is sent back.
		Logger.t(TAG).i("onReq, openId = "+wxPayRsp.openId);
		Logger.t(TAG).i("onReq, transaction = "+wxPayRsp.transaction);
		Logger.t(TAG).i("onReq, getType = "+wxPayRsp.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.t(TAG).i("onPayFinish, errCode = "+resp.errCode);
		Logger.t(TAG).i("onPayFinish, openId = "+resp.openId);
		Logger.t(TAG).i("onPayFinish, transaction = "+resp.transaction);
		Logger.t(TAG).i("onPayFinish, getType = "+resp.getType());
		// Responses of other types are logged without any dialog.
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("hband pay");
			// The numeric errCode is shown as-is, not mapped to a message.
			builder.setMessage(String.format("微信支付结果：%s",String.valueOf(resp.errCode)));
			builder.show();
		}
	}
}
