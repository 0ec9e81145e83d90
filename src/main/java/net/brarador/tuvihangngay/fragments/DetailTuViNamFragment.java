/*
 * Shows one ConGiapNamModel as a detail screen. The model travels as JSON in the fragment
 * arguments, and loadData decodes it and passes it to fillDataWithConGiapNamModel. That method
 * asks DataServices for the text named by the model's file name and fills the YearDetailAdapter
 * list and the header views. Once that text arrives, a second request adds a list of other apps to
 * the adapter, and tapping one launches it or opens its store page. The fetched text and the title
 * stay in fields so the share button can use them, and destroyViewFragment releases the ad and the
 * adapter.
 */
package net.brarador.tuvihangngay.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.adapter.YearDetailAdapter;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.ConGiapNamModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class DetailTuViNamFragment extends BaseFragment {
    /**
     * Bundle key for the model's Gson JSON; instance writes it and loadData reads it back with the
     * same key.
     */
    private static final String KEY_CON_GIAP_NAM_MODEL = "2";
    @BindView(R.id.ivBgFragment)
    ImageView ivBgFragment;
    @BindView(R.id.ivBackTb)
    ImageView ivBackTb;
    @BindView(R.id.ivShareTb)
    ImageView ivShareTb;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.clDetailParent)
    ConstraintLayout clDetailParent;
    @BindView(R.id.tbResultDetail)
    Toolbar tbResultDetail;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.ivThumbItemTuvi)
    ImageView ivThumbItemTuvi;
    @BindView(R.id.tvNameItemTuvi)
    TextView tvNameItemTuvi;
    @BindView(R.id.tvXemTuoiKhac)
    TextView tvXemTuoiKhac;
    @BindView(R.id.tvTitleTbFragment)
    TextView tvTitleTbFragment;
    /**
     * Built in loadData and nulled in destroyViewFragment; the async callbacks check it for null,
     * so results that arrive after teardown are dropped instead of touching a released adapter.
     */
    private YearDetailAdapter mAdapter;
    /**
     * The title is set as soon as a model is filled in, but the content is set only when the
     * server request succeeds, so it stays null until then and sharing does nothing.
     */
    private String mStrTitle, mStrContent;

    /**
     * Arguments are always set, even when empty: a null model leaves the key out of the bundle,
     * and loadData then skips filling the views entirely.
     */
    public static DetailTuViNamFragment instance(ConGiapNamModel conGiapNamModel) {
        DetailTuViNamFragment fragment = new DetailTuViNamFragment();
        Bundle bundle = new Bundle();
        if (conGiapNamModel != null) {
            String modelJson = new Gson().toJson(conGiapNamModel);
            bundle.putString(KEY_CON_GIAP_NAM_MODEL, modelJson);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_con_giap;
    }

    @Override
    protected void initUi(View view) {

    }

    @Override
    protected void destroyViewFragment() {
        // Runs on view teardown; the adapter's cleanup happens before the field is nulled so no
        // later callback reaches it.
        if (adView != null) adView.destroy();
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }
    }

    @Override
    protected void loadData(View view) {
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        if (ivBackTb != null) {
            Glide.with(this).load(R.drawable.ic_arrow_back_ios).into(ivBackTb);
        }
        if (ivShareTb != null) {
            Glide.with(this).load(R.drawable.ic_share).into(ivShareTb);
        }
        // A fresh adapter is made on each loadData; its callback sends app taps to
        // openAppDifference and the "see more" tap to the host activity's list screen.
        mAdapter = new YearDetailAdapter();
        if (rvContent != null) {
            rvContent.setAdapter(mAdapter);
            mAdapter.setOnClickListener(new YearDetailAdapter.IViewCallback() {
                @Override
                public void onAppDifferenceClicked(AppDifferenceModel model) {
                    openAppDifference(model);
                }

                @Override
                public void onXemThemClicked() {
                    // The host is type-checked so the call does nothing when the fragment is
                    // attached elsewhere.
                    if (getActivity() instanceof HomeNewActivity) {
                        ((HomeNewActivity) getActivity()).openListUngDungHayFragment();
                    }
                }
            });
        }
        // Logs this screen under the fixed label "Trang Xem Kết Quả" in the host activity's
        // analytics.
        if (getActivity() instanceof HomeNewActivity) {
            ((HomeNewActivity) getActivity()).putFireBaseAnalyticsActivity("Trang Xem Kết Quả");
        }
        if (getActivity() != null) {
            ((HomeNewActivity) getActivity()).showAdsFull();
        }
        // Only a non-empty stored string is decoded; Gson rebuilds the same model type that
        // instance serialized.
        if (getArguments() != null && CommonUtils.isStringDataValid(getArguments().getString(KEY_CON_GIAP_NAM_MODEL))) {
            ConGiapNamModel model = new Gson().fromJson(getArguments().getString(KEY_CON_GIAP_NAM_MODEL), ConGiapNamModel.class);
            fillDataWithConGiapNamModel(model);
        }
    }

    /**
     * The back icon and tvXemTuoiKhac share this handler, and both leave the screen through the
     * activity's back handling, only when hosted by HomeNewActivity.
     */
    @OnClick({R.id.ivBackTb, R.id.tvXemTuoiKhac})
    void onBackClicked() {
        if (getActivity() instanceof HomeNewActivity) {
            getActivity().onBackPressed();
        }
    }

    @OnClick({R.id.ivShareTb})
    void onShareClicked() {
        // The content is copied to the clipboard before the share sheet opens. The result of the
        // copy is ignored. Nothing is shared before the content is in.
        if (mStrContent == null) return;
        CommonUtils.copyClipboard(mStrContent, new IResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onFail(String mess) {

            }
        });
        if (getActivity() != null) {
            // The shared text is the title, a newline, then the fetched content; the title is also
            // passed as the subject argument.
            CommonUtils.openShareIntentWithTextPlain(getActivity(), mStrTitle, mStrTitle + "\n" + mStrContent, null);
        }
    }

    /**
     * Called only from the success path of the year-text request, so the app list is added after
     * the content is filled. A null list or an already-released adapter drops the result, and
     * failure is ignored.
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
            public void onFail(String mess) {

            }
        });
    }

    /**
     * The server fetch is asynchronous, so the header title and icon below are set before the
     * content arrives; a null model leaves every view untouched.
     */
    private void fillDataWithConGiapNamModel(ConGiapNamModel model) {
        if (model != null) {
            DataServices.getDataNamFromServer(model.getFileNameData(), new IResultListener<String>() {
                @Override
                public void onSuccess(String data) {
                    mStrContent = data;
                    if (mAdapter != null) {
                        mAdapter.fillData(data);
                        addDataUngDungHayToView();
                    }
                }

                @Override
                public void onFail(String mess) {

                }
            });
            // The year comes from the device clock, not from the model, so the same model shows a
            // different title in another calendar year.
            int currentYearInt = Calendar.getInstance().get(Calendar.YEAR);
            String currentNamStr = "" + currentYearInt;
            // mStrTitle keeps this name-plus-year text for sharing even when the header text is
            // replaced further down.
            mStrTitle = String.format(MyApplication.getInstance().getString(R.string.str_tuoi_nam_format), model.getNameConGiap(), currentNamStr);
            if (tvNameItemTuvi != null) {
                tvNameItemTuvi.setText(mStrTitle);
            }
            if (model != null) {
                Glide.with(getContext())
                        .load(model.getIdResIcon())
                        .into(ivThumbItemTuvi);
                // With a non-empty name, the header text is overwritten with the
                // str_tu_vi_chi_format text, so the shown header and the shared title differ.
                String chiTitle;
                if (CommonUtils.isStringDataValid(model.getNameConGiap())) {
                    chiTitle = String.format(getContext().getString(R.string.str_tu_vi_chi_format), model.getNameConGiap());
                    // If the model's colour resource is missing, the fallback colour is used; the
                    // toolbar title is set inside the try, so it stays unset when the colour
                    // lookup throws.
                    try {
                        tvNameItemTuvi.setTextColor(ContextCompat.getColor(getContext(), model.getColorRes()));
                        tvTitleTbFragment.setText(getCanChiLichAm());
                    } catch (Resources.NotFoundException e) {
                        CommonUtils.showLogDebug(">>>>> Resources.NotFoundException " + e.getMessage());
                        tvNameItemTuvi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f1c257));
                    }
                    tvNameItemTuvi.setText(chiTitle);
                }
            }
        }
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }

    /**
     * Both getAndroid and getBundle must be non-empty. The bundle value is the package that gets
     * launched, and if the launch reports failure, the store page for that package opens instead.
     */
    private void openAppDifference(AppDifferenceModel model) {
        if (model != null && CommonUtils.isStringDataValid(model.getAndroid()) && CommonUtils.isStringDataValid(model.getBundle())) {
            CommonUtils.openApp(model.getBundle(), new IResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onFail(String mess) {
                    openAppDiffOnStore(model.getBundle());
                }
            });
        }
    }

    /**
     * Tries the market: scheme first so a store app can handle it; when no activity accepts it,
     * the same package id is opened as a web store URL.
     */
    private void openAppDiffOnStore(String bundleName) {
        Uri appStoreUri = Uri.parse("market://details?id=" + bundleName);
        Intent intentStore = new Intent(Intent.ACTION_VIEW, appStoreUri);
        String urlWebStore = "http://play.google.com/store/apps/details?id=" + bundleName;
        try {
            startActivity(intentStore);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlWebStore)));
        }
    }

    /**
     * Builds the toolbar title from the device's current year by pairing a ten-name cycle with a
     * twelve-name cycle.
     */
    private String getCanChiLichAm() {
        Calendar c = Calendar.getInstance();
        int nam = c.get(Calendar.YEAR);
        System.out.println("Năm hiện tại là " + nam);
        String can = "";
        // Picks the first name from the year's remainder modulo 10, so years ten apart get the
        // same name.
        switch (nam % 10) {
            case 0:
                can = "Canh";
                break;
            case 1:
                can = "Tân";
                break;
            case 2:
                can = "Nhâm";
                break;
            case 3:
                can = "Quý";
                break;
            case 4:
                can = "Giáp";
                break;
            case 5:
                can = "Ất";
                break;
            case 6:
                can = "Bính";
                break;
            case 7:
                can = "Đinh";
                break;
            case 8:
                can = "Mậu";
                break;
            case 9:
                can = "Kỷ";
                break;
        }
        String chi = "";
        // Picks the second name from the year's remainder modulo 12; for example, remainders 4 and
        // 8 give "Năm Giáp Thìn" followed by the year.
        switch (nam % 12) {
            case 1:
                chi = "Dậu";
                break;
            case 2:
                chi = "Tuất";
                break;
            case 3:
                chi = "Hợi";
                break;
            case 4:
                chi = "Tý";
                break;
            case 5:
                chi = "Sửu";
                break;
            case 6:
                chi = "Dần";
                break;
            case 7:
                chi = "Mẹo";
                break;
            case 8:
                chi = "Thìn";
                break;
            case 9:
                chi = "Tỵ";
                break;
            case 10:
                chi = "Ngọ";
                break;
            case 11:
                chi = "Mùi";
                break;
            case 0:
                chi = "Thân";
                break;
        }
        return "Năm " + can + " " + chi + " " + nam;
    }
}
