/*
 * Holds the original ids and app ids of two delivery mini programs, plus page path templates for
 * opening a store page in each.
 */
package com.quavoto.constants;

public class AppletTypeConstans {
    /**
     * 美团外卖
     */
    public final static String METTUAN_DELIVERY_ORIGINAL_ID = "YOUR_MEITUAN_DELIVERY_ORIGINAL_ID";
    public final static String METTUAN_DELIVERY_APP_ID = "YOUR_MEITUAN_DELIVERY_APP_ID";
    //美团超市验证小程序
    public final static String METTUAN_SUPERMAKET_ORIGINAL_ID = "YOUR_MEITUAN_SUPERMARKET_ORIGINAL_ID";

    /**
     * 饿了么
     */
    public final static String ELM_ORIGINAL_ID = "YOUR_ELM_ORIGINAL_ID";
    public final static String ELM_APP_ID = "YOUR_ELM_APP_ID";

    public final static String METTUAN_SUPERMAKET_APP_ID = "YOUR_MEITUAN_SUPERMARKET_APP_ID";

    /**
     * String.format fills %s with the store's poi_id.
     */
    public final static String METTUAN_COMM_PATH = "pages/restaurant/restaurant.html?poi_id=%s";
    /**
     * String.format fills %s with the store id query value.
     */
    public final static String ELM_COMM_PATH = "ele-takeout-index/pages/index/index?id=%s";
}
