/*
 * Base for the push models, holding the int type code they share.
 */
package com.bravatra.xindui.model.push;

public class PushTypeModel {
    public int type;
}
