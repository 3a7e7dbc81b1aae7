package com.bravatra.update_library;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 应用内更新: downloads the APK with Android's DownloadManager, showing a notification with the
 * given title, into the app's external Download dir under the given file name.
 */
public class Updater {

    public static class Builder {
        private final Context context;
        private String apkFileName = "update.apk";
        private String downloadUrl;
        private String notificationTitle;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setApkFileName(String apkFileName) {
            this.apkFileName = apkFileName;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        public void start() {
            File old = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
            // A leftover file of the same name would make DownloadManager pick another name.
            if (old.exists()) old.delete();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                    .setTitle(notificationTitle)
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkFileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager != null) manager.enqueue(request);
        }
    }
}
