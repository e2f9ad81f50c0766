/*
 * Geocoding result: coordinates in a nested Location plus the precision, confidence, comprehension
 * and level values, filled from JSON by matching names.
 */
package com.quavoto.pojo;

import lombok.Data;

/**
 * 百度地图地理编码返回的 result
 */
@Data
public class BaiduAnalyAddress {

    private Location location;

    /**
     * 1 为精确打点，0 为模糊打点
     */
    private Integer precise;

    private Integer confidence;

    private Integer comprehension;

    private String level;

    @Data
    public static class Location {

        private Double lng;

        private Double lat;
    }
}
