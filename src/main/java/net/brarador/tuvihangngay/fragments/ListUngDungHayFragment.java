/*
 * Lists the apps returned by DataServices.getLinkAllApps in a RecyclerView through an
 * AppDifferenceAdapter, leaving out the app that is running. initUi creates the adapter and
 * attaches it with its click handler, and loadData fetches the list, filters it and fills the
 * adapter while a progress bar shows. Tapping an entry launches that app, or its store page when
 * the launch fails. destroyViewFragment releases the adapter and detaches it from the
 * RecyclerView.
 */
package net.brarador.tuvihangngay.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.activities.HomeNewActivity;
import net.brarador.tuvihangngay.adapter.AppDifferenceAdapter;
import net.brarador.tuvihangngay.data.DataServices;
import net.brarador.tuvihangngay.interfaces.IResultListener;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class ListUngDungHayFragment extends BaseFragment {
    @BindView(R.id.clParent)
    ConstraintLayout clParent;
    @BindView(R.id.ivBgResult)
    ImageView ivBgResult;
    @BindView(R.id.ivBackTb)
    ImageView ivBackTb;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.pbLoadingResult)
    ProgressBar pbLoadingResult;

    /**
     * Nulled in destroyViewFragment, so a fetch result that arrives later skips filling.
     */
    private AppDifferenceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_ung_dung_hay;
    }

    /**
     * Releases the adapter, then detaches the adapter and layout manager so the RecyclerView keeps
     * no reference to them.
     */
    @Override
    protected void destroyViewFragment() {
        if (mAdapter != null) {
            mAdapter.cleanupResources();
            mAdapter = null;
        }

        if (rvContent != null) {
            rvContent.setAdapter(null);
            rvContent.setLayoutManager(null);
        }
    }

    @Override
    protected void pauseFragment() {

    }

    @Override
    protected void resumeFragment() {

    }

    /**
     * The adapter is always created, but it is attached and given its click handler only when
     * rvContent is bound.
     */
    @Override
    protected void initUi(View view) {
        if (ivBackTb != null) {
            Glide.with(this).load(R.drawable.ic_arrow_back_ios).into(ivBackTb);
        }

        mAdapter = new AppDifferenceAdapter();

        if (rvContent != null) {
            rvContent.setAdapter(mAdapter);
            mAdapter.setOnClickListener(
                    ListUngDungHayFragment.this::openAppDifference
            );
        }
    }

    /**
     * Shows the progress bar, then fetches; both outcomes set it to INVISIBLE, which keeps its
     * layout space.
     */
    @Override
    protected void loadData(View view) {
        if (pbLoadingResult != null) {
            pbLoadingResult.setVisibility(View.VISIBLE);
        }

        DataServices.getLinkAllApps(new IResultListener<List<AppDifferenceModel>>() {
            @Override
            public void onSuccess(List<AppDifferenceModel> data) {
                // A null or empty result leaves the adapter as it was. Three entries, one of them
                // with this app's package, would leave two shown.
                if (data != null && data.size() > 0) {
                    List<AppDifferenceModel> listTmp = new ArrayList<>();

                    for (AppDifferenceModel model : data) {
                        // The running app is removed from its own list.
                        if (!MyApplication.getInstance().getPackageName().equals(model.getBundle())) {
                            listTmp.add(model);
                        }
                    }

                    if (mAdapter != null) {
                        mAdapter.fillData(listTmp);
                    }
                }

                if (pbLoadingResult != null) {
                    pbLoadingResult.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
                if (pbLoadingResult != null) {
                    pbLoadingResult.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Goes back only when the host is a HomeNewActivity.
     */
    @OnClick({R.id.ivBackTb})
    void onBackClicked() {
        if (getActivity() instanceof HomeNewActivity) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Entries without valid android and bundle strings are ignored; a failed launch opens the
     * store page for that bundle.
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
     * Uses the market scheme first and falls back to the web store URL when no activity handles
     * it.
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
}
