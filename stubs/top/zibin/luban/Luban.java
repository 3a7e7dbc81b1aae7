/* Stand-in for Luban (not served by any registry): compresses an image file, scaled down, to a JPEG in the cache folder. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Compresses an image via a builder chain of with, load and setCompressListener, then launch.
 * launch captures the file and listener, calls onStart on the calling thread, compresses on an
 * RxJava io thread, and reports onSuccess or onError on the Android main thread. compress halves
 * the decode size until the longer side is at most 1280, then writes a quality-75 JPEG into the
 * cache folder.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    private final Context mContext;
    private File mFile;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /** onStart now, then compresses on a worker thread and reports onSuccess(file) or onError on the main thread. */
    public void launch() {
        final OnCompressListener listener = mListener;
        final File source = mFile;
        if (listener != null) listener.onStart();
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return compress(source);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (listener != null) listener.onSuccess(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (listener != null) listener.onError(e);
                    }
                });
    }

    private File compress(File source) throws IOException {
        if (source == null || !source.isFile()) throw new IOException("no image file: " + source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + source);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
        boolean written = false;
        try (OutputStream stream = new FileOutputStream(out)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
            if (!written) out.delete();
        }
        if (!written) throw new IOException("cannot write " + out);
        return out;
    }
}
