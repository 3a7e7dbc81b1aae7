package com.bravatra.xindui.model.response;

/**
 * Not Serializable, unlike Comment and Questions, and it has no error field.
 */
public class Replaies {
    public String id;// 回答的ID
    public String cid;// 评论的ID
    public String content;// 评论的信息
    public String create_time;// 创建时间
    public Profile profile;// 用户信息

}
