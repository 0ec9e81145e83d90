/*
 * Shows the monthly horoscope tab: a title with the current month and a three-column grid of
 * twelve zodiac items, each built from string, color and drawable resources. initUi builds the
 * title, the layout manager, the adapter and its click handler, and loadData fills that adapter
 * when it exists. destroyViewFragment releases the adapter again. A click on an item passes the
 * item and a month key to the host HomeNewActivity, and the settings icon opens SettingActivity.
 * The fields formatDateParam and paramThang are shared between initUi and the click handler.
 */
package net.brarador.tuvihangngay.fragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.adapter.TabConGiapTuanAdapter;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class TabTuViThangFragment extends BaseFragment {

    /**
     * Holds the title text in "M/yyyy" form after initUi, then is overwritten with the "Myyyy"
     * form by each item click; the title is already set by then, so it does not change.
     */
    private String formatDateParam;
    private String paramThang;
    /**
     * Created in initUi and set to null in destroyViewFragment; loadData uses it only while it is
     * non-null.
     */
    private TabConGiapTuanAdapter mAdapter;

    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;

    @BindView(R.id.ivHomeSettings)
    protected ImageView ivHomeSettings;

    public static TabTuViThangFragment newInstance() {
        // Sets an empty Bundle so that getArguments() returns a Bundle rather than null.
        TabTuViThangFragment fragment = new TabTuViThangFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tvTitleFragment)
    TextView tvTitleFragment;

    @BindView(R.id.rvFragment)
    RecyclerView rvFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_tu_vi_thang;
    }

    @Override
    protected void pauseFragment() {
        // Không cần pause gì cả
    }

    @Override
    protected void resumeFragment() {
        // Không cần resume gì cả
    }

    @Override
    protected void destroyViewFragment() {
        // Lets the adapter release its resources and drops the reference, so a loadData call after
        // the view is gone fills nothing until initUi creates a new adapter.
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
    }

    // Ánh xạ View

    @Override
    protected void initUi(final View view) {
        // The analytics call is made only when the host is HomeNewActivity; any other host skips
        // it.
        if (getActivity() instanceof HomeNewActivity) {
            ((HomeNewActivity) getActivity()).putFireBaseAnalyticsActivity("Trang Home");
        }
        Calendar calendar = Calendar.getInstance();
        // "MM" always gives two digits, so the first character is '0' exactly for months 1 to 9.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        formatDateParam = sdf.format(calendar.getTime());

        // Bỏ số 0 đứng đầu của tháng
        if (formatDateParam.substring(0, 1).equals("0")) {
            // For example "07/yyyy" becomes "7/yyyy", while "11/yyyy" is left unchanged because
            // only the first character is checked.
            formatDateParam = formatDateParam.substring(1, formatDateParam.length());
        }

        tvTitleFragment.setText(String.format("Tử Vi Tháng %s", formatDateParam));

        // The twelve items are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFragment.setLayoutManager(gridLayoutManager);

        mAdapter = new TabConGiapTuanAdapter();
        rvFragment.setAdapter(mAdapter);
        // The click handler ignores a null item and a fragment that is no longer attached, and it
        // casts the host to HomeNewActivity without a type check, so a different host makes the
        // cast throw.
        mAdapter.setViewItemListener(tabConGiapTuanModel -> {
            if (tabConGiapTuanModel != null) {
                if (getActivity() != null) {
                    ((HomeNewActivity) getActivity()).setConGiapModel(tabConGiapTuanModel);
                    // "Myyyy" has no separator and no padding, so month 3 gives "3" followed by
                    // the four-digit year, and month 12 gives "12" followed by it; the calendar is
                    // the one captured when initUi ran, so the month is the one at view creation,
                    // not at click time.
                    SimpleDateFormat sdf_ = new SimpleDateFormat("Myyyy");
                    formatDateParam = sdf_.format(calendar.getTime());
                    // The key joins the item's getNameConGiapTuan value and the compact month with
                    // an underscore, for example name_3 followed by the year.
                    paramThang = tabConGiapTuanModel.getNameConGiapTuan() + "_" + formatDateParam;
                    ((HomeNewActivity) getActivity()).openTuViThangFragment(
                            tabConGiapTuanModel.getChiConGiap(),
                            tabConGiapTuanModel.getNameConGiap(),
                            paramThang
                    );
                }
            }
        });

        if (ivHomeSettings != null) {
            // The cast assumes the icon's drawable is an AnimationDrawable; a different drawable
            // type makes it throw, and the animation only runs once start is called.
            AnimationDrawable anim = (AnimationDrawable) ivHomeSettings.getDrawable();

            anim.start();
        }
    }

    @Override
    protected void loadData(View baseView) {
        // đổ dữ liệu
        if (mAdapter != null) {
            // Builds a new list on every call, so each load replaces the adapter's data with the
            // same twelve items.
            mAdapter.fillData(getListConGiapModel());
        }
    }

    private List<ConGiapModel> getListConGiapModel() {
        // Builds twelve entries, passing indexes 0 to 11 in list order. Each entry takes a
        // localized name from MyApplication, a color, a drawable id, that drawable's resource name
        // looked up through CommonUtils, its index and a short key.
        List<ConGiapModel> conGiapModelList = new ArrayList<>();
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_ty_chuot),
                R.color.color_1c59b9,
                R.drawable.ico_ty_chuot,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_ty_chuot),
                0,
                "ty"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_suu),
                R.color.color_f1c257,
                R.drawable.ico_suu,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_suu),
                1,
                "suu"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_dan),
                R.color.color_4a8a15,
                R.drawable.ico_dan,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_dan),
                2,
                "dan"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_mao),
                R.color.color_8fe04b,
                R.drawable.ico_mao,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_mao),
                3,
                "mao"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_thin),
                R.color.color_ffae00,
                R.drawable.ico_thin,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_thin),
                4,
                "thin"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_ty_ran),
                R.color.color_ff4a4a,
                R.drawable.ico_ty_ran,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_ty_ran),
                5,
                "tyran"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_ngo),
                R.color.color_e21717,
                R.drawable.ico_ngo,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_ngo),
                6,
                "ngo"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_mui),
                R.color.color_f1c257,
                R.drawable.ico_mui,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_mui),
                7,
                "mui"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_than),
                R.color.color_bfbfbf,
                R.drawable.ico_than,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_than),
                8,
                "than"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_dau),
                R.color.color_bfbfbf,
                R.drawable.ico_dau,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_dau),
                9,
                "dau"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_tuat),
                R.color.color_ffae00,
                R.drawable.ico_tuat,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_tuat),
                10,
                "tuat"));
        conGiapModelList.add(new ConGiapModel(
                MyApplication.getInstance().getString(R.string.str_hoi),
                R.color.color_5bcfff,
                R.drawable.ico_hoi,
                CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_hoi),
                11,
                "hoi"));

        return conGiapModelList;
    }

    @OnClick(R.id.ivHomeSettings)
    protected void onSettingClicked() {
        // The Butter Knife binding calls this through a debouncing listener.
        openSettingActivity();
    }

    private void openSettingActivity() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
        // The transition override comes right after startActivity so it applies to that launch;
        // getActivity() must be non-null here or the call throws.
        getActivity().overridePendingTransition(R.anim.slide_top_to_normal, R.anim.hold);
    }
}
