/*
 * An empty class with no fields; it declares no PushTypeModel parent.
 */
package com.bravatra.xindui.model.push;

public class CreateQuestionPushModel {
}
