/*
 * Connects MakerDeatilsActivity's annotated fields to the views with matching ids under a source
 * view, including the WebView for the introduction, and routes tv_left clicks to onViewClicked.
 * The constructor performs all lookups at once and throws if any required view is missing or has
 * the wrong type. unbind may run only once; it nulls every bound field and removes the click
 * listener so the views stop referencing the activity.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class MakerDeatilsActivity_ViewBinding implements Unbinder {
  private MakerDeatilsActivity target;

  private View tvLeftView;

  @UiThread
  public MakerDeatilsActivity_ViewBinding(MakerDeatilsActivity target) {
    // The decor view is only complete after setContentView, which initUI calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakerDeatilsActivity_ViewBinding(final MakerDeatilsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing tv_left error
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Stored so unbind can remove the click listener from the same view.
    tvLeftView = view;
    // Debouncing drops extra taps until the first click has been dispatched, so finish is not
    // called twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    // findRequiredViewAsType also checks the type, so a txt_detail that is not a WebView fails
    // here rather than at loadData.
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakerDeatilsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt6 = null;
    target.txtDetail = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
