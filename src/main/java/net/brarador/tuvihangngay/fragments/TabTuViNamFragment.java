/*
 * Shows a three-column grid of twelve entries for the current calendar year, each tied to a text
 * file name built from a fixed prefix plus that year. initUi reads the year, sets the title,
 * creates the adapter, routes item taps to HomeNewActivity.openTuViNamFragment and starts the
 * settings icon animation. loadData then fills the adapter from getListConGiapModel. loadData only
 * proceeds once initUi has created the adapter, so the year field is always set by then.
 * destroyViewFragment releases the adapter, and a tap on the settings icon opens SettingActivity.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.adapter.TabConGiapNamAdapter;
import net.brarador.tuvihangngay.models.ConGiapNamModel;

public class TabTuViNamFragment extends BaseFragment {

    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;
    @BindView(R.id.tvTitleFragment)
    TextView tvTitleFragment;
    @BindView(R.id.rvFragment)
    RecyclerView rvFragment;
    private TabConGiapNamAdapter mAdapter;

    @BindView(R.id.ivHomeSettings)
    protected ImageView ivHomeSettings;

    /**
     * Current year as text, set in initUi and appended to every file name in getListConGiapModel;
     * for a year Y the first entry gets ty_Y.txt.
     */
    String year;

    public static TabTuViNamFragment instance() {
        return new TabTuViNamFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_tu_vi;
    }

    @Override
    protected void initUi(View view) {
        if(getActivity() instanceof HomeNewActivity) {
            ((HomeNewActivity)(getActivity())).putFireBaseAnalyticsActivity("Trang Home");
        }
        // get current year
         year = "" + Calendar.getInstance().get(Calendar.YEAR);

        // The %1$s placeholder takes the first argument, so the title ends with the year string
        // built just above.
        tvTitleFragment.setText(String.format("Tử Vi Năm %1$s", year));

        // With three columns the twelve entries from getListConGiapModel fill exactly four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFragment.setLayoutManager(gridLayoutManager);

        mAdapter = new TabConGiapNamAdapter();
        rvFragment.setAdapter(mAdapter);

        // A null item or a fragment with no activity is ignored; otherwise the tapped model goes
        // to the host activity, which this cast requires to be a HomeNewActivity.
        mAdapter.setViewItemListener(item -> {
            if (item == null || getActivity() == null) return;
            ((HomeNewActivity) getActivity()).openTuViNamFragment(item);

        });

        // The icon is animated only when it is bound, and its drawable must be an
        // AnimationDrawable for this cast to succeed.
        if (ivHomeSettings != null) {
            AnimationDrawable frameAnimation = (AnimationDrawable) ivHomeSettings.getDrawable();
            frameAnimation.start();
        }
    }

    @Override
    protected void destroyViewFragment() {
        // Releases the adapter's resources and drops the reference, which turns any later loadData
        // call into a no-op until initUi builds a new adapter.
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
    }

    @Override
    protected void loadData(View view) {
        // Nothing is loaded before initUi has run or after destroyViewFragment has cleared the
        // adapter.
        if (mAdapter == null) return;
        mAdapter.fillData(getListConGiapModel());
    }

    @Override
    protected void resumeFragment() {
    }

    @Override
    protected void pauseFragment() {
    }

    /**
     * Builds the twelve entries in a fixed order, each with a file name made of prefix, year and
     * .txt, an icon, a colour resource and a label read through the application instance.
     */
    private List<ConGiapNamModel> getListConGiapModel() {
        List<ConGiapNamModel> mList = new ArrayList<>();
        mList.add(new ConGiapNamModel("ty_" + year + ".txt", R.drawable.ico_ty_chuot, R.color.color_1c59b9, MyApplication.getInstance().getString(R.string.str_ty_chuot)));
        mList.add(new ConGiapNamModel("suu_" + year + ".txt", R.drawable.ico_suu, R.color.color_f1c257, MyApplication.getInstance().getString(R.string.str_suu)));
        mList.add(new ConGiapNamModel("dan_" + year + ".txt", R.drawable.ico_dan, R.color.color_4a8a15, MyApplication.getInstance().getString(R.string.str_dan)));
        mList.add(new ConGiapNamModel("mao_" + year + ".txt", R.drawable.ico_mao, R.color.color_8fe04b, MyApplication.getInstance().getString(R.string.str_mao)));
        mList.add(new ConGiapNamModel("thin_" + year + ".txt", R.drawable.ico_thin, R.color.color_ffae00, MyApplication.getInstance().getString(R.string.str_thin)));
        mList.add(new ConGiapNamModel("tyran_" + year + ".txt", R.drawable.ico_ty_ran, R.color.color_ff4a4a, MyApplication.getInstance().getString(R.string.str_ty_ran)));
        mList.add(new ConGiapNamModel("ngo_" + year + ".txt", R.drawable.ico_ngo, R.color.color_e21717, MyApplication.getInstance().getString(R.string.str_ngo)));
        mList.add(new ConGiapNamModel("mui_" + year + ".txt", R.drawable.ico_mui, R.color.color_f1c257, MyApplication.getInstance().getString(R.string.str_mui)));
        mList.add(new ConGiapNamModel("than_" + year + ".txt", R.drawable.ico_than, R.color.color_bfbfbf, MyApplication.getInstance().getString(R.string.str_than)));
        mList.add(new ConGiapNamModel("dau_" + year + ".txt", R.drawable.ico_dau, R.color.color_bfbfbf, MyApplication.getInstance().getString(R.string.str_dau)));
        mList.add(new ConGiapNamModel("tuat_" + year + ".txt", R.drawable.ico_tuat, R.color.color_ffae00, MyApplication.getInstance().getString(R.string.str_tuat)));
        mList.add(new ConGiapNamModel("hoi_" + year + ".txt", R.drawable.ico_hoi, R.color.color_5bcfff, MyApplication.getInstance().getString(R.string.str_hoi)));
        return mList;
    }

    @OnClick(R.id.ivHomeSettings)
    protected void onSettingClicked() {
        openSettingActivity();
    }

    private void openSettingActivity() {
        // overridePendingTransition must follow startActivity directly so that the
        // slide_top_to_normal and hold animations apply to this launch.
        startActivity(new Intent(getContext(), SettingActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_top_to_normal, R.anim.hold);
    }
}
