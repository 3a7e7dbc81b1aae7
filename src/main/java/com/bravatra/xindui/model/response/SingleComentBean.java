/*
 * Pairs one Comment with the Questions it belongs to, plus error.
 */
package com.bravatra.xindui.model.response;

public class SingleComentBean extends BaseBean {

	public Comment comment;// 单条评论
	public Questions question;// 评论所属的问题
}
