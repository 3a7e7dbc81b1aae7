/*
 * Server result codes: success, not logged in, and voting on one's own question.
 */
package com.bravatra.xindui.net;

public class RespCode {
    public static final int SUCCESS = 0;//请求成功
    public static final int NO_LOGIN = 40;//未登录
    public static final int ANSWER_OWN_QUESTION = 50;//不能选择自己的观点

}
