/*
 * Binds VerificationCodeActivity's annotated fields to views found under a given root and routes
 * clicks on four buttons to onViewClicked; unbind reverses both.
 */
package com.ixtara.app.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private VerificationCodeActivity target;

  /**
   * The clicked buttons are kept so unbind can detach their listeners.
   */
  private View view7f0900db;

  private View view7f0900da;

  private View view7f0900ae;

  private View view7f0900dc;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", TextView.class);
    target.edit_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'edit_2'", TextView.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    view = Utils.findRequiredView(source, R.id.btn_send2, "method 'onViewClicked'");
    view7f0900db = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send1, "method 'onViewClicked'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ercode, "method 'onViewClicked'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send3, "method 'onViewClicked'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;

    // Listeners are removed so the buttons no longer hold the activity.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
