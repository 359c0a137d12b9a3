/*
 * Edits a bodyguard's introduction text, starting from the description of the Bodyguard passed in
 * the extras. Submitting a non-empty text PATCHes it to bodyguards/description. On success the
 * same bundle is broadcast on both the "act.individual.data" and "act.individual.datas" actions
 * before the screen closes.
 */
package com.mimetec.org.cn.ui.individualData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.Bodyguard;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.view.TranLoading;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPersonalInformationIntroduce extends Activity {

	private ImageView fra_iv_viewss;
	private TextView fra_tv_addresss;
	private EditText act_tv_;

	Bodyguard bodyguard;
	private TranLoading proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal_information_introduce);

		setupView();
	}

	private void setupView() {

		// The starting intent must carry a "bodyguard" extra.
		bodyguard = (Bodyguard) getIntent().getExtras().getSerializable(
				"bodyguard");

		fra_iv_viewss = (ImageView) findViewById(R.id.fra_iv_viewss);
		fra_tv_addresss = (TextView) findViewById(R.id.fra_tv_addresss);
		act_tv_ = (EditText) findViewById(R.id.act_tv_);

		act_tv_.setText(bodyguard.getDescription());

		fra_iv_viewss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		fra_tv_addresss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty introduction is refused with a toast and nothing is sent.
				if (act_tv_.getText().length() <= 0) {

					Toast.makeText(ActPersonalInformationIntroduce.this,
							"请输入简介", Toast.LENGTH_SHORT).show();

					return;
				}

				// The dialog must exist before the request, because both callbacks dismiss it.
				showLoadingDialog();
				bodyguardUData();

			}
		});

	}

	private void showLoadingDialog() {

		proDialog = new TranLoading(ActPersonalInformationIntroduce.this);
		proDialog.setLabel("数据加载，请稍后..");
		proDialog.show();

	}

	private void bodyguardUData() {

		RequestParams requestParams = new RequestParams();

		// The text is sent nested under the bodyguard parameter.
		requestParams.put("bodyguard[description]", act_tv_.getText()
				.toString());

		HttpRestClient.patchHttpHuaShangha(
				ActPersonalInformationIntroduce.this,
				"bodyguards/description", "v2", requestParams,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						try {
							if (response.getInt("code") == 200) {
								Intent intent = new Intent(
										"act.individual.data");
								Bundle bundle = new Bundle();
								// persona true with "is" false makes the profile screen's receiver
								// update only the description.
								bundle.putBoolean("persona", true);
								bundle.putBoolean("is", false);
								bundle.putString("Description", act_tv_
										.getText().toString());
								intent.putExtras(bundle);
								sendBroadcast(intent);
								
								// The second action is the one the profile screen's receiver
								// listens for.
								Intent intents = new Intent(
										"act.individual.datas");
								intents.putExtras(bundle);
								sendBroadcast(intents);

								proDialog.dismiss();
								finish();
							} else {
								proDialog.dismiss();
								Toast.makeText(ActPersonalInformationIntroduce.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						System.out.println("aa");
						proDialog.dismiss();
						Toast.makeText(ActPersonalInformationIntroduce.this,
								"网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

}
