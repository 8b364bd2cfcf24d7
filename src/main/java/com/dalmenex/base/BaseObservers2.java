/*
 * Handles the same envelope as BaseObservers, except that on systate "0" the data field is itself
 * the JSON array. Its elements are converted to the subclass's type argument and passed to
 * onSuccess as a List. A non-zero systate shows the server message, logs out for the two
 * permission codes and calls the onError(String) hook. An empty string only shows a toast, and
 * network or parse failures reach the hook with a fixed code.
 */
package com.dalmenex.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonParseException;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class BaseObservers2<T> implements Observer<String> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull String json) {

        if (!TextUtils.isEmpty(json)) {
            BaseEntity tBaseEntity = JSON.parseObject(json, BaseEntity.class);

            if (tBaseEntity.getSystate().equals("0")) {
                // data holds the array directly: data = [{...},{...}] gives two elements. A null
                // result is handled like an empty array below.
                JSONArray jsonArray = JSON.parseArray(tBaseEntity.getData());
                if (jsonArray != null && jsonArray.size() > 0) {
                    // T must be concrete on the subclass declaration; a raw subclass makes this
                    // cast fail.
                    ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
                    if (type != null) {
                        Class<T> tClass = (Class<T>) type.getActualTypeArguments()[0];
                        // The array is written back to text and parsed again as a list of T.
                        onSuccess(JSON.parseArray(jsonArray.toJSONString(), tClass));
                    }
                } else {
                    // An empty or absent array yields an empty list, not an error.
                    onSuccess(new ArrayList<T>());
                }
            } else {
                if (!TextUtils.isEmpty(tBaseEntity.getMsg())) {
                    ToastUtils.showShort(tBaseEntity.getMsg());
                }
                if (tBaseEntity.getSystate().equals("PERMISSION00002") || tBaseEntity.getSystate().equals("PERMISSION00004")) {//未登录或者token过期
                    // Logout runs before the hook, so onError is called with loginOut already
                    // done.
                    PreferenceUtils.loginOut();
                }
                onError(tBaseEntity.getSystate());
            }
        } else {
            // An empty response gets a toast but no callback, so neither onSuccess nor the hook
            // runs.
            ToastUtils.showShort("数据结构错误");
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

        // Every Throwable ends in the hook with the fixed code "123", after the matching toast.
        onError("123");
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(List<T> data);

    /**
     * Does nothing by default; it receives either the server systate or "123".
     */
    protected void onError(String failCode) {

    }

}
