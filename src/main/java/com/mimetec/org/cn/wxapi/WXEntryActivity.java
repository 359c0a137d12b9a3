package com.mimetec.org.cn.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @Description:微信回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
