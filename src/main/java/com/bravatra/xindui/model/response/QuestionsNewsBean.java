/*
 * Same shape as FollowNewsBean: a News list plus the error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

/**
 * 最新动态和我创建的时候是一样的
 */
public class QuestionsNewsBean extends BaseBean {


    public List<News> news;

}
