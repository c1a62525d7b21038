/*
 * Lists a merchant's withdrawal records page by page with pull-to-refresh and load-more. initUI
 * binds the views, attaches BlanceStoreAdapter to drawList and installs the refresh listener. It
 * also parses the 'aMapLocation' preference into addressEditBean and starts an automatic refresh,
 * whose onRefresh calls getDrawList for page one. getDrawList posts the token, page and cat_id,
 * then replaces or extends drawList and closes the matching refresh indicator. indexNum and
 * hasdata carry the paging state between the listener and the response handlers.
 */
package com.ixtara.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixtara.app.adapter.BlanceStoreAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.DrawListBean;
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

public class StoreTurnoverActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    String token;
    private ACache mAcache;
    private LinearLayoutManager linearLayoutManager;//布局管理器
    private BlanceStoreAdapter blanceStoreAdapter;
    private MaterialDialog materialDialog; //dialog框;
    /**
     * Shared with the adapter; it is modified in place, and the adapter is then notified.
     */
    private List<DrawListBean.ListBean> drawList = new ArrayList<>();
    private int typeList;
    /**
     * Set to false when all rows are in or the server reports failure; load-more then only shows a
     * toast, until onRefresh resets it.
     */
    private boolean hasdata = true;
    /**
     * One-based page index sent as 'page'.
     */
    private int indexNum = 1;
    private AddressEditBean addressEditBean;

    private Boolean showUpload = false;
    private String title;
    private String cat_id;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_store_turnover);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("商户提现明细");


        linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        blanceStoreAdapter = new BlanceStoreAdapter(R.layout.active_item, drawList);
        homeRecyclerView.setAdapter(blanceStoreAdapter);


        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多数据

                if (hasdata) {
                    // Advanced before the request; a failed request lowers it back so the same
                    // page is asked for again.
                    indexNum++;
                    getDrawList("");
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                indexNum = 1;
                // Page 1 makes the response handler clear drawList before adding rows.
                hasdata = true;
                getDrawList("");
                // Closes the indicator at once; the response handler closes it again for page one.
                refreshLayout.finishRefresh();
            }
        });

        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        // The stored location JSON is parsed each time the screen is set up.
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
        // Triggers onRefresh, which loads the first page; initUI makes no other fetch.
        refreshLayout.autoRefresh();

    }


    private synchronized void getDrawList(String cotentRef) {

        RequestParams params = new RequestParams();

        // The token is re-read from preferences for every page.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("cat_id", cat_id);

        HttpUtils.post("https://shop.example/app.php?c=Mch&a=drawList", params, new onOKJsonHttpResponseHandler<DrawListBean>(new TypeToken<Response<DrawListBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                if (refreshLayout != null) {
                    // On failure, page one only closes the refresh indicator; a later page also
                    // gives back the page increment.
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
            public void onSuccess(int statusCode, Response<DrawListBean> response) {

                Log.e("onSuccess", new Gson().toJson(response));

                if (response.isSuccess()) {
                    if (indexNum == 1) {
                        // The first page replaces previous rows; later pages append to them.
                        drawList.clear();
                    }
                    drawList.addAll(response.getData().getList());

                    if (drawList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    // The count from the response is converted with Integer.valueOf and compared
                    // with the rows held. For example, with a count of 12 and pages of 10 and 2
                    // rows, the second page brings the size to 12 and stops further loads.
                    if (drawList.size() == Integer.valueOf(response.getData().getCount())) {
                        showText("暂无数据");
                        hasdata = false;
                    }

                } else {
                    // A non-success response stops load-more until the next pull-to-refresh.
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(drawList));
                // The adapter is notified on every response because it reads drawList directly.
                blanceStoreAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // Page one came from a refresh and later pages from load-more, so indexNum
                    // picks which indicator to finish.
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
        // Reads the cache and token again; getDrawList still re-reads the token itself before each
        // request.
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @Override
    protected void initListener() {

    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
