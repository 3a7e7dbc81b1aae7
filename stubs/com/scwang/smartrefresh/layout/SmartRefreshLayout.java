/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry): a container around one list; a pull down or autoRefresh() calls the refresh listener, reaching the list's end (scrolling or pulling up) calls the load-more listener. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TextView mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private RecyclerView mList;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true, mEnableLoadmore = true, mLoadmoreFinished;
    private int mState = NONE;
    /** Content shift: > 0 while the header is pulled in, < 0 while the footer is. */
    private int mOffset;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * getResources().getDisplayMetrics().density)));
        mFooter = new ClassicsFooter(context);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateTexts();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mHeader || child instanceof ClassicsFooter || mContent != null) return;
        mContent = child;
        mList = findList(child);
        if (mList != null) {
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadmore();
                }
            });
        }
    }

    /** A ClassicsFooter declared in the layout replaces the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter && child != mFooter) {
                removeView(mFooter);
                mFooter = (ClassicsFooter) child;
                updateTexts();
                return;
            }
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int w = mContent == null ? 0 : mContent.getMeasuredWidth();
        int h = mContent == null ? 0 : mContent.getMeasuredHeight();
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Header above the top edge, content, footer below the bottom edge; mOffset slides them in. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = top;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            bottom = mContent.getBottom();
        }
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        if (mState == REFRESHING) setOffset(mHeader.getMeasuredHeight());
        else if (mState == LOADING) setOffset(-mFooter.getMeasuredHeight());
    }

    /**
     * Sets the shift on every child at once, with no animation, unlike the library, which slides
     * the header and footer in and springs them back.
     */
    private void setOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void updateTexts() {
        mHeader.setText(mState == REFRESHING ? "正在刷新..." : mOffset >= mHeader.getHeight() && mOffset > 0 ? "释放立即刷新" : "下拉刷新");
        mFooter.setText(mState == LOADING ? "正在加载..." : mLoadmoreFinished ? "没有更多数据了"
                : mOffset < 0 && mOffset <= -mFooter.getHeight() ? "释放立即加载" : "上拉加载更多");
        mFooter.setVisibility(mEnableLoadmore ? VISIBLE : GONE);
    }

    private View target() {
        return mList != null ? mList : mContent;
    }

    private boolean canPullDown() {
        return mEnableRefresh && mState == NONE && target() != null && !target().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadmore && !mLoadmoreFinished && mState == NONE && target() != null && !target().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            return false;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = e.getY() - mDownY;
        return dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && canPullDown()) setOffset(Math.min((int) (dy / 2), 2 * mHeader.getHeight()));
                else if (dy < 0 && canPullUp()) setOffset(Math.max((int) (dy / 2), -mFooter.getHeight()));
                else if (mState == NONE) setOffset(0);
                updateTexts();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState != NONE) break;
                if (mOffset > 0 && mOffset >= mHeader.getHeight()) startRefresh();
                else if (mOffset < 0 && mOffset <= -mFooter.getHeight()) startLoadmore();
                else setOffset(0);
                updateTexts();
                break;
        }
        return true;
    }

    private void startRefresh() {
        mState = REFRESHING;
        setOffset(mHeader.getHeight());
        updateTexts();
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (mState != NONE || !mEnableLoadmore || mLoadmoreFinished || mLoadmoreListener == null) return;
        mState = LOADING;
        setOffset(-mFooter.getHeight());
        updateTexts();
        mLoadmoreListener.onLoadmore(this);
    }

    /** Shows the header at once and calls the refresh listener from the main looper's queue. */
    public boolean autoRefresh() {
        // The library animates the header open before it calls the refresh listener. This stub
        // skips that and only waits for the main looper's queue.
        if (!mEnableRefresh || mState != NONE) return false;
        mState = REFRESHING;
        setOffset(mHeader.getHeight());
        updateTexts();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mState == REFRESHING && mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = NONE;
            setOffset(0);
            updateTexts();
        }
    }

    public void finishLoadmore() {
        if (mState == LOADING) {
            mState = NONE;
            setOffset(0);
            updateTexts();
        }
    }

    /** true: everything is loaded, so the load-more listener is not called again until reset. */
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        updateTexts();
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        updateTexts();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    /** The footer in use: the layout's ClassicsFooter child, or the default ClassicsFooter. */
    public View getRefreshFooter() {
        return mFooter;
    }
}
