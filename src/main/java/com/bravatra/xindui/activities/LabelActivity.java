/*
 * Screen for entering interest tags for one category, chosen by the int passed through navTo.
 * navTo starts it for a result with REQUEST_CODE, onCreate reads the id (default 0), and initView
 * sets the title and hint; only SPORT (100) has text, and any other id leaves both empty. Each IME
 * "done" action appends the typed text to mDatas and redraws the tag flow layout. Back returns
 * RESULT_CODE with the same id so the caller can tell which category returned; the entered tags
 * are not put in the result intent.
 */
package com.bravatra.xindui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityLabelBinding;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * - 填写兴趣爱好界面
 */

public class LabelActivity extends BaseActivity {
    /**
     * 运动
     */
    public static final int SPORT = 100;
    public static final String LABEL_ID = "labelId";
    public static final int REQUEST_CODE = 0;
    public static final int RESULT_CODE = 1;

    private ActivityLabelBinding mBinding;
    private int labelId;
    /**
     * Backing list shared with mAdapter; after it changes, notifyDataChanged must be called or the
     * flow layout keeps showing the old tags.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * getView inflates a fresh item_label view for each tag; mContext is read when the layout asks
     * for views, which happens only after onCreate.
     */
    private TagAdapter<String> mAdapter = new TagAdapter<String>(mDatas) {
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            View rootView = View.inflate(mContext, R.layout.item_label, null);
            TextView tvLabel = ViewUtils.findViewById(rootView, R.id.tv_label);
            tvLabel.setText(s);
            return rootView;
        }
    };

    /**
     * Takes an Activity because startActivityForResult needs one; the result comes back to the
     * caller with REQUEST_CODE 0.
     */
    public static void navTo(Activity context, int labelId) {
        Intent intent = new Intent(context, LabelActivity.class);
        intent.putExtra(LABEL_ID, labelId);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_label);

        // The default 0 matches no case in initView, so the title and hint stay empty.
        labelId = getIntent().getIntExtra(LABEL_ID, 0);

        initView();

    }

    private void initView() {
        String title = "", editHint = "";
        switch (labelId) {
            case SPORT:
                title = "运动";
                editHint = "请输入你喜欢的运动";
                break;
        }

        // Added before the adapter is attached, so the first layout pass already shows this tag.
        mDatas.add("吃鱼");

        mBinding.etLabel.setHint(editHint);
        mBinding.flowLayout.setAdapter(mAdapter);
        mBinding.toolbar.setTitle(title);

        //监听输入
        mBinding.etLabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the DONE action adds a tag; other editor actions fall through untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LogUtils.d("enter click");
                    mDatas.add(mBinding.etLabel.getText().toString());
                    mAdapter.notifyDataChanged();
                    mBinding.etLabel.setText("");
                }
                // Returning false lets the keyboard keep its default handling of the action.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(LABEL_ID, labelId);
        // RESULT_CODE is 1, the same value as Activity.RESULT_FIRST_USER, so callers can match on
        // either.
        setResult(RESULT_CODE, intent);
        finish();
    }
}
