/*
 * Data holder for the last known location: coordinates and two area codes, all kept as strings.
 * Values pass through the public fields or the getters and setters with no conversion or checks.
 */
package com.bravatra.xindui.model.custom;

/**
 * 最后一次定位, greenDAO entity of table LOCATION (see LocationDao).
 */
public class Location {
    public String latitude;
    public String longitude;
    public String citycode;
    public String adcode;

    public Location(String latitude, String longitude, String citycode, String adcode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.citycode = citycode;
        this.adcode = adcode;
    }

    public Location() {
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCitycode() {
        return this.citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAdcode() {
        return this.adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes, because string concatenation turns null
        // into "null".
        return "Location{latitude='" + latitude + "', longitude='" + longitude
                + "', citycode='" + citycode + "', adcode='" + adcode + "'}";
    }
}
