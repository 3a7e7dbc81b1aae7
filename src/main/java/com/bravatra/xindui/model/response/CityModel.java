/*
 * Nests a list of provinces; each province holds its name and a list of cities, and each city
 * holds only its name.
 */
package com.bravatra.xindui.model.response;

import java.util.List;

/**
 * 
 * 城市model
 */
public class CityModel {

	public List<Province> provinces;// 省市列表

	public static class Province {

		public String provinceName;// 省名称
		public List<City> citys;// 城市列表

		public static class City {
			public String citysName;// 市名称
		}
	}

}
