/*
 * Carries a list of News entries plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class UserNewsBean extends BaseBean {

	public List<News> news;// 有新的动态，动态的分类

}
