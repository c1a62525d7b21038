/*
 * Shows a paged list of merchants fetched from the server, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. initUI builds the list and its adapter over the shared mchList,
 * registers the refresh listener, then triggers an automatic refresh that asks for page 1. Both
 * gestures go through getMchList, which posts the token and the current page. The response either
 * replaces the list (page 1) or is appended to it, and updates hasdata so later load-more gestures
 * stop asking the server. indexNum and hasdata are the paging state shared between the listener
 * and the response callbacks.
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
import com.ixtara.app.adapter.PushShoplistAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.PushshopListBean;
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

//推手商户列表
public class PushShoplistActivity extends BaseActivity {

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
    private MaterialDialog materialDialog;
    private LinearLayoutManager linearLayoutManager;
    private String title;
    private int typeList;
    private PushShoplistAdapter pushShoplistAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list object.
     */
    private List<PushshopListBean.ListBean> mchList = new ArrayList<>();
    /**
     * Cleared when the server has no more rows or reports failure; set back to true on every
     * refresh.
     */
    private boolean hasdata = true;
    /**
     * 1-based page number sent with each request; page 1 also tells the callbacks to clear the
     * list and to end a refresh rather than a load-more.
     */
    private int indexNum = 1;
    private String cat_id;
    private AddressEditBean addressEditBean;
    private Boolean showUpload = false;
    private ACache aCache;
    String token;






    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_shoplist);
        ButterKnife.bind(this);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("推荐商户");
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(OrientationHelper.VERTICAL);
            homeRecyclerView.setLayoutManager(manager);
            // The adapter holds this same mchList, so clears and appends in the callbacks show up
            // once notifyDataSetChanged runs.
            pushShoplistAdapter = new PushShoplistAdapter(R.layout.push_shoplist_item, mchList);
            homeRecyclerView.setAdapter(pushShoplistAdapter);

            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more only advances the page while hasdata is true; otherwise it tells
                    // the user and closes the load-more indicator, which would otherwise keep
                    // spinning.
                    if (hasdata) {
                        indexNum++;
                        getMchList("");
                    } else {
                        showToast("没有更多数据了");
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A refresh restarts paging at page 1 and re-enables load-more, so the next
                    // successful response replaces the list instead of appending.
                    indexNum = 1;
                    hasdata = true;
                    getMchList("");
                }
            });

        tv_right.setVisibility(View.INVISIBLE);

        aCache = ACache.get(this);
        // The last stored location is read as JSON and parsed into addressEditBean.
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation,AddressEditBean.class);
        // Must come after the listener is set: autoRefresh plays the refresh animation and calls
        // onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }


    private synchronized void getMchList(String title) {
        {
            RequestParams params = new RequestParams();
            // The token is read again for every request instead of relying on the value set in
            // initData.
            token = SPUtils.getStringData(getComeActivity(), "token", "");
            params.put("token", token);
            params.put("page", indexNum);
            HttpUtils.post("https://shop.example/app.php?c=PushHand&a=mchList", params, new onOKJsonHttpResponseHandler<PushshopListBean>(new TypeToken<Response<PushshopListBean>>() {
            }) {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast(responseString);
                    // A failed load-more gives its page back, so the next pull asks for it again.
                    if (refreshLayout != null) {
                        // indexNum tells which indicator is open: page 1 came from a refresh, any
                        // later page from a load-more.
                        if (indexNum==1){
                            refreshLayout.finishRefresh();
                        }else {
                            indexNum--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                    closeLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Response<PushshopListBean> beanResponse) {
                    Log.e("onSuccess", new Gson().toJson(beanResponse));
                    if (beanResponse.isSuccess()) {
                        // Page 1 replaces the list; later pages are appended to it.
                        if (indexNum==1){
                            mchList.clear();
                        }
                        mchList.addAll(beanResponse.getData().getList());
                        // An empty list after the append means the server has no rows at all, so
                        // load-more is switched off and a placeholder text is shown.
                        if (mchList.size() == 0) {
                            showText("暂无数据");
                            hasdata = false;//没有数据
                        }
                        // The server's count is the total number of rows, parsed to an integer
                        // here; once the list holds that many, paging is done. With count "25" and
                        // pages of 10, page 3 brings the size to 25 and the next load-more only
                        // shows the no-more toast.
                        if (Integer.valueOf(beanResponse.getData().getCount())==mchList.size()){
                            hasdata = false;//没有数据了
                        }
                    } else {
                        // A response that reports failure also stops further load-more until the
                        // next refresh.
                        hasdata = false;//没有数据了
                    }
                    Log.e("aa", new Gson().toJson(mchList));
                    pushShoplistAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        // Closes whichever indicator started this request, judged by the page
                        // number just as in onFailure.
                        if (indexNum==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    closeLoadingDialog();
                }
            });
        }
    }



    @Override
    protected void initListener() {

    }



    @Override
    protected void initData() {
        // Sets up the cache and an initial token; getMchList still re-reads the token before each
        // request.
        aCache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }




    /**
     * The back arrow in the header closes the screen.
     */
    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
