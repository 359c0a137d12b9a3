// WeChat pay: hands the server's pay parameters to WeChat as a PayReq; the result comes back to wxapi.WXPayEntryActivity.
package com.mimetec.org.cn.ui.pay;

import android.app.Activity;

import com.mimetec.org.cn.bean.WXBean;
import com.mimetec.org.cn.utils.wx.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinPay {
    private static WeixinPay instance;

    /**
     * Creates the single shared instance lazily on the first call; the class keeps no other state,
     * so every caller gets the same object.
     */
    public static WeixinPay getInstance() {
        if (instance == null) {
            instance = new WeixinPay();
        }
        return instance;
    }

    public void weixinPay(Activity activity, WXBean wxBean) {
        // A new IWXAPI is created and registered with Constants.APP_ID on every call, so the
        // request below goes out under that id.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
        PayReq req = new PayReq();
        // The fields are copied unchanged from the server's WXBean because sign was computed over
        // these values.
        req.appId = Constants.APP_ID;
        req.partnerId = wxBean.getPartnerid();
        req.prepayId = wxBean.getPrepayid();
        req.packageValue = wxBean.getPackageX();
        req.nonceStr = wxBean.getNoncestr();
        req.timeStamp = wxBean.getTimestamp();
        req.sign = wxBean.getSign();
        // sendReq only hands the request to WeChat and returns; the outcome of the payment is not
        // known here.
        api.sendReq(req);
    }
}
