/*
 * Inherits all of its Weibo share callback handling, unchanged, from the Umeng social library's
 * base activity.
 */
package com.mimetec.org.cn;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
