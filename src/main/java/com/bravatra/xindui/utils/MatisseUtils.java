package com.bravatra.xindui.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片选择 (Matisse); results come back through Matisse.obtainResult in onActivityResult.
 */
public class MatisseUtils {
    private static final int MAX_SELECTABLE = 9;

    public static void choose(Activity activity, int requestCode) {
        choose(activity, requestCode, MAX_SELECTABLE);
    }

    public static void choose(Activity activity, int requestCode, int maxSelectable) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxSelectable)
                .forResult(requestCode);
    }

    public static void chooseOne(Activity activity, int requestCode) {
        choose(activity, requestCode, 1);
    }

    /**
     * File-system path of a picked Uri: the file itself, the media store's DATA column, or else a
     * copy of the content in the app image dir. "" when nothing can be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) return "";
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (RuntimeException e) {
            // Providers without a DATA column: fall through to copying the content.
        }
        File file = new File(FileUtils.getAppImageDir(context), "pick_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) return "";
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.d("getRealPath failed: " + e);
            return "";
        }
    }
}
