/*
 * Reads a whole asset file into a string decoded as UTF-8.
 */
package com.bravatra.xindui.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonUtils {
    /**
     * 读取 assets 下的文件内容, 失败时返回 ""
     */
    public static String getAssetsJson(Context context, String fileName) {
        // try-with-resources closes the stream on both the success and the failure path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads 4 KB chunks until read returns -1, so the file size need not be known in
            // advance.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.d("read assets " + fileName + " failed: " + e);
            // Callers cannot tell a failed read from an empty file, because both give "".
            return "";
        }
    }
}
