// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (called members only). No Alipay app
// or wallet is reachable here: every payment ends unpaid, answered as the SDK answers a payment
// the user left ("6001"). It never answers a paid ("9000") or a failure result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available on this device");
        return result;
    }
}
