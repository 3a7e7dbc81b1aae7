package com.bravatra.xindui.model.request;

import java.io.Serializable;

/**
 * QQ/微信 登录信息, passed between the login screens as an intent extra.
 */
public class LoginQQ_WXBody implements Serializable {
    public String openid;// QQ openid 或 微信 unionid
    public String url;
    public String nickname;
    public String client_id;// 个推 client id

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }
}
