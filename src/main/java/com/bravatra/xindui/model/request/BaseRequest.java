/*
 * An empty request class with no fields or methods.
 */
package com.bravatra.xindui.model.request;

public class BaseRequest {
}
