/*
 * Kinds of new-user data record (sign-up, referral, cash back), identified through getValue by the
 * integer codes 1, 2 and 3.
 */
package com.quavoto.enums;

public enum NewUserKafkaDataTypeEnum {

    /**
     * 注册
     */
    SIGN_UP(1),

    /**
     * 拉新
     */
    LEADING_IN(2),

    /**
     * 返现
     */
    CASH_BACK(3);

    private final int value;

    public int getValue() {
        return value;
    }

    NewUserKafkaDataTypeEnum(int value) {
        this.value = value;
    }
}
