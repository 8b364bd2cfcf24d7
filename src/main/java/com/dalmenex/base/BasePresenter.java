package com.dalmenex.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Activity-side presenter, the twin of BaseFrmPresenter. It holds the view weakly so that a
 * presenter outliving the activity does not keep it in memory.
 */
public abstract class BasePresenter<T> extends BaseCommPresenter {
    private WeakReference<T> weakReference;
    private LifecycleProvider<ActivityEvent> provider;

    void register(T view, LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
        weakReference = new WeakReference<T>(view);
    }

    /** Returns null after dettach or once the view is collected. */
    public T getView() {
        return weakReference.get();
    }

    void dettach() {
        weakReference.clear();
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }

    /** Work runs on io, results arrive on the main thread, disposed when the activity ends. */
    protected <O> void subscribe(Observable<O> observable, Observer observer) {
        observable.compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
