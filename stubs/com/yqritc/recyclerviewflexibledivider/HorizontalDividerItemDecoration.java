/* Stand-in for recyclerview-flexibledivider (com.yqritc, not served by any registry): draws a divider of the given colour or drawable, size and side margins under every item but the last. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves a bottom offset under every adapter item except the last, then paints a bar of that
 * height in onDraw. The bar sits at each child's bottom plus its translation and spans the padded
 * width less the side margins. It uses the drawable when there is one, otherwise the paint colour.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDrawable;
    private final Paint mPaint = new Paint();
    private final int mSize, mLeftMargin, mRightMargin;

    private HorizontalDividerItemDecoration(Builder builder) {
        Drawable drawable = builder.mDrawable;
        if (builder.mColor == null && drawable == null) {
            TypedArray a = builder.mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            drawable = a.getDrawable(0);
            a.recycle();
        }
        mDrawable = drawable;
        mPaint.setColor(builder.mColor == null ? 0xFFE0E0E0 : builder.mColor);
        int size = builder.mSize;
        if (size < 0) size = mDrawable != null && mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : 2;
        mSize = size;
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
    }

    private static boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, view, state) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, state)) continue;
            int top = child.getBottom() + (int) child.getTranslationY();
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, top + mSize);
                mDrawable.draw(c);
            } else {
                c.drawRect(left, top, right, top + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private Integer mColor;
        private Drawable mDrawable;
        private int mSize = -1, mLeftMargin, mRightMargin;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int color) {
            mColor = color;
            mDrawable = null;
            return this;
        }

        public Builder colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public Builder drawable(int drawableId) {
            mDrawable = ContextCompat.getDrawable(mContext, drawableId);
            mColor = null;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
