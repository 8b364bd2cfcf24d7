/*
 * Runs Alipay's blocking AuthTask on the io scheduler and parses its result map on the main
 * thread. It then reports either the user_id through onSuccess or the memo through onError on
 * OnSuccessAndErrorListener. Each authV2 call starts a fresh task, and nothing is kept between
 * calls.
 */
package com.dalmenex.pay.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.dalmenex.pay.listener.OnSuccessAndErrorListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Alipay authorisation. AuthTask blocks, so it runs on io and the answer comes back on the main
 * thread.
 */
public class AliPayTool {

    /** On success hands on the Alipay user_id, otherwise the memo. */
    public static void authV2(final Activity activity, final String authInfo, final OnSuccessAndErrorListener listener) {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new AuthTask(activity).authV2(authInfo, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) {
                        // result looks like "success=true&result_code=200&auth_code=...&user_id=..."
                        String resultCode = null;
                        String userId = null;
                        String result = map.get("result");
                        if (!TextUtils.isEmpty(result)) {
                            for (String pair : result.split("&")) {
                                // The limit of 2 keeps any '=' inside a value. For example,
                                // "auth_code=ab=c" yields the value "ab=c". A piece with no '=' is
                                // skipped.
                                String[] kv = pair.split("=", 2);
                                if (kv.length < 2) continue;
                                if (kv[0].equals("result_code")) resultCode = kv[1];
                                if (kv[0].equals("user_id")) userId = kv[1];
                            }
                        }
                        // Both conditions must hold. For example, resultStatus "9000" with
                        // result_code "1005" goes to onError. On success, userId can still be null
                        // if result had no user_id pair.
                        if ("9000".equals(map.get("resultStatus")) && "200".equals(resultCode)) {
                            listener.onSuccess(userId);
                        } else {
                            listener.onError(map.get("memo"));
                        }
                    }
                });
    }
}
