/*
 * Shared parent that adds the integer error field to every bean extending it.
 */
package com.bravatra.xindui.model.response;

public class BaseBean {
	public int error;// 错误号

}
