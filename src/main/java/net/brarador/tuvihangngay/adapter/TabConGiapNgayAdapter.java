/*
 * Lists ConGiapModel entries in a RecyclerView, one item_tab_tu_vi row per entry, showing a
 * colored name and an icon. The icon is found at runtime from the model's drawable name. fillData
 * swaps in a copy of the given list and rebinds everything. Each holder stores its current model
 * and, when tapped, passes it to the IViewCallback it copied at creation, so setViewItemListener
 * must come before holders are created. cleanupResources empties the adapter and releases the
 * callback and the last holder created.
 */
package net.brarador.tuvihangngay.adapter;

import android.content.Context;
import android.content.res.Resources;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.models.ConGiapModel;

public class TabConGiapNgayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Becomes null after cleanupResources, and getItemCount maps that to zero rows.
     */
    private List<ConGiapModel> mDataLists = new ArrayList<>();

    /**
     * Overwritten by every onCreateViewHolder call, so it tracks just one holder at a time.
     */
    private MyHolder mMyHolder;
    private IViewCallback mViewCallback;

    public void fillData(List<ConGiapModel> conGiapModels) {
        if (conGiapModels == null) {
            return;
        }
        // Elements are copied into a new list, so the caller's list can change without affecting
        // the rows shown. A null input is ignored and the old rows remain.
        mDataLists = new ArrayList<>();
        mDataLists.addAll(conGiapModels);
        notifyDataSetChanged();
    }

    public void cleanupResources() {
        if (mMyHolder != null) {
            mMyHolder.cleanupResources();
            mMyHolder = null;
        }
        mViewCallback = null;
        mDataLists = null;
        // After the list is nulled, this refresh sees a count of 0 from getItemCount, so
        // onBindViewHolder is not asked to read the list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mMyHolder = new MyHolder(mViewCallback,
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_tu_vi, viewGroup, false));
        return mMyHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ConGiapModel conGiapModel = this.mDataLists.get(i);

        if (viewHolder instanceof MyHolder) {
            ((MyHolder) viewHolder).fillData(conGiapModel);
        }
    }

    @Override
    public int getItemCount() {
        return (mDataLists == null) ? 0 : this.mDataLists.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private Unbinder mUnbinder;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.clConGiapItem)
        ConstraintLayout clConGiapItem;

        private ConGiapModel mModel;
        private Context mContext;
        private IViewCallback mViewCallback;

        /**
         * Binding through ButterKnife sets ivThumb, tvTitle and clConGiapItem and hooks the click.
         * The Unbinder is saved for cleanupResources.
         */
        MyHolder(IViewCallback viewCallback, View view) {
            super(view);
            mUnbinder = ButterKnife.bind(this, view);
            mContext = view.getContext();
            this.mViewCallback = viewCallback;
        }

        @OnClick(R.id.clConGiapItem)
        void onViewClicked() {
            // The model sent is the last one given to fillData. It is null if the row is tapped
            // before any bind. Once cleanup has cleared the callback, taps are ignored.
            if (this.mViewCallback != null) {
                this.mViewCallback.onViewClicked(mModel);
            }
        }

        void fillData(ConGiapModel conGiapModel) {
            if (conGiapModel == null) {
                return;
            }
            mModel = conGiapModel;
            // A holder whose context was cleared still records the model but skips all view work.
            if (mContext != null) {
                // tvTitle is null once unbind has run, so the title update is skipped in that
                // case.
                if (tvTitle != null) {
                    int color = ContextCompat.getColor(mContext, conGiapModel.getColorRes());
                    tvTitle.setTextColor(color);
                    tvTitle.setText(conGiapModel.getNameConGiap());
                }

                Resources resources = mContext.getResources();
                // getIdentifier searches the app's own package for a drawable with the model's
                // name and returns 0 when no match exists.
                String packageName = MyApplication.getInstance().getPackageName();
                int image = resources.getIdentifier(conGiapModel.getDrawableName(),
                        "drawable", packageName);
                RequestOptions requestOptions = new RequestOptions();
                // Glide caches every form of the image on disk and fits it inside the view,
                // keeping its proportions.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.fitCenter();
                Glide.with(mContext).load(image)
                        .apply(requestOptions)
                        .into(ivThumb);
            }
        }

        void cleanupResources() {
            mModel = null;
            mViewCallback = null;
            mContext = null;
            // This step comes before unbind, because unbind nulls clConGiapItem.
            if (clConGiapItem != null) {
                clConGiapItem.removeAllViews();
            }
            // Clearing mUnbinder makes repeated cleanup skip unbind, which would otherwise throw.
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        }
    }

    public void setViewItemListener(IViewCallback viewCallback) {
        mViewCallback = viewCallback;
    }

    public interface IViewCallback {
        void onViewClicked(ConGiapModel model);
    }
}
