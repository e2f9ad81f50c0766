/*
 * Holds the address parts filled from a reverse-geocoding response. Field names must match the
 * JSON keys, hence street_number with its underscore.
 */
package com.quavoto.pojo;

import lombok.Data;

/**
 * 百度地图逆地理编码返回的 addressComponent
 */
@Data
public class BaiduAddressComponent {

    private String country;

    private String province;

    private String city;

    private String district;

    private String town;

    private String street;

    private String street_number;

    private String adcode;
}
