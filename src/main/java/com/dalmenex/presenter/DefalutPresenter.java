package com.dalmenex.presenter;

import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.BaseView;

/** Empty presenter for screens that make no requests. */
public class DefalutPresenter extends BasePresenter<BaseView> {
}
