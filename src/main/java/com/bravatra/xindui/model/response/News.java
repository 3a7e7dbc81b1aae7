/*
 * One activity entry; type holds an int meant to match the TYPE_ constants above, which run 0
 * through 5. The entry can carry a question, comment, reply and option with the actor's profile
 * and time.
 */
package com.bravatra.xindui.model.response;

/**
 * 有新的动态，动态的分类，动态的内容
 */
public class News {
	/** 发起问题 */
	public static final int TYPE_CREATE = 0;
	/** 参与问题 */
	public static final int TYPE_JOIN = 1;
	/** 发表评论 */
	public static final int TYPE_COMMENT = 2;
	/** 发表回复 */
	public static final int TYPE_REPLAY = 3;
	/** 评论点赞 */
	public static final int TYPE_UP = 4;
	/** 评论踩 */
	public static final int TYPE_DOWN = 5;

	public String id;
	/**
	 * Compared against the TYPE_ constants; nothing in this class rejects other values.
	 */
	public int type;
	public String option;
	public Questions question;
	public Comment comment;
	public Replaies reply;
	public String create_time;
	public Profile profile;

}
