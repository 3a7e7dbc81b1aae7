/*
 * Glide loading helpers for avatars and rectangular images. The avatar methods crop to a centred
 * circle through the private CircleTransformation, optionally with a white ring 2 dp wide.
 * loadRect centre-crops. The two load overloads apply the caller's transformations, and one also
 * sets placeholder and error drawables. Each request targets the given ImageView under the Glide
 * request manager for the context.
 */
package com.bravatra.xindui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3 图片加载; url may be a remote URL or a local file path.
 */
public class ImageUtils {

    /** 圆形头像 */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Border 0 skips the ring in transform, giving a plain circle.
        Glide.with(context).load(url).bitmapTransform(new CircleTransformation(context, 0)).into(imageView);
    }

    /** 带白色描边的圆形头像 */
    public static void loadBorderAvatar(Context context, String url, ImageView imageView) {
        // The ring width is converted to px here because CircleTransformation draws in bitmap
        // pixels.
        Glide.with(context).load(url)
                .bitmapTransform(new CircleTransformation(context, DensityUtils.dp2px(context, 2)))
                .into(imageView);
    }

    /** 矩形 (center crop) */
    public static void loadRect(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @SafeVarargs
    public static void load(Context context, String url, ImageView imageView, int placeholderRes, int errorRes,
                            Transformation<Bitmap>... transformations) {
        // placeholderRes is shown while loading and errorRes when the load fails.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes)
                .bitmapTransform(transformations).into(imageView);
    }

    @SafeVarargs
    public static void load(Context context, String url, ImageView imageView, Transformation<Bitmap>... transformations) {
        Glide.with(context).load(url).bitmapTransform(transformations).into(imageView);
    }

    /**
     * Center square cut into a circle, with an optional white border of the given width in px.
     */
    private static class CircleTransformation extends BitmapTransformation {
        private final int mBorder;

        CircleTransformation(Context context, int border) {
            super(context);
            mBorder = border;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The shorter side sets the square: a 200x100 source gives a 100x100 result.
            int size = Math.min(source.getWidth(), source.getHeight());
            // A pooled bitmap of that size is reused when one is available; otherwise a new one is
            // allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifting the shader by half the excess centres the crop: for 200x100 the shift is
            // (-50, 0), so source columns 50 to 149 fill the circle.
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            Canvas canvas = new Canvas(result);
            // The radius is half the side, so the circle touches all four edges of the square.
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
            if (mBorder > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setColor(Color.WHITE);
                border.setStrokeWidth(mBorder);
                // A stroke is centred on its path, so drawing at radius minus half the width keeps
                // the ring inside the bitmap: size 100 with a 6 px border draws at 47 and covers
                // 44 to 50.
                canvas.drawCircle(radius, radius, radius - mBorder / 2f, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // The ID feeds Glide's cache key, so plain circles and circles with different border
            // widths are cached separately.
            return "ImageUtils.Circle" + mBorder;
        }
    }
}
