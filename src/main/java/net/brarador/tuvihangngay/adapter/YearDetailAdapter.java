/*
 * A RecyclerView adapter for a year-detail screen with two row kinds: formatted text sections and
 * one row listing other apps. fillData replaces the row list with text rows split from one string,
 * and addUngDungHayData appends a single app-list row, so it belongs after fillData. Each setter
 * calls notifyDataSetChanged. onCreateViewHolder remembers the most recently created holder of
 * each kind, which cleanupResources later unbinds before it drops the list. The click callback is
 * handed to app-list holders when they are built, so setOnClickListener has to come before the
 * list is first laid out.
 */
package net.brarador.tuvihangngay.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.enums.KEY_TYPE_DETAIL;
import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.models.YearDetailModel;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class YearDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Becomes null only through cleanupResources; getItemCount and getItemViewType handle that,
     * but onBindViewHolder relies on the count being zero by then.
     */
    private List<YearDetailModel> mDataLists = new ArrayList<>();

    /**
     * Holds only the latest content holder created; earlier ones are not tracked, so cleanup
     * reaches just this one.
     */
    private ContentHolder mContentHolder;
    private IViewCallback mViewCallback;

    private UngDungHayHolder mUngDungHayHolder;

    /**
     * Blank or invalid content leaves the current rows, including any app-list row, untouched and
     * skips the refresh; valid content discards them all.
     */
    public void fillData(String content) {
        if (CommonUtils.isStringDataValid(content)) {
            mDataLists = new ArrayList<>();
            List<String> listContent = handlerContent(content);
            // Each string returned becomes one KEY_CONTENT row, whatever the count, so the three
            // size branches produce the same result.
            if (listContent != null) {
                if (listContent.size() == 1) {
                    mDataLists.add(new YearDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT)
                            .withContent(listContent.get(0)).build());
                } else if (listContent.size() == 2) {
                    mDataLists.add(new YearDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT)
                            .withContent(listContent.get(0)).build());
                    mDataLists.add(new YearDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT)
                            .withContent(listContent.get(1)).build());
                } else if (listContent.size() > 2) {
                    for (String item : listContent) {
                        mDataLists.add(new YearDetailModel.Builder(KEY_TYPE_DETAIL.KEY_CONTENT)
                                .withContent(item).build());
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    // Splits the text into the body, the 6 lines before the last 3, and the last 3 lines
    private List<String> handlerContent(@NonNull String content) {
        if (CommonUtils.isStringDataValid(content)) {
            List<String> list = new ArrayList<>();
            StringBuilder sbNoiBo = new StringBuilder();
            StringBuilder sbHopTuoi = new StringBuilder();
            StringBuilder sbKhacTuoi = new StringBuilder();

            // Counting is done on trimmed text. For example, 12 lines split into indices 0 to 2 as
            // the body, 3 to 8 as the middle part and 9 to 11 as the last part, each line ending
            // with a newline.
            String[] arrContent = content.trim().split("\n");
            if (arrContent.length > 9) {
                for (int i = 0; i < arrContent.length - 9; i++) {
                    sbNoiBo.append(arrContent[i]).append("\n");
                }
                for (int i = arrContent.length - 9;
                     i < arrContent.length - 3;
                     i++) {
                    sbHopTuoi.append(arrContent[i]).append("\n");
                }
                for (int i = arrContent.length - 3; i < arrContent.length; i++) {
                    sbKhacTuoi.append(arrContent[i]).append("\n");
                }
            }

            // With more than nine lines all three builders are non-empty; with nine or fewer none
            // are, and the original untrimmed string becomes the only item.
            if (sbHopTuoi.length() > 0 && sbNoiBo.length() > 0 && sbKhacTuoi.length() > 0) {
                list.add(sbNoiBo.toString());
                list.add(sbHopTuoi.toString());
                list.add(sbKhacTuoi.toString());
            } else {
                list.add(content);
            }

            return list;
        }

        return new ArrayList<>();
    }

    public void addUngDungHayData(List<AppDifferenceModel> appDifferenceModels) {
        // Runs only for four or more models. Entries whose bundle equals this app's package are
        // dropped, the first five survivors are shuffled, and three are shown; for example, 7
        // models with one matching give 6, then 5, then 3. If filtering leaves three or fewer, all
        // of them are kept.
        if (appDifferenceModels != null && appDifferenceModels.size() > 3) {
            List<AppDifferenceModel> listAppDifferentTemp = new ArrayList<>();
            for (AppDifferenceModel item : appDifferenceModels) {
                if (!MyApplication.getInstance().getPackageName().equals(item.getBundle())) {
                    listAppDifferentTemp.add(item);
                }
            }
            List<AppDifferenceModel> listAppDifferent =
                    new ArrayList<>(listAppDifferentTemp.subList(0, Math.min(5, listAppDifferentTemp.size())));
            Collections.shuffle(listAppDifferent);

            // After cleanupResources the list is null, so no row is added, yet
            // notifyDataSetChanged still runs. Each call appends one more app-list row.
            if (mDataLists != null) {
                mDataLists.add(new YearDetailModel.Builder(KEY_TYPE_DETAIL.KEY_UNG_DUNG_HAY)
                        .withAppDifferenceModels(listAppDifferent.size() > 3
                                ? listAppDifferent.subList(0, 3)
                                : listAppDifferent)
                        .build());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holders are released before the list is nulled; the final refresh then reports zero items.
     */
    public void cleanupResources() {
        if (mContentHolder != null) {
            mContentHolder.cleanupResources();
            mContentHolder = null;
        }
        if (mUngDungHayHolder != null) {
            mUngDungHayHolder.cleanupResources();
            mUngDungHayHolder = null;
        }

        mDataLists = null;

        notifyDataSetChanged();
    }

    public interface IViewCallback {

        void onAppDifferenceClicked(@NonNull AppDifferenceModel model);

        void onXemThemClicked();

    }

    /*
     * Override methods
     * */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than KEY_UNG_DUNG_HAY lands on the default label, which falls through
        // into the KEY_CONTENT case and its layout.
        KEY_TYPE_DETAIL keyTypeDetail = KEY_TYPE_DETAIL.getKey(viewType);
        switch (keyTypeDetail) {
            default:
            case KEY_CONTENT:
                mContentHolder = new ContentHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_of_detail, parent,
                                false));
                return mContentHolder;
            case KEY_UNG_DUNG_HAY:
                // The callback is captured now; a later setOnClickListener does not reach holders
                // that already exist.
                mUngDungHayHolder = new UngDungHayHolder(mViewCallback,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_app_of_detail, parent,
                                false));
                return mUngDungHayHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind is read from the holder, and the instanceof checks guard against a holder
        // of the other class.
        KEY_TYPE_DETAIL keyTypeDetail = KEY_TYPE_DETAIL.getKey(holder.getItemViewType());
        YearDetailModel model = mDataLists.get(position);
        switch (keyTypeDetail) {
            case KEY_CONTENT:
                if (holder instanceof ContentHolder) {
                    ((ContentHolder) holder).fillData(model.getContent());
                }
                break;
            case KEY_UNG_DUNG_HAY:
                if (holder instanceof UngDungHayHolder) {
                    ((UngDungHayHolder) holder).fillData(model);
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
        // A row without a key type is treated as text, matching the default case in
        // onCreateViewHolder.
        return mDataLists != null && mDataLists.get(position).getKeyTypeDetail() != null ? mDataLists.get(position)
                .getKeyTypeDetail()
                .getValue() : KEY_TYPE_DETAIL.KEY_CONTENT.getValue();
    }

    /*
     * click listener
     * */

    public void setOnClickListener(IViewCallback iViewCallback) {
        // Only app-list holders created after this call receive the callback.
        mViewCallback = iViewCallback;
    }

    /*
     * Holder Class
     * */

    static class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clItemContent)
        ConstraintLayout clItemContent;
        @BindView(R.id.tvContentOneResult)
        TextView tvContentOneResult;

        /**
         * Returned by bind in the constructor; released once in cleanupResources and then cleared
         * so a repeat call does nothing.
         */
        private Unbinder mUnbinder;

        ContentHolder(View itemView) {
            super(itemView);
            mUnbinder = ButterKnife.bind(this, itemView);
        }

        void fillData(String content) {
            // The bound field may already be null after cleanup, so the check also covers a
            // recycled holder used later.
            if (CommonUtils.isStringDataValid(content) && tvContentOneResult != null) {
                try {
                    // The same bold-word string array is passed for both array arguments, together
                    // with the red color resource, to build the styled text.
                    SpannableStringBuilder spannableStringBuilder = CommonUtils.makeSectionOfTextBoldAndChangeColor(
                            content,
                            R.color.color_FF1919,
                            tvContentOneResult.getResources().getStringArray(R.array.str_array_text_bold),
                            tvContentOneResult.getResources().getStringArray(R.array.str_array_text_bold),
                            1.0F);
                    tvContentOneResult.setText(spannableStringBuilder);
                } catch (Resources.NotFoundException e) {
                    // the text is left unchanged
                }
            }
        }

        void cleanupResources() {
            if (clItemContent != null) {
                // Children are removed before unbinding, since unbinding nulls clItemContent.
                clItemContent.removeAllViews();
            }

            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        }
    }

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

        /**
         * Binding has to come first because rvUngDungHay and tvXemThem are used right after it.
         */
        UngDungHayHolder(IViewCallback iViewCallback, View itemView) {
            super(itemView);
            mUnbinder = ButterKnife.bind(this, itemView);
            mIViewCallback = iViewCallback;
            mAdapter = new AppDifferenceAdapter();
            rvUngDungHay.setAdapter(mAdapter);
            // Taps on an app are forwarded only when both the tapped model and the callback are
            // non-null.
            mAdapter.setOnClickListener(model -> {
                if (model != null && mIViewCallback != null) {
                    mIViewCallback.onAppDifferenceClicked(model);
                }
            });

            // Underline text
            tvXemThem.setPaintFlags(tvXemThem.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        /**
         * Invoked through the binding's debouncing listener on tvXemThem.
         */
        @OnClick(R.id.tvXemThem)
        void onXemThemClicked() {
            if (mIViewCallback != null) {
                mIViewCallback.onXemThemClicked();
            }
        }

        void fillData(YearDetailModel model) {
            // A row without models leaves the inner adapter showing whatever it held before.
            if (model != null && model.getAppDifferenceModels() != null && mAdapter != null) {
                mAdapter.fillData(model.getAppDifferenceModels());
            }
        }

        /**
         * Teardown order matters: the inner adapter and the RecyclerView are released while the
         * bound fields still exist, and unbinding runs last because it nulls those fields.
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
}
