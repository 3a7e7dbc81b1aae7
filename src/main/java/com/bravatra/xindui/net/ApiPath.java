/*
 * Holds the relative endpoint paths that Api's annotations refer to, grouped by area; Retrofit
 * resolves each against the base URL.
 */
package com.bravatra.xindui.net;

public class ApiPath {

    //    follow
    public static final String FOLLOW_ATTENTION = "follow/attention";
    public static final String FOLLOW_CANCEL = "follow/cancel";
    public static final String FOLLOW_FANS = "follow/fans";
    public static final String FOLLOW_LIST = "follow/list";
    public static final String FOLLOW_NEWS = "follow/news";

    //    user
    public static final String RECOMMAND_USER = "recommand/user";//推荐的用户

    /**
     * Used by Api.userLocation, which uploads latitude, longitude and area codes.
     */
    public static final String USER_LOCATION = "user/location";//位置上传

    /**
     * Used by Api.userDetail, which submits the whole profile in one call.
     */
    public static final String detail = "user/detail"; //用户基本信息
    public static final String habit = "user/habit";
    public static final String professional = "user/professional";

    //    user
    public static final String USER_LOGIN_MOBILE = "user/login_mobile";//手机号登录

    public static final String USER_LOGIN_QQ = "user/login_qq";//qq号登录

    public static final String USER_LOGIN_WX = "user/login_wx";//微信登录

    /**
     * Used by Api.userLoginMobileAuto, which logs in without a code.
     */
    public static final String USER_LOGIN_MOBILE_AUTO = "user/login_mobile_auto";//手机号登录

    public static final String USER_LOGIN_QQ_AUTO = "user/login_qq_auto";//qq号登录

    public static final String USER_LOGIN_WX_AUTO = "user/login_wx_auto";//微信登录

    public static final String USER_PROFILE = "user/profile";
    public static final String USER_SEX = "user/sex";//性别

    public static final String USER_VALIDATOR = "user/validator";

    public static final String USER_LOGOUT = "user/logout";//注销

    public static final String USER_CLIENT_ID = "user/client_id";//消息推送作用


    public static final String USER_INFORMATION = "user/information";//获取用户基本信息

    //    questions
    public static final String QUESTIONS_POST = "/questions/post"; //发布

    /**
     * This path and the other questions paths start with '/', so Retrofit resolves them against
     * the host root instead of appending them to the base URL's path.
     */
    public static final String QUESTIONS_REPLIES = "/questions/replies"; //回复楼层

    public static final String QUESTIONS_COMMENT = "/questions/comment"; //提交楼层

    public static final String QUESTIONS_COMMENTS = "/questions/comments"; //评论楼层列表


    public static final String QUESTIONS_COMMENTS_UP = "/questions/comment/up"; //赞

    public static final String QUESTIONS_COMMENTS_DOWN = "/questions/comment/down"; //顶


    //    recommand
    public static final String RECOMMAND_QUESTIONS = "/recommand/questions";

}
