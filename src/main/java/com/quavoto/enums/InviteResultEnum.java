/*
 * Outcome of an invite attempt, exposed through getValue as an integer code from 1 to 3.
 */
package com.quavoto.enums;

/**
 * 邀请操作返回结果
 */
public enum InviteResultEnum {

    /**
     * 邀请成功
     */
    Success(1),

    /**
     * 不能邀请自己
     */
    CannotInviteSelf(2),

    /**
     * 老用户不可邀请
     */
    CannotOldUser(3);

    private final int value;

    public int getValue() {
        return value;
    }

    InviteResultEnum(int value) {
        this.value = value;
    }
}
