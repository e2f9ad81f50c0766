/*
 * Checks CorpTagEnum lookups by tag id and by tag name, and that an unknown id or name gives null
 * rather than an exception.
 */
package com.quavoto.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CorpTagEnumTest {

    @Test
    void findsTagByIdAndName() {
        assertEquals(CorpTagEnum.ORDER_3_9, CorpTagEnum.getEnumByTagId("etVHTuYQAAVooOGLpddrMS9sSesIA_rw"));
        assertEquals(CorpTagEnum.YESTERDAY_FAST_BUY_NOT, CorpTagEnum.getEnumByTagName("昨日未首购"));
        assertNull(CorpTagEnum.getEnumByTagId("unknown"));
        assertNull(CorpTagEnum.getEnumByTagName("unknown"));
    }
}
