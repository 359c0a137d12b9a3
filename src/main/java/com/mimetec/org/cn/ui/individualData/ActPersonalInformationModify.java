/*
 * Fills a form from the Bodyguard extra and lets the user change it. On save it PATCHes
 * bodyguards/profile with the form values. Save is refused while the name is empty; otherwise a
 * loading dialog is shown, and the response handler dismisses it. On code 200 the new values go
 * out in two broadcasts, act.individual.data and act.individual.datas, which carry the same
 * bundle, and the screen closes. Any other code keeps the screen open and shows the server's
 * message.
 */
package com.mimetec.org.cn.ui.individualData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

/** Edits the name, sex, birthday, height and weight of the bodyguard it is given as "bodyguard". */
public class ActPersonalInformationModify extends Activity {

	private ImageView act_iv_viewss;
	private TextView activity_selectimg_send;
	private EditText act_et_name, act_et_birthday, act_et_height, act_et_weight;
	private RadioButton act_rb_man, act_rb_woman;

	/**
	 * Read once in setupView and used only to prefill the form; saving reads the form, not this
	 * object.
	 */
	Bodyguard bodyguard;
	/**
	 * A new dialog is created on each save; the response callbacks dismiss it.
	 */
	private TranLoading proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personal_information_modify);

		setupView();
	}

	private void setupView() {

		// The starting intent must carry extras with a "bodyguard" entry; without extras,
		// getExtras returns null and this line throws.
		bodyguard = (Bodyguard) getIntent().getExtras().getSerializable(
				"bodyguard");

		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		activity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
		act_et_name = (EditText) findViewById(R.id.act_et_name);
		act_rb_man = (RadioButton) findViewById(R.id.act_rb_man);
		act_rb_woman = (RadioButton) findViewById(R.id.act_rb_woman);
		act_et_birthday = (EditText) findViewById(R.id.act_et_birthday);
		act_et_height = (EditText) findViewById(R.id.act_et_height);
		act_et_weight = (EditText) findViewById(R.id.act_et_weight);

		act_et_name.setText(bodyguard.getName());
		// 0 男 1 女
		if (bodyguard.getSex() == 0) {
			act_rb_man.setChecked(true);
		} else {
			act_rb_woman.setChecked(true);
		}
		act_et_birthday.setText(bodyguard.getBirthday());
		act_et_height.setText(bodyguard.getHeight());
		act_et_weight.setText(bodyguard.getWeight());

		act_iv_viewss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		activity_selectimg_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the name is checked; the other fields are sent as typed, even if they are
				// empty.
				if (act_et_name.getText().length() <= 0) {
					Toast.makeText(ActPersonalInformationModify.this, "请输入姓名",
							Toast.LENGTH_SHORT).show();
					return;
				}

				showLoadingDialog();
				bodyguardUData();
			}
		});
	}

	private void showLoadingDialog() {

		proDialog = new TranLoading(ActPersonalInformationModify.this);
		proDialog.setLabel("数据加载，请稍后..");
		proDialog.show();

	}

	private void bodyguardUData() {

		// Final so the response callback can put the same value into the broadcast bundle: man
		// checked gives 0, otherwise 1.
		final int sex = act_rb_man.isChecked() ? 0 : 1;
		RequestParams requestParams = new RequestParams();

		requestParams.put("bodyguard[name]", act_et_name.getText().toString());
		requestParams.put("bodyguard[sex]", String.valueOf(sex));
		requestParams.put("bodyguard[birthday]", act_et_birthday.getText()
				.toString());
		requestParams.put("bodyguard[height]", act_et_height.getText()
				.toString());
		requestParams.put("bodyguard[weight]", act_et_weight.getText()
				.toString());

		HttpRestClient.patchHttpHuaShangha(ActPersonalInformationModify.this,
				"bodyguards/profile", "v2", requestParams,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						try {
							if (response.getInt("code") == 200) {
								// Receivers read these keys; note that the birthday travels under
								// "date", and "persona" and "is" are fixed true flags.
								Bundle bundle = new Bundle();
								bundle.putBoolean("persona", true);
								bundle.putBoolean("is", true);
								// The values are read from the fields again when the response
								// arrives, not copied when the request was sent.
								bundle.putString("name", act_et_name.getText()
										.toString());
								bundle.putInt("sex", sex);
								bundle.putString("date", act_et_birthday
										.getText().toString());
								bundle.putString("height", act_et_height
										.getText().toString());
								bundle.putString("weight", act_et_weight
										.getText().toString());

								Intent intent = new Intent(
										"act.individual.data");
								intent.putExtras(bundle);
								sendBroadcast(intent);

								Intent intents = new Intent(
										"act.individual.datas");
								intents.putExtras(bundle);
								sendBroadcast(intents);

								// The dialog is dismissed before finish so it does not outlive the
								// activity's window.
								proDialog.dismiss();
								finish();
							} else {
								proDialog.dismiss();
								Toast.makeText(ActPersonalInformationModify.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// A transport failure closes the dialog and keeps the screen open so the user
					// can try again.
					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						proDialog.dismiss();
						Toast.makeText(ActPersonalInformationModify.this,
								"网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

}
