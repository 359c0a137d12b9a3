/*
 * Lets the user thank a responder with money and a message. The responder's id, name and image key
 * come in intent extras and are shown in setupView, and the payment button hands the id, the
 * amount text and the message text to ActPays. A receiver is registered in setupView and removed
 * in onDestroy, so the screen's life is tied to that payment step.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.ui.pay.ActPays;
import com.mimetec.org.cn.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SOS 感恩钱
 */
public class ActSOSThankfulMoney extends BaseActivity implements View.OnClickListener {
	private RelativeLayout act_rl_sos_payment, act_rl_sos_retreat;
	private CircleImageView act_iv_sos_head;
	private TextView act_tv_sos_thank;
	/**
	 * act_et_sos_ holds the thanks message and act_et_sos_money the amount; both are read only as
	 * plain text.
	 */
	private EditText act_et_sos_, act_et_sos_money;
	ImageLoader imageLoader;
	/**
	 * Set once from the intent extras in setupView and reused by the click handler.
	 */
	private String Bodyguard_id, Bodyguard_name, Bodyguard_image_qn_key;
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_thankful_money);
		setupView();
	}

	private void setupView() {
		imageLoader = ImageLoader.getInstance();
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
				.showStubImage(R.drawable.werr)
				.showImageForEmptyUri(R.drawable.werr)
				.showImageOnFail(R.drawable.werr)
				.displayer(new RoundedBitmapDisplayer(10)).build();
		// The extras bundle must be present; Bundle.getString returns null for any key it lacks.
		Bundle bundle = this.getIntent().getExtras();
		Bodyguard_id = bundle.getString("Bodyguard_id");
		Bodyguard_name = bundle.getString("Bodyguard_name");
		Bodyguard_image_qn_key = bundle.getString("Bodyguard_image_qn_key");
		act_iv_sos_head = (CircleImageView) findViewById(R.id.act_iv_sos_head);
		act_tv_sos_thank = (TextView) findViewById(R.id.act_tv_sos_thank);
		act_et_sos_ = (EditText) findViewById(R.id.act_et_sos_);
		act_et_sos_money = (EditText) findViewById(R.id.act_et_sos_money);
		act_rl_sos_payment = (RelativeLayout) findViewById(R.id.act_rl_sos_payment);
		act_rl_sos_retreat = (RelativeLayout) findViewById(R.id.act_rl_sos_retreat);
		act_rl_sos_payment.setOnClickListener(this);
		act_rl_sos_retreat.setOnClickListener(this);
		act_tv_sos_thank.setText(Bodyguard_name);
		// The head is requested only for a non-empty key; an empty key leaves the layout's own
		// image in place.
		if (Bodyguard_image_qn_key.length() > 0) {
			imageLoader.displayImage(
					HttpUrls.Image_url +Bodyguard_image_qn_key,
					act_iv_sos_head, DEFAULT_IMAGE_OPTIONS);
		}
		// The receiver is registered for the life of this screen (unregistered in onDestroy) and
		// closes it when the payment flow broadcasts "data.broadcast.sosss".
		IntentFilter i = new IntentFilter("data.broadcast.sosss");
		this.registerReceiver(broadcastReceiver, i);
	}

	/**
	 * Any intent that matches the filter finishes the screen; the intent's contents are not read.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in setupView; without it the receiver would outlive the
		// destroyed activity and Android would report it as leaked.
		this.unregisterReceiver(broadcastReceiver);
	}

	/**
	 * 感谢
	 */
	private void Thanksgiving() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("sos_bodyguard_response_id", Bodyguard_id);
		requestParams.put("tip", act_et_sos_money.getText().toString());
		requestParams.put("thanks_message", act_et_sos_.getText().toString());
		HttpRestClient.postHttpHuaShangha(this, "sos_bodyguard_tips/create", "v2", requestParams,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						System.out.println(response + "  aaaaa");
						try {
							if (response.getInt("code") == 200) {
								JSONObject obj = response.getJSONObject("data")
										.getJSONObject("sos_bodyguard_tip");
								Intent intent = new Intent(
										ActSOSThankfulMoney.this,
										ActPays.class);
								Bundle bundle = new Bundle();
								bundle.putString("os_service_id",
										obj.getString("sos_bodyguard_response_id"));
								bundle.putString("is", "ganen");
								bundle.putString("marker", "ljppff");
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Toast.makeText(ActSOSThankfulMoney.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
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
		case R.id.act_rl_sos_payment:
			// ActPays opens only when the amount field has at least one character; the text is not
			// parsed, so "5" is passed on as the string "5".
			if (act_et_sos_money.getText().length() > 0) {
				Intent intent = new Intent(this, ActPays.class);
				Bundle bundle = new Bundle();
				bundle.putString("Bodyguard_id", Bodyguard_id);
				bundle.putString("act_et_sos_money", act_et_sos_money.getText()
						.toString());
				bundle.putString("act_et_sos_", act_et_sos_.getText()
						.toString());
				// The "is" extra carries "ganen", the same value Thanksgiving sends to ActPays.
				bundle.putString("is", "ganen");
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.act_rl_sos_retreat:
			// The back button closes the screen without sending anything.
			finish();
			break;
		}
	}
}
