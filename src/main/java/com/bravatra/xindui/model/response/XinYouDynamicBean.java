/*
 * Empty class with no fields or methods and no superclass besides Object.
 */
package com.bravatra.xindui.model.response;

public class XinYouDynamicBean {

}
