/*
 * Shows the monthly horoscope for one month in a screen with a toolbar, a zodiac header, an ad
 * banner and a list. The month key comes from the fragment arguments, the text is loaded from
 * `DataServices` as `<key>.txt`, and it is passed to `MonthDetailAdapter`. Only after that content
 * arrives does it request the list of other apps and append it to the same adapter. `mContent`
 * stays null until a load succeeds, and sharing is ignored until then. When the view is destroyed
 * the adapter is released and set to null, so late network callbacks leave the list alone.
 */
package net.brarador.tuvihangngay.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.adapter.MonthDetailAdapter;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

/**
 * The view fields are filled by the companion binding class. The adapter and the text fields are
 * set during the view's lifetime by the methods below.
 */
public class DetailTuViThangFragment extends BaseFragment {

    /**
     * These are argument keys for the Bundle built in newInstance. Only the title and month keys
     * are read back, in loadData.
     */
    private static final String KEY_ID_TU_VI = "2";
    private static final String KEY_TITLE_TU_VI = "3";
    private static final String KEY_PARAM_THANG = "4";

    @BindView(R.id.ivBackTbFragment)
    ImageView ivBackTbFragment;

    @BindView(R.id.tvTitleTbFragment)
    TextView tvTitleTbFragment;

    @BindView(R.id.pbLoadingFragment)
    ProgressBar pbLoadingFragment;

    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;

    @BindView(R.id.ivShareTbFragment)
    ImageView ivShareTbFragment;

    @BindView(R.id.ivBgFragment)
    ImageView ivBgFragment;

