/*
 * Integration test against a live Redis. It stores login users by token and by role through
 * ChiefAgentAuthUtils, reads them back, and checks how refreshToken picks the role from the
 * account type and the chief status.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavoto.dto.AuthChiefAgentUserDTO;
import com.quavoto.entity.AgentUser;
import com.quavoto.entity.ChiefUser;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 需要 127.0.0.1:6379 上的 Redis
 */
class ChiefAgentAuthUtilsTest {

    private static final LettuceConnectionFactory FACTORY = new LettuceConnectionFactory("127.0.0.1", 6379);
    /**
     * Declared after FACTORY, because static fields initialise in order and template uses FACTORY.
     */
    private static final StringRedisTemplate REDIS = template();

    private static StringRedisTemplate template() {
        // Initialises the connection factory; this must happen before the template can connect.
        FACTORY.afterPropertiesSet();
        return new StringRedisTemplate(FACTORY);
    }

    @AfterAll
    static void close() {
        FACTORY.destroy();
    }

    /**
     * A random positive id for each test instance keeps keys from clashing with data left by
     * earlier runs.
     */
    private final long id = ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);

    @Test
    void tokenGivesUserBackUntilDeleted() {
        String token = UUID.randomUUID().toString();
        AuthChiefAgentUserDTO user = new AuthChiefAgentUserDTO();
        user.setUserRole(1);
        user.setUserId(id);
        user.setNickName("代理");
        user.setCreateTime(new Date(1767312000000L));
        ChiefAgentAuthUtils.buildToken(REDIS, token, user);

        // Lombok equals compares every field, so the round trip must keep all of them, including
        // the date.
        assertEquals(user, ChiefAgentAuthUtils.getUserInfoByTokenAndRenew(REDIS, token));
        ChiefAgentAuthUtils.delToken(REDIS, token);
        // After delToken the token no longer resolves, and null is returned.
        assertNull(ChiefAgentAuthUtils.getUserInfoByTokenAndRenew(REDIS, token));
    }

    @Test
    void refreshTokenStoresUserByRole() {
        AgentUser agent = new AgentUser();
        agent.setAgentId(id);
        agent.setMobile("13800000000");
        // With only an agent given, the user is stored under role 1.
        ChiefAgentAuthUtils.refreshToken(REDIS, agent, null);
        AuthChiefAgentUserDTO found = ChiefAgentAuthUtils.getLoginUserInfo(REDIS, 1, id);
        assertEquals(1, found.getUserRole());
        assertEquals("13800000000", found.getMobile());

        ChiefUser chief = new ChiefUser();
        chief.setChiefId(id);
        chief.setStatus(1);
        ChiefAgentAuthUtils.refreshToken(REDIS, null, chief);
        // A chief with status 1 is stored under role 2.
        assertEquals(2, ChiefAgentAuthUtils.getLoginUserInfo(REDIS, 2, id).getUserRole());

        chief.setStatus(5);
        ChiefAgentAuthUtils.refreshToken(REDIS, null, chief);
        // Status 5 is outside 0 and 1, so the chief is stored under role 3.
        assertEquals(3, ChiefAgentAuthUtils.getLoginUserInfo(REDIS, 3, id).getUserRole());
        // The role-2 entry written earlier is still present after the role-3 refresh.
        assertTrue(REDIS.hasKey("chief:agent:user:info:2:" + id));
    }
}
