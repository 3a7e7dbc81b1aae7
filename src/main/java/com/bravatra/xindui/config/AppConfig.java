package com.bravatra.xindui.config;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * The one setting that points the app's server, object storage and IM relay at a machine:
     * host:port of the stand-in server, this machine by default (system property xindui.host).
     */
    public static final String HOST = System.getProperty("xindui.host", "127.0.0.1:8377");

    public static final String BASE_URL = "http://" + HOST + "/";

    /** OSS endpoint; objects are read back at OSS_ENDPOINT/OSS_BUCKET/key */
    public static final String OSS_ENDPOINT = "http://" + HOST;

    public static final String OSS_BUCKET = "xindui";

    /** 用户协议 */
    public static final String USER_AGREE_MENT = BASE_URL + "agreement.html";

    /** 关于我们 */
    public static final String ABOUT = BASE_URL + "about.html";

    /** 分享链接, 后接问题id */
    public static final String SHARE_LINK = BASE_URL + "share?id=";
}
