/*
 * Binds the list, refresh layout and banner views of a MySellerOrderFragment to its annotated
 * fields, and clears them in unbind, which the fragment calls from onDestroy.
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
import com.youth.banner.Banner;

public class MySellerOrderFragment_ViewBinding implements Unbinder {
  private MySellerOrderFragment target;

  /**
   * Lookups throw IllegalStateException on a missing id or a wrong view type, so the layout must
   * contain all three views, even though the fragment then hides the banner.
   */
  @UiThread
  public MySellerOrderFragment_ViewBinding(MySellerOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.aaaccc, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellerOrderFragment target = this.target;
    // Guards against a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.banner = null;
  }
}
