/*
 * Holds captcha key prefixes and builds per-device SMS limit keys from a business code and a
 * device number.
 */
package com.quavoto.constants;

public class CaptchaConstans {

    public final static String CAPTCHA = "captcha:";
    public final static String CAPTCHA_BG = "captchaBg:";
    public final static String CAPTCHA_SAFE = "captchaSafe:";
    private final static String DEVICE_SMS_LIMIT = "deviceSmsLimit_";
    public final static Integer SMS_LIMIT_BIZ_REGISTER = 1;
    public final static Integer SMS_LIMIT_BIZ_LOGIN = 2;

    /**
     * 获取设备号短信限制key
     */
    public static String getDeviceSmsLimitKey(Integer biz, String deviceNo){
        // Gives a key such as deviceSmsLimit_2_abc for biz 2 and device "abc". A null biz or
        // deviceNo throws.
        return DEVICE_SMS_LIMIT.concat(biz.toString()).concat("_").concat(deviceNo);
    }

}
