// Stand-in for Umeng social's WBShareCallBackActivity (com.umeng.socialize.media): the Weibo share callback screen; no share here, so it closes when created.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
