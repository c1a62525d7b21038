/*
 * Connects CommuitityNewFragment's views and clicks to the fragment. The constructor looks up the
 * two tab labels and tv_right in source, assigns them to the fragment's fields, and routes clicks
 * on tv_right, fl_mrbk and fl_xcsc to setOnClick. unbind reverses all of this and can succeed only
 * once.
 */
package com.ixtara.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class CommuitityNewFragment_ViewBinding implements Unbinder {
  private CommuitityNewFragment target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0802e8;

  private View view7f0800a7;

  private View view7f0800a9;

  @UiThread
  public CommuitityNewFragment_ViewBinding(final CommuitityNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the string
    // names the field in that error message.
    target.tv_mrbk = Utils.findRequiredViewAsType(source, R.id.tv_mrbk, "field 'tv_mrbk'", TextView.class);
    target.tv__xcsc = Utils.findRequiredViewAsType(source, R.id.tv__xcsc, "field 'tv__xcsc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'setOnClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f0802e8 = view;
    // The debouncing listener collapses rapid repeated taps into a single setOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // fl_mrbk has no matching field, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.fl_mrbk, "method 'setOnClick'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xcsc, "method 'setOnClick'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommuitityNewFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mrbk = null;
    target.tv__xcsc = null;
    target.tv_right = null;

    // Removing the listeners drops the references they hold to the fragment through the captured
    // target.
    view7f0802e8.setOnClickListener(null);
    view7f0802e8 = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
  }
}
