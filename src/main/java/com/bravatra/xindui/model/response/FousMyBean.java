/*
 * Carries an id and a list of Fans entries, plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class FousMyBean extends BaseBean {
	public String id;
	public List<Fans> fans;
}
