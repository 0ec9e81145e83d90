/*
 * Shows one week's reading for the sign held by the host HomeNewActivity, as text fetched through
 * DataServices, in a RecyclerView driven by a WeekDetailAdapter, together with a banner ad, a
 * header for the sign and share and back buttons. newInstance packs the week label, title and week
 * parameter into the argument Bundle, and loadData reads them back and starts setupData. On
 * success, setupData stores the text in mContent, fills the adapter and then asks for the app list
 * to append below it. Taps on an app entry go to openAppDifference, which tries to launch the app
 * and falls back to its store page. onShareClicked reads mContent, mTitle and thu2CuaTuan, so it
 * does nothing until the text has arrived.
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

import java.util.ArrayList;
import java.util.List;

import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.adapter.WeekDetailAdapter;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

@SuppressWarnings("FieldCanBeLocal")
public class DetailTuViTuanFragment extends BaseFragment {
    /**
     * Each value written in newInstance must be read back under the same key, so the four keys
     * have to stay distinct from each other.
     */
    private static final String KEY_ID_TU_VI = "2";
    private static final String KEY_TITLE_TU_VI = "3";
    private static final String KEY_THU_2_CUA_TUAN_TU_VI = "4";
    private static final String KEY_PARAM_TUAN = "5";
    @BindView(R.id.ivBackTbFragment)
    ImageView ivBackTbFragment;
    @BindView(R.id.tvTitleTbFragment)
    TextView tvTitleTbFragment;
    @BindView(R.id.pbLoadingFragment)
    ProgressBar pbLoadingFragment;
    @BindView(R.id.clFragment)
    ConstraintLayout clFragment;
    @BindView(R.id.ivBgFragment)
    ImageView ivBgFragment;
    @BindView(R.id.ivShareTbFragment)
    ImageView ivShareTbFragment;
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

    private String title;
    /**
     * Week label from the arguments, shown in the toolbar and used in the share text prefix.
     */
    private String thu2CuaTuan;
    /**
     * File name passed to the server, built in loadData as the argument plus ".txt", e.g. "abc"
     * gives "abc.txt"; it stays null when the fragment has no arguments.
     */
    private String paramTuan;
    /**
     * mContent stays null until a fetch succeeds. mTitle is the argument title, or the app name
     * when there are no arguments.
     */
    private String mContent, mTitle;

    /**
     * Created in initUi only when a Context exists and set back to null in destroyViewFragment;
     * every callback checks it first, so a response that lands after the view is gone is dropped.
     */
    private WeekDetailAdapter mAdapter;

    public DetailTuViTuanFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into the argument Bundle, not into fields, so the framework can rebuild the
     * fragment with the same values; idTuVi is stored as an int.
     */
    public static DetailTuViTuanFragment newInstance(
            String thu2
            , int idTuVi
            , String title
            , String paramTuan) {
        DetailTuViTuanFragment fragment = new DetailTuViTuanFragment();
        Bundle data = new Bundle();
        data.putString(KEY_THU_2_CUA_TUAN_TU_VI, thu2);
        data.putInt(KEY_ID_TU_VI, idTuVi);
        data.putString(KEY_TITLE_TU_VI, title);
        data.putString(KEY_PARAM_TUAN, paramTuan);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_tu_vi_tuan;
    }

    /**
     * Releases the ad and the adapter. Nulling mAdapter makes pending fetch callbacks skip filling
     * a list whose views are gone.
     */
    @Override
    protected void destroyViewFragment() {
        if (adView != null) adView.destroy();
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
    }

    /**
     * Starts the banner ad, draws the header and toolbar icons, then attaches the adapter. Without
     * a Context no adapter is attached, and the data callbacks later skip filling.
     */
    @Override
    protected void initUi(View view) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadHeader();

        Glide.with(this).load(R.drawable.ic_arrow_back_ios).into(ivBackTbFragment);
        Glide.with(this).load(R.drawable.ic_share).into(ivShareTbFragment);

        if (getContext() != null) {
            rvFragment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapter = new WeekDetailAdapter();
            rvFragment.setAdapter(mAdapter);
            mAdapter.setOnClickListener(new WeekDetailAdapter.IViewCallback() {
                @Override
                public void onAppDifferenceClicked(AppDifferenceModel appDifference) {
                    openAppDifference(appDifference);
                }

                // Same effect as the toolbar back button: return to the previous screen.
                @Override
                public void onXemTuoiKhacClicked() {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onXemThemClicked() {
                    // Only a HomeNewActivity host can open the app list; any other host ignores
                    // the tap.
                    if (getActivity() instanceof HomeNewActivity) {
                        ((HomeNewActivity) getActivity()).openListUngDungHayFragment();
                    }
                }
            });
        }
    }

    /**
     * tuVi starts as the app name and is replaced by the argument title when arguments exist, so
     * title "X" gives mTitle "X". setupData runs even without a Context, and then paramTuan may
     * still be null.
     */
    @Override
    protected void loadData(View view) {
        String tuVi = null;

        if (getContext() != null) {
            tuVi = getContext().getString(R.string.app_name);
            if (getArguments() != null) {
                tuVi = getArguments().getString(KEY_TITLE_TU_VI);
                thu2CuaTuan = getArguments().getString(KEY_THU_2_CUA_TUAN_TU_VI);
                paramTuan = getArguments().getString(KEY_PARAM_TUAN) + ".txt";

                if (tvTitleTbFragment != null) {
                    // Week "B" gives the toolbar title "Tuần B".
                    tvTitleTbFragment.setText("Tuần " + thu2CuaTuan);
                }
            }
            mTitle = tuVi;
        }

        setupData();
    }

    /**
     * Shows the progress bar, then fetches the week text. Both outcomes hide the progress bar;
     * failure also shows the error message.
     */
    private void setupData() {
        if (pbLoadingFragment != null) {
            pbLoadingFragment.setVisibility(View.VISIBLE);
        }

        DataServices.getDataTuanFromServer(paramTuan, new IResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                mContent = data;

                if (tvMessageError != null) {
                    tvMessageError.setVisibility(View.GONE);
                }

                // The host is cast to HomeNewActivity to supply the sign model that goes with the
                // single-item text list.
                if (mAdapter != null && getActivity() != null) {
                    List<String> listTuVi = new ArrayList<>();
                    listTuVi.add(mContent);

                    mAdapter.fillData(
                            ((HomeNewActivity) getActivity()).getConGiapModel()
                            , listTuVi);
                    // The app list is requested only after the week text is in the adapter, so the
                    // apps are added after the text and never without it.
                    addDataUngDungHayToView();
                }

                if (pbLoadingFragment != null) {
                    pbLoadingFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                if (pbLoadingFragment != null) {
                    pbLoadingFragment.setVisibility(View.GONE);
                }

                if (tvMessageError != null) {
                    tvMessageError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A null sign model leaves the header as laid out. The name is set only when it is valid text.
     */
    private void loadHeader() {
        ConGiapModel conGiapModel = ((HomeNewActivity) getActivity()).getConGiapModel();

        if (conGiapModel != null) {
            Glide.with(getContext())
                    .load(conGiapModel.getDrawableRes())
                    .into(ivThumbItemTuvi);

            if (CommonUtils.isStringDataValid(conGiapModel.getNameConGiap())) {
                String nameTuvi = String.format(
                        getContext().getString(R.string.str_tu_vi_chi_format)
                        , conGiapModel.getNameConGiap());

                // If the model's color resource can't be found, the name falls back to
                // color_f1c257 instead of failing.
                try {
                    tvNameItemTuvi.setTextColor(
                            ContextCompat.getColor(
                                    getContext()
                                    , conGiapModel.getColorRes()));
                } catch (Resources.NotFoundException e) {
                    CommonUtils.showLogDebug(">>>>> Resources.NotFoundException "
                            + e.getMessage());
                    tvNameItemTuvi.setTextColor(
                            ContextCompat.getColor(
                                    getContext()
                                    , R.color.color_f1c257));
                }

                tvNameItemTuvi.setText(nameTuvi);
            }
        }
    }

    /**
     * Bound to both the back icon and tvXemTuoiKhac.
     */
    @OnClick({R.id.ivBackTbFragment, R.id.tvXemTuoiKhac})
    void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Entries without valid android and bundle strings are ignored. A successful launch needs no
     * follow-up; a failure sends the user to the store page for the same bundle.
     */
    private void openAppDifference(final AppDifferenceModel appDiff) {
        if (appDiff == null
                || !CommonUtils.isStringDataValid(appDiff.getAndroid())
                || !CommonUtils.isStringDataValid(appDiff.getBundle())) {
            return;
        }

        CommonUtils.openApp(appDiff.getBundle(), new IResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
            }

            @Override
            public void onFail(String message) {
                openAppDiffOnStore(appDiff.getBundle());
            }
        });
    }

    /**
     * Tries the market scheme first. If no activity handles it, the web store URL is opened
     * instead, and that second start is not guarded.
     */
    private void openAppDiffOnStore(String bundle) {
        Uri link = Uri.parse("market://details?id=" + bundle);
        Intent intent = new Intent(Intent.ACTION_VIEW, link);

        try {
            startActivity(intent);

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + bundle)));
        }
    }

    /**
     * The list is added only when it is non-null and the adapter still exists; a failed fetch
     * leaves the view unchanged.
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
            public void onFail(String message) {
            }
        });
    }

    @OnClick(R.id.ivShareTbFragment)
    void onShareClicked() {
        if (getActivity() != null && mContent != null) {
            // Subject and body share one prefix, e.g. title "A", week "B", content "C" give
            // subject "A(B)" and body "A(B)\nC\n". Nothing is shared before the content is in.
            CommonUtils.openShareIntent(
                    getActivity(),
                    mTitle + "(" + thu2CuaTuan + ")",
                    mTitle + "(" + thu2CuaTuan + ")" + "\n"
                            + mContent + "\n");

            CommonUtils.copyText(mTitle,
                    mTitle + "(" + thu2CuaTuan + ")" + "\n"
                            + mContent + "\n");
        }
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }
}
