/*
 * Connects BusinessCommentActivity's annotated fields to views in its layout and wires the back
 * view to onViewClicked through a debouncing click listener. unbind clears those fields and
 * detaches the listener, and a second unbind throws.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class BusinessCommentActivity_ViewBinding implements Unbinder {
  private BusinessCommentActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener later.
   */
  private View view2131298041;

  @UiThread
  public BusinessCommentActivity_ViewBinding(BusinessCommentActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCommentActivity_ViewBinding(final BusinessCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131298041 = view;
    // Clicks go through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCommentActivity target = this.target;
    // A binding can be cleared only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.edit_4 = null;
    target.homeRecyclerView = null;

    // Detaching the listener drops the inner class's reference to the activity.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
  }
}
