/*
 * First screen of a two-step question posting flow. It collects a title, a description and an
 * optional cropped image, then hands a QuestionBody to QuestionPostOptionActivity. The static
 * helpers put a source code and, optionally, an existing Questions into the intent, and onCreate
 * turns a present question into edit mode with prefilled fields. The image path runs from the
 * Matisse picker to CropActivity and back to onActivityResult, which keeps the local path. On
 * continue, a kept path triggers an async OSS upload that sets the image URL on mBody before
 * moving on; without one the flow moves on at once.
 */
package com.bravatra.xindui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.impl.TextWatcherAdapter;
import com.bravatra.xindui.databinding.ActivityQuestionPostInfoBinding;
import com.bravatra.xindui.model.request.QuestionBody;
import com.bravatra.xindui.model.response.Questions;
import com.bravatra.xindui.utils.AliyunOSSUtils;
import com.bravatra.xindui.utils.ImageUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.MatisseUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

public class QuestionPostInfoActivity extends DisPatchTouchActivity implements View.OnClickListener {

    /**
     * Stored in mBody.where_from. QuestionPostOptionActivity compares against this value after a
     * successful publish to choose between MyPublishViewPointActivity and MainActivity.
     */
    public static final int FROM_MY_PUBLISH = 17;// 从「我的发布」来
    public static final int FROM_XIN_DUI_SHI_JIE = 18; // 从「心对世界」来
    /**
     * Request code for the Matisse picker result; the crop result arrives under
     * CropActivity.REQ_CODE instead.
     */
    private static final int REQ_IMAGE_CODE = 1;
    private static final String WHERE_FROM = "where_from";
    private static final String QUESTION = "question";
    private ActivityQuestionPostInfoBinding mBinding;
    /**
     * Request body shared by onCreate, bindView, onClick, next and the upload callback, then
     * passed on to the option screen. createOrEdit is changed here only to EDIT, and only when a
     * question was passed in.
     */
    private QuestionBody mBody = new QuestionBody();
    /**
     * Local path of a newly cropped image that has not been uploaded yet. Null or empty means
     * there is no new image, so next() skips the upload. Deleting the image resets it to "".
     */
    private String mImageFilePath;

    /**
     * 从「我的发布」跳转到发布问题
     */
    public static void myPublishNavTo(Context context) {
        Intent intent = new Intent(context, QuestionPostInfoActivity.class);
        intent.putExtra(WHERE_FROM, FROM_MY_PUBLISH);
        context.startActivity(intent);
    }

    /**
     * 从「我的发布」跳转到发布问题
     *
     * @param item 为null表示新建，非null表示修改
     */
    public static void myPublishNavTo(Context context, Questions item) {
        // A null item is read back as null by getSerializableExtra in onCreate, so the screen
        // opens in create mode just as with the one-argument helper.
        Intent intent = new Intent(context, QuestionPostInfoActivity.class);
        intent.putExtra(WHERE_FROM, FROM_MY_PUBLISH);
        intent.putExtra(QUESTION, item);
        context.startActivity(intent);
    }

    /**
     * 从「心对世界」跳转到发布问题
     */
    public static void xinDuiShiJieNavTo(Context context) {
        Intent intent = new Intent(context, QuestionPostInfoActivity.class);
        intent.putExtra(WHERE_FROM, FROM_XIN_DUI_SHI_JIE);
        context.startActivity(intent);
    }

    /**
     * 从「心对世界」跳转到发布问题
     *
     * @param item 为null表示新建，非null表示修改
     */
    public static void xinDuiShiJieNavTo(Context context, Questions item) {
        Intent intent = new Intent(context, QuestionPostInfoActivity.class);
        intent.putExtra(WHERE_FROM, FROM_XIN_DUI_SHI_JIE);
        intent.putExtra(QUESTION, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_question_post_info);
        // Defaults to 0 when the extra is absent. The switch below then leaves mBody.where_from
        // untouched.
        int where_from = getIntent().getIntExtra(WHERE_FROM, 0);
        Questions question = (Questions) getIntent().getSerializableExtra(QUESTION);
        // Prefilling runs before initView, so the toolbar alpha computed there already sees the
        // prefilled description.
        if (question != null) {
            mBody.setCreateOrEdit(QuestionBody.EDIT);
            bindView(question);
        }
        switch (where_from) {
            case FROM_MY_PUBLISH:
                mBody.setWhere_from(FROM_MY_PUBLISH);
                break;
            case FROM_XIN_DUI_SHI_JIE:
                mBody.setWhere_from(FROM_XIN_DUI_SHI_JIE);
                break;
            default:
                break;
        }
        initView();
    }

