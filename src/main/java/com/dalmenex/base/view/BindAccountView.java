/*
 * getGoogleCode receives a code string on the account binding screen.
 */
package com.dalmenex.base.view;

public interface BindAccountView {
    void getGoogleCode(String code);
}
