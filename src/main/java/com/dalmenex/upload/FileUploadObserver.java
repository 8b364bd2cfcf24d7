package com.dalmenex.upload;

import io.reactivex.observers.DefaultObserver;

/**
 * Observer of an upload that also hears the request body's progress (from UploadFileRequestBody,
 * on the thread writing the body).
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {

    }

    /** Called by UploadFileRequestBody as bytes are written. */
    public void onProgressChange(long bytesWritten, long contentLength, String filename) {
        onProgress((int) (bytesWritten * 100 / contentLength), filename);
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress, String filename);
}
