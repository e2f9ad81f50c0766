/*
 * Reads client device and app details from HTTP request headers and request attributes. Every
 * method is static and keeps no state. The header getters read the raw headers on each call. The
 * two "AfterEncrypt" getters return only request attributes named deviceId and regid, so they give
 * null unless an earlier step in request handling has set those attributes.
 */
package com.quavoto.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInfoUtils {

    private static Logger logger = LoggerFactory.getLogger(AppInfoUtils.class);

    /**
     * Picks one device identifier. It starts with deviceIDFA, or with deviceImei when the
     * platforms header equals "android" in any case. If that value is empty or starts with
     * "000000", it falls back to deviceUUID, and the result is null when that header is also
     * missing.
     */
    public static String getDeviceId(HttpServletRequest request) {
        String deviceId = request.getHeader("deviceIDFA");
        String platforms = request.getHeader("platforms");
        // Turning a missing header into "" keeps toLowerCase from throwing on null.
        platforms = StringUtil.isEmpty(platforms) ? "" : platforms;
        if(platforms.toLowerCase().equals("android")){
            deviceId = request.getHeader("deviceImei");
        }
        if (StringUtil.isEmpty(deviceId) || deviceId.startsWith("000000")) {
            deviceId = request.getHeader("deviceUUID");
        }
        return deviceId;
    }

    public static String getDeviceIdAfterEncrypt(HttpServletRequest request) {
        Object deviceIdObj = request.getAttribute("deviceId");
        if (null != deviceIdObj) {
            return deviceIdObj.toString();
        }

        return null;
    }

    public static String getRegisterId(HttpServletRequest request) {
        return request.getHeader("regid");
    }

    public static String getRegisterIdAfterEncrypt(HttpServletRequest request) {
        Object regIdObj = request.getAttribute("regid");
        if (null != regIdObj) {
            return regIdObj.toString();
        }

        return null;
    }

    public static String getUserAgent(HttpServletRequest request) {
        String userAgent = request.getHeader("User-Agent");
        if (StringUtil.isEmpty(userAgent)) {
            return "";

        }
        return userAgent;
    }


    /**
     * Copies seven known headers into a raw HashMap, adding only those with a non-empty value, so
     * an absent header leaves its key out. A null request gives an empty map instead of an
     * exception.
     */
    public static Map<String, Object> getHeaderMap(HttpServletRequest request) {

        Map resultMap = new HashMap();
        if (request == null) {
            return resultMap;
        }
        //OS版本
        if (!StringUtil.isEmpty(request.getHeader("OSInfo"))) {
            resultMap.put("OSInfo", request.getHeader("OSInfo"));
        }

        //IDFA
        if (!StringUtil.isEmpty(request.getHeader("deviceIDFA"))) {
            resultMap.put("deviceIDFA", request.getHeader("deviceIDFA"));
        }

        //推送设备ID
        if (!StringUtil.isEmpty(request.getHeader("regid"))) {
            resultMap.put("regid", request.getHeader("regid"));
        }

        //设备UUID
        if (!StringUtil.isEmpty(request.getHeader("deviceUUID"))) {
            resultMap.put("deviceUUID", request.getHeader("deviceUUID"));
        }

        //App版本信息 (包名_版本号)
        if (!StringUtil.isEmpty(request.getHeader("appInfo"))) {
            resultMap.put("appInfo", request.getHeader("appInfo"));
        }

        //设备IMEI
        if (!StringUtil.isEmpty(request.getHeader("deviceImei"))) {
            resultMap.put("deviceImei", request.getHeader("deviceImei"));
        }

        //设备型号
        if (!StringUtil.isEmpty(request.getHeader("deviceInfo"))) {
            resultMap.put("deviceInfo", request.getHeader("deviceInfo"));
        }

        return resultMap;
    }


    /**
     * Parses the text after the first underscore of appInfo as a number, so "pkg_120" gives 120.
     * Without an underscore, indexOf gives -1 and the whole header is parsed. A missing header or
     * non-numeric text throws inside the try and leaves the result at 0.
     */
    public static Long getAppVersion(HttpServletRequest request) {
        String appInfo = request.getHeader("appInfo");
        Long version = 0l;
        try {
            version = new Long(appInfo.substring(appInfo.indexOf("_")+1));
        }catch (Exception e) {
        }
        return version;
    }

    /**
     * Gives the platforms header in lower case, or "" when it is absent, using the same
     * normalisation as getDeviceId.
     */
    public static String getAppPlatform(HttpServletRequest request) {
        String platforms = request.getHeader("platforms");
        platforms = StringUtil.isEmpty(platforms) ? "" : platforms;
        return platforms.toLowerCase();
    }

    public static String getAppOSInfo(HttpServletRequest request) {
        return request.getHeader("OSInfo");
    }
}
