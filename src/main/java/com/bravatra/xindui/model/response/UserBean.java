/*
 * Holds a user's tokens, user_sig, gid, answer flag, wait time and text limits, and is stored in
 * SQLite through UserBeanDao. The DAO writes through the getters and reads back through the
 * eight-argument constructor or the setters, so the field set, constructor argument order and DAO
 * column order must stay aligned. The profile field has no getter, setter or column, so it is lost
 * on a round trip through the table.
 */
package com.bravatra.xindui.model.response;

public class UserBean extends BaseBean {

    public Profile profile;
    public String token;
    public String public_token;

    public String user_sig;

    public String gid;
    public int is_answer;
    public String wait_time;//发现页面请求频率
    public int question_max_limit;//问题字数的上限值
    public int comment_max_limit;//评论字数的上限值




    /**
     * Argument order matches the DAO's columns 0 through 7, which readEntity relies on; profile is
     * left null.
     */
    public UserBean(String token,String public_token,String user_sig, String gid, int is_answer, String wait_time, int question_max_limit, int comment_max_limit) {
        this.token = token;
        this.public_token = public_token;
        this.user_sig = user_sig;
        this.gid = gid;
        this.is_answer = is_answer;
        this.wait_time = wait_time;
        this.question_max_limit = question_max_limit;
        this.comment_max_limit = comment_max_limit;
    }

    /**
     * No-argument form leaves every string null and every int 0.
     */
    public UserBean() {
    }



    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public String getPublic_token() {
        return this.public_token;
    }

    public void setPublic_token(String public_token) {
        this.public_token = public_token;
    }

    public String getUser_sig() {
        return this.user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getGid() {
        return this.gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getIs_answer() {
        return this.is_answer;
    }

    public void setIs_answer(int is_answer) {
        this.is_answer = is_answer;
    }

    public String getWait_time() {
        return this.wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public int getQuestion_max_limit() {
        return this.question_max_limit;
    }

    public void setQuestion_max_limit(int question_max_limit) {
        this.question_max_limit = question_max_limit;
    }

    public int getComment_max_limit() {
        return this.comment_max_limit;
    }

    public void setComment_max_limit(int comment_max_limit) {
        this.comment_max_limit = comment_max_limit;
    }
}
