/*
 * Second step of login. It requests an SMS verification code for the phone number and zone passed
 * in the intent. When the code view reports a complete code, it signs in by mobile, QQ or WeChat
 * according to the login way extra. After a successful send, a 60-second countdown locks the
 * resend text until canAgainSend unlocks it. The shared observer saves the phone, zone and any
 * third-party id to preferences, then routes the user to choose a sex, to complete information, or
 * posts the user on EventBus, and closes the screen.
 */
package com.bravatra.xindui.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.binaryfork.spanny.Spanny;
import com.igexin.sdk.PushManager;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityVerifCodeBinding;
import com.bravatra.xindui.model.request.LoginQQ_WXBody;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.KeyBoardUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.SharePreUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.bravatra.xindui.view.VerifyCodeView;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录验证码页面
 */

public class VerificationCodeActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate for the zone code and the phone number.
     */
    public static final String ZONE_CODE = "zone_code";
    public static final String PHONE_NUMBER = "phone_number";
    private ActivityVerifCodeBinding mBinding;
    /**
     * Read from the MobileLoginActivity.LOGIN_WAY extra and 0 when it is missing. It picks the
     * login request in checkVerifCode and which third-party id the observer saves.
     */
    private int mLoginWay;
    private String phoneNumber;
    private String zone;
    /**
     * Set only in checkVerifCode for QQ and WeChat logins. It stays null for mobile login, so the
     * observer saves no third-party id in that case.
     */
    private LoginQQ_WXBody loginQQWXBody;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_verif_code);
        mLoginWay = getIntent().getIntExtra(MobileLoginActivity.LOGIN_WAY, 0);
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        zone = getIntent().getStringExtra(ZONE_CODE);

        initView();
        // A code is requested as soon as the screen opens, with no user action.
        getVerifCode();
    }

    private void initView() {

        Spanny spanny = new Spanny(getString(R.string.cant_get_code))
                .append(getString(R.string.click_get_code),
                        new Object[]{new ForegroundColorSpan(Color.parseColor("#04abb1")), new UnderlineSpan()});
        mBinding.tvGetVoiceCode.setText(spanny);
        // The code view's completion callback passes the entered code straight to checkVerifCode.
        mBinding.verifyCodeView.setOnCompleteListener(new VerifyCodeView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                checkVerifCode(code);
            }
        });
    }

    private void getVerifCode() {
        Observable<BaseBean> observable = Rest.api().userValidator(phoneNumber, zone);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {

            @Override
            public void response(BaseBean result) {
                // Error code 20 gets its own message, separate from other non-success codes;
                // neither case starts the countdown.
                if (result.error == 20) {
                    ToastUtils.error(mContext, "验证码已经发送成功，请稍后重试");
                } else if (result.error != RespCode.SUCCESS) {
                    ToastUtils.error(mContext, "发送验证码失败");
                } else {
                    ToastUtils.success(mContext, "发送验证码成功");
                    // On success the code view is emptied and the countdown starts, so the resend
                    // text stays locked for 60 seconds.
                    mBinding.verifyCodeView.setVerifyCode("");
                    countDown();
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtils.error(mContext, "发送验证码失败");
            }
        });
    }

    private void countDown() {
        // Clicks are turned off first so againSend cannot fire during the countdown; canAgainSend
        // turns them back on.
        mBinding.tvAgainSend.setClickable(false);
        // The timer runs 60000 ms in total and ticks every 1000 ms.
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hides the refresh icon that canAgainSend showed after an earlier round.
                if (mBinding.ivRefresh.getVisibility() == View.VISIBLE)
                    mBinding.ivRefresh.setVisibility(View.GONE);

                // Whole seconds left, by integer division: for example, 42500 ms left shows 42.
                int time = (int) (millisUntilFinished / 1000);
                mBinding.tvAgainSend.setTextColor(
                        ColorUtils.getColor(mContext, R.color.text_black));
                mBinding.tvAgainSend.setText(String.format("%sS后可以重新获取验证码", time));
            }

            @Override
            public void onFinish() {
                canAgainSend();
            }
        }.start();
    }

    private void canAgainSend() {
        mBinding.tvAgainSend.setClickable(true);
        mBinding.ivRefresh.setVisibility(View.VISIBLE);
        mBinding.tvAgainSend.setText("重新发送");
        mBinding.tvAgainSend.setTextColor(
                ColorUtils.getColor(mContext, R.color.colorPrimary));
    }

    private void checkVerifCode(String code) {
        // The push client id from PushManager goes with the mobile login request.
        String clientId = PushManager.getInstance().getClientid(mContext);
        LogUtils.d("login_way == " + mLoginWay);
        Observable<UserBean> userObservable = null;
        switch (mLoginWay) {
            case MobileLoginActivity.LOGIN_MOBILE:
                userObservable = Rest.api().userLoginMobile(phoneNumber, zone, code, 2, clientId);
                break;
            case MobileLoginActivity.LOGIN_QQ:
                // The QQ and WeChat bodies are read from the intent here and kept in the field,
                // because the observer reads them later when the response arrives.
                loginQQWXBody = (LoginQQ_WXBody) getIntent().getSerializableExtra(MobileLoginActivity.LOGIN_BODY);
                userObservable = Rest.api().userLoginQQ(loginQQWXBody.openid, loginQQWXBody.url, loginQQWXBody.nickname, loginQQWXBody.client_id, 2, phoneNumber, zone, code);
                break;
            case MobileLoginActivity.LOGIN_WX:
                loginQQWXBody = (LoginQQ_WXBody) getIntent().getSerializableExtra(MobileLoginActivity.LOGIN_BODY);
                userObservable = Rest.api().userLoginWX(loginQQWXBody.openid, loginQQWXBody.url, loginQQWXBody.nickname, loginQQWXBody.client_id, 2, phoneNumber, zone, code);
                break;
            default:
                break;
        }

        // The shared observer hides this loading view in both its response and its error handler.
        showLoading();
        RxUtils.toMain(this, userObservable).subscribe(observer);
    }

    /**
     * One observer is reused for every login attempt. It reads mLoginWay, loginQQWXBody,
     * phoneNumber and zone at the time the response arrives, not when it was built.
     */
    private LoadingObserver<UserBean> observer = new LoadingObserver<UserBean>(

    ) {


        @Override
        public void response(UserBean result) {
            hideLoading();
            // Error 20 and any other failure code each show a message and return before anything
            // is saved, so the user can try another code.
            if (result.error == 20) {
                ToastUtils.error(mContext, "该手机号已经绑定过了");
                return;
            } else if (result.error != RespCode.SUCCESS) {
                ToastUtils.error(mContext, "验证码出错");
                return;
            }
            // Preferences are written only after a successful login; apply commits them
            // asynchronously.
            SharedPreferences.Editor editor = SharePreUtils.singleton(mContext).edit();
            if (loginQQWXBody != null) {


                switch (mLoginWay) {
                    case MobileLoginActivity.LOGIN_QQ:
                        editor.putString("qq_open_id", loginQQWXBody.openid);
                        break;
                    case MobileLoginActivity.LOGIN_WX:
                        // openId == unionid if = login weChat
                        editor.putString("wx_union_id", loginQQWXBody.openid);
                        break;

                }
            }

            editor.putString("mobile", phoneNumber);
            editor.putString("zone", zone);
            editor.apply();
            KeyBoardUtils.hideSoftInput(VerificationCodeActivity.this);
            // A missing profile, or one whose sex is neither MAN nor WOMAN, sends the user to
            // choose a sex. The null test comes first, so the sex fields are read only from a
            // non-null profile.
            if (result.profile == null || (result.profile != null
                    && result.profile.sex != Profile.MAN && result.profile.sex != Profile.WOMAN)) {
                App.setUser(result);
                startActivity(ChoiceSexActivity.class);
            } else {
                // With a valid sex, an empty nickname leads to CompleteInformationActivity. Only
                // when both sex and nickname are set is the UserBean posted on EventBus, and that
                // branch does not call App.setUser here.
                if (TextUtils.isEmpty(result.profile.nickname)) {
                    App.setUser(result);
                    startActivity(CompleteInformationActivity.class);
                } else {
                    EventBus.getDefault().post(result);
                }

            }

            // Every successful path closes this screen, after starting any next screen.
            finish();
        }

        @Override
        public void error(Throwable e) {
            hideLoading();
            ToastUtils.error(mContext, "登录失败");
        }
    };


    /**
     * Resend handler bound from the layout; it repeats the same request that onCreate sends.
     */
    public void againSend(View view) {
        getVerifCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would go on updating this screen's views after it is gone.
        if (mTimer != null) mTimer.cancel();
    }


}
