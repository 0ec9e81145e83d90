/*
 * Feeds a RecyclerView list of detail rows, where each row's DayDetailModel type picks one of
 * three holders: a header with an image and name, a text row with highlighted phrases, or a row
 * listing up to three other apps. fillData replaces the rows with text rows, addUngDungHayData
 * appends one app row, and cleanupResources releases the latest holders and empties the list.
 * Clicks inside holders go to the IViewCallback, which must be set before holders are created
 * because each holder copies it in its constructor.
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

/**
 * Row order comes entirely from mDataLists; the view type of each position is read from its model.
 */
public class MonthDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Becomes null after cleanupResources; getItemCount then reports 0 so no binding is requested.
     */
    private List<DayDetailModel> mDataLists;

    private IViewCallback mViewCallback;

    /**
     * Holds only the most recently created holder of its type, because onCreateViewHolder
     * overwrites it each time; cleanupResources releases just these.
     */
    private HeaderHolder mHeaderHolder;

    private TuViTuanHolder mMyHolder;

    private UngDungHayHolder mUngDungHayHolder;

    public MonthDetailAdapter() {
        mDataLists = new ArrayList<>();
    }

    /**
     * A null list leaves the current rows as they are. Otherwise every existing row, including an
     * app row added earlier, is replaced by one KEY_CONTENT row per string in order; three strings
     * give rows at positions 0 to 2. Call addUngDungHayData after this so its row is not lost.
     */
    public void fillData(ConGiapModel conGiapModel, List<String> contents) {
        if (contents == null) {
            return;
        }

        mDataLists = new ArrayList<>();
        for (int index = 0; index < contents.size(); index++) {
            mDataLists.add(new DayDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT).withContent(contents.get(index)).build());
        }

        notifyDataSetChanged();
    }

    /**
     * Each remembered holder unbinds its views. Then the list is nulled so getItemCount returns 0
     * and the final notify empties the screen. A later fillData builds a fresh list.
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

    /**
     * This and setOnClickListener set the same field. Holders read it only when created, so a
     * change here does not reach holders that already exist.
     */
    public void setViewItemListener(IViewCallback listener) {
        mViewCallback = listener;
    }

    public void setOnClickListener(IViewCallback viewCallback) {
        this.mViewCallback = viewCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The int from getItemViewType is mapped back to its key; any key other than header or app
        // list, including KEY_CONTENT, gets a text content holder.
        KEY_TYPE_DETAIL key = KEY_TYPE_DETAIL.getKey(viewType);
        switch (key) {
            case KEY_HEADER:
                mHeaderHolder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tu_vi_header, parent, false), mViewCallback);
                return mHeaderHolder;

            case KEY_UNG_DUNG_HAY:
                mUngDungHayHolder = new UngDungHayHolder(mViewCallback, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_app_of_detail, parent, false));
                return mUngDungHayHolder;

            default:
                mMyHolder = new TuViTuanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tu_vi_content, parent, false));
                return mMyHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch checks the holder class before casting, so a holder whose class does not
        // match its key is left unbound.
        KEY_TYPE_DETAIL key = KEY_TYPE_DETAIL.getKey(holder.getItemViewType());
        DayDetailModel dayDetailModel = mDataLists.get(position);
        switch (key) {
            case KEY_HEADER:
                if (holder instanceof HeaderHolder) {
                    ((HeaderHolder) holder).fillData(dayDetailModel.getModel());
                }
                break;

            case KEY_CONTENT:
                if (holder instanceof TuViTuanHolder) {
                    ((TuViTuanHolder) holder).fillData(dayDetailModel.getContent());
                }
                break;

            case KEY_UNG_DUNG_HAY:
                if (holder instanceof UngDungHayHolder) {
                    ((UngDungHayHolder) holder).fillData(dayDetailModel);
                }

                break;
            default:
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
        // With no list every position reports the header type; getItemCount is 0 in that state, so
        // this only guards against a stray call.
        if (mDataLists == null) {
            return KEY_TYPE_DETAIL.KEY_HEADER.getValue();
        }

        DayDetailModel model = mDataLists.get(position);
        KEY_TYPE_DETAIL key = model.getKeyTypeTuViDetail();
        Log.i("Type:", key.name());
        return key.getValue();
    }

    /**
     * Shows the model's drawable in the thumbnail and its name, placed into a format string and
     * tinted with the model's color resource.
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

        private IViewCallback mIViewCallback;

        private Unbinder mUnbinder;
        private Context mContext;

        HeaderHolder(View itemView, IViewCallback viewCallback) {
            super(itemView);

            this.mIViewCallback = viewCallback;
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
         * Does nothing when data is null or when cleanupResources has already nulled mContext.
         * Name text and color change only for a valid name; if the model's color resource is not
         * found, color_f1c257 is used instead.
         */
        void fillData(ConGiapModel data) {
            if (data != null && mContext != null) {
                Glide.with(mContext)
                        .load(data.getDrawableRes()).into(ivThumbItemTuvi);

                if (CommonUtils.isStringDataValid(data.getNameConGiap())) {
                    String labelFormat = String.format(mContext.getString(R.string.str_tu_vi_chi_format), data.getNameConGiap());
                    try {
                        tvNameItemTuvi.setTextColor(
                                ContextCompat.getColor(mContext, data.getColorRes()));
                    } catch (Resources.NotFoundException nfe) {
                        CommonUtils.showLogDebug(">>>>> Resources.NotFoundException " + nfe.getMessage());
                        tvNameItemTuvi.setTextColor(
                                ContextCompat.getColor(mContext, R.color.color_f1c257));
                    }

                    tvNameItemTuvi.setText(labelFormat);
                }
            }
        }

        /**
         * Clearing mContext first makes a later fillData return early instead of touching fields
         * that unbind has set to null.
         */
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

    static class TuViTuanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clItemTuVi)
        ConstraintLayout clItemTuVi;
        @BindView(R.id.tvContentItemTuVi)
        TextView tvContentItemTuVi;

        private Unbinder mUnbinder;

        private Context mContext;

        TuViTuanHolder(View itemView) {
            super(itemView);
            mUnbinder = ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        /**
         * Returns early for invalid text or after cleanup. The string arrays from resources are
         * handed to CommonUtils, which builds bold, colored spans over the text at scale 1.0f; if
         * a resource is missing, the view keeps its previous text.
         */
        void fillData(String data) {
            if (!CommonUtils.isStringDataValid(data) || mContext == null) {
                return;
            }

            if (tvContentItemTuVi != null) {
                try {
                    SpannableStringBuilder spannableStringBuilder =
                            CommonUtils.makeSectionOfTextBoldAndChangeColor(
                                    data, R.color.color_FF1919,
                                    tvContentItemTuVi.getResources().getStringArray(R.array.str_array_text_bold),
                                    tvContentItemTuVi.getResources().getStringArray(R.array.str_array_text_bold), 1.0f);

                    tvContentItemTuVi.setText(spannableStringBuilder);
                } catch (Resources.NotFoundException nfe) {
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
     * Hosts a nested AppDifferenceAdapter whose item clicks are forwarded to the callback, plus
     * the tvXemThem link drawn underlined.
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

        UngDungHayHolder(IViewCallback iViewCallback, View itemView) {
            super(itemView);
            mUnbinder = ButterKnife.bind(this, itemView);
            this.mIViewCallback = iViewCallback;
            mAdapter = new AppDifferenceAdapter();

            rvUngDungHay.setAdapter(mAdapter);

            // Only non-null models are forwarded, and only while a callback exists.
            mAdapter.setOnClickListener(model -> {
                if (model != null && mIViewCallback != null) {
                    mIViewCallback.onAppDifferenceClicked(model);
                }
            });

            // OR-ing the flag keeps the existing paint flags and adds underlining.
            tvXemThem.setPaintFlags(tvXemThem.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        @OnClick(R.id.tvXemThem)
        void onXemThemClicked() {
            if (mIViewCallback != null) {
                mIViewCallback.onXemThemClicked();
            }
        }

        /**
         * Passes the row's app list to the nested adapter; a row without a list leaves the nested
         * adapter's contents unchanged.
         */
        void fillData(DayDetailModel model) {
            Log.i("Fill Data", "...fillData..." + model.getModel());
            if (model != null && model.getAppDifferenceModels() != null && mAdapter != null) {
                mAdapter.fillData(model.getAppDifferenceModels());
            }
        }

        /**
         * The nested adapter is cleaned and detached while rvUngDungHay is still bound; only then
         * does unbind null the fields, so this order must be kept.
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
     * Only lists with more than three entries add a row. Entries whose bundle equals this app's
     * package name are dropped, the first five left are shuffled, and up to three are kept. Six
     * entries with one match leave 5, shuffled and cut to 3; four entries with one match leave 3,
     * all kept.
     */
    public void addUngDungHayData(List<AppDifferenceModel> lists) {
        Log.i("Count", "..." + (lists != null ? lists.size() : null));
        if (lists != null && lists.size() > 3) {
            List<AppDifferenceModel> tempList = new ArrayList<>();

            for (AppDifferenceModel appDifferenceModel : lists) {
                if (!MyApplication.getInstance().getPackageName().equals(appDifferenceModel.getBundle())) {
                    tempList.add(appDifferenceModel);
                }
            }

            // Copying the sublist into its own list lets the shuffle reorder it without changing
            // tempList.
            List<AppDifferenceModel> fiveElements = new ArrayList<>(tempList.subList(0, Math.min(5, tempList.size())));

            //random pos
            Collections.shuffle(fiveElements);

            // After cleanupResources the row is skipped, but listeners are still notified. The row
            // is appended after the existing rows, so it sits at the bottom.
            if (mDataLists != null) {

                mDataLists.add(new DayDetailModel.Builder(KEY_TYPE_DETAIL.KEY_UNG_DUNG_HAY)
                        .withAppDifferenceModels(fiveElements.size() > 3 ?
                                fiveElements.subList(0, 3) :
                                fiveElements)
                        .build());
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Receives the holders' clicks: the header link, the see-more link, and an item in the nested
     * app list.
     */
    public interface IViewCallback {
        void onXemTuoiKhacClicked();

        void onXemThemClicked();

        void onAppDifferenceClicked(AppDifferenceModel model);
    }
}
