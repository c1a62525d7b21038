/*
 * Connects CityOperationActivity's back, title and right-hand text views to their layout ids and
 * sends back-view clicks to onViewClicked through a debouncing listener. unbind nulls the three
 * fields, removes that listener and throws if called twice.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class CityOperationActivity_ViewBinding implements Unbinder {
  private CityOperationActivity target;

  /**
   * Held only so unbind can clear the back view's click listener.
   */
  private View view2131298041;

  @UiThread
  public CityOperationActivity_ViewBinding(CityOperationActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOperationActivity_ViewBinding(final CityOperationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_left is missing; the description names the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound by type, so a view with this id that is not a TextView fails here.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOperationActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;

    // Removing the listener stops clicks after unbind from reaching a cleared activity.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
  }
}
