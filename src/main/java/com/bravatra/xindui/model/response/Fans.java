/*
 * One fan entry pairing an id and numeric state with a Location and Profile.
 */
package com.bravatra.xindui.model.response;

public class Fans {
	public String id;
	public long state;
	public Location location;
	public Profile profile;
}
