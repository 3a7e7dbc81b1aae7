/*
 * Wraps one filtered User entry together with the inherited error field.
 */
package com.bravatra.xindui.model.response;

public class UserFilterBean extends BaseBean {

	public User user;// 筛选出的用户
}
