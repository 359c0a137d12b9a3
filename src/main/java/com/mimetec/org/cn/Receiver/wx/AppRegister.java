/*
 * Each time a broadcast reaches this receiver, it creates a WeChat SDK API object for the context
 * and registers the app ID with it, keeping no reference once onReceive returns.
 */
package com.mimetec.org.cn.Receiver.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
