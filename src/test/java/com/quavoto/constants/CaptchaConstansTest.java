/*
 * Checks the layout of the device SMS limit key: prefix, business code, then device id, joined by
 * underscores.
 */
package com.quavoto.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CaptchaConstansTest {

    @Test
    void buildsDeviceSmsLimitKey() {
        assertEquals("deviceSmsLimit_2_abc", CaptchaConstans.getDeviceSmsLimitKey(CaptchaConstans.SMS_LIMIT_BIZ_LOGIN, "abc"));
    }
}
