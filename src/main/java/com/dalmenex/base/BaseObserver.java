/*
 * Receives raw JSON strings from an Rx stream and reads the BaseEntity envelope. On systate "0",
 * it turns the data field into one object of the subclass's type argument and passes it to
 * onSuccess. Any other systate shows the server message, logs out for the two permission codes and
 * then calls the onError(String) hook. Network and parse failures reach the same hook after a
 * toast.
 */
package com.dalmenex.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;
import com.dalmenex.utils.GsonUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public abstract class BaseObserver<T> implements Observer<String> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull String json) {
        // An empty string is ignored, with no callback at all.
        if (!TextUtils.isEmpty(json)) {
            BaseEntity tBaseEntity = JSON.parseObject(json, BaseEntity.class);
            if (tBaseEntity.getSystate().equals("0")) {
                // The type argument is read from the subclass declaration, so T must be concrete
                // there. new BaseObserver<UserBean>(){} yields UserBean.class, while a raw
                // subclass makes the cast fail.
                ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
                if (type != null) {
                    Class<T> tClass = (Class<T>) type.getActualTypeArguments()[0];
                    onSuccess(GsonUtils.fromJson(tBaseEntity.getData(), tClass));
                }

            } else {
                if (!TextUtils.isEmpty(tBaseEntity.getMsg())) {
                    ToastUtils.showShort(tBaseEntity.getMsg());
                }
                if (tBaseEntity.getSystate().equals("PERMISSION00002") || tBaseEntity.getSystate().equals("PERMISSION00004")) {//未登录或者token过期
                    // Logout runs after the toast and before the hook, so onError is called with
                    // loginOut already done.
                    PreferenceUtils.loginOut();
                }
                onError(tBaseEntity.getSystate());
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (t instanceof SocketTimeoutException) {
            ToastUtils.showShort("连接超时");
        } else if (t instanceof ConnectException) {
            ToastUtils.showShort("网络连接错误");
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            ToastUtils.showShort("数据解析错误");
        } else {
            ToastUtils.showShort("未知错误");
        }

        // Every Throwable ends in the hook with the fixed code "123", so subclasses can handle all
        // failures in one place.
        onError("123");
    }

    @Override
    public void onComplete() {

    }


    public abstract void onSuccess(T t);

    /**
     * Does nothing by default; it receives either the server systate or "123".
     */
    protected void onError(String failCode) {

    }
}
