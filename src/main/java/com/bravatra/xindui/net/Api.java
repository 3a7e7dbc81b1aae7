/*
 * Declares the app's backend endpoints as a Retrofit interface, with one method per call. Each
 * annotation gives the HTTP method (GET or POST) and a relative path, either an ApiPath constant
 * or a literal. Every parameter is sent as a URL query parameter, including on the POST calls.
 * Each method returns an RxJava Observable that, once subscribed, yields the response body
 * converted into a response bean. Most calls carry the signed-in user's token, another user is
 * addressed by public_token, and several list calls page by passing the id of the last item
 * already loaded, or an offset in recommandQuestions.
 */
package com.bravatra.xindui.net;

import com.bravatra.xindui.model.response.AppVersionBean;
import com.bravatra.xindui.model.response.BaseBean;
import com.bravatra.xindui.model.response.FollowListBean;
import com.bravatra.xindui.model.response.FollowNewsBean;
import com.bravatra.xindui.model.response.FousMyBean;
import com.bravatra.xindui.model.response.InformationBean;
import com.bravatra.xindui.model.response.QuestionAnswerBean;
import com.bravatra.xindui.model.response.QuestionBean;
import com.bravatra.xindui.model.response.QuestionCommentBean;
import com.bravatra.xindui.model.response.QuestionCommentsBean;
import com.bravatra.xindui.model.response.QuestionsNewsBean;
import com.bravatra.xindui.model.response.QuestionsPostBean;
import com.bravatra.xindui.model.response.QuestionsReplyBean;
import com.bravatra.xindui.model.response.RecommandTimeBean;
import com.bravatra.xindui.model.response.RecommendUserBean;
import com.bravatra.xindui.model.response.RepliesBean;
import com.bravatra.xindui.model.response.SingleComentBean;
import com.bravatra.xindui.model.response.UpAndDownBean;
import com.bravatra.xindui.model.response.UserBean;
import com.bravatra.xindui.model.response.UserGetProfileBean;
import com.bravatra.xindui.model.response.UserMaskListBean;
import com.bravatra.xindui.model.response.UserNewsBean;
import com.bravatra.xindui.model.response.UserQuestionsBean;
import com.bravatra.xindui.model.response.XinDuiShiJieBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at run time from these annotations, and Repository reaches it
 * through Rest.api(). Retrofit resolves a path that starts with '/' (the QUESTIONS_* constants and
 * questions/edit) against the host root. It appends the other paths to the base URL's path, so the
 * two kinds land in the same place only when the base URL has no path of its own.
 */
public interface Api {

    //    首页推荐用户
    @GET(ApiPath.RECOMMAND_USER)
    Observable<RecommendUserBean> recommandUser(@Query("token") String token);

    //   版本更新
    @GET("app/version")
    Observable<AppVersionBean> appVersion();

    //  注销
    @GET(ApiPath.USER_LOGOUT)
    Observable<BaseBean> userLogout(@Query("token") String token
    );

    //    提交个人信息
    @GET(ApiPath.USER_PROFILE)
    Observable<BaseBean> userProfile(@Query("token") String token,
                                     @Query("nickname") String nickname,
                                     @Query("url") String url,
                                     @Query("birthday") String birthday,
                                     @Query("height") int height,
                                     @Query("intro") String intro
    );

    //    提交性别
    @GET(ApiPath.USER_SEX)
    Observable<BaseBean> userSex(@Query("sex") int sex,
                                 @Query("token") String token
    );


    /**
     * Sends only the mobile number and its zone, the country or area code described for
     * userLoginMobile. It gets back a BaseBean with no payload, so the caller learns only the
     * result code, such as RespCode.SUCCESS.
     */
    @GET(ApiPath.USER_VALIDATOR)
    Observable<BaseBean> userValidator(@Query("mobile") String mobile,
                                       @Query("zone") String zone
    );


    /**
     * Submits the whole profile in one call. Retrofit leaves out a query parameter whose String
     * value is null, so nickname, url, birthday, home or intro can be omitted by passing null. The
     * four int fields cannot be null and are always sent, so a height of 0 reaches the server as
     * height=0 rather than being skipped.
     */
    @GET(ApiPath.detail)
    Observable<BaseBean> userDetail(
            @Query("token") String token,
            @Query("nickname") String nickname,
            @Query("url") String url,
            @Query("birthday") String birthday,
            @Query("home") String home,
            @Query("height") int height,
            @Query("weight") int weight,
            @Query("shape_type") int shape_type,
            @Query("blood_type") int blood_type,
            @Query("intro") String intro
    );


    /**
     * zone 国家号 区号
     */
    @GET(ApiPath.USER_LOGIN_MOBILE)
    Observable<UserBean> userLoginMobile(
            @Query("mobile") String mobile,
            @Query("zone") String zone,
            @Query("code") String code,

            @Query("device_type") int device_type,
            @Query("client_id") String client_id);


