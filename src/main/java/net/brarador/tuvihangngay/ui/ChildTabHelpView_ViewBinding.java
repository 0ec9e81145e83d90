/*
 * A ButterKnife Unbinder for ChildTabHelpView. It fills the view's image and parent-layout fields
 * from their ids and sets them to null on unbind(). The one-argument constructor looks the ids up
 * under the view itself.
 */
package net.brarador.tuvihangngay.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.tuvihangngay.R;

public class ChildTabHelpView_ViewBinding implements Unbinder {
  private ChildTabHelpView target;

  public ChildTabHelpView_ViewBinding(ChildTabHelpView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if its id is missing from the source or is not the expected widget class.
   */
  public ChildTabHelpView_ViewBinding(ChildTabHelpView target, View source) {
    this.target = target;

    target.ivChildTabView = Utils.findRequiredViewAsType(source, R.id.ivChildTabView, "field 'ivChildTabView'", ImageView.class);
    target.clParentChildTabView = Utils.findRequiredViewAsType(source, R.id.clParentChildTabView, "field 'clParentChildTabView'", ConstraintLayout.class);
  }

  /**
   * Works only once. After the first call the stored target is null, so a repeat call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ChildTabHelpView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChildTabView = null;
    target.clParentChildTabView = null;
  }
}
