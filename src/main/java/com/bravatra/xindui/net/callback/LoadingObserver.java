/*
 * Drives the UI feedback for an RxJava subscription. Subscribing shows the activity's loading
 * view, and an emitted item or an error hides it before the result goes to the NetCallback hooks.
 * Items are treated as BaseBean responses; a non-success error code is only logged, so callers
 * still receive the item through response. Errors get a toast chosen by exception type before
 * error is called.
 */
package com.bravatra.xindui.net.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.BaseActivity;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class LoadingObserver<T> implements Observer<T>, NetCallback<T> {
    private BaseActivity mActivity;
    private String mErrorText;

    /**
     * With no context there is no activity and no error text, so no loading view appears and
     * unlisted exception types get no toast.
     */
    public LoadingObserver() {
    }

    protected LoadingObserver(@NonNull Context context) {
        // A context that is not a BaseActivity still builds the observer, but without the loading
        // view.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    protected LoadingObserver(@NonNull Context context, String errorText) {
        mErrorText = errorText;
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    protected LoadingObserver(@NonNull Context context, @StringRes int errorTextId) {
        // The string resource is resolved here, at construction, not when the error arrives.
        mErrorText = context.getResources().getString(errorTextId);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull T t) {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
        if (t == null) {
            ToastUtils.error(App.getContext(), "服务器内部错误");
        } else {
            // Precondition: T must be a BaseBean subtype, or this cast throws.
            BaseBean baseBean = (BaseBean) t;
            if (baseBean.error != RespCode.SUCCESS) {//此处为第一重错误处理
                LogUtils.d("error code == " + baseBean.error);
            }
            response(t);
        }
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
        // Checks run in order and only the first matching type shows a toast; error(e) below is
        // called for every exception.
        if (e instanceof ConnectException) {
            ToastUtils.error(App.getContext(), "没网还敢调戏我 ●▂●！");
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Codes of 500 and above, and 400–499, each get their own toast. Other HTTP codes get
            // no toast; exception types not listed here get the caller's error text, if any.
            if (httpException.code() >= 500) {
                ToastUtils.error(App.getContext(), "服务器内部错误  " + httpException.code());
            } else if (httpException.code() >= 400 && (httpException.code() < 500)) {
                ToastUtils.error(App.getContext(), "客户端内部错误  " + httpException.code());
            }
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.show(App.getContext(), "连接超时，请重试", R.drawable.toast_chaoshi);
        } else if (mErrorText != null) {
            ToastUtils.error(App.getContext(), mErrorText);
        }
        error(e);
        e.printStackTrace();
    }


    /**
     * Nothing to do here, because onNext or onError has already hidden the loading view.
     */
    @Override
    public void onComplete() {
    }


}
