/*
 * A ButterKnife Unbinder for ChildOfPageDiffView. It fills the view's three bound widget fields by
 * looking up their ids under a source view, and clears them again on unbind(). The one-argument
 * constructor uses the view itself as the source.
 */
package net.brarador.tuvihangngay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class ChildOfPageDiffView_ViewBinding implements Unbinder {
  private ChildOfPageDiffView target;

  public ChildOfPageDiffView_ViewBinding(ChildOfPageDiffView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType finds each id under source and casts it to the given class. It throws
   * if an id is missing or has the wrong type, so the layout must contain all three ids.
   */
  public ChildOfPageDiffView_ViewBinding(ChildOfPageDiffView target, View source) {
    this.target = target;

    target.tvTitleOneChildAppDiff = Utils.findRequiredViewAsType(source, R.id.tvTitleOneChildAppDiff, "field 'tvTitleOneChildAppDiff'", TextView.class);
    target.ivThumbOneChildAppDiff = Utils.findRequiredViewAsType(source, R.id.ivThumbOneChildAppDiff, "field 'ivThumbOneChildAppDiff'", ImageView.class);
    target.llOneChildAppDiff = Utils.findRequiredViewAsType(source, R.id.llOneChildAppDiff, "field 'llOneChildAppDiff'", LinearLayout.class);
  }

  /**
   * This can be called only once. The first call drops this binder's reference and nulls the
   * widget fields, so the view no longer holds them, and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ChildOfPageDiffView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleOneChildAppDiff = null;
    target.ivThumbOneChildAppDiff = null;
    target.llOneChildAppDiff = null;
  }
}
