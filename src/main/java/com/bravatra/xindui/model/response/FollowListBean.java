/*
 * Lists followed users; each Follows entry pairs an id and numeric state with a Profile.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class FollowListBean extends BaseBean {

	public String id;
	public List<Follows> follows;

	public static class Follows {

		public String id;
		public long state;
		public Profile profile;
	}
}
