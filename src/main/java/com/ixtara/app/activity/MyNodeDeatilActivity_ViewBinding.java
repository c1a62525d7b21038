/*
 * Binds the views of MyNodeDeatilActivity's layout to that activity's fields, routes clicks on
 * eleven of those views to its single onViewClicked method, and undoes all of it in unbind.
 * Construction does every lookup at once against one root view, so the layout must already be
 * inflated. A missing id or a view of the wrong class fails at construction rather than later.
 * Between the two calls the instance keeps the target and the clickable views, and unbind may run
 * only once.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the only references this binding has to the activity and its clickable views, and unbind
 * is the one place where it releases them.
 */
public class MyNodeDeatilActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark that the bindings are
   * already cleared.
   */
  private MyNodeDeatilActivity target;

  /**
   * Each of these views gets a click listener, and keeping it here lets unbind detach that
   * listener. tvTeamView and tvCommissionView are kept only for that reason, since no activity
   * field receives them.
   */
  private View tvLeftView;
  private View tvOneView;
  private View tvTwoView;
  private View tvThreeView;
  private View tvFourView;
  private View tvFiveView;
  private View txt5View;
  private View tvPutForwardView;
  private View tvCsView;
  private View tvTeamView;
  private View tvCommissionView;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found. This
   * must run after the content view is set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public MyNodeDeatilActivity_ViewBinding(MyNodeDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The target is stored first so unbind can reach it
   * later.
   */
  @UiThread
  public MyNodeDeatilActivity_ViewBinding(final MyNodeDeatilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent, and castView throws if the view is not a TextView. The same pair is used for
    // every view that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener filters rapid repeat taps before it calls doClick. Every clickable
    // view here funnels into the same onViewClicked, which receives the clicked view so it can
    // tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the type
    // check in one call and throws on a missing id or the wrong class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
    target.txt_3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt_3'", TextView.class);
    target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
    target.txt_21 = Utils.findRequiredViewAsType(source, R.id.txt_21, "field 'txt_21'", TextView.class);
    target.txt_22 = Utils.findRequiredViewAsType(source, R.id.txt_22, "field 'txt_22'", TextView.class);
    target.txt_23 = Utils.findRequiredViewAsType(source, R.id.txt_23, "field 'txt_23'", TextView.class);
    target.txt_24 = Utils.findRequiredViewAsType(source, R.id.txt_24, "field 'txt_24'", TextView.class);
    target.txt_25 = Utils.findRequiredViewAsType(source, R.id.txt_25, "field 'txt_25'", TextView.class);
    target.txt_26 = Utils.findRequiredViewAsType(source, R.id.txt_26, "field 'txt_26'", TextView.class);
    target.txt_31 = Utils.findRequiredViewAsType(source, R.id.txt_31, "field 'txt_31'", TextView.class);
    target.txt_32 = Utils.findRequiredViewAsType(source, R.id.txt_32, "field 'txt_32'", TextView.class);
    target.txt_33 = Utils.findRequiredViewAsType(source, R.id.txt_33, "field 'txt_33'", TextView.class);
    target.txt_34 = Utils.findRequiredViewAsType(source, R.id.txt_34, "field 'txt_34'", TextView.class);
    target.txt_35 = Utils.findRequiredViewAsType(source, R.id.txt_35, "field 'txt_35'", TextView.class);
    target.txt_36 = Utils.findRequiredViewAsType(source, R.id.txt_36, "field 'txt_36'", TextView.class);
    target.txt_41 = Utils.findRequiredViewAsType(source, R.id.txt_41, "field 'txt_41'", TextView.class);
    target.txt_42 = Utils.findRequiredViewAsType(source, R.id.txt_42, "field 'txt_42'", TextView.class);
    target.txt_43 = Utils.findRequiredViewAsType(source, R.id.txt_43, "field 'txt_43'", TextView.class);
    target.txt_44 = Utils.findRequiredViewAsType(source, R.id.txt_44, "field 'txt_44'", TextView.class);
    target.txt_45 = Utils.findRequiredViewAsType(source, R.id.txt_45, "field 'txt_45'", TextView.class);
    target.txt_46 = Utils.findRequiredViewAsType(source, R.id.txt_46, "field 'txt_46'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_money, "field 'txtPayMoney'", TextView.class);
    // tv_one to tv_five repeat the field-plus-listener pattern and share the one onViewClicked, so
    // the clicked view is the only thing that separates them.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onViewClicked'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onViewClicked'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onViewClicked'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onViewClicked'");
    target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
    tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tv_five' and method 'onViewClicked'");
    target.tv_five = Utils.castView(view, R.id.tv_five, "field 'tv_five'", TextView.class);
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Apart from img_icon, this is the only binding that is not a TextView. If the layout puts
    // another container type under refresh_layout, the cast fails here when the binding is
    // created.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txt_t = Utils.findRequiredViewAsType(source, R.id.txt_t, "field 'txt_t'", TextView.class);
    // Among the txt_ fields, txt_5 is the only one that is also a click source.
    view = Utils.findRequiredView(source, R.id.txt_5, "field 'txt_5' and method 'onViewClicked'");
    target.txt_5 = Utils.castView(view, R.id.txt_5, "field 'txt_5'", TextView.class);
    txt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_tt1 = Utils.findRequiredViewAsType(source, R.id.txt_tt1, "field 'txt_tt1'", TextView.class);
    target.txt_tt2 = Utils.findRequiredViewAsType(source, R.id.txt_tt2, "field 'txt_tt2'", TextView.class);
    target.txt_tt3 = Utils.findRequiredViewAsType(source, R.id.txt_tt3, "field 'txt_tt3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_put_forward, "field 'tv_put_forward' and method 'onViewClicked'");
    target.tv_put_forward = Utils.castView(view, R.id.tv_put_forward, "field 'tv_put_forward'", TextView.class);
    tvPutForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cs, "field 'tv_cs' and method 'onViewClicked'");
    target.tv_cs = Utils.castView(view, R.id.tv_cs, "field 'tv_cs'", TextView.class);
    tvCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_team and tv_commission get a listener but no activity field, so the activity sees them
    // only as the clicked view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onViewClicked'");
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commission, "method 'onViewClicked'");
    tvCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyNodeDeatilActivity target = this.target;
    // A second call throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference means the binding no longer keeps the activity alive once unbind is
    // done.
    this.target = null;

    // Nulling the activity's fields stops it from keeping the view tree reachable after unbind.
    // Activity code that reads these fields afterwards gets null.
    target.tvLeft = null;
    target.tvTitle = null;
    target.img_icon = null;
    target.txt_2 = null;
    target.txt_3 = null;
    target.txt_4 = null;
    target.txt_21 = null;
    target.txt_22 = null;
    target.txt_23 = null;
    target.txt_24 = null;
    target.txt_25 = null;
    target.txt_26 = null;
    target.txt_31 = null;
    target.txt_32 = null;
    target.txt_33 = null;
    target.txt_34 = null;
    target.txt_35 = null;
    target.txt_36 = null;
    target.txt_41 = null;
    target.txt_42 = null;
    target.txt_43 = null;
    target.txt_44 = null;
    target.txt_45 = null;
    target.txt_46 = null;
    target.txtOrderNum = null;
    target.txtPayMoney = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;
    target.refreshLayout = null;
    target.txt_t = null;
    target.txt_5 = null;
    target.txt_tt1 = null;
    target.txt_tt2 = null;
    target.txt_tt3 = null;
    target.tv_put_forward = null;
    target.tv_cs = null;

    // Each anonymous listener captures the target, so leaving the listeners attached would keep
    // the activity reachable from any view that is still alive. Every view that received a
    // listener in the constructor is detached here, including the two that have no field.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    txt5View.setOnClickListener(null);
    txt5View = null;
    tvPutForwardView.setOnClickListener(null);
    tvPutForwardView = null;
    tvCsView.setOnClickListener(null);
    tvCsView = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvCommissionView.setOnClickListener(null);
    tvCommissionView = null;
  }
}
