/*
 * Callbacks for adding a code: getZFBid receives an id string, and upQrCodeSuccess signals a
 * finished upload.
 */
package com.dalmenex.base.view;

public interface AddCodeView {
    void getZFBid(String zfbId);
    void upQrCodeSuccess();
}
