/* Stand-in for DiscreteScrollView (com.yarolegovich, not served by any registry): a horizontal RecyclerView that settles on one centred item, tells its listeners which item is current and applies the item transformer. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pager from a horizontal LinearLayoutManager and a PagerSnapHelper rather than the
 * library's own layout manager, so it scrolls only horizontally.
 */
public class DiscreteScrollView extends RecyclerView {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<?>> mListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer mTransformer;
    private int mCurrent = NO_POSITION;

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library throws when setLayoutManager is called on its view, but here a later call
        // quietly replaces this manager.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSnapHelper.attachToRecyclerView(this);
        // Side space before the first and after the last item, so that they too can be centred.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                int last = state.getItemCount() - 1;
                if (position != 0 && position != last) return;
                int width = view.getLayoutParams().width;
                if (width < 0) {
                    view.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    width = view.getMeasuredWidth();
                }
                int side = Math.max(0, (parent.getWidth() - width) / 2);
                if (position == 0) outRect.left = side;
                if (position == last) outRect.right = side;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) updateCurrent();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        applyTransformer();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
        if (getChildCount() == 0) {
            mCurrent = NO_POSITION;
        } else if (mCurrent == NO_POSITION) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateCurrent();
                }
            });
        }
    }

    private void applyTransformer() {
        if (mTransformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth();
            mTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateCurrent() {
        View snapped = mSnapHelper.findSnapView(getLayoutManager());
        int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
        if (position == mCurrent) return;
        mCurrent = position;
        if (position == NO_POSITION) return;
        ViewHolder holder = getChildViewHolder(snapped);
        for (OnItemChangedListener listener : mListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
