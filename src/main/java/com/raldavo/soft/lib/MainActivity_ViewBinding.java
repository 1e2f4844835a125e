/*
 * Looks up the loading layout, the recycler and the title of a MainActivity by id and assigns them
 * to its fields; unbind nulls them and throws if it is called again.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.recyclerPanel = Utils.findRequiredViewAsType(source, R.id.recyclerPanel, "field 'recyclerPanel'", RecyclerView.class);
    target.titleScreen = Utils.findRequiredViewAsType(source, R.id.titleScreen, "field 'titleScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.recyclerPanel = null;
    target.titleScreen = null;
  }
}
