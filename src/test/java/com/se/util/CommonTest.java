/*
 * Checks Common's clock, zero-padding, timer and replace helpers, and Config's reading of the IMEI
 * and phone number from system properties.
 */
package com.se.util;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

import static org.junit.Assert.*;

public class CommonTest {

    @Test
    public void clockTimeIsMinutesAndSecondsInAnyTimeZone() {
        // A half-hour zone offset would show up in the minute if the helpers used local time.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        long time = Common.initTime(5, 1);
        // 5 minutes and 1 second is 301 s, which is 301000 ms.
        assertEquals(301000, time);
        assertEquals(5, Common.getTime(time).get(Calendar.MINUTE));
        assertEquals(1, Common.getTime(time).get(Calendar.SECOND));
        assertEquals("05:01", Common.formatTime(time));
        // 9999 ms is 9.999 s and shows as "00:09", so fractions of a second are dropped, not
        // rounded.
        assertEquals("00:09", Common.formatTime(9999));
    }

    @Test
    public void digitsArePaddedWithZerosToTheSize() {
        assertEquals("007", Common.getDigitFillZero(7, 3));
        // A number wider than the size is kept whole.
        assertEquals("123", Common.getDigitFillZero(123, 2));
        assertEquals("0", Common.getDigitFillZero(0, 0));
    }

    @Test
    public void timerIsZeroAtZeroAndBelow() {
        assertTrue(Common.isTimerZero(0));
        assertTrue(Common.isTimerZero(-1000));
        assertFalse(Common.isTimerZero(1));
    }

    @Test
    public void replaceChangesEveryOccurrence() {
        System.setProperty("IMEI", "IMEI 35-1234 56");
        // Only the digits of the property remain: "IMEI 35-1234 56" gives "35123456".
        assertEquals("35123456", Config.getNumberIMEI());
        assertEquals("a+b+c", Common.replace("a--b--c", "--", "+"));
        assertEquals("abc", Common.replace("abc", "x", "y"));
    }

    @Test
    public void phoneNumberIsNullWithoutCarrierProperties() {
        // Holds only while no carrier property is set in the test JVM.
        assertNull(Config.getPhoneNumber());
    }
}
