/*
 * Shows two image switches, one for accepting orders and one for accepting SOS calls. On start it
 * shows a loading dialog, wires the clicks and fetches the account from users/info, storing the
 * bodyguard flags in the "Mimetec" preferences. Handler message 1 then redraws both switches from
 * the stored IV1/IV2 values and copies them into acceptOrder/acceptSos. A click changes one flag
 * in memory and PATCHes both flags. On code 200 it stores the new value and redraws one switch; on
 * failure, message 1 restores the switch and the flag from the stored values.
 */
package com.mimetec.org.cn.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.utis.PreferenceUtils;
import com.mimetec.org.cn.view.TranLoading;

import org.json.JSONException;
import org.json.JSONObject;

public class AcptOrder extends Activity {
	
	/**
	 * act_iv_viewss closes the screen; mIv1 draws the order switch and mIv2 the SOS switch.
	 */
	private ImageView act_iv_viewss, mIv1,mIv2;
	
	private PreferenceUtils preferences;
	
	private TranLoading proDialog;
	
	/**
	 * In-memory switch states, sent together in every update; a click sets one before its request,
	 * and message 1 resets both from IV1/IV2.
	 */
	Boolean acceptOrder = false;
	
	Boolean acceptSos = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_acptorder);
		preferences = PreferenceUtils.getInstance(AcptOrder.this, "Mimetec");
		// The dialog must exist before userData starts, since every callback path posts message 1,
		// which cancels it.
		showLoadingDialog();
		initView();
		userData();
	}

	// 数据加载
	private void showLoadingDialog() {
		proDialog = new TranLoading(AcptOrder.this);
		proDialog.setLabel("数据加载，请稍后..");
		proDialog.show();
	}


	private void initView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(listener);
		mIv1 = (ImageView) findViewById(R.id.mIv1);
		mIv2 = (ImageView) findViewById(R.id.mIv2);
		mIv1.setOnClickListener(listener);
		mIv2.setOnClickListener(listener);
	}
	
	/**
	 * Created with the no-argument constructor during activity construction, so it runs on the
	 * thread that built the activity; the HTTP callbacks post here instead of touching views
	 * themselves.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 1 is sent on success, on a non-200 code, on a JSON error and on network
			// failure, and after a failed change. The dialog therefore always closes, and the
			// switches and their flags are redrawn from IV1/IV2 even when those values were not
			// refreshed.
			case 1: // 查询结束，刷新开关状态
				if (proDialog != null && proDialog.isShowing())
					proDialog.cancel();
				
				// Both default to false, so with nothing stored both switches draw as off.
				boolean iv1 = preferences.getBoolean("IV1", false);
				boolean iv2 = preferences.getBoolean("IV2", false);
				if(!iv1){
					mIv1.setImageResource(R.drawable.guangb);
					acceptOrder = false;
				}else{
					mIv1.setImageResource(R.drawable.kaiq);
					acceptOrder = true;
				}
				if(!iv2){
					mIv2.setImageResource(R.drawable.guangb);
					acceptSos = false;
				}else{
					mIv2.setImageResource(R.drawable.kaiq);
					acceptSos = true;
				}
				break;
			}
		}
	};
	
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.act_iv_viewss: // 返回
				finish();
				break;
			// With SOS on, the order switch toggles freely: "a" turns it off, "b" on. With SOS
			// off, turning orders off would leave no service, so a toast is shown and no request
			// is sent; e.g. acceptSos false and IV1 true gives only the toast.
			case R.id.mIv1:
				if(acceptSos){
					boolean iv1 = preferences.getBoolean("IV1", false);
					if(iv1){
						acceptOrder = false;
						update("a");
					}else{
						acceptOrder = true;
						update("b");
					}
				}else{
					boolean iv1 = preferences.getBoolean("IV1", false);
					if(iv1){
						Toast.makeText(getApplicationContext(), "每个服务账号至少需要开启一项服务", Toast.LENGTH_SHORT).show();
					}else{
						acceptOrder = true;
						update("b");
					}
				}
				break;
			// Mirrors the order switch: "c" turns SOS off and "d" on, and SOS cannot be turned off
			// while orders are off.
			case R.id.mIv2:
				if(acceptOrder){
					boolean iv2 = preferences.getBoolean("IV2", false);
					if(iv2){
						acceptSos = false;
						update("c");
					}else{
						acceptSos = true;
						update("d");
					}
				}else{
					boolean iv2 = preferences.getBoolean("IV2", false);
					if(iv2){
						Toast.makeText(getApplicationContext(), "每个服务账号至少需要开启一项服务", Toast.LENGTH_SHORT).show();
					}else{
						acceptSos = true;
						update("d");
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The action letter picks which switch image and which IV key change on success; the request
	 * itself always carries both flags from the fields.
	 */
	private void update(final String action) {
		NetworkJudge.getNetWorkType(AcptOrder.this);
		RequestParams requestParams = new RequestParams();
		// Example: order on and SOS off sends accept_order "1" and accept_sos "0".
		if(acceptOrder){
			requestParams.put("bodyguard[accept_order]", "1");
		}else{
			requestParams.put("bodyguard[accept_order]", "0");
		}
		if(acceptSos){
			requestParams.put("bodyguard[accept_sos]", "1");
		}else{
			requestParams.put("bodyguard[accept_sos]", "0");
		}
		HttpRestClient.patchHttpHuaShangha(AcptOrder.this, "bodyguards/update_accept", "v2",requestParams, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							int rt = response.getInt("code");
							if (rt == 200) {
								// Stored values change only on code 200, so the switches shown
								// after any other result still match the last confirmed state.
								preferences.put("accept_order", acceptOrder);
								preferences.put("accept_sos", acceptSos);
								if(action.equals("a")){
									mIv1.setImageResource(R.drawable.guangb);
									preferences.put("IV1", false);
								}
								if(action.equals("b")){
									mIv1.setImageResource(R.drawable.kaiq);
									preferences.put("IV1", true);
								}
								if(action.equals("c")){
									mIv2.setImageResource(R.drawable.guangb);
									preferences.put("IV2", false);
								}
								if(action.equals("d")){
									mIv2.setImageResource(R.drawable.kaiq);
									preferences.put("IV2", true);
								}
								Toast.makeText(getApplicationContext(), "修改成功",Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getApplicationContext(), "修改失败",Toast.LENGTH_SHORT).show();
								// The redraw also undoes the click's field change; e.g. acceptSos
								// set true before a failed "d" returns to false because IV2 is
								// still false.
								handler.sendEmptyMessage(1);
							}
						} catch (JSONException e) {
							Toast.makeText(getApplicationContext(), "修改失败",Toast.LENGTH_SHORT).show();
							handler.sendEmptyMessage(1);
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						Toast.makeText(getApplicationContext(), "修改失败",Toast.LENGTH_SHORT).show();
						handler.sendEmptyMessage(1);
					}
				});
	}
	
	// 查询当前账号状态
	private void userData() {
		HttpRestClient.getHttpHuaShangha(AcptOrder.this, "users/info", "v2", null,new JsonHttpResponseHandler() {
			private int status;
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					int rt = response.getInt("code");
					if (rt == 200) {
						JSONObject data = response.getJSONObject("data");
						status = data.getInt("status");
						// Flags are written only when status is 1; for other statuses message 1
						// draws whatever was stored before.
						if (data.getInt("status") == 1) {
							JSONObject obj = data.getJSONObject("bodyguard");
							preferences.put("0", "1");
							preferences.put("permit_order", obj.getBoolean("permit_order"));
							preferences.put("permit_sos", obj.getBoolean("permit_sos"));
							preferences.put("accept_order", obj.getBoolean("accept_order"));
							preferences.put("accept_sos", obj.getBoolean("accept_sos"));
							// IV1/IV2 duplicate accept_order/accept_sos and are the keys the
							// switches are drawn and toggled from.
							preferences.put("IV1", obj.getBoolean("accept_order"));
							preferences.put("IV2", obj.getBoolean("accept_sos"));
						}
					}
					// A JSONException partway through the bodyguard block keeps the keys already
					// written, and the catch still redraws from them.
					handler.sendEmptyMessage(1);
				} catch (JSONException e) {
					handler.sendEmptyMessage(1);
				}

			}

			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				handler.sendEmptyMessage(1);
			}
		});
	}
}
