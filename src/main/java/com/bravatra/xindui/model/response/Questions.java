package com.bravatra.xindui.model.response;

import java.io.Serializable;
import java.util.List;

public class Questions implements Serializable {
	public String id;// 问题的ID号
	public String oid;// 问题发起者的ID号
	public long index;// 问题方向类型
	public long state;// 问题状态
	public long comment_count;// 评论数量
	public String title;// 问题标题
	public String content;// 问题描述
	public String url;
	public List<String> involvers;// 问题参与者简介
	/**
	 * Options A and B; op1_count and op2_count count votes for the first and second.
	 */
	public List<Options> options;// 投票A，B选项
	public String create_time;// 问题发起时间
	public long op1_count;// 选择第一个选项的人数
	public long op2_count;// 选择第二个选项的人数
	public Profile profile;

}
