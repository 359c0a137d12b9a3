/*
 * Loads the signed-in bodyguard's record from bodyguards/show once, in onCreate, and writes the
 * chosen fields into their TextViews. The protected fields choose the layout, the JSON keys and
 * the views. A subclass reassigns them in an instance initializer, which runs before onCreate, so
 * the same code shows other data; ActMyBankCard does this for the bank card. fields[i] pairs with
 * views[i], and the loop runs over fields, so views must be at least as long.
 */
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
	/** The layout; the bodyguards/show fields shown, each in the TextView of the same place in views; the field whose 1 means verified, and its TextView. */
	protected int layout = R.layout.act_certificates;
	protected String[] fields = {"certificate_type", "certificate_number"};
	protected int[] views = {R.id.act_tv_certificate_type, R.id.act_tv_certificate_number};
	protected String status = "certificate_status";
	protected int statusView = R.id.act_tv_certificate_status;
	private ImageView act_iv_viewss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupView, because findViewById needs it.
		setContentView(layout);
		setupView();
		specialData();
	}

	private void setupView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void specialData() {
		// A network type of 0 only shows a toast; the request below is sent anyway.
		if (NetworkJudge.getNetWorkType(this) == 0) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		HttpRestClient.getHttpHuaShangha(this, "bodyguards/show", "v2", null, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					// Only code 200 fills the views; any other code shows the server's message. A
					// missing key throws JSONException, which is printed and leaves the remaining
					// views unfilled.
					if (response.getInt("code") == 200) {
						JSONObject objs = response.getJSONObject("data").getJSONObject("bodyguard");
						for (int i = 0; i < fields.length; i++) {
							// A JSON null read through getString comes back as the text "null", so
							// that field keeps the layout's own text.
							if (!objs.getString(fields[i]).equals("null")) {
								((TextView) findViewById(views[i])).setText(objs.getString(fields[i]));
							}
						}
						((TextView) findViewById(statusView)).setText(objs.getInt(status) == 1 ? "已验证" : "未认证");
					} else {
						Toast.makeText(ActCertificates.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A failed request leaves every view as the layout set it.
			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
			}
		});
	}

}
