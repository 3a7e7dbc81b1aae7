/*
 * Second step of question posting. It prefills and edits options A and B on the QuestionBody
 * passed from the first screen, then sends a create or an edit request depending on createOrEdit.
 * On a success code it shows a toast and posts the returned question on EventBus. It then opens
 * MyPublishViewPointActivity or MainActivity depending on where_from.
 */
package com.bravatra.xindui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityQuestionPostOptionBinding;
import com.bravatra.xindui.model.request.QuestionBody;
import com.bravatra.xindui.model.response.QuestionsPostBean;
import com.bravatra.xindui.net.RespCode;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class QuestionPostOptionActivity extends DisPatchTouchActivity {

    private ActivityQuestionPostOptionBinding mBinding;
    private QuestionBody mBody;

    public static void navTo(BaseActivity activity, QuestionBody body) {
        Intent intent = new Intent(activity, QuestionPostOptionActivity.class);
        // The key "body" must match the one read back in onCreate.
        intent.putExtra("body", body);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_question_post_option);
        mBody = (QuestionBody) getIntent().getSerializableExtra("body");
        // Fills the option fields from values carried over in edit mode; empty values leave the
        // fields blank.
        bindView(mBody);
        mBinding.toolbar.setRightViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishQuestion();
            }
        });
    }

    private void bindView(QuestionBody body) {
        if (!TextUtils.isEmpty(body.option1_content)) {
            mBinding.etA.setText(body.option1_content);
        }
        if (!TextUtils.isEmpty(body.option2_content)) {
            mBinding.etB.setText(body.option2_content);
        }
    }

    private void publishQuestion() {
        // The analytics event is recorded before validation, so attempts that fail validation are
        // counted too.
        MobclickAgent.onEvent(mContext, "event_post");
        String option_a = mBinding.etA.getText().toString().trim();
        String option_b = mBinding.etB.getText().toString().trim();
        // Both options are trimmed and checked in order, A before B, and only the first failure is
        // shown. Each option must be non-empty and at most 42 characters; a 43-character option A
        // fails.
        if (TextUtils.isEmpty(option_a)) {
            ToastUtils.error(mContext, "A选项未填");
        } else if (option_a.length() > 42) {
            ToastUtils.error(mContext, "A选项长度超过限制");
        } else if (TextUtils.isEmpty(option_b)) {
            ToastUtils.error(mContext, "B选项未填");
        } else if (option_b.length() > 42) {
            ToastUtils.error(mContext, "B选项长度超过限制");
        } else {
            String token = App.getCurrentUser().token;
            mBody.setToken(token);
            mBody.setOption1_content(option_a);
            mBody.setOption2_content(option_b);

            Observable<QuestionsPostBean> observable;
            // CREATE calls questionsPost without a question id. Any other value calls
            // questionsEdit with the qid that bindView set on the first screen.
            if (mBody.createOrEdit == QuestionBody.CREATE) {
                observable = Rest.api()
                        .questionsPost(mBody.token, mBody.title, mBody.url,
                                mBody.content, mBody.option1_content, mBody.option2_content);
            } else {
                observable = Rest.api()
                        .questionsEdit(mBody.token, mBody.qid, mBody.title, mBody.url,
                                mBody.content, mBody.option1_content, mBody.option2_content);
            }
            RxUtils.toMain(this, observable).subscribe(new LoadingObserver<QuestionsPostBean>(this, "发布失败") {
                @Override
                public void response(QuestionsPostBean response) {
                    // Only the SUCCESS code leads to a toast, an event and navigation. Other codes
                    // take no action in this method.
                    if (response.error == RespCode.SUCCESS) {
                        if (mBody.createOrEdit == QuestionBody.CREATE) {
                            ToastUtils.success(mContext, "发布成功");
                            EventBus.getDefault().post(response.question);
                        } else {
                            ToastUtils.success(mContext, "修改成功");
                            EventBus.getDefault().post(response.question);
                        }
                        // Any where_from other than FROM_MY_PUBLISH, including an unset one, opens
                        // MainActivity.
                        if (mBody.where_from == QuestionPostInfoActivity.FROM_MY_PUBLISH) {
                            startActivity(MyPublishViewPointActivity.class);
                        } else {
                            startActivity(MainActivity.class);
                        }
                    }
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
    }
}
