/*
 * Carries a list of News entries next to the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

/**
 * 最新动态和我创建的时候是一样的
 */
public class FollowNewsBean extends BaseBean {


    public List<News> news;

}
