/*
 * Shows the user's verification profile, fetched from "bodyguards/show", and lets them submit an
 * address through "bodyguards/verify". onCreate runs setupView before specialData because the
 * response handler writes into the views and uses the image options assigned there. The response
 * fills the avatar, certificate type, address and two status labels. It then decides whether the
 * submit button and the address field are usable. Two rows open the bank-card and certificate
 * screens, and a successful submission closes this one.
 */
package com.mimetec.org.cn.ui.individualData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSpecialAuthentication  extends Activity {
	private ImageView act_iv_viewss;
	private ImageView act_iv_special_sss;
	private TextView act_tv_special_ss;
	private TextView act_tv_special_s;
	private EditText act_et_special_address;
	private TextView activity_selectimg_send;
	/**
	 * Built in setupView: a one-second loading delay, the werr drawable for stub, empty and failed
	 * images, and rounded display with radius 360.
	 */
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;
	private RelativeLayout act_rl_s;
	private RelativeLayout act_rl_bank_s11;
	private RelativeLayout act_rl_bank_ss;
	private TextView act_tv_bank_s;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_special_authentication);
		setupView();
		specialData();
	}
	private void setupView() {
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(1000)
		.showStubImage(R.drawable.werr)
		.showImageForEmptyUri(R.drawable.werr)
		.showImageOnFail(R.drawable.werr).displayer(new RoundedBitmapDisplayer(360))
		.build();
		imageLoader = ImageLoader.getInstance();
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_special_sss = (ImageView) findViewById(R.id.act_iv_special_sss);
		act_tv_special_ss = (TextView) findViewById(R.id.act_tv_special_ss);
		act_tv_special_s = (TextView) findViewById(R.id.act_tv_special_s);
		act_et_special_address = (EditText) findViewById(R.id.act_et_special_address);
		activity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
		act_rl_s = (RelativeLayout) findViewById(R.id.act_rl_s);
		act_tv_bank_s = (TextView) findViewById(R.id.act_tv_bank_s);
		act_rl_bank_s11 = (RelativeLayout) findViewById(R.id.act_rl_bank_s11);
		act_rl_bank_ss = (RelativeLayout) findViewById(R.id.act_rl_bank_ss);
		act_rl_bank_ss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intents = new Intent(ActSpecialAuthentication.this,ActMyBankCard.class);
				startActivity(intents);
			}
		});
		// 身份证认证
		act_rl_bank_s11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActSpecialAuthentication.this,ActCertificates.class);
				startActivity(intent);
			}
		});
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		activity_selectimg_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bodyguardsExamine();
			}
		});
	}
	private void specialData() {
		// A result of 0 only shows a toast; the request below is still sent.
		if(NetworkJudge.getNetWorkType(this)==0){
			  Toast.makeText(ActSpecialAuthentication.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		HttpRestClient.getHttpHuaShangha(this, "bodyguards/show","v2", null,
				 new JsonHttpResponseHandler() {
			public void onSuccess(final JSONObject response) {
				super.onSuccess(response);
				try {
					// Any code other than 200 shows the server's message and leaves every view
					// unchanged.
					if(response.getInt("code")==200){
						
						JSONObject objs = response.getJSONObject("data").getJSONObject("bodyguard");
						// The avatar loads only for a non-empty key; its URL is Image_url with the
						// key appended.
						if(!TextUtils.isEmpty(objs.getString("avatar_image_key"))){
							imageLoader.displayImage(HttpUrls.Image_url + objs.getString("avatar_image_key"),
									act_iv_special_sss, DEFAULT_IMAGE_OPTIONS);
						}
						act_tv_bank_s.setText(objs.getString("certificate_type"));
						// A value whose text is "null" leaves the address field as it was.
						if(!objs.getString("address").equals("null")){
							act_et_special_address.setText(objs.getString("address"));
						}
						//certificate_status
						if(objs.getInt("certificate_status")==1){
							act_tv_special_ss.setText("已验证");
						}else{
							act_tv_special_ss.setText("未认证");
						}
						//认证状态
						if(objs.getInt("bank_status")==1){
							act_tv_special_s.setText("已验证");
						}else{
							act_tv_special_s.setText("未认证");
						}
						//验证认证按钮
						if(objs.getInt("verify_status")==1){
							activity_selectimg_send.setVisibility(View.GONE);
							act_et_special_address.setEnabled(false);
						}else{
							if(objs.getInt("certificate_status")==1&&objs.getInt("bank_status")==1){
								activity_selectimg_send.setVisibility(View.VISIBLE);
								act_et_special_address.setEnabled(true);
							}else{
								activity_selectimg_send.setVisibility(View.GONE);
								act_et_special_address.setEnabled(false);
							}
						}
					}else{
						 Toast.makeText(ActSpecialAuthentication.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A transport failure is only logged; the screen keeps its layout defaults.
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				System.out.println("aa");
			}
		});
		
	}
	private void bodyguardsExamine(){
		RequestParams requestParams = new RequestParams();
		// The address is sent exactly as typed, empty text included; nothing here checks it.
		requestParams.put("address", act_et_special_address.getText().toString());
		HttpRestClient.postHttpHuaShangha(this, "bodyguards/verify","v2", requestParams,
			 new JsonHttpResponseHandler() {
			public void onSuccess(final JSONObject response) {
				super.onSuccess(response);
				try {
					// Code 200 closes the screen; other codes show the server's message and keep
					// it open for another try.
					if(response.getInt("code")==200){
						finish();
					}else{
						 Toast.makeText(ActSpecialAuthentication.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				System.out.println("aa");
			}
		});
		
	}
}
