/*
 * Base activity for the MVP screens. onCreate sets up the window, status bar, orientation, layout
 * and ButterKnife bindings, then creates the presenter, registers the activity with it and calls
 * init, in that order, so subclasses can use bound views and the presenter inside init. It also
 * keeps a reusable loading dialog. Through reflection, it handles orientation for translucent or
 * floating activities on Android 8.0 (API 26). onDestroy releases the status bar setup and
 * detaches the presenter.
 */
package com.dalmenex.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.dalmenex.MyApplication;
import com.dalmenex.R;
import com.dalmenex.utils.KeyboardUtils;
import com.dalmenex.utils.LoadDialogUtils;
import com.dalmenex.utils.PreferenceUtils;
import com.dalmenex.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseMvpAct<T extends BasePresenter> extends RxAppCompatActivity implements BaseView {
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // When MyApplication.flag is -1, the activity only logs out and skips all setup: no
        // layout, no bindings and no presenter. mPresenter stays null, which is why onDestroy
        // checks it.
        if (MyApplication.flag == -1){
            PreferenceUtils.loginOut();
        }else {
            initImmersionBar();
            // On API 26, a translucent or floating activity may not ask for a fixed orientation,
            // so the cached orientation is cleared instead of forcing portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                fixOrientation();
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            mPresenter = createPresenter();
            // The activity serves as both view and lifecycle provider, since RxAppCompatActivity
            // supplies lifecycle events.
            mPresenter.register(this, this);
            init(savedInstanceState);
        }

    }

    protected abstract T createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)                    //使用该属性,必须指定状态栏颜色
                .statusBarColor(getBarColor())
                .navigationBarColor("#ffffff")                //指定导航栏背景颜色
                .navigationBarDarkIcon(true)
                .init();
    }

    protected void initImmersionBar2() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarColor("#ffffff")                //指定导航栏背景颜色
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Returns a color resource id, not a resolved color; subclasses override it to change the
     * status bar color.
     */
    protected int getBarColor() {
        return R.color.colorPrimary;
    }


    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void exitAct() {
        this.finish();
    }

    /**
     * Public with a View parameter so layouts can name it in an onClick attribute.
     */
    public void back(View v) {
        exitAct();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before the activity leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy(); //必须调用该方法
        if (mPresenter != null) {
            mPresenter.dettach();
        }
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same API 26 translucent condition, every orientation request is dropped,
        // including any from subclasses.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // nothing to do
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads hidden platform styleable data and a hidden ActivityInfo method by reflection.
            // Any failure is printed and the method reports false, so onCreate falls back to
            // requesting portrait.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the activity's cached orientation to unspecified through reflection. It returns
     * false if the field cannot be reached, and callers ignore the result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // Writes into the ActivityInfo the activity already holds, so no orientation request
            // goes through setRequestedOrientation.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }




    /**
     * Created on the first loading call and reused afterwards, so only the first call's title is
     * ever shown.
     */
    private Dialog loadDialog;

    protected void loading(){
        loading("");
    }

    protected void loading(String title) {

        if (loadDialog == null) {
            // A null or empty title falls back to the default caption.
            loadDialog = LoadDialogUtils.createLoadingDialog(this,TextUtils.isEmpty(title)? "正在加载...": title);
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
        // On error it only closes the dialog; any message is left to the caller.
        closeLoading();
    }
}
