/*
 * Connects the views of ApplicationPromoterActivity to its fields and clicks. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity.
 * It also gives three views a debouncing listener that forwards to onViewClicked. unbind reverses
 * this and may run only once.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class ApplicationPromoterActivity_ViewBinding implements Unbinder {
  private ApplicationPromoterActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View tvLeftClick;
  private View edit1Click;
  private View btnBuyClick;

  @UiThread
  public ApplicationPromoterActivity_ViewBinding(ApplicationPromoterActivity target) {
    // Binds against the whole window, so every id must be found in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationPromoterActivity_ViewBinding(final ApplicationPromoterActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws at once, and the description string names the
    // field or method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClick = view;
    // DebouncingOnClickListener drops clicks that follow one just handled, so a quick double tap
    // does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_1, "field 'edit_1' and method 'onViewClicked'");
    target.edit_1 = Utils.castView(view, R.id.edit_1, "field 'edit_1'", TextView.class);
    edit1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", EditText.class);
    target.txt_rule = Utils.findRequiredViewAsType(source, R.id.txt_rule, "field 'txt_rule'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ln1 = Utils.findRequiredView(source, R.id.ln1, "field 'ln1'");
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", WebView.class);
    // btn_buy is only needed for its click, so it gets a listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    btnBuyClick = view;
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
    ApplicationPromoterActivity target = this.target;
    // Clearing target before the fields makes a second call fail here instead of acting on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.edit_1 = null;
    target.edit_3 = null;
    target.txt_rule = null;
    target.view1 = null;
    target.ln1 = null;
    target.txtDetail = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    tvLeftClick.setOnClickListener(null);
    tvLeftClick = null;
    edit1Click.setOnClickListener(null);
    edit1Click = null;
    btnBuyClick.setOnClickListener(null);
    btnBuyClick = null;
  }
}
