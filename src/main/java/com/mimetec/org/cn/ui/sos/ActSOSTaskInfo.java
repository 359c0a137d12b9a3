/*
 * Shows the details of one help request whose id arrives as the "id" intent extra. onCreate binds
 * the views and builds the image options in setupView, then detail fetches the request from
 * "sos_requests/sos_request_detail" and fills the views inside the response callback. setupView
 * must run first, or the callback would write to null fields. Times arrive as seconds and are
 * shown through the shared formatter, and the back image closes the screen.
 */
package com.mimetec.org.cn.ui.sos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.view.CircleImageView;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 求助详情
 */
public class ActSOSTaskInfo extends BaseActivity {

	/**
	 * Back image; clicking it finishes the activity.
	 */
	private ImageView fra_iv_viewss;
	private CircleImageView act_iv_sos_head;
	private TextView act_iv_sos_name, act_iv_sos_phone, act_tv_sos_date,
			act_tv_sos_destination_address, act_tv_sos_accept_date,
			act_tv_sos_arrive_date, act_tv_sos_complete_date, act_tv_sos_reward,
			act_tv_sos_thank;
	/**
	 * Formatter shared by every time line, created in setupView; its pattern gives year, month and
	 * day, then 24-hour hours and minutes.
	 */
	SimpleDateFormat sdf;
	ImageLoader imageLoader;
	/**
	 * Options for the requester's head: cached in memory and on disc, decoded as RGB_565, shown
	 * after a 1000 ms delay, with the werr drawable for loading, empty and failed images, and
	 * corners rounded by 10 pixels.
	 */
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_task_info);
		setupView();
		// getExtras() is read without a check, so this screen must be started with an extras
		// bundle holding "id".
		detail(getIntent().getExtras().getString("id"));
	}

	private void setupView() {
		// SimpleDateFormat built this way formats in the device's default locale and time zone.
		sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		imageLoader = ImageLoader.getInstance();
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
				.showStubImage(R.drawable.werr)
				.showImageForEmptyUri(R.drawable.werr)
				.showImageOnFail(R.drawable.werr)
				.displayer(new RoundedBitmapDisplayer(10)).build();
		act_iv_sos_head = (CircleImageView) findViewById(R.id.act_iv_sos_head);
		act_iv_sos_name = (TextView) findViewById(R.id.act_iv_sos_name);
		act_iv_sos_phone = (TextView) findViewById(R.id.act_iv_sos_phone);
		act_tv_sos_date = (TextView) findViewById(R.id.act_tv_sos_date);
		act_tv_sos_destination_address = (TextView) findViewById(R.id.act_tv_sos_destination_address);
		act_tv_sos_accept_date = (TextView) findViewById(R.id.act_tv_sos_accept_date);
		act_tv_sos_arrive_date = (TextView) findViewById(R.id.act_tv_sos_arrive_date);
		act_tv_sos_complete_date = (TextView) findViewById(R.id.act_tv_sos_complete_date);
		act_tv_sos_reward = (TextView) findViewById(R.id.act_tv_sos_reward);
		act_tv_sos_thank = (TextView) findViewById(R.id.act_tv_sos_thank);
		fra_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		fra_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void detail(final String id) {
		if (NetworkJudge.getNetWorkType(this) == 0) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("sos_request_id", id);
		HttpRestClient.getHttpHuaShangha(this, "sos_requests/sos_request_detail",
				"v2", requestParams, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							// Only code 200 fills the views; any other code shows the server's
							// "message" as a toast.
							if (response.getInt("code") == 200) {
								JSONObject obj = response.getJSONObject("data")
										.getJSONObject("sos_request");
								try {
									// The head URL is the image base followed by the user's key; a
									// missing key throws here, and the empty catch swallows it so
									// the text fields are still filled.
									imageLoader
											.displayImage(
													HttpUrls.Image_url
															+ obj.getString("user_qn_key"),
													act_iv_sos_head,
													DEFAULT_IMAGE_OPTIONS);
								} catch (Exception e) {
								}
								act_iv_sos_name.setText(obj
										.getString("user_name"));
								act_iv_sos_phone.setText(obj
										.getString("user_phone_number"));
								// send_time is in seconds; multiplied by 1000 as a long it becomes
								// milliseconds, e.g. 1000 seconds gives 1000000 ms, 16 minutes 40
								// seconds after the epoch.
								act_tv_sos_date
										.setText("求助时间: "
												+ sdf.format(new java.sql.Date(
														obj.getLong("send_time") * 1000)));
								act_tv_sos_destination_address
										.setText("求助地址: "
												+ obj.getString("address_info")
												+ obj.getString("additional_info"));
								// Each responder writes to the same accept, arrive and complete
								// views, so after the loop they show the last element of the
								// array; with an empty array they keep their layout text.
								JSONArray arr = obj
										.getJSONArray("sos_bodyguard_response_array");
								for (int i = 0; i < arr.length(); i++) {
									JSONObject obja = arr.getJSONObject(i);
									SOSBodyguardResponse sbr = new SOSBodyguardResponse();
									act_tv_sos_accept_date
											.setText("接受求助时间: "
													+ sdf.format(new java.sql.Date(
															obja.getLong("response_time") * 1000)));
									act_tv_sos_arrive_date
											.setText("到达现场时间: "
													+ sdf.format(new java.sql.Date(
															obja.getLong("reached_time") * 1000)));
									act_tv_sos_complete_date
											.setText("协助完成时间: "
													+ sdf.format(new java.sql.Date(
															obja.getLong("finished_time") * 1000)));
									JSONObject json = obja
											.getJSONObject("sos_bodyguard_tip");
									// The nested value is first read as a string: a JSON null
									// reads as "null", and then the reward and thanks views are
									// left as they were.
									if (!json.getString("sos_bodyguard_tip")
											.equals("null")) {
										JSONObject jsons = json
												.getJSONObject("sos_bodyguard_tip");
										act_tv_sos_reward.setText("获得奖励 : ￥"
												+ jsons.getString("tip"));
										act_tv_sos_thank.setText("感恩谢言："
												+ jsons.getString("thanks_message"));
									}
								}
							} else {
								Toast.makeText(ActSOSTaskInfo.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A missing or mistyped field stops the filling at that point; views
							// set before it keep their new text.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						super.onFailure(e, errorResponse);
						System.out.println("aaaaa");
					}
				});
	}
}
