/*
 * Assigns StoreApplyActivity's annotated fields from views looked up by id under a root view, and
 * routes clicks on tv_left to onViewClicked. unbind reverses this: it nulls every bound field,
 * detaches the click listener and drops the target, so a second call fails.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.ixtara.app.widget.CircleImageView;
import com.ixtara.app.widget.FlexBoxLayout;

public class StoreApplyActivity_ViewBinding implements Unbinder {
    private StoreApplyActivity target;

    private View tvLeftView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public StoreApplyActivity_ViewBinding(StoreApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreApplyActivity_ViewBinding(final StoreApplyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_left is missing from the layout; the description string names the field and
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        // Kept so unbind can remove the click listener from this same view.
        tvLeftView = view;
        // The debouncing listener filters out rapid repeated taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
        target.et_text1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'et_text1'", EditText.class);
        target.et_text2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'et_text2'", EditText.class);
        target.et_text3 = Utils.findRequiredViewAsType(source, R.id.et_text3, "field 'et_text3'", EditText.class);
        target.et_text4 = Utils.findRequiredViewAsType(source, R.id.et_text4, "field 'et_text4'", EditText.class);
        target.et_text5 = Utils.findRequiredViewAsType(source, R.id.et_text5, "field 'et_text5'", EditText.class);
        target.et_text6 = Utils.findRequiredViewAsType(source, R.id.et_text6, "field 'et_text6'", EditText.class);
        target.et_text7 = Utils.findRequiredViewAsType(source, R.id.et_text7, "field 'et_text7'", EditText.class);
        target.et_text8 = Utils.findRequiredViewAsType(source, R.id.et_text8, "field 'et_text8'", EditText.class);
        target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexBoxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreApplyActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.iv_avater = null;
        target.et_text1 = null;
        target.et_text2 = null;
        target.et_text3 = null;
        target.et_text4 = null;
        target.et_text5 = null;
        target.et_text6 = null;
        target.et_text7 = null;
        target.et_text8 = null;
        target.flexBoxLayout = null;

        // Clearing the listener drops the reference to the activity that the view held through it.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

    }
}
