/*
 * Carries the chooser counts for both options plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

public class QuestionAnswerBean extends BaseBean {

	public long op1_count;// 选择该选项的人数
	public long op2_count;// 选择该选项的人数

}
