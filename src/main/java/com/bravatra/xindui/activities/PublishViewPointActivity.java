/*
 * Lets the user write a comment on the question whose id comes in the Intent, sends it through
 * questionsComment, and returns the created comment to the caller. navTo starts it with
 * startActivityForResult and REQ_CODE, so the caller gets the comment under VIEW_POINT in
 * onActivityResult when the result is RESULT_OK. The text length is capped by the current user's
 * comment_max_limit.
 */
package com.bravatra.xindui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.bravatra.xindui.App;
import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityPublishViewPointBinding;
import com.bravatra.xindui.model.response.QuestionCommentBean;
import com.bravatra.xindui.net.Rest;
import com.bravatra.xindui.net.callback.LoadingObserver;
import com.bravatra.xindui.utils.RxUtils;
import com.bravatra.xindui.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

//发布观点
public class PublishViewPointActivity extends BaseActivity {
    private static final String QID = "qid";
    public static final String VIEW_POINT = "view_point";
    /**
     * The caller compares this code in onActivityResult to recognise the result of this screen.
     */
    public static final int REQ_CODE = 0x01;

    private ActivityPublishViewPointBinding mBinding;
    private String qid;

    public static void navTo(Activity context,String qid){
        Intent intent = new Intent(context,PublishViewPointActivity.class);
        intent.putExtra(QID,qid);
        context.startActivityForResult(intent,REQ_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this,R.layout.activity_publish_view_point);
        qid = getIntent().getStringExtra(QID);

        //设置最大输入字符限制
        int maxLength = App.getCurrentUser().comment_max_limit;
        // A limit of 0 adds no filter, so input is unlimited. With a limit of 200, LengthFilter
        // stops any characters past the 200th.
        if (maxLength != 0) {
            mBinding.etViewPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        mBinding.toolbar.setRightViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishViewPoint();
            }
        });
    }

    private void publishViewPoint() {
        String viewPoint = mBinding.etViewPoint.getText().toString();
        // TextUtils.isEmpty rejects only text of length zero; text made only of spaces passes and
        // is sent.
        if (TextUtils.isEmpty(viewPoint)) {
            ToastUtils.error(mContext,"观点不能为空");
        } else {
            MobclickAgent.onEvent(mContext,"event_comment");
            String token = App.getCurrentUser().token;
            Observable<QuestionCommentBean> observable = Rest.api().questionsComment(token, qid, viewPoint);
            RxUtils.toMain(this,observable).subscribe(new LoadingObserver<QuestionCommentBean>(this) {
                @Override
                public void response(QuestionCommentBean result) {
                    ToastUtils.success(mContext,"发布成功");
                    Intent intent = new Intent();
                    intent.putExtra(VIEW_POINT,result.comment);
                    // The result is set before finish(), so the caller receives RESULT_OK with the
                    // comment attached.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }

                // On failure the screen stays open with the typed text still there, so the user
                // can try again.
                @Override
                public void error(Throwable e) {

                }
            });
        }
    }
}
