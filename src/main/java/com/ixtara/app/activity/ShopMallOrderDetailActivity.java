/*
 * Shows one order passed in as the "order" extra: its number, and its single item through a
 * one-element list in ExchangeOrderDetailAdapter. A logistics button appears only when an express
 * number exists. Tapping that button opens LogisticsDeatilsActivity with the express number and
 * logistics extras.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.adapter.ExchangeOrderDetailAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ExchangeOrderBean;

import java.util.Collections;

/**
 * Description：订单详情，显示传入的 "order"（ExchangeOrderBean.DataBean）：订单号、商品，已发货的可查看物流
 */
public class ShopMallOrderDetailActivity extends BaseActivity {
    private ExchangeOrderBean.DataBean order;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_shop_mall_order_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        // Expects the caller to pass "order"; the lines below read it straight away.
        order = (ExchangeOrderBean.DataBean) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.txt_order_num)).setText("订单号：" + order.getOrder_num());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // singletonList gives the adapter a fixed one-row list.
        recyclerView.setAdapter(new ExchangeOrderDetailAdapter(this, R.layout.item_exchange_order_detail, Collections.singletonList(order)));
        // An empty or null express number hides the button, so its click handler runs only when a
        // number exists.
        findViewById(R.id.btn_logistics).setVisibility(TextUtils.isEmpty(order.getExpress_number()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_logistics).setOnClickListener(v -> {
            Intent intent = new Intent(this, LogisticsDeatilsActivity.class);
            intent.putExtra("express_number", order.getExpress_number());
            intent.putExtra("logistics", order.getLogistics());
            startActivity(intent);
        });
    }
}