    /**
     * Like userLoginMobile but with no code parameter: it logs in from mobile and zone alone and
     * returns the same UserBean. As in every login call, device_type and client_id go along,
     * client_id being the push identifier that userClientId also uploads.
     */
    @GET(ApiPath.USER_LOGIN_MOBILE_AUTO)
    Observable<UserBean> userLoginMobileAuto(
            @Query("mobile") String mobile,
            @Query("zone") String zone,
            @Query("device_type") int device_type,
            @Query("client_id") String client_id);


    /**
     * Logs in with a QQ openid plus avatar url and nickname, and also takes mobile, zone and code,
     * the same trio userLoginMobile uses; any not needed can be passed as null to drop them. Here
     * client_id comes before device_type, the reverse of the mobile calls. Java matches arguments
     * by position, so callers must follow this signature and not the mobile one.
     */
    @GET(ApiPath.USER_LOGIN_QQ)
    Observable<UserBean> userLoginQQ(@Query("openid") String openid,
                                     @Query("url") String url,
                                     @Query("nickname") String nickname,
                                     @Query("client_id") String client_id,
                                     @Query("device_type") int device_type,
                                     @Query("mobile") String mobile,
                                     @Query("zone") String zone,
                                     @Query("code") String code

    );

    /**
     * Mirrors userLoginQQ field for field, except that the account is identified by a WeChat
     * unionid instead of an openid. The same argument order applies, with client_id before
     * device_type.
     */
    @GET(ApiPath.USER_LOGIN_WX)
    Observable<UserBean> userLoginWX(@Query("unionid") String unionid,
                                     @Query("url") String url,
                                     @Query("nickname") String nickname,
                                     @Query("client_id") String client_id,
                                     @Query("device_type") int device_type,
                                     @Query("mobile") String mobile,
                                     @Query("zone") String zone,
                                     @Query("code") String code
    );

    /**
     * Quick WeChat login from the unionid alone, plus client_id and device_type. It returns a
     * UserBean like the full login but sends no url, nickname or phone details.
     */
    @GET(ApiPath.USER_LOGIN_WX_AUTO)
    Observable<UserBean> userLoginWXAuto(@Query("unionid") String unionid,
                                         @Query("client_id") String client_id,
                                         @Query("device_type") int device_type
    );


    //  QQ 快速登陆
    @GET(ApiPath.USER_LOGIN_QQ_AUTO)
    Observable<UserBean> userLoginQQAuto(@Query("openid") String openid,
                                         @Query("client_id") String client_id,
                                         @Query("device_type") int device_type
    );

    //  消息推送 client_id 上传
    @GET(ApiPath.USER_CLIENT_ID)
    Observable<BaseBean> userClientId(@Query("token") String token,
                                      @Query("client_id") String client_id

    );


    // 用户筛选
    @GET("user/filter")
    Observable<RecommendUserBean> userFilter(@Query("token") String token,           /*选填*/
                                             @Query("age") String age,
                                             @Query("sex") String sex,
                                             @Query("height") String height,
                                             @Query("weight") String weight
    );

    /**
     * 热门问题
     *
     * @param token 用户token
     * @param from  表示从第几位开始
     * @return
     */
    @GET("recommand/question")
    Observable<XinDuiShiJieBean> recommandQuestions(@Query("token") String token, @Query("from") int from);


    /**
     * Takes only the token and returns a RecommandTimeBean; its path is written as a literal
     * rather than taken from ApiPath.
     */
    @GET("recommand/time")
    Observable<RecommandTimeBean> recommandTime(@Query("token") String token);


    /*
     *
     * 位置上传
     *token
     *latitude     纬度
     *longitude    经度
     *citycode     市级代码
     *adcode       区县代码
     *
     */
    @GET(ApiPath.USER_LOCATION)
    Observable<BaseBean> userLocation(
            @Query("token") String token,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("citycode") String citycode,
            @Query("adcode") String adcode
    );


    //获取 基本个人信息   /user/information
    @GET(ApiPath.USER_INFORMATION)
    Observable<InformationBean> userInformation(@Query("token") String token,
                                                @Query("public_token") String public_token
    );


    /**
     * 个人动态
     *
     * @param token 我的
     * @param id    最后一个的 id
     * @return
     */
    @GET("user/news")
    Observable<UserNewsBean> userNews(@Query("token") String token,
                                      @Query("public_token") String public_token,
                                      @Query("id") String id
    );

    //    个人提问
    @GET("user/questions")
    Observable<UserQuestionsBean> userQuestions(@Query("token") String token,
                                                @Query("public_token") String public_token,
                                                @Query("id") String id
    );

    //    问题点赞
    @GET("questions/up_and_down")
    Observable<UpAndDownBean> questionUpAndDown(@Query("token") String token,
                                                @Query("id") String id
    );


    /**
     * 参与的提问
     *
     * @param token token
     * @param id    最后一个的 id
     * @return
     */
    @GET("questions/involver")
    Observable<UpAndDownBean> questionInvolver(@Query("token") String token,
                                               @Query("id") String id
    );


