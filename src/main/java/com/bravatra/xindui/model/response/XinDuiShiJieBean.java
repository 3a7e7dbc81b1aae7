package com.bravatra.xindui.model.response;

import java.util.List;

/**
 * 心对世界
 */
public class XinDuiShiJieBean extends BaseBean {

    public List<Questions> questions;
    /**简单：博学：专业*/
    // from starts at 10 rather than 0 until it is assigned.
    public int from = 10;

}
