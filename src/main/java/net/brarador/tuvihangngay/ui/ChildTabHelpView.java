/*
 * A ConstraintLayout that inflates view_child_tab_help into itself and shows a circle image that
 * marks one tab as active or inactive. After binding, initialize draws the inactive circle, and
 * setActiveTab swaps between the two circle drawables. Both loads go through Glide with the
 * application instance and disk caching set to ALL.
 */
package net.brarador.tuvihangngay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.utils.CommonUtils;

public class ChildTabHelpView extends ConstraintLayout {

    @BindView(R.id.ivChildTabView)
    ImageView ivChildTabView;
    @BindView(R.id.clParentChildTabView)
    ConstraintLayout clParentChildTabView;
    public ChildTabHelpView(Context context) {
        super(context);
        initialize(context);
    }

    public ChildTabHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * The inactive ic_circle is drawn right after binding, so a new view shows the inactive state
     * until setActiveTab(true) is called. Glide is given MyApplication.getInstance(), not this
     * view, so the request is tied to the application's lifetime rather than to this view.
     */
    private void initialize(Context context) {
        View root = View.inflate(context, R.layout.view_child_tab_help, this);
        ButterKnife.bind(root, this);
        Glide.with(MyApplication.getInstance()).load(R.drawable.ic_circle).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivChildTabView);
    }

    /**
     * true loads ic_circle_black and false loads ic_circle. The call logs the flag and does
     * nothing if the image view was never bound.
     */
    public void setActiveTab(boolean flag){
        if (ivChildTabView != null){
            CommonUtils.showLogDebug("setActiveTab"+ flag);
            Glide.with(MyApplication.getInstance()).load(flag?R.drawable.ic_circle_black  : R.drawable.ic_circle).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivChildTabView);
        }
    }
}
