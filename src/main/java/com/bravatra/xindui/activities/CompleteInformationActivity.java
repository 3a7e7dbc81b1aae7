/*
 * Collects a new user's profile (nickname, avatar, height, birthday and intro) on one screen and
 * submits it in two network stages. Taps reach Presenter through the layout binding, and the
 * height and birthday pickers write straight into the shared mBody and their labels. The avatar
 * takes two activity results: the picker result (REQ_AVATAR) opens CropActivity, and the crop
 * result (CropActivity.REQ_CODE) sets imagePath. On "next", postInfo validates the form and
 * uploadAvatar puts the file into object storage, swapping mBody.url for the remote URL. Only
 * after that does uploadBody send the profile; on success it caches the fields on the current user
 * and opens MainActivity.
 */
package com.bravatra.xindui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.databinding.ActivityCompleteInformationBinding;
import com.bravatra.xindui.model.request.UserProfileBody;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.pw.ChoiceBirthdayPw;
import com.bravatra.xindui.pw.ChoiceHeightPw;
import com.bravatra.xindui.utils.AliyunOSSUtils;
import com.bravatra.xindui.utils.ColorUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.MatisseUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Info: 完善信息
 */

public class CompleteInformationActivity extends DisPatchTouchActivity {


    /**
     * Set in onCreate; every view read and write in this class goes through it.
     */
    private ActivityCompleteInformationBinding mBinding;

    /**
     * One request object shared by every handler here; fields are filled as the user picks them
     * and the whole object is posted once postInfo passes.
     */
    private UserProfileBody mBody = new UserProfileBody();

    /**
     * Local path of the cropped avatar returned by CropActivity; it stays null until that result
     * arrives, and postInfo refuses to continue while it is empty.
     */
    private String imagePath;

