/*
 * Holds two public strings, an area and its number.
 */
package com.bravatra.xindui.model.custom;

public class ZoneCodeModel {
    public String area;
    public String number;
}
