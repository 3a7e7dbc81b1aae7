/*
 * Carries a list of recommended User entries plus the error field.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

public class RecommendUserBean extends BaseBean {
    public List<User> users;
}
