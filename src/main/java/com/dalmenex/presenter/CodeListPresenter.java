/*
 * Requests the code list with the empty dummy argument. It hands the parsed list to the view, or
 * calls loadError on failure; the error code is not passed on.
 */
package com.dalmenex.presenter;

import com.dalmenex.base.BaseObservers2;
import com.dalmenex.base.BasePresenter;
import com.dalmenex.base.view.CodeListView;
import com.dalmenex.bean.CodeDetailBean;
import com.dalmenex.http.RetrofitFactory;

import java.util.List;

/**
 * Loads the agent's receiving codes (one unpaged list) for CodeListView.
 */
public class CodeListPresenter extends BasePresenter<CodeListView> {

    public void getCodeList() {
        subscribe(RetrofitFactory.create().codeList(""), new BaseObservers2<CodeDetailBean>() {
            @Override
            public void onSuccess(List<CodeDetailBean> data) {
                // The null check drops the reply when the view has detached before the request
                // finished.
                if (getView() != null) {
                    getView().getCodeList(data);
                }
            }

            @Override
            protected void onError(String errorCode) {
                if (getView() != null) {
                    getView().loadError();
                }
            }
        });
    }
}
