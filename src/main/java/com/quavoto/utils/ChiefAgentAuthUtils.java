/*
 * Stores chief and agent login sessions in Redis as two linked keys that each expire after 15
 * days. One key maps a token to "role:id", and another maps "role:id" to the user JSON. buildToken
 * writes both keys. getUserInfoByTokenAndRenew follows the chain and slides both expiries. The
 * refreshToken overloads rewrite only the user JSON, so every token of that user sees the new
 * data. delToken removes only the token key.
 */
package com.quavoto.utils;

import com.quavoto.constants.ChiefAgentAuthRedisKeyConstans;
import com.quavoto.dto.AuthChiefAgentUserDTO;
import com.quavoto.entity.AgentUser;
import com.quavoto.entity.ChiefUser;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.util.StringUtils;

public class ChiefAgentAuthUtils {
    private final static int EXPIRE = 15;
    private final static TimeUnit TIME_UNIT = TimeUnit.DAYS;


    /**
     * 刷新token
     * @param stringRedisTemplate
     * @param agentUser
     * @param chiefUser
     */
    public static void refreshToken(StringRedisTemplate stringRedisTemplate, AgentUser agentUser, ChiefUser chiefUser) {
        //根据不同纬度信息生成授权标识
        AuthChiefAgentUserDTO userInfo = new AuthChiefAgentUserDTO();
        // With no chief record the user is an agent (role 1). A chief with status 0 or 1 gets role
        // 2, and any other status gets role 3. When chiefUser is null, agentUser must be non-null,
        // because every field below is then read from it.
        if(chiefUser == null){
            userInfo.setUserRole(1);
        }else{
            if(chiefUser.getStatus() == 1 || chiefUser.getStatus() == 0){
                userInfo.setUserRole(2);
            }else{
                userInfo.setUserRole(3);
            }
        }
        userInfo.setUserId(chiefUser == null ? agentUser.getAgentId() : chiefUser.getChiefId());
        userInfo.setNickName(chiefUser == null ? agentUser.getNickName() : chiefUser.getNickName());
        userInfo.setMobile(chiefUser == null ? agentUser.getMobile() : chiefUser.getMobile());
        userInfo.setStatus(chiefUser == null ? agentUser.getStatus() : chiefUser.getStatus());
        userInfo.setInviteCode(chiefUser == null ? agentUser.getInviteCode() : chiefUser.getInviteCode());
        userInfo.setCreateTime(chiefUser == null ? agentUser.getCreateTime() : chiefUser.getCreateTime());
        userInfo.setHeaderImg(chiefUser == null ? agentUser.getHeaderImg() : chiefUser.getHeaderImg());
        String userRoleAndUserId = getUserRoleAndUserId(userInfo.getUserRole(), userInfo.getUserId());
        // The token key is not touched here, so existing tokens stay valid and now resolve to the
        // refreshed data.
        stringRedisTemplate.opsForValue().set(String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_INFO_BY_USER_ROLE_USER_ID, userRoleAndUserId), JsonUtils.objectToJson(userInfo), EXPIRE, TIME_UNIT);
    }

    public static void refreshToken(StringRedisTemplate stringRedisTemplate, AuthChiefAgentUserDTO userInfo) {
        String userRoleAndUserId = getUserRoleAndUserId(userInfo.getUserRole(), userInfo.getUserId());
        stringRedisTemplate.opsForValue().set(String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_INFO_BY_USER_ROLE_USER_ID, userRoleAndUserId), JsonUtils.objectToJson(userInfo), EXPIRE, TIME_UNIT);
    }

    /**
     * 根据token获取用户信息
     * @param stringRedisTemplate
     * @param token
     * @return
     */
    public static AuthChiefAgentUserDTO getUserInfoByTokenAndRenew(StringRedisTemplate stringRedisTemplate, String token) {
        if(!StringUtils.hasText(token)){
            return  null;
        }
        String roleAndIdKey = String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_ID_BY_TOKEN, token);
        String roleAndId = stringRedisTemplate.opsForValue().get(roleAndIdKey);
        String userInfoKey = String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_INFO_BY_USER_ROLE_USER_ID, roleAndId);
        String userInfo = stringRedisTemplate.opsForValue().get(userInfoKey);

        //重置登录状态过期时间
        stringRedisTemplate.expire(roleAndIdKey, EXPIRE, TIME_UNIT);
        stringRedisTemplate.expire(userInfoKey, EXPIRE, TIME_UNIT);

        if(!StringUtils.hasText(userInfo)){
            return null;
        }
        return JsonUtils.jsonToPojo(userInfo, AuthChiefAgentUserDTO.class);
    }

    /**
     * 根据用户信息构建token
     * @param stringRedisTemplate
     * @param token
     * @param userInfo
     */
    public static void buildToken(StringRedisTemplate stringRedisTemplate, String token, AuthChiefAgentUserDTO userInfo) {

        //用户角色：1代理用户 2总代用户 3激活失败总代用户  userId
        String tokenToUserIdKey = String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_ID_BY_TOKEN, token);
        String userRoleAndUserId = getUserRoleAndUserId(userInfo.getUserRole(), userInfo.getUserId());
        // Several tokens can point to the same "role:id" and share one user-info entry. Each call
        // here resets that entry's 15-day expiry.
        stringRedisTemplate.opsForValue().set(tokenToUserIdKey, userRoleAndUserId, EXPIRE, TIME_UNIT);
        String userInfoKey = String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_INFO_BY_USER_ROLE_USER_ID, userRoleAndUserId);
        stringRedisTemplate.opsForValue().set(userInfoKey, JsonUtils.objectToJson(userInfo), EXPIRE, TIME_UNIT);
    }

    /**
     * Only the token mapping is deleted. The user info stays until it expires, so other tokens of
     * the same user keep working.
     */
    public static void delToken(StringRedisTemplate stringRedisTemplate, String token){
        String tokenToUserIdKey = String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_ID_BY_TOKEN, token);
        stringRedisTemplate.delete(tokenToUserIdKey);
    }

    /**
     * 获取登录用户信息
     * @param stringRedisTemplate
     * @param userRole
     * @param userId
     * @return
     */
    public static AuthChiefAgentUserDTO getLoginUserInfo(StringRedisTemplate stringRedisTemplate, Integer userRole, Long userId){
        String userRoleAndUserId = getUserRoleAndUserId(userRole, userId);
        String userInfo = stringRedisTemplate.opsForValue().get(String.format(ChiefAgentAuthRedisKeyConstans.CHIEF_AGENT_USER_INFO_BY_USER_ROLE_USER_ID, userRoleAndUserId));

        if(!StringUtils.hasText(userInfo)){
            return null;
        }
        return JsonUtils.jsonToPojo(userInfo, AuthChiefAgentUserDTO.class);
    }

    /**
     * Role 1 keeps prefix 1, and every other role maps to 2, so roles 2 and 3 share a key: role 3
     * with id 42 gives "2:42". Passing a null Integer role fails when it is unboxed to int.
     */
    public static String getUserRoleAndUserId(int userRole, Long userId){
        if(userRole == 1){
            return String.format("%s:%s", 1, userId);
        }else{
            return String.format("%s:%s", 2, userId);
        }
    }
}
