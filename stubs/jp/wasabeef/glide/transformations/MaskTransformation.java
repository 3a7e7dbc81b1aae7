/* Stand-in for glide-transformations for Glide 3 (jp.wasabeef, not served by any registry): cuts the image to the shape of a mask drawable (e.g. a chat bubble). */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class MaskTransformation extends BitmapTransformation {
    private final Context mContext;
    private final int mMaskId;

    public MaskTransformation(Context context, int maskId) {
        super(context);
        mContext = context.getApplicationContext();
        mMaskId = maskId;
    }

    /** The mask is stretched over the whole image; only the image under its opaque parts stays. */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable mask = ContextCompat.getDrawable(mContext, mMaskId);
        mask.setBounds(0, 0, w, h);
        mask.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        return "MaskTransformation(maskId=" + mMaskId + ")";
    }
}
