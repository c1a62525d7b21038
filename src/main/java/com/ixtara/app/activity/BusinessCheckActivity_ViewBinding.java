/*
 * Connects BusinessCheckActivity's annotated fields to views found under a root view, wires the
 * back button to onViewClicked, and releases all of it in unbind. The one-argument constructor
 * uses the window's decor view as the root. The two-argument constructor looks up each id through
 * Utils, which fails when a view is missing or of the wrong type. unbind can succeed only once per
 * instance.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class BusinessCheckActivity_ViewBinding implements Unbinder {
  private BusinessCheckActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set on the back button.
   */
  private View tvLeftView;

  @UiThread
  public BusinessCheckActivity_ViewBinding(BusinessCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCheckActivity_ViewBinding(final BusinessCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txt_ck = Utils.findRequiredViewAsType(source, R.id.txt_ck, "field 'txt_ck'", TextView.class);
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", TextView.class);
    target.edit_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'edit_2'", TextView.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.txt_yj = Utils.findRequiredViewAsType(source, R.id.txt_yj, "field 'txt_yj'", TextView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
    // Bound as a plain View because the field only needs visibility changes.
    target.view_ck = Utils.findRequiredView(source, R.id.view_ck, "field 'view_ck'");
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.txt_allak = Utils.findRequiredViewAsType(source, R.id.txt_allak, "field 'txt_allak'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCheckActivity target = this.target;
    // target is nulled below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.txt_ck = null;
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.checkBox = null;
    target.txt_yj = null;
    target.txt_1 = null;
    target.view_ck = null;
    target.edit_4 = null;
    target.txt_allak = null;

    // The listener is detached so the view no longer holds a reference that reaches the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