    @BindView(R.id.tvMessageError)
    TextView tvMessageError;

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ivThumbItemTuvi)
    ImageView ivThumbItemTuvi;
    @BindView(R.id.tvNameItemTuvi)
    TextView tvNameItemTuvi;
    @BindView(R.id.tvXemTuoiKhac)
    TextView tvXemTuoiKhac;

    @BindView(R.id.rvFragment)
    RecyclerView rvFragment;
    private MonthDetailAdapter mAdapter;
    /**
     * This is the title used in the shared text. It falls back to the app name when the arguments
     * carry no title.
     */
    private String mTitle;
    private String paramThang;
    /**
     * This holds the loaded month text. It is non-null only after a successful load, and
     * onShareClicked checks that.
     */
    private String mContent;
    /**
     * This is the toolbar label, for example "Tháng 3/YYYY". It is set only when arguments exist
     * and the title view is bound.
     */
    private String monthCurrent;

    /**
     * Packs the id, title and month key into the arguments, so the values come back when the
     * system recreates the fragment.
     */
    public static DetailTuViThangFragment newInstance(int idTuVi, String titleTuVi, String paramThang) {
        DetailTuViThangFragment fragment = new DetailTuViThangFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID_TU_VI, idTuVi);
        args.putString(KEY_TITLE_TU_VI, titleTuVi);
        args.putString(KEY_PARAM_THANG, paramThang);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both the toolbar back arrow and the "other age" text go back, which is the same thing the
     * adapter's onXemTuoiKhacClicked callback does.
     */
    @OnClick({R.id.ivBackTbFragment, R.id.tvXemTuoiKhac})
    void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.ivShareTbFragment)
    void onShareClicked() {
        // The mContent check blocks sharing before the text has loaded. The same text is also
        // copied, with mTitle passed as the first argument of copyText.
        if (getActivity() != null && mContent != null) {
            CommonUtils.openShareIntent(getActivity(), mTitle + "(" + monthCurrent + ")", mTitle + "(" + monthCurrent + ")" + "\n" + mContent + "\n");
            CommonUtils.copyText(mTitle, mTitle + "(" + monthCurrent + ")" + "\n" + mContent + "\n");
        }
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }

    @Override
    protected void destroyViewFragment() {
        // Destroys the ad banner and releases the adapter. Setting mAdapter to null makes the
        // pending DataServices callbacks skip their adapter updates, because each of them checks
        // mAdapter first.
        if (adView != null) adView.destroy();
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_tu_vi_thang;
    }

    @Override
    protected void initUi(View view) {
        // Khởi tạo quảng cáo
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        loadHeader();
        Glide.with(this).load(R.drawable.ic_arrow_back_ios).into(ivBackTbFragment);
        Glide.with(this).load(R.drawable.ic_share).into(ivShareTbFragment);
        // If there is no context, this returns before the adapter is created. mAdapter then stays
        // null, and a later successful load only hides the progress bar.
        if (getContext() == null) {
            return;
        }

        rvFragment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MonthDetailAdapter();
        rvFragment.setAdapter(mAdapter);
        // This routes list clicks. An app entry opens that app or its store page, "see more" opens
        // the app list only when the host is HomeNewActivity, and "other age" goes back.
        mAdapter.setOnClickListener(new MonthDetailAdapter.IViewCallback() {
            @Override
            public void onAppDifferenceClicked(AppDifferenceModel data) {
                openAppDifference(data);
            }

            @Override
            public void onXemThemClicked() {
                if (getActivity() instanceof HomeNewActivity) {
                    ((HomeNewActivity) getActivity()).openListUngDungHayFragment();
                }
            }

            @Override
            public void onXemTuoiKhacClicked() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Fills the header from the zodiac model held by HomeNewActivity. The image is always set when
     * a model exists, but the name and its color are set only when the name is valid.
     */
    private void loadHeader() {
        ConGiapModel mConGiapModel = ((HomeNewActivity) getActivity()).getConGiapModel();
        if (mConGiapModel != null) {
            Glide.with(getContext()).load(mConGiapModel.getDrawableRes()).into(ivThumbItemTuvi);
            if (CommonUtils.isStringDataValid(mConGiapModel.getNameConGiap())) {
                String nameTuVi = String.format(getContext().getString(R.string.str_tu_vi_chi_format), mConGiapModel.getNameConGiap());
                // If the model's color id cannot be resolved, the name falls back to the fixed
                // color_f1c257.
                try {
                    tvNameItemTuvi.setTextColor(ContextCompat.getColor(getContext(), mConGiapModel.getColorRes()));
                } catch (Resources.NotFoundException e) {
                    CommonUtils.showLogDebug(">>>>> Resources.NotFoundException " + e.getMessage());
                    tvNameItemTuvi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f1c257));
                }
                tvNameItemTuvi.setText(nameTuVi);
            }
        }
    }

    @Override
    protected void loadData(View view) {
        // The toolbar shows the current month rather than the argument title; that title is kept
        // in mTitle for sharing.
        if (getContext() != null) {
            String title = getContext().getString(R.string.app_name);
            if (getArguments() != null) {
                title = getArguments().getString(KEY_TITLE_TU_VI);
                paramThang = getArguments().getString(KEY_PARAM_THANG);
                if (tvTitleTbFragment != null) {
                    // The current month is formatted as MM/yyyy. A leading zero is cut, so
                    // "03/YYYY" becomes "3/YYYY" while "11/YYYY" stays as it is, and the result is
                    // prefixed with "Tháng ".
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat format1 = new SimpleDateFormat("MM/yyyy");
                    String currentMonthYear = format1.format(calendar.getTime());
                    // Drop the leading zero of the month
                    String currentMonthYearFormatted = "0".equals(currentMonthYear.substring(0, 1)) ?
                            currentMonthYear.substring(1, currentMonthYear.length())
                            : currentMonthYear;
                    monthCurrent = "Tháng " + currentMonthYearFormatted;
                    tvTitleTbFragment.setText(monthCurrent);
                }
            }
            mTitle = title;
        }
        // The load runs even without a context or arguments, using whatever paramThang holds at
        // this point.
        setupData();
    }

    /**
     * Shows the progress bar and fetches the month text. Each callback checks that the views still
     * exist before touching them, because they are set to null once the bindings are cleared.
     */
    private void setupData() {
        if (pbLoadingFragment != null) {
            pbLoadingFragment.setVisibility(View.VISIBLE);
        }

        DataServices.getDataThangFromServer(paramThang + ".txt", new IResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                mContent = result;

                if (tvMessageError != null) {
                    tvMessageError.setVisibility(View.GONE);
                }

                if (pbLoadingFragment != null) {
                    pbLoadingFragment.setVisibility(View.GONE);
                }

                // The whole text becomes a one-element list for the adapter. Requesting the app
                // list only here makes those entries come after the content.
                if (mAdapter != null && getActivity() != null) {
                    List<String> content = new ArrayList<>();
                    content.add(mContent);
                    mAdapter.fillData(((HomeNewActivity) getActivity()).getConGiapModel(), content);
                    addDataUngDungHayToView();
                }
            }

            // On failure the error message is shown and nothing is passed to the adapter, so
            // mContent keeps its previous value.
            @Override
            public void onFail(String error) {
                if (pbLoadingFragment != null) {
                    pbLoadingFragment.setVisibility(View.GONE);
                }

                if (tvMessageError != null) {
                    tvMessageError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void openAppDifference(AppDifferenceModel data) {
        // The entry needs both a valid android field and a valid bundle id before any attempt to
        // open it.
        if (data == null || !CommonUtils.isStringDataValid(data.getAndroid()) || !CommonUtils.isStringDataValid(data.getBundle())) {
            return;
        }
        // Tries to launch the installed app by its bundle id. A success needs no action, while a
        // failure falls through to the store page.
        CommonUtils.openApp(data.getBundle(), new IResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onFail(String error) {
                openAppDiffOnStore(data.getBundle());
            }
        });
    }

    private void openAppDiffOnStore(String bundle) {
        // Uses the market scheme first. If no app handles it, the ActivityNotFoundException leads
        // to the Play Store web page for the same id.
        Uri uri = Uri.parse("market://details?id=" + bundle);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + bundle)));
        }
    }

    /**
     * Appends the app list to the adapter. A failure is ignored, which leaves only the month
     * content showing.
     */
    private void addDataUngDungHayToView() {
        DataServices.getLinkAllApps(new IResultListener<List<AppDifferenceModel>>() {
            @Override
            public void onSuccess(List<AppDifferenceModel> data) {
                if (data != null && mAdapter != null) {
                    mAdapter.addUngDungHayData(data);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
