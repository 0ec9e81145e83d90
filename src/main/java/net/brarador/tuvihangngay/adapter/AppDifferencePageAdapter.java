package net.brarador.tuvihangngay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.brarador.tuvihangngay.models.AppDifferenceModel;
import net.brarador.tuvihangngay.ui.ChildOfPageDiffView;

/**
 * Pages of other apps, 5 a page, each page a vertical column of ChildOfPageDiffView. A tapped app
 * goes to the listener set through setOnClickItemViewListener.
 */
public class AppDifferencePageAdapter extends PagerAdapter {
    private static final int ITEMS_PER_PAGE = 5;

    private final Context mContext;
    private final List<AppDifferenceModel> mDataLists;
    private IViewCallback mViewCallback;

    public AppDifferencePageAdapter(Context context, List<AppDifferenceModel> models) {
        mContext = context;
        mDataLists = models;
    }

    /**
     * size / 5 + 1, the count the settings screen gives its page dots: an exact multiple of 5
     * ends with an empty page, and an empty list still has one page.
     */
    @Override
    public int getCount() {
        return mDataLists.size() / ITEMS_PER_PAGE + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);

        int end = Math.min(mDataLists.size(), (position + 1) * ITEMS_PER_PAGE);
        for (int i = position * ITEMS_PER_PAGE; i < end; i++) {
            final AppDifferenceModel model = mDataLists.get(i);
            ChildOfPageDiffView childView = new ChildOfPageDiffView(mContext);
            childView.fillData(model.getName(), model.getIcon());
            // The listener is read at click time, so one set after the pages exist still works.
            childView.setOnClickViewListener(() -> {
                if (mViewCallback != null) {
                    mViewCallback.onItemClick(model);
                }
            });
            page.addView(childView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnClickItemViewListener(IViewCallback viewCallback) {
        mViewCallback = viewCallback;
    }

    public interface IViewCallback {
        void onItemClick(AppDifferenceModel model);
    }
}
