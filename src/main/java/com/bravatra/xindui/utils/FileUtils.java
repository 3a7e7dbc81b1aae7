/*
 * Names the app's storage folders: voice and image subfolders under the app-specific external
 * files directory, or under internal storage when that is unavailable. Each folder is created on
 * first request.
 */
package com.bravatra.xindui.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用目录
 */
public class FileUtils {
    /**
     * RxCache persistence directory; App sets it before Repository is first loaded.
     */
    public static File cacheDir;

    /** 语音文件目录 */
    public static File getVoiceDir(Context context) {
        return dir(context, "voice");
    }

    /** 图片目录 */
    public static File getAppImageDir(Context context) {
        return dir(context, "image");
    }

    private static File dir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, name);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
