/*
 * A RelativeLayout that inflates view_child_of_page_diff into itself, binds a title, a thumbnail
 * and a clickable container, and reports clicks to an optional callback. Each constructor goes
 * through initialize, which binds the widgets before attaching the click listener. fillData can be
 * called at any time after construction, and so can setOnClickViewListener, because the listener
 * reads the callback only when a click happens.
 */
package net.brarador.tuvihangngay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class ChildOfPageDiffView extends RelativeLayout {
    @BindView(R.id.tvTitleOneChildAppDiff)
    protected TextView tvTitleOneChildAppDiff;
    @BindView(R.id.ivThumbOneChildAppDiff)
    protected ImageView ivThumbOneChildAppDiff;
    @BindView(R.id.llOneChildAppDiff)
    protected LinearLayout llOneChildAppDiff;

    private IViewCallback mCallback;

    public ChildOfPageDiffView(Context context) {
        super(context);
        initialize(context);
    }

    public ChildOfPageDiffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * The layout is inflated with this view as its parent, so the widgets are found under this
     * view when binding. Binding has to come before setActionViewClick: otherwise
     * llOneChildAppDiff would still be null, the null check would skip it, and clicks would never
     * reach the callback.
     */
    private void initialize(Context context) {
        View root = View.inflate(context, R.layout.view_child_of_page_diff, this);
        ButterKnife.bind(root, this);
        setActionViewClick();
    }

    /**
     * The title goes through CommonUtils.getStringData before display. The image is loaded only
     * when CommonUtils.isStringDataValid accepts the link; otherwise the thumbnail view is set to
     * GONE.
     */
    public void fillData(String title,String linkImage){
        if (tvTitleOneChildAppDiff != null){
            tvTitleOneChildAppDiff.setText(CommonUtils.getStringData(title));
        }

        if (ivThumbOneChildAppDiff != null){
            if (CommonUtils.isStringDataValid(linkImage)){
                // Glide shows ico_no_image while the image loads, and fitCenter scales the loaded
                // image to fit inside the view.
                Glide.with(this).load(linkImage).apply(new RequestOptions().fitCenter().placeholder(R.drawable.ico_no_image)).into(ivThumbOneChildAppDiff);
            } else {
                ivThumbOneChildAppDiff.setVisibility(GONE);
            }
        }
    }
    /**
     * The lambda checks mCallback on each click, not when the listener is attached. Clicks before
     * any callback is set, or after it is set to null, are ignored.
     */
    private void setActionViewClick() {
        if (llOneChildAppDiff != null) {
            llOneChildAppDiff.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onItemChildClick();
                }
            });
        }
    }

    /**
     * Implemented by the owner of this view to learn that the container was tapped. No data is
     * passed with the call.
     */
    public interface IViewCallback {
        void onItemChildClick();
    }

    public void setOnClickViewListener(IViewCallback mCallback) {
        this.mCallback = mCallback;
    }
}
