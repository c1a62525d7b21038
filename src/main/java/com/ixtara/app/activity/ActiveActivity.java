/*
 * Shows a pull-to-refresh, paged list of balance records of one of two kinds, plus two summary
 * figures from the user profile. A refresh resets to page 1 and calls getBalanceRecordList and
 * then getUserMsg. Load-more raises the page and appends the next page to recordList, which the
 * adapter reads directly. The two tabs switch the `type` sent with each request between 7 and 8
 * and start a refresh. `isrefresh` ignores further tab taps from the moment one is accepted until
 * the list request's callback clears it, and the page number decides whether a callback ends the
 * refresh or the load-more animation.
 */
package com.ixtara.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.adapter.ContriBuitionAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.BalanceRecordBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.LogUtils;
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

public class ActiveActivity extends BaseActivity {
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter in initUI; page 1 replaces its contents and later pages
     * append to it, so every change must be followed by notifyDataSetChanged.
     */
    private List<BalanceRecordBean.ListBean> recordList = new ArrayList<>();
    private ContriBuitionAdapter passDetailsAdapter;
    /**
     * Cleared when the server reports failure or when the list is still empty after a load;
     * load-more checks it, and only a refresh sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * 1-based page sent as "page"; load-more raises it before the request and a failed load-more
     * lowers it again, so after a failure at page 3 the next attempt asks for page 3 again.
     */
    private int indexNum = 1;
    private MaterialDialog materialDialog;
    private Boolean showUpload = false;
    private String title;
    private String cat_id;
    private int typeList;
    String token;
    private ACache mAcache;
    private AddressEditBean addressEditBean;
    /**
     * True while a list request is pending; tab taps are ignored until a callback clears it.
     */
    private Boolean isrefresh = false;
    private UserInfoBean userBean;

    @Override
    protected void initListener() {

    }

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.txt11)
    TextView txt11;
    @BindView(R.id.txt22)
    TextView txt22;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    /**
     * Record kind sent as "type"; initUI sets it to 7 before the first refresh, and the tabs
     * switch it between 7 and 8.
     */
    private int type=2;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_active);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("活跃度");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(manager);
        passDetailsAdapter = new ContriBuitionAdapter(R.layout.active_item, recordList);
        homeRecyclerView.setAdapter(passDetailsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {//是否有更多数据
                    // The page is raised before the request, and the failure handler lowers it
                    // back.
                    indexNum++;
                    getBalanceRecordList("");
                } else {
                    showToast("没有更多数据了");
                    // No request is made on this path, so the load-more animation has to be ended
                    // here.
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler clear recordList instead of
                // appending to it.
                indexNum = 1;
                hasdata = true;
                getBalanceRecordList("");
                // getBalanceRecordList runs first and assigns token, so getUserMsg's null check
                // sees the stored value.
                getUserMsg();
            }
        });
        tv_right.setVisibility(View.INVISIBLE);

        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
        // Selects the same kind that the btn1 tab uses, so the first refresh loads that list.
        type=7;
        // Triggers onRefresh, which performs the first load of both the list and the profile.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the user profile, stores it application-wide through
     * CaiNiaoApplication.setUserInfoBean and shows its activity and sc values in txt1 and txt2. It
     * returns without a request when offline or when token is null; on a non-zero code the server
     * message is shown instead.
     */
    private void getUserMsg() {
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        if(token==null){
            return;
        }
        HttpUtils.post("https://shop.example/app.php?c=User&a=getUserMsg", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("onFailure", "onFailure()--" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    String data = object.optString("data");
                    if (code == 0) {
                        // With code 0 but empty data, the profile from an earlier call stays in
                        // userBean and is shown again.
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            userBean = gson.fromJson(data.trim(), UserInfoBean.class);
                            CaiNiaoApplication.setUserInfoBean(userBean);
                        }
                        // Guards the case where no profile has been parsed yet.
                        if(userBean!=null){
                            txt1.setText(userBean.user_msg.activity);
                            txt2.setText(userBean.user_msg.sc);
                        }

                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page indexNum of records of kind type with the stored token, fills recordList from
     * the result and ends the animation that matches the page.
     */
    private synchronized void getBalanceRecordList(String serach) {
        isrefresh = true;
        RequestParams params = new RequestParams();
        // Re-read on every call, which also refreshes the field that getUserMsg checks.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("type", type);
        HttpUtils.post("https://shop.example/app.php?c=UserBalanceRecord&a=getBalanceRecord", params, new onOKJsonHttpResponseHandler<BalanceRecordBean>(new TypeToken<Response<BalanceRecordBean>>(){}){

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                if (refreshLayout != null) {
                    // Page 1 means the failure ended a pull-to-refresh; any other page means it
                    // ended a load-more.
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        // Rolls back the increment made in onLoadMore so the same page is
                        // requested next time.
                        indexNum--;
                        refreshLayout.finishLoadMore();
                    }
                }
                closeLoadingDialog();
                isrefresh = false;
            }

            @Override
            public void onSuccess(int statusCode, Response<BalanceRecordBean> response) {
                Log.e("onSuccess",new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Page 1 replaces the list, so after a refresh or tab switch the previous
                    // records are gone.
                    if (indexNum == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(response.getData().getList());
                    // Only a list that is still empty after appending ends paging here and shows
                    // the hint; a later page that adds nothing leaves hasdata as it was.
                    if (recordList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                } else {
                    // A failed result stops load-more until the next refresh resets the flag.
                    hasdata = false;
                }
                Log.e("aa",new Gson().toJson(recordList));
                passDetailsAdapter.notifyDataSetChanged();

                if (refreshLayout != null) {
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                closeLoadingDialog();
                // Clearing the flag lets tab taps through again.
                isrefresh = false;
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the stored token into the field that getUserMsg checks.
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    /**
     * tv_left closes the screen; btn1 and btn2 select a record kind and reload from page 1 through
     * autoRefresh.
     */
    @OnClick({R.id.tv_left,R.id.btn1,R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn2:
                if (isrefresh) {
                    return;
                }
                // Set at once so a second tap before the refresh starts its request is also
                // ignored.
                isrefresh = true;
                setAll();
                txt22.setTextColor(getResources().getColor(R.color.E7BA00));
                view2.setVisibility(View.VISIBLE);
                // type must change before autoRefresh, since the request built in onRefresh reads
                // it.
                type = 8;
                refreshLayout.autoRefresh();
                break;
            case R.id.btn1:
                if (isrefresh) {
                    return;
                }
                isrefresh = true;
                setAll();
                txt11.setTextColor(getResources().getColor(R.color.E7BA00));
                view1.setVisibility(View.VISIBLE);
                type = 7;
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Greys both tab labels and hides both indicators; callers then highlight the chosen tab.
     */
    public void setAll(){
        txt11.setTextColor(getResources().getColor(R.color.col_b2));
        txt22.setTextColor(getResources().getColor(R.color.col_b2));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
    }
}
