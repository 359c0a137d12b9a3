/*
 * Shows a received SOS task. Tapping the panel clears the JPush notification that carries the id
 * from the required int extra notifactionId and opens ActMapSOS, while the image only closes the
 * screen.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.jpush.MyReceiver;
import com.mimetec.org.cn.ui.map.ActMapSOS;

/**
 * SOS接收到任务
 */
public class ActSOSReceivedTask extends BaseActivity {
	private ImageView act_iv_sos;
	private int notifactionId;
	private LinearLayout act_ll_sos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_received_task);
		setupView();
		setupListener();
	}
	
	private void setupView() {
		act_iv_sos = (ImageView) findViewById(R.id.act_iv_sos);
		act_ll_sos = (LinearLayout) findViewById(R.id.act_ll_sos);
		// The launching intent must carry extras; if notifactionId is absent, getInt gives 0.
		notifactionId = getIntent().getExtras().getInt("notifactionId");
	}

	private void setupListener() {
		act_iv_sos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		act_ll_sos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the notification by id before the screen leaves, then hands over to the
				// map screen and finishes.
				JPushInterface.clearNotificationById(ActSOSReceivedTask.this, notifactionId);
				Intent intent = new Intent(ActSOSReceivedTask.this, ActMapSOS.class);
				startActivity(intent);
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every exit, whichever listener finished the screen, and sets the static
		// MyReceiver.receiver flag to true.
		MyReceiver.receiver = true;
	}
}
