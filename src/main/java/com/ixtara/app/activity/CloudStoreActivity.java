/*
 * Shows the user's cloud store income as a vertical list that loads page by page inside a
 * SmartRefreshLayout. autoRefresh at the end of initUI starts the first load through onRefresh,
 * which resets to page 1. Pull-down refresh and load-more both go through getCloudStoreList, which
 * sends indexNum as the page. The fields hasdata and indexNum carry paging state between the
 * listener and the network callbacks. Each reply fills cloudStoreList, the list the adapter
 * displays.
 */
package com.ixtara.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.adapter.CloudStoreAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.CloudStoreBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class CloudStoreActivity extends BaseActivity {

    private ACache mAcache;
    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.ln1) View ln1;
    @BindView(R.id.home_recyclerView) RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

    private CloudStoreAdapter cloudStoreAdapter;
    /**
     * Same list instance the adapter was built with; page 1 clears it and later pages append to
     * it.
     */
    private List<CloudStoreBean.Bean> cloudStoreList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    private MaterialDialog materialDialog;
    /**
     * Gates load-more: false once a reply fails or the list reaches the server's total count;
     * reset to true on refresh.
     */
    private boolean hasdata = true;
    /**
     * One-based page number sent as "page"; raised before a load-more and lowered again if that
     * load fails.
     */
    private int indexNum = 1;
    private String title;
    private int typeList;
    private String cat_id;
    private Boolean showUpload = false;

    String token;

    private AddressEditBean addressEditBean;

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_cloud_store);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // GONE removes ln1 from the layout entirely, so it takes no space.
        ln1.setVisibility(View.GONE);
        tvTitle.setText("云店收入");



        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // This vertical layout manager is the one attached to the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        cloudStoreAdapter = new CloudStoreAdapter(R.layout.active_item, cloudStoreList);
        homeRecyclerView.setAdapter(cloudStoreAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With more data left, the next page is requested; otherwise the toast shows and
                // the load-more spinner is stopped at once.
                if (hasdata == true) {
                    indexNum++;
                    getCloudStoreList("");
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables paging, so a list marked finished can
                // load again.
                indexNum = 1;
                hasdata = true;
                getCloudStoreList("");
                // The refresh indicator is stopped right after the request is sent; the success
                // callback calls finishRefresh again when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });

        tv_right.setVisibility(View.INVISIBLE);

        mAcache = ACache.get(this);
        // Saved location JSON from preferences is parsed into addressEditBean.
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);

        // Triggers onRefresh, which makes the first request.
        refreshLayout.autoRefresh();
    }

    /**
     * 分页获取云店收入列表
     */
    private synchronized void getCloudStoreList(String areaCode) {

        final RequestParams params = new RequestParams();
        token = SPUtils.getStringData(this, "token", "");

        params.put("token", token);
        params.put("page", indexNum);
        // cat_id is sent as is; nothing in this class assigns it.
        params.put("cat_id", cat_id);

        HttpUtils.post("https://api.mall.example/app.php?c=User&a=cloud_store",
                params, new onOKJsonHttpResponseHandler<CloudStoreBean>(
                        new TypeToken<Response<CloudStoreBean>>() {
                        }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        showToast(responseString);
                        if (refreshLayout != null) {
                            // A failed first page only stops the refresh; a failed later page
                            // rolls indexNum back, e.g. failing on page 3 leaves it at 2 so the
                            // next load-more asks for 3 again.
                            if (indexNum == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                indexNum--;//加载失败，下次仍加载这一页
                                refreshLayout.finishLoadMore();
                            }
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Response<CloudStoreBean> response) {
                        Log.e("onSuccess", new Gson().toJson(response));

                        if (!response.isSuccess()) {
                            // A non-success reply ends paging but leaves existing rows on screen.
                            hasdata = false;
                        } else {
                            if (indexNum == 1) {
                                cloudStoreList.clear();
                            }
                            cloudStoreList.addAll(response.getData().getList());
                            // An empty list after page 1 means no rows at all, so the no-data text
                            // shows and paging stops.
                            if (cloudStoreList.size() == 0) {
                                showText("暂无数据");
                                hasdata = false;
                            }
                            // Count arrives as a string; Integer.valueOf throws
                            // NumberFormatException if it is not a number. With count "25" and
                            // pages of 10, 10 and 5 rows, size reaches 25 after page 3 and paging
                            // stops.
                            if (cloudStoreList.size() == Integer.valueOf(response.getData().getCount())) {
                                showText("暂无数据");
                                hasdata = false;
                            }
                        }
                        Log.e("aa", new Gson().toJson(cloudStoreList));
                        cloudStoreAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {

                            // Which indicator to stop depends on whether this was page 1 (refresh)
                            // or a later page (load more).
                            if (indexNum == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(CloudStoreActivity.this, "token", "");
    }

    @Override
    protected void initListener() {
    }


}
