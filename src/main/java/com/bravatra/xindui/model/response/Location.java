/*
 * Serializable coordinates as two doubles plus two code strings; the fixed serialVersionUID keeps
 * serialized forms readable when the class changes.
 */
package com.bravatra.xindui.model.response;

import java.io.Serializable;

/**
 * 用户的位置信息，经纬度和城市编码
 */
public class Location implements Serializable {
	public static final long serialVersionUID = 42L;

	public double longitude;
	public double latitude;
	public String adcode;
	public String citycode;
}
