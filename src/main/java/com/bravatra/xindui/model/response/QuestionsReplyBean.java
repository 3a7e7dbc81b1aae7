/*
 * Wraps one Replaies entry together with the inherited error field.
 */
package com.bravatra.xindui.model.response;

public class QuestionsReplyBean extends BaseBean {

	public Replaies reply;// 回复信息
}
