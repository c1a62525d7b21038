/*
 * Binds a ReturnedCommissionActivity's header, refresh layout, recycler view, six text views and
 * ln1 into its fields, in ButterKnife's Unbinder form. Each lookup is required and type-checked
 * against source, so a layout missing one of these ids fails when binding. The tv_left view gets a
 * debouncing click listener that calls onViewClicked. unbind reverses all of this once and throws
 * IllegalStateException if called again.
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

/**
 * Description：ReturnedCommissionActivity 的视图绑定，tv_left 的点击交给 onViewClicked
 */
public class ReturnedCommissionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReturnedCommissionActivity target;

  /**
   * Held apart from target.tvLeft so unbind can still reach the view after clearing that field.
   */
  private View tvLeftView;

  @UiThread
  public ReturnedCommissionActivity_ViewBinding(ReturnedCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnedCommissionActivity_ViewBinding(final ReturnedCommissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // ButterKnife's debouncing listener makes rapid double taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
    target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
    target.txt_3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt_3'", TextView.class);
    target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
    target.txt_5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt_5'", TextView.class);
    target.txt_6 = Utils.findRequiredViewAsType(source, R.id.txt_6, "field 'txt_6'", TextView.class);
    // ln1 is bound as a plain View, so no type is checked.
    target.ln1 = Utils.findRequiredView(source, R.id.ln1, "field 'ln1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnedCommissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.refreshLayout = null;
    target.homeRecyclerView = null;
    target.txt_1 = null;
    target.txt_2 = null;
    target.txt_3 = null;
    target.txt_4 = null;
    target.txt_5 = null;
    target.txt_6 = null;
    target.ln1 = null;

    // Removing the listener drops its captured reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
