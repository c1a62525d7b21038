/*
 * Binds EditFleaActivity's annotated view fields by looking up each id under the given root view
 * and casting it to the declared type. It also wires tv_left's click through a debouncing listener
 * to onViewClicked. unbind undoes this by nulling every bound field and the click listener, and a
 * second call throws because target has already been cleared.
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

public class EditFleaActivity_ViewBinding implements Unbinder {
  private EditFleaActivity target;

  /**
   * Kept so unbind can remove the listener set here.
   */
  private View tvLeftView;

  @UiThread
  public EditFleaActivity_ViewBinding(EditFleaActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; initUI calls
    // ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFleaActivity_ViewBinding(final EditFleaActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message names both the field and the click method that needed
    // it.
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
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'btn1'", ImageView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'btn2'", ImageView.class);
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", EditText.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", EditText.class);
    target.edit_5 = Utils.findRequiredViewAsType(source, R.id.edit_5, "field 'edit_5'", EditText.class);
    target.edit_6 = Utils.findRequiredViewAsType(source, R.id.edit_6, "field 'edit_6'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFleaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.btn1 = null;
    target.btn2 = null;
    target.edit_1 = null;
    target.edit_4 = null;
    target.edit_5 = null;
    target.edit_6 = null;
    target.tv_right = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
