/*
 * Lets the user pick a sex, with the man option selected at start, and posts the choice with the
 * session token. On success it stores the sex on the current user's profile and continues to
 * CompleteInformationActivity if is_answer is 0, or to a questionnaire web page otherwise. A
 * non-success reply and a request error show the same failure toast.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityChoiceSexBinding;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;

import io.reactivex.Observable;

public class ChoiceSexActivity extends BaseActivity {
    private ActivityChoiceSexBinding mBinding;
    private int mSex;//0表示没有选，1表示男，2表示女

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_choice_sex);
        // Simulates a tap on the man row, so the screen opens with a choice already made.
        mBinding.rlMan.performClick();
    }

    /**
     * Highlights the chosen row and text and records the value that next will send; choiceWoman
     * mirrors it.
     */
    public void choiceMan(View view) {
        mBinding.rlMan.setSelected(true);
        mBinding.rlWoman.setSelected(false);
        mBinding.tvMan.setTextColor(getResources().getColor(R.color.choice_sex_blue));
        mBinding.tvWoman.setTextColor(getResources().getColor(R.color.choice_sex_gray));
        mSex = Profile.MAN;
    }

    public void choiceWoman(View view) {
        mBinding.rlWoman.setSelected(true);
        mBinding.rlMan.setSelected(false);
        mBinding.tvWoman.setTextColor(getResources().getColor(R.color.choice_sex_blue));
        mBinding.tvMan.setTextColor(getResources().getColor(R.color.choice_sex_gray));
        mSex = Profile.WOMAN;
    }

    public void next(View view) {
        // A value of 0 means nothing has been chosen, so nothing is sent.
        if (mSex == 0) {
            ToastUtils.error(mContext, "大侠，您的属性是？");
        } else {
            choiceSex(mSex);
        }
    }

    private void choiceSex(final int sex) {
        String token = App.getCurrentUser().token;
        Observable<BaseBean> observable = Rest.api().userSex(sex, token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {
            @Override
            public void response(BaseBean result) {
                // Only a non-null reply whose error equals RespCode.SUCCESS counts as success.
                if (result != null && result.error == RespCode.SUCCESS) {
                    // Creates the profile if it is missing, so the sex can be stored locally
                    // without a second request.
                    if (App.getCurrentUser().profile == null) App.getCurrentUser().profile = new Profile();
                    App.getCurrentUser().profile.sex = sex;
                    if (App.getCurrentUser().is_answer == 0)
                        //没填写过，问卷调查
                        startActivity(CompleteInformationActivity.class);
                    else {
                        //填写过,跳转到web页面
                        String publicToken = App.getCurrentUser().public_token;
                        String gid = App.getCurrentUser().gid;
                        // The query is filled in order with the session token, public token, gid
                        // and chosen sex.
                        String link = String.format("https://service.questionnaire.example/question/#/?token=%s&public_token=%s&gid=%s&sex=%s",
                                token, publicToken, gid, sex);
                        X5WebViewActivity.navToWeb(mContext, link, 1);
                    }
                } else {
                    ToastUtils.error(mContext, "选择性别失败");
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtils.error(mContext, "选择性别失败");
            }
        });
    }
}
