/*
 * Connects EditCkActivity's annotated view fields to views found under a root view, and sends
 * clicks on tv_left to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind clears each field and the click listener, and may run only once.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class EditCkActivity_ViewBinding implements Unbinder {
  private EditCkActivity target;

  private View tvLeftView;

  @UiThread
  public EditCkActivity_ViewBinding(EditCkActivity target) {
    // The window's decor view holds the activity's whole layout, so every bound id can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCkActivity_ViewBinding(final EditCkActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on tv_left calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'btn1'", ImageView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'btn2'", ImageView.class);
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", EditText.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", EditText.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.edit_5 = Utils.findRequiredViewAsType(source, R.id.edit_5, "field 'edit_5'", EditText.class);
    target.edit_6 = Utils.findRequiredViewAsType(source, R.id.edit_6, "field 'edit_6'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCkActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.btn1 = null;
    target.btn2 = null;
    target.edit_1 = null;
    target.edit_3 = null;
    target.edit_4 = null;
    target.edit_5 = null;
    target.edit_6 = null;
    target.tv_right = null;

    // Removing the listener stops the view from keeping a reference back to the activity after
    // unbinding.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
