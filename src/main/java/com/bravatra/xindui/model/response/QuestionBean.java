/*
 * Wraps one Questions object together with the inherited error field.
 */
package com.bravatra.xindui.model.response;

public class QuestionBean extends BaseBean {

    public Questions question;// 某一个问题
}
