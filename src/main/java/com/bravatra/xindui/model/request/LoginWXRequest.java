/*
 * Carries a token, unionid, nickname, sex and url, all as strings.
 */
package com.bravatra.xindui.model.request;

public class LoginWXRequest {
    public String token;
    public String unionid;// 微信公共id串
    public String nickname;
    public String sex;
    public String url;
}
