/*
 * Settings screen. It shows a fixed version label and sends taps through SettingActClick to four
 * actions: the about page, the store rating page, social sharing and logout. Logout asks for
 * confirmation, calls the logout API, clears the stored login fields, and closes all activities
 * once the preference commit succeeds. Share results come back through onActivityResult and are
 * forwarded to the Umeng share SDK.
 */
package com.bravatra.xindui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.databinding.ActivitySettingBinding;
import com.bravatra.xindui.dialog.AlertDialogWrapper;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ActivityManager;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_setting);
        // Shows a fixed literal, "v1.0.1", rather than a value read from the package.
        mBinding.tvVersionName.setText(String.format("v%s", "1.0.1"));
    }

    /**
     * Has the public, single-View-parameter shape that an XML onClick attribute needs.
     */
    public void SettingActClick(View view) {
        switch (view.getId()) {
            case R.id.rl_about:
                X5WebViewActivity.navToWeb(mContext, AppConfig.ABOUT);
                break;
            case R.id.rl_evaluate:
                openApplicationMarket("com.bravatra.xindui");
                break;
            case R.id.rl_share:
                share();
                break;
            case R.id.tv_logout:
                alertLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void share() {
        // Shares a web link titled with the app_flag string, using the same URL as the
        // description.
        UMWeb web = new UMWeb("http://www.share.example/");
        web.setTitle(getString(R.string.app_flag));//标题
        web.setDescription("http://www.share.example/");//描述
        new ShareAction(mContext).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.success(mContext, R.string.shareSuccess);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.error(mContext, R.string.shareError);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.error(mContext, R.string.shareCancel);
                    }
                }).open();
    }

    private void alertLogoutDialog() {
        new AlertDialogWrapper(mContext)
                .setTitle(R.string.alert_dialog_title)
                .setMessage("确定登出心对吗？")
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout runs only after the positive button is pressed.
                        logout();
                    }
                }).show();
    }

    private void logout() {
        Observable<BaseBean> observable = Rest.api().userLogout(App.getCurrentUser().token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {

            @Override
            public void response(BaseBean response) {
                // A null response or a non-success code shows the same failure toast as a network
                // error.
                if (response != null && response.error == RespCode.SUCCESS) {
                    ToastUtils.success(mContext, "登出成功");
                    // Writes empty strings over the four login fields. commit() writes
                    // synchronously and returns whether it succeeded, which the next check needs.
                    boolean committed = SharePreUtils.singleton(mContext).edit()
                            .putString("mobile", "")
                            .putString("wx_union_id", "")
                            .putString("qq_open_id", "")
                            .putString("zone", "")
                            .commit();
                    // If the commit fails, the success toast has already shown but all activities
                    // stay open.
                    if (committed) {
                        // 关闭所有的Activity
                        ActivityManager.getActivityManager().finishAllActivity();
                    }
                } else {
                    ToastUtils.error(mContext, "登出失败");
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtils.error(mContext, "登出失败");
            }
        });
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg 目标App的包名
     */
    private void openApplicationMarket(String appPkg) {
        try {
            String marketUrl = "market://details?id=" + appPkg;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketUrl));
            startActivity(intent);
        } catch (Exception e) {// 手机没有应用市场
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            String url = "http://app.mi.com/detail/163525?ref=search";//我的app 地址
            openLinkBySystem(url);
        }
    }

    private void openLinkBySystem(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Umeng share SDK receive results returned by the platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
