/*
 * Personal center page. Each onStart fetches the current user's profile and binds the first
 * returned profile to the layout and avatar. A data-bound Presenter sends row clicks to other
 * screens or to a web test page, and analytics page tracking brackets the resumed period.
 */
package com.bravatra.xindui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.activities.EditInformationActivity;
import com.bravatra.xindui.activities.FocusMyActivity;
import com.bravatra.xindui.activities.MyFocusedActivity;
import com.bravatra.xindui.activities.MyPublishViewPointActivity;
import com.bravatra.xindui.activities.SettingActivity;
import com.bravatra.xindui.activities.X5WebViewActivity;
import com.bravatra.xindui.databinding.FragmentPersonalCenterBinding;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.model.response.UserGetProfileBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.List;

/**
 * 个人中心
 */

public class PersonalCenterFragment extends BaseFragment {

    private FragmentPersonalCenterBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = bindContentView(inflater, R.layout.fragment_personal_center);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setPresenter(new Presenter());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from a screen such as profile editing shows the
        // latest profile data.
        getProfile();
    }

    private void getProfile(){
        UserBean user = App.getCurrentUser();
        // Sends both the session token and the public token of the cached current user.
        Observable<UserGetProfileBean> observable = Rest.api().userGetProfile(user.token, user.public_token);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<UserGetProfileBean>() {
            @Override
            public void response(UserGetProfileBean result) {
                // Only a success code with at least one profile changes the views; any other
                // result, and errors, leave the previous binding in place.
                if (result.error == RespCode.SUCCESS) {
                    List<Profile> profiles = result.profiles;
                    if (profiles != null && !profiles.isEmpty()) {
                            // Only the first profile is used and any further entries are ignored.
                            Profile profile = profiles.get(0);
                            // The avatar is loaded apart from the binding, in a bordered style,
                            // from profile.url.
                            ImageUtils.loadBorderAvatar(getActivity(), profile.url, mBinding.ivAvatar);
                            mBinding.setProfile(profile);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    /**
     * The arguments bundle is empty and nothing reads from it.
     */
    public static PersonalCenterFragment newInstance() {
        Bundle args = new Bundle();
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with onPageEnd in onPause under the same page name so the page time is
        // recorded.
        MobclickAgent.onPageStart("PersonalPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalPage");
    }

    public class Presenter {

        /**
         * One handler serves all rows and picks the action by view id; ids not listed here do
         * nothing.
         */
        public void onClick(View v){
            switch (v.getId()) {
                case R.id.rl_info:
                    startActivity(new Intent(getActivity(), EditInformationActivity.class));
                    break;
                case R.id.rl_myAttention:
                    startActivity(new Intent(getActivity(), MyFocusedActivity.class));
                    break;
                case R.id.rl_attentionMy:
                    startActivity(new Intent(getActivity(), FocusMyActivity.class));
                    break;
                case R.id.rl_xinDuiTest:
                    UserBean user = App.getCurrentUser();
                    // The test page receives the token, public token, gid and the profile's sex as
                    // query parameters, in that order.
                    String url = String.format("https://service.app.example/question/#/?token=%s&public_token=%s&gid=%s&sex=%s",
                            user.token, user.public_token, user.gid, user.profile.sex);
                    // Opens the built URL in the app's X5WebViewActivity screen, not in an outside
                    // browser.
                    X5WebViewActivity.navToWeb(getActivity(), url, 2);
                    break;
                case R.id.rl_myPublish:
                    startActivity(new Intent(getActivity(), MyPublishViewPointActivity.class));
                    break;
                case R.id.rl_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
            }
        }

    }

}
