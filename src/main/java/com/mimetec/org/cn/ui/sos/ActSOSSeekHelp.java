/*
 * Shows the detail of one SOS request and keeps it current while the screen is open. onCreate
 * reads the request id and an optional SOSRequest from the Intent extras, builds the views and
 * calls detail() to fetch the request. It then starts continuous AMap positioning and reverse
 * geocoding, and launches one background thread. detail() redraws the status views and rebuilds
 * the list lt behind the adapter; it runs again on every "data.broadcast.help" broadcast and, when
 * seek is false, on every fourth tick of a one-second timer. Each position passes through mHandler
 * into Location and flag1, geocoding fills dizhi, and the thread uploads both at most every ten
 * seconds.
 */
package com.mimetec.org.cn.ui.sos;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.SOSSeekHelpAdapter;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.bean.SOSBodyguardTip;
import com.mimetec.org.cn.bean.SOSRequest;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *SOS Detail
 *
 */
public class ActSOSSeekHelp extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener{
	private ListView act_lv_sos_seek;
	private ImageView fra_iv_viewss,act_iv_viewss;
	private String id;
	private Bundle bundle;
	SimpleDateFormat sdf;
	private List<SOSBodyguardResponse> lt;
	private List<SOSBodyguardTip> ltss;
	private SOSSeekHelpAdapter adapter;
	/**
	 * Interval holds the seconds since the request was sent. detail() sets it once from
	 * server_time minus send_time, and the timer adds one on each tick.
	 */
	private int server_time,Interval;
	private TextView act_tv_sos_seek_address,act_tv_sos_date,act_tv_sos_number,act_tv_sos_numbers;
	private Button act_bt_sos_seek_cancel,act_bt_sos_seek_cancels,act_bt_sos_seek_complete;
	/**
	 * These are static, so the last values written here stay readable through the class after this
	 * screen closes. status comes from the SOSRequest extra or the server detail, and complete()
	 * sets it to "finished".
	 */
	public static String status,latlngs;
	private TextView act_tv_sos_seek_date,act_tv_sos_seek_,act_sos;
	private ImageView act_tv_sos;
	/**
	 * Despite its name, sos_bodyguard_response_array holds a count of responders. While it is
	 * above zero, the timer stops writing elapsed time.
	 */
	private int send_time,sos_bodyguard_response_array;
	private LinearLayout act_ll_sos,act_ll_sos_is;
	private Thread thread;
	private String Location,dizhi,latlng,additional_info,address_info,phone_number;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	private GeocodeSearch geocoderSearch;
	/**
	 * seek comes from the extras and decides whether the elapsed-time timer runs. flag1 marks a
	 * fresh position that has not been uploaded yet: mHandler sets it and the background thread
	 * clears it.
	 */
	private boolean seek,flag1;
	private SOSRequest sosR;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_seek_help);
		// The extras must carry "id" and the booleans "is" and "seek". When "is" is true they must
		// also carry a serialized SOSRequest under "sosR".
		bundle = this.getIntent().getExtras();
		id = bundle.getString("id");
		boolean is = bundle.getBoolean("is");
		seek = bundle.getBoolean("seek");
		if (is) {
			sosR = (SOSRequest) bundle.getSerializable("sosR");
			status = sosR.getStatus();
			latlngs = sosR.getLatlng();
			// When seek is false, the list from the extra is shown straight away, before the first
			// server response replaces it.
			if (!seek) {
				lt = sosR.getLt();
			}			
		}
		System.out.println("aaa");
		// setupView must come after lt may have been taken from the extras, because it creates a
		// list only when lt is still null. setupListener then needs the buttons that setupView
		// found.
		setupView();
		setupListener();
		detail(id);
		locationClient = new AMapLocationClient(getApplicationContext());  
		locationOption = new AMapLocationClientOption();  
		// With once-location turned off, the client keeps delivering positions to
		// onLocationChanged until stopLocation is called.
		locationOption.setOnceLocation(false);
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);  
		locationClient.setLocationListener(this);
		locationClient.startLocation(); //启动定位  
		// getAddress uses geocoderSearch for each throttled position. Its results arrive in
		// onRegeocodeSearched, which fills dizhi.
		geocoderSearch = new GeocodeSearch(ActSOSSeekHelp.this.getApplicationContext());
		geocoderSearch.setOnGeocodeSearchListener(this);
		dothread();
	}
	
	/**
	 * The thread is created only once. Every 10 seconds it checks flag1, which is set when a fix
	 * arrives, and asks mHandler to upload the location. At most one upload goes out per 10-second
	 * window. It ends when the screen is destroyed.
	 */
	private void dothread() {	 
		// The null check ensures that only one upload thread is ever started for this screen.
		if (thread == null) {
			thread = new Thread(new Runnable() {

				@Override
				public void run() {
					// onDestroy interrupts the sleep, so the loop ends with the screen.
					while (!isDestroyed()) {
						if (flag1) {
							flag1 = false;
							mHandler.sendEmptyMessage(2);
						}
						try {
							Thread.sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			thread.start();			
		}		
	}



	private void setupView() {
		fra_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		fra_iv_viewss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActSOSSeekHelp.this.finish();
			}
		});
		// The pattern formats send_time as a Chinese year-month-day date followed by hour:minute,
		// for the request line in detail().
		sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		ltss = new ArrayList<SOSBodyguardTip>();
		act_lv_sos_seek = (ListView) findViewById(R.id.act_lv_sos_seek);
		// The header row is added to the ListView before setAdapter is called.
		act_lv_sos_seek.addHeaderView(LayoutInflater.from(this).inflate(R.layout.top_sos_seek_help, null));
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_tv_sos_seek_address = (TextView) findViewById(R.id.act_tv_sos_seek_address);
		act_tv_sos_date = (TextView) findViewById(R.id.act_tv_sos_date);
		act_tv_sos_number = (TextView) findViewById(R.id.act_tv_sos_number);
		act_tv_sos_numbers = (TextView) findViewById(R.id.act_tv_sos_numbers);
		act_bt_sos_seek_cancel = (Button) findViewById(R.id.act_bt_sos_seek_cancel);
		act_tv_sos = (ImageView) findViewById(R.id.act_tv_sos);
		act_ll_sos = (LinearLayout) findViewById(R.id.act_ll_sos);
		act_sos = (TextView) findViewById(R.id.act_sos);
		act_ll_sos_is = (LinearLayout) findViewById(R.id.act_ll_sos_is);
		act_bt_sos_seek_cancels = (Button) findViewById(R.id.act_bt_sos_seek_cancels);
		act_bt_sos_seek_complete = (Button) findViewById(R.id.act_bt_sos_seek_complete);
		act_tv_sos_seek_date = (TextView) findViewById(R.id.act_tv_sos_seek_date);
		act_tv_sos_seek_ = (TextView) findViewById(R.id.act_tv_sos_seek_);
		// lt is already set here when onCreate took it from the SOSRequest extra.
		if (lt == null) {
			lt = new ArrayList<SOSBodyguardResponse>();
		}
		if (adapter == null) {
			adapter = new SOSSeekHelpAdapter(lt, ActSOSSeekHelp.this);
		}
		act_lv_sos_seek.setAdapter(adapter);
		// The receiver registered here is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter("data.broadcast.help");
		this.registerReceiver(broadcastReceiver, filter);
	}
	
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			detail(id);
		}
	};

	private void setupListener() {
		act_bt_sos_seek_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				canceled();
			}
		});
		act_bt_sos_seek_cancels.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				canceled();
			}
		});
		
		act_bt_sos_seek_complete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				complete();
			}
		});
	}

	/**
	 * iz grows only when a code-200 response is parsed to its end. This lets the first such
	 * response alone set Interval and start the timer.
	 */
	int iz = 0;
	private void detail(String id) {
		// When there is no network the screen shows a message, but the request is still sent.
		if (NetworkJudge.getNetWorkType(ActSOSSeekHelp.this) == 0) {
			Toast.makeText(ActSOSSeekHelp.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("sos_request_id", id);
		HttpRestClient.getHttpHuaShangha(ActSOSSeekHelp.this, "sos_requests/sos_request_detail", "v2", requestParams, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if (response.getInt("code") == 200) {
						// On each successful response the list is cleared and rebuilt from the
						// server's responder array.
						if (lt != null) {
							lt.clear();
						}
						JSONObject obj = response.getJSONObject("data")
								.getJSONObject("sos_request");
						act_tv_sos_seek_address.setText(obj.getString("address_info")+obj.getString("additional_info"));
						latlngs = obj.getString("latlng");
						status = obj.getString("status");
						// "new" and "responsed" count as active. "finished" shows the completed
						// state, and every other status is treated as cancelled.
						if (!obj.getString("status").equals("new") && !obj.getString("status").equals("responsed")) {
							if (obj.getString("status").equals("finished")) {
								// send_time is in seconds, so it is multiplied by 1000 to give the
								// milliseconds that Date expects.
								act_tv_sos_seek_date.setText(sdf.format(new Date(obj.getLong("send_time")*1000))+"发出请求");
								act_tv_sos_seek_.setText(",已完成");
								act_sos.setText("嚯嚯");
								act_tv_sos_date.setText("援助结束");
								act_tv_sos_date.setTextSize(17);
								if (seek) {
									act_bt_sos_seek_cancel.setVisibility(View.GONE);
									act_ll_sos.setVisibility(View.GONE);
									act_lv_sos_seek.setVisibility(View.VISIBLE);
								}else {
									act_ll_sos_is.setVisibility(View.GONE);
								}
							}else {
								act_tv_sos_seek_date.setText(sdf.format(new Date(obj.getLong("send_time")*1000))+"发出请求");
								act_tv_sos_seek_.setText(",已取消");
								// Removing the timer also stops the polling, because detail() is
								// called only from that timer and from the broadcast.
								handler.removeCallbacks(runnable);
								act_sos.setText("嚯嚯");
								act_tv_sos_date.setText("已取消");
								act_tv_sos_date.setTextSize(17);
								act_tv_sos.setVisibility(View.VISIBLE);
								act_ll_sos.setVisibility(View.GONE);
								act_bt_sos_seek_cancel.setVisibility(View.GONE);
								lt.clear();
								act_ll_sos_is.setVisibility(View.GONE);
								locationClient.stopLocation();
								flag1 = false;
							}
						}else {
							act_tv_sos_seek_date.setText(sdf.format(new Date(obj.getLong("send_time")*1000)) + "求助");
							act_tv_sos_seek_.setText("已发出");
							// When anyone has responded, the cancel button is swapped for the
							// responder panel and the count is shown.
							sos_bodyguard_response_array = obj.getJSONArray("sos_bodyguard_response_array").length();
							if (sos_bodyguard_response_array > 0) {
								act_bt_sos_seek_cancel.setVisibility(View.GONE);
								act_ll_sos_is.setVisibility(View.VISIBLE);
								act_sos.setText(sos_bodyguard_response_array+"个嚯嚯");
								act_tv_sos_date.setText("前来协助");
								act_tv_sos_date.setTextSize(17);
								act_tv_sos.setVisibility(View.VISIBLE);
								act_ll_sos.setVisibility(View.GONE);
							}					
						}
						if (iz < 1) {
							server_time = obj.getInt("server_time");
							send_time = obj.getInt("send_time");
							// For example, server_time 1000 and send_time 940 give Interval 60, so
							// the timer shows 01:01 on its first tick.
							Interval = server_time - send_time;
							if (!seek) {
								handler.postDelayed(runnable, 0);
							}
						}
						// Integer division drops the remainder: a radius of 2500 shows "2千米". A
						// radius of exactly 1000 takes the else branch and shows "1000米".
						if (obj.getInt("notification_radius") > 1000) {
							int sss = obj.getInt("notification_radius")/1000;
							act_tv_sos_number.setText(sss+"千米");						
						}else {
							int sss = obj.getInt("notification_radius");
							act_tv_sos_number.setText(sss+"米");
						}

						act_tv_sos_numbers.setText(obj.getInt("notification_count")+"");
						if (obj.getJSONArray("sos_bodyguard_response_array").length() > 0) {
							if (!seek) {
								lt.clear();
							}
							JSONArray arr = obj.getJSONArray("sos_bodyguard_response_array");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject obja = arr.getJSONObject(i);
								// This reuses the field sos, but each pass assigns a new object
								// before it is added to lt.
								sos = new SOSBodyguardResponse();
								sos.setId(obja.getString("id"));
								sos.setBodyguard_id(obja.getString("bodyguard_id"));
								sos.setBodyguard_name(obja.getString("bodyguard_name"));
								sos.setBodyguard_phone_number(obja.getString("bodyguard_phone_number"));
								sos.setStatus(obja.getString("status"));	
								sos.setLocation(obja.getString("location"));
								sos.setBodyguard_image_qn_key(obja.getString("bodyguard_image_qn_key"));
								JSONObject json = obja.getJSONObject("sos_bodyguard_tip");
								// org.json returns the text "null" for a JSON null, so a tip
								// object is built only when the server sent one. Each responder
								// gets its own list with a single tip.
								if (!json.getString("sos_bodyguard_tip").equals("null")) {
									JSONObject jsonb = json.getJSONObject("sos_bodyguard_tip");
									SOSBodyguardTip tip = new SOSBodyguardTip();
									ltss = new ArrayList<SOSBodyguardTip>();
									tip.setId(jsonb.getString("id"));
									tip.setSos_bodyguard_response_id(jsonb.getString("sos_bodyguard_response_id"));
									tip.setTip(jsonb.getString("tip"));
									tip.setPaid_time(jsonb.getString("paid_time"));
									tip.setThanks_message(jsonb.getString("thanks_message"));
									tip.setStatus(jsonb.getString("status"));
									ltss.add(tip);
									sos.setSos_bodyguard_tip(ltss);
								}
								lt.add(sos);
							}
						}
						iz++;
					}else {
						Toast.makeText(ActSOSSeekHelp.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// notifyDataSetChanged runs even after a non-200 code or a parse error, so a list
				// that was already cleared is redrawn empty.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				System.out.println("aaaaa");
			}
			
		});
		
	}
	
	SOSBodyguardResponse sos;
	private void canceled() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("sos_request_id", id);
		HttpRestClient.postHttpHuaShangha(ActSOSSeekHelp.this, "sos_requests/user_canceled", "v2", requestParams, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if (response.getInt("code") == 200) {
						// The value is not used. A missing "data.sos_request" throws
						// JSONException, which skips every cancelled-state change below.
						response.getJSONObject("data")
								.getJSONObject("sos_request");
						handler.removeCallbacks(runnable);
						act_tv_sos_seek_.setText(",已取消");
						act_sos.setText("嚯嚯");
						act_tv_sos_date.setText("已取消");
						act_tv_sos_date.setTextSize(17);
						act_tv_sos.setVisibility(View.VISIBLE);
						act_ll_sos.setVisibility(View.GONE);
						act_bt_sos_seek_cancel.setVisibility(View.GONE);
						lt.clear();
						act_ll_sos_is.setVisibility(View.GONE);
						// As in detail(), a cancelled request sends no more positions.
						locationClient.stopLocation();
						flag1 = false;
						adapter.notifyDataSetChanged();
					}else {
						Toast.makeText(ActSOSSeekHelp.this, response.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The dialog opened by showLoadingDialog is dismissed on both success and failure. If
				// the click handler ran more than once, only the newest dialog is referenced here.
				proDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				System.out.println("aaaaa");
				proDialog.dismiss();
			}
		});
	}
	
	/**
	 * On success, lt is replaced with the responders the server returns, without tips, and the
	 * finished state is shown.
	 */
	private void complete() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("sos_request_id", id);
		HttpRestClient.postHttpHuaShangha(ActSOSSeekHelp.this, "sos_requests/user_finished", "v2", requestParams, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if (response.getInt("code") == 200) {
						JSONObject obj = response.getJSONObject("data")
								.getJSONObject("sos_request");
						status = "finished";
						lt.clear();
						JSONArray arr = obj.getJSONArray("sos_bodyguard_response_array");
						for (int i = 0; i < arr.length(); i++) {
							JSONObject obja = arr.getJSONObject(i);
							SOSBodyguardResponse sos = new SOSBodyguardResponse();
							sos.setId(obja.getString("id"));
							sos.setBodyguard_id(obja.getString("bodyguard_id"));
							sos.setBodyguard_name(obja.getString("bodyguard_name"));
							sos.setBodyguard_phone_number(obja.getString("bodyguard_phone_number"));
							sos.setStatus(obja.getString("status"));	
							sos.setLocation(obja.getString("location"));
							sos.setBodyguard_image_qn_key(obja.getString("bodyguard_image_qn_key"));
							lt.add(sos);
						}
						act_tv_sos_seek_.setText(",已完成");
						act_sos.setText("嚯嚯");
						act_tv_sos_date.setText("援助结束");
						act_tv_sos_date.setTextSize(17);
						act_ll_sos_is.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}else {
						Toast.makeText(ActSOSSeekHelp.this, response.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				proDialog.dismiss();
			}

			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				System.out.println("aaaaa");
				proDialog.dismiss();
			}
		});
	}
	private ProgressDialog proDialog;
	private void showLoadingDialog() {
		// The last argument makes the dialog non-cancelable, so only the request callbacks close
		// it.
		proDialog = ProgressDialog.show(this, "请求中", "请求中..请稍后....", true, false);
	}
	
	/** 
	 * 计时器运行
	 */
	int i = 0;
	Handler handler = new Handler();  
	/**
	 * handler is created on the main thread, so each tick runs there and may touch views. A tick
	 * reposts itself after one second.
	 */
	Runnable runnable= new Runnable() {  
	    public synchronized void run() {  
	    	try {  
	    		Interval = Interval  + 1;
	    		if (sos_bodyguard_response_array <= 0) {
	    			// Example: 90000 shows "1天"; 5400 shows "1小时"; 605 shows "10:05"; 125 shows
	    			// "02:05"; 45 shows "00:45"; 7 shows "00:07".
	    			if (Interval > 86399) {
	    				int count = Interval / 86400;
	    				act_tv_sos_date.setText(count+"天");
					}else if (Interval > 3599 && Interval < 86400) {
						int count = Interval / 3600;
						act_tv_sos_date.setText(count+"小时");
					}else if (Interval > 59 && Interval < 3600) {
						int count = Interval / 60;
						int countt = Interval % 60;
						if (count < 10) {
							if (countt < 10) {
								act_tv_sos_date.setText("0"+count+":0"+countt);
							}else {
								act_tv_sos_date.setText("0"+count+":"+countt);
							}
						}else {
							if (countt < 10) {
								act_tv_sos_date.setText(count+":0"+countt);
							}else {
								act_tv_sos_date.setText(count+":"+countt);
							}
						}					
					}else if (Interval > 9 && Interval < 60) {
						act_tv_sos_date.setText("00:"+Interval);
					}else {
						act_tv_sos_date.setText("00:0"+Interval);
					}	
				}  	       	      
	     // The counter goes 1, 2, 3, 4; at 4 it resets and detail() runs, which is roughly one
	     // refresh every four seconds.
	     i++;   	    
	     if (i > 3) {
	    	 i = 0;
	    	 detail(id); 
		}
	     // If an exception is thrown before this line, the catch only logs it, nothing reposts the
	     // runnable, and the timer stops.
	     handler.postDelayed(this, 1000);
	    } catch (Exception e) {  
	         e.printStackTrace();
	         System.out.println("exception...");
	    }  
	   }  
	 }; 
		
		/**
		 * mHandler is bound to the main thread where the activity is built. Message 1 comes from
		 * onLocationChanged with the fix; message 2 comes from the upload thread.
		 */
		Handler mHandler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case 1:
					AMapLocation amapLocation = (AMapLocation) msg.obj;
					// An AMap error code of 0 marks a valid fix. A fix with any other code leaves
					// Location and flag1 unchanged.
					if (amapLocation.getErrorCode() == 0) {
						// The string is longitude first, then latitude, as "lng,lat".
						String longitudeAndLatitude = String.valueOf(amapLocation
								.getLongitude())
								+ ","
								+ String.valueOf(amapLocation.getLatitude());
						Location = longitudeAndLatitude;
						flag1 = true;
					}
					break;
				case 2:
					// No upload is made until reverse geocoding has produced an address.
					if (!TextUtils.isEmpty(dizhi)) {
						uploadLocation();
					}
					break;
				}
			}

		};
		
		/**
		 * uploadLocation sends the latest "lng,lat" string and address for this request. The
		 * response is only logged.
		 */
		private void uploadLocation() {
			RequestParams requestParams = new RequestParams();
			requestParams.put("latlng", Location);
			requestParams.put("sos_request_id", id);
			requestParams.put("address_info", dizhi);
			HttpRestClient.postHttpHuaShangha(getApplicationContext(), "sos_requests/update_gaode_location", "v2", requestParams, new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(JSONObject response) {
					super.onSuccess(response);
					System.out.println("aaa");
				}

				@Override
				public void onFailure(Throwable e, JSONObject errorResponse) {
					super.onFailure(e, errorResponse);
					System.out.println("aa");
				}
			});
		}
	 /**
	  * flag counts positions so that reverse geocoding runs on only some of them.
	  */
	 private int flag = 0;
	 
	 // 只对部分定位结果发起逆地理编码请求
	 public void getAddress(final LatLonPoint latLonPoint) {
		 RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		    // Trace: fix 1 sees flag 0, geocodes and leaves 1. Fixes 2 to 10 count up to 10, and
		    // fix 11 geocodes and resets flag to 2. After that every ninth fix geocodes: 20, 29
		    // and so on.
		    if (flag == 0 || flag == 10) {
			if (flag == 10) {
				flag = 1;
			}
			flag++;
			geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求			
		}else {
			flag++;
		}

	 }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(broadcastReceiver);
		// This stops the one-second timer so it no longer posts to views that are being destroyed,
		// and the positions and their uploads.
		handler.removeCallbacks(runnable); 
		locationClient.stopLocation();
		mHandler.removeCallbacksAndMessages(null);
		thread.interrupt();
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		// Each non-null fix goes to the geocoding throttle and to mHandler, whatever its error
		// code; mHandler checks the code.
		if (loc != null) {
			// LatLonPoint takes latitude first, the reverse of the "lng,lat" order of the uploaded
			// string.
			LatLonPoint latLonPoint = new LatLonPoint(loc.getLatitude(),
					loc.getLongitude());
			getAddress(latLonPoint);
			Message msg = mHandler.obtainMessage();
			msg.obj = loc;
			msg.what = 1;
			mHandler.sendMessage(msg);
		}

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// dizhi changes only when rCode is 0 and a formatted address is present. Otherwise the
		// previous address is kept for uploads.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				dizhi = result.getRegeocodeAddress().getFormatAddress();
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
	}
}
