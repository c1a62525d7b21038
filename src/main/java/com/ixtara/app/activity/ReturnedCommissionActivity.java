/*
 * Shows a paged list of reward records with a six-value earnings summary above it, both chosen by
 * the intent's int extras type and typeD. initUI maps type to a title and a server record-type
 * string, sets up the list, and starts an automatic refresh. Each refresh reloads page 1 through
 * getRecordList and the summary through getYunStatisticsLog, and pulling up loads the next page
 * while hasdata holds. indexNum, hasdata and recordList are shared between the refresh listener
 * and the response handlers, which change the list and then notify the adapter.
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
import com.loopj.android.http.TextHttpResponseHandler;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnedCommissionActivity extends BaseActivity{
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    private ACache mAcache;
    private String title;
    private String cat_id;
    private int type;
    private MaterialDialog materialDialog;
    /**
     * object1 keeps the last parsed summary data and is set to null when a summary reply cannot be
     * parsed.
     */
    JSONObject object1,object2,object3,object4;
    String token;
    private Boolean showUpload = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_cloud_store);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // The intent must carry int extras type and typeD; the casts unbox them, so a missing
        // extra throws here.
        type = (int) getIntent().getExtras().get("type");
        typeD = (int) getIntent().getExtras().get("typeD");

        // Types 1 and 2 hide the summary panel ln1, and types 3 and 4 show it. Any other value
        // leaves both the title and typeStirng unset.
        if (type == 1){
            tvTitle.setText("城市运营中心奖励");
            typeStirng = "city_a_bonus";
            ln1.setVisibility(View.GONE);
        }else if (type == 2){
            tvTitle.setText("节点服务中心奖励");
            typeStirng = "node_a_bonus";
            ln1.setVisibility(View.GONE);
        }else if(type == 3){
            tvTitle.setText("推手奖励明细");
            typeStirng ="ts_jiedian";
            ln1.setVisibility(View.VISIBLE);
        }else if(type == 4){
            tvTitle.setText("云店奖励明细");
            typeStirng ="N_Y_FEE";
            ln1.setVisibility(View.VISIBLE);
        }

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(linearLayoutManager1);
        // The adapter is built on recordList, which the response handler clears or extends before
        // notifying it.
        passDetailsAdapter = new CloudStoreAdapter(R.layout.active_item, recordList);
        homeRecyclerView.setAdapter(passDetailsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When hasdata is false, pulling up only shows a no-more toast and ends the
                // indicator. Otherwise indexNum advances, for example from 2 to 3, and that page
                // is fetched.
                if (hasdata) {
                    indexNum += 1;
                    getRecordList("");
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, re-enables paging and also reloads the summary.
                // Both requests end the refresh indicator, so it closes when the first of them
                // returns.
                indexNum = 1;
                hasdata = true;
                getRecordList("");
                getYunStatisticsLog();

            }
        });


        // INVISIBLE hides the right title slot but keeps its space in the layout.
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String adress = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(adress, AddressEditBean.class);


        // autoRefresh triggers onRefresh above. getRecordList reads the token itself, so this
        // first request does not depend on initData having run.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(this, "token", "");
    }


    @Override
    protected void initListener() {

    }

    private AddressEditBean addressEditBean;

    private List<CloudStoreBean.Bean> recordList = new ArrayList<>();
    /**
     * Turns false when a page reply is unsuccessful, when the list is empty, or when its size
     * reaches the server count; only onRefresh sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * One-based page number sent as page. onLoadMore raises it before a request, and a failed
     * later page lowers it back.
     */
    private int indexNum = 1;
    private LinearLayoutManager linearLayoutManager;

    private CloudStoreAdapter passDetailsAdapter;
    /**
     * Record type sent to the list endpoint, chosen from type in initUI.
     */
    private String typeStirng;
    private int typeList;

    /**
     * Posts page indexNum of the records for typeStirng, with typem taken from typeD: 1 gives
     * is_market and any other value gives is_city, so typeD 2 sends is_city.
     */
    private synchronized void getRecordList(String user_id) {
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(this, "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("type", typeStirng);
        params.put("typem", typeD==1?"is_market":"is_city");
        HttpUtils.post("https://shop.app.example/app.php?c=UserBalanceRecord&a=otherRecordList", params, new onOKJsonHttpResponseHandler<CloudStoreBean>(new TypeToken<Response<CloudStoreBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                // A failed page closes its indicator too and is asked for again by the next pull.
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
            public void onSuccess(int statusCode, Response<CloudStoreBean> baseBeanResponse) {
                Log.e("onSuccess", new Gson().toJson(baseBeanResponse));
                if (baseBeanResponse.isSuccess()) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (indexNum == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(baseBeanResponse.getData().getList());
                    if (recordList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    // count arrives as a string, and paging stops when the accumulated size equals
                    // it. For example, with count 25, a third page that brings the list to 25
                    // items sets hasdata false, and the next pull-up shows the no-more toast.
                    if (recordList.size() == Integer.valueOf(baseBeanResponse.getData().getCount())) {
                        hasdata = false;
                    }
                } else {
                    // A reply marked unsuccessful keeps the current list but stops further paging
                    // until the next refresh.
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(recordList));
                passDetailsAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // Which indicator to end depends on the page: page 1 comes from a refresh,
                    // later pages from a load-more.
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

    /**
     * 1 selects the is_market figures and records, and any other value selects is_city; read from
     * the intent in initUI.
     */
    private int typeD;
    @OnClick({R.id.tv_left})
    public void onViewClicked() {
        finish();
    }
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
    @BindView(R.id.ln1)
    View ln1;
    /**
     * 获取奖励收益统计
     */
    private synchronized void getYunStatisticsLog() {

        // Type 3 reads its summary from TsStatisticsLog, and every other type reads from
        // YunStatisticsLog. Both replies fill the same six text views from the same keys, and
        // neither request sends the token.
        if (type == 3){
            RequestParams params = new RequestParams();
            params.put("type", typeD==1?"is_market":"is_city");
            HttpUtils.post("https://shop.app.example/app.php?c=Statistics&a=TsStatisticsLog", params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The loading dialog opened here is closed in onFinish, which the handler runs
                    // after either success or failure.
                    showLoadingDialog();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoadingDialog();
                    // This also ends the refresh started by onRefresh, possibly before the record
                    // list has arrived.
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        Log.e("responseString", responseString);
                        JSONObject objectResult = new JSONObject(responseString);

                        // Code 0 fills the six fields from data: all, this month, last month,
                        // today, yesterday and the last seven days. A missing key throws
                        // JSONException, and any fields set before it keep their new values.
                        if (objectResult.getInt("code") == 0) {
                            object1 = objectResult.getJSONObject("data");
                            txt_1.setText(object1.getString("all"));
                            txt_2.setText(object1.getString("the_month"));
                            txt_3.setText(object1.getString("last_month"));
                            txt_4.setText(object1.getString("today"));
                            txt_5.setText(object1.getString("yesterday"));
                            txt_6.setText(object1.getString("seven_days"));

                        } else {
                            showToast(objectResult.getString("msg"));
                            // Only the exact message 用户不存在 closes the screen.
                            if ("用户不存在".equals(objectResult.getString("msg"))) {
                                finish();
                            }
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or lacks a needed key, lands here.
                        object1 = null;
                        showToast("获取收益失败");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });
        }else {
            // Same request and handling as the type 3 branch, but against the YunStatisticsLog
            // endpoint.
            RequestParams params = new RequestParams();
            params.put("type", typeD==1?"is_market":"is_city");
            HttpUtils.post("https://shop.app.example/app.php?c=Statistics&a=YunStatisticsLog", params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoadingDialog();
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        Log.e("responseString", responseString);
                        JSONObject objectResult = new JSONObject(responseString);

                        if (objectResult.getInt("code") == 0) {
                            object1 = objectResult.getJSONObject("data");
                            txt_1.setText(object1.getString("all"));
                            txt_2.setText(object1.getString("the_month"));
                            txt_3.setText(object1.getString("last_month"));
                            txt_4.setText(object1.getString("today"));
                            txt_5.setText(object1.getString("yesterday"));
                            txt_6.setText(object1.getString("seven_days"));

                        } else {
                            showToast(objectResult.getString("msg"));
                            if ("用户不存在".equals(objectResult.getString("msg"))) {
                                finish();
                            }
                        }

                    } catch (JSONException e) {
                        object1 = null;
                        showToast("获取收益失败");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });
        }


    }
}
