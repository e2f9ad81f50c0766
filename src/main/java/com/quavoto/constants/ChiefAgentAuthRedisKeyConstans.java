/*
 * Holds key templates that look up chief agent user data by token; each is filled through
 * String.format.
 */
package com.quavoto.constants;

public class ChiefAgentAuthRedisKeyConstans {

    /**
     * 首席代理新接口 权限 缓存
     */
    public static final String CHIEF_AGENT_USER_ID_BY_TOKEN = "chief:agent:user:id:%s";
    public static final String CHIEF_AGENT_USER_INFO_BY_USER_ROLE_USER_ID = "chief:agent:user:info:%s";


}
