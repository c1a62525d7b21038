/*
 * Finds and assigns two views of a HelpProvinceFrament by id when constructed, and nulls them on
 * unbind. Construction throws if either id is missing or the view has the wrong type.
 */
package com.ixtara.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Description：HelpProvinceFrament 的视图绑定
 */
public class HelpProvinceFrament_ViewBinding implements Unbinder {
  private HelpProvinceFrament target;

  @UiThread
  public HelpProvinceFrament_ViewBinding(HelpProvinceFrament target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commuitity_list, "field 'recyclerView'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpProvinceFrament target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so afterwards the binding
    // holds nothing.
    this.target = null;

    target.recyclerView = null;
    target.refresh_layout = null;
  }
}
