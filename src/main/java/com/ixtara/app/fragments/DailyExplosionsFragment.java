/*
 * Refresh sets page back to 1 and hasdata back to true, then requests the first page and the
 * banner images. Load-more raises page only while hasdata holds. The list field is the adapter's
 * own data, so each reply changes it in place and then notifies the adapter. The first refresh
 * starts by itself 200 ms after the view is built, and lazyload does nothing.
 */
package com.ixtara.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.adapter.BkNewAdapter;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.BannerBean;
import com.ixtara.app.bean.BkBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：每日爆款，分页列出爆款商品（c=Tbk&a=getBkList），列表头为社区的轮播图
 */
public class DailyExplosionsFragment extends BaseLazyFragment {

    @BindView(R.id.commuitity_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    private Unbinder unbinder;
    private BkNewAdapter adapter;
    private Banner banner;
    /**
     * This is the same instance the adapter was built with; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<BkBean.BKItem> list = new ArrayList<>();
    /**
     * One-based page index sent with each request; it is raised before a load-more and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Turns false when a page comes back empty or the server returns a non-zero code, and blocks
     * load-more until the next refresh.
     */
    private boolean hasdata = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shequ, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BkNewAdapter(R.layout.item_bk, list);
        View headerView = inflater.inflate(R.layout.daily_explosions_headview_new, null);
        banner = headerView.findViewById(R.id.main_banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast assumes the banner's context is an Activity; skipping destroyed
                // activities avoids Glide rejecting a load into one.
                if (context != null && !((Activity) context).isDestroyed()) {
                    Glide.with(context).load(path).asBitmap().dontAnimate().error(R.drawable.no_banner).into(imageView);
                }
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 3 came back empty, so hasdata is false; the next pull shows the
                // toast and ends load-more without sending a request.
                if (hasdata) {
                    page++;
                    getBkList();
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting both before the request makes onSuccess take its page-1 branch, which
                // clears old rows, and re-enables load-more.
                page = 1;
                hasdata = true;
                getBkList();
                getBanner();
            }
        });
        // autoRefresh fires onRefresh above, so the first page and the banner load without a user
        // pull; the null check covers a view already unbound within the 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh_layout != null) {
                    refresh_layout.autoRefresh();
                }
            }
        }, 200);
        return view;
    }

    /**
     * 爆款列表
     */
    private void getBkList() {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("per", 10);
        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=getBkList", params, new onOKJsonHttpResponseHandler<List<BkBean.BKItem>>(new TypeToken<Response<List<BkBean.BKItem>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<BkBean.BKItem>> response) {
                if (response.isSuccess()) {
                    // Only the first page replaces the contents and later pages are appended, so a
                    // refresh never mixes new rows with stale ones.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(response.getData());
                    // Only an empty page ends paging. A short page, say 4 of 10, leaves hasdata
                    // true, so one more empty request is needed before load-more stops.
                    if (response.getData().isEmpty()) {
                        hasdata = false;
                    }
                } else {
                    hasdata = false;
                    showToast(response.getMsg());
                }
                adapter.notifyDataSetChanged();
                // refresh_layout is null after onDestroyView, so a reply that arrives late skips
                // the finish calls.
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                // Example: loading page 4 fails, so page drops back to 3 and the next pull asks
                // for page 4 again; a failed refresh leaves page at 1.
                if (page > 1) {
                    //加载更多失败，页码退回
                    page--;
                }
            }
        });
    }

    /**
     * 轮播图，与商友圈相同
     */
    private void getBanner() {
        RequestParams params = new RequestParams();
        params.put("cat_id", 11);
        HttpUtils.post("https://shop.example/app.php?c=Banner&a=getBannerList", params, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                if (response.isSuccess()) {
                    List<String> urls = new ArrayList<>();
                    for (BannerBean bean : response.getData().getList()) {
                        urls.add(bean.getImg());
                    }
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5000);
                    banner.update(urls);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    protected void lazyload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound fields to null, and the refresh_layout null checks in the
        // callbacks depend on that.
        unbinder.unbind();
    }
}
