/*
 * Prefixes for the user service's Redis cache keys. Each ends with a colon, the usual Redis
 * namespace separator, so an identifier appended after it forms one full key. Code that reads an
 * entry must use the same constant as the code that wrote it, because a different prefix addresses
 * a different key.
 */
package com.quavoto.constants;

public class UserRedisConstants {


    public static final String CODE_TOKEN_REL_KEY = "hscb.user.code-token:";

    public static final String TOKEN_WX_INFO_KEY = "hscb.user.token-wx-info:";

    //通过token 查询userinfo
    public static final String TOKEN_USERINFO_KEY = "hscb.user.token-userInfo:";

    public static final String USERID_TOKEN_KEY = "hscb.user.userId-token:";
    public static final String USERID_USERINFO_KEY = "hscb.user.userId-userInfo:";
    public static final String UNIONID_TOKEN_KEY = "hscb.user.unionid-token:";
    public static final String JSCODE_KEY = "hscb.user.jscode:";

    /**
     * Unlike the other prefixes, this one sits outside the hscb.user namespace, so its keys cannot
     * collide with theirs.
     */
    public static final String USER_GROUP_UNIONID_KEY = "wechat:group:fans:";

    public static final String USER_MOBILE_CAPTCHA = "hscb.user.mobile.captcha:";

    public static final String USERID_USERINFO_EXTEND_KEY = "hscb.user.userId-userInfo-ext:";

    //手机号登录验证码
    public static final String LOGIN_JG_TOKEN_VERIFY_KEY = "hscb.user.jg.token.verify:";

    //用户换绑手机号验证码
    public static final String CHANGE_MOBILE_KEY = "hscb.user.change.mobile:";

    public static final String USERID_TOKEN_HASH_KEY = "hscb.user.userId-token.hash:";
}
