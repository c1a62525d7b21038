/*
 * Looks up SysMessageActivity's list, refresh layout and title-bar views by id and assigns them to
 * its fields. unbind nulls those fields again and can run only once per binding.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysMessageActivity_ViewBinding implements Unbinder {
    private SysMessageActivity target;

    @UiThread
    public SysMessageActivity_ViewBinding(SysMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysMessageActivity_ViewBinding(SysMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.recyFocus = Utils.findRequiredViewAsType(source, R.id.recy_focus, "field 'recyFocus'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMessageActivity target = this.target;
        // Guards against a second unbind, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyFocus = null;
        target.refresh = null;
        target.tvLeft = null;
        target.tvTitle = null;

    }
}
