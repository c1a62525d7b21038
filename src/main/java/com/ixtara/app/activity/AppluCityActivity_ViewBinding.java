/*
 * Connects AppluCityActivity's annotated fields to their views and its back button to
 * onViewClicked, then clears them again on unbind. The one-argument constructor searches from the
 * window's decor view. Each lookup throws if a required view id is missing or has the wrong type.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class AppluCityActivity_ViewBinding implements Unbinder {
  private AppluCityActivity target;

  private View tvLeftView;

  @UiThread
  public AppluCityActivity_ViewBinding(AppluCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppluCityActivity_ViewBinding(final AppluCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'btn1'", ImageView.class);
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", EditText.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", EditText.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.edit_5 = Utils.findRequiredViewAsType(source, R.id.edit_5, "field 'edit_5'", TextView.class);
    target.edit_6 = Utils.findRequiredViewAsType(source, R.id.edit_6, "field 'edit_6'", EditText.class);
    target.edit_7 = Utils.findRequiredViewAsType(source, R.id.edit_7, "field 'edit_7'", EditText.class);
    target.edit_8 = Utils.findRequiredViewAsType(source, R.id.edit_8, "field 'edit_8'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ln1 = Utils.findRequiredView(source, R.id.ln1, "field 'ln1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppluCityActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.btn1 = null;
    target.edit_1 = null;
    target.edit_3 = null;
    target.edit_4 = null;
    target.edit_5 = null;
    target.edit_6 = null;
    target.edit_7 = null;
    target.edit_8 = null;
    target.checkBox = null;
    target.view1 = null;
    target.ln1 = null;

    // Removing the listener drops its reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
