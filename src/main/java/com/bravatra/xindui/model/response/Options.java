/*
 * A vote choice with id, url, numeric index and text; the A and B constants are the string labels
 * of the two choices.
 */
package com.bravatra.xindui.model.response;

import java.io.Serializable;

public class Options implements Serializable {
	public static final String A = "A";
	public static final String B = "B";
	public String id;
	public String url;
	public long index;
	public String content;
}
