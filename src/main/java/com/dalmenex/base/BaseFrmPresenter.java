/*
 * Base for fragment presenters. It holds the fragment view weakly along with its lifecycle
 * provider, both set by register, and runs Rx streams bound to that lifecycle. BaseMvpFrm calls
 * register in onCreateView and dettach in onDestroyView.
 */
package com.dalmenex.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public abstract class BaseFrmPresenter<T>  extends BaseCommPresenter{
    /**
     * Held weakly so the presenter does not keep a destroyed fragment alive.
     */
    private WeakReference<T> weakReference;
    private LifecycleProvider<FragmentEvent> provider;

    void register(T view, LifecycleProvider<FragmentEvent> provider){
        this.provider=provider;
        weakReference = new WeakReference<T>(view);
    }

    public T getView(){
        // Returns null after dettach or once the view has been collected. register must have run
        // first, or weakReference itself is null.
        return weakReference.get();
    }

    void dettach(){
        weakReference.clear();
    }

    public LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }

    protected <O> void subscribe(Observable<O> observable, Observer observer){
        // The stream is disposed by the fragment's lifecycle, does its work on the IO scheduler
        // and delivers results on the main thread, so observers may touch views.
        observable.compose(getProvider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
