/*
 * Shows a seller's orders in four status tabs. Each tap replaces fl_order with a fresh
 * MySellerOrderFragment that receives the goods "type" from the intent and the tab index as "pid".
 * initData opens the first tab, and selecting a tab marks only that tab view as selected.
 */
package com.ixtara.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.fragments.MySellerOrderFragment;

/**
 * Description：我的卖家订单，按订单状态分页签（全部、待发货、已发货、已完成），每个页签是一个
 * MySellerOrderFragment，参数 "type" 为商品类型，"pid" 为订单状态
 */
public class MySellerOrderActivity extends BaseActivity {
    /**
     * Tab order fixes the status code: a view's index here is the "pid" that is sent, so tab_2
     * sends "2".
     */
    private static final int[] TABS = {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3};
    private String type;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_seller_order);
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        showStatus(0);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        for (int i = 0; i < TABS.length; i++) {
            // Copied to a final local so each lambda keeps its own index.
            final int status = i;
            findViewById(TABS[i]).setOnClickListener(v -> showStatus(status));
        }
    }

    private void showStatus(int status) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == status);
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("pid", String.valueOf(status));
        MySellerOrderFragment fragment = new MySellerOrderFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order, fragment).commit();
    }
}
