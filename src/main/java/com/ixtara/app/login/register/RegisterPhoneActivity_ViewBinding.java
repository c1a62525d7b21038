/*
 * Binds RegisterPhoneActivity's agreement checkbox and phone field. The one-argument constructor,
 * used when an activity binds itself, searches the window's decor view.
 */
package com.ixtara.app.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  private RegisterPhoneActivity target;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
    // The decor view contains the layout set by setContentView, so that call must come before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.et_one = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'et_one'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_agree = null;
    target.et_one = null;
  }
}
