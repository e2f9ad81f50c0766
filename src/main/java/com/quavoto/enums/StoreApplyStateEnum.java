/*
 * Review state of a store entry application, exposed through getValue as integer codes 1 to 3.
 */
package com.quavoto.enums;

/**
 * 入驻申请状态枚举
 */
public enum StoreApplyStateEnum {

    /**
     * 待审核
     */
    WAIT(1),

    /**
     * 通过
     */
    PASS(2),

    /**
     * 拒绝
     */
    REJECT(3);

    private final int value;

    public int getValue() {
        return value;
    }

    StoreApplyStateEnum(int value) {
        this.value = value;
    }
}
