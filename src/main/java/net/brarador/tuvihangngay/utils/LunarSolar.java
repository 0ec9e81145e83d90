package net.brarador.tuvihangngay.utils;

/**
 * Solar (Gregorian) to lunar date and back, computed the astronomical way: a lunar month starts
 * on the local day of a new moon, month 11 is the month holding the December solstice, and in a
 * year of 13 months the first month after month 11 without a major solar term (sun longitude a
 * multiple of 30 degrees) is the leap month, named after the month before it. New moons follow
 * Meeus' phase series, the sun's longitude his low-accuracy series. timeZone is in hours (7 for
 * Vietnam). Days are handled as Julian day numbers.
 */
public class LunarSolar {

    /**
     * Branch names, indexed like the app's signs: (lunar year + 8) % 12.
     */
    public static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ",
            "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    private static final double SYNODIC_MONTH = 29.530588861;
    // Julian day of the new moon that Meeus numbers k = 0 (6 January 2000).
    private static final double NEW_MOON_EPOCH = 2451550.09766;

    /**
     * Returns {lunar day, lunar month, lunar year, 1 for a leap month else 0}.
     */
    public static int[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yy);
        int k = (int) Math.floor((dayNumber - NEW_MOON_EPOCH) / SYNODIC_MONTH) + 1;
        while (getNewMoonDay(k, timeZone) > dayNumber) {
            k--;
        }
        // The months from one month 11 up to the next belong to the cycle that starts at the
        // first month 11 on or before this day.
        int cycleYear = yy;
        int k11 = getMonth11(cycleYear, timeZone);
        if (k11 > k) {
            cycleYear--;
            k11 = getMonth11(cycleYear, timeZone);
        }
        int offset = k - k11;
        int monthNo = offset;
        int leap = 0;
        if (getMonth11(cycleYear + 1, timeZone) - k11 == 13) {
            int leapOffset = getLeapMonthOffset(k11, timeZone);
            if (offset >= leapOffset) {
                monthNo = offset - 1;
                leap = offset == leapOffset ? 1 : 0;
            }
        }
        // monthNo 0 and 1 are months 11 and 12 of cycleYear; 2 onwards are months 1.. of the next.
        int lunarMonth = (monthNo + 10) % 12 + 1;
        int lunarYear = monthNo <= 1 ? cycleYear : cycleYear + 1;
        int lunarDay = dayNumber - getNewMoonDay(k, timeZone) + 1;
        return new int[]{lunarDay, lunarMonth, lunarYear, leap};
    }

    /**
     * Returns {day, month, year}. A leap flag on a month that is not the year's leap month is
     * ignored, so the plain month is converted.
     */
    public static int[] convertLunar2Solar(int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int k = getLunarMonthStart(lunarMonth, lunarYear, lunarLeap, timeZone);
        return jdToDate(getNewMoonDay(k, timeZone) + lunarDay - 1);
    }

    /**
     * Index k of the new moon that starts the given lunar month.
     */
    static int getLunarMonthStart(int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int cycleYear = lunarMonth >= 11 ? lunarYear : lunarYear - 1;
        int monthNo = (lunarMonth + 1) % 12;
        int k11 = getMonth11(cycleYear, timeZone);
        int offset = monthNo;
        if (getMonth11(cycleYear + 1, timeZone) - k11 == 13) {
            int leapOffset = getLeapMonthOffset(k11, timeZone);
            if (monthNo >= leapOffset || (lunarLeap != 0 && monthNo == leapOffset - 1)) {
                offset = monthNo + 1;
            }
        }
        return k11 + offset;
    }

    /**
     * Index k of the new moon that starts month 11 of the given year, the month holding the
     * December solstice (sun longitude 270 degrees).
     */
    static int getMonth11(int year, double timeZone) {
        int lastDay = jdFromDate(31, 12, year);
        int k = (int) Math.floor((lastDay - NEW_MOON_EPOCH) / SYNODIC_MONTH) + 1;
        while (getNewMoonDay(k, timeZone) > lastDay) {
            k--;
        }
        // Past 270 degrees at the month's start: the solstice fell in the month before.
        if (getSunSegment(getNewMoonDay(k, timeZone), timeZone) >= 9) {
            k--;
        }
        return k;
    }

    /**
     * In a cycle of 13 months starting at month 11 (index k11), the offset 1..12 of the first
     * month that holds no major solar term.
     */
    static int getLeapMonthOffset(int k11, double timeZone) {
        int offset = 1;
        int segment = getSunSegment(getNewMoonDay(k11 + 1, timeZone), timeZone);
        while (offset < 13) {
            int nextSegment = getSunSegment(getNewMoonDay(k11 + offset + 1, timeZone), timeZone);
            if (nextSegment == segment) {
                break;
            }
            segment = nextSegment;
            offset++;
        }
        return offset;
    }

    /**
     * Local day number of the k-th new moon (k = 0 in January 2000).
     */
    static int getNewMoonDay(int k, double timeZone) {
        return (int) Math.floor(getNewMoon(k) + 0.5 + timeZone / 24);
    }

    /**
     * Sun longitude at the local midnight that starts the day, as a 30-degree segment 0..11.
     */
    private static int getSunSegment(int dayNumber, double timeZone) {
        return (int) Math.floor(getSunLongitude(dayNumber - 0.5 - timeZone / 24) / 30);
    }

    /**
     * Julian day (UT) of the k-th new moon, Meeus chapter 49.
     */
    private static double getNewMoon(int k) {
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double jde = NEW_MOON_EPOCH + SYNODIC_MONTH * k + 0.00015437 * t2 - 0.000000150 * t3
                + 0.00000000073 * t2 * t2;
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3
                - 0.000000058 * t2 * t2);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3
                + 0.000000011 * t2 * t2);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);
        jde += -0.40720 * Math.sin(mp) + 0.17241 * e * Math.sin(m) + 0.01608 * Math.sin(2 * mp)
                + 0.01039 * Math.sin(2 * f) + 0.00739 * e * Math.sin(mp - m)
                - 0.00514 * e * Math.sin(mp + m) + 0.00208 * e * e * Math.sin(2 * m)
                - 0.00111 * Math.sin(mp - 2 * f) - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m) - 0.00042 * Math.sin(3 * mp)
                + 0.00042 * e * Math.sin(m + 2 * f) + 0.00038 * e * Math.sin(m - 2 * f)
                - 0.00024 * e * Math.sin(2 * mp - m) - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mp + 2 * m) + 0.00004 * Math.sin(2 * mp - 2 * f)
                + 0.00004 * Math.sin(3 * m) + 0.00003 * Math.sin(mp + m - 2 * f)
                + 0.00003 * Math.sin(2 * mp + 2 * f) - 0.00003 * Math.sin(mp + m + 2 * f)
                + 0.00003 * Math.sin(mp - m + 2 * f) - 0.00002 * Math.sin(mp - m - 2 * f)
                - 0.00002 * Math.sin(3 * mp + m) + 0.00002 * Math.sin(4 * mp);
        // Planetary arguments.
        double[][] planetary = {
                {299.77, 0.107408, 0.000325}, {251.88, 0.016321, 0.000165},
                {251.83, 26.651886, 0.000164}, {349.42, 36.412478, 0.000126},
                {84.66, 18.206239, 0.000110}, {141.74, 53.303771, 0.000062},
                {207.14, 2.453732, 0.000060}, {154.84, 7.306860, 0.000056},
                {34.52, 27.261239, 0.000047}, {207.19, 0.121824, 0.000042},
                {291.34, 1.844379, 0.000040}, {161.72, 24.198154, 0.000037},
                {239.56, 25.513099, 0.000035}, {331.55, 3.592518, 0.000023}};
        for (int i = 0; i < planetary.length; i++) {
            double angle = planetary[i][0] + planetary[i][1] * k - (i == 0 ? 0.009173 * t2 : 0);
            jde += planetary[i][2] * Math.sin(Math.toRadians(angle));
        }
        return jde - getDeltaT(jde) / 86400;
    }

    /**
     * Apparent longitude of the sun in degrees 0..360 at Julian day jd (UT), Meeus chapter 25.
     */
    private static double getSunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525;
        double t2 = t * t;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t2;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t2);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t2) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lambda = lambda % 360;
        return lambda < 0 ? lambda + 360 : lambda;
    }

    /**
     * Terrestrial minus universal time in seconds (polynomial fits to the observed values).
     */
    private static double getDeltaT(double jd) {
        double y = 2000 + (jd - 2451545.0) / 365.25;
        double t;
        if (y < 1900 || y >= 2150) {
            double u = (y - 1820) / 100;
            return -20 + 32 * u * u;
        } else if (y < 1920) {
            t = y - 1900;
            return -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * t * t * t - 0.000197 * t * t * t * t;
        } else if (y < 1941) {
            t = y - 1920;
            return 21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * t * t * t;
        } else if (y < 1961) {
            t = y - 1950;
            return 29.07 + 0.407 * t - t * t / 233 + t * t * t / 2547;
        } else if (y < 1986) {
            t = y - 1975;
            return 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
        } else if (y < 2005) {
            t = y - 2000;
            return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
                    + 0.000651814 * t * t * t * t + 0.00002373599 * t * t * t * t * t;
        } else if (y < 2050) {
            t = y - 2000;
            return 62.92 + 0.32217 * t + 0.005589 * t * t;
        }
        double u = (y - 1820) / 100;
        return -20 + 32 * u * u - 0.5628 * (2150 - y);
    }

    /**
     * Julian day number of a Gregorian date.
     */
    static int jdFromDate(int dd, int mm, int yy) {
        int a = (14 - mm) / 12;
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        return dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /**
     * Gregorian {day, month, year} of a Julian day number.
     */
    static int[] jdToDate(int jd) {
        int a = jd + 32044;
        int b = (4 * a + 3) / 146097;
        int c = a - 146097 * b / 4;
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        int day = e - (153 * m + 2) / 5 + 1;
        int month = m + 3 - 12 * (m / 10);
        int year = 100 * b + d - 4800 + m / 10;
        return new int[]{day, month, year};
    }
}
