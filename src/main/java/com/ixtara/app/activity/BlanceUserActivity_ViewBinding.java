/*
 * Connects the @BindView fields of BlanceUserActivity to views under a root view and routes clicks
 * on tv_left to onViewClicked. unbind clears the fields and detaches that listener. Every lookup
 * is required, so a missing id or a view of the wrong type makes Butter Knife throw an exception
 * that names the field.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlanceUserActivity_ViewBinding implements Unbinder {
  private BlanceUserActivity target;

  /**
   * Held so that unbind can remove the click listener from the same view.
   */
  private View tvLeftView;

  @UiThread
  public BlanceUserActivity_ViewBinding(BlanceUserActivity target) {
    // The decor view is the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlanceUserActivity_ViewBinding(final BlanceUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores clicks that follow too closely, so rapid taps close the
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // ln1 is declared as a plain View, so it is only looked up and not cast to a narrower type.
    target.ln1 = Utils.findRequiredView(source, R.id.ln1, "field 'ln1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlanceUserActivity target = this.target;
    // Calling unbind twice throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;
    target.ln1 = null;

    // Removing the listener stops the view from keeping the activity reachable after unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
