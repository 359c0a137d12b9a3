/*
 * Screen for sending an SOS request. onCreate binds the views, registers a receiver and asks the
 * server whether the user has an enabled service; an enabled service turns the main button into
 * "发出求助", otherwise a true "is" extra opens ActSOSPurchase once. With an address and supplement
 * text filled in, the button shows a progress dialog and sends a bodyguards/index lookup, whose
 * success posts sos_requests/create_request. A created request opens ActSOSSeekHelp with the new
 * id and finishes this screen. LatLonPoint and proDialog are shared between the click handler and
 * both request callbacks.
 */
package com.mimetec.org.cn.ui.sos;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.ui.map.FraMap;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActSOSHost extends BaseActivity {
	private RelativeLayout act_sos_ok;
	private ImageView act_iv_viewss, activity_selectimg_send;
	private RelativeLayout act_rl_sos_host_address;
	private TextView act_tv_sos_address, act_tv_sos_is, act_tv_sos_phone;
	private EditText act_tv_sos_supplement;
	private PopupWindow mPopupWindow;
	private ProgressDialog proDialog;
	private PreferenceUtils preferences;
	private int mScreenWidth, mScreenHeight, mPopupWindowWidth,
	mPopupWindowHeight;
	/**
	 * Null until onActivityResult gets request 10 with result 1; the button handler falls back to
	 * FraMap.sosPosition, and the value is then sent both as "location" and as
	 * "sos_request_info[latlng]".
	 */
	private String LatLonPoint;
	/**
	 * True lets only the first "no enabled service" answer open the purchase screen; isPurchase
	 * clears it so later broadcasts do not reopen it.
	 */
	private boolean is;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_host);
		// setupView must run first because the listeners and the isPurchase callback use the views
		// it binds and the "is" flag it reads.
		setupView();
		setupListener();
		isPurchase();

	}

	/**
	 * Requires an extras bundle on the launching intent; a missing "is" key reads as false.
	 */
	private void setupView() {
		is = this.getIntent().getExtras().getBoolean("is");
		preferences = PreferenceUtils.getInstance(ActSOSHost.this, "Mimetec");
		act_sos_ok = (RelativeLayout) this.findViewById(R.id.act_sos_ok);
		act_rl_sos_host_address = (RelativeLayout) this
				.findViewById(R.id.act_rl_sos_host_address);
		act_tv_sos_address = (TextView) this
				.findViewById(R.id.act_tv_sos_address);
		act_tv_sos_is = (TextView) this.findViewById(R.id.act_tv_sos_is);
		act_iv_viewss = (ImageView) this.findViewById(R.id.act_iv_viewss);
		act_tv_sos_supplement = (EditText) this
				.findViewById(R.id.act_tv_sos_supplement);
		act_tv_sos_phone = (TextView) this
				.findViewById(R.id.act_tv_sos_phone);
		// The masking below keeps characters 0-2 and 7 onward, e.g. 13812345678 becomes
		// 138****5678; a stored number shorter than 7 characters, including the empty default,
		// is shown as it is.
		String Phone = SharedPreferencesUtil.getString(this, "userPhone");
		act_tv_sos_phone.setText(Phone.length() < 7 ? Phone : Phone.substring(0, 3) + "****"
				+ Phone.substring(7, Phone.length()));
		// "地址" is a placeholder that the button handler compares against to detect that no address
		// was picked.
		act_tv_sos_address.setText(preferences.getString("sosCity", "地址"));
		activity_selectimg_send = (ImageView) this
				.findViewById(R.id.activity_selectimg_send);
		// The service check is repeated whenever "data.broadcast.soss" is broadcast, so the button
		// text can switch to "发出求助" after a purchase elsewhere. The receiver is unregistered in
		// onDestroy.
		IntentFilter filter = new IntentFilter("data.broadcast.soss");
		registerReceiver(broadcastReceiver, filter);

	}

	/**
	 * Held in a field so onDestroy can unregister the same instance that setupView registered.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			isPurchase();
		}
	};

	/**
	 * GETs bodyguards/index with the location, level 0 and page 1. Only a code of 200 with a
	 * "data.bodyguards" array continues to establishSeekHelp; any other code or missing key just
	 * dismisses the dialog. The network-type toast does not stop the request.
	 */
	private void Locations(String LatLonPoint) {
		if (NetworkJudge.getNetWorkType(ActSOSHost.this) == 0) {
			Toast.makeText(ActSOSHost.this, "网络连接失败", Toast.LENGTH_SHORT)
			.show();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("location", LatLonPoint);
		requestParams.put("level", "0");
		requestParams.put("page", "1");
		HttpRestClient.getHttpHuaShangha(ActSOSHost.this,
				"bodyguards/index", "v2", requestParams,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						System.out.println(response + "  aaaaa");
						try {
							if (response.getInt("code") == 200) {
								JSONObject jsonObject = response
										.getJSONObject("data");
								try {
									JSONArray ja = jsonObject
											.getJSONArray("bodyguards");
									// Both branches call establishSeekHelp, so the number of
									// bodyguards returned does not change the outcome.
									if (ja.length() <= 0) {
										establishSeekHelp();
									} else {
										establishSeekHelp();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// Dismisses the dialog that showLoadingDialog() shows before this request is
						// sent.
						proDialog.dismiss();
					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						proDialog.dismiss();
					}
				});
	}

	private void setupListener() {
		act_sos_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label decides the action: "购买" opens the purchase screen with "is" set to
				// "Host", and only after isPurchase has relabelled the button does the form
				// validation below run.
				if (act_tv_sos_is.getText().equals("购买")) {
					Intent intent = new Intent(ActSOSHost.this,
							ActSOSPurchase.class);
					Bundle bundle = new Bundle();
					bundle.putString("is", "Host");
					intent.putExtras(bundle);
					ActSOSHost.this.startActivity(intent);
				} else if (act_tv_sos_address.getText().equals("地址")) {
					Toast.makeText(ActSOSHost.this, "请选择地址",
							Toast.LENGTH_SHORT).show();
				} else if (act_tv_sos_supplement.getText().length() <= 0) {
					Toast.makeText(ActSOSHost.this, "请输入补充信息",
							Toast.LENGTH_SHORT).show();
				} else {
                   // Falls back to the map's newest position when no location came back through
                   // onActivityResult.
                   if(LatLonPoint==null){
                	   LatLonPoint = FraMap.sosPosition;
                   }
					// The dialog must exist before the request starts, because every callback of
					// Locations and establishSeekHelp dismisses it.
					showLoadingDialog();
					Locations(LatLonPoint);

				}
			}
		});
		act_rl_sos_host_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActSOSHost.this.finish();
			}
		});

		activity_selectimg_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new popup is built on each tap and replaces the one held in mPopupWindow.
				initPopuptWindow();
				mPopupWindow.showAsDropDown(v);
			}
		});

	}

	/**
	 * POSTs latlng, the stored "userPhone" in full (the on-screen copy is masked), the supplement
	 * text and the address label. On code 200 it passes data.sos_request.id to ActSOSSeekHelp and
	 * finishes this screen; any other code shows the server's "message". Both outcomes dismiss the
	 * dialog.
	 */
	private void establishSeekHelp() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("sos_request_info[latlng]", LatLonPoint);
		requestParams.put("sos_request_info[phone_number]",
				SharedPreferencesUtil.getString(this, "userPhone"));
		requestParams.put("sos_request_info[additional_info]",
				act_tv_sos_supplement.getText().toString());
		requestParams.put("sos_request_info[address_info]",
				act_tv_sos_address.getText().toString());
		HttpRestClient.postHttpHuaShangha(ActSOSHost.this,
				"sos_requests/create_request", "v2", requestParams,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							if (response.getInt("code") == 200) {
								Intent intent = new Intent(ActSOSHost.this,
										ActSOSSeekHelp.class);
								Bundle bundle = new Bundle();
								// Any missing level of data.sos_request.id throws a JSONException,
								// which is caught below, so the screen stays open and only the
								// dialog is dismissed.
								bundle.putString("id", response
										.getJSONObject("data")
										.getJSONObject("sos_request")
										.getString("id"));
								intent.putExtras(bundle);
								ActSOSHost.this.startActivity(intent);
								ActSOSHost.this.finish();
							} else {
								Toast.makeText(ActSOSHost.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						proDialog.dismiss();
					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						System.out.println("aa");
						proDialog.dismiss();
					}
				});

	}

	/**
	 * GETs sos_user_services/has_enabled_service with no parameters. It runs at creation and on
	 * each "data.broadcast.soss" broadcast, and acts only on code 200.
	 */
	private void isPurchase() {
		if (NetworkJudge.getNetWorkType(ActSOSHost.this) == 0) {
			Toast.makeText(ActSOSHost.this, "网络连接失败", Toast.LENGTH_SHORT)
			.show();
		}
		RequestParams requestParams = new RequestParams();
		HttpRestClient.getHttpHuaShangha(ActSOSHost.this,
				"sos_user_services/has_enabled_service", "v2", requestParams,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							if (response.getInt("code") == 200) {
								JSONObject jsonObject = response
										.getJSONObject("data");

								if (!jsonObject.getBoolean("has_enabled_service")) {
									// The purchase screen is opened only while "is" is still true,
									// and the flag is cleared right after, so a second negative
									// answer changes nothing.
									if (is) {
										Intent intent = new Intent(
												ActSOSHost.this,
												ActSOSPurchase.class);
										Bundle bundle = new Bundle();
										bundle.putString("is", "Host");
										intent.putExtras(bundle);
										ActSOSHost.this.startActivity(intent);
										is = false;
									}
								} else {
									// Nothing here restores the earlier background or label, so
									// once a check reports an enabled service the button stays in
									// send mode.
									act_sos_ok
									.setBackgroundResource(R.drawable.sosok);
									act_tv_sos_is.setText("发出求助");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						super.onFailure(e, errorResponse);
						System.out.println("ssss");
					}
				});

	}

	/**
	 * Inflates pot_sos_host_more and wires its entries: new purchase, own purchases and help
	 * records each open a screen, and put_sos_host closes the popup. The window fills the screen.
	 */
	private void initPopuptWindow() {
		View popupWindow = LayoutInflater.from(ActSOSHost.this).inflate(
				R.layout.pot_sos_host_more, null);
		LinearLayout pot_ll_newly = (LinearLayout) popupWindow
				.findViewById(R.id.pot_ll_newly);
		LinearLayout pot_ll_my = (LinearLayout) popupWindow
				.findViewById(R.id.pot_ll_my);
		LinearLayout pot_ll_s = (LinearLayout) popupWindow
				.findViewById(R.id.pot_ll_s);
		LinearLayout put_sos_host = (LinearLayout) popupWindow
				.findViewById(R.id.put_sos_host);
		pot_ll_newly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActSOSHost.this,
						ActSOSPurchase.class);
				Bundle bundle = new Bundle();
				// "Host" makes ActSOSPurchase finish without setting a result.
				bundle.putString("is", "Host");
				intent.putExtras(bundle);
				ActSOSHost.this.startActivity(intent);
			}
		});
		pot_ll_my.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActSOSHost.this,
						ActSOSPurchaseInfo.class);
				ActSOSHost.this.startActivity(intent);
			}
		});
		pot_ll_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActSOSHost.this,
						ActSeekHelpRecord.class);
				ActSOSHost.this.startActivity(intent);
			}
		});

		put_sos_host.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The background drawable, together with setOutsideTouchable and setFocusable, lets
		// outside touches and the back key dismiss the popup.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// PopupWindow.getWidth/getHeight return the layout values given to the constructor, here
		// MATCH_PARENT (-1), not pixel sizes.
		mPopupWindowWidth = mPopupWindow.getWidth();
		mPopupWindowHeight = mPopupWindow.getHeight();

	}

	private void showLoadingDialog() {
		// Indeterminate and not cancelable, so only the request callbacks close it.
		proDialog = ProgressDialog.show(ActSOSHost.this, "请求中", "请求中..请稍后....",
				true, false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(broadcastReceiver);
	}

	// 获取返回数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 for request 10 is used; the returned extras must hold "Title" for the
		// address label and "LatLonPoint" for the location.
		if (resultCode == 1) {
			Bundle bb = data.getExtras();
			switch (requestCode) {
			case 10:
				act_tv_sos_address.setText(bb.getString("Title"));
				LatLonPoint = bb.getString("LatLonPoint");
				break;
			}
		}
	}

}
