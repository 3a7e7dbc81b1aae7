package com.bravatra.xindui.utils;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 子线程请求, 主线程回调
 */
public class RxUtils {
    public static <T> Observable<T> toMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also disposes the subscription when the activity or fragment reaches the matching lifecycle
     * end.
     */
    public static <T> Observable<T> toMain(LifecycleProvider<?> provider, Observable<T> observable) {
        return toMain(observable).compose(provider.<T>bindToLifecycle());
    }
}
