/*
 * Lets the user view and edit an emergency contact made of a name, a phone number and a
 * relationship. On open, specialData fetches "bodyguards/show" and prefills each field whose value
 * does not read "null". The submit button checks that no field is empty, then examine sends all
 * three with a PATCH to "bodyguards/emergency_contact_person". A successful save stores the values
 * in the "Mimetec" preferences and returns them to the caller with result code 1.
 */
package com.mimetec.org.cn.ui.individualData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActUrgentContacts extends Activity {
	private TextView activity_selectimg_send;
	private ImageView act_iv_viewss;
	private EditText act_name;
	private EditText phone;
	private EditText relationship;
	/**
	 * Opened in setupView and written only after the server accepts a contact.
	 */
	private PreferenceUtils preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_urgent_contacts);
		setupView();
		specialData();
	}
	private void setupView() {
		preferences = PreferenceUtils.getInstance(this, "Mimetec");
		activity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The listener reads the three EditText fields, which are only assigned below. That works
		// because a click cannot arrive until setupView has returned.
		activity_selectimg_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   //姓名
					if (act_name.getText().length() <= 0) {
						Toast.makeText(ActUrgentContacts.this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
					}else if (phone.getText().length() <= 0) {
						Toast.makeText(ActUrgentContacts.this, "请输入联系人号码", Toast.LENGTH_SHORT).show();
					}else if (relationship.getText().length() <= 0) {
						Toast.makeText(ActUrgentContacts.this, "请输入你们之间的关系", Toast.LENGTH_SHORT).show();
					}else{
						examine();
					}
			}
		});
		act_name = (EditText) findViewById(R.id.act_name);
		phone = (EditText) findViewById(R.id.phone);
		relationship = (EditText) findViewById(R.id.relationship);
	}
	
	private void examine() {
		RequestParams requestParams = new RequestParams();
		// Each value is sent untrimmed, under a key of the form bodyguard[...].
		requestParams.put("bodyguard[emergency_contact_person_name]", act_name.getText().toString());
		requestParams.put("bodyguard[emergency_contact_person_phone_number]", phone.getText().toString());
		requestParams.put("bodyguard[emergency_contact_person_relationship]", relationship.getText().toString());
		HttpRestClient.patchHttpHuaShangha(this, "bodyguards/emergency_contact_person","v2", requestParams,
			 new JsonHttpResponseHandler() {
			public void onSuccess(final JSONObject response) {
				super.onSuccess(response);
				// A refusal (a code other than 200) shows the server's message and leaves the screen
				// open; only a saved contact is stored locally and returned to the caller.
				try {
					if (response.getInt("code") != 200) {
						Toast.makeText(ActUrgentContacts.this, response.getString("message"), Toast.LENGTH_SHORT).show();
						return;
					}
					// The same three keys are used for the stored preferences and for the result
					// extras, so a reader of either finds the same values.
					preferences.put("namess", act_name.getText().toString());
					preferences.put("phoness", phone.getText().toString());
					preferences.put("relationshipss", relationship.getText().toString());
					// getIntent is the intent that started this screen; it carries the three
					// values back as extras with result code 1.
					Intent intent = getIntent();
					Bundle b = new Bundle();
					b.putString("namess", act_name.getText().toString());
					b.putString("phoness", phone.getText().toString());
					b.putString("relationshipss", relationship.getText().toString());
					intent.putExtras(b);
					setResult(1, intent);
					finish();
					Toast.makeText(ActUrgentContacts.this, response.getString("message"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Also reached after a JSON parse error, so the screen closes then too; the early
				// return for a refusal skips this line.
				finish();
			}
			// On a transport failure a connection toast is shown and the typed values stay in
			// place.
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				System.out.println("aa");
				Toast.makeText(ActUrgentContacts.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	private void specialData() {
		// A result of 0 only shows a toast; the request below is still sent.
		if(NetworkJudge.getNetWorkType(this)==0){
			  Toast.makeText(ActUrgentContacts.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		HttpRestClient.getHttpHuaShangha(this, "bodyguards/show","v2", null,
				 new JsonHttpResponseHandler() {
			public void onSuccess(final JSONObject response) {
				super.onSuccess(response);
				try {
					if(response.getInt("code")==200){	
						JSONObject objs = response.getJSONObject("data").getJSONObject("bodyguard");
						// Each field is prefilled on its own; one reading "null" leaves only that
						// field as typed.
						if(!objs.getString("emergency_contact_person_name").equals("null")){
							act_name.setText(objs.getString("emergency_contact_person_name"));
						}
						if(!objs.getString("emergency_contact_person_phone_number").equals("null")){
							phone.setText(objs.getString("emergency_contact_person_phone_number"));
						}
						if(!objs.getString("emergency_contact_person_relationship").equals("null")){
							relationship.setText(objs.getString("emergency_contact_person_relationship"));
						}
					}else{
						 Toast.makeText(ActUrgentContacts.this, response.getString("message"), Toast.LENGTH_SHORT).show();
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
