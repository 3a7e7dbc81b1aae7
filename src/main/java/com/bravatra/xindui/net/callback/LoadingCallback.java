/*
 * Adds a loading indicator to BaseCallback. Construction shows the given activity's loading view,
 * and either outcome hides it, if the activity is not finishing, before passing the result to
 * response or error.
 */
package com.bravatra.xindui.net.callback;

import com.bravatra.xindui.activities.BaseActivity;

public abstract class LoadingCallback<T> extends BaseCallback<T> {
    private BaseActivity mActivity;

    public LoadingCallback(BaseActivity activity) {
        mActivity = activity;
        // A null activity skips both showing and hiding, so the hooks still run.
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void onResponse(T response) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.hideLoading();
        }
        response(response);
    }

    @Override
    public void onFailure(Throwable t) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.hideLoading();
        }
        error(t);
    }

    public abstract void response(T response);

    public abstract void error(Throwable t);

}
