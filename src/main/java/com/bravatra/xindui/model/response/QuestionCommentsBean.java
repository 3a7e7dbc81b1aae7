/*
 * Comment list that extends RefreshBean, so it also carries positions for paging.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class QuestionCommentsBean extends RefreshBean {
	public List<Comment> comments;// 问题的评论列表
}
