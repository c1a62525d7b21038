/*
 * Connects ApplyCKGWActivity's bound fields to views found by id under a source view, and sends
 * taps on the back view to onViewClicked through a debouncing listener. The one-argument
 * constructor searches the activity window's decor view. unbind may run only once: it sets every
 * bound field to null and removes the click listener.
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

public class ApplyCKGWActivity_ViewBinding implements Unbinder {
  private ApplyCKGWActivity target;

  /**
   * Keeps the tv_left view so unbind can remove its click listener.
   */
  private View view2131297190;

  @UiThread
  public ApplyCKGWActivity_ViewBinding(ApplyCKGWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCKGWActivity_ViewBinding(final ApplyCKGWActivity target, View source) {
    this.target = target;

    View view;
    // A required view lookup fails immediately when the id is missing from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    target.viewMain = Utils.findRequiredView(source, R.id.viewMain, "field 'viewMain'");
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCKGWActivity target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.txt1 = null;
    target.btn_buy = null;
    target.viewMain = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;

    // Removes the listener so the view no longer calls back into the activity after it is
    // released.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
  }
}
