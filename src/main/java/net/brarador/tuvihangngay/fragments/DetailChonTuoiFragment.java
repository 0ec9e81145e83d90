/*
 * Lets the user pick a date on three wheels (day, month, year) in either the solar or the lunar
 * calendar, keeping both forms of the date in one model. loadData reads the stored model or a
 * default. Each wheel selection or calendar toggle edits the fields of the calendar on show,
 * recomputes the other calendar through LunarSolar with the constant 7, and calls fillData to
 * rebuild and reposition all wheels. Saving stores the model, derives chiNumber from the lunar
 * year, sends it as a tag and to SettingActivity, then closes the screen.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.data.LocalStorage;
import net.brarador.tuvihangngay.models.DateSolarLunarModel;
import net.brarador.tuvihangngay.utils.CommonUtils;
import net.brarador.tuvihangngay.utils.LunarSolar;
import net.brarador.tuvihangngay.utils.VietCalendar;

public class DetailChonTuoiFragment extends BaseFragment {
    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;
    @BindView(R.id.ivBgFragment)
    ImageView ivBgFragment;
    @BindView(R.id.toolbarFragment)
    Toolbar toolbarFragment;
    @BindView(R.id.ivBackTbFragment)
    ImageView ivBackTbFragment;
    @BindView(R.id.tvTitleTbFragment)
    TextView tvTitleTbFragment;
    @BindView(R.id.tvLuuTbFragment)
    TextView tvLuuTbFragment;
    @BindView(R.id.ivCheckAmLichFragment)
    ImageView ivCheckAmLichFragment;
    @BindView(R.id.tvCheckAmLichFragment)
    TextView tvCheckAmLichFragment;
    @BindView(R.id.wPickerLeft)
    WheelPicker wheelDayLeft;
    @BindView(R.id.wPickerCenter)
    WheelPicker wheelMonthCenter;
    @BindView(R.id.wPickerRight)
    WheelPicker wheelYearRight;
    /**
     * Holds the solar and lunar forms of the picked date plus the lunar flag that decides which
     * form the wheels show. loadData replaces it from storage and destroyViewFragment clears it,
     * so the listeners and click handlers check it for null.
     */
    private DateSolarLunarModel mModel;

    public static DetailChonTuoiFragment instance() {
        return new DetailChonTuoiFragment();
    }

    @Override
    protected void destroyViewFragment() {
        mModel = null;
    }

    @Override
    protected void initUi(View root) {
        Glide.with(this).load(R.drawable.ic_arrow_back_ios).into(ivBackTbFragment);
        // The checkbox starts unchecked, and loadData later sets it from the stored model.
        updateCheckView(false);
        // Each wheel writes into whichever calendar is showing, a day past the end of the new month
        // becoming its last day, then recomputes the other one from it. fillData then rebuilds all
        // three wheels, because day counts and month labels depend on the new values.
        wheelDayLeft.setOnItemSelectedListener((picker, data, position) -> {
            if (data == null) return;
            // Day entries are Integers, so the label parses straight back to the day number.
            int day = (int) CommonUtils.getNumberSolarForString(data.toString());
            if (mModel != null) {
                if (mModel.isLunar()) {
                    mModel.setDayLunar(day);
                    mModel = updateSolarForModel(mModel);
                } else {
                    mModel.setDaySolar(day);
                    mModel = updateLunarForModel(mModel);
                }
                fillData(mModel);
            }
        });
        wheelMonthCenter.setOnItemSelectedListener((picker, data, position) -> {
            if (data == null) return;
            int month = (int) CommonUtils.getNumberSolarForString(data.toString());
            if (mModel != null) {
                if (mModel.isLunar()) {
                    mModel.setMonthLunar(month);
                    // The leap entry's label carries the str_nhuan_ko_ngoac text after the month
                    // number, so the label text, not the number, tells the regular month from the
                    // leap one.
                    boolean isMonthLeap = data.toString().contains(MyApplication.getInstance().getString(R.string.str_nhuan_ko_ngoac));
                    // The leap flag is true only when the picked number is this lunar year's leap
                    // month and the leap label was chosen. For example, if month 4 is leap,
                    // picking "Tháng 4" gives false and the leap label gives true.
                    mModel.setThanMonthLeapLunar(VietCalendar.getLeapMonth(mModel.getYearLunar(), 7) == month && isMonthLeap);
                    mModel.setMonthLeap(mModel.isThanMonthLeapLunar());
                    // Clamps the day to the length of the chosen month, leap or regular, before
                    // converting. For example, day 30 becomes 29 in a 29-day month.
                    mModel.setDayLunar(Math.min(mModel.getDayLunar(), VietCalendar.getLunarDaysOfMonth(month, mModel.getYearLunar(), mModel.isMonthLeap() ? 1 : 0, 7)));
                    mModel = updateSolarForModel(mModel);
                } else {
                    mModel.setMonthSolar(month);
                    // Clamps the solar day to the new month's length. For example, 31 becomes 30
                    // when April is picked.
                    mModel.setDaySolar(Math.min(mModel.getDaySolar(), getTotalDayOfMonthSolar(month, mModel.getYearSolar())));
                    mModel = updateLunarForModel(mModel);
                }
                fillData(mModel);
            }
        });
        wheelYearRight.setOnItemSelectedListener((picker, data, position) -> {
            if (data == null) return;
            int year = (int) CommonUtils.getNumberSolarForString(data.toString());
            if (mModel != null) {
                if (mModel.isLunar()) {
                    mModel.setYearLunar(year);
                    mModel.setMonthLeap(VietCalendar.getLeapMonth(mModel.getYearLunar(), 7) == 1);
                    boolean isLeapDays = VietCalendar.getLeapMonth(year, 7) == mModel.getMonthLunar() && mModel.isMonthLeap();
                    // The day is checked against the leap month's length only when the current
                    // month is the new year's leap month and the leap flag is set. Otherwise the
                    // regular month length applies.
                    mModel.setDayLunar(Math.min(mModel.getDayLunar(), VietCalendar.getLunarDaysOfMonth(mModel.getMonthLunar(), year, isLeapDays ? 1 : 0, 7)));
                    mModel = updateSolarForModel(mModel);
                } else {
                    mModel.setYearSolar(year);
                    // Handles February 29 when moving to a common year, where the day becomes 28.
                    mModel.setDaySolar(Math.min(mModel.getDaySolar(), getTotalDayOfMonthSolar(mModel.getMonthSolar(), year)));
                    mModel = updateLunarForModel(mModel);
                }
                fillData(mModel);
            }
        });
    }

    @Override
    protected void loadData(View view) {
        mModel = LocalStorage.getShareInstance().getDateTuoi();
        // A missing stored model, or one with a non-positive solar or lunar year, falls back to
        // the solar date 1/10/1991 and its lunar date.
        if (mModel == null || mModel.getYearSolar() <= 0 || mModel.getYearLunar() <= 0) {
            mModel = new DateSolarLunarModel();
            mModel.setYearSolar(1991);
            mModel.setMonthSolar(10);
            mModel.setDaySolar(1);
            mModel.setLunar(false);
            // Fills the lunar fields from the default solar date before the first fillData.
            mModel = updateLunarForModel(mModel);
        }
        fillData(mModel);
        updateCheckView(mModel.isLunar());
    }

    @OnClick({R.id.ivBackTbFragment})
    void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }

    }

    @OnClick({R.id.ivCheckAmLichFragment, R.id.tvCheckAmLichFragment})
    void onCheckAmClicked() {
        if (mModel != null) {
            // Only the display mode flips. Both date forms are already in the model, so no
            // conversion is needed before redrawing.
            mModel.setLunar(!mModel.isLunar());
            fillData(mModel);
            updateCheckView(mModel.isLunar());

        }
    }

    @OnClick({R.id.tvLuuTbFragment})
    void onLuuClicked() {
        if (mModel != null) {
            // chiNumber is the lunar year plus 8, modulo 12, giving 0..11. For example, 1991 gives
            // 1999 % 12 = 7. The tag receives chiNumber + 1 (1..12), while SettingActivity
            // receives chiNumber unchanged.
            int chiNumber = (mModel.getYearLunar() + 8) % 12;
            CommonUtils.showLogDebug("chiNumber"+chiNumber+"mModel.getYearLunar()"+mModel.getYearLunar());
            LocalStorage.getShareInstance().saveDateTuoi(mModel);
            MyApplication.getInstance().sendTagPageOneSignal(chiNumber + 1);
            if (getActivity() != null) {
                ((SettingActivity) this.getActivity()).saveChiIndex(chiNumber);
                getActivity().onBackPressed();
            }
        }
    }

    private void updateCheckView(boolean isLunar) {
        // The image field is null once the bindings are cleared, so the check skips the load in
        // that state.
        if (ivCheckAmLichFragment != null) {
            Glide.with(this).load(isLunar ? R.drawable.ic_check : R.drawable.ic_unchecked).into(ivCheckAmLichFragment);
        }
    }

    /**
     * Rebuilds all three wheels for the calendar on show, then selects the model's values. The
     * order matters: the month list depends on the year, the day count depends on month, year and
     * leap flag, and positioning needs the new lists already in place.
     */
    private void fillData(DateSolarLunarModel mModel) {
        if (mModel != null) {
            boolean isLunar = mModel.isLunar();
            int day;
            int month;
            int year;
            boolean isMonthLeap;
            boolean isThanMonthLeap;
            day = isLunar ? mModel.getDayLunar() : mModel.getDaySolar();
            month = isLunar ? mModel.getMonthLunar() : mModel.getMonthSolar();
            year = isLunar ? mModel.getYearLunar() : mModel.getYearSolar();
            isMonthLeap = isLunar && mModel.isMonthLeap();
            // Only in lunar mode with both leap flags true does the month selection move one slot,
            // onto the leap entry.
            isThanMonthLeap = isLunar && isMonthLeap && mModel.isThanMonthLeapLunar();
            setDataYearWheelPicker();
            setDataMonthWheelPicker(year, isLunar);
            CommonUtils.showLogDebug("fillData " + isLunar + " month" + month + "_" + day + "_" + mModel.isThanMonthLeapLunar());
            setDataDaySolarWheelPicker(month, year, isLunar, isMonthLeap);
            updatePositionViewPicker(day, month, year, isThanMonthLeap);
        }
    }

    /**
     * Mutates and returns the model it is given, filling the lunar day, month, year and both leap
     * flags from the solar date. The result array holds day, month, year and a leap indicator, in
     * that order. A null argument yields a new empty model.
     */
    private DateSolarLunarModel updateLunarForModel(DateSolarLunarModel mModel) {
        DateSolarLunarModel model = new DateSolarLunarModel();
        if (mModel != null) {
            model = mModel;
            int[] array = LunarSolar.convertSolar2Lunar(model.getDaySolar(), model.getMonthSolar(), model.getYearSolar(), 7.0);
            model.setDayLunar(array[0]);
            model.setMonthLunar(array[1]);
            model.setYearLunar(array[2]);
            model.setMonthLeap(array[3] == 1);
            model.setThanMonthLeapLunar(array[3] == 1);
        }
        return model;
    }

    /**
     * Mutates the given model in place, writing the solar date converted from its lunar date and
     * leap flag. The lunar fields and flags are left as they are.
     */
    private DateSolarLunarModel updateSolarForModel(DateSolarLunarModel mModel) {
        DateSolarLunarModel model = new DateSolarLunarModel();
        if (mModel != null) {
            model = mModel;
            int[] array = LunarSolar.convertLunar2Solar(model.getDayLunar(),
                    model.getMonthLunar(), model.getYearLunar(), model.isMonthLeap() ? 1 : 0, 7.0);
            model.setDaySolar(array[0]);
            model.setMonthSolar(array[1]);
            model.setYearSolar(array[2]);
            CommonUtils.showLogDebug("updateSolarForModel " + model.isLunar() + "_" + model.getDayLunar() + "_" + model.getMonthLunar() + model.getYearLunar() + "_" + array[0] + "_" + array[1] + "_" + array[2]);
        }
        return model;
    }

    private void setDataDaySolarWheelPicker(int month, int year, boolean isLunar, boolean isMonthLeap) {
        // The solar length is the default. Lunar mode replaces it with the regular month length,
        // or with the leap month's length when this month is the year's leap month and the flag is
        // set.
        int day = getTotalDayOfMonthSolar(month, year);
        if (isLunar) {
            day = VietCalendar.getLunarDaysOfMonth(month, year, 0, 7);
            if (VietCalendar.getLeapMonth(year, 7) == month && isMonthLeap) {
                day = VietCalendar.getLunarDaysOfMonth(month, year, 1, 7);
            }
        }
        List<Integer> listDay = new ArrayList<>();
        // Lists days 1..n as Integers. A month outside 1..12 in solar mode gives n = 0 and an
        // empty wheel.
        for (int i = 1; i <= day; i++) {
            listDay.add(i);
        }
        if (wheelDayLeft != null) {
            wheelDayLeft.setData(listDay);
        }
    }

    private void setDataYearWheelPicker() {
        // Offers 101 years, from 100 years before the current year up to the current year. A model
        // year outside this range leaves the year wheel's selection unchanged.
        int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> listYear = new ArrayList<>();
        for (int i = (yearCurrent - 100); i <= yearCurrent; i++) {
            listYear.add(i);
        }
        if (wheelYearRight != null) {
            wheelYearRight.setData(listYear);
        }
    }

    private void setDataMonthWheelPicker(int year, boolean isLunar) {
        int total = 12;
        int posMonth = -1;
        // A lunar leap year gets 13 labels, and posMonth becomes the number of its leap month.
        if (isLunar && VietCalendar.isLeapYear(year) == 1) {
            total = 13;
            posMonth = VietCalendar.getLeapMonth(year, 7);
        }
        List<String> listMonth = new ArrayList<>();
        for (int i = 1; i <= total; i++) {
            listMonth.add("Tháng " + i);
        }
        if (isLunar && posMonth != -1) {
            // Inserting at index posMonth places the leap entry right after the regular month of
            // that number, and removing index total drops the extra last label. For example, with
            // leap month 4, "Tháng 1".."Tháng 13" becomes "Tháng 1".."Tháng 4", "Tháng 4" plus the
            // leap text, then "Tháng 5".."Tháng 12".
            listMonth.add(posMonth, "Tháng " + posMonth + " " + MyApplication.getInstance().getString(R.string.str_nhuan_ko_ngoac));
            listMonth.remove(total);
        }
        if (wheelMonthCenter != null) {
            wheelMonthCenter.setData(listMonth);
        }
    }

    /**
     * Selects the wheel entries whose parsed numbers match. Day and year numbers each appear once
     * per list. The month search stops at the first label whose number matches, and
     * isMonthPositionLeap moves the selection one slot further, onto the leap entry placed right
     * after that month. If no month matches, index 0 is selected.
     */
    public void updatePositionViewPicker(int day, int month, int year, boolean isMonthPositionLeap) {
        if (wheelDayLeft != null && wheelDayLeft.getData() != null) {
            for (int k = 0; k < wheelDayLeft.getData().size(); k++) {
                int dayNumber = (int) CommonUtils.getNumberSolarForString(wheelDayLeft.getData().get(k).toString());
                if (dayNumber == day) {
                    wheelDayLeft.setSelectedItemPosition(k);
                }
            }
        }
        if (wheelYearRight != null && wheelYearRight.getData() != null) {
            for (int l = 0; l < wheelYearRight.getData().size(); l++) {
                int yearNumber = (int) CommonUtils.getNumberSolarForString(wheelYearRight.getData().get(l).toString());
                if (yearNumber == year) {
                    wheelYearRight.setSelectedItemPosition(l);
                }
            }
        }
        if (wheelMonthCenter != null && wheelMonthCenter.getData() != null) {
            int position = 0;
            for (int j = 0; j < wheelMonthCenter.getData().size(); j++) {
                int monthNumber = (int) CommonUtils.getNumberSolarForString(wheelMonthCenter.getData().get(j).toString());
                if (monthNumber == month) {
                    position = j;
                    break;
                }
            }
            wheelMonthCenter.setSelectedItemPosition(isMonthPositionLeap ? position + 1 : position);
        }
    }

    private int getTotalDayOfMonthSolar(int month, int year) {
        int totalDay = 0;
        // Months outside 1..12 return 0.
        if (month >= 1 && month <= 12) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    totalDay = 31;
                    break;
                case 2:
                    // Gregorian leap rule. For example, 2000 and 2024 give 29, while 1900 gives
                    // 28.
                    totalDay = year % 400 == 0 || (year % 4 == 0 && year % 100 != 0) ? 29 : 28;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    totalDay = 30;
                    break;
            }
        }
        return totalDay;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_chon_tuoi;
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }



}
