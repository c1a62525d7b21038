/*
 * Connects a MyFragment instance to the views of its inflated layout, and later undoes that
 * connection. The constructor looks up each required view by resource id in the given root. It
 * writes the views the fragment keeps into its fields and attaches a debouncing click listener to
 * every clickable view, so each tap ends up in the fragment's single onViewClicked method. The
 * clickable views are also kept here, because unbind needs them to detach those listeners. unbind
 * may run only once per binding; it nulls the fragment's view fields and this class's own
 * references, so neither keeps the view tree alive.
 */
package com.ixtara.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.ixtara.app.widget.CircleImageView;
import com.ixtara.app.widget.TimeAxisProgressBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which is how a second unbind call is detected.
   */
  private MyFragment target;

  /**
   * This field and the ones below hold each view that received a click listener, so unbind can
   * remove it again; of these, the fragment itself gets a field only for txtMarketIncome.
   */
  private View txtMarketIncomeView;

  private View llMesView;

  private View llAboutView;

  private View llHzView;

  private View btnCopyView;

  private View llInfoView;

  private View llCollectView;

  private View llVipView;

  private View llMyvipView;

  private View txtMarketView;

  private View txtTjView;

  private View txtSyView;

  private View txtDdView;

  private View llWtView;

  private View llKfView;

  private View llFkView;

  private View llXyView;

  private View txtSetView;

  private View llMystoreView;

  /**
   * Must run on the main thread because it touches views, and source must be the root of the
   * fragment's layout. Any lookup throws IllegalStateException as soon as an id is absent or a
   * view has the wrong type, so a layout lacking one of these ids fails here rather than on a
   * later tap.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between its lookup and the attachment of
    // its listener.
    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // view cannot be cast.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // This view is both a fragment field and a click source, so it is looked up once untyped, then
    // cast for the field, while the untyped reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.txt_market_income, "field 'txtMarketIncome' and method 'onViewClicked'");
    target.txtMarketIncome = Utils.castView(view, R.id.txt_market_income, "field 'txtMarketIncome'", TextView.class);
    txtMarketIncomeView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the reset posted
    // by the current click has run on the main thread, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so the one handler receives whichever
        // source was tapped.
        target.onViewClicked(clicked);
      }
    });
    target.tp_pro = Utils.findRequiredViewAsType(source, R.id.tp_pro, "field 'tp_pro'", TimeAxisProgressBarView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Views bound only for clicks are not stored on the fragment, which is why the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_mes, "method 'onViewClicked'");
    llMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hz, "method 'onViewClicked'");
    llHzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myvip, "method 'onViewClicked'");
    llMyvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_market, "method 'onViewClicked'");
    txtMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tj, "method 'onViewClicked'");
    txtTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sy, "method 'onViewClicked'");
    txtSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dd, "method 'onViewClicked'");
    txtDdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wt, "method 'onViewClicked'");
    llWtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onViewClicked'");
    llKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fk, "method 'onViewClicked'");
    llFkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xy, "method 'onViewClicked'");
    llXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set, "method 'onViewClicked'");
    txtSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mystore, "method 'onViewClicked'");
    llMystoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Calling it a second time throws IllegalStateException; CallSuper marks that any override must
   * call through to this body.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as released from this point on.
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding it in
    // memory.
    target.civ_head = null;
    target.tv_username = null;
    target.txtMarketIncome = null;
    target.tp_pro = null;
    target.txtFour = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtGrade = null;
    target.txtCode = null;
    target.refreshLayout = null;

    // Each anonymous listener captured the fragment as target, so removing the listener breaks the
    // path from the views back to the fragment; nulling the field then releases the view itself.
    txtMarketIncomeView.setOnClickListener(null);
    txtMarketIncomeView = null;
    llMesView.setOnClickListener(null);
    llMesView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llHzView.setOnClickListener(null);
    llHzView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llMyvipView.setOnClickListener(null);
    llMyvipView = null;
    txtMarketView.setOnClickListener(null);
    txtMarketView = null;
    txtTjView.setOnClickListener(null);
    txtTjView = null;
    txtSyView.setOnClickListener(null);
    txtSyView = null;
    txtDdView.setOnClickListener(null);
    txtDdView = null;
    llWtView.setOnClickListener(null);
    llWtView = null;
    llKfView.setOnClickListener(null);
    llKfView = null;
    llFkView.setOnClickListener(null);
    llFkView = null;
    llXyView.setOnClickListener(null);
    llXyView = null;
    txtSetView.setOnClickListener(null);
    txtSetView = null;
    llMystoreView.setOnClickListener(null);
    llMystoreView = null;
  }
}
