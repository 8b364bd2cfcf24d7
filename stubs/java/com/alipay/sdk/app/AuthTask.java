// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app.AuthTask), which no registry serves:
// the Alipay service cannot be reached here, so every authorisation answers as cancelled. The
// authorisation string it was given goes to the log under the tag "AuthTask".
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Answers resultStatus "6001" (cancelled), an empty result and a memo saying why. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Log.i("AuthTask", authInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝授权服务在此环境不可用");
        return result;
    }
}
