/*
 * Serializable user profile: tokens, nickname, birthday, sex, avatar, intro, follow and fan
 * counts, likes, weight, height, follow status, match score and location.
 */
package com.bravatra.xindui.model.response;

import java.io.Serializable;

/**
 * 用户信息
 */
public class Profile implements Serializable {
	public static final long serialVersionUID = 42L;

	public static final int MAN = 1;
	public static final int WOMAN = 2;

	public String public_token;
	public String nickname; // 昵称
	public String birthday;// YYYY-MM-DD
	/**
	 * Default 0 matches neither MAN (1) nor WOMAN (2), so an unset sex stays distinguishable from
	 * a chosen one.
	 */
	public int sex = 0;
	public String url; // 头像信息
	public String intro; // 个人介绍
	public long follows; // 关注数量
	public long fans;// 粉丝数量
	public long up_count;// 获得的赞数
	public int weight;// 体重，千克
	public int height;// 身高 cm
	/** 是否关注 */
	public int is_follow;
	/** 匹配度 */
	public int match;

	public Location location;

	/**
	 * Values for is_follow: 0 to 3 describe the follow relation between two users, and -1 means
	 * the viewer's own profile.
	 */
	public static class Follow {
		/** 自己把对方关注了 */
		public static final int I_ATTENTION_OHTER = 0;
		/** 对方把自己关注了 */
		public static final int OTHER_ATTENTION_ME = 1;
		/** 互相关注 */
		public static final int MUTUAL_ATTENTION = 2;
		/** 互相未关注 */
		public static final int MUTUAL_NOT_ATTENTION = 3;
		/** 自己 */
		public static final int VIEW_SELF = -1;

	}

}
