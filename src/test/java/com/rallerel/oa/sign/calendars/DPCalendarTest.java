package com.rallerel.oa.sign.calendars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sign-in calendar's month grid: blanks before the first day, leap-year February, the end. */
public class DPCalendarTest {

    @Test
    public void monthGridStartsOnTheRightWeekdayAndEndsOnTheLastDay() {
        DPCalendar calendar = new DPCalendar();
        // 1 February 2024 is a Thursday: four blank cells (Sunday first), 29 days in a leap year.
        String[][] feb = calendar.buildMonthG(2024, 2);
        assertArrayEquals(new String[] {"", "", "", "", "1", "2", "3"}, feb[0]);
        assertEquals("29", feb[4][4]);
        assertEquals("", feb[4][5]);
        // 2023 is not a leap year: February ends on the 28th.
        String[][] feb2023 = calendar.buildMonthG(2023, 2);
        assertEquals("28", feb2023[4][2]);
        assertEquals("", feb2023[4][3]);
        // April has 30 days: 1 April 2023 is a Saturday, so the 30th falls in the sixth row.
        assertEquals("30", calendar.buildMonthG(2023, 4)[5][0]);
    }
}
