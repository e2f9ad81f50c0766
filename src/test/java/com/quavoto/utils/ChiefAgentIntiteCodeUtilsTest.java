/*
 * Checks the invite code format for each role and that isChiefInviteCode tells chief codes from
 * agent codes.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChiefAgentIntiteCodeUtilsTest {

    @Test
    void prefixesCodeByRole() {
        String chief = ChiefAgentIntiteCodeUtils.getInviteCode(true);
        String agent = ChiefAgentIntiteCodeUtils.getInviteCode(false);
        // C or A marks the role, followed by six characters from an alphabet without I, L, O, 0
        // and 1, which leaves 31 symbols.
        assertTrue(chief.matches("C[ABCDEFGHJKMNPQRSTUVWXYZ2-9]{6}"), chief);
        assertTrue(agent.matches("A[ABCDEFGHJKMNPQRSTUVWXYZ2-9]{6}"), agent);
        assertTrue(ChiefAgentIntiteCodeUtils.isChiefInviteCode(chief));
        assertFalse(ChiefAgentIntiteCodeUtils.isChiefInviteCode(agent));
    }
}