    /**
     * Separates the picker result from the crop result (CropActivity.REQ_CODE, 110) in
     * onActivityResult.
     */
    private static final int REQ_AVATAR = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_complete_information);
        // Routes the layout's click bindings to Presenter.onClick.
        mBinding.setPresenter(new Presenter());


    }


    /**
     * Inner (non-static) class so its handlers can reach mBinding, mBody and the private methods
     * of the activity.
     */
    public class Presenter {

        public void onClick(View view) {
            // Any view id not listed falls through and is ignored.
            switch (view.getId()) {
                case R.id.rl_next:
                    //点击下一步，检查信息是否完整、字数是否过长
                    postInfo();
                    break;
                case R.id.iv_avatar:
                    //选择头像
                    getAvatarUrl();
                    break;
                case R.id.tv_height:
                    //选择身高
                    choiceHeight(view);
                    break;
                case R.id.tv_birthday:
                    //选择出身日期
                    choiceBirthday(view);
                    break;
                case R.id.tv_userAgent:
                    // Only opens the agreement page in the in-app web view; no form state changes.
                    X5WebViewActivity.navToWeb(mContext, AppConfig.USER_AGREE_MENT);
                    break;

            }
        }


    }

    /**
     * 检查信息是否填写完整、昵称是否过长、然后开始上传
     */
    private void postInfo() {
        // Checks run in order and stop at the first failure. For example, a 10-character nickname
        // fails as too long, while 9 characters pass. length() counts UTF-16 units, so each
        // Chinese character counts as one.
        String nickName = mBinding.etNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.error(mContext, "请填写昵称");
            return;
        } else if (nickName.length() > 9) {
            ToastUtils.error(mContext, "昵称过长");
            return;
        }
        mBody.nickname = nickName;
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.error(mContext, "请上传头像");
            return;
        }
        // Height is checked through the label text, which only choiceHeight fills, rather than
        // through mBody.height.
        if (TextUtils.isEmpty(mBinding.tvHeight.getText())) {
            ToastUtils.error(mContext, "请填写身高");
            return;
        }
        // Set only by choiceBirthday after a date that is not in the future is picked.
        if (TextUtils.isEmpty(mBody.birthday)) {
            ToastUtils.error(mContext, "请选择出生日期");
            return;
        }
        String intro = mBinding.etIntro.getText().toString();
        // An empty intro is allowed; only the 28-character limit applies.
        if (intro.length() > 28) {
            ToastUtils.error(mContext, "个性签名过长");
            return;
        }
        mBody.intro = intro;
        // Requires a logged-in user, since the token is read from App.getCurrentUser().
        mBody.token = App.getCurrentUser().token;
        // The profile request is not sent here; uploadBody runs only from the avatar upload's
        // success callback.
        uploadAvatar(imagePath);


    }

    /**
     * body.url must already hold the remote avatar URL, which uploadAvatar sets, not the local
     * crop path.
     */
    private void uploadBody(UserProfileBody body) {
        Observable<BaseBean> observable = Rest.api().userProfile(body.token,
                body.nickname,
                body.url,
                body.birthday,
                body.height,
                body.intro);
        RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {
            @Override
            public void response(BaseBean result) {
                // A null result and a non-success code both end in the same failure toast.
                if (result != null && result.error == RespCode.SUCCESS) {
                    //上传成功
                    Profile profile = App.getCurrentUser().profile;
                    // A new user may have no profile yet. One is created so the fields just sent
                    // can be cached on App.getCurrentUser().
                    if (profile == null) {
                        profile = new Profile();
                    }
                    // Copies the sent fields onto the cached user so later screens see them
                    // without fetching again.
                    profile.nickname = body.nickname;
                    profile.url = body.url;
                    profile.birthday = body.birthday;
                    profile.height = body.height;
                    profile.intro = body.intro;
                    App.getCurrentUser().profile = profile;
                    ToastUtils.success(mContext, "上传资料成功");
                    startActivity(MainActivity.class);
                } else {
                    //上传失败
                    ToastUtils.error(mContext, "上传资料失败");
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtils.error(mContext, "上传资料失败");
            }
        });
    }

    /**
     * Limits the selection to one image; the result comes back in onActivityResult under
     * REQ_AVATAR.
     */
    private void getAvatarUrl() {
        //选择头像
        MatisseUtils.choose(this, REQ_AVATAR, 1);

    }

    private void choiceHeight(View view) {

        //选择身高
        final ChoiceHeightPw pw = new ChoiceHeightPw(mContext);
        pw.show(view, Gravity.BOTTOM);
        pw.setOnOkBtnListener(new ChoiceHeightPw.OnOkBtnListener() {
            @Override
            public void onClick(ChoiceHeightPw pw, int height) {
                // Stores the raw number and shows it with a unit, for example 170 becomes "170
                // cm", switching the label to the normal text colour.
                mBody.height = height;
                mBinding.tvHeight.setTextColor(ColorUtils.getColor(mContext, R.color.text_black));
                mBinding.tvHeight.setText(String.format("%s cm", height));
                pw.dismiss();

            }
        });

    }

    private void choiceBirthday(View view) {
        //选择出生日期
        final ChoiceBirthdayPw pw = new ChoiceBirthdayPw(mContext);
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pw.setOkBtnOnclick(new ChoiceBirthdayPw.OkBtnOnClickListener() {
            @Override
            public void onClick(ChoiceBirthdayPw pw, WheelDatePicker datePicker) {
                // A future date is rejected and the popup stays open, so the user can pick again.
                if (datePicker.getCurrentDate().getTime() > System.currentTimeMillis()) {
                    ToastUtils.error(mContext, "生日超过当前时间啦！");
                    return;
                }
                // The parts are not zero-padded: year 1990, month 3, day 7 gives "1990-3-7".
                String birthday = String.format("%s-%s-%s", datePicker.getCurrentYear(), datePicker.getCurrentMonth(), datePicker.getCurrentDay());
                mBody.birthday = birthday;
                LogUtils.d("birthday == " + birthday);
                mBinding.tvBirthday.setTextColor(ColorUtils.getColor(mContext, R.color.text_black));
                mBinding.tvBirthday.setText(birthday);
                pw.dismiss();

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First step of the avatar flow: the picker result. An empty or missing selection is
        // ignored.
        if (requestCode == REQ_AVATAR && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && !uris.isEmpty()) {
                //跳转裁剪界面裁剪完毕后加载图片
                CropActivity.navToAvatar(this, uris.get(0));
            }
        } else if (requestCode == CropActivity.REQ_CODE && resultCode == RESULT_OK && data != null) {
            imagePath = data.getStringExtra(CropActivity.IMAGE_PATH);
            ImageUtils.loadAvatar(mContext, imagePath, mBinding.ivAvatar);
            // Keep the local path until uploadAvatar replaces it. imagePath being non-empty
            // is also what lets postInfo pass the avatar check.
            mBody.url = imagePath;
        }
    }

    /**
     * 开始上传
     */
    private void uploadAvatar(String filePath) {
        // The failure paths below hide the loading indicator themselves; the success path leaves
        // it showing while uploadBody runs.
        showLoading();
        if (TextUtils.isEmpty(filePath)) {
            hideLoading();
            ToastUtils.error(mContext, R.string.image_not_found);
        } else {
            final File file = new File(filePath);
            if (!file.exists()) {
                hideLoading();
                ToastUtils.error(mContext, R.string.image_not_found);
            } else {
                // The storage key is derived from the local file name, and the same key later
                // builds the public URL.
                final String objectKey = AliyunOSSUtils.getObjectKey(file.getName());
                AliyunOSSUtils.asyncPutObject(mContext,
                        filePath,
                        objectKey,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                LogUtils.d("上传头像成功");
                                // Replaces the local path in mBody.url with the remote URL before
                                // the profile is sent.
                                String avatarUrl = AliyunOSSUtils.getFilePath(objectKey);
                                mBody.url = avatarUrl;
                                LogUtils.d("avatarUrl == " + avatarUrl);
                                // The profile request is started from the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //收集所有信息开始上传
                                        uploadBody(mBody);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                LogUtils.d("上传头像失败");
                                // The indicator is hidden and imagePath is kept, so pressing next
                                // again retries with the same file.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        ToastUtils.error(mContext, "上传头像失败,请重试");
                                    }
                                });
                            }
                        });

            }
        }
    }
}
