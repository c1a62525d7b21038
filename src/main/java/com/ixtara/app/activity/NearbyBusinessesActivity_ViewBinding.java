/*
 * Looks up each view of the NearbyBusinessesActivity layout, stores it in the matching activity
 * field and sends tv_left clicks to onViewClicked. unbind clears all of it again.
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

public class NearbyBusinessesActivity_ViewBinding implements Unbinder {
  private NearbyBusinessesActivity target;

  /**
   * Holds tv_left so unbind can remove the click listener set on it.
   */
  private View view7f0906f9;

  @UiThread
  public NearbyBusinessesActivity_ViewBinding(NearbyBusinessesActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyBusinessesActivity_ViewBinding(final NearbyBusinessesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view7f0906f9 = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one.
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
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyBusinessesActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the activity's refreshLayout null checks keep late network replies
    // from touching the view.
    target.tvLeft = null;
    target.tvTitle = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;
    target.empty = null;

    view7f0906f9.setOnClickListener(null);
    view7f0906f9 = null;
  }
}
