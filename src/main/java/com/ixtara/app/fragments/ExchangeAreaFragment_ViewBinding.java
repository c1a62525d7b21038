/*
 * Binds the five views that ExchangeAreaFragment marks with @BindView. The constructor finds the
 * three title-bar text views, the goods list and the refresh layout by id under the root view and
 * assigns them to the fragment, throwing if one is missing or has the wrong type. unbind nulls
 * those fields and the held target, and a second call throws.
 */
package com.ixtara.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeAreaFragment_ViewBinding implements Unbinder {
  private ExchangeAreaFragment target;

  /**
   * ButterKnife.bind in the fragment's onCreateView creates this binding, and the fragment keeps
   * it as unbinder.
   */
  @UiThread
  public ExchangeAreaFragment_ViewBinding(ExchangeAreaFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
  }
}
