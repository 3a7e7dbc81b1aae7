/*
 * Inflates its own toolbar layout into itself, reads the title and right text from XML attributes,
 * and hides the right button when that text is empty. The back view finishes the hosting Activity
 * unless it is replaced through setBackViewOnClick. The title and the right button can be changed
 * or wired later through the public setters.
 */
package com.bravatra.xindui.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravatra.xindui.R;

/**
 * 标题栏: 返回键(默认关闭所在的Activity), 居中标题, 右侧文字按钮(id tv_right, 无文字时隐藏)。
 * 标题和右侧文字可由 app:toolbarTitle / app:toolbarRightText 指定。
 */
public class BaseToolbar extends RelativeLayout {
    private final View mBackView;
    private final TextView mTvTitle;
    private final TextView mTvRight;

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_base_toolbar, this, true);
        mBackView = findViewById(R.id.iv_toolbar_back);
        mTvTitle = findViewById(R.id.tv_toolbar_title);
        mTvRight = findViewById(R.id.tv_right);

        // The TypedArray is recycled as soon as both strings are read; unset attributes come back
        // null, which leaves the title empty and hides the right button.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseToolbar);
        mTvTitle.setText(a.getString(R.styleable.BaseToolbar_toolbarTitle));
        String rightText = a.getString(R.styleable.BaseToolbar_toolbarRightText);
        a.recycle();
        mTvRight.setText(rightText);
        mTvRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);

        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // Views inflated in an Activity may hold a wrapper around it.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    /**
     * Replaces the default back action (finishing the Activity).
     */
    public void setBackViewOnClick(OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setRightViewOnClick(OnClickListener listener) {
        // Setting a listener does not change visibility, so a button hidden for lack of XML text
        // stays hidden until it is shown through getRightTextView.
        mTvRight.setOnClickListener(listener);
    }

    /**
     * Exposes the right button for text or visibility changes that the setters here do not cover.
     */
    public TextView getRightTextView() {
        return mTvRight;
    }
}
