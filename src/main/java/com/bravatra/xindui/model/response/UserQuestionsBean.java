/*
 * Carries a list of Questions objects plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class UserQuestionsBean extends BaseBean {

	public List<Questions> questions;// 用户自己发起的提问
}
