/*
 * Shows a paged list of seller exchange orders with pull-to-refresh and load-more. onCreateView
 * inflates the layout, binds the views and runs init, which reads the cached token and the status
 * and type arguments and wires up the adapter; lazyload then triggers the first refresh. onRefresh
 * resets page to 1 and onLoadMore advances it. Both then call getOrderList, which posts status,
 * page, token and type, and either replaces or extends orderBeanList. Failure paths roll a
 * load-more back by one page, and each response finishes both indicators unless the fragment has
 * been detached.
 */
package com.ixtara.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.activity.ShopMallOrderDetailActivity;
import com.ixtara.app.adapter.MySellerOrderAdapter;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.ExchangeOrderBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MySellerOrderFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    /**
     * These are defaults only: init overwrites both from the fragment arguments, and they are sent
     * as the status and type request parameters.
     */
    private String status = "0";
    private String type = "0";
    /**
     * One-based page number; the list is cleared only when a response arrives while page is 1.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, so rows change by mutating it and calling
     * notifyDataSetChanged, and item clicks index into it by adapter position.
     */
    private List<ExchangeOrderBean.DataBean> orderBeanList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aaaccc)
    Banner banner;
    private MySellerOrderAdapter mySellerOrderAdapter;
    private ACache mAcache;
    String token;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // The right icon in the inflated layout is hidden on this screen.
        view.findViewById(R.id.right_icon).setVisibility(View.GONE);
        // Binding must come before init, which uses recyclerView, refreshLayout and banner.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mAcache = ACache.get(getActivity());
        token = mAcache.getAsString("token");

        // The fragment must have arguments: pid supplies the status filter, and type is passed
        // through as-is.
        status = getArguments().getString("pid");
        type = getArguments().getString("type");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10,
                context.getResources().getColor(R.color.col_eb)));
        mySellerOrderAdapter = new MySellerOrderAdapter(context, R.layout.item_my_order_seller, orderBeanList);
        recyclerView.setAdapter(mySellerOrderAdapter);
        // This fragment handles both gestures, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mySellerOrderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The whole order bean is handed to the detail screen, so DataBean has to be
                // Serializable.
                bundle.putSerializable("order", orderBeanList.get(position));
                openActivity(ShopMallOrderDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        banner.setVisibility(View.GONE);
    }

    @Override
    protected void lazyload() {
        // autoRefresh ends in onRefresh, so the first page is requested only when lazyload runs.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields; this relies on bind having run in onCreateView.
        unbinder.unbind();
    }

    private void getOrderList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("status", status);
        requestParams.put("page", page);
        requestParams.put("token", token);
        requestParams.put("type", type);
        HttpUtils.post("https://shop.mall.example/app.php?c=Exchange&a=orderList", requestParams, new onOKJsonHttpResponseHandler<ExchangeOrderBean>(new TypeToken<Response<ExchangeOrderBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                showToast(errorResponse);
                // A failed load-more steps the page back, so the next one asks for the same page.
                if (page > 1) {
                    page--;
                }
                // refreshLayout is null once unbind has run, so a late failure leaves it
                // untouched.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int statusCode, Response<ExchangeOrderBean> response) {
                if (response.isSuccess()) {
                    // A page-1 result replaces the list and later pages are appended; for example,
                    // a refresh followed by two load-mores shows pages 1, 2 and 3 concatenated.
                    if (page == 1) {
                        orderBeanList.clear();
                    }
                    orderBeanList.addAll(response.getData().getData());
                    // The user has left: the fragment is detached and its views are unbound.
                    if (getActivity() == null) {
                        return;
                    }
                    // Both indicators are finished whichever one started the request.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            mySellerOrderAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    showToast(response.getMsg());
                    // Same rollback as in onFailure: if a load-more of page 2 is rejected, page
                    // returns to 1, so the next load-more asks for page 2 again.
                    if (page > 1) {
                        page--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request is sent; the failure paths undo this step.
        page++;
        getOrderList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        getOrderList();
    }
}
