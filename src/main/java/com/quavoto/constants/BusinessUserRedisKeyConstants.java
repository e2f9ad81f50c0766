/*
 * Holds Redis key names for business users: one prefix and one single-argument format template.
 */
package com.quavoto.constants;

/**
 * 商家用户redisKey
 */
public class BusinessUserRedisKeyConstants {

    public static final String BUSINESS_CUSTOMER_INFO_KEY = "hscb.business.customer:";

    /**
     * Uses dots as separators and a %s filled by String.format.
     */
    public static final String  BUSINESS_USERID_TOKEN_REL = "hscb.business.userId.token.rel:%s";

}
