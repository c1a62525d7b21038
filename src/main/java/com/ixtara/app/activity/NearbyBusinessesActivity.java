/*
 * Shows one category of merchants as a two-column grid and pages through them from the server.
 * initUI binds the views, takes the category id and title from the launching intent and puts the
 * adapter over mchList. It then reads the saved location and calls autoRefresh, whose refresh
 * callback sends the first request. Pull-to-refresh and load-more both go through getMchList,
 * which sends the token, coordinates, page number and category. Its reply replaces or extends
 * mchList, sets hasdata for the next load-more and closes the matching indicator.
 */
package com.ixtara.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.adapter.NearbyBusinessesSmallAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.MchlistBean;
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

public class NearbyBusinessesActivity extends BaseActivity {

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
    @BindView(R.id.empty)
    View empty;//空页面
    private LinearLayoutManager linearLayoutManager;
    private MaterialDialog materialDialog;
    private ACache mAcache;
    private AddressEditBean addressEditBean;
    private String cat_id,title;
    private NearbyBusinessesSmallAdapter mchAdapter;
    /**
     * The adapter displays this same list, so item positions in the click handler index it
     * directly.
     */
    private List<MchlistBean.ListBean> mchList = new ArrayList<>();
    /**
     * Whether a further page may exist. Load-more checks it before advancing the page, and refresh
     * sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * Page 1 marks a refresh: the reply then replaces the list and closes the refresh indicator
     * rather than the load-more one.
     */
    private int indexNum = 1;//页码
    String token;
    private int typeList;
    private Boolean showUpload = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_nearby_businesses);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // The launching intent must carry extras; cat_id is sent unchanged with every page
        // request.
        cat_id = (String) getIntent().getExtras().get("cat_id");
        title = (String) getIntent().getExtras().get("title");
        tvTitle.setText(title);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The merchants are laid out two per row, growing downward.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(gridLayoutManager);
        // mchList is handed to the adapter and later changed in place, followed by
        // notifyDataSetChanged.
        mchAdapter = new NearbyBusinessesSmallAdapter(R.layout.nearby_businesses_item2, mchList);
        homeRecyclerView.setAdapter(mchAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {
                    // The page advances before the request, and onFailure steps it back if the
                    // request fails.
                    indexNum++;
                    getMchList("");// 请求商家列表
                } else {
                    showToast("没有更多数据了");
                    // No request runs on this path, so the load-more spinner has to be closed
                    // here.
                    refreshlayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reply clear the old rows before adding the new
                // ones.
                indexNum = 1;
                hasdata = true;
                getMchList("");// 请求商家列表
            }
        });
        mchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the merchant's page with its id and name, plus the longitude and latitude
                // from the same location object the requests use.
                BusinessCheckActivity.actionStart(NearbyBusinessesActivity.this, mchList.get(position).getId(),
                        addressEditBean.getLng(),addressEditBean.getLat(),mchList.get(position).getName());
            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        // This must be read before autoRefresh below, because the first request sends its
        // longitude and latitude. With no location saved yet ("" gives null) it is an empty
        // location, so the request goes without coordinates and the server's refusal ends it.
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
        // A new object is used when nothing parsed, so the later getLng and getLat calls have an
        // object to read.
        if (addressEditBean == null) {
            addressEditBean = new AddressEditBean();
        }
        // Starts the refresh animation, which calls onRefresh above and so loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 按当前位置和分类分页获取商家列表
     */
    private synchronized void getMchList(String keyword) {
        // Builds and posts one page request from the current indexNum, cat_id and saved location.
        // The reply callbacks then update mchList, hasdata and the indicators.
        RequestParams params = new RequestParams();
        // The token is read fresh on each request and also kept in the token field.
        params.put("token", token = SPUtils.getStringData(getComeActivity(), "token", ""));
        params.put("longitude", addressEditBean.getLng());
        params.put("latitude", addressEditBean.getLat());
        params.put("page", indexNum);
        params.put("cat_id", cat_id);
        HttpUtils.post("https://api.example/app.php?c=Mch&a=mchlist", params, new onOKJsonHttpResponseHandler<MchlistBean>
                (new TypeToken<Response<MchlistBean>>() {
                }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                // A failed request closes its indicator too; a failed load-more gives its page
                // back, so the next pull asks for it again.
                if (refreshLayout != null) {
                    // indexNum tells which indicator this request opened: page 1 came from a
                    // refresh, anything higher from load-more.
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
            public void onSuccess(int statusCode, Response<MchlistBean> response) {


                Log.e("onSuccess", new Gson().toJson(response));
                // A reply the server marks unsuccessful leaves the list unchanged and ends paging
                // until the next refresh.
                if (response.isSuccess()) {
                    if (indexNum == 1) {
                        mchList.clear();
                    }
                    mchList.addAll(response.getData().getList());
                    // Both checks below act on the whole list, not only on the page just received.
                    if (mchList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    if (mchList.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        hasdata = false;
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                    // Paging continues while the list holds fewer rows than the server's count,
                    // which must be a numeric string for Integer.valueOf. For example, count "25"
                    // with pages of 10, 10 and 5 leaves hasdata true at 20 rows and false at 25.
                    // This check overrides the hasdata values set just above.
                    if (mchList.size() != Integer.valueOf(response.getData().getCount())) {
                        hasdata = true;
                    } else {
                        hasdata = false;
                    }
                } else {
                    hasdata = false;

                }
                Log.e("aa", new Gson().toJson(mchList));
                // Redraws the whole grid from mchList, whether the server accepted the request or
                // not.
                mchAdapter.notifyDataSetChanged();

                // The binding's unbind sets refreshLayout to null, so a reply arriving after that
                // skips the indicator.
                if (refreshLayout != null) {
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
    protected void initListener() {


    }

    @Override
    protected void initData() {

        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
