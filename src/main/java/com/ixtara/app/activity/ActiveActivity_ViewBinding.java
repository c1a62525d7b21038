/*
 * Wires ActiveActivity's view fields and its click handler to a layout. The constructor finds each
 * view by id, casts it to the field's type and assigns it, and it routes clicks on tv_left, btn1
 * and btn2 to onViewClicked. unbind nulls those fields and removes the listeners.
 * ButterKnife.bind(this) in initUI reaches this class after setContentView, so the views exist
 * when they are looked up.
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

public class ActiveActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ActiveActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View view2131298041;
  private View view2131296393;
  private View view2131296402;

  @UiThread
  public ActiveActivity_ViewBinding(ActiveActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131298041 = view;
    // Debouncing listeners ignore further clicks until the current one has been handled on the
    // main thread, so one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.txt11 = Utils.findRequiredViewAsType(source, R.id.txt11, "field 'txt11'", TextView.class);
    target.txt22 = Utils.findRequiredViewAsType(source, R.id.txt22, "field 'txt22'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // btn1 and btn2 have no fields, so only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    view2131296402 = view;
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
    ActiveActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.txt1 = null;
    target.txt2 = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;
    target.txt11 = null;
    target.txt22 = null;
    target.view1 = null;
    target.view2 = null;

    // Removing the listeners stops these views from holding on to the activity.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
