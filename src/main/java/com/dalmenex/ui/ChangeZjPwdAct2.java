package com.dalmenex.ui;

/**
 * The fund-password change SettingAct opens for the yida flavour; the same form as ChangeZjPwdAct.
 */
public class ChangeZjPwdAct2 extends ChangeZjPwdAct {
}
