/*
 * ButterKnife binding for BusinessCircleActivity. The constructor finds each required view under
 * the source view and assigns it to the activity's package-visible fields. It also wires tv_left,
 * btn_comment and btn_zan to onViewClicked through debouncing click listeners. The target and the
 * three clickable views are kept so unbind can clear every field and listener. Unbind works once;
 * a second call throws.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private BusinessCircleActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View tvLeftView;
  private View btnCommentView;
  private View btnZanView;

  @UiThread
  public BusinessCircleActivity_ViewBinding(BusinessCircleActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCircleActivity_ViewBinding(final BusinessCircleActivity target, View source) {
    this.target = target;

    View view;
    // tv_left is both a field and a click target. It is found as a plain View, cast to TextView,
    // and given a listener. The description string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Ignores rapid repeat taps, so a quick double tap on back or like reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // empty is declared as a plain View, so no cast is needed.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.home_recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'home_recyclerView'", RecyclerView.class);
    target.img_zan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'img_zan'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt_countnum = Utils.findRequiredViewAsType(source, R.id.txt_countnum, "field 'txt_countnum'", TextView.class);
    target.txt_contect = Utils.findRequiredViewAsType(source, R.id.txt_contect, "field 'txt_contect'", TextView.class);
    target.txt_zan = Utils.findRequiredViewAsType(source, R.id.txt_zan, "field 'txt_zan'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.item_grid1, "field 'gridView'", GridView.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.item_grid2, "field 'gridView1'", GridView.class);
    // btn_comment and btn_zan have no fields in the activity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zan, "method 'onViewClicked'");
    btnZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCircleActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity holds no view references after unbind.
    target.tvLeft = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.empty = null;
    target.home_recyclerView = null;
    target.img_zan = null;
    target.img1 = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt_countnum = null;
    target.txt_contect = null;
    target.txt_zan = null;
    target.gridView = null;
    target.gridView1 = null;

    // Removing the listeners drops their references to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnZanView.setOnClickListener(null);
    btnZanView = null;
  }
}
