/*
 * Carries a list of Profile objects plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class UserGetProfileBean extends BaseBean {

	public List<Profile> profiles;

}