    //   赞
    @GET(ApiPath.QUESTIONS_COMMENTS_UP)
    Observable<BaseBean> questionsCommentsUp(
            @Query("token") String token,
            @Query("cid") String cid  //楼层id
    );

    //   顶
    @GET(ApiPath.QUESTIONS_COMMENTS_DOWN)
    Observable<BaseBean> questionsCommentsDown(
            @Query("token") String token,
 /*楼层id*/
            @Query("cid") String cid
    );


    //  楼层回复列表
    @GET(ApiPath.QUESTIONS_REPLIES)
    Observable<RepliesBean> questionsReplies(@Query("token") String token,
                                             @Query("cid") String cid,//楼层id
                                             @Query("id") String id //最后一条的id
    );


    /**
     * 提交楼层
     *
     * @param token   token
     * @param qid     提问ID
     * @param content 文字
     * @return
     */
    @POST(ApiPath.QUESTIONS_COMMENT)
    Observable<QuestionCommentBean> questionsComment(
            @Query("token") String token,
            @Query("qid") String qid,
            @Query("content") String content
    );


    //    评论楼层列表
    @GET(ApiPath.QUESTIONS_COMMENTS)
    Observable<QuestionCommentsBean> questionsComments(
            @Query("token") String token,
            @Query("qid") String qid,
            @Query("id") String id  //最后一条ID
    );


    /**
     * @param token          token
     * @param title          提问标题
     * @param url
     * @param content        提问描述
     * @param option1_content 选项 1 内容
     * @param option2_content 选项 2 内容
     * @return
     */
    //    /questions/post
    @POST(ApiPath.QUESTIONS_POST)
    Observable<QuestionsPostBean> questionsPost(@Query("token") String token,
                                                @Query("title") String title,
                                                @Query("url") String url,
                                                @Query("content") String content,
                                                @Query("option1_content") String option1_content,
                                                @Query("option2_content") String option2_content
    );

//    /questions/question
    @GET("questions/question")
    Observable<QuestionBean> questionsQuestion(@Query("token") String token,
                                               @Query("qid") String qid);

    // 投票
//    /questions/answer
    @GET("questions/answer")
    Observable<QuestionAnswerBean> questionAnswer(@Query("token") String token,
                                                  @Query("qid") String qid,
                                                  @Query("oid") String qoid
    );


    //    /questions/edit
    @POST("/questions/edit")
    Observable<QuestionsPostBean> questionsEdit(@Query("token") String token,
                                                @Query("qid") String qid,
                                                @Query("title") String title,
                                                @Query("url") String url,
                                                @Query("content") String content,
                                                @Query("option1_content") String option1_content,
                                                @Query("option2_content") String option2_content
    );
    //    /questions/news
    @GET("questions/news")
    Observable<QuestionsNewsBean> questionsNews(@Query("token") String token,
                                                @Query("id") String id
    );

    //    获取 个人信息
    @GET("user/get_profile")
    Observable<UserGetProfileBean> userGetProfile(@Query("token") String token,
                                                  @Query("public_tokens") String public_tokens
    );

    //    回复楼层
    @GET("questions/reply")
    Observable<QuestionsReplyBean> questionsReply(@Query("token") String token,
                                                  @Query("cid") String cid,
                                                  @Query("content") String content
    );

    //    单条楼层
    @GET("questions/single_comment")
    Observable<SingleComentBean> questionsSingleComment(@Query("cid") String cid,
                                                        @Query("token") String token
    );

    //    关注
    @GET(ApiPath.FOLLOW_ATTENTION)
    Observable<BaseBean> followAttention(@Query("token") String token,
                                         @Query("public_token") String public_token
    );

    //    取消关注
    @GET(ApiPath.FOLLOW_CANCEL)
    Observable<BaseBean> followCancel(@Query("token") String token,
                                      @Query("public_token") String public_token
    );

    //    粉丝
    @GET(ApiPath.FOLLOW_FANS)
    Observable<FousMyBean> followFans(@Query("token") String token,
                                      @Query("id") String id
    );

    //    关注列表
    @GET(ApiPath.FOLLOW_LIST)
    Observable<FollowListBean> followList(@Query("token") String token,
                                          @Query("id") String id
    );

    //    关注动态
    @GET(ApiPath.FOLLOW_NEWS)
    Observable<FollowNewsBean> followNews(@Query("token") String token,
                                          @Query("id") String id
    );

    //    屏蔽用户
    @GET("user/mask")
    Observable<BaseBean> userMask(@Query("token") String token,
                                  @Query("public_token") String public_token
    );

    //    屏蔽列表
    @GET("user/mask_list")
    Observable<UserMaskListBean> userMaskList(@Query("token") String token);

    //    取消屏蔽
    @GET("user/remove_mask")
    Observable<BaseBean> userRemoveMask(@Query("token") String token,
                                        @Query("public_token") String public_token
    );

    //    举报用户
    @GET("user/report")
    Observable<BaseBean> userReport(@Query("token") String token,
                                    @Query("public_token") String public_token,
                                    @Query("type") int type,
                                    @Query("reason") String reason
    );


}
