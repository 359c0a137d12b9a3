// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): registerApp tells WeChat the app id by a broadcast to its package; no WeChat here, so a payment never completes and <package>.wxapi.WXPayEntryActivity gets a "cancelled" answer (errCode -2).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int ERR_USER_CANCEL = -2;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ACTION_HANDLE_APP_REGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
    private static final String EXTRA_CONTENT = "_mmessage_content";

    /**
     * The appId given here is ignored; only the one passed to registerApp is sent out.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public void registerApp(String appId) {
                Intent intent = new Intent(ACTION_HANDLE_APP_REGISTER);
                intent.setPackage(WECHAT_PACKAGE);
                intent.putExtra(EXTRA_CONTENT, "weixin://registerapp?appid=" + appId);
                context.sendBroadcast(intent);
            }

            @Override
            public void sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    Intent intent = new Intent();
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
                    context.startActivity(intent);
                }
            }

            @Override
            public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents carrying this stub's own errcode extra reach the handler. onReq is
                // never called, and no response field other than errCode is filled in.
                if (intent.hasExtra(EXTRA_ERR_CODE)) {
                    BaseResp resp = new BaseResp();
                    resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
                    handler.onResp(resp);
                }
            }
        };
    }
}
