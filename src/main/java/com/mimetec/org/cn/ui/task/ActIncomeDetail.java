/*
 * Activity that shows a bodyguard's income figures. onCreate sets the layout and binds a back
 * image and four text views, then specialData fetches bodyguards/show with no parameters. On code
 * 200 it copies receivable, gross_income, serviced_people_count and serviced_time from
 * data.bodyguard into those views, adding a unit suffix to the last two.
 */
package com.mimetec.org.cn.ui.task;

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

// 收益详情
public class ActIncomeDetail extends Activity {

	private ImageView act_iv_viewss;
	private TextView act_tv_income_jjsr;
	private TextView act_tv_income_total;
	private TextView act_tv_income_total_people;
	private TextView act_tv_income_total_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_income_detail);

		setupView();
		specialData();

	}

	private void setupView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_tv_income_jjsr = (TextView) findViewById(R.id.act_tv_income_jjsr);
		act_tv_income_total = (TextView) findViewById(R.id.act_tv_income_total);
		act_tv_income_total_people = (TextView) findViewById(R.id.act_tv_income_total_people);
		act_tv_income_total_date = (TextView) findViewById(R.id.act_tv_income_total_date);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The image works as a back button and closes this screen.
				finish();
			}
		});
	}

	// 获取收益详情
	private void specialData() {
		// A network type of 0 only warns; the request is still sent.
		if (NetworkJudge.getNetWorkType(this) == 0) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		HttpRestClient.getHttpHuaShangha(this, "bodyguards/show", "v2", null, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					// A non-200 code shows the server's message and leaves the views at their
					// layout defaults.
					if (response.getInt("code") == 200) {
						JSONObject objs = response.getJSONObject("data").getJSONObject("bodyguard");
						// getString also turns numeric JSON values into text. A missing key
						// throws, which leaves this view and the views after it unset.
						act_tv_income_jjsr.setText(objs.getString("receivable"));
						act_tv_income_total.setText(objs.getString("gross_income"));
						act_tv_income_total_people.setText(objs.getString("serviced_people_count") + "人");
						act_tv_income_total_date.setText(objs.getString("serviced_time") + "小时");

					} else {
						Toast.makeText(ActIncomeDetail.this, response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				// Failures are only printed to standard output: no toast is shown and the views
				// stay unchanged.
				super.onFailure(e, errorResponse);
				System.out.println("aa");
			}
		});
	}

}
