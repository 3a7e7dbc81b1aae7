package com.bravatra.xindui.model.response;

import java.io.Serializable;

public class Comment implements Serializable {
	public String id;// 评论ID
	public long up_count;// 赞数量
	public long down_count;// 踩数量
	public long comment_count; // 评论数量
	public String create_time;// 创建时间
	/**
	 * Holds one of the IsUpOrDown values: 0, 4 or 5.
	 */
	public int is_up_or_down;// 自己是否赞，踩过
	public String content;// 评论信息
	public String option;// 该评论是回答A还是B
	public Profile profile;// 用户

	/**
	 * UP_ED and DOWN_ED equal News.TYPE_UP (4) and News.TYPE_DOWN (5).
	 */
	public static class IsUpOrDown {
		public static final int NOTHING = 0;// 没有执行过上下动作
		public static final int UP_ED = 4;// 执行过点赞
		public static final int DOWN_ED = 5;// 执行过踩

	}

}
