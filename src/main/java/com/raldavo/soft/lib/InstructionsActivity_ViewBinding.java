/*
 * Looks up the views of an InstructionsActivity by id, stores them in its fields and sends button
 * clicks to its onViewClicked; unbind reverses all of this. The binding keeps the target and the
 * button so unbind can clear both, and unbind may be called only once.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  /**
   * Holds the button view so unbind can detach its click listener after the target's field has
   * been nulled.
   */
  private View view2131296294;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // these views fails here instead of later.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
    target.layoutAdMREC = Utils.findRequiredViewAsType(source, R.id.layoutAdMREC, "field 'layoutAdMREC'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.layoutAdView = null;
    target.layoutAdMREC = null;
    target.text = null;
    target.button = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
