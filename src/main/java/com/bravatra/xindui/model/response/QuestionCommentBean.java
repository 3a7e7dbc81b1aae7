/*
 * Wraps one Comment object together with the inherited error field.
 */
package com.bravatra.xindui.model.response;

public class QuestionCommentBean extends BaseBean {
    public Comment comment;// 某一条评论

}
