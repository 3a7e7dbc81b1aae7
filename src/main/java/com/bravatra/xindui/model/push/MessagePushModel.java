/*
 * Adds a message of generic type T to the inherited type code.
 */
package com.bravatra.xindui.model.push;

public class MessagePushModel<T> extends PushTypeModel {
    public T message;
}
