package com.dalmenex.base.view;

public interface BindPhoneView {
}
