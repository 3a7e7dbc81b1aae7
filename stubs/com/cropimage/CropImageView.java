/* Stand-in for the crop view of activity_crop (its library is named nowhere in the code): shows the image at a path under a fixed centred frame; one finger moves it, two fingers zoom it; getCropImage() returns the part inside the frame and throws when the frame lies outside the image. */
package com.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropImageView extends View {
    private static final int MAX_SIDE = 2048;
    /** Image to view coordinates. */
    private final Matrix mMatrix = new Matrix();
    private final Paint mShade = new Paint(), mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private int mFrameWidth, mFrameHeight;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShade.setColor(0x99000000);
        mBorder.setColor(Color.WHITE);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** Square frame, three quarters of the view's shorter side. */
    public void setPath(String path) {
        setPath(path, 0, 0);
    }

    /** Frame of frameWidth x frameHeight view pixels (cut down to the view's size). */
    public void setPath(String path, int frameWidth, int frameHeight) {
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        mBitmap = BitmapFactory.decodeFile(path, options);
        fitImage();
    }

    /** The image pixels inside the frame. */
    public Bitmap getCropImage() {
        if (mBitmap == null) throw new IllegalStateException("no image");
        RectF frame = frame();
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        inverse.mapRect(frame);
        int l = Math.round(frame.left), t = Math.round(frame.top), r = Math.round(frame.right), b = Math.round(frame.bottom);
        if (l < 0 || t < 0 || r > mBitmap.getWidth() || b > mBitmap.getHeight() || r <= l || b <= t) {
            throw new IllegalArgumentException("crop frame lies outside the image");
        }
        return Bitmap.createBitmap(mBitmap, l, t, r - l, b - t);
    }

    private RectF frame() {
        int w = getWidth(), h = getHeight();
        float fw = mFrameWidth > 0 ? Math.min(mFrameWidth, w) : Math.min(w, h) * 3 / 4f;
        float fh = mFrameHeight > 0 ? Math.min(mFrameHeight, h) : fw;
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    /** Scales the image to just cover the frame and centres it on the frame. */
    private void fitImage() {
        if (mBitmap == null || getWidth() == 0) return;
        RectF frame = frame();
        float scale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(frame.centerX() - mBitmap.getWidth() * scale / 2, frame.centerY() - mBitmap.getHeight() * scale / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) canvas.drawBitmap(mBitmap, mMatrix, null);
        RectF f = frame();
        canvas.drawRect(0, 0, getWidth(), f.top, mShade);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), mShade);
        canvas.drawRect(0, f.top, f.left, f.bottom, mShade);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, mShade);
        canvas.drawRect(f, mBorder);
    }

    /** Moves the image with the centre of the fingers on the screen. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted) continue;
            x += event.getX(i);
            y += event.getY(i);
            n++;
        }
        x /= n;
        y /= n;
        if (action == MotionEvent.ACTION_MOVE) {
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            invalidate();
        }
        mLastX = x;
        mLastY = y;
        return true;
    }
}
