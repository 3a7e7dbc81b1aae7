/*
 * Wraps the Questions object of a posted question, plus the error field.
 */
package com.bravatra.xindui.model.response;

public class QuestionsPostBean extends BaseBean {

	public Questions question;// 发起的问题
}
