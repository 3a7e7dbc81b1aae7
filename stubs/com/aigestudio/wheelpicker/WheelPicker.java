/* Stand-in for WheelPicker (com.aigestudio, not served by any registry): a vertical wheel of text items; dragging turns it, releasing settles it on one item and reports the selection. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> mData = Collections.emptyList();
    private int mItemColor = 0xFF888888, mSelectedColor = 0xFF333333;
    private int mVisibleCount = 7;
    private boolean mCyclic, mCurved;
    /** How far the wheel is turned, in items: 2.0 centres item 2. */
    private float mScroll;
    private int mSelected;
    private float mLastY;
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /** Keeps the list by reference; a selection beyond its end moves to its last item. */
    public void setData(List<?> data) {
        mData = data == null ? Collections.emptyList() : data;
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        mScroll = mSelected;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        mPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * Any count is taken here and clamped up to 1, while the library throws for a count below 2
     * and raises an even count to the next odd one.
     */
    public void setVisibleItemCount(int count) {
        mVisibleCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /**
     * Curving here only squeezes each row's height and fades it with its distance from the centre,
     * while the library tilts rows with a 3D camera rotation.
     */
    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mScroll = mSelected;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : mData) {
            width = Math.max(width, mPaint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * mVisibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mData.size();
        if (size == 0) return;
        float h = itemHeight(), half = mVisibleCount / 2f;
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f, cy = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = (int) Math.floor(mScroll - half); i <= (int) Math.ceil(mScroll + half); i++) {
            int index = mCyclic ? Math.floorMod(i, size) : i;
            if (index < 0 || index >= size) continue;
            float distance = i - mScroll, y = cy + distance * h;
            mPaint.setColor(Math.abs(distance) < 0.5f ? mSelectedColor : mItemColor);
            canvas.save();
            if (mCurved) {
                float ratio = Math.max(0f, 1f - Math.abs(distance) / (half + 0.5f));
                canvas.scale(1f, ratio, cx, y);
                mPaint.setAlpha((int) (255 * ratio));
            }
            canvas.drawText(String.valueOf(mData.get(index)), cx, y - (fm.ascent + fm.descent) / 2, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroll += (mLastY - event.getY()) / itemHeight();
                if (!mCyclic) mScroll = Math.max(0, Math.min(mScroll, mData.size() - 1));
                mLastY = event.getY();
                invalidate();
                return true;
            // Letting go settles on the nearest item at once, with no fling or animation, while
            // the library keeps the wheel spinning at the finger's speed before it scrolls to an
            // item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        int size = mData.size();
        if (size == 0) return;
        int position = Math.floorMod(Math.round(mScroll), size);
        mScroll = position;
        invalidate();
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) mListener.onItemSelected(this, mData.get(position), position);
        }
    }
}
