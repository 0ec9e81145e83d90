/*
 * Persists a few settings in the app's SharedPreferences: the chi index, a DateSolarLunarModel
 * stored as JSON, and a full-screen ads counter. A lazily created singleton from getShareInstance
 * owns the preferences handle. The public accessors go through private typed helpers, which return
 * defaults when the handle or key is unusable.
 */
package net.brarador.tuvihangngay.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.models.DateSolarLunarModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class LocalStorage {

    private static final String SHARE_PREFERENCES_KEY_CHI = "Chi";
    private static final String SHARE_PREFERENCES_KEY_DATE_TUOI = "Date_tuoi";

    private String SHARE_PREFERENCES_KEY_COUNT_SHOW_FULL_ADS_SCREEN = "ads_count_full";


    private static LocalStorage sLocalStorage;

    private final SharedPreferences mPrefs;

    /**
     * A null context leaves mPrefs null, after which every save is ignored and every read returns
     * its default. The file is named after the package and opened in MODE_PRIVATE.
     */
    private LocalStorage(Context context) {
        mPrefs = context == null ? null : context.getSharedPreferences(
                context.getPackageName()
                , Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used, and later calls keep that instance even if it was
     * built with a null context.
     */
    private static void initShareInstance(Context context) {
        if (sLocalStorage == null) {
            sLocalStorage = new LocalStorage(context);
        }
    }

    public static LocalStorage getShareInstance() {
        initShareInstance(MyApplication.getInstance());
        return sLocalStorage;
    }

    private void saveStringData(String key, String value) {
        if (mPrefs == null) return;
        if (!CommonUtils.isStringDataValid(key)) return;
        // A null value removes the key instead of storing it. apply updates memory at once and
        // writes to disk in the background.
        if (value == null) mPrefs.edit().remove(key).apply();
        else mPrefs.edit().putString(key, value).apply();

    }

    private void saveIntegerData(String key, int value) {
        if (mPrefs == null) return;
        if (!CommonUtils.isStringDataValid(key)) return;
        mPrefs.edit().putInt(key, value).apply();

    }

    private void saveBooleanData(String key, boolean value) {
        if (mPrefs == null) return;
        if (!CommonUtils.isStringDataValid(key)) return;
        mPrefs.edit().putBoolean(key, value).apply();
    }

    private String getStringData(String key) {
        if (mPrefs == null) return null;
        if (!CommonUtils.isStringDataValid(key)) return null;
        // An absent key yields an empty string, while a missing handle or a rejected key yields
        // null.
        return mPrefs.getString(key, "");

    }

    private boolean getBooleanData(String key) {
        if (mPrefs == null) return false;
        if (!CommonUtils.isStringDataValid(key)) return false;
        return mPrefs.getBoolean(key, false);
    }

    private int getIntegerData(String key) {
        if (mPrefs == null) return -1;
        if (!CommonUtils.isStringDataValid(key)) return -1;
        try {
            // -1 doubles as the not-set marker. The catch also covers a key stored under another
            // type, where getInt throws ClassCastException.
            return mPrefs.getInt(key, -1);
        } catch (Exception e) {
            return -1;
        }

    }

    public void saveCountShowAdsFull(int count) {
        saveIntegerData(SHARE_PREFERENCES_KEY_COUNT_SHOW_FULL_ADS_SCREEN, count);
    }

    public int getCountShowAdsFull() {
        return getIntegerData(SHARE_PREFERENCES_KEY_COUNT_SHOW_FULL_ADS_SCREEN);
    }

    public void saveChiIndex(int index) {
        saveIntegerData(SHARE_PREFERENCES_KEY_CHI, index);
    }

    public int getChiIndex() {
        return getIntegerData(SHARE_PREFERENCES_KEY_CHI);

    }

    public void saveDateTuoi(DateSolarLunarModel dateSolarLunar) {
        // A null model is ignored, so the earlier stored value stays rather than being cleared.
        if (dateSolarLunar != null)
            saveStringData(SHARE_PREFERENCES_KEY_DATE_TUOI,
                    new Gson().toJson(dateSolarLunar));

    }

    public DateSolarLunarModel getDateTuoi() {
        DateSolarLunarModel dateSolarLunarModel = new DateSolarLunarModel();
        // When the stored text passes CommonUtils, Gson parses it. Otherwise a new default model
        // is returned, so callers get an object instead of null on this path.
        return CommonUtils.isStringDataValid(getStringData(SHARE_PREFERENCES_KEY_DATE_TUOI)) ?
                new Gson().fromJson(getStringData(SHARE_PREFERENCES_KEY_DATE_TUOI), DateSolarLunarModel.class)
                : dateSolarLunarModel;
    }

}
