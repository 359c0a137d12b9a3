/*
 * Registers the app with the WeChat SDK whenever this receiver gets any broadcast, creating a
 * fresh API object on each call.
 */
package com.mimetec.org.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

//向微信注册应用
public class AppRegister extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(context,null);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
