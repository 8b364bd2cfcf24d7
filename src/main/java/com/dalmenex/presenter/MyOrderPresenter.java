package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseView;

/** Empty: the order lists are loaded by MyOrderFrmPresenter in the fragments. */
public class MyOrderPresenter extends BasePresenter<BaseView> {
}
