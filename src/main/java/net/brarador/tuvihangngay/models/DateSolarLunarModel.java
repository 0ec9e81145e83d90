/*
 * Carries one day's date in both solar and lunar form, plus three flags, all read by Gson from
 * JSON keys that match the field names without the "m" prefix. Nothing in the class links the
 * solar fields to the lunar ones. Each value is stored as given, with no range check, so a bad day
 * or month passes through. If a key is missing from the JSON, the int field stays 0 and the
 * boolean stays false.
 */
package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

public class DateSolarLunarModel {

    @SerializedName("daySolar")
    private int mDaySolar;

    @SerializedName("monthSolar")
    private int mMonthSolar;

    @SerializedName("yearSolar")
    private int mYearSolar;

    @SerializedName("isLunar")
    private boolean mIsLunar;

    @SerializedName("isMonthLeap")
    private boolean mIsMonthLeap;

    /**
     * Read from "isThanMonthLeapLunar". Its accessors drop the "Is" from the field name:
     * isThanMonthLeapLunar and setThanMonthLeapLunar.
     */
    @SerializedName("isThanMonthLeapLunar")
    private boolean mIsThanMonthLeapLunar;

    @SerializedName("dayLunar")
    private int mDayLunar;

    @SerializedName("monthLunar")
    private int mMonthLunar;

    @SerializedName("yearLunar")
    private int mYearLunar;

    public boolean isThanMonthLeapLunar() {
        return mIsThanMonthLeapLunar;
    }

    public void setThanMonthLeapLunar(boolean thanMonthLeapLunar) {
        mIsThanMonthLeapLunar = thanMonthLeapLunar;
    }

    public int getDaySolar() {
        return mDaySolar;
    }

    public void setDaySolar(int daySolar) {
        mDaySolar = daySolar;
    }

    public int getMonthSolar() {
        return mMonthSolar;
    }

    public void setMonthSolar(int monthSolar) {
        mMonthSolar = monthSolar;
    }

    public int getYearSolar() {
        return mYearSolar;
    }

    public void setYearSolar(int yearSolar) {
        mYearSolar = yearSolar;
    }

    /**
     * The accessors for mIsLunar are isLunar and setLunar, in the JavaBean style for booleans. The
     * same pattern holds for isMonthLeap.
     */
    public boolean isLunar() {
        return mIsLunar;
    }

    public void setLunar(boolean lunar) {
        mIsLunar = lunar;
    }

    public boolean isMonthLeap() {
        return mIsMonthLeap;
    }

    public void setMonthLeap(boolean monthLeap) {
        mIsMonthLeap = monthLeap;
    }

    public int getDayLunar() {
        return mDayLunar;
    }

    public void setDayLunar(int dayLunar) {
        mDayLunar = dayLunar;
    }

    public int getMonthLunar() {
        return mMonthLunar;
    }

    public void setMonthLunar(int monthLunar) {
        mMonthLunar = monthLunar;
    }

    public int getYearLunar() {
        return mYearLunar;
    }

    public void setYearLunar(int yearLunar) {
        mYearLunar = yearLunar;
    }

}
