/*
 * bindSuccess carries the server's message after a phone is bound.
 */
package com.dalmenex.base.view;

public interface BindPhoneView {
    void bindSuccess(String msg);
}
