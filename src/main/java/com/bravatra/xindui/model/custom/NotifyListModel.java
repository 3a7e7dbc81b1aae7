/*
 * An empty class with no fields or methods.
 */
package com.bravatra.xindui.model.custom;

public class NotifyListModel {
}
