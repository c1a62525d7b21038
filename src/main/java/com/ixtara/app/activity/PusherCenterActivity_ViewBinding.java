/*
 * Connects PusherCenterActivity's annotated fields to its layout views and makes taps on tv_left,
 * txt6, btn1 and btn2 call the activity's onViewClicked with the tapped view, so the activity can
 * switch on its id. The binding keeps each clickable view in its own field so that unbind can
 * later detach the listeners and null every bound field on the activity. unbind can run only once.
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

public class PusherCenterActivity_ViewBinding implements Unbinder {
  private PusherCenterActivity target;

  /**
   * Each view that gets a click listener is kept in a field like this one for unbind.
   */
  private View tvLeftView;

  private View txt6View;

  private View btn1View;

  private View btn2View;

  @UiThread
  public PusherCenterActivity_ViewBinding(PusherCenterActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PusherCenterActivity_ViewBinding(final PusherCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout makes the lookup fail with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, since onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.home_recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'home_recyclerView'", RecyclerView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt6, "field 'txt6' and method 'onViewClicked'");
    target.txt6 = Utils.castView(view, R.id.txt6, "field 'txt6'", TextView.class);
    txt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt7 is only looked up here; no click listener is attached to it.
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    // btn1 and btn2 are plain View fields, so they are stored without a cast.
    target.btn1 = view;
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = view;
    btn2View = view;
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
    PusherCenterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the layout views.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.refreshLayout = null;
    target.home_recyclerView = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.btn1 = null;
    target.btn2 = null;

    // Listeners are removed from the kept views so they no longer refer to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    txt6View.setOnClickListener(null);
    txt6View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
