/*
 * Turns each reply string into exactly one of two calls: onSuccess with the data text, or onError
 * with a code. Transport and parse failures become a toast followed by onError. Subclasses must
 * implement onSuccess and may override onError. onSubscribe ignores the Disposable, so requests
 * made through this observer cannot be cancelled from here.
 */
package com.dalmenex.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * Like BaseObserver, but the data text is handed on as it is.
 */
public abstract class BaseStringObserver implements Observer<String> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull String json) {
        // An empty or null reply calls neither onSuccess nor onError, so a caller that waits for
        // either one to close a dialog gets no callback.
        if (!TextUtils.isEmpty(json)) {
            BaseEntity tBaseEntity = JSON.parseObject(json, BaseEntity.class);
            if (tBaseEntity.getSystate().equals("0")) {
                onSuccess(tBaseEntity.getData());
            } else {
                if (!TextUtils.isEmpty(tBaseEntity.getMsg())) {
                    ToastUtils.showShort(tBaseEntity.getMsg());
                }
                // Example: systate "PERMISSION00004" shows msg if present, logs out through
                // PreferenceUtils.loginOut, and then still calls onError("PERMISSION00004").
                if (tBaseEntity.getSystate().equals("PERMISSION00002") || tBaseEntity.getSystate().equals("PERMISSION00004")) {//未登录或者token过期
                    PreferenceUtils.loginOut();
                }
                onError(tBaseEntity.getSystate());
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable t) {
        // The instanceof checks pick the toast text. Any other throwable falls through to the
        // unknown-error text.
        if (t instanceof SocketTimeoutException) {
            ToastUtils.showShort("连接超时");
        } else if (t instanceof ConnectException) {
            ToastUtils.showShort("网络连接错误");
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            ToastUtils.showShort("数据解析错误");
        } else {
            ToastUtils.showShort("未知错误");
        }
        // Every transport or parse failure reaches subclasses as the same code, "123".
        onError("123");
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(String data);

    /**
     * The default does nothing, so subclasses that skip this override receive no failure callback.
     */
    protected void onError(String errorCode) {

    }
}
