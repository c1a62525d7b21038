/*
 * Connects PushShoplistActivity's annotated view fields to the views in its layout and routes taps
 * on the back arrow to onViewClicked; unbind undoes both. The binding keeps the activity and the
 * clickable view so it can clear them later, and it can be unbound only once.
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

public class PushShoplistActivity_ViewBinding implements Unbinder {
  private PushShoplistActivity target;

  private View tvLeftView;

  @UiThread
  public PushShoplistActivity_ViewBinding(PushShoplistActivity target) {
    // With no root view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushShoplistActivity_ViewBinding(final PushShoplistActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error carrying this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener collapses rapid repeated taps into one call.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PushShoplistActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;

    // The listener is removed from the kept view so it no longer refers to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
