/*
 * Checks that DateUtility.getDateStr maps day numbers 1 and 7 to the Monday and Sunday of the
 * current week, formatted dd/MM/yyyy and compared against java.time.
 */
package com.welrozo.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * getDateStr gives the dates of the current Monday-to-Sunday week.
 */
public class DateUtilityTest {

    @Test
    public void mondayAndSundayOfThisWeek() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate today = LocalDate.now();
        // LocalDate.with(DayOfWeek.MONDAY) stays inside the ISO Monday-first week, so on a Sunday
        // it goes back six days, and day 1 must do the same.
        assertEquals(today.with(DayOfWeek.MONDAY).format(format), DateUtility.getDateStr(1));
        assertEquals(today.with(DayOfWeek.SUNDAY).format(format), DateUtility.getDateStr(7));
    }
}
