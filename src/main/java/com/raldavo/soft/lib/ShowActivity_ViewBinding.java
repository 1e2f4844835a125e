/*
 * Binds ShowActivity's views by id to its annotated fields and routes button clicks to
 * onViewClicked; unbind reverses this once by clearing the fields and the listener.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  private View buttonView;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set, as
    // ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or of another type; the quoted text goes into that error
    // message.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.layoutAdPage = Utils.findRequiredViewAsType(source, R.id.layoutAdPage, "field 'layoutAdPage'", LinearLayout.class);
    // The button is looked up untyped so the same view can get the listener and be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession.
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
    ShowActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.layoutAdView = null;
    target.image = null;
    target.layoutAdPage = null;
    target.button = null;

    // Clearing the listener releases the reference to target it captured.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
