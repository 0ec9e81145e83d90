/*
 * Feeds a RecyclerView of day-detail rows built from DayDetailModel entries: fillData replaces the
 * list with one content row per string, and addUngDungHayData may append one row of other apps.
 * getItemViewType turns each entry's KEY_TYPE_DETAIL into an int, and onCreateViewHolder maps it
 * back to pick a header, app-list or content holder for onBindViewHolder to fill. Clicks inside
 * holders reach the host through the IViewCallback, which each holder copies when it is created.
 */
package net.brarador.tuvihangngay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.enums.KEY_TYPE_DETAIL;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.ConGiapModel;
import net.brarador.tuvihangngay.models.DayDetailModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class DayDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed into header and app-list holders when they are created, so changing it later does not
     * reach holders that already exist.
     */
    private IViewCallback mViewCallback;
    private List<DayDetailModel> mDataLists = new ArrayList<>();
    /**
     * Each of these three fields holds the most recently created holder of its type, is replaced
     * on every onCreateViewHolder call, and is read only by cleanupResources.
     */
    private TuViNgayHolder mMyHolder;
    private HeaderHolder mHeaderHolder;
    private UngDungHayHolder mUngDungHayHolder;

    /**
     * A null lists leaves the rows unchanged. Otherwise each string becomes one KEY_CONTENT row in
     * a new list, which drops anything appended before, such as an app-list row; three strings
     * give three rows.
     */
    public void fillData(ConGiapModel mData, List<String> lists) {
        if (lists == null) return;

        mDataLists = new ArrayList<>();

        for (int i = 0; i < lists.size(); i++) {
            DayDetailModel model = new DayDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT)
                    .withContent(lists.get(i))
                    .build();
            mDataLists.add(model);
        }

        notifyDataSetChanged();
    }

    /**
     * Cleans up the cached holders, each of which unbinds its views, then sets the list to null so
     * getItemCount returns 0 and the view empties. fillData can install a new list later, but
     * addUngDungHayData adds nothing while the list is null.
     */
    public void cleanupResources() {
        if (mMyHolder != null) {
            mMyHolder.cleanupResources();
            mMyHolder = null;
        }
        if (mHeaderHolder != null) {
            mHeaderHolder.cleanupResources();
            mHeaderHolder = null;
        }
        if (mUngDungHayHolder != null) {
            mUngDungHayHolder.cleanupResources();
            mUngDungHayHolder = null;
        }
        mDataLists = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only KEY_HEADER and KEY_UNG_DUNG_HAY get their own layouts; every other key, including
        // KEY_CONTENT, falls to the content holder.
        KEY_TYPE_DETAIL keyType = KEY_TYPE_DETAIL.getKey(viewType);
        switch (keyType) {
            case KEY_HEADER: {
                mHeaderHolder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tu_vi_header, parent, false), mViewCallback);
                return mHeaderHolder;
            }
            case KEY_UNG_DUNG_HAY: {
                mUngDungHayHolder = new UngDungHayHolder(mViewCallback, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_app_of_detail, parent, false));
                return mUngDungHayHolder;
            }
            default: {
                mMyHolder = new TuViNgayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tu_vi_content, parent, false));
                return mMyHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's view type, not the entry's own key, picks the branch, and each instanceof
        // check leaves the holder unbound if its class does not match.
        KEY_TYPE_DETAIL key = KEY_TYPE_DETAIL.getKey(holder.getItemViewType());

        DayDetailModel model = mDataLists.get(position);

        switch (key) {
            case KEY_HEADER:
                if (holder instanceof HeaderHolder) {
                    ((HeaderHolder) holder).fillData(model.getModel());
                }
                break;
            case KEY_CONTENT:
                if (holder instanceof TuViNgayHolder) {
                    ((TuViNgayHolder) holder).fillData(model.getContent());
                }
                break;
            case KEY_UNG_DUNG_HAY:
                if (holder instanceof UngDungHayHolder) {
                    ((UngDungHayHolder) holder).fillData(model);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataLists == null ? 0 : mDataLists.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the header type once the list has been cleared. Otherwise it logs the enum
        // name and returns its int value, which onCreateViewHolder decodes with
        // KEY_TYPE_DETAIL.getKey.
        if (mDataLists == null) return KEY_TYPE_DETAIL.KEY_HEADER.getValue();

        KEY_TYPE_DETAIL keyModel = mDataLists.get(position).getKeyTypeTuViDetail();
        Log.i("Type:", keyModel.name());
        return keyModel.getValue();
    }

    /**
     * This method and setOnClickListener set the same field; call either one before rows are
     * created.
     */
    public void setViewItemListener(IViewCallback mViewCallback) {
        this.mViewCallback = mViewCallback;
    }

    public void setOnClickListener(IViewCallback callback) {
        this.mViewCallback = callback;
    }

    /**
     * Returns without change for a null list or a list of three or fewer entries. Otherwise it
     * drops entries whose bundle equals this app's package name, keeps the first five of the rest,
     * shuffles them, and appends one row holding at most three. For example, eight entries with
     * one match leave seven; the first five are shuffled and three are shown.
     */
    public void addUngDungHayData(List<AppDifferenceModel> list) {
        Log.i("Count", "..." + (list == null ? 0 : list.size()));
        if (list == null || list.size() <= 3) return;
        List<AppDifferenceModel> newList = new ArrayList<>();

        for (AppDifferenceModel app : list) {
            // Entries are matched by getBundle against this app's package name.
            if (!MyApplication.getInstance().getPackageName().equals(app.getBundle())) {
                newList.add(app);
            }
        }
        List<AppDifferenceModel> mList = new ArrayList<>(newList.subList(0, Math.min(5, newList.size())));
        Collections.shuffle(mList);
        if (mDataLists != null) {
            DayDetailModel model = new DayDetailModel.Builder(KEY_TYPE_DETAIL.KEY_UNG_DUNG_HAY)
                    .withAppDifferenceModels(mList.size() > 3 ? mList.subList(0, 3) : mList)
                    .build();
            mDataLists.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Row with a nested list of AppDifferenceModel entries and a tvXemThem link; taps on an app or
     * on the link go to the callback passed in.
     */
    static class UngDungHayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clItemContent)
        ConstraintLayout clItemContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.rvUngDungHay)
        RecyclerView rvUngDungHay;
        @BindView(R.id.tvXemThem)
        TextView tvXemThem;

        private Unbinder mUnbinder;
        private IViewCallback mIViewCallback;
        private AppDifferenceAdapter mAdapter;

        UngDungHayHolder(IViewCallback callback, View itemView) {
            super(itemView);
            // Binding must come first, because rvUngDungHay and tvXemThem stay null until
            // ButterKnife fills them.
            mUnbinder = ButterKnife.bind(this, itemView);
            this.mIViewCallback = callback;
            mAdapter = new AppDifferenceAdapter();
            rvUngDungHay.setAdapter(mAdapter);

            mAdapter.setOnClickListener(model -> {
                if (model != null && mIViewCallback != null) {
                    mIViewCallback.onAppDifferenceClicked(model);
                }
            });

            // ORs in the underline flag so the other paint flags already on tvXemThem stay set.
            tvXemThem.setPaintFlags(tvXemThem.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        @OnClick(R.id.tvXemThem)
        void onXemThemClicked() {
            if (mIViewCallback != null) {
                mIViewCallback.onXemThemClicked();
            }
        }

        /**
         * Hands the entry's app list to the inner adapter; does nothing when that list is missing
         * or when cleanupResources has already cleared the adapter.
         */
        void fillData(DayDetailModel model) {
            Log.i("Fill Data", "..." + "fillData..." + model.getModel());
            if (model != null && model.getAppDifferenceModels() != null && mAdapter != null) {
                mAdapter.fillData(model.getAppDifferenceModels());
            }
        }

        /**
         * Unbinding comes last because it sets the bound view fields to null, and the earlier
         * steps still use them. Clearing mUnbinder keeps a second call from reaching unbind, which
         * throws when repeated.
         */
        void cleanupResources() {
            if (clItemContent != null) {
                clItemContent.removeAllViews();
            }
            if (mAdapter != null) {
                mAdapter.cleanupResources();
                mAdapter = null;
            }
            if (rvUngDungHay != null) {
                rvUngDungHay.setAdapter(null);
                rvUngDungHay.setLayoutManager(null);
            }
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        }
    }

    /**
     * Row that shows one string from the content list, with spans built by CommonUtils.
     */
    static class TuViNgayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clItemTuVi)
        ConstraintLayout clItemTuVi;
        @BindView(R.id.tvContentItemTuVi)
        TextView tvContentItemTuVi;

        private Unbinder mUnbinder;
        private Context mContext;

        TuViNgayHolder(@NonNull View itemView) {
            super(itemView);
            mUnbinder = ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        /**
         * Skips text that CommonUtils rejects, and does nothing once cleanupResources has cleared
         * mContext.
         */
        void fillData(String data) {
            if (!CommonUtils.isStringDataValid(data) || mContext == null) return;

            // Inserts a line break before the first occurrence of the str_mau_sac_vuong_van
            // string. mStrBefore is a prefix of data, so startMatch is 0 and mStrLast begins at
            // the match: for data "abcXYZdef" with that string "XYZ", the result is "abc\nXYZdef".
            if (data.contains(mContext.getString(R.string.str_mau_sac_vuong_van))) {
                String mStrBefore = data.substring(0, data.indexOf(mContext.getString(R.string.str_mau_sac_vuong_van)));
                int startMatch = data.indexOf(mStrBefore);
                String mStrLast = data.substring(startMatch + mStrBefore.length());

                CommonUtils.showLogDebug("strBefore: " + mStrBefore);
                CommonUtils.showLogDebug("strLast" + mStrLast);

                data = mStrBefore + "\n" + mStrLast;
            }

            // The text, a colour resource, a string array from resources and a font resource go to
            // CommonUtils, and the returned spannable is shown as it comes back.
            SpannableStringBuilder mBuilder = CommonUtils.makeSectionOfTextBoldAndChangeColor(data,
                    R.color.color_FF1919, false,
                    mContext.getResources().getStringArray(R.array.str_array_detail_tu_vi_parse_color),
                    null, R.font.notosans_regular);

            tvContentItemTuVi.setText(mBuilder);
        }

        void cleanupResources() {
            mContext = null;
            if (clItemTuVi != null) {
                clItemTuVi.removeAllViews();
            }
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        }
    }

    /**
     * Top row showing an image and a formatted name taken from a ConGiapModel, plus a
     * tvXemTuoiKhac link that is reported to IViewCallback.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clItemTuVi)
        ConstraintLayout clItemTuVi;
        @BindView(R.id.ivThumbItemTuvi)
        ImageView ivThumbItemTuvi;
        @BindView(R.id.tvNameItemTuvi)
        TextView tvNameItemTuvi;
        @BindView(R.id.tvXemTuoiKhac)
        TextView tvXemTuoiKhac;

        private Unbinder mUnbinder;
        private IViewCallback mIViewCallback;
        private Context mContext;

        HeaderHolder(@NonNull View itemView, IViewCallback callback) {
            super(itemView);
            mIViewCallback = callback;
            mUnbinder = ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        @OnClick(R.id.tvXemTuoiKhac)
        void onXemTuoiKhacClicked() {
            if (mIViewCallback != null) {
                mIViewCallback.onXemTuoiKhacClicked();
            }
        }

        /**
         * A null model or a cleared context leaves the row untouched. Otherwise the image is
         * loaded every time, while the name and its colour change only when the name passes
         * CommonUtils.isStringDataValid.
         */
        void fillData(ConGiapModel model) {
            if (model != null && mContext != null) {

                Glide.with(mContext).load(model.getDrawableRes()).into(ivThumbItemTuvi);

                if (CommonUtils.isStringDataValid(model.getNameConGiap())) {
                    String tuVi = String.format(mContext.getString(R.string.str_tu_vi_chi_format), model.getNameConGiap());
                    // A colour id from the model that cannot be resolved throws
                    // Resources.NotFoundException, and the text then uses R.color.color_f1c257
                    // instead.
                    try {
                        tvNameItemTuvi.setTextColor(ContextCompat.getColor(mContext, model.getColorRes()));
                    } catch (Resources.NotFoundException e) {
                        CommonUtils.showLogDebug(">>>>> Resources.NotFoundException " + e.getMessage());
                        tvNameItemTuvi.setTextColor(ContextCompat.getColor(mContext, R.color.color_f1c257));
                    }
                    tvNameItemTuvi.setText(tuVi);
                }
            }
        }

        void cleanupResources() {
            mContext = null;
            if (clItemTuVi != null) {
                clItemTuVi.removeAllViews();
            }
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        }
    }

    /**
     * Host hooks for the header's tvXemTuoiKhac link, a tapped app in the app-list row, and that
     * row's tvXemThem link.
     */
    public interface IViewCallback {
        void onXemTuoiKhacClicked();

        void onAppDifferenceClicked(AppDifferenceModel model);

        void onXemThemClicked();
    }
}
