/*
 * Links UpgradeActivity's annotated fields and click handler to the views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id through Utils, which throws when a required view is missing or of the wrong
 * type, and keeps the four clickable views in fields. Each clickable view gets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this and may
 * run only once.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class UpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private UpgradeActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View view2131298041;
    private View view2131296393;
    private View view2131296402;
    private View view2131296403;

    /**
     * Uses the decor view as the root, so the content view must already be set when this runs.
     */
    @UiThread
    public UpgradeActivity_ViewBinding(UpgradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
        this.target = target;

        View view;
        // tv_left is both a field and a click target, so it is looked up once and used for both;
        // the description string appears in the exception if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view2131298041 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
        target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
        target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
        target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
        target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
        target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
        target.txt_3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt_3'", TextView.class);
        target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
        target.txt_5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt_5'", TextView.class);
        target.txt_6 = Utils.findRequiredViewAsType(source, R.id.txt_6, "field 'txt_6'", TextView.class);
        target.txt_19 = Utils.findRequiredViewAsType(source, R.id.txt_19, "field 'txt_19'", TextView.class);
        target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ZzHorizontalProgressBar.class);
        target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ZzHorizontalProgressBar.class);
        target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'pb3'", ZzHorizontalProgressBar.class);
        target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'pb4'", ZzHorizontalProgressBar.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        // The ln rows are bound as plain View, so no cast is needed.
        target.ln2 = Utils.findRequiredView(source, R.id.ln2, "field 'ln2'");
        target.ln3 = Utils.findRequiredView(source, R.id.ln3, "field 'ln3'");
        target.ln4 = Utils.findRequiredView(source, R.id.ln4, "field 'ln4'");
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.txt_9 = Utils.findRequiredViewAsType(source, R.id.txt_9, "field 'txt_9'", TextView.class);
        // btn1 to btn3 have no fields on the activity; they are looked up only to attach click
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeActivity target = this.target;
        // A second call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.txt1 = null;
        target.txt2 = null;
        target.txt3 = null;
        target.txt4 = null;
        target.txt5 = null;
        target.txt6 = null;
        target.txt_1 = null;
        target.txt_2 = null;
        target.txt_3 = null;
        target.txt_4 = null;
        target.txt_5 = null;
        target.txt_6 = null;
        target.txt_19 = null;
        target.pb1 = null;
        target.pb2 = null;
        target.pb3 = null;
        target.pb4 = null;
        target.icon = null;
        target.ln2 = null;
        target.ln3 = null;
        target.ln4 = null;
        target.tvRight = null;
        target.txt_9 = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners that reference it.
        view2131298041.setOnClickListener(null);
        view2131298041 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
