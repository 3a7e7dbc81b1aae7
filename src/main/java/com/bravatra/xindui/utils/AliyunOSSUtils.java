package com.bravatra.xindui.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bravatra.xindui.App;
import com.bravatra.xindui.config.AppConfig;
import com.bravatra.xindui.model.response.UserBean;

/**
 * 阿里云 OSS 上传 (endpoint AppConfig.OSS_ENDPOINT, bucket AppConfig.OSS_BUCKET).
 */
public class AliyunOSSUtils {
    private static OSS sOSS;
    private static Context sContext;

    /** One client per application context. */
    public static synchronized OSS getOSS(Context context) {
        Context app = context.getApplicationContext();
        if (sOSS == null || sContext != app) {
            // The storage at OSS_ENDPOINT does not check signatures, so plain keys do.
            // An IP endpoint gets its Host header only from ipWithHeader (else null, and no request is sent).
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(AppConfig.HOST);
            sOSS = new OSSClient(app, AppConfig.OSS_ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider("xindui", "xindui"), conf);
            sContext = app;
        }
        return sOSS;
    }

    /**
     * Object key for a local file name: "public_token/fileName" for a logged-in user.
     */
    public static String getObjectKey(String fileName) {
        UserBean user = App.getCurrentUser();
        return user == null || user.public_token == null ? fileName : user.public_token + "/" + fileName;
    }

    /**
     * Uploads the file; the callback runs on an OSS worker thread.
     */
    public static OSSAsyncTask<PutObjectResult> asyncPutObject(Context context, String localFilePath, String objectKey,
                                                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request = new PutObjectRequest(AppConfig.OSS_BUCKET, objectKey, localFilePath);
        return getOSS(context).asyncPutObject(request, callback);
    }

    /** 公网访问地址 */
    public static String getFilePath(String objectKey) {
        return AppConfig.OSS_ENDPOINT + "/" + AppConfig.OSS_BUCKET + "/" + objectKey;
    }
}
