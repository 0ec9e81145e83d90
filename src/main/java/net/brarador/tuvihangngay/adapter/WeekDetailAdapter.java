/*
 * Feeds a RecyclerView with detail rows held as DayDetailModel items, each carrying a
 * KEY_TYPE_DETAIL that picks its view type, layout and holder. fillData replaces the list with one
 * text row per string, and addUngDungHayData may then append one row of up to three suggested
 * apps. The holders fill their views from the row model and forward taps through the shared
 * IViewCallback. The adapter keeps the last holder it made of each kind so cleanupResources can
 * unbind them and drop the list, after which the item count is zero.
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

public class WeekDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; cleanupResources sets this to null, which getItemCount and
     * getItemViewType check for.
     */
    private List<DayDetailModel> mDataLists = new ArrayList<>();
    /**
     * Latest holder created of each kind, kept so cleanupResources can release it; a newly created
     * holder of the same kind replaces the one stored here.
     */
    private HeaderHolder mHeaderHolder;
    private UngDungHayHolder mUngDungHayHolder;
    private TuViTuanHolder mMyHolder;

    /**
     * Handed to header and app-list holders when they are created, so it must be set before those
     * rows are first laid out; holders made earlier keep the value they were given.
     */
    private IViewCallback mViewCallback;


    /**
     * Builds a fresh list instead of editing mDataLists, so any app row added by addUngDungHayData
     * is dropped; call this first. Example: ["a", "b"] gives two KEY_CONTENT rows with contents
     * "a" and "b".
     */
    public void fillData(ConGiapModel itemModel, List<String> stringList) {
        List<DayDetailModel> _list = new ArrayList<>();
        // A null list returns here, leaving the current rows and screen unchanged; an empty list
        // clears all rows.
        if (stringList == null) return;
        DayDetailModel _dayDetailModel;
        for (int i = 0; i < stringList.size(); i++) {
            _dayDetailModel = new DayDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT)
                    .withContent(stringList.get(i)).build();
            _list.add(_dayDetailModel);
        }
        this.mDataLists = _list;

        notifyDataSetChanged();
    }

    /**
     * Releases each tracked holder, which unbinds its views, then nulls the list so getItemCount
     * reports zero on the refresh that follows.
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view type is the int returned by getItemViewType, mapped back to its enum so each
        // kind gets its own layout.
        KEY_TYPE_DETAIL keyTypeTuViDetail = KEY_TYPE_DETAIL.getKey(viewType);
        switch (keyTypeTuViDetail) {
            case KEY_HEADER:
                mHeaderHolder = new HeaderHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_tu_vi_header, viewGroup, false), mViewCallback);
                return mHeaderHolder;
            case KEY_CONTENT:
                mMyHolder = new TuViTuanHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_tu_vi_content, viewGroup, false));
                return mMyHolder;
            case KEY_UNG_DUNG_HAY:
                mUngDungHayHolder = new UngDungHayHolder(mViewCallback,LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_list_app_of_detail, viewGroup, false));
                return mUngDungHayHolder;
            // Any other kind falls back to the plain text row layout.
            default:
                mMyHolder = new TuViTuanHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_tu_vi_content, viewGroup, false));
                return mMyHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        KEY_TYPE_DETAIL keyTypeTuViDetail = KEY_TYPE_DETAIL.getKey(holder.getItemViewType());
        // One row model feeds all three kinds: the header reads its ConGiapModel, a text row its
        // content string and the app row the whole model.
        DayDetailModel dayDetailModel = mDataLists.get(i);

        switch (keyTypeTuViDetail) {
            case KEY_HEADER:
                // The instanceof checks guard the casts, so a holder whose class does not match
                // the row's kind is left unbound rather than throwing ClassCastException.
                if (holder instanceof HeaderHolder) {
                    HeaderHolder _headerHolder = (HeaderHolder) holder;
                    _headerHolder.fillData(dayDetailModel.getModel());
                }
                break;
            case KEY_CONTENT:
                if (holder instanceof TuViTuanHolder) {
                    TuViTuanHolder _tuViTuanHolder = (TuViTuanHolder) holder;
                    _tuViTuanHolder.fillData(dayDetailModel.getContent());
                }
                break;
            case KEY_UNG_DUNG_HAY:
                if (holder instanceof UngDungHayHolder) {
                    UngDungHayHolder _ungDungHayHolder = (UngDungHayHolder) holder;
                    _ungDungHayHolder.fillData(dayDetailModel);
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
        // With no list the header type is reported; getItemCount is zero then.
        if (mDataLists == null) return KEY_TYPE_DETAIL.KEY_HEADER.getValue();
        DayDetailModel _dayDetailModel = mDataLists.get(position);
        KEY_TYPE_DETAIL keyTypeTuViDetail = _dayDetailModel.getKeyTypeTuViDetail();
        Log.i("Type:", keyTypeTuViDetail.name());
        return keyTypeTuViDetail.getValue();
    }

    /**
     * Plain text row that shows one string, with marked phrases, inside clItemTuVi.
     */
    static class TuViTuanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clItemTuVi)
        ConstraintLayout clItemTuVi;
        @BindView(R.id.tvContentItemTuVi)
        TextView tvContentItemTuVi;

        private Context mContext;
        private Unbinder mUnbinder;

        TuViTuanHolder(@NonNull View view) {
            super(view);
            mUnbinder = ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        /**
         * Returns without change for text that CommonUtils rejects, or once cleanupResources has
         * cleared mContext.
         */
        void fillData(String strItemDetail) { if (!CommonUtils.isStringDataValid(strItemDetail) || mContext == null) return;
            String strDetailItem = strItemDetail;
                // When the text holds the str_mau_sac_vuong_van string, a line break goes just
                // before its first occurrence. For text "abcMxyz" with that string "M", strBefore
                // is "abc", strKey is found at index 0, strLast is "Mxyz" and the result is
                // "abc\nMxyz".
                if (strItemDetail.contains(mContext.getString(R.string.str_mau_sac_vuong_van))){
                    String strBefore = strItemDetail.substring(0, strItemDetail.indexOf(mContext.getString(R.string.str_mau_sac_vuong_van)));
                    String strKey = strBefore;
                    String strLast = strItemDetail.substring(strItemDetail.indexOf(strKey) + strKey.length());
                    CommonUtils.showLogDebug("strBefore: " + strBefore);
                    CommonUtils.showLogDebug("strLast" + strLast);
                    strDetailItem = strBefore + "\n" + strLast;
                }

            // The text is turned into spans using the phrase list
            // str_array_detail_tu_vi_parse_color, color color_FF1919 and the notosans_regular font
            // before it is shown.
            SpannableStringBuilder _spannableString = CommonUtils.makeSectionOfTextBoldAndChangeColor(strDetailItem,
                    R.color.color_FF1919,
                    false,
                    mContext.getResources().getStringArray(R.array.str_array_detail_tu_vi_parse_color), 
                    null, R.font.notosans_regular);
            tvContentItemTuVi.setText(_spannableString);
        }

        /**
         * The container's children are removed before unbind, because unbind sets clItemTuVi to
         * null. Clearing mContext makes any later fillData return early.
         */
        void cleanupResources() {
            // Clear resources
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
     * Header row with a thumbnail, a name line and a tvXemTuoiKhac link that reports through the
     * callback given at creation.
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

        private Context mContext;
        private Unbinder mUnbinder;
        private IViewCallback mIViewCallback;

        HeaderHolder(@NonNull View view, IViewCallback IViewCallback) {
            super(view);
            this.mIViewCallback = IViewCallback;
            mUnbinder = ButterKnife.bind(this, view);

            mContext = view.getContext();
        }

        @OnClick(R.id.tvXemTuoiKhac)
        void onXemTuoiKhacClicked() {
            if (mIViewCallback != null) mIViewCallback.onXemTuoiKhacClicked();
        }

        void fillData(ConGiapModel itemModel) {
            if (itemModel == null || mContext == null) return;
            // The image loads even when the name turns out invalid below and no text is set.
            Glide.with(mContext)
                    .load(itemModel.getDrawableRes())
                    .into(ivThumbItemTuvi);

            if (!CommonUtils.isStringDataValid(itemModel.getNameConGiap())) return;
            String strNameConGiap = itemModel.getNameConGiap();
            String strTuVi = String.format(mContext.getString(R.string.str_tu_vi_chi_format), strNameConGiap);

            // getColorRes may name a color that does not exist; NotFoundException then falls back
            // to color_f1c257 so the name still shows.
            try {
                tvNameItemTuvi.setTextColor(ContextCompat.getColor(mContext, itemModel.getColorRes()));
            } catch (Resources.NotFoundException e) {
                CommonUtils.showLogDebug(">>>>> Resources.NotFoundException " + e.getMessage());
                tvNameItemTuvi.setTextColor(ContextCompat.getColor(mContext, R.color.color_f1c257));
            }

            tvNameItemTuvi.setText(strTuVi);
        }

        /**
         * Same order as the text row: empty the container, then unbind. Later fillData calls stop
         * at the mContext check.
         */
        void cleanupResources() {
            // Clear resources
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
     * Row listing suggested apps in a nested RecyclerView with its own AppDifferenceAdapter, plus
     * a tvXemThem link.
     */
    static class UngDungHayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.rvUngDungHay)
        RecyclerView rvUngDungHay;
        @BindView(R.id.tvXemThem)
        TextView tvXemThem;
        @BindView(R.id.clItemContent)
        ConstraintLayout clItemContent;

        private Unbinder mUnbinder;
        private AppDifferenceAdapter mAdapter;
        private WeekDetailAdapter.IViewCallback mIViewCallback;

        UngDungHayHolder(WeekDetailAdapter.IViewCallback IViewCallback,
                         @NonNull View view) {
            super(view);
            // Binding comes first because the lines below use rvUngDungHay and tvXemThem.
            mUnbinder = ButterKnife.bind(this, view);
            this.mIViewCallback = IViewCallback;

            mAdapter = new AppDifferenceAdapter();
            rvUngDungHay.setAdapter(mAdapter);
            // A tap on an app is forwarded only when both the tapped model and the callback are
            // non-null.
            mAdapter.setOnClickListener(differenceModel -> {
                if (differenceModel != null && mIViewCallback != null) {
                    mIViewCallback.onAppDifferenceClicked(differenceModel);
                }
            });
            // underline
            tvXemThem.setPaintFlags(tvXemThem.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        @OnClick(R.id.tvXemThem)
        void onXemThemClicked() {
            if (mIViewCallback != null) mIViewCallback.onXemThemClicked();
        }

        void fillData(DayDetailModel model) {
            Log.i("Fill Data", "...fillData..." + model.getModel());
            // Leaves the nested list unchanged when the model or its app list is null, or after
            // cleanupResources has dropped mAdapter.
            if (model == null || model.getAppDifferenceModels() == null || mAdapter == null) return;
            mAdapter.fillData(model.getAppDifferenceModels());
        }

        /**
         * The nested RecyclerView loses its adapter and layout manager before unbind, because
         * unbind nulls rvUngDungHay and that reference would be gone.
         */
        void cleanupResources() {
            // Clear resources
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
     * Both setters write the same field, so the later call wins; it reaches only holders created
     * after it.
     */
    public void setViewItemListener(IViewCallback onItemClickListener) {
        this.mViewCallback = onItemClickListener;
    }

    public void setOnClickListener(IViewCallback viewCallback) {
        this.mViewCallback = viewCallback;
    }

    /**
     * Nothing is added for a null list or one with three or fewer models. Example: 8 models, one
     * of which has this app's package name as bundle, leave 7; the first 5 are copied and
     * shuffled, and 3 of them become the new row. With 4 models, all kept, the row holds 3 of the
     * 4 in random order.
     */
    public void addUngDungHayData(List<AppDifferenceModel> models) {
        Log.i("Count", "..." + (models == null ? 0 : models.size()));
        if (models == null) return;
        if (models.size() > 3) {
            List<AppDifferenceModel> sublist = new ArrayList<>();
            for (AppDifferenceModel model : models) {
                // Drops entries whose bundle equals this app's own package name.
                if (!MyApplication.getInstance().getPackageName().equals(model.getBundle())) {
                    sublist.add(model);
                }
            }
            // Copying the first five detaches them from sublist, so the shuffle reorders only this
            // copy.
            List<AppDifferenceModel> _modelList = new ArrayList<>(sublist.subList(0, Math.min(5, sublist.size())));
            Collections.shuffle(_modelList);
            // After cleanupResources the list is null, so no row is added, though a refresh still
            // runs. Each call that reaches here appends another app row.
            if (mDataLists != null) {
                mDataLists.add(new DayDetailModel.Builder(KEY_TYPE_DETAIL.KEY_UNG_DUNG_HAY)
                        .withAppDifferenceModels(_modelList.size() > 3 ? _modelList.subList(0, 3)
                                : _modelList).build());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the three user actions from the rows: the header's tvXemTuoiKhac link, the app
     * row's tvXemThem link, and a tap on one listed app.
     */
    public interface IViewCallback {
        void onXemTuoiKhacClicked();
        void onXemThemClicked();
        void onAppDifferenceClicked(AppDifferenceModel differenceModel);
    }
}
