/*
 * Adds a long positions marker to BaseBean for requesting later pages.
 */
package com.bravatra.xindui.model.response;

public class RefreshBean extends BaseBean {
    public long positions;// 如果请求未完成充当根据当前位置请求下一页的位置标识，该ID非id
}
