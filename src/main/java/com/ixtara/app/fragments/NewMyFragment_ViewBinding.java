/*
 * Assigns four views of a NewMyFragment and puts one click listener on each id in CLICK_IDS. Every
 * listener forwards the clicked view to onViewClicked. The found views are kept in clickViews,
 * index for index with CLICK_IDS, so unbind can detach each listener. unbind also nulls the four
 * fields, and it throws if called twice.
 */
package com.ixtara.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;
import com.ixtara.app.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Description：NewMyFragment 的视图绑定；@OnClick 列出的 31 个 id 的点击都交给 onViewClicked
 */
public class NewMyFragment_ViewBinding implements Unbinder {
  /** Same order as the ids of NewMyFragment's @OnClick. */
  private static final int[] CLICK_IDS = {R.id.txt_tj, R.id.ll_xy, R.id.btn_me22, R.id.btn_me23, R.id.btn_me24,
      R.id.btn_me25, R.id.btn_me26, R.id.btn_me27, R.id.btn_me28, R.id.txt_sy, R.id.txt_market_income,
      R.id.btn_me4, R.id.btn_me5, R.id.txt_dd, R.id.ll_info, R.id.ll_vip, R.id.txt_set, R.id.ll_mes,
      R.id.ll_myvip, R.id.ll_hz, R.id.ll_fk, R.id.btn_me15, R.id.civ_head, R.id.tv_username, R.id.txt_code,
      R.id.btn_me19, R.id.ll_head, R.id.ll_tools, R.id.btn_yaoqing, R.id.ll_apply, R.id.txt_title};

  private NewMyFragment target;

  /**
   * Its size comes from CLICK_IDS, so adding an id there needs no other change; the array becomes
   * null after unbind.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public NewMyFragment_ViewBinding(final NewMyFragment target, View source) {
    this.target = target;

    // civ_head, tv_username and txtCode also appear in CLICK_IDS, so these three views both fill
    // fields and forward clicks.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Throws if any listed id is absent from source, so the layout must contain every one of
      // them.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // ButterKnife's debouncing listeners share one gate, so a second tap on any of these views
      // before the first is handled is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_username = null;
    target.txtCode = null;
    target.refreshLayout = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
