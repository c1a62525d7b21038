/*
 * Connects CloudStoreActivity's back, title, right-hand label, ln1, list and refresh layout fields
 * to their layout ids. Back-view clicks go to onViewClicked through a debouncing listener. unbind
 * nulls all six fields, removes the listener and throws on a second call, so it must run at most
 * once per binding.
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

public class CloudStoreActivity_ViewBinding implements Unbinder {
  private CloudStoreActivity target;

  /**
   * Saved only so unbind can remove the back view's click listener.
   */
  private View view2131298041;

  @UiThread
  public CloudStoreActivity_ViewBinding(CloudStoreActivity target) {
    // Lookups start from the activity window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudStoreActivity_ViewBinding(final CloudStoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_left is absent; the description names both the field and the click method.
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
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    // The refresh layout is bound by type, so the view with this id must be a SmartRefreshLayout
    // or binding fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // ln1 needs no cast because the field is declared as a plain View.
    target.ln1 = Utils.findRequiredView(source, R.id.ln1, "field 'ln1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStoreActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;
    target.ln1 = null;

    // The listener is removed after the fields are cleared; the view itself is still referenced
    // here until the next line.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
  }
}
