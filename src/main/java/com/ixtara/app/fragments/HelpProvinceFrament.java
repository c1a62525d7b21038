/*
 * Shows a paged article list in a vertical RecyclerView with pull-to-refresh and load-more. The
 * list uses cat_id 5 with eight articles per page. onCreateView binds the views; init attaches
 * XtAdapter over xtlist and asks for an automatic refresh, and addListener installs the refresh
 * and load-more handlers. Both handlers set page and call getXt, whose callbacks replace or append
 * to xtlist and end the refresh or load-more state. onDestroyView releases the ButterKnife
 * bindings.
 */
package com.ixtara.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ixtara.app.adapter.XtAdapter;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.MessageCenterBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HelpProvinceFrament extends BaseLazyFragment {
    Unbinder unbinder;
    @BindView(R.id.commuitity_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private XtAdapter adapter;
    /**
     * 1-based. An empty or failed load-more page steps it back, so the next load-more asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Shared with the adapter: page 1 replaces its contents and later pages append to it.
     */
    private List<MessageCenterBean.MessageCenterChildBean> xtlist = new ArrayList<>();
@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_shequ, container, false);
    unbinder = ButterKnife.bind(this, view);
    init();
    addListener();
    return view;
}
    /**
     * Load-more raises page before requesting, and refresh resets it to 1. There is no end-of-data
     * flag, so every load-more sends a request.
     */
    private void addListener() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getXt();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getXt();
            }
        });
    }

    /**
     * Posts the category, the current page as "p" and a page size of 8.
     */
    private void getXt() {
        RequestParams params = new RequestParams();
        params.put("cat_id", 5);
        params.put("p", page);
        params.put("per", 8);
        HttpUtils.post("https://shop.mall.example/app.php?c=Article&a=getArticleList", params, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This handler does not tell a refresh from a load-more, so it ends both states
                // after stepping page back.
                showToast(throwable.getMessage());
                if (page > 1) {
                    page--;
                }
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                if (response.isSuccess()) {
                    // Page 1 comes from a refresh: it replaces the list and ends the refresh.
                    if (page == 1) {
                        xtlist.clear();
                        xtlist.addAll(response.getData().getList());
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                        }
                    } else {
                        // An empty later page steps page back. For example, an empty page 3 leaves
                        // page at 2, so the next load-more asks for page 3 again.
                        if (response.getData().getList().size() <= 0) {
                            showToast("已加载全部");
                            page--;
                        }
                        xtlist.addAll(response.getData().getList());
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A response that fails its success check shows the server message and steps
                    // page back, the same as a transport failure.
                    showToast(response.getMsg());
                    if (page > 1) {
                        page--;
                    }
                    if (refresh_layout != null) {
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    }
                }

            }
        });
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new XtAdapter(context, R.layout.item_xt, xtlist);
        recyclerView.setAdapter(adapter);
        refresh_layout.autoRefresh();
    }






    @Override
    protected void lazyload() {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
