/*
 * Activity that only sets act_connect_order as its content, with no data or listeners.
 */
package com.mimetec.org.cn.ui.task;

import android.app.Activity;
import android.os.Bundle;

import com.mimetec.org.cn.R;

public class ActTasks extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_connect_order);
	}
}
