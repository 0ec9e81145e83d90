/*
 * Shows the weekly horoscope tab: a title with the date of the current week's Monday and a
 * three-column grid of twelve zodiac items. initUi moves a Calendar to that Monday, sets the
 * title, builds the adapter and installs a click handler that reuses the same Calendar. loadData
 * fills the adapter while it exists, and destroyViewFragment releases it. A click passes the
 * padded Monday date, the item and a compact week key to the host HomeNewActivity, and the
 * settings icon opens SettingActivity.
 */
package net.brarador.tuvihangngay.fragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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

public class TabTuViTuanFragment extends BaseFragment {

    /**
     * Created in initUi and set to null in destroyViewFragment; loadData uses it only while it is
     * non-null.
     */
    private TabConGiapTuanAdapter mAdapter;
    /**
     * Set on each item click to the item's getNameConGiapTuan value, an underscore and the compact
     * Monday date.
     */
    private String paramTuan;

    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;

    @BindView(R.id.ivHomeSettings)
    protected ImageView ivHomeSettings;

    public static TabTuViTuanFragment newInstance() {
        // No arguments Bundle is set, so getArguments() on this fragment returns null.
        return new TabTuViTuanFragment();
    }

    @BindView(R.id.tvTitleFragment)
    TextView tvTitleFragment;

    @BindView(R.id.rvFragment)
    RecyclerView rvFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_tu_vi_tuan;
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
        // Releases the adapter and drops the reference, so loadData fills nothing until initUi
        // creates a new adapter.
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
        SimpleDateFormat sdf;
        String formatDateParam;
        // Lấy ngày thứ Hai của tuần hiện tại (Chủ nhật thuộc tuần trước)
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            // set(DAY_OF_WEEK) stays inside the calendar's current week as its first day of week
            // defines it. In a locale where weeks start on Sunday, a Sunday starts its own week,
            // so setting MONDAY would move one day forward. Stepping back to Saturday first keeps
            // the result on the Monday before: Sunday the 11th becomes Saturday the 10th, then
            // Monday the 5th.
            calendar.add(Calendar.DATE, -1);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            formatDateParam = sdf.format(calendar.getTime());
        } else {
            // From Monday to Saturday the Monday is in the same week under either first day, so no
            // step back is needed.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            formatDateParam = sdf.format(calendar.getTime());
        }

        // The title shows the padded "dd/MM/yyyy" Monday, for example 05/03 followed by the year.
        tvTitleFragment.setText(String.format("Tử Vi Tuần %s", formatDateParam));

        // The twelve items are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFragment.setLayoutManager(gridLayoutManager);

        mAdapter = new TabConGiapTuanAdapter();
        rvFragment.setAdapter(mAdapter);
        // The handler ignores a null item and a fragment that is no longer attached, and it casts
        // the host to HomeNewActivity without a type check, so a different host makes the cast
        // throw. The Monday is fixed when initUi runs and is not recomputed on click.
        mAdapter.setViewItemListener(tabConGiapTuanModel -> {
            if (tabConGiapTuanModel != null) {
                if (getActivity() != null) {
                    ((HomeNewActivity) getActivity()).setConGiapModel(tabConGiapTuanModel);
                    // calendar already points at the Monday. "dMyyyy" drops padding, so Monday
                    // the 5th of March gives "53" followed by the year.
                    SimpleDateFormat sdf_ = new SimpleDateFormat("dMyyyy");
                    // The host receives two forms of the same Monday: the padded, slash-separated
                    // formatDateParam and the compact form inside paramTuan.
                    String formatDateParam_ = sdf_.format(calendar.getTime());
                    paramTuan = tabConGiapTuanModel.getNameConGiapTuan() + "_" + formatDateParam_;
                    ((HomeNewActivity) getActivity()).openTuViTuanFragment(
                            formatDateParam,
                            tabConGiapTuanModel.getChiConGiap(),
                            tabConGiapTuanModel.getNameConGiap(),
                            paramTuan
                    );
                }
            }
        });

        if (ivHomeSettings != null) {
            // The cast assumes the icon's drawable is an AnimationDrawable; a different drawable
            // type makes it throw.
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
