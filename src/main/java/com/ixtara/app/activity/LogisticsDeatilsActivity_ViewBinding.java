/*
 * Connects LogisticsDeatilsActivity's annotated fields to the views with matching ids under a
 * source view and routes tv_left clicks to onViewClicked. Binding runs in the constructor; unbind
 * reverses it once, clearing the fields and the click listener.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class LogisticsDeatilsActivity_ViewBinding implements Unbinder {
  private LogisticsDeatilsActivity target;

  private View tvLeftView;

  @UiThread
  public LogisticsDeatilsActivity_ViewBinding(LogisticsDeatilsActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run, as in
    // initUI before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDeatilsActivity_ViewBinding(final LogisticsDeatilsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description text is used
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Kept so unbind can detach the listener from this exact view.
    tvLeftView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    target.edit_5 = Utils.findRequiredViewAsType(source, R.id.edit_5, "field 'edit_5'", TextView.class);
    target.edit_6 = Utils.findRequiredViewAsType(source, R.id.edit_6, "field 'edit_6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDeatilsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.btn_buy = null;
    target.edit_5 = null;
    target.edit_6 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
