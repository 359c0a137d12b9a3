// Stand-in for Umeng social's WXCallbackActivity (com.umeng.socialize.weixin.view): the WeChat share callback screen; no share here, so it closes when created.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
