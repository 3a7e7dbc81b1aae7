/*
 * Login entry point offering stored-phone, WeChat and QQ sign-in, and taking one location fix at
 * startup. Unless the activity was only brought to front, onCreate goes full screen, binds the
 * layout, requests permissions and logs channel and version info. If fine location is granted,
 * getLocation starts a single high-accuracy AMap fix, and onLocationChanged stores it as the only
 * Location row. The QQ and WeChat buttons go through UMShareAPI, whose result arrives via
 * onActivityResult in umAuthListener, which calls loginQQ_WX against the backend. A successful
 * backend reply ends in onLoginSuccess, and a non-success code sends the user to
 * MobileLoginActivity.
 */
package com.bravatra.xindui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.igexin.sdk.PushManager;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityLoginBinding;
import com.bravatra.xindui.model.custom.Location;
import com.bravatra.xindui.model.request.LoginQQ_WXBody;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ActivityManager;
import com.bravatra.xindui.utils.DbUtils;
import com.bravatra.xindui.utils.DevicesUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * - 登录界面
 */

public class LoginActivity extends BaseActivity implements AMapLocationListener {
    public static final String LOGIN_SUCCESS = "login_success";

    private ActivityLoginBinding mBinding;

    /**
     * Loading is shown in onStart and hidden in each of the three finishing callbacks. In
     * onComplete, null data does nothing more, and platforms other than QQ and WEIXIN fall through
     * the switch.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideLoading();
            if (data != null) {
                // Values from the authorization map become the openId, nickname and avatar url
                // sent to the backend; a missing key yields null.
                String openId = data.get("uid");
                String nickName = data.get("name");
                String headUrl = data.get("iconurl");
                LogUtils.d("data ==" + data.keySet());
                switch (platform) {
                    case QQ:
                        //向后台请求，若未成功说明未注册，就跳转到手机登录页面
                        loginQQ_WX(openId, headUrl, nickName, MobileLoginActivity.LOGIN_QQ);
                        break;
                    case WEIXIN:
                        //向后台请求，若未成功说明未注册，就跳转到手机登录页面
                        loginQQ_WX(openId, headUrl, nickName, MobileLoginActivity.LOGIN_WX);
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            t.printStackTrace();
            ToastUtils.error(mContext, R.string.authorizeError);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            ToastUtils.error(mContext, R.string.authorizeCancel);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏

        setContentView(R.layout.activity_login);

        mBinding = bindContentView(this, R.layout.activity_login);

        requestPermission();//请求权限

        getApplicationMetaValue();
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE",
                "android.permission.READ_LOGS", "android.permission.SET_DEBUG_APP",
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.GET_ACCOUNTS",
                "android.permission.WRITE_APN_SETTINGS")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        // granted is never true on an ordinary device: READ_LOGS, SET_DEBUG_APP,
                        // SYSTEM_ALERT_WINDOW and WRITE_APN_SETTINGS are not granted to apps by a
                        // dialog. Location needs only its own permission; refusing it skips
                        // location entirely. The request is not retried.
                        if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION")
                                == PackageManager.PERMISSION_GRANTED) {
                            getLocation();
                        }
                    }
                });
    }

    /**
     * 手机号登录
     * 先判断本地是否有值，如果有就直接拿本地值登录
     * 否则走手机号登录流程
     *
     * @param view view
     */
    public void mobileLogin(View view) {
        // Both mobile and zone must be non-empty; either one at its "" default sends the user to
        // the manual phone flow.
        SharedPreferences read = SharePreUtils.singleton(this).read();
        String mobile = read.getString("mobile", "");
        String zone = read.getString("zone", "");
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(zone))//本地有手机号码和地区码，直接登录
            autoLoginMobile(mobile, zone);
        else//跳转到手机登录界面
            startActivity(MobileLoginActivity.class);
    }

    /**
     * 微信登录
     *
     * @param view view
     */
    public void wxLogin(View view) {
        // The authorization result reaches umAuthListener only through the forwarding in
        // onActivityResult.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * qq登录
     *
     * @param view view
     */
    public void qqLogin(View view) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    /**
     * way selects the request; only LOGIN_QQ and LOGIN_WX assign loginQQ_WX, and any other value
     * leaves it null.
     */
    private void loginQQ_WX(String openId, String headUrl, String nickName, int way) {
        // The push client id is sent with the login and, on failure, passed to the phone flow in
        // the body.
        String client_id = PushManager.getInstance().getClientid(getApplicationContext());
        Observable<UserBean> loginQQ_WX = null;
        switch (way) {
            case MobileLoginActivity.LOGIN_QQ:
                loginQQ_WX = Rest.api().userLoginQQAuto(openId, client_id, 2);
                break;
            case MobileLoginActivity.LOGIN_WX:
                loginQQ_WX = Rest.api().userLoginWXAuto(openId, client_id, 2);
                break;
        }
        RxUtils.toMain(this, loginQQ_WX)
                .subscribe(new LoadingObserver<UserBean>() {
                    @Override
                    public void response(UserBean result) {
                        // A non-success code is treated as an unregistered account: the
                        // third-party identity and profile are packed into a LoginQQ_WXBody and
                        // passed with way to MobileLoginActivity.
                        if (result.error != RespCode.SUCCESS) {  //自动登录失败，跳转到手机登录流程
                            LoginQQ_WXBody body = new LoginQQ_WXBody();
                            body.setOpenid(openId);
                            body.setClient_id(client_id);
                            body.setNickname(nickName);
                            body.setUrl(headUrl);
                            startActivity(new Intent(mContext, MobileLoginActivity.class)
                                    .putExtra(MobileLoginActivity.LOGIN_WAY, way)
                                    .putExtra(MobileLoginActivity.LOGIN_BODY, body));
                        } else {
                            // The openId is saved under a platform-specific key before
                            // onLoginSuccess; the WeChat value is the same map uid, stored under
                            // "wx_union_id".
                            switch (way) {
                                case MobileLoginActivity.LOGIN_QQ:
                                    SharePreUtils.singleton(mContext).edit().putString("qq_open_id", openId).commit();
                                    break;
                                case MobileLoginActivity.LOGIN_WX:
                                    SharePreUtils.singleton(mContext).edit().putString("wx_union_id", openId).commit();
                                    break;
                            }
                            onLoginSuccess(result);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        ToastUtils.error(mContext, "登录失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the authorization result through this forwarding and then calls
        // umAuthListener; without it the QQ and WeChat flows never complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the saved mobile and zone; a non-success reply opens MobileLoginActivity with no
     * extras, so the user starts the phone flow from scratch.
     */
    private void autoLoginMobile(String mobile, String zone) {
        String clientId = PushManager.getInstance().getClientid(getApplicationContext());
        Observable<UserBean> mobileLogin = Rest.api().userLoginMobileAuto(mobile, zone, 2, clientId);
        RxUtils.toMain(this, mobileLogin)
                .subscribe(new LoadingObserver<UserBean>(this) {
                    @Override
                    public void response(UserBean result) {
                        if (result.error != RespCode.SUCCESS)  //自动登录失败，需要重新手动登录
                            startActivity(MobileLoginActivity.class);
                        else
                            onLoginSuccess(result);
                    }

                    @Override
                    public void error(Throwable e) {
                        ToastUtils.error(mContext, "登录失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getLocation() {
        // The client lives only in this local variable; its listener is this activity, so results
        // arrive in onLocationChanged.
        AMapLocationClient mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a usable fix; any other code is only logged and nothing is
            // stored.
            if (amapLocation.getErrorCode() == 0) {
                int locationType = amapLocation.getLocationType();
                String latitude = String.valueOf(amapLocation.getLatitude());//获取纬度
                String longitude = String.valueOf(amapLocation.getLongitude());//获取经度
                String citycode = amapLocation.getCityCode();//城市编码
                String adcode = amapLocation.getAdCode();//地区编码
                amapLocation.getAccuracy();

                LogUtils.d("locationType =" + locationType + "---latitude = " + latitude + "---longitude = " + longitude);
                Location location = new Location();
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setCitycode(citycode);
                location.setAdcode(adcode);
                // Deleting every row before inserting keeps at most one Location in the table, so
                // readers always see the latest fix.
                DbUtils.getInstance().getWritableDaoSession().deleteAll(Location.class);
                DbUtils.getInstance().getWritableDaoSession().insertOrReplace(location);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是解析之后的错误信息，也是用来debug的
                LogUtils.d("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called: every activity tracked by ActivityManager is finished, so back
        // leaves the app flow instead of returning to a previous screen.
        ActivityManager.getActivityManager().finishAllActivity();
    }

    /**
     * 获取渠道号
     */
    private void getApplicationMetaValue() {
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is required for appInfo.metaData to be filled; the channel and version
            // values are only logged.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channelId = appInfo.metaData.getString("UMENG_CHANNEL");
            int versionCode = DevicesUtils.getVersionCode(mContext);
            String versionName = DevicesUtils.getVersionName(mContext);
            LogUtils.i("umeng 渠道=" + channelId);
            LogUtils.i("版本号=" + versionCode);
            LogUtils.i("版本名=" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.i("获取应用信息失败");
        }
    }
}
