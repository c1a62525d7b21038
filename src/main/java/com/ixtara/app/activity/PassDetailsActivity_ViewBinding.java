/*
 * Looks up the views of the PassDetailsActivity layout and stores them in its fields. Clicks on
 * tv_left and the four tab buttons go to onViewClicked with the clicked view, so its switch can
 * tell them apart. Each clickable view is also kept in a field, so unbind can remove its listener
 * before clearing every field it set.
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

public class PassDetailsActivity_ViewBinding implements Unbinder {
  private PassDetailsActivity target;

  /**
   * tv_left, which is both a field of the activity and a click target.
   */
  private View view7f0906f9;

  /**
   * This field and the next three hold btn1 to btn4, which have no fields in the activity, only so
   * unbind can detach their listeners.
   */
  private View view7f090089;

  private View view7f090092;

  private View view7f090093;

  private View view7f090094;

  @UiThread
  public PassDetailsActivity_ViewBinding(PassDetailsActivity target) {
    // Searches the whole window, from its decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassDetailsActivity_ViewBinding(final PassDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_left, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view7f0906f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onViewClicked picks its branch by that view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The four tab labels that setAll greys and that each tab case then colours.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    // The four underline views are bound as plain views, with no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // Only the click is bound here; the activity keeps no field for btn1.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    view7f090089 = view;
    // Each button gets its own debouncing listener, and all of them call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onViewClicked'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassDetailsActivity target = this.target;
    // Unbinding twice throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's refreshLayout null checks stop late replies from using the view.
    target.tvLeft = null;
    target.tvTitle = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;

    // Removing the listeners drops the views' references to the old target.
    view7f0906f9.setOnClickListener(null);
    view7f0906f9 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
