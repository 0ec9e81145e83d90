package net.brarador.tuvihangngay.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.ui.ChildOfPageDiffView;

/**
 * List of other apps, one ChildOfPageDiffView (name and icon) per row. A tapped row hands its
 * model to the listener set through setOnClickListener.
 */
public class AppDifferenceAdapter extends RecyclerView.Adapter<AppDifferenceAdapter.MyHolder> {
    private List<AppDifferenceModel> mDataLists = new ArrayList<>();
    private IViewCallback mViewCallback;

    /**
     * Copies the given list and shows it in place of the current rows. A null list is ignored.
     */
    public void fillData(List<AppDifferenceModel> appDifferenceModels) {
        if (appDifferenceModels == null) {
            return;
        }
        mDataLists = new ArrayList<>(appDifferenceModels);
        notifyDataSetChanged();
    }

    /**
     * Drops the listener and the rows; getItemCount reports 0 afterwards.
     */
    public void cleanupResources() {
        mViewCallback = null;
        mDataLists = null;
        notifyDataSetChanged();
    }

    /**
     * The listener is read at click time, so it also reaches rows created before this call.
     */
    public void setOnClickListener(IViewCallback viewCallback) {
        mViewCallback = viewCallback;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // No layout params are set here, so the layout manager gives the row its default size.
        return new MyHolder(new ChildOfPageDiffView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        holder.fillData(mDataLists.get(i));
    }

    @Override
    public int getItemCount() {
        return mDataLists == null ? 0 : mDataLists.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ChildOfPageDiffView mChildView;
        private AppDifferenceModel mModel;

        MyHolder(ChildOfPageDiffView childView) {
            super(childView);
            mChildView = childView;
            mChildView.setOnClickViewListener(() -> {
                if (mViewCallback != null) {
                    mViewCallback.onItemClick(mModel);
                }
            });
        }

        void fillData(AppDifferenceModel model) {
            mModel = model;
            if (model != null) {
                mChildView.fillData(model.getName(), model.getIcon());
            }
        }
    }

    public interface IViewCallback {
        void onItemClick(AppDifferenceModel model);
    }
}
