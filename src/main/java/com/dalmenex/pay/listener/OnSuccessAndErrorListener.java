/*
 * Two-outcome callback: onSuccess and onError each receive one String.
 */
package com.dalmenex.pay.listener;

public interface OnSuccessAndErrorListener {
    void onSuccess(String s);

    void onError(String s);
}
