/*
 * Connects TaskCoreActivity's layout to the activity's fields and routes clicks from nineteen
 * views to the single onViewClicked(View), which receives the clicked view so it can tell them
 * apart. The constructor looks up every id under the given root. It stores typed views in the
 * target's fields and keeps each clickable view in a private field here. unbind then nulls the
 * target's fields and detaches every listener. The constructors and unbind are annotated for the
 * UI thread, and unbind may run only once per binding.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Description：TaskCoreActivity 的视图绑定（手写，与 ButterKnife 生成的形式一致）
 */
public class TaskCoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null to mark this binding as used.
   */
  private TaskCoreActivity target;

  /**
   * Each of these view fields holds one clickable view only so that unbind can remove the listener
   * attached to it. btn1 to btn9 are bound for clicks alone and are never stored on the activity.
   */
  private View view_tv_left;

  private View view_btn11;

  private View view_btn12;

  private View view_btn13;

  private View view_btn14;

  private View view_btn15;

  private View view_btn16;

  private View view_btn17;

  private View view_btn18;

  private View view_btnz2;

  private View view_btn1;

  private View view_btn2;

  private View view_btn3;

  private View view_btn4;

  private View view_btn5;

  private View view_btn6;

  private View view_btn7;

  private View view_btn8;

  private View view_btn9;

  @UiThread
  public TaskCoreActivity_ViewBinding(TaskCoreActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCoreActivity_ViewBinding(final TaskCoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The description string,
    // naming both the field and the method, goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, naming only the field in the message,
    // since the cast concerns the field alone.
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view_tv_left = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so rapid taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the shared handler can branch on its id to decide
        // what each button does.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need a field on the activity but no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    // btn11 to btn18 all follow the same pattern: found, cast to ImageView, stored on the
    // activity, kept here for unbinding, and given a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn11, "field 'btn11' and method 'onViewClicked'");
    target.btn11 = Utils.castView(view, R.id.btn11, "field 'btn11'", ImageView.class);
    view_btn11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn12, "field 'btn12' and method 'onViewClicked'");
    target.btn12 = Utils.castView(view, R.id.btn12, "field 'btn12'", ImageView.class);
    view_btn12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn13, "field 'btn13' and method 'onViewClicked'");
    target.btn13 = Utils.castView(view, R.id.btn13, "field 'btn13'", ImageView.class);
    view_btn13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn14, "field 'btn14' and method 'onViewClicked'");
    target.btn14 = Utils.castView(view, R.id.btn14, "field 'btn14'", ImageView.class);
    view_btn14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn15, "field 'btn15' and method 'onViewClicked'");
    target.btn15 = Utils.castView(view, R.id.btn15, "field 'btn15'", ImageView.class);
    view_btn15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn16, "field 'btn16' and method 'onViewClicked'");
    target.btn16 = Utils.castView(view, R.id.btn16, "field 'btn16'", ImageView.class);
    view_btn16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn17, "field 'btn17' and method 'onViewClicked'");
    target.btn17 = Utils.castView(view, R.id.btn17, "field 'btn17'", ImageView.class);
    view_btn17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn18, "field 'btn18' and method 'onViewClicked'");
    target.btn18 = Utils.castView(view, R.id.btn18, "field 'btn18'", ImageView.class);
    view_btn18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_11 = Utils.findRequiredViewAsType(source, R.id.txt_11, "field 'txt_11'", TextView.class);
    target.txt_12 = Utils.findRequiredViewAsType(source, R.id.txt_12, "field 'txt_12'", TextView.class);
    target.txt_13 = Utils.findRequiredViewAsType(source, R.id.txt_13, "field 'txt_13'", TextView.class);
    target.txt_14 = Utils.findRequiredViewAsType(source, R.id.txt_14, "field 'txt_14'", TextView.class);
    // txt2, txt4, txt_2 and txt_4 are four separate ids despite their similar names, and each goes
    // into its own field.
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
    target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
    // refreshLayout is only bound by type here; this binding attaches no refresh listener to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btnz2 is bound like btn11 to btn18: an ImageView stored on the activity that also reports
    // its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnz2, "field 'btnz2' and method 'onViewClicked'");
    target.btnz2 = Utils.castView(view, R.id.btnz2, "field 'btnz2'", ImageView.class);
    view_btnz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text12 = Utils.findRequiredViewAsType(source, R.id.text12, "field 'text12'", TextView.class);
    // bannerContainer is typed as a plain ViewGroup, so any container view with this id passes the
    // cast.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    // From here on, btn1 to btn9 are looked up only to attach click listeners. Their descriptions
    // mention just the method because no activity field receives them, and their exact view type
    // is never checked.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    view_btn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    view_btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
    view_btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onViewClicked'");
    view_btn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'onViewClicked'");
    view_btn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "method 'onViewClicked'");
    view_btn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "method 'onViewClicked'");
    view_btn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "method 'onViewClicked'");
    view_btn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "method 'onViewClicked'");
    view_btn9 = view;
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
    TaskCoreActivity target = this.target;
    // A second unbind finds target already null and throws here, instead of calling
    // setOnClickListener on view fields that were set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they are not kept alive
    // through the activity after unbinding.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.btn11 = null;
    target.btn12 = null;
    target.btn13 = null;
    target.btn14 = null;
    target.btn15 = null;
    target.btn16 = null;
    target.btn17 = null;
    target.btn18 = null;
    target.txt_11 = null;
    target.txt_12 = null;
    target.txt_13 = null;
    target.txt_14 = null;
    target.txt2 = null;
    target.txt4 = null;
    target.txt_2 = null;
    target.txt_4 = null;
    target.refreshLayout = null;
    target.btnz2 = null;
    target.text12 = null;
    target.bannerContainer = null;

    // Each listener is an anonymous class holding the activity. Removing it and then clearing the
    // stored view breaks the chain from view to listener to activity.
    view_tv_left.setOnClickListener(null);
    view_tv_left = null;
    view_btn11.setOnClickListener(null);
    view_btn11 = null;
    view_btn12.setOnClickListener(null);
    view_btn12 = null;
    view_btn13.setOnClickListener(null);
    view_btn13 = null;
    view_btn14.setOnClickListener(null);
    view_btn14 = null;
    view_btn15.setOnClickListener(null);
    view_btn15 = null;
    view_btn16.setOnClickListener(null);
    view_btn16 = null;
    view_btn17.setOnClickListener(null);
    view_btn17 = null;
    view_btn18.setOnClickListener(null);
    view_btn18 = null;
    view_btnz2.setOnClickListener(null);
    view_btnz2 = null;
    // btn1 to btn9 have no activity field to clear, so removing their listeners and dropping the
    // stored views is all the cleanup they get.
    view_btn1.setOnClickListener(null);
    view_btn1 = null;
    view_btn2.setOnClickListener(null);
    view_btn2 = null;
    view_btn3.setOnClickListener(null);
    view_btn3 = null;
    view_btn4.setOnClickListener(null);
    view_btn4 = null;
    view_btn5.setOnClickListener(null);
    view_btn5 = null;
    view_btn6.setOnClickListener(null);
    view_btn6 = null;
    view_btn7.setOnClickListener(null);
    view_btn7 = null;
    view_btn8.setOnClickListener(null);
    view_btn8 = null;
    view_btn9.setOnClickListener(null);
    view_btn9 = null;
  }
}
