/*
 * Connects MyContactsActivity to its layout. The constructor looks up each view by id under a root
 * view, casts it to the field's type, and stores it in the activity's fields. It also attaches
 * click listeners to tv_left, btn1 and btn2 that forward to onViewClicked. Those three views are
 * kept here so that unbind can detach their listeners later. unbind clears the activity's fields
 * and listeners and may be called only once; a second call throws.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyContactsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MyContactsActivity target;

  private View tvLeftClickView;

  private View btn1ClickView;

  private View btn2ClickView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content; the activity
   * must already have called setContentView, or the required lookups fail.
   */
  @UiThread
  public MyContactsActivity_ViewBinding(MyContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContactsActivity_ViewBinding(final MyContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error when the id is absent, and the description text names the
    // field and method in that message. A view that is both a field and a click target is looked
    // up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
    target.txt_3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt_3'", TextView.class);
    target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
    target.txt_6 = Utils.findRequiredViewAsType(source, R.id.txt_6, "field 'txt_6'", TextView.class);
    target.txt_7 = Utils.findRequiredViewAsType(source, R.id.txt_7, "field 'txt_7'", TextView.class);
    target.txt_8 = Utils.findRequiredViewAsType(source, R.id.txt_8, "field 'txt_8'", TextView.class);
    target.txt_9 = Utils.findRequiredViewAsType(source, R.id.txt_9, "field 'txt_9'", TextView.class);
    target.txt_10 = Utils.findRequiredViewAsType(source, R.id.txt_10, "field 'txt_10'", TextView.class);
    // btn1 and btn2 are plain View fields, so the found view is stored without a cast.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = view;
    btn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = view;
    btn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    // ln1 is also a plain View, so it uses the untyped lookup.
    target.ln1 = Utils.findRequiredView(source, R.id.ln1, "field 'ln1'");
    target.txt_11 = Utils.findRequiredViewAsType(source, R.id.txt_11, "field 'txt_11'", TextView.class);
    target.txt_12 = Utils.findRequiredViewAsType(source, R.id.txt_12, "field 'txt_12'", TextView.class);
    target.txt_13 = Utils.findRequiredViewAsType(source, R.id.txt_13, "field 'txt_13'", TextView.class);
    target.txt_14 = Utils.findRequiredViewAsType(source, R.id.txt_14, "field 'txt_14'", TextView.class);
    target.txt_15 = Utils.findRequiredViewAsType(source, R.id.txt_15, "field 'txt_15'", TextView.class);
    target.txt_17 = Utils.findRequiredViewAsType(source, R.id.txt_17, "field 'txt_17'", TextView.class);
    target.txt_18 = Utils.findRequiredViewAsType(source, R.id.txt_18, "field 'txt_18'", TextView.class);
    target.txt_20 = Utils.findRequiredViewAsType(source, R.id.txt_20, "field 'txt_20'", TextView.class);
    target.txt_21 = Utils.findRequiredViewAsType(source, R.id.txt_21, "field 'txt_21'", TextView.class);
  }

  /**
   * Reverses the constructor; after this call every bound field of the activity is null and must
   * not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyContactsActivity target = this.target;
    // Fails fast on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as cleared before the fields are reset.
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.tv_right = null;
    target.img_icon = null;
    target.txt_2 = null;
    target.txt_3 = null;
    target.txt_4 = null;
    target.txt_1 = null;
    target.txt_6 = null;
    target.txt_7 = null;
    target.txt_8 = null;
    target.txt_9 = null;
    target.txt_10 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.txt1 = null;
    target.txt2 = null;
    target.ln1 = null;
    target.txt_11 = null;
    target.txt_12 = null;
    target.txt_13 = null;
    target.txt_14 = null;
    target.txt_15 = null;
    target.txt_17 = null;
    target.txt_18 = null;
    target.txt_20 = null;
    target.txt_21 = null;

    // Listeners are removed through the views kept by this class, because the activity's matching
    // fields were already set to null above.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
  }
}
