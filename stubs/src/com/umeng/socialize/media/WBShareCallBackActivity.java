// Stand-in for Umeng social's WBShareCallBackActivity (com.umeng.socialize.media): the Weibo share callback screen; no share here, a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
