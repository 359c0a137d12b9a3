// Stand-in for Umeng social's WXCallbackActivity (com.umeng.socialize.weixin.view): the WeChat share callback screen; no share here, a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
