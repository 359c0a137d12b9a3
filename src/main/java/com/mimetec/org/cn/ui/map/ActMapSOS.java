// Where the newest SOS request sent to this bodyguard is, as text: its address, point and caller (no map service here).
package com.mimetec.org.cn.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests page 1 of sos_bodyguard_responses/history_requests once, at creation, and shows only
 * the first sos_requests entry. Nothing refreshes it later.
 */
public class ActMapSOS extends BaseActivity {
	private ImageView act_iv_viewss;
	private TextView act_tv_map_address, act_tv_map_latlng, act_tv_map_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_map_sos);
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		act_tv_map_address = (TextView) findViewById(R.id.act_tv_map_address);
		act_tv_map_latlng = (TextView) findViewById(R.id.act_tv_map_latlng);
		act_tv_map_phone = (TextView) findViewById(R.id.act_tv_map_phone);
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", "1");
		// Only onSuccess is overridden, so a failed request changes nothing on screen.
		HttpRestClient.getHttpHuaShangha(this, "sos_bodyguard_responses/history_requests", "v2", requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if (response.getInt("code") == 200) {
						JSONArray arr = response.getJSONObject("data").getJSONArray("sos_requests");
						// An empty list leaves the three texts as the layout set them.
						if (arr.length() > 0) {
							JSONObject obj = arr.getJSONObject(0);
							// The two parts are joined with no separator: "A" and "B" show as
							// "AB".
							act_tv_map_address.setText(obj.getString("address_info") + obj.getString("additional_info"));
							act_tv_map_latlng.setText(obj.getString("latlng"));
							act_tv_map_phone.setText(obj.getString("phone_number"));
						}
					} else {
						Toast.makeText(ActMapSOS.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing key stops the remaining texts from being set.
					e.printStackTrace();
				}
			}
		});
	}
}
