package net.brarador.tuvihangngay.utils;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lunar calendar (Vietnam's time zone) that the age screen converts with. */
public class LunarCalendarTest {

    @Test
    public void knownDatesConvertBothWays() {
        assertArrayEquals(new int[]{24, 8, 1991, 0}, LunarSolar.convertSolar2Lunar(1, 10, 1991, 7));
        assertArrayEquals(new int[]{1, 10, 1991}, LunarSolar.convertLunar2Solar(24, 8, 1991, 0, 7));
        assertArrayEquals(new int[]{1, 1, 2026, 0}, LunarSolar.convertSolar2Lunar(17, 2, 2026, 7));
        assertArrayEquals(new int[]{29, 12, 2025, 0}, LunarSolar.convertSolar2Lunar(16, 2, 2026, 7));
        assertArrayEquals(new int[]{1, 6, 2025, 1}, LunarSolar.convertSolar2Lunar(25, 7, 2025, 7));
        assertArrayEquals(new int[]{25, 7, 2025}, LunarSolar.convertLunar2Solar(1, 6, 2025, 1, 7));
        assertArrayEquals(new int[]{25, 6, 2025}, LunarSolar.convertLunar2Solar(1, 6, 2025, 0, 7));
        assertArrayEquals(new int[]{23, 8, 2025}, LunarSolar.convertLunar2Solar(1, 7, 2025, 1, 7));
        assertArrayEquals(new int[]{1, 2, 2023, 1}, LunarSolar.convertSolar2Lunar(22, 3, 2023, 7));
        assertArrayEquals(new int[]{22, 12, 2033}, LunarSolar.convertLunar2Solar(1, 11, 2033, 1, 7));
    }

    @Test
    public void leapMonthsAndMonthLengths() {
        assertEquals(6, VietCalendar.getLeapMonth(2025, 7));
        assertEquals(2, VietCalendar.getLeapMonth(2023, 7));
        assertEquals(4, VietCalendar.getLeapMonth(2020, 7));
        assertEquals(11, VietCalendar.getLeapMonth(2033, 7));
        assertEquals(0, VietCalendar.getLeapMonth(2024, 7));
        assertEquals(1, VietCalendar.isLeapYear(2025));
        assertEquals(0, VietCalendar.isLeapYear(2024));
        assertEquals(30, VietCalendar.getLunarDaysOfMonth(6, 2025, 0, 7));
        assertEquals(29, VietCalendar.getLunarDaysOfMonth(6, 2025, 1, 7));
        assertEquals(30, VietCalendar.getLunarDaysOfMonth(8, 1991, 0, 7));
    }

    @Test
    public void everyDayRoundTripsAndYearsAddUp() {
        for (LocalDate day = LocalDate.of(1920, 1, 1); day.getYear() <= 2100; day = day.plusDays(1)) {
            int[] lunar = LunarSolar.convertSolar2Lunar(day.getDayOfMonth(), day.getMonthValue(), day.getYear(), 7);
            int[] back = LunarSolar.convertLunar2Solar(lunar[0], lunar[1], lunar[2], lunar[3], 7);
            assertEquals(day.toString(), day, LocalDate.of(back[2], back[1], back[0]));
            assertTrue(day.toString(), lunar[3] == 0 || VietCalendar.getLeapMonth(lunar[2], 7) == lunar[1]);
        }
        for (int year = 1921; year <= 2099; year++) {
            int leap = VietCalendar.getLeapMonth(year, 7);
            int days = 0;
            for (int month = 1; month <= 12; month++) {
                days += VietCalendar.getLunarDaysOfMonth(month, year, 0, 7);
                if (month == leap) days += VietCalendar.getLunarDaysOfMonth(month, year, 1, 7);
            }
            int[] start = LunarSolar.convertLunar2Solar(1, 1, year, 0, 7);
            int[] next = LunarSolar.convertLunar2Solar(1, 1, year + 1, 0, 7);
            long length = LocalDate.of(start[2], start[1], start[0]).until(LocalDate.of(next[2], next[1], next[0]), java.time.temporal.ChronoUnit.DAYS);
            assertEquals("year " + year, length, days);
            assertTrue("year " + year, leap == 0 ? length >= 353 && length <= 355 : length >= 383 && length <= 385);
        }
    }
}