    private void initView() {
        // A value of 0 means no limit is applied. Otherwise LengthFilter caps further typing at
        // that many characters; for example, 200 stops input at the 200th character.
        int question_max_limit = App.getCurrentUser().question_max_limit;
        if (question_max_limit != 0) {
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(question_max_limit)});
        }
        mBinding.toolbar.setRightViewOnClick(this);
        // The right toolbar text is dimmed to 0.5 while the description is empty. This is only
        // visual: next() still runs and validates when it is tapped.
        mBinding.toolbar.getRightTextView().setAlpha(mBinding.etContent.length() > 0 ? 1 : 0.5f);
        mBinding.etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBinding.toolbar.getRightTextView().setAlpha(s.length() > 0 ? 1 : 0.5f);
            }
        });
    }

    /**
     * Copies an existing question into the views and into mBody. The options go only into mBody,
     * so the option screen can prefill A and B from it.
     */
    private void bindView(Questions question) {
        mBinding.etTitle.setText(question.title);
        mBinding.etContent.setText(question.content);
        mBody.setQid(question.id);
        // A non-empty options list is read as holding entries 0 and 1, which become options A and
        // B.
        if (question.options != null && !question.options.isEmpty()) {
            mBody.setOption1_content(question.options.get(0).content);
            mBody.setOption2_content(question.options.get(1).content);
        }
        // The existing URL is kept on mBody while mImageFilePath stays empty. next() therefore
        // sends this URL without uploading anything.
        if (!TextUtils.isEmpty(question.url)) {
            mBinding.rlImage.setVisibility(View.VISIBLE);
            ImageUtils.loadRect(mContext, question.url, mBinding.ivContent);
            mBody.setUrl(question.url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                mBinding.rlImage.setVisibility(View.GONE);
                // Both the picked local file and a url already set on mBody are dropped.
                mImageFilePath = "";
                mBody.setUrl(null);
                break;
            case R.id.iv_choice:
                // 选择图片
                MatisseUtils.chooseOne(this, REQ_IMAGE_CODE);
                break;
            case R.id.tv_right:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. Both texts are trimmed first. A
     * 49-character title fails the 48-character limit, while a title of exactly 48 passes.
     */
    private void next() {
        String title = mBinding.etTitle.getText().toString().trim();
        String content = mBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.error(mContext, "标题不能为空");
        } else if (title.length() > 48) {
            ToastUtils.error(mContext, "标题长度超过限制");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.error(mContext, "描述内容不能为空");
        } else {
            mBody.setTitle(title);
            mBody.setContent(content);
            // With no new local image, mBody.url stays as bindView set it, or null after a delete,
            // and the flow goes straight to the option screen.
            if (TextUtils.isEmpty(mImageFilePath)) {
                QuestionPostOptionActivity.navTo(mContext, mBody);
            } else {
                uploadImageToOSS(mImageFilePath);
            }
        }
    }

    private void uploadImageToOSS(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.error(mContext, R.string.image_not_found);
        } else {
            // The loading view stays up across the async upload and is hidden in both callbacks.
            showLoading();
            // The object key comes from the file name. The same key is turned into the stored
            // image URL in onSuccess.
            String objectKey = AliyunOSSUtils.getObjectKey(file.getName());
            AliyunOSSUtils.asyncPutObject(mContext, filePath, objectKey,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Hiding the loading view is posted to the UI thread. Setting the URL and
                    // starting the next screen happen directly in the callback.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    String imageUrl = AliyunOSSUtils.getFilePath(objectKey);
                    LogUtils.d("imageUrl == " + imageUrl);
                    mBody.setUrl(imageUrl);
                    QuestionPostOptionActivity.navTo(mContext, mBody);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    // On failure the loading view is hidden and an error shown, and the user stays
                    // on this screen.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            ToastUtils.error(mContext, "上传图片失败,请重试");
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. A cancelled pick or crop leaves any
        // earlier image as it was.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQ_IMAGE_CODE) {
                // 选择图片
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris == null || uris.isEmpty()) {
                    return;
                }
                // Only the first picked URI is cropped. CropActivity reports back through this
                // same method under its own REQ_CODE.
                CropActivity.navToViewPoint(this, uris.get(0));

            } else if (requestCode == CropActivity.REQ_CODE) {
                // 图片裁切完成的回调
                mImageFilePath = data.getStringExtra("image_path");
                // The new local path replaces any earlier one. An edit-mode URL on mBody remains
                // until a successful upload in next() overwrites it.
                ImageUtils.loadRect(mContext, mImageFilePath, mBinding.ivContent);
                mBinding.rlImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
