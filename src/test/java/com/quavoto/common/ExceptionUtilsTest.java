/*
 * Checks that getMsgAndStackTrace caps the stack frames at the given count.
 */
package com.quavoto.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

    @Test
    void keepsFramesUpToTheLimit() {
        Exception e = new IllegalStateException("boom");
        String text = ExceptionUtils.getMsgAndStackTrace(e, 2);
        // Counts each tab-at frame prefix; limit -1 keeps trailing empty pieces, so the count is
        // exact. The one-argument form yields only the header line.
        assertEquals(2, text.split("\tat ", -1).length - 1);
        assertEquals("java.lang.IllegalStateException: boom" + System.lineSeparator(), ExceptionUtils.getMsgAndStackTrace(e));
    }
}
