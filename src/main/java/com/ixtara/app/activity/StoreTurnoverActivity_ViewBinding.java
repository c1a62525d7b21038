/*
 * Binds the views of StoreTurnoverActivity's layout to the activity's fields and connects the left
 * title text to onViewClicked. unbind undoes both. The two-argument constructor looks up each id
 * under the given root view, and ButterKnife's lookup throws when an id is missing or has the
 * wrong type. unbind may run only once per binding, because a second call finds the target cleared
 * and throws.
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

public class StoreTurnoverActivity_ViewBinding implements Unbinder {
  private StoreTurnoverActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached below. The other bound views
   * get no listener, so they need no such field.
   */
  private View tvLeftView;

  @UiThread
  public StoreTurnoverActivity_ViewBinding(StoreTurnoverActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTurnoverActivity_ViewBinding(final StoreTurnoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled on the main thread. A rapid double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTurnoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a repeated unbind throw above instead of
    // running into the already cleared view field.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;

    // The anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
