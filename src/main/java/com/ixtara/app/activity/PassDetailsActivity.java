/*
 * Lists balance records of one type at a time, paged from the server, with four tabs choosing the
 * type. initUI sets up a vertical list over recordList and a refresh/load-more listener, then
 * calls autoRefresh to load the first page of type 2. getBalanceRecordList posts token, page and
 * type; its reply replaces or extends recordList and decides whether another page may exist. A tab
 * tap greys all tabs, highlights its own, sets type and refreshes. The isrefresh flag is set by
 * the tap and by each request and cleared by each reply, so taps wait until the pending reply
 * arrives.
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
import com.ixtara.app.adapter.PassDetailsAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.BalanceRecordBean;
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

public class PassDetailsActivity extends BaseActivity {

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
    private LinearLayoutManager linearLayoutManager;
    private MaterialDialog materialDialog;
    private ACache mAcache;
    private AddressEditBean addressEditBean;
    private String cat_id, title;
    private PassDetailsAdapter passDetailsAdapter;
    /**
     * The adapter displays this same list, so changes here appear after notifyDataSetChanged.
     */
    private List<BalanceRecordBean.ListBean> recordList = new ArrayList<>();
    /**
     * Whether load-more may ask for another page. It is cleared by a short or empty page or a
     * refused reply, and reset by refresh.
     */
    private boolean hasdata = true;
    /**
     * Set when a page request goes out (a tab tap, a refresh or a load-more) and cleared by its
     * reply, whether it succeeds or fails. While it is true, tab taps are ignored, so a reply
     * never fills the list under a tab it was not asked for.
     */
    private Boolean isrefresh = false;
    private int indexNum = 1;//页码
    String token;
    /**
     * Tab to type: btn1 is 2, btn2 is 5, btn3 is 4, btn4 is 3. The request sends whichever was set
     * last.
     */
    private int type = 2;//当前选中标签对应的明细类型
    private int typeList;
    private Boolean showUpload = false;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pass_details);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("数字经济明细");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Records are listed one per row, top to bottom.
        homeRecyclerView.setLayoutManager(manager);
        passDetailsAdapter = new PassDetailsAdapter(R.layout.pass_details_item2, recordList);
        homeRecyclerView.setAdapter(passDetailsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {
                    // The next page number is used for the request; onFailure steps it back if the
                    // request fails.
                    indexNum++;
                    getBalanceRecordList("");// 请求明细列表
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 makes the reply clear the list first, so a tab switch shows only the new
                // type's records.
                indexNum = 1;
                hasdata = true;
                getBalanceRecordList("");// 请求明细列表
            }
        });

        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
        // Calls onRefresh through the refresh animation, so the first request sends page 1 with
        // type 2.
        refreshLayout.autoRefresh();
    }

    /**
     * 按当前类型分页获取余额明细
     */
    private synchronized void getBalanceRecordList(String keyword) {
        // Setting the flag here as well blocks tab taps during refreshes and load-mores that the
        // user started by pulling.
        isrefresh = true;
        RequestParams params = new RequestParams();
        params.put("token", token = SPUtils.getStringData(getComeActivity(), "token", ""));
        params.put("page", indexNum);
        params.put("type", type);

        HttpUtils.post("https://api.example/app.php?c=UserBalanceRecord&a=getBalanceRecord", params, new onOKJsonHttpResponseHandler<BalanceRecordBean>
                (new TypeToken<Response<BalanceRecordBean>>() {
                }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                // Cleared on failure too, or the tabs would stay blocked.
                isrefresh = false;
                // The indicator closes as on success, and a failed load-more gives its page back
                // so the next pull asks for it again.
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
            public void onSuccess(int statusCode, Response<BalanceRecordBean> response) {

                Log.e("onSuccess", new Gson().toJson(response));
                // Cleared before the result is used, so even a refused reply frees the tabs.
                isrefresh = false;
                if (response.isSuccess()) {
                    if (indexNum == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(response.getData().getList());
                    // Checks the whole list, so the notice shows when the list has no rows at all,
                    // not merely when a later page is empty.
                    if (recordList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    // Fewer than 10 rows marks the last page. With 23 records, pages of 10, 10 and
                    // 3 come back and the short third page ends paging. With exactly 20 records,
                    // one more load-more returns 0 rows, which ends it too.
                    if (response.getData().getList().size()<10){
                        hasdata = false;
                    }
                } else {
                    // A refused reply leaves the list as it was and blocks load-more until the
                    // next refresh.
                    hasdata = false;

                }
                Log.e("aa", new Gson().toJson(recordList));

                // Redraws the list after every reply that reached onSuccess, accepted or refused.
                passDetailsAdapter.notifyDataSetChanged();

                // refreshLayout is null once the binding has been unbound, so a late reply leaves
                // the indicator alone.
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
        // The requests read the token again themselves each time.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @OnClick({R.id.tv_left, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    public void onViewClicked(View view) {
        // One handler serves the back button and the four tabs, told apart by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn1:
                // Ignored while a page request is still waiting for its reply.
                if (isrefresh) {
                    return;
                } else {
                    // Set at once, so a second tap before the refresh request goes out is also
                    // dropped.
                    isrefresh = true;
                }
                // All tabs are reset first, then only this one is coloured and underlined.
                setAll();
                txt1.setTextColor(getResources().getColor(R.color.E7BA00));

                view1.setVisibility(View.VISIBLE);
                // Set before autoRefresh, so the request it starts sends this tab's type.
                type = 2;
                // Goes through onRefresh, so the page returns to 1 and the old type's rows are
                // cleared when the reply arrives.
                refreshLayout.autoRefresh();
                break;
            case R.id.btn2:
                if (isrefresh) {
                    return;
                } else {
                    isrefresh = true;
                }
                setAll();
                txt2.setTextColor(getResources().getColor(R.color.E7BA00));

                view2.setVisibility(View.VISIBLE);
                type = 5;
                refreshLayout.autoRefresh();
                break;
            case R.id.btn3:
                if (isrefresh) {
                    return;
                } else {
                    isrefresh = true;
                }
                setAll();
                txt3.setTextColor(getResources().getColor(R.color.E7BA00));

                view3.setVisibility(View.VISIBLE);
                type = 4;
                refreshLayout.autoRefresh();
                break;
            case R.id.btn4:
                if (isrefresh) {
                    return;
                } else {
                    isrefresh = true;
                }
                setAll();
                txt4.setTextColor(getResources().getColor(R.color.E7BA00));

                view4.setVisibility(View.VISIBLE);
                type = 3;
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Greys all four tab labels and hides all four underline views; each tab case then marks its
     * own.
     */
    public void setAll() {
        txt1.setTextColor(getResources().getColor(R.color.col_b2));
        txt2.setTextColor(getResources().getColor(R.color.col_b2));
        txt3.setTextColor(getResources().getColor(R.color.col_b2));
        txt4.setTextColor(getResources().getColor(R.color.col_b2));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
    }
}
