/*
 * Holds Redis key names for user and supplier statistics. Names ending in ":" are prefixes that
 * take an id. The others are single fixed keys.
 */
package com.quavoto.constants;

public class BigDataRedisConstants {

    public static final String NEW_USER_USERID_KEY  = "firstPurchaseRedisKey:";

    /**
     * 新人用户手机号验证
     */
    public static final  String NEW_USER_MOBILE_KEY = "hscb:user:nufo2";

    /**
     * 新人用户unionId验证
     */
    public static final  String NEW_USER_UNIONID_KEY = "hscb:user:nufo3";

    public static final String USER_INVITE_TOTAL_REWARD = "cbAdIvAm:";

    public static final String USER_INVITE_FANS_REWARD = "cbFsBrAm:";

    public static final String SUPPLIER_INVITE_TOTAL_REWARD = "cbSpAcArRw:";

    public static final String SUPPLIER_INVITE_TODAY_REWARD = "cbSpTdArRw:";

    /**
     * The keys below share the hs_meal_subsidy prefix and differ only in their two numeric
     * segments, so one wrong digit points at a different key family.
     */
    public static final String SUPPLIER_INVITE_BUSINESS_NUM = "hs_meal_subsidy:1:1:";

    public static final String SUPPLIER_RELATED_SHOP_NUM = "hs_meal_subsidy:1:2:";

    public static final String SUPPLIER_PUBLISH_ACTIVITY = "hs_meal_subsidy:1:3:";

    public static final String SUPPLIER_TODAY_INVITE_BUSINESS = "hs_meal_subsidy:1:7:";

    public static final String SUPPLIER_TODAY_PUBLISH_ACTIVITY = "hs_meal_subsidy:1:8:";

    public static final String SUPPLIER_TODAY_ORDER_COUNT = "hs_meal_subsidy:1:9:";

    public static final String SUPPLIER_BUSINESS_STORE_STATISTICS = "hs_meal_subsidy:2:4:";

    public static final String BUSINESS_MYSUPPLIER_ACTIVITY_CNT = "hs_meal_subsidy:1:4:";

    public static final String BUSINESS_MYSUPPLIER_ORDER_COUNT = "hs_meal_subsidy:1:5:";

    public static final String BUSINESS_MYSUPPLIER_ORDER_AMOUNT = "hs_meal_subsidy:1:6:";

    /**
     * A fixed single key, not a prefix.
     */
    public static final String USER_STATS_KEY = "hscb:user:dboview:usrv";
}
