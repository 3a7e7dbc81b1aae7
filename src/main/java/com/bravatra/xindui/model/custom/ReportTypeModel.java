/*
 * Report type that pairs display text with a numeric type code, set through the two setters or the
 * public fields.
 */
package com.bravatra.xindui.model.custom;

/**
 * 举报类型: 显示文字和类型编号
 */
public class ReportTypeModel {
    public String text;
    public int type;

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
