/*
 * Carries a list of Replaies entries plus the inherited error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

/**
 * 获取回答列表
 */
public class RepliesBean extends BaseBean {
    public List<Replaies> replies;
}
