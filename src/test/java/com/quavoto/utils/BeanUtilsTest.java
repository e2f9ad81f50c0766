/*
 * Checks that BeanUtils.copyProperties copies same-named properties between unrelated classes and
 * does nothing when either side is null.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.quavoto.entity.AgentUser;
import com.quavoto.entity.ChiefUser;

import org.junit.jupiter.api.Test;

class BeanUtilsTest {

    @Test
    void copiesSharedPropertiesAndSkipsNullSides() {
        AgentUser agent = new AgentUser();
        agent.setNickName("小王");
        ChiefUser chief = new ChiefUser();
        // AgentUser and ChiefUser both have nickName, so it copies across despite the different
        // types.
        BeanUtils.copyProperties(agent, chief);
        assertEquals("小王", chief.getNickName());

        ChiefUser untouched = new ChiefUser();
        BeanUtils.copyProperties(null, untouched);
        // Neither null call throws, and the untouched target keeps its null name.
        BeanUtils.copyProperties(agent, null);
        assertNull(untouched.getNickName());
    }
}
