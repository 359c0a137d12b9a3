// Pays an SOS service ("is" sos) or a thank-you tip ("is" ganen) by WeChat or Alipay; a paid one is broadcast to the screen that waits for it.
package com.mimetec.org.cn.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utils.wx.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate posts to one of two create endpoints, chosen by the "is" extra, and the reply fills the
 * title, money and id. Until that reply arrives, id is null and both pay rows do nothing. A WeChat
 * tap sends a PayReq. An Alipay tap runs PayTask on a background thread and posts the result
 * through handler to paid on the main thread.
 */
public class ActPays extends BaseActivity implements View.OnClickListener {
	private ImageView act_iv_viewss;
	private TextView act_tv_pays_title, act_tv_pays_money;
	private RelativeLayout act_rl_pays_weixin, act_rl_pays_zfb;
	/**
	 * kind is the "is" extra: "sos" selects the service path and any other value the tip path. id
	 * and money are set only by a create reply with code 200.
	 */
	private String kind, id, money;
	/**
	 * Created while the activity is being constructed on the main thread, so the runnables posted
	 * to it run there.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_pays);
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_tv_pays_title = (TextView) findViewById(R.id.act_tv_pays_title);
		act_tv_pays_money = (TextView) findViewById(R.id.act_tv_pays_money);
		act_rl_pays_weixin = (RelativeLayout) findViewById(R.id.act_rl_pays_weixin);
		act_rl_pays_zfb = (RelativeLayout) findViewById(R.id.act_rl_pays_zfb);
		act_iv_viewss.setOnClickListener(this);
		act_rl_pays_weixin.setOnClickListener(this);
		act_rl_pays_zfb.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		kind = bundle.getString("is");
		RequestParams requestParams = new RequestParams();
		String path;
		// kind must not be null, or this line throws; the "is" extra is required.
		if (kind.equals("sos")) {
			path = "sos_user_services/create";
			requestParams.put("sos_service_id", bundle.getString("os_service_id"));
		} else {
			path = "sos_bodyguard_tips/create";
			// The response id, the tip amount and the message are taken from the extras under
			// these keys.
			requestParams.put("sos_bodyguard_response_id", bundle.getString("Bodyguard_id"));
			requestParams.put("tip", bundle.getString("act_et_sos_money"));
			requestParams.put("thanks_message", bundle.getString("act_et_sos_"));
		}
		// The server keeps what is to be paid, unpaid until a payment is done.
		HttpRestClient.postHttpHuaShangha(this, path, "v2", requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					// Any other code leaves id null, so the pay rows stay inert.
					if (response.getInt("code") == 200) {
						JSONObject obj = response.getJSONObject("data");
						if (kind.equals("sos")) {
							obj = obj.getJSONObject("sos_user_service");
							act_tv_pays_title.setText(obj.getString("title"));
							money = obj.getString("price");
						} else {
							obj = obj.getJSONObject("sos_bodyguard_tip");
							act_tv_pays_title.setText("感谢金");
							money = obj.getString("tip");
						}
						// Both reply objects carry "id", so it is read after the branch.
						id = obj.getString("id");
						// For example, a price of "30" shows as "￥30".
						act_tv_pays_money.setText("￥" + money);
					} else {
						Toast.makeText(ActPays.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_iv_viewss:
			finish();
			break;
		case R.id.act_rl_pays_weixin:
			if (id != null) {
				// WeChat answers WXPayEntryActivity, which tells the user how it went.
				IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
				api.registerApp(Constants.APP_ID);
				PayReq req = new PayReq();
				req.appId = Constants.APP_ID;
				req.partnerId = Constants.MCH_ID;
				// Joins kind and id, so "sos" with id "12" gives "sos12".
				req.prepayId = kind + id;
				req.packageValue = "Sign=WXPay";
				api.sendReq(req);
			}
			break;
		case R.id.act_rl_pays_zfb:
			if (id != null) {
				// payV2 waits until the Alipay flow ends, so it runs on a new thread, not on the
				// main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// With kind "sos", id "12" and money "30", the order string is
						// "out_trade_no=sos12&total_amount=30"; only "resultStatus" is read from
						// the returned map.
						final String status = new PayTask(ActPays.this).payV2("out_trade_no=" + kind + id + "&total_amount=" + money, true).get("resultStatus");
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Only "9000" counts as paid; a null status also counts as a
								// failure, because equals is called on the literal.
								paid("9000".equals(status));
							}
						});
					}
				}).start();
			}
			break;
		}
	}

	private void paid(boolean ok) {
		if (ok) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			// Service payments go to "data.broadcast.soss" and tips to "data.broadcast.sosss";
			// then the screen closes.
			sendBroadcast(new Intent(kind.equals("sos") ? "data.broadcast.soss" : "data.broadcast.sosss"));
			finish();
		} else {
			// On failure the screen stays open, with id unchanged, so the user can pay again.
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
