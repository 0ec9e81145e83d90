/*
 * Shows a three-column grid of twelve entries under a title carrying today's date, and passes a
 * tapped entry to HomeNewActivity. initUi formats the date, sets the title, creates the adapter
 * and its tap handler, and starts the settings icon animation. loadData fills the adapter from
 * getListConGiapModel, and destroyViewFragment releases it. Each entry holds a label, a colour, an
 * icon, the icon's resource name and an index equal to its position. Tapping the settings icon
 * opens SettingActivity.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.activities.SettingActivity;
import net.brarador.tuvihangngay.adapter.TabConGiapNgayAdapter;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class TabTuViNgayFragment extends BaseFragment {

    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;
    @BindView(R.id.tvTitleFragment)
    TextView tvTitleFragment;
    @BindView(R.id.rvFragment)
    RecyclerView rvFragment;

    @BindView(R.id.ivHomeSettings)
    protected ImageView ivHomeSettings;

    private TabConGiapNgayAdapter mAdapter;

    public static TabTuViNgayFragment instance() {
        return new TabTuViNgayFragment();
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
        // get current date time
        String dateTimeStr = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        // The dd/MM/yyyy pattern pads the day and month to two digits, so day 5 of month 3 shows
        // as 05/03 followed by the year.
        tvTitleFragment.setText(String.format("Tử Vi Ngày %1$s", dateTimeStr));

        // Three columns lay the twelve entries from getListConGiapModel out as four full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFragment.setLayoutManager(gridLayoutManager);

        mAdapter = new TabConGiapNgayAdapter();
        rvFragment.setAdapter(mAdapter);

        // A null item or a fragment with no activity is ignored. Otherwise the model is first
        // stored on the activity, and openTuViNgayFragment is then called with its chi and name,
        // so the activity already holds the full model when that call runs.
        mAdapter.setViewItemListener(item -> {
            if (item == null || getActivity() == null) return;
            ((HomeNewActivity) getActivity()).setConGiapModel(item);
            ((HomeNewActivity) getActivity()).openTuViNgayFragment(item.getChiConGiap(), item.getNameConGiap());

        });

        // The icon is animated only when it is bound, and its drawable must be an
        // AnimationDrawable for the cast to succeed.
        if (ivHomeSettings != null) {
            AnimationDrawable frameAnimation = (AnimationDrawable) ivHomeSettings.getDrawable();
            frameAnimation.start();
        }
    }

    @Override
    protected void destroyViewFragment() {
        // Releases the adapter's resources and clears the reference, so loadData does nothing
        // until initUi creates a new adapter.
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
    }

    @Override
    protected void loadData(View view) {
        // Nothing is loaded before initUi has created the adapter or after destroyViewFragment has
        // cleared it.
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
     * Builds the twelve entries in a fixed order, and the last constructor argument runs from 0 to
     * 11, matching each entry's index in the list. The fourth argument comes from
     * CommonUtils.getResourceNameFromClassByID, given the drawable class and the same icon id
     * passed as the third argument.
     */
    private List<ConGiapModel> getListConGiapModel() {
        List<ConGiapModel> mList = new ArrayList<>();
        // This label is read through the fragment's own getString, which needs the fragment
        // attached to a context, while the other eleven labels go through the application
        // instance.
        mList.add(new ConGiapModel(getString(R.string.str_ty_chuot), R.color.color_1c59b9, R.drawable.ico_ty_chuot, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_ty_chuot), 0));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_suu), R.color.color_f1c257, R.drawable.ico_suu, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_suu), 1));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_dan), R.color.color_4a8a15, R.drawable.ico_dan, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_dan), 2));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_mao), R.color.color_8fe04b, R.drawable.ico_mao, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_mao), 3));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_thin), R.color.color_ffae00, R.drawable.ico_thin, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_thin), 4));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_ty_ran), R.color.color_ff4a4a, R.drawable.ico_ty_ran, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_ty_ran), 5));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_ngo), R.color.color_e21717, R.drawable.ico_ngo, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_ngo), 6));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_mui), R.color.color_f1c257, R.drawable.ico_mui, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_mui), 7));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_than), R.color.color_bfbfbf, R.drawable.ico_than, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_than), 8));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_dau), R.color.color_bfbfbf, R.drawable.ico_dau, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_dau), 9));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_tuat), R.color.color_ffae00, R.drawable.ico_tuat, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_tuat), 10));
        mList.add(new ConGiapModel(MyApplication.getInstance().getString(R.string.str_hoi), R.color.color_5bcfff, R.drawable.ico_hoi, CommonUtils.getResourceNameFromClassByID(R.drawable.class, R.drawable.ico_hoi), 11));
        return mList;
    }

    /**
     * Reached through the binding's click listener on the settings icon.
     */
    @OnClick(R.id.ivHomeSettings)
    protected void onSettingClicked() {
        openSettingActivity();
    }

    private void openSettingActivity() {
        startActivity(new Intent(getContext(), SettingActivity.class));
        // overridePendingTransition has to come right after startActivity for the
        // slide_top_to_normal and hold animations to apply to this launch.
        getActivity().overridePendingTransition(R.anim.slide_top_to_normal, R.anim.hold);
    }
}
