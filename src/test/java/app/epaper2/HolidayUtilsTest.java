/*
 * Checks HolidayUtils' festival lookup, both for festivals on fixed dates and for ones reckoned
 * anew each year, together with its month-length and first-weekday helpers.
 */
package app.epaper2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-paper calendar's festival labels and month grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolidayUtilsTest {

    @Test
    public void fixedAndReckonedFestivalsFallOnTheirDays() {
        // Fixed-date festivals fall on the same month and day every year.
        assertEquals("元旦", HolidayUtils.getFestival(2024, 1, 1));
        assertEquals("青年节", HolidayUtils.getFestival(2024, 5, 4));
        assertEquals("国庆节", HolidayUtils.getFestival(2024, 10, 1));
        assertEquals("圣诞节", HolidayUtils.getFestival(2024, 12, 25));
        // A day with no festival, such as 1 November, gives an empty string.
        assertEquals("", HolidayUtils.getFestival(2024, 11, 1));
        // Qingming is reckoned per year: in 2024 it falls on 4 April, and the day after gives
        // nothing.
        assertEquals("清明节", HolidayUtils.getFestival(2024, 4, 4));
        assertEquals("", HolidayUtils.getFestival(2024, 4, 5));
        // Mother's Day is the second Sunday of May (14 May 2023, 8 May 2022), and Father's Day the
        // third Sunday of June (16 June 2024).
        assertEquals("母亲节", HolidayUtils.getFestival(2023, 5, 14));
        assertEquals("父亲节", HolidayUtils.getFestival(2024, 6, 16));
        assertEquals("母亲节", HolidayUtils.getFestival(2022, 5, 8));
    }

    @Test
    public void monthGridHasItsLengthAndFirstWeekday() {
        // 2024 is divisible by 4 and not by 100, so February has 29 days.
        assertEquals(29, HolidayUtils.daysInMonth(2024, 2));
        // 1900 is divisible by 100 but not by 400, so February has 28 days; 2000 is divisible by
        // 400, so it has 29.
        assertEquals(28, HolidayUtils.daysInMonth(1900, 2));
        assertEquals(29, HolidayUtils.daysInMonth(2000, 2));
        assertEquals(30, HolidayUtils.daysInMonth(2024, 11));
        // A month out of range gives -1 rather than throwing.
        assertEquals(-1, HolidayUtils.daysInMonth(2024, 13));
        assertEquals(3, HolidayUtils.firstWeekday(2024, 4));
    }
}
