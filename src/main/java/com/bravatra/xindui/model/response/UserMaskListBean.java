/*
 * Lists MaskUser entries, each holding an id, an int state and a Profile.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class UserMaskListBean extends BaseBean {

	public List<MaskUser> users;

	public static class MaskUser {

		public String id;
		public int state;
		public Profile profile;
	}
}
