/*
 * Loads a paged list from the drawList endpoint into a RecyclerView with pull-to-refresh and
 * load-more. initUI hides ln1, wires the listener and calls autoRefresh, whose onRefresh requests
 * page 1. Load-more requests the next page while hasdata is true. The listener and the response
 * handler share indexNum and hasdata to decide whether a page replaces or extends drawList and
 * which refresh indicator to finish.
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

/**
 * 用户提现明细
 */
public class BlanceUserActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ln1)
    View ln1;
    private LinearLayoutManager linearLayoutManager;
    private ACache mAcache;
    private String cat_id;
    private List<CloudStoreBean.Bean> drawList = new ArrayList<>();
    private CloudStoreAdapter passDetailsAdapter;
    private MaterialDialog materialDialog;
    private String title;
    private AddressEditBean addressEditBean;
    /**
     * True while another page may exist. It is cleared by the handler and restored only by
     * onRefresh.
     */
    private boolean hasdata = true;
    /**
     * 1-based page number sent as "page". It is raised by load-more, reset by refresh and lowered
     * again when a load-more fails.
     */
    private int indexNum = 1;
    private int typeList;
    String token;
    private Boolean showUpload = false;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_cloud_store);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("用户提现明细");
        // This screen inflates the same layout as the merchant detail screen but hides the ln1
        // section.
        ln1.setVisibility(View.GONE);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(manager);
        passDetailsAdapter = new CloudStoreAdapter(R.layout.active_item, drawList);
        homeRecyclerView.setAdapter(passDetailsAdapter);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without more data, the footer is finished at once so no request is sent and the
                // indicator does not keep spinning.
                if (hasdata) {
                    indexNum++;
                    getDrawList("");
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset before the request so the handler treats the response as page
                // 1 and clears the old entries.
                indexNum = 1;
                hasdata = true;
                getDrawList("");
                // The indicator stops right away. The handler finishes it again when page 1
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);

        // This is the first load: autoRefresh runs onRefresh, which calls getDrawList for page 1.
        refreshLayout.autoRefresh();

    }


    /**
     * 提现
     */
    private synchronized void getDrawList(String pid) {
        RequestParams params = new RequestParams();
        // The token is reread on every request so that a newly stored value is used.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("cat_id", cat_id);
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=drawList", params, new onOKJsonHttpResponseHandler<CloudStoreBean>(new TypeToken<Response<CloudStoreBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                showToast(responseString);
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (refreshLayout != null) {
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        indexNum--;
                        refreshLayout.finishLoadMore();
                    }
                }
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<CloudStoreBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Page 1 replaces the list, and later pages are appended to it.
                    if (indexNum == 1) {
                        drawList.clear();
                    }
                    drawList.addAll(response.getData().getList());
                    if (drawList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    // The count arrives as text and is parsed with Integer.valueOf. For example, a
                    // count of "12" with 12 entries held ends paging, so the next load-more only
                    // shows the toast.
                    if (drawList.size() == Integer.valueOf(response.getData().getCount())) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                } else {
                    // An unsuccessful response stops paging, and the entries already held stay on
                    // screen.
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(drawList));
                passDetailsAdapter.notifyDataSetChanged();

                if (refreshLayout != null) {
                    // Page 1 came from a refresh, so it finishes the refresh indicator. Any later
                    // page finishes the load-more footer.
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
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }


}
