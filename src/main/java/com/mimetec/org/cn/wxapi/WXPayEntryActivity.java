/*
 * Receives the WeChat pay result. The API, built with the app id, sends the launching intent and
 * any later one to onResp. onResp shows a toast, opens order details with the stored WeChat order
 * id, and closes this screen.
 */
package com.mimetec.org.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.place_order.OrderDetailsActivity;
import com.mimetec.org.cn.utils.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private LinearLayout aa;
	private boolean iss = false;
	
	private IWXAPI api;
	private int sj = 1;
	private Bundle bundle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		L.d("-------已经到达---------");
		api = WXAPIFactory.createWXAPI(this, com.mimetec.org.cn.utils.wx.Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent before the SDK handles it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		L.d("onPayFinish, errCode = " + resp.errCode);
			// Only codes -2 and 0 get a toast; any other code, such as -1, goes to the order
			// screen without one.
			if (resp.errCode == -2) {
				T.showLong(this,"支付失败");
			}
			if (resp.errCode == 0) {
				T.showLong(this,"支付成功");
			}
		Intent in = new Intent(this, OrderDetailsActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString(Constants.ORDERID,Constants.WXORDERID);
		bundle.putString("pay_type", "WX");
		// CLEAR_TOP closes any activities stacked above an existing order details screen in this
		// task.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtras(bundle);
		startActivity(in);
		finish();
	}
}
