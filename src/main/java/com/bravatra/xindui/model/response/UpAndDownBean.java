/*
 * Carries a list of News entries plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class UpAndDownBean extends BaseBean {

	public List<News> news;

}
