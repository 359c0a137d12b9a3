/*
 * Shows a feedback form with the stored user name and phone, checks the email and message, then
 * posts all four values to the server. onCreate builds the views, then wires the send and back
 * clicks. A valid send opens a loading dialog and calls feedback(). The request's callbacks close
 * that dialog and either close the screen or leave the form open.
 */
package com.mimetec.org.cn.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.utis.PhoneRoMailVerify;
import com.mimetec.org.cn.utis.PreferenceUtils;
import com.mimetec.org.cn.view.TranLoading;

import org.json.JSONObject;

public class ActFeedback extends BaseActivity{
	private TextView activity_selectimg_send;
	private ImageView act_iv_viewss;  
	private PreferenceUtils preferences;
	private TranLoading proDialog;
	private EditText contentEdit,emailEdit;
	private TextView act_tv_feedback_name,act_tv_feedback_phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_feedback);
		MyApplication.getInstance().addActivity(this);
		setupView();
		// setupView must run first, because setupListener calls setOnClickListener on the view
		// fields that setupView assigns.
		setupListener();
	}

	/**
	 * 
	 * 类说明： 各种监听
	 */
	private void setupListener() {  
		activity_selectimg_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The email is checked first, so if both fields are wrong only the email toast
				// shows; the message is checked only after the email passes.
				if (!PhoneRoMailVerify.checkEmail(emailEdit.getText().toString())) {
					Toast.makeText(ActFeedback.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
					return;
				}
				// length() counts every character, so a message of only spaces still passes this
				// check.
				if (contentEdit.length()<=0) {
					Toast.makeText(ActFeedback.this, "请建议", Toast.LENGTH_SHORT).show();
					return;
				}
				// This order is required: feedback() sets up callbacks that call
				// proDialog.dismiss(), and proDialog is only assigned inside showLoadingDialog.
				showLoadingDialog();
				feedback();
				
			}
		});
		
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 
	 * 类说明： 各种初始化
	 */
	private void setupView() {  
		preferences = PreferenceUtils.getInstance(ActFeedback.this, "Mimetec");
		act_tv_feedback_name = (TextView) findViewById(R.id.act_tv_feedback_name);
		act_tv_feedback_phone = (TextView) findViewById(R.id.act_tv_feedback_phone);
		activity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		emailEdit = (EditText) findViewById(R.id.editText2);
		contentEdit = (EditText) findViewById(R.id.editText1);
		
		
		// The labels are filled once, when the screen is created; feedback() later reads their
		// text rather than reading the preferences again.
		act_tv_feedback_name.setText(SharedPreferencesUtil.getString(this, "Username"));
		act_tv_feedback_phone.setText(SharedPreferencesUtil.getString(this, "userPhone"));
		
		
		
	}

	/**
	 * 
	 * 类说明：提交建议
	 */
	private void feedback() {  
		
		RequestParams params = new RequestParams();
		// Name and phone are sent as the labels show them, which come from what the login stored
		// (Username, userPhone); if those keys are missing both go out as empty strings.
		params.put("user_name", act_tv_feedback_name.getText().toString());
		params.put("phone_number", act_tv_feedback_phone.getText().toString());
		params.put("email", emailEdit.getText().toString());
		params.put("desc",contentEdit.getText().toString());
		
		

		
		// The request goes to the "feedbacks/create" path with "v2" as the second argument. Only
		// the handler below decides what the screen does afterwards.
		HttpRestClient.postHttpHuaShangha(ActFeedback.this,  "feedbacks/create","v2",
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						System.out.println();
						// A refusal (a code other than 200) shows the server's message and leaves
						// the form open for another try.
						if (response.optInt("code") != 200) {
							proDialog.dismiss();
							Toast.makeText(ActFeedback.this, response.optString("message"), Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(ActFeedback.this, "提交成功", Toast.LENGTH_SHORT).show();
						// Only a success response closes the screen; a failed request (below) or a
						// refusal dismisses the loading dialog and keeps the form.
						proDialog.dismiss();
						finish();
					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						// A failed request shows a generic network toast and keeps what the user
						// typed, so they can send again.
						proDialog.dismiss();
						Toast.makeText(ActFeedback.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
		
	}
	
	// 显示加载动画
	private void showLoadingDialog() {
		// A new dialog is built each time and stored in proDialog, where the response callbacks
		// can reach it to close it.
		proDialog = new TranLoading(ActFeedback.this);
		proDialog.setLabel("数据加载，请稍后..");
		proDialog.show();
	}

	

}
