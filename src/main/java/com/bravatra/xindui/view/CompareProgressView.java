/*
 * Draws a rounded bar split by op1Count's share. The whole bar is painted in B's colour, then A's
 * share is painted over it from the left with a squared inner edge, and both percentages are
 * written in white on top. setProgress only stores the counts and invalidates; the sizes and the
 * split are computed in onDraw from the current width and height.
 */
package com.bravatra.xindui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A/B 对比进度条: 左侧 A 的比例, 右侧 B 的比例, 两端显示百分比。
 */
public class CompareProgressView extends View {
    private static final int COLOR_A = 0xFF5A9CF8;
    private static final int COLOR_B = 0xFFFFC24B;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private long mOp1Count;
    private long mOp2Count;

    public CompareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * Shows op1Count against op2Count. With no votes at all both sides get half.
     */
    public void setProgress(long op1Count, long op2Count) {
        mOp1Count = op1Count;
        mOp2Count = op2Count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 20dp; resolveSize lets an exact spec or a smaller at-most spec
        // override it, while the width follows the parent spec.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        long total = mOp1Count + mOp2Count;
        // e.g. counts of 30 and 10 give a ratio of 0.75, so A shows 75% and B 25%; any
        // non-positive total draws half and half.
        float ratio = total <= 0 ? 0.5f : (float) mOp1Count / total;
        // B's label is 100 minus A's rounded figure, so the two labels always add up to 100.
        int percentA = Math.round(ratio * 100);
        float split = width * ratio;
        float radius = height / 2f;

        mPaint.setColor(COLOR_B);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (split > 0) {
            mPaint.setColor(COLOR_A);
            mRect.set(0, 0, split, height);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            // Square off the A end where it meets B.
            if (split < width) {
                // The square patch covers the last radius of A's rounded end, clamped at 0 when A
                // is narrower than the radius.
                canvas.drawRect(Math.max(0, split - radius), 0, split, height, mPaint);
            }
        }

        mPaint.setColor(Color.WHITE);
        // Centres the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline below the middle.
        float baseline = height / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Labels are inset by the corner radius so they clear the rounded ends.
        canvas.drawText("A " + percentA + "%", radius, baseline, mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("B " + (100 - percentA) + "%", width - radius, baseline, mPaint);
    }
}
