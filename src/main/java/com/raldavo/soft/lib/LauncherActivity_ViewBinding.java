/*
 * Looks up the loading, ad and button views of a LauncherActivity, assigns them to its fields and
 * sends debounced button clicks to onViewClicked. unbind clears the fields and the listener; a
 * second call throws because the target is already null.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View view2131296294;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
    target.layoutAdMREC = Utils.findRequiredViewAsType(source, R.id.layoutAdMREC, "field 'layoutAdMREC'", LinearLayout.class);
    // This lookup's message names both the field and the click method, so a missing button reports
    // everything that depends on it.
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
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.layoutAdView = null;
    target.layoutAdMREC = null;
    target.button = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
