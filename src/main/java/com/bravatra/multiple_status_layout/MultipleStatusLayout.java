/*
 * A RelativeLayout that can cover its content with one of three full-size status panels: loading,
 * error or empty. Each panel is inflated on its first show call and then reused. Each panel's text
 * and image come from XML attributes read in the constructor or from the chained setters, and are
 * applied only inside the matching show method. Each show method makes its panel visible and hides
 * whichever of the other two already exist, while showContent hides all three without inflating
 * any.
 */
package com.bravatra.multiple_status_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusLayout extends RelativeLayout {

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private String mLoadingText;
    private String mErrorText;
    private String mEmptyText;
    private int mErrorResId;
    private int mEmptyResId;
    private Button mBtnAgain;
    private TextView mTvLoadingText;
    private TextView mTvErrorText;
    private TextView mTvEmptyText;
    private ImageView mIvEmpty;
    private ImageView mIvError;

    public MultipleStatusLayout(Context context) {
        this(context, null);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        // The attributes are read once here, so later changes must go through the setters; a
        // missing errorResId or emptyResId falls back to the bundled icon_error or icon_empty
        // drawable.
        super(context, attrs);
        // 取得布局文件中的属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.MultipleStatusLayout, 0, 0);
        // 读取loadingText, errorText, emptyText, emptyResId属性并赋值
        mLoadingText = ta.getString(R.styleable.MultipleStatusLayout_loadingText);
        mErrorText = ta.getString(R.styleable.MultipleStatusLayout_errorText);
        mEmptyText = ta.getString(R.styleable.MultipleStatusLayout_emptyText);
        mErrorResId = ta.getResourceId(R.styleable.MultipleStatusLayout_errorResId,
                R.drawable.icon_error);
        mEmptyResId = ta.getResourceId(R.styleable.MultipleStatusLayout_emptyResId,
                R.drawable.icon_empty);
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // point.
        ta.recycle();
    }

    /**
     * 显示加载状态
     */
    public void showLoading() {
        // The panel is inflated without a parent and attached by addView with MATCH_PARENT in both
        // directions, so it fills the layout; the null check keeps repeated calls from stacking
        // duplicate panels.
        if (mLoadingView == null) {
            mLoadingView = inflate(getContext(), R.layout.item_loading, null);
            addView(mLoadingView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mTvLoadingText = mLoadingView.findViewById(R.id.tv_loadingText);
        }
        mLoadingView.setVisibility(View.VISIBLE);
        // A null or empty mLoadingText leaves whatever text the item_loading layout or an earlier
        // call already put there, so setting "" does not clear shown text.
        if (mTvLoadingText != null && !TextUtils.isEmpty(mLoadingText)) {
            mTvLoadingText.setText(mLoadingText);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误状态
     */
    public void showError() {
        // Passing no listener means the retry button is hidden.
        showError(null);
    }

    /**
     * 显示错误状态
     */
    public void showError(OnClickListener onClickListener) {
        if (mErrorView == null) {
            mErrorView = inflate(getContext(), R.layout.item_error, null);
            addView(mErrorView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mBtnAgain = mErrorView.findViewById(R.id.btn_again);
            mTvErrorText = mErrorView.findViewById(R.id.tv_errorText);
            mIvError = mErrorView.findViewById(R.id.iv_error);
        }
        mErrorView.setVisibility(View.VISIBLE);
        if (mTvErrorText != null && !TextUtils.isEmpty(mErrorText)) {
            mTvErrorText.setText(mErrorText);
        }
        // A resource id of 0 skips the image update, so the panel keeps the drawable it already
        // shows.
        if (mErrorResId != 0) {
            mIvError.setImageResource(mErrorResId);
        }
        // Each call with a listener replaces the previous one on the button, and each call without
        // one hides the button again.
        if (onClickListener != null) {
            mBtnAgain.setOnClickListener(onClickListener);
            mBtnAgain.setVisibility(View.VISIBLE);
        } else {
            mBtnAgain.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空状态
     */
    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = inflate(getContext(), R.layout.item_empty, null);
            addView(mEmptyView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mTvEmptyText = mEmptyView.findViewById(R.id.tv_emptyText);
            mIvEmpty = mEmptyView.findViewById(R.id.iv_empty);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // Same rule as the loading text: only non-empty text overwrites the label.
        if (mTvEmptyText != null && !TextUtils.isEmpty(mEmptyText)) {
            mTvEmptyText.setText(mEmptyText);
        }
        if (mEmptyResId != 0) {
            mIvEmpty.setImageResource(mEmptyResId);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示正常状态
     */
    public void showContent() {
        // Panels that were never shown are still null and are skipped, so calling this first costs
        // nothing.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The setters only store values, which take effect on the next matching show call; each
     * returns this so calls can be chained.
     */
    public MultipleStatusLayout setLoadingText(String loadingText) {
        mLoadingText = loadingText;
        return this;
    }

    public MultipleStatusLayout setErrorBitmap(int errorResId) {
        mErrorResId = errorResId;
        return this;
    }

    public MultipleStatusLayout setErrorText(String errorText) {
        mErrorText = errorText;
        return this;
    }

    public MultipleStatusLayout setEmptyBitmap(int emptyResId) {
        mEmptyResId = emptyResId;
        return this;
    }

    public MultipleStatusLayout setEmptyText(String emptyText) {
        mEmptyText = emptyText;
        return this;
    }
}
