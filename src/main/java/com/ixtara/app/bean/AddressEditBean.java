/*
 * Mutable holder of a located address: region names, area and city codes, latitude and longitude,
 * all stored as strings. The fields are private and set one by one through setters, which suits
 * filling them from a location result.
 */
package com.ixtara.app.bean;

/**
 * Description：定位得到的地址，以 JSON 存为 "aMapLocation"
 */
public class AddressEditBean {
    private String province;
    private String city;
    private String area;
    private String areaCode;
    private String cityCode;
    /**
     * Coordinates are stored as text, so callers must parse them before any distance or map
     * arithmetic.
     */
    private String lat;
    private String lng;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
