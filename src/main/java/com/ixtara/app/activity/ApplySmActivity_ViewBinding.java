/*
 * Wires the views of an ApplySmActivity layout into its fields and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view in source, throwing
 * if one is missing or has the wrong type. It routes tv_left clicks through a debouncing listener
 * to onViewClicked. unbind is valid once: it nulls the fields and drops the click listener, and a
 * second call throws IllegalStateException.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

/**
 * Description：ApplySmActivity 的视图绑定，tv_left 的点击交给 onViewClicked
 */
public class ApplySmActivity_ViewBinding implements Unbinder {
  private ApplySmActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View tvLeftView;

  @UiThread
  public ApplySmActivity_ViewBinding(ApplySmActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySmActivity_ViewBinding(final ApplySmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", WebView.class);
    target.viewMain = Utils.findRequiredView(source, R.id.viewMain, "field 'viewMain'");
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.txtDetail = null;
    target.viewMain = null;
    target.btn_buy = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
