/*
 * Binds two views of a DailyExplosionsFragment. The constructor finds the list and the refresh
 * layout by id under the given root view and stores them in the fragment's fields, failing if
 * either is missing or has the wrong type. unbind nulls those fields and drops the held target.
 */
package com.ixtara.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyExplosionsFragment_ViewBinding implements Unbinder {
  private DailyExplosionsFragment target;

  @UiThread
  public DailyExplosionsFragment_ViewBinding(DailyExplosionsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commuitity_list, "field 'recyclerView'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyExplosionsFragment target = this.target;
    // A second unbind call throws here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh_layout = null;
  }
}
