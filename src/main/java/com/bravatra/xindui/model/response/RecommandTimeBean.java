/*
 * Carries a wait time as a string, plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

public class RecommandTimeBean extends BaseBean {
	public String wait_time;// 等待时间
}
