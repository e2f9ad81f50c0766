/*
 * Names the two balance kinds, which getValue exposes as the fixed integer codes 1 and 2.
 */
package com.quavoto.enums;

public enum BalanceTypeEnum {

    /**
     * 账户余额
     */
    AccountBalance(1),

    /**
     * 奖励余额
     */
    RewardBalance(2);

    private final int value;

    public int getValue() {
        return value;
    }

    BalanceTypeEnum(int value) {
        this.value = value;
    }
}
