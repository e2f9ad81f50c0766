/*
 * Calls two Baidu Maps web APIs: reverse geocoding from coordinates to an address component, and
 * geocoding from a text address to coordinates. Each method builds a query map holding the fixed
 * AK and sends it through HttpUtils.doGetReturnMap. A response whose status is not 0 becomes an
 * ApiException with code 500. Otherwise the nested result is converted through JSON into a typed
 * object.
 */
package com.quavoto.utils;

import com.quavoto.exception.ApiException;
import com.quavoto.pojo.BaiduAddressComponent;
import com.quavoto.pojo.BaiduAnalyAddress;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度地图
 *
 * ak 为百度地图开发者 AK 认证 需替换为注册开发者账户申请到的认证 AK
 *
 *
 * 逆地理编码：
 * 传入经纬度通过接口获取详细地址
 * https://api.map.baidu.com/reverse_geocoding/v3/
 *
 * 地理编码：
 * 提供由地址到坐标的解析能力，接口返回地址所对应的经纬度信息
 * https://api.map.baidu.com/geocoding/v3/
 *
 * wgs84:wgs84坐标系(GPS坐标系)
 * gcj02:国测局坐标系 (火星坐标系)
 * bd09ll:百度坐标系
 *
 * 接口主机取自系统属性 baidu.api.url，默认 https://api.map.baidu.com
 */
public class BaiduApiUtils {
    private final static String AK = "YOUR_BAIDU_MAP_AK";
    /**
     * This is read once when the class loads, so setting baidu.api.url afterwards does not change
     * the host.
     */
    private final static String API_URL = System.getProperty("baidu.api.url", "https://api.map.baidu.com");
    private final static String REVERSE_GEOCODING_Url = API_URL + "/reverse_geocoding/v3/";
    private final static String GEO_CODING_Url = API_URL + "/geocoding/v3/";

    /**
     * 输入经纬度，通过百度地图开放平台获取逆向地址信息
     * @param location 经纬度（百度坐标系 bd09ll）
     * @return
     */
    public static BaiduAddressComponent getReverseGeocoding(String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("ak", AK);
        //经纬度：纬度,经度
        params.put("location", location);
        //coordtype	模式: 默认为bd09ll  可选值：wgs84ll(GPS经纬度)  gcj02ll(国测局经纬度)  bd09ll(百度经纬度)
        params.put("coordtype", "bd09ll");
        // 输出格式：json xml
        params.put("output", "json");
        // 是否显示POI: 0表示不显示
        params.put("extensions_poi", "0");

        Map map = HttpUtils.doGetReturnMap(REVERSE_GEOCODING_Url, params);
        // String.valueOf makes a numeric 0 and a string "0" compare alike. A missing status
        // becomes "null" and fails the check.
        if(!"0".equals(String.valueOf(map.get("status")))){
            throw new ApiException(500,"查询第三方业务出错");
        }
        // Serialising the result and parsing it again yields a plain Map whatever type HttpUtils
        // returned. Only its addressComponent entry is mapped onto the result type.
        Map resultMap = JsonUtils.jsonToPojo(JsonUtils.objectToJson(map.get("result")), Map.class);
        BaiduAddressComponent result = JsonUtils.jsonToPojo(JsonUtils.objectToJson(resultMap.get("addressComponent")), BaiduAddressComponent.class);

        return result;
    }

    /**
     * 根据文本地址获取经纬度
     * 必传参数：ak、address、ret_coordtype、output
     * @param address 文本地址
     * @return
     */
    public static BaiduAnalyAddress getLatLonByAnalyAddress(String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("ak", AK);
        params.put("address", address);
        // 返回值坐标系：  wgs84ll:Wgs84坐标系（GPS坐标系）  gcj02ll:国测局坐标系（火星坐标系）  bd09ll:百度坐标系  bd09mc：百度米制坐标系
        params.put("ret_coordtype", "gcj02ll");
        // 输出格式：json xml
        params.put("output", "json");

        Map map = HttpUtils.doGetReturnMap(GEO_CODING_Url, params);
        if(!"0".equals(String.valueOf(map.get("status")))){
            throw new ApiException(500,"查询第三方业务出错");
        }
        Map resultMap = JsonUtils.jsonToPojo(JsonUtils.objectToJson(map.get("result")), Map.class);
        // Unlike reverse geocoding, the whole result object is mapped here, not one sub-field.
        BaiduAnalyAddress result = JsonUtils.jsonToPojo(JsonUtils.objectToJson(resultMap), BaiduAnalyAddress.class);

        return result;
    }

    /**
     * Manual check that makes a live geocoding request for a sample address and prints the mapped
     * object.
     */
    public static void main(String[] args) {

        System.out.println(getLatLonByAnalyAddress("广州海珠华佗里"));
    }
}
