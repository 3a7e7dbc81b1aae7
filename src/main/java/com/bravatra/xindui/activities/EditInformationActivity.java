/*
 * Lets the signed-in user edit their profile. On creation it fetches the profile and the extra
 * information, shows both through the data binding, and copies the server values into mBody. mBody
 * is the one request body that the pickers and the save action all write to. Each picker updates
 * its label and the matching mBody field, except the city picker, whose label is read back into
 * mBody only at save time. A new avatar goes through Matisse selection, cropping and an Aliyun OSS
 * upload, and only a finished upload puts the new URL into mBody. The toolbar's right button
 * validates the text fields and sends mBody to the userDetail API.
 */
package com.bravatra.xindui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityEditInformationBinding;
import com.bravatra.xindui.model.request.UserDetailBody;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.InformationBean;
import com.bravatra.xindui.model.response.Profile;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.model.response.UserGetProfileBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.pw.ChoiceBirthdayPw;
import com.bravatra.xindui.pw.ChoiceCityPw;
import com.bravatra.xindui.pw.ChoiceHeightPw;
import com.bravatra.xindui.pw.ChoiceWeightPw;
import com.bravatra.xindui.pw.WheelPickerPw;
import com.bravatra.xindui.utils.AliyunOSSUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.MatisseUtils;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class EditInformationActivity extends DisPatchTouchActivity {

    /**
     * Request code for the Matisse image picker; onActivityResult uses it to tell this result
     * apart from LabelActivity.REQUEST_CODE and CropActivity.REQ_CODE.
     */
    public static final int REQ_IMAGE_CODE = 4;
    private ActivityEditInformationBinding mBinding;
    private ChoiceWeightPw mChoiceWeightPw;
    private ChoiceBirthdayPw mChoiceBirthdayPw;
    private ChoiceHeightPw mChoiceHeightPw;
    private ChoiceCityPw mChoiceCityPw;
    /**
     * Collects every field sent on save. The two fetches fill it first and the pickers then
     * overwrite single fields, so a field the user never touches is sent with the server's value.
     */
    private UserDetailBody mBody = new UserDetailBody();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_edit_information);
        initView();
    }

    private void initView() {
        // Both requests start here and may finish in either order. That is harmless because
        // getProfile writes url, nickname, intro, height and weight, while getInformation writes
        // home, blood_type and shape_type, and the two sets do not overlap.
        getProfile();
        getInformation();
        // The toolbar's right view is the save action.
        mBinding.toolbar.setRightViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadUserProfile();
            }
        });
        mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatisseUtils.choose(EditInformationActivity.this, REQ_IMAGE_CODE);
            }
        });
    }

    /**
     * Seeds mBody with the profile values the pickers may later replace. Birthday is not among the
     * copied fields; mBody.birthday is set only by the birthday picker.
     */
    private void cloneProfileToBody(Profile profile) {
        mBody.url = profile.url;
        mBody.nickname = profile.nickname;
        mBody.intro = profile.intro;
        mBody.height = profile.height;
        mBody.weight = profile.weight;
    }

    private void getProfile() {
        UserBean bean = App.getCurrentUser();
        // With no current user nothing is requested, and the profile fields keep their layout
        // defaults.
        if (bean != null) {
            Observable<UserGetProfileBean> observable = Rest
                    .api().userGetProfile(bean.token, bean.public_token);
            RxUtils.toMain(this, observable)
                    .subscribe(new LoadingObserver<UserGetProfileBean>() {
                        @Override
                        public void response(UserGetProfileBean result) {
                            // A non-success error code is ignored without a message. Only the
                            // first profile in the list is used.
                            if (result.error == RespCode.SUCCESS) {
                                List<Profile> profiles = result.profiles;
                                if (profiles != null && !profiles.isEmpty()) {
                                    Profile profile = profiles.get(0);
                                    ImageUtils.loadRect(mContext, profile.url, mBinding.ivAvatar);
                                    cloneProfileToBody(profile);
                                    mBinding.setProfile(profile);
                                    bindView(profile);
                                }
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            // Without the profile a save would send 0 for height and weight.
                            ToastUtils.error(mContext, R.string.error);
                            finish();
                        }
                    });
        }
    }

    private void bindView(Profile profile) {
        if (profile != null) {
            // The weight is printed as is with a kg suffix, so 60 shows as 60 kg, the same format
            // choiceWeight writes.
            mBinding.tvWeight.setText(String.format("%s kg", profile.weight));
        }
    }

    private void getInformation() {
        // Unlike getProfile, this reads the current user without a null check, so it requires a
        // signed-in user.
        String token = App.getCurrentUser().token;
        String public_token = App.getCurrentUser().public_token;
        Observable<InformationBean> observable = Rest.api().userInformation(token, public_token);
        RxUtils.toMain(this, observable)
                .subscribe(new LoadingObserver<InformationBean>() {
                    @Override
                    public void response(InformationBean result) {
                        List<String> shape_typeList;
                        // The shape labels depend on the user's sex and must match the lists in
                        // choiceShapeType, because the stored shape_type is an index into them.
                        // For example, shape_type 1 picks the middle entry in either list.
                        if (App.getCurrentUser().profile.sex == Profile.MAN) {
                            shape_typeList = Arrays.asList("偏瘦", "匀称", "强壮");
                        } else {
                            shape_typeList = Arrays.asList("苗条", "匀称", "丰满");
                        }
                        // blood_type is an index into this list, so 2 shows AB; the order must
                        // stay the same as in choiceBlood.
                        List<String> bloodTypeList = Arrays.asList("A", "B", "AB", "O");
                        if (result.detail != null) {
                            // A stored index outside the list's range throws
                            // IndexOutOfBoundsException here.
                            mBinding.tvShapeType.setText(shape_typeList.get(result.detail.shape_type));
                            mBinding.tvBlood.setText(bloodTypeList.get(result.detail.blood_type));
                            mBinding.setInfo(result);
                            cloneInfoToBody(result);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Without the information a save would send the default blood and shape
                        // types and an empty home over the user's own.
                        ToastUtils.error(mContext, R.string.error);
                        finish();
                    }
                });
    }

    private void cloneInfoToBody(InformationBean result) {
        mBody.home = result.detail.home;
        mBody.blood_type = result.detail.blood_type;
        mBody.shape_type = result.detail.shape_type;
    }

    /**
     * Public click handler that receives the clicked row and dispatches on its id; any id not
     * listed does nothing.
     */
    public void EditInfoClick(View view) {
        switch (view.getId()) {
            case R.id.rl_birthday:
                choiceBirthday(view);
                break;
            case R.id.rl_homeTown:
                choiceCity(view);
                break;
            case R.id.rl_weight:
                choiceWeight(view);
                break;
            case R.id.rl_height:
                choiceHeight(view);
                break;
            case R.id.rl_shapeType:
                choiceShapeType(view);
                break;
            case R.id.rl_blood:
                choiceBlood(view);
                break;
        }
    }

    private void choiceBlood(View view) {
        // A new picker is built on every tap, unlike the weight, height, birthday and city
        // pickers, which are cached in fields.
        final WheelPickerPw pw = new WheelPickerPw(mContext);
        final List<String> datas = Arrays.asList("A", "B", "AB", "O");
        pw.setData(datas);
        pw.show(view);
        pw.setOnOkBtnListener(new WheelPickerPw.OnOkBtnListener() {
            @Override
            public void onClick(WheelPicker wheelPicker, int position) {
                pw.dismiss();
                String blood = datas.get(position);
                mBinding.tvBlood.setText(blood);
                // The wheel position itself is stored as blood_type, so picking O at position 3
                // stores 3.
                mBody.blood_type = position;
            }
        });
    }

    private void choiceShapeType(View view) {
        final WheelPickerPw pw = new WheelPickerPw(mContext);
        final List datas;
        if (App.getCurrentUser().profile.sex == Profile.MAN) {
            datas = Arrays.asList("偏瘦", "匀称", "强壮");
        } else {
            datas = Arrays.asList("苗条", "匀称", "丰满");
        }
        pw.setData(datas);
        pw.show(view);
        pw.setOnOkBtnListener(new WheelPickerPw.OnOkBtnListener() {
            @Override
            public void onClick(WheelPicker wheelPicker, int position) {
                pw.dismiss();
                String shapeType = (String) datas.get(position);
                mBinding.tvShapeType.setText(shapeType);
                // As with blood type, the wheel position is the stored value.
                mBody.shape_type = position;
            }
        });
    }

    private void choiceWeight(View view) {
        // Built once and reused, so the picker keeps its wheel position between openings; the OK
        // listener is set again on each show.
        if (mChoiceWeightPw == null) {
            mChoiceWeightPw = new ChoiceWeightPw(mContext);
        }
        mChoiceWeightPw.show(view);
        mChoiceWeightPw.setOnOkBtnListener(new WheelPickerPw.OnOkBtnListener() {
            @Override
            public void onClick(WheelPicker wheelPicker, int position) {
                // The wheel entries are numeric strings. The label shows the text and mBody gets
                // the parsed int, so entry 55 shows 55 kg and stores weight 55.
                String weightText = mChoiceWeightPw.getData().get(position);
                mBinding.tvWeight.setText(String.format("%s kg", weightText));
                mBody.weight = Integer.parseInt(mChoiceWeightPw.getData().get(position));
            }
        });
    }

    private void choiceHeight(View view) {
        if (mChoiceHeightPw == null) {
            mChoiceHeightPw = new ChoiceHeightPw(mContext);
        }
        mChoiceHeightPw.show(view, Gravity.BOTTOM);
        mChoiceHeightPw.setOnOkBtnListener(new ChoiceHeightPw.OnOkBtnListener() {
            @Override
            public void onClick(ChoiceHeightPw pw, int height) {
                // The height format has no space, unlike the weight label, so 170 shows as 170cm.
                mBinding.tvHeight.setText(String.format("%scm", height));
                mBody.height = height;
                pw.dismiss();
            }
        });
    }

    private void choiceBirthday(View view) {
        if (mChoiceBirthdayPw == null) {
            mChoiceBirthdayPw = new ChoiceBirthdayPw(mContext);
        }
        mChoiceBirthdayPw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mChoiceBirthdayPw.setOkBtnOnclick(new ChoiceBirthdayPw.OkBtnOnClickListener() {
            @Override
            public void onClick(ChoiceBirthdayPw pw, WheelDatePicker datePicker) {
                // Month and day are not zero-padded, so this shows e.g. 1990-3-7. The value goes
                // to tvBirthday and into mBody, which uploadUserProfile sends.
                String birthday = String.format("%s-%s-%s",
                        datePicker.getCurrentYear(),
                        datePicker.getCurrentMonth(),
                        datePicker.getCurrentDay());
                LogUtils.d("birthday == " + birthday);
                mBody.birthday = birthday;
                mBinding.tvBirthday.setText(birthday);
                pw.dismiss();
            }
        });
    }

    private void choiceCity(View view) {
        if (mChoiceCityPw == null) {
            mChoiceCityPw = new ChoiceCityPw(mContext);
        }
        mChoiceCityPw.show(view, Gravity.BOTTOM);
        mChoiceCityPw.setOnOkListener(new ChoiceCityPw.OnOkListener() {
            @Override
            public void onOk(String home) {
                // Only the label changes here; uploadUserProfile copies tvHome's text into
                // mBody.home when saving.
                mBinding.tvHome.setText(home);
                mChoiceCityPw.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored for all three request codes.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == LabelActivity.REQUEST_CODE) {
                // The label id is only logged.
                int labelId = data.getIntExtra("labelId", 0);
                LogUtils.d("labelId =" + labelId);
            } else if (requestCode == REQ_IMAGE_CODE) {
                // Only the first selected image is passed on to cropping.
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris != null && !uris.isEmpty()) {
                    CropActivity.navToAvatar(EditInformationActivity.this, uris.get(0));
                }
            } else if (requestCode == CropActivity.REQ_CODE) {
                // The cropped file is uploaded and also shown at once from its local path.
                // mBody.url changes only when the upload succeeds, so a save before then sends the
                // previous url.
                String imagePath = data.getStringExtra("image_path");
                uploadToOSS(imagePath);
                ImageUtils.loadRect(mContext, imagePath, mBinding.ivAvatar);
            }
        }
    }

    private void uploadToOSS(String path) {
        final File file = new File(path);
        // If the cropped file is missing, a toast is shown and nothing is uploaded.
        if (!file.exists()) {
            ToastUtils.error(mContext, R.string.image_not_found);
        } else {
            // The object key is the user's public token, a slash and the cropped file's name, so
            // each user's avatars share one prefix in the xindui bucket.
            final String objectKey = App.getCurrentUser().public_token + "/" + file.getName();
            PutObjectRequest request = new PutObjectRequest("xindui", objectKey, path);
            // Progress is only logged with a fixed message; the sizes are not used.
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    LogUtils.d("开始上传");
                }
            });
            AliyunOSSUtils.getOSS(mContext).asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The toast and the write to mBody.url are moved onto the main thread with
                    // runOnUiThread, the same thread on which uploadUserProfile reads mBody.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.success(mContext, "上传头像成功");
                            // AliyunOSSUtils.getFilePath turns the object key into the URL that
                            // the next save sends as the avatar url.
                            String filePath = AliyunOSSUtils.getFilePath(objectKey);
                            LogUtils.d("filePath == " + filePath);
                            mBody.url = filePath;
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("上传失败");
                            ToastUtils.error(mContext, "上传头像失败，请重新选择");
                        }
                    });
                    // Only one of the two exceptions is usually set
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Checks, in this order, that the nickname is not empty, the nickname is at most 9 characters,
     * the birthday label is not empty and the intro is at most 28 characters. The first failure
     * shows a toast and sends nothing. For example, a 10-character nickname is rejected and a
     * 9-character one passes.
     */
    private void uploadUserProfile() {
        String nickName = mBinding.etNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.error(mContext, R.string.nickName_not_null);
        } else {
            if (nickName.length() > 9) {
                ToastUtils.error(mContext, "昵称过长");
                return;
            }
            mBody.nickname = nickName;
            String birthday = mBinding.tvBirthday.getText().toString();
            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.error(mContext, R.string.birthday_not_null);
            } else {
                final String intro = mBinding.etIntro.getText().toString();
                if (intro.length() > 28) {
                    ToastUtils.error(mContext, "个性签名过长");
                } else {
                    mBody.intro = intro;
                    // Home comes from the label text, because the city picker updates only the
                    // label.
                    mBody.home = mBinding.tvHome.getText().toString();
                    // A weight of 0, for example when no weight was loaded or picked, is sent as
                    // -1.
                    if (mBody.weight == 0)
                        mBody.weight = -1;
                    // Only the private token goes with this request, while the two fetches send
                    // both tokens.
                    String token = App.getCurrentUser().token;
                    Observable<BaseBean> observable = Rest.api()
                            .userDetail(token, mBody.nickname, mBody.url, mBody.birthday,
                                    mBody.home, mBody.height, mBody.weight,
                                    mBody.shape_type, mBody.blood_type, mBody.intro);
                    // This observer is given the activity, unlike the fetch observers.
                    RxUtils.toMain(this, observable).subscribe(new LoadingObserver<BaseBean>(this) {
                        @Override
                        public void response(BaseBean result) {
                            if (result.error != RespCode.SUCCESS) {
                                ToastUtils.error(mContext, "修改资料失败");
                            } else {
                                ToastUtils.success(mContext, "修改资料成功");
                                // Only nickname, url and intro are copied into the cached
                                // current-user profile; its other fields keep their earlier
                                // values.
                                Profile profile = App.getCurrentUser().profile;
                                profile.nickname = mBody.nickname;
                                profile.url = mBody.url;
                                profile.intro = intro;
                                finish();
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            // On failure the screen stays open with everything entered, so the
                            // user can save again.
                            ToastUtils.error(mContext, "修改资料失败");
                        }
                    });
                }
            }
        }
    }
}
