/*
 * Wires logOffActivity's ButterKnife bindings. It looks up the back, title, cancel and "no" views
 * under a root view, stores the two text views on the activity, and routes clicks on the other
 * three views to onViewClicked through debouncing listeners. unbind reverses all of this and may
 * run only once.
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

public class logOffActivity_ViewBinding implements Unbinder {
  private logOffActivity target;

  private View tvLeftView;
  private View logoffBtnView;
  private View noBtnView;

  @UiThread
  public logOffActivity_ViewBinding(logOffActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public logOffActivity_ViewBinding(final logOffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view gets no listener, so no View field is kept for it to clear in unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoff_btn, "method 'onViewClicked'");
    logoffBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_btn, "method 'onViewClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    logOffActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    logoffBtnView.setOnClickListener(null);
    logoffBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;
  }
}
