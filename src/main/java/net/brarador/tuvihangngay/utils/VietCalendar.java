package net.brarador.tuvihangngay.utils;

/**
 * Facts about lunar years and months, on top of LunarSolar's astronomy. timeZone is in hours (7
 * for Vietnam).
 */
public class VietCalendar {

    /**
     * The leap month 1..12 of the lunar year, 0 when the year has none. A leap month 11 or 12
     * comes at the end of the year, after the plain month of that number.
     */
    public static int getLeapMonth(int lunarYear, double timeZone) {
        // Leap months 1..10 lie in the cycle from month 11 of the year before; 11 and 12 in the
        // cycle from this year's month 11.
        int k11 = LunarSolar.getMonth11(lunarYear - 1, timeZone);
        if (LunarSolar.getMonth11(lunarYear, timeZone) - k11 == 13) {
            int leapOffset = LunarSolar.getLeapMonthOffset(k11, timeZone);
            if (leapOffset >= 3) {
                return leapOffset - 2;
            }
        }
        k11 = LunarSolar.getMonth11(lunarYear, timeZone);
        if (LunarSolar.getMonth11(lunarYear + 1, timeZone) - k11 == 13) {
            int leapOffset = LunarSolar.getLeapMonthOffset(k11, timeZone);
            if (leapOffset <= 2) {
                return leapOffset + 10;
            }
        }
        return 0;
    }

    /**
     * 29 or 30: the days from this month's new moon to the next one. leap 1 asks for the leap
     * month of that number.
     */
    public static int getLunarDaysOfMonth(int lunarMonth, int lunarYear, int leap, double timeZone) {
        int k = LunarSolar.getLunarMonthStart(lunarMonth, lunarYear, leap, timeZone);
        return LunarSolar.getNewMoonDay(k + 1, timeZone) - LunarSolar.getNewMoonDay(k, timeZone);
    }

    /**
     * 1 when the lunar year (Vietnam's time zone) has a leap month, else 0.
     */
    public static int isLeapYear(int lunarYear) {
        return getLeapMonth(lunarYear, 7) != 0 ? 1 : 0;
    }
}
