/* Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by any registry): three pulsing dots. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Always draws three white pulsing dots and ignores any indicator style or colour set in the
 * layout attributes, which the library honours.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, r = Math.min(w, getHeight()) / 2f;
        float phase = (SystemClock.uptimeMillis() % 900) / 900f;
        for (int i = 0; i < 3; i++) {
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (phase + i / 3f)));
            canvas.drawCircle(w * i + w / 2, getHeight() / 2f, r * scale, mPaint);
        }
        if (isShown()) postInvalidateDelayed(50);
    }
}
