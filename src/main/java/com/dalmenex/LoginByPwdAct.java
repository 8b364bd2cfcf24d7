package com.dalmenex;

/**
 * Password login opened from LoginByPhoneAct's codeLoginBt (js flavour); the same form and flow as
 * LoginAct.
 */
public class LoginByPwdAct extends LoginAct {
}
