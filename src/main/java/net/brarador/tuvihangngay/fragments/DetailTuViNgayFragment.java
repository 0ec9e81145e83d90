/*
 * Shows one day's reading for the id passed to instance(). loadData requests today's text from
 * DataServices, and parseDataToList cuts it into up to four headed sections and hands them to
 * DayDetailAdapter. Only after that is the list of other apps fetched and appended. The header
 * image and name come from the ConGiapModel held by the hosting HomeNewActivity. mTitle and
 * mContent, set while loading, feed the share button, and destroyViewFragment releases the ad,
 * adapter and recycler view that initUi sets up.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.adapter.DayDetailAdapter;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.models.ResultModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

import org.apache.commons.text.StringEscapeUtils;

public class DetailTuViNgayFragment extends BaseFragment {
    /**
     * Bundle keys shared by instance() and loadData; the id is read with getInt, so a missing id
     * reads as 0.
     */
    private static final String KEY_ID_TU_VI = "2";
    private static final String KEY_TITLE_TU_VI = "3";

    @BindView(R.id.rvFragment)
    RecyclerView rvFragment;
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
    /**
     * Created in initUi and set to null in destroyViewFragment; parseDataToList and the app-list
     * callback check it for null because a reply can arrive after the view is gone.
     */
    private DayDetailAdapter mAdapter;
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

    /**
     * Title from the arguments, used only as the label and prefix of shared and copied text; the
     * toolbar shows the date instead.
     */
    private String mTitle;

    /**
     * Builds the fragment with its id and title in the arguments bundle, which loadData reads
     * back.
     */
    public static DetailTuViNgayFragment instance(int idTuVi, String title) {
        DetailTuViNgayFragment detailTuViNgayFragment = new DetailTuViNgayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID_TU_VI, idTuVi);
        bundle.putString(KEY_TITLE_TU_VI, title);
        detailTuViNgayFragment.setArguments(bundle);
        return detailTuViNgayFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_tu_vi;
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }

    @Override
    protected void destroyViewFragment() {
        // Each release is null-guarded because the bound views and the adapter may already be
        // cleared; the adapter runs its own cleanup before it is detached from the recycler view.
        if (adView != null) adView.destroy();
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
        if (rvFragment != null) {
            rvFragment.setAdapter(null);
            rvFragment.setLayoutManager(null);
        }
        if (clFragment != null) {
            clFragment.removeAllViews();
        }
    }

    @Override
    protected void initUi(View view) {
        // The banner ad is requested each time initUi runs, before the header and list are set up.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadHeader();
        if (getActivity() instanceof HomeNewActivity) {
            ((HomeNewActivity) getActivity()).putFireBaseAnalyticsActivity("Trang Kết Quả");
        }

        Glide.with(this).load(R.drawable.ic_arrow_back_ios).into(ivBackTbFragment);
        Glide.with(this).load(R.drawable.ic_share).into(ivShareTbFragment);
        // Without a context no adapter is created, so mAdapter stays null and the later fillData
        // and app-list steps are skipped.
        if (getContext() != null) {
            rvFragment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapter = new DayDetailAdapter();
            rvFragment.setAdapter(mAdapter);
            mAdapter.setOnClickListener(new DayDetailAdapter.IViewCallback() {
                @Override
                public void onAppDifferenceClicked(AppDifferenceModel model) {
                    openAppDifference(model);
                }

                @Override
                public void onXemThemClicked() {
                    if (getActivity() instanceof HomeNewActivity) {
                        ((HomeNewActivity) getActivity()).openListUngDungHayFragment();
                    }
                }

                // Same behaviour as the tvXemTuoiKhac button bound to onBackClicked: go back to
                // the previous screen.
                @Override
                public void onXemTuoiKhacClicked() {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }

    private void loadHeader() {
        // With no model the header is left as laid out; with a blank name the image is set but the
        // name text and color are not.
        ConGiapModel model = ((HomeNewActivity) getActivity()).getConGiapModel();
        if (model != null) {
            Glide.with(getContext()).load(model.getDrawableRes()).into(ivThumbItemTuvi);
            if (CommonUtils.isStringDataValid(model.getNameConGiap())) {
                String nameConGiap = String.format(getContext().getString(R.string.str_tu_vi_chi_format), model.getNameConGiap());
                // If the model's color resource id does not resolve, the fixed color_f1c257 is
                // used so the name is still shown.
                try {
                    tvNameItemTuvi.setTextColor(ContextCompat.getColor(getContext(), model.getColorRes()));
                } catch (Resources.NotFoundException e) {
                    CommonUtils.showLogDebug(">>>>> Resources.NotFoundException " + e.getMessage());
                    tvNameItemTuvi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f1c257));
                }

                tvNameItemTuvi.setText(nameConGiap);
            }
        }
    }

    private void openAppDifference(AppDifferenceModel model) {
        // Needs a model whose getAndroid() and getBundle() are both non-blank. Only the bundle
        // value is used, first to launch the app and, if that fails, to open its store page. A
        // successful launch needs no further action.
        if (model != null && CommonUtils.isStringDataValid(model.getAndroid()) && CommonUtils.isStringDataValid(model.getBundle())) {
            CommonUtils.openApp(model.getBundle(), new IResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                }

                @Override
                public void onFail(String message) {
                    openAppDiffOnStore(model.getBundle());
                }
            });
        }
    }

    private void openAppDiffOnStore(String link) {
        // Tries the market: scheme first; if no installed activity handles it,
        // ActivityNotFoundException leads to the web page for the same package id.
        Uri uri = Uri.parse("market://details?id=" + link);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + link)));
        }
    }

    @Override
    protected void loadData(View view) {
        // Hides any earlier error before a new request starts.
        if (tvMessageError != null) {
            tvMessageError.setVisibility(View.INVISIBLE);
        }
        // Stays 0, and mTitle stays null, when there is no context; with a context but no
        // arguments the title falls back to the app name.
        int idTuVi = 0;
        if (getContext() != null) {
            mTitle = getContext().getString(R.string.app_name);
            if (getArguments() != null) {
                idTuVi = getArguments().getInt(KEY_ID_TU_VI);
                mTitle = getArguments().getString(KEY_TITLE_TU_VI);
            }
        }
        // Today's date is formatted twice: with slashes for the toolbar, and as ddMMyyyy without
        // separators as the query key.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String date = (sdf.format(new Date()));
        if (tvTitleTbFragment != null) {
            tvTitleTbFragment.setText("Ngày " + date);
        }
        CommonUtils.showLogDebug("idTuVi" + idTuVi);
        if (pbLoadingFragment != null) {
            pbLoadingFragment.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdfQuery = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        String dateQuery = (sdfQuery.format(new Date()));
        DataServices.getResultTuHangNgayWithChi(idTuVi, dateQuery, new IResultListener<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {
                if (result != null && result.getDetails() != null) {
                    // Drops the first whitespace character anywhere in the text, not only a
                    // leading one, then decodes HTML entities and trims before parsing.
                    String str = StringEscapeUtils.unescapeHtml4(result.getDetails().replaceFirst("\\s", "")).trim();
                    CommonUtils.showLogDebug("str : " + str);
                    parseDataToList(str);
                }
                // Loading and error views are hidden even when the result or its details are null,
                // so an empty reply shows neither content nor an error.
                if (pbLoadingFragment != null) {
                    pbLoadingFragment.setVisibility(View.INVISIBLE);
                }
                if (tvMessageError != null) {
                    tvMessageError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
                CommonUtils.showLogDebug("message" + message);
                if (pbLoadingFragment != null) {
                    pbLoadingFragment.setVisibility(View.INVISIBLE);
                }
                // Only a failed request makes the error text visible.
                if (tvMessageError != null) {
                    tvMessageError.setVisibility(View.VISIBLE);
                }
            }
        });
        // The full-screen ad is requested right after the data call starts, without waiting for
        // its result.
        if (getActivity() != null) {
            ((HomeNewActivity) getActivity()).showAdsFull();
        }
    }

    /**
     * Called only after fillData, so the app list is appended after the day's sections; a failed
     * fetch leaves the list as it is.
     */
    private void addDataUngDungHayToView() {
        DataServices.getLinkAllApps(new IResultListener<List<AppDifferenceModel>>() {
            @Override
            public void onSuccess(List<AppDifferenceModel> result) {
                if (result != null && mAdapter != null) {
                    mAdapter.addUngDungHayData(result);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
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
     * Full parsed text kept for sharing; null until parseDataToList accepts a non-blank reply.
     */
    private String mContent;

    /**
     * Does nothing until content has loaded. The same text, title(date) on one line followed by
     * the content, is passed to openShareIntent and also copied under the mTitle label.
     */
    @OnClick(R.id.ivShareTbFragment)
    void onShareClicked() {
        if (getActivity() != null && mContent != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String date = (sdf.format(new Date()));
            CommonUtils.openShareIntent(getActivity(), mTitle + "(" + date + ")", mTitle + "(" + date + ")\n" + mContent + "\n");
            CommonUtils.copyText(mTitle, mTitle + "(" + date + ")\n" + mContent + "\n");
        }
    }

    /**
     * Splits the reply at the four headings from R.string.str_su_nghiep, str_tinh_cam,
     * str_suc_khoe and str_tam_trang, in that order. For example, headings found at offsets 0, 40,
     * 90 and 130 give slices [0,40), [40,90), [90,130) and [130,end). If any step fails, the whole
     * text goes to the adapter as a single item, and mContent always keeps the unsplit text.
     */
    private void parseDataToList(String str) {
        if (CommonUtils.isStringDataValid(str)) {
            String s = str.toLowerCase();
            if (getContext() != null) {
                boolean isIndex1 = false;
                boolean isIndex2 = false;
                boolean isIndex3 = false;
                boolean isIndex4 = false;
                int start1 = s.toLowerCase().indexOf(getContext().getString(R.string.str_su_nghiep).toLowerCase());
                int end1 = s.toLowerCase().indexOf(getContext().getString(R.string.str_tinh_cam).toLowerCase());
                String str1 = null;
                String str2 = null;
                String str3 = null;
                String str4 = null;
                // Each section runs from its heading to the next heading and is kept only if the
                // previous section was kept. Matching is case-insensitive, but the slice is taken
                // from the original text.
                if (start1 >= 0 && end1 > 0) {
                    str1 = str.substring(s.toLowerCase().indexOf(getContext().getString(R.string.str_su_nghiep).toLowerCase()), s.toLowerCase().indexOf(getContext().getString(R.string.str_tinh_cam).toLowerCase())).trim();
                    isIndex1 = true;
                }

                int start2 = s.toLowerCase().indexOf(getContext().getString(R.string.str_tinh_cam).toLowerCase());
                int end2 = s.toLowerCase().indexOf(getContext().getString(R.string.str_suc_khoe).toLowerCase());

                // Later headings need an offset above 0, while the first heading may sit at offset
                // 0.
                if (isIndex1 && start2 > 0 && end2 > 0) {
                    str2 = str.substring(s.toLowerCase().indexOf(getContext().getString(R.string.str_tinh_cam).toLowerCase()), s.toLowerCase().indexOf(getContext().getString(R.string.str_suc_khoe).toLowerCase())).trim();
                    isIndex2 = true;
                }
                int start3 = s.toLowerCase().indexOf(getContext().getString(R.string.str_suc_khoe).toLowerCase());
                int end3 = s.toLowerCase().indexOf(getContext().getString(R.string.str_tam_trang).toLowerCase());
                if (isIndex2 && start3 > 0 && end3 > 0) {
                    str3 = str.substring(s.toLowerCase().indexOf(getContext().getString(R.string.str_suc_khoe).toLowerCase()), s.toLowerCase().indexOf(getContext().getString(R.string.str_tam_trang).toLowerCase())).trim();
                    isIndex3 = true;
                }

                int start4 = s.toLowerCase().indexOf(getContext().getString(R.string.str_tam_trang).toLowerCase());
                // The last section has no closing heading and runs to the end of the text.
                if (isIndex3 && start4 > 0) {
                    str4 = str.substring(s.toLowerCase().indexOf(getContext().getString(R.string.str_tam_trang).toLowerCase())).trim();
                    isIndex4 = true;
                }
                List<String> list = new ArrayList<String>();
                // isIndex4 can only be true when all earlier flags are true, so all four slices
                // are set here.
                if (isIndex4) {
                    list.add(str1);
                    list.add(str2);
                    list.add(str3);
                    list.add(str4);
                } else {
                    list.add(str);
                }
                this.mContent = str;
                // fillData also receives the host's ConGiapModel, and the app list is fetched only
                // after this step.
                if (mAdapter != null && getActivity() != null) {
                    mAdapter.fillData(((HomeNewActivity) getActivity()).getConGiapModel(), list);
                    addDataUngDungHayToView();
                }
            }
        }
    }
}
