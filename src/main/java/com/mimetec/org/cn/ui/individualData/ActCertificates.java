package com.mimetec.org.cn.ui.individualData;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.utis.NetworkJudge;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the bodyguard's certificate, and whether it is verified, as bodyguards/show gives them. */
public class ActCertificates extends Activity {
	private ImageView act_iv_viewss;
	private TextView act_tv_certificate_type;
	private TextView act_tv_certificate_number;
	private TextView act_tv_certificate_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_certificates);
		setupView();
		specialData();
	}

	private void setupView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_tv_certificate_type = (TextView) findViewById(R.id.act_tv_certificate_type);
		act_tv_certificate_number = (TextView) findViewById(R.id.act_tv_certificate_number);
		act_tv_certificate_status = (TextView) findViewById(R.id.act_tv_certificate_status);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void specialData() {
		if (NetworkJudge.getNetWorkType(this) == 0) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		HttpRestClient.getHttpHuaShangha(this, "bodyguards/show", "v2", null, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if (response.getInt("code") == 200) {
						JSONObject objs = response.getJSONObject("data").getJSONObject("bodyguard");
						if (!objs.getString("certificate_type").equals("null")) {
							act_tv_certificate_type.setText(objs.getString("certificate_type"));
						}
						if (!objs.getString("certificate_number").equals("null")) {
							act_tv_certificate_number.setText(objs.getString("certificate_number"));
						}
						if (objs.getInt("certificate_status") == 1) {
							act_tv_certificate_status.setText("已验证");
						} else {
							act_tv_certificate_status.setText("未认证");
						}
					} else {
						Toast.makeText(ActCertificates.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
			}
		});
	}

}
