/*
 * Connects DetailTuViNgayFragment's bound fields to views found by id in the inflated layout and
 * routes their clicks. The back icon and tvXemTuoiKhac both call onBackClicked, and the share icon
 * calls onShareClicked. A missing view or wrong view type makes the constructor throw, with the
 * field named in the message. unbind clears every field and listener the constructor set, so the
 * fragment's view references are null afterwards.
 */
package net.brarador.tuvihangngay.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import net.brarador.tuvihangngay.R;

public class DetailTuViNgayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private DetailTuViNgayFragment target;

    /**
     * Views with click listeners are kept here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View ivBackTbFragmentView;
    private View ivShareTbFragmentView;
    private View tvXemTuoiKhacView;

    public DetailTuViNgayFragment_ViewBinding(final DetailTuViNgayFragment target, View source) {
        this.target = target;

        View view;
        target.rvFragment = Utils.findRequiredViewAsType(source, R.id.rvFragment, "field 'rvFragment'", RecyclerView.class);
        // The description names both the field and the method, so an error for a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.ivBackTbFragment, "field 'ivBackTbFragment' and method 'onBackClicked'");
        target.ivBackTbFragment = Utils.castView(view, R.id.ivBackTbFragment, "field 'ivBackTbFragment'", ImageView.class);
        ivBackTbFragmentView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not call
        // onBackClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.tvTitleTbFragment = Utils.findRequiredViewAsType(source, R.id.tvTitleTbFragment, "field 'tvTitleTbFragment'", TextView.class);
        target.pbLoadingFragment = Utils.findRequiredViewAsType(source, R.id.pbLoadingFragment, "field 'pbLoadingFragment'", ProgressBar.class);
        target.clFragment = Utils.findRequiredViewAsType(source, R.id.clFragment, "field 'clFragment'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ivShareTbFragment, "field 'ivShareTbFragment' and method 'onShareClicked'");
        target.ivShareTbFragment = Utils.castView(view, R.id.ivShareTbFragment, "field 'ivShareTbFragment'", ImageView.class);
        ivShareTbFragmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
        target.ivBgFragment = Utils.findRequiredViewAsType(source, R.id.ivBgFragment, "field 'ivBgFragment'", ImageView.class);
        target.tvMessageError = Utils.findRequiredViewAsType(source, R.id.tvMessageError, "field 'tvMessageError'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.ivThumbItemTuvi = Utils.findRequiredViewAsType(source, R.id.ivThumbItemTuvi, "field 'ivThumbItemTuvi'", ImageView.class);
        target.tvNameItemTuvi = Utils.findRequiredViewAsType(source, R.id.tvNameItemTuvi, "field 'tvNameItemTuvi'", TextView.class);
        // A second view bound to onBackClicked, so it acts exactly like the back icon.
        view = Utils.findRequiredView(source, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac' and method 'onBackClicked'");
        target.tvXemTuoiKhac = Utils.castView(view, R.id.tvXemTuoiKhac, "field 'tvXemTuoiKhac'", TextView.class);
        tvXemTuoiKhacView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DetailTuViNgayFragment target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFragment = null;
        target.ivBackTbFragment = null;
        target.tvTitleTbFragment = null;
        target.pbLoadingFragment = null;
        target.clFragment = null;
        target.ivShareTbFragment = null;
        target.ivBgFragment = null;
        target.tvMessageError = null;
        target.adView = null;
        target.ivThumbItemTuvi = null;
        target.tvNameItemTuvi = null;
        target.tvXemTuoiKhac = null;

        // Removing the listeners drops the references to the fragment that the anonymous click
        // handlers hold.
        ivBackTbFragmentView.setOnClickListener(null);
        ivBackTbFragmentView = null;
        ivShareTbFragmentView.setOnClickListener(null);
        ivShareTbFragmentView = null;
        tvXemTuoiKhacView.setOnClickListener(null);
        tvXemTuoiKhacView = null;
    }
}
