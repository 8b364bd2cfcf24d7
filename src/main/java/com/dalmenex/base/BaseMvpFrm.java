/*
 * Base fragment for MVP screens with lazy loading. onCreateView inflates the layout, binds views,
 * creates and registers the presenter and calls init. lazyLoad then runs once the view exists and
 * the fragment is visible to the user. setUserVisibleHint rechecks the same condition, so
 * whichever of the two comes last triggers the load. onDestroyView detaches the presenter, unbinds
 * the views and resets the flags, so a rebuilt view loads again.
 */
package com.dalmenex.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalmenex.utils.LoadDialogUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseMvpFrm<T extends BaseFrmPresenter> extends RxFragment implements BaseView {
    protected T mPresenter;
    /**
     * True only between onCreateView and onDestroyView.
     */
    protected boolean isInit = false;
    /**
     * Set after lazyLoad so that it runs once per created view.
     */
    protected boolean isLoad = false;
    protected final String TAG = "LazyLoadFragment";
    protected View view;
    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);

        isInit = true;
        mPresenter = createPresenter();
        // The fragment serves as both view and lifecycle provider for the presenter.
        mPresenter.register(this, this);
        init(savedInstanceState);
        /**初始化的时候去加载数据**/
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the view exists; isInit is false then, so the check returns at once
        // and the load is left to onCreateView.
        isCanLoadData();
    }

    /**
     * 视图已初始化且可见时只加载一次数据
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (isLoad) {
                return;
            } else {
                // For example, a fragment in a pager that is created while hidden loads nothing in
                // onCreateView, then loads here once its hint turns true.
                lazyLoad();
                isLoad = true;
            }

        }
    }


    protected abstract T createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.dettach();
        }
        isInit = false;
        // Reset together with isInit so the next onCreateView can load again.
        isLoad = false;
        if (bind!=null) {
            bind.unbind();
        }
        super.onDestroyView();
    }

    /**
     * 获取根视图
     *
     * @return
     */
    protected View getContentView() {
        return view;
    }

    /**
     * 获取id，并自动转换控件
     *
     * @param id
     * @param <T>
     * @return
     */
    protected <T extends View> T findViewById(int id) {
        // The caller's target type must match the view, or a ClassCastException is thrown at the
        // assignment. Returns null before onCreateView.
        return getContentView().findViewById(id);
    }

    /**
     * 视图是否可见时加载数据
     */
    protected abstract void lazyLoad();

    protected void stopLoad() {

    }

    /**
     * Built on the first loading call and reused, so later titles are not shown.
     */
    private Dialog loadDialog;

    protected void loading(){
        loading("");
    }

    protected void loading(String title) {

        if (loadDialog == null) {
            // getContext is null while the fragment is not attached, so this is called only while
            // the fragment is attached.
            loadDialog = LoadDialogUtils.createLoadingDialog(getContext(),TextUtils.isEmpty(title)? "正在加载...": title);
        }

        loadDialog.show();
    }

    protected void closeLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
    @Override
    public void stopSmartRefreshLoad() {

    }

    @Override
    public void loadError() {
        closeLoading();
    }
}
