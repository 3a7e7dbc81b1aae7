package com.bravatra.xindui.model.response;

/**
 * 心对世界进入详情
 */
public class XinDuiShiJIeDetailBean {
}
