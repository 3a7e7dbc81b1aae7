/*
 * Serializable wrapper that holds nothing but one url string.
 */
package com.bravatra.xindui.model.response;

import java.io.Serializable;

public class Involvoer implements Serializable {

    public String url;
}
