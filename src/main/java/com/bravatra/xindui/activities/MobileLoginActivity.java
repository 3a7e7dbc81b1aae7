/*
 * Collects a phone number and area code and forwards them to VerificationCodeActivity, along with
 * the chosen login way and, for QQ or WX logins, the received login body. The forwarding intent is
 * built once in onCreate, and the number and zone are added to it on each valid submit. The zone
 * can be changed by picking one in ZoneCodeActivity.
 */
package com.bravatra.xindui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityMobileLoginBinding;
import com.bravatra.xindui.model.request.LoginQQ_WXBody;
import com.bravatra.xindui.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileLoginActivity extends DisPatchTouchActivity {
    /**
     * Extra keys used both to read this activity's intent and to fill the one sent to
     * VerificationCodeActivity.
     */
    public static String LOGIN_WAY = "login_way";
    public static String LOGIN_BODY = "login_body";
    //登陆方式
    public static final int LOGIN_MOBILE = 0;
    public static final int LOGIN_QQ = 1;
    public static final int LOGIN_WX = 2;

    private ActivityMobileLoginBinding mBinding;
    private int mLoginWay;
    private Intent mIntent;
    /**
     * Default area code; replaced by the value returned from ZoneCodeActivity.
     */
    private String mZone = "86";
    private int REQ_ZONE_CODE = 10;
    public static final String ZONE_CODE = "zone_code";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_mobile_login);
        // A missing extra falls back to 0, which is LOGIN_MOBILE.
        mLoginWay = getIntent().getIntExtra(LOGIN_WAY, 0);

        mIntent = new Intent(mContext, VerificationCodeActivity.class);
        mIntent.putExtra(LOGIN_WAY, mLoginWay);

        switch (mLoginWay) {
            case LOGIN_MOBILE:

                break;
            // QQ and WX both pass the received login body on unchanged; mobile login forwards
            // none.
            case LOGIN_QQ:
                LoginQQ_WXBody loginQQWXBody = (LoginQQ_WXBody) getIntent().getSerializableExtra(LOGIN_BODY);
                mIntent.putExtra(LOGIN_BODY, loginQQWXBody);

                break;
            case LOGIN_WX:
                LoginQQ_WXBody loginwxBody = (LoginQQ_WXBody) getIntent().getSerializableExtra(LOGIN_BODY);
                mIntent.putExtra(LOGIN_BODY, loginwxBody);

                break;
            default:

                break;
        }
    }


    /**
     * Rejects an empty or malformed number with a toast. Otherwise it adds phone_number and the
     * current zone to the prepared intent and opens the code screen. Because mIntent is reused, a
     * later submit overwrites these extras.
     */
    public void next(View view) {
        String phoneNumber = mBinding.etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.error(mContext, "手机号码不能为空");
        } else if (!isPhoneNumber(phoneNumber)) {
            ToastUtils.error(mContext, "手机号码不合法");
        } else {
            mIntent.putExtra("phone_number", phoneNumber);
            mIntent.putExtra(ZONE_CODE, mZone);
            startActivity(mIntent);
        }
    }

    public void choiceZone(View view) {
        Intent intent = new Intent(mContext, ZoneCodeActivity.class);
        startActivityForResult(intent,REQ_ZONE_CODE);
    }

    private boolean isPhoneNumber(String phoneNumber) {
        // Accepts exactly 11 digits where the first is 1 and the second is 3–9: 13812345678
        // passes, while 12812345678 and 1381234567 fail. The check does not depend on the chosen
        // zone.
        Pattern p = Pattern.compile("^1[3-9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to this request that carries data updates the zone; the label
        // shows it with a plus sign, e.g. 852 becomes +852.
        if (requestCode == REQ_ZONE_CODE && RESULT_OK == resultCode && data != null) {
            mZone = data.getStringExtra(ZONE_CODE);
            mBinding.tvAreaCode.setText(String.format("+%s", mZone));
        }
    }

}
