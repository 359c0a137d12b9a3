// Alipay: pays an order through PayTask off the main thread, tells the user the result and opens the order's details.
package com.mimetec.org.cn.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.place_order.OrderDetailsActivity;
import com.mimetec.org.cn.utils.Constants;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZfbPay {
    private static ZfbPay instance;

    /**
     * Creates the single shared instance lazily on the first call; it keeps no state between
     * payments.
     */
    public static ZfbPay getInstance() {
        if (instance == null) {
            instance = new ZfbPay();
        }
        return instance;
    }

    /**
     * name, price and orderId are quoted into the order string exactly as given. The payment, the
     * toast and the navigation to the order's details all happen after this method has returned.
     */
    public void zfbPay(final String name, final String price, final String orderId, final Activity activity) {
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                // PayTask blocks until Alipay answers, so it runs on the io thread.
                String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + name + "\"&total_fee=\"" + price + "\"";
                // payV2 with true lets Alipay show its own loading UI. Exactly one result map is
                // emitted, and it is delivered on the main thread.
                subscriber.onNext(new PayTask(activity).payV2(orderInfo, true));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown inside call, for example from PayTask, ends up here on the
                // main thread as a short toast, and no details screen is opened.
                T.showShort(activity, e.getMessage());
            }

            @Override
            public void onNext(Map<String, String> result) {
                // resultStatus 9000 is Alipay's "paid"; any other answer is reported as not paid.
                if ("9000".equals(result.get("resultStatus"))) {
                    T.showLong(activity, "支付成功");
                } else {
                    T.showLong(activity, "支付失败");
                }
                // The details screen opens whether the payment succeeded or failed, and pay_type
                // ZFB is passed along with the order id.
                Intent in = new Intent(activity, OrderDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.ORDERID, orderId);
                bundle.putString("pay_type", "ZFB");
                // With CLEAR_TOP, if OrderDetailsActivity is already in the task, the activities
                // above it are closed and it is relaunched on top.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtras(bundle);
                activity.startActivity(in);
            }
        });
    }
}
