package com.bravatra.xindui.net.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer without loading indicator: onNext goes to response, onError to error.
 */
public abstract class BaseObserver<T> implements Observer<T>, NetCallback<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        response(t);
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onComplete() {
    }
}
