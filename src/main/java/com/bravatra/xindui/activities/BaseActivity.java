/*
 * Base activity for the app's screens: it locks portrait orientation and hands each instance to
 * ActivityManager on create and destroy. It subscribes to the default EventBus only between
 * onStart and onStop. While subscribed, a UserBean event picks the next screen after login, and an
 * exit string raises a blocking logout dialog. Loading is served by one lazily created
 * LoadingDialog that hideLoading dismisses and clears.
 */
package com.bravatra.xindui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bravatra.xindui.App;
import com.bravatra.xindui.common.Loading;
import com.bravatra.xindui.dialog.AlertDialogWrapper;
import com.bravatra.xindui.dialog.LoadingDialog;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.utils.ActivityManager;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends RxAppCompatActivity implements Loading {
    public static final String EXIT_APP = "exit_app";
    /**
     * Set to this in onCreate so inner listeners can pass the activity as the Context for intents
     * and dialogs.
     */
    protected BaseActivity mContext;
    protected LoadingDialog mLoadingDialog;
    /**
     * Built on the first exit event and reused afterwards, so repeated events never stack dialogs.
     */
    private AlertDialog mDialog;// 模态对话框
    private AlertDialogWrapper dialogWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getActivityManager().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception; events therefore reach only started activities.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * T is inferred from the caller's assignment, so each subclass gets its generated binding
     * class without a cast.
     */
    protected <T extends ViewDataBinding> T bindContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);

    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void showLoading(CharSequence value) {
        // Only one dialog exists at a time: while one is showing, this call does nothing and the
        // new text is not applied.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setNotify(value);
            mLoadingDialog.show();
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Clearing the field lets the next showLoading build a fresh dialog.
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing would outlive this activity's window.
        hideLoading();
        ActivityManager.getActivityManager().finishActivity(this);
    }

    /**
     * 登录成功统一回调
     *
     * @param user 当前用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UserBean user) {
        // A null event is ignored and the stored user is left unchanged.
        if (user != null) {
            App.setUser(user);
            // A missing profile or a sex other than MAN or WOMAN goes to ChoiceSexActivity.
            // Otherwise is_answer == 1 opens the question page with token, public_token, gid and
            // sex as query values. Otherwise a blank nickname or url goes to
            // CompleteInformationActivity, and only a complete profile reaches MainActivity.
            if (user.profile != null && (user.profile.sex == Profile.MAN || user.profile.sex == Profile.WOMAN)) {
                if (user.is_answer == 1) {
                    String link = String.format("https://service.example/question/#/?token=%s&public_token=%s&gid=%s&sex=%s", user.token, user.public_token, user.gid, user.profile.sex);
                    X5WebViewActivity.navToWeb(mContext, link, 1);
                } else {
                    if (TextUtils.isEmpty(user.profile.nickname) || TextUtils.isEmpty(user.profile.url)) {
                        startActivity(CompleteInformationActivity.class);
                    } else {
                        LogUtils.d("登录成功回调");
                        startActivity(MainActivity.class);
                    }
                }
            } else {
                startActivity(ChoiceSexActivity.class);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAppEvent(String value) {
        // Every String posted on the bus arrives here, and any value other than EXIT_APP is
        // ignored.
        if (TextUtils.equals(value, EXIT_APP)) {
            if (mDialog == null) {
                AlertDialogWrapper dialogWrapper = new AlertDialogWrapper(this);
                dialogWrapper.setTitle("下线通知");
                dialogWrapper.setMessage("您的账号在其他设备登录，请重新登录");
                // Back presses and outside taps cannot dismiss it, so the confirm button is the
                // only way out.
                dialogWrapper.setCancelable(false);
                dialogWrapper.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The saved login identifiers are blanked before LoginActivity opens, and
                        // apply writes them asynchronously.
                        SharePreUtils.singleton(mContext).edit()
                                .putString("qq_open_id", "")
                                .putString("wx_union_id", "")
                                .putString("mobile", "")
                                .apply();
                        startActivity(LoginActivity.class);
                    }
                });
                mDialog = dialogWrapper.show();
            } else {
                // A dismissed dialog is shown again on a later event rather than rebuilt.
                if (!mDialog.isShowing()) mDialog.show();
            }
        }
    }
}
