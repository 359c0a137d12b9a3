// Stand-in for Alipay's PayTask (com.alipay.sdk.app): no Alipay here, so every payment answers resultStatus 6001 (cancelled, not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocking, as Alipay's is: call it off the main thread. Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
