/*
 * Connects ApplyDrawBackActivity's bound fields to views found by id under a source view, and
 * sends taps on tv_left and btn_ok to the same onViewClicked(View) method. The activity receives
 * the tapped view, so it can tell the two buttons apart. The one-argument constructor searches the
 * window's decor view. unbind may run only once and clears the fields and both click listeners.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class ApplyDrawBackActivity_ViewBinding implements Unbinder {
  private ApplyDrawBackActivity target;

  /**
   * Keeps the tv_left view so unbind can remove its listener.
   */
  private View view2131297190;

  /**
   * Keeps the btn_ok view; btn_ok has no field of its own and is bound only for its click.
   */
  private View view2131296423;

  @UiThread
  public ApplyDrawBackActivity_ViewBinding(ApplyDrawBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDrawBackActivity_ViewBinding(final ApplyDrawBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131296423 = view;
    // Debouncing drops a second tap that arrives too soon after the first, so one press sends one
    // confirm.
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
    ApplyDrawBackActivity target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.txtOrderNum = null;
    target.etContent = null;
    target.gridView = null;

    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    // Both stored views lose their listeners, so neither can call back into the activity after
    // unbind.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
