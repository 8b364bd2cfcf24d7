/*
 * Asks at run time for the two storage permissions and SMS reading through RxPermissions, and
 * reports one yes-or-no answer to the callback.
 */
package com.dalmenex.utils;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /** 申请读写存储和读短信权限，全部同意时 onAgreed(true)，否则 onAgreed(false)；只回调一次 */
    public static void getSDPermissions(RxPermissions rxPermissions, Activity activity, final AgreedCallback callback) {
        // RxPermissions' request emits a single Boolean that is true only when every listed
        // permission is granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        callback.onAgreed(granted);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error in the request still reaches the callback, as false, so the
                        // caller is not left without an answer.
                        callback.onAgreed(false);
                    }
                });
    }

    public interface AgreedCallback {
        void onAgreed(boolean agree);
    }
}
