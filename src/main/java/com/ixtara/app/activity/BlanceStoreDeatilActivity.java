/*
 * Shows a merchant's turnover summary in six text views above a paged list of account entries that
 * supports pull-to-refresh and load-more. initUI wires the views and the refresh listener, then
 * calls getMchStatus and turnover. Only a successful getMchStatus with a non-zero id sets mch_id
 * and starts autoRefresh, whose onRefresh loads page 1 of the list and reloads the summary. The
 * listener and the response handlers share indexNum and hasdata. The handlers use indexNum to
 * choose between replacing and appending, and clear hasdata once no further page should be asked
 * for.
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
import com.ixtara.app.adapter.BlanceStoreDeatilAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.MchAccountListBean;
import com.ixtara.app.bean.MchStatusBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.TurnoverBean;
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
 * 商户余额明细
 */
public class BlanceStoreDeatilActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_1)
    TextView txt_1;
    @BindView(R.id.txt_2)
    TextView txt_2;
    @BindView(R.id.txt_3)
    TextView txt_3;
    @BindView(R.id.txt_4)
    TextView txt_4;
    @BindView(R.id.txt_5)
    TextView txt_5;
    @BindView(R.id.txt_6)
    TextView txt_6;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private LinearLayoutManager linearLayoutManager;
    private ACache mAcache;
    private String cat_id;
    private List<MchAccountListBean.ListBean> accountList = new ArrayList<>();
    private BlanceStoreDeatilAdapter blanceStoreAdapter;
    private MaterialDialog materialDialog;
    private String title;
    private AddressEditBean addressEditBean;
    /**
     * Stays true while another page may exist. onLoadMore checks it before requesting, onRefresh
     * sets it back to true, and the list handler clears it.
     */
    private boolean hasdata = true;
    /**
     * 1-based page number sent as "page". onLoadMore raises it before requesting, onRefresh resets
     * it to 1, and a failed load-more lowers it again.
     */
    private int indexNum = 1;
    private int typeList;
    String token;
    /**
     * Stays null until getMchStatus returns a non-zero id, and is sent with every list request.
     */
    private String mch_id;
    private Boolean showUpload = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_cloud_store);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("商户余额明细");

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        blanceStoreAdapter = new BlanceStoreDeatilAdapter(R.layout.pass_details_item2, accountList);
        homeRecyclerView.setAdapter(blanceStoreAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing more to load, the footer is finished at once so the load-more
                // indicator does not keep spinning without a request behind it.
                if (hasdata) {
                    indexNum++;
                    getMchAccountList("");
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page and hasdata are reset before the request so that the handler sees page
                // 1 and clears the old entries instead of appending to them.
                indexNum = 1;
                hasdata = true;
                getMchAccountList("");
                turnover();
                // The refresh indicator stops here without waiting for the response. The page-1
                // handler calls finishRefresh again when the list arrives.
                refreshLayout.finishRefresh();
            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);


      // The list is loaded only through the autoRefresh in getMchStatus's success handler, because
      // each list request sends mch_id. turnover does not depend on it and runs again on every
      // refresh.
      getMchStatus();
      turnover();

    }
    /**
     * Posts the current token field, which initData and getMchAccountList assign. On success it
     * writes the six TurnoverBean values into txt_1 through txt_6 in getter order. An unsuccessful
     * response leaves the views as they were, and a failure shows the response body as a toast.
     */
    private  synchronized  void turnover() {
        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=turnover", params, new onOKJsonHttpResponseHandler<TurnoverBean>(new TypeToken<Response<TurnoverBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<TurnoverBean> response) {
                if (response.isSuccess()) {
                    TurnoverBean data = response.getData();
                    txt_1.setText(data.getAll_count());
                    txt_2.setText(data.getThe_mouth());
                    txt_3.setText(data.getLast_month());
                    txt_4.setText(data.getToday());
                    txt_5.setText(data.getYesterday());
                    txt_6.setText(data.getSeven());
                }
                closeLoadingDialog();
            }
        });
    }
    /**
     * Sends no parameters. If the status comes back with mch_id 0 or the request fails, nothing
     * more happens and the list is never loaded automatically. For example, an id of 42 becomes
     * "42" and starts the refresh.
     */
    private void getMchStatus() {
        RequestParams params = new RequestParams();
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=MchStatus", params, new onOKJsonHttpResponseHandler<MchStatusBean>(new TypeToken<Response<MchStatusBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MchStatusBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().getMch_id() != 0) {
                        mch_id = response.getData().getMch_id() + "";
                        refreshLayout.autoRefresh();
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * 商户账户明细
     */
    private synchronized void getMchAccountList(String pid) {
        // The token is read from SPUtils on every call and kept in the field, so later turnover
        // calls send the same value.
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("mch_id", mch_id);
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=mchAccountList", params, new onOKJsonHttpResponseHandler<MchAccountListBean>(new TypeToken<Response<MchAccountListBean>>() {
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
            public void onSuccess(int statusCode, Response<MchAccountListBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Page 1 replaces what is held, and later pages are appended.
                    if (indexNum == 1) {
                        accountList.clear();
                    }
                    accountList.addAll(response.getData().getList());
                    // When nothing at all is held, the no-data text is shown and paging stops.
                    if (accountList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    // An empty page also ends paging, even if earlier pages filled the list.
                    if (response.getData().getList().size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    // The server's total is compared with the number of entries held. For example,
                    // with a count of 25 and pages of 10, 10 and 5, the size reaches 25 after the
                    // third page, and the next load-more only shows the toast.
                    if (response.getData().getCount() == accountList.size()) {
                        hasdata = false;
                    }
                } else {
                    // An unsuccessful response stops paging but leaves the list unchanged. The
                    // adapter is still notified and the indicator is still finished below.
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(accountList));
                blanceStoreAdapter.notifyDataSetChanged();

                if (refreshLayout != null) {
                    // The finish call follows indexNum: page 1 came from a refresh, and any other
                    // page came from load-more.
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
        // Reads the stored token so that turnover has a value to send before any list request has
        // run.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListener() {

    }
}
