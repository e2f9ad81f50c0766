/*
 * Pins down ActivityTimeUtils: the status code of a time window relative to now, joining a date
 * and a time into a Date or epoch millis, and padding a time of day.
 */
package com.quavoto.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.quavoto.exception.PromptException;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

class ActivityTimeUtilsTest {

    @Test
    void statusOfWindowsBeforeAroundAndAfterNow() {
        // 24:00 解析为次日零点，故以下窗口在一天中任何时刻都成立
        assertEquals(0, ActivityTimeUtils.getStatusByTime("24:00:00", "25:00:00"));
        assertEquals(1, ActivityTimeUtils.getStatusByTime("00:00", "24:00"));
        // A zero-length window at today's midnight is already over, which gives 2; an empty start
        // throws instead of returning a status.
        assertEquals(2, ActivityTimeUtils.getStatusByTime("00:00:00", "00:00:00"));
        assertThrows(PromptException.class, () -> ActivityTimeUtils.getStatusByTime("", null));
    }

    @Test
    void joinsDateAndTime() {
        // Built in the system zone, so the expectation follows the machine's default zone as the
        // utility does.
        long expected = LocalDateTime.of(2026, 1, 2, 8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(expected, ActivityTimeUtils.splitJointTimeToData("2026-01-02", "08:30:00").getTime());
        assertEquals(expected, ActivityTimeUtils.splitJointTimeToStamp("2026-01-02", "08:30:00"));
        // Without seconds the time fails to parse, and both joins give null.
        assertNull(ActivityTimeUtils.splitJointTimeToData("2026-01-02", "08:30"));
        assertNull(ActivityTimeUtils.splitJointTimeToStamp("2026-01-02", "08:30"));
    }

    @Test
    void padsOrRejectsTimeOfDay() {
        // Single-digit parts are zero-padded; an hour of 25 is rejected with null.
        assertEquals("09:05", ActivityTimeUtils.getTimeEndMin("9:5"));
        assertNull(ActivityTimeUtils.getTimeEndMin("25:00"));
    }
}
