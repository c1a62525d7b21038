/*
 * Shows a three-tab task screen where one SmartRefreshLayout drives whichever RecyclerView is
 * visible, and each list has its own data list and adapter. The type field records the selected
 * tab, and the refresh and load-more callbacks branch on it to pick a request: tab 1 posts to
 * taskList, while tabs 2 and 3 post to exchangeTaskList with status 0 or 1. Each request reads the
 * token from SPUtils before posting. Its handler then clears or appends the matching list,
 * notifies the adapter and finishes the refresh or load-more that indexNum marks as pending.
 * Tapping a tab 1 item reaches onclick, which asks for confirmation and then calls receiveTask,
 * and a successful claim triggers a fresh refresh.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.R;
import com.ixtara.app.adapter.TaskVolume1Adapter;
import com.ixtara.app.adapter.TaskVolume2Adapter;
import com.ixtara.app.adapter.TaskVolumeAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.EffectiveBean;
import com.ixtara.app.bean.ExchangeTaskBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.TaskListBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.wmm.AcceptOnclick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Passed to TaskVolumeAdapter as its AcceptOnclick, so item taps in the first list arrive at
 * onclick.
 */
public class TaskVolumeActivity extends BaseActivity implements AcceptOnclick {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backs TaskVolumeAdapter; the handlers clear it and append to it in place, then notify the
     * adapter.
     */
    private List<TaskListBean> taskList = new ArrayList<>();
    /**
     * Gates load-more: while false, onLoadMore finishes the gesture at once without advancing
     * indexNum or sending a request.
     */
    private boolean hasdata = true;
    /**
     * One-based page number shared by all tabs. A value of 1 tells handlers the reply belongs to a
     * refresh, so they clear the list and call finishRefresh. Above 1 means load-more, and on
     * failure the handler steps it back so the same page is asked for again. Only exchangeTaskList
     * sends it to the server.
     */
    private int indexNum = 1;
    private Boolean showUpload = false;
    private MaterialDialog materialDialog;
    private String cat_id;
    private TaskVolumeAdapter taskVolumeAdapter;
    private TaskVolume1Adapter taskVolumeAdapter1;
    private TaskVolume2Adapter taskVolumeAdapter2;
    private AddressEditBean addressEditBean;
    private String title;
    private ACache mAcache;
    String token;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.home_recyclerView1)
    RecyclerView home_recyclerView1;
    @BindView(R.id.home_recyclerView2)
    RecyclerView home_recyclerView2;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    /**
     * Selected tab, 1 to 3; it must be set before autoRefresh because onRefresh branches on it.
     */
    private int type;
    /**
     * Sent as the status parameter of exchangeTaskList: 0 for tab 2, 1 for tab 3, reassigned on
     * every call because the field is shared.
     */
    private int status;
    private int typeList;
    private List<ExchangeTaskBean> exchangeTaskList = new ArrayList<>();
    private List<EffectiveBean> effectiveList = new ArrayList<>();
    /**
     * Inflates the layout, gives each of the three lists a vertical layout manager and its
     * adapter, and installs the refresh listener. It then marks tab 1 selected and starts a
     * refresh.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_task_volume);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("任务卷");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        home_recyclerView1.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        home_recyclerView2.setLayoutManager(linearLayoutManager2);


        // All three adapters use the task_volume_item2 row layout; only this one receives the
        // activity as its click callback.
        taskVolumeAdapter = new TaskVolumeAdapter(R.layout.task_volume_item2, taskList, this);
        homeRecyclerView.setAdapter(taskVolumeAdapter);
        taskVolumeAdapter1 = new TaskVolume1Adapter(R.layout.task_volume_item2, exchangeTaskList);
        home_recyclerView1.setAdapter(taskVolumeAdapter1);

        taskVolumeAdapter2 = new TaskVolume2Adapter(R.layout.task_volume_item2, effectiveList);
        home_recyclerView2.setAdapter(taskVolumeAdapter2);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing more to load according to the last response, so the gesture is closed
                // and indexNum stays put.
                if (!hasdata) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page advances before the request so the handler sees indexNum above 1 and
                // appends. From page 1, a swipe on tab 2 sends page 2 with status 0.
                indexNum++;
                if (type == 1) {
                    getTaskList();
                } else if (type == 2) {
                    status = 0;
                    getExchangeTaskList();
                } else {
                    status = 1;
                    getExchangeTaskList();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the handler replaces the list and calls finishRefresh. Tabs 2
                // and 3 also reopen load-more by setting hasdata to true; tab 1 leaves hasdata as
                // it was.
                indexNum = 1;
                if (type == 1) {
                    getTaskList();
                } else if (type == 2) {
                    hasdata = true;
                    status = 0;
                    getExchangeTaskList();
                } else {
                    hasdata = true;
                    status = 1;
                    getExchangeTaskList();
                }

            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
        // type is set before autoRefresh so the refresh callback runs the tab 1 request.
        type = 1;
        refreshLayout.autoRefresh();
        // setAll greys every tab and hides all lists, so only tab 1's highlight and list need
        // turning on afterwards.
        setAll();
        txt1.setTextColor(getResources().getColor(R.color.E7BA00));
        view1.setVisibility(View.VISIBLE);
        homeRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends only the token, with no page, so on refresh the reply becomes the whole list and on
     * load-more it is appended.
     */
    private synchronized void getTaskList() {
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        HttpUtils.post("https://api.example/app.php?c=TaskModule&a=taskList", params, new onOKJsonHttpResponseHandler<List<TaskListBean>>(new TypeToken<Response<List<TaskListBean>>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String error_msg, Throwable t) {
                showToast(error_msg);
                // The null check covers a reply arriving after unbind has cleared the view fields.
                if (refreshLayout != null) {
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        // The failed load-more page is undone so the next swipe asks for it again;
                        // for example, page 3 failing returns indexNum to 2.
                        indexNum--;
                        refreshLayout.finishLoadMore();
                    }
                }
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<List<TaskListBean>> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // The list is cleared only for a refresh; a load-more reply is appended to
                    // what is already shown.
                    if (indexNum == 1) {
                        taskList.clear();
                    }
                    taskList.addAll(response.getData());
                    // An empty result shows a notice. hasdata ends false after every reply,
                    // successful or not, so later load-more gestures on this tab close without a
                    // request.
                    if (taskList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    hasdata = false;
                } else {
                    hasdata = false;

                }
                Log.e("aa", new Gson().toJson(taskList));
                taskVolumeAdapter.notifyDataSetChanged();
                // Finishes whichever gesture indexNum says started this request, so the refresh or
                // load-more spinner stops.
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

    /**
     * Pages through the exchange list with page=indexNum and size=10; status selects the tab 2 (0)
     * or tab 3 (1) variant.
     */
    private synchronized void getExchangeTaskList() {

        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("status", status);

        params.put("page", indexNum);
        params.put("size", 10);
        HttpUtils.post("https://api.example/app.php?c=TaskModule&a=exchangeTaskList", params, new onOKJsonHttpResponseHandler<List<ExchangeTaskBean>>(new TypeToken<Response<List<ExchangeTaskBean>>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String error_msg, Throwable t) {
                // Same failure path as getTaskList: show the error, finish the pending gesture and
                // undo the page step for load-more.
                showToast(error_msg);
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
            public void onSuccess(int statusCode, Response<List<ExchangeTaskBean>> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    if (indexNum == 1) {
                        exchangeTaskList.clear();
                    }
                    exchangeTaskList.addAll(response.getData());
                    // Two separate checks. An empty whole list shows the no-data notice, and an
                    // empty page shows the no-more notice; either one stops load-more. Example:
                    // page 3 returns 0 items after 20 were loaded, so only the second notice shows
                    // and hasdata becomes false. A short but non-empty page, such as 4 items,
                    // leaves hasdata true.
                    if (exchangeTaskList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    if (response.getData().size() == 0) {
                        showText("没有更多数据");
                        hasdata = false;
                    }
                } else {
                    // An unsuccessful reply also stops load-more until the next refresh of tab 2
                    // or 3.
                    hasdata = false;

                }
                Log.e("aa", new Gson().toJson(exchangeTaskList));
                // Both tab 2 and tab 3 fill exchangeTaskList, so this adapter shows whichever
                // status was fetched last.
                taskVolumeAdapter1.notifyDataSetChanged();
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

    /**
     * Fetches the list behind taskVolumeAdapter2 using only the token. Its failure handler just
     * shows the error and leaves the refresh layout and loading dialog as they are.
     */
    private synchronized void getEffectiveExtendList() {
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        HttpUtils.post("https://api.example/app.php?c=TaskModule&a=effectiveExtendList", params, new onOKJsonHttpResponseHandler<List<EffectiveBean>>(new TypeToken<Response<List<EffectiveBean>>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String error_msg, Throwable t) {
                showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, Response<List<EffectiveBean>> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Whether the list is cleared depends on the shared indexNum, which the other
                    // tabs' refresh and load-more also change.
                    if (indexNum == 1) {
                        effectiveList.clear();
                    }
                    effectiveList.addAll(response.getData());
                    if (effectiveList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    hasdata = false;
                } else {
                    hasdata = false;

                }
                Log.e("aa", new Gson().toJson(effectiveList));
                taskVolumeAdapter2.notifyDataSetChanged();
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

    /**
     * Reads the token once here; each request reads it again before posting, so a token saved
     * later is still used.
     */
    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @Override
    protected void initListener() {

    }


    /**
     * Each tab button resets all tabs with setAll, then highlights its own label and underline,
     * shows a list and stores type. It then calls autoRefresh, and onRefresh issues that tab's
     * request. Tab 3 shows home_recyclerView1, the same view as tab 2, filled by exchangeTaskList
     * with status 1.
     */
    @OnClick({R.id.tv_left, R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                setAll();
                txt1.setTextColor(getResources().getColor(R.color.E7BA00));
                view1.setVisibility(View.VISIBLE);
                type = 1;
                homeRecyclerView.setVisibility(View.VISIBLE);
                refreshLayout.autoRefresh();
                break;
            case R.id.btn2:
                setAll();
                txt2.setTextColor(getResources().getColor(R.color.E7BA00));
                view2.setVisibility(View.VISIBLE);
                type = 2;
                home_recyclerView1.setVisibility(View.VISIBLE);
                refreshLayout.autoRefresh();
                break;
            case R.id.btn3:
                setAll();
                txt3.setTextColor(getResources().getColor(R.color.E7BA00));
                view3.setVisibility(View.VISIBLE);
                type = 3;
                home_recyclerView1.setVisibility(View.VISIBLE);
                refreshLayout.autoRefresh();
                break;

            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * Returns all three labels to col_b2, hides every underline and every list; callers then mark
     * a single tab as selected.
     */
    public void setAll() {
        txt1.setTextColor(getResources().getColor(R.color.col_b2));
        txt2.setTextColor(getResources().getColor(R.color.col_b2));
        txt3.setTextColor(getResources().getColor(R.color.col_b2));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        homeRecyclerView.setVisibility(View.GONE);
        home_recyclerView1.setVisibility(View.GONE);
        home_recyclerView2.setVisibility(View.GONE);
    }

    /**
     * Only items whose is_exchange is 0 can be claimed. They get a confirmation popup stating the
     * cost built by getCk, and confirming calls receiveTask with the item's num. Any other value
     * only shows a notice.
     */
    @Override
    public void onclick(TaskListBean taskListBean) {
        if (taskListBean.getIs_exchange() == 0) {
            XPopup.get(getComeActivity())
                    .asConfirm("确认申请", "确认消耗" + getCk(taskListBean.getCondition_ck(), taskListBean.getCondition_gw()) + "领取该任务卷?",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    receiveTask(taskListBean.getNum());
                                }
                            }).show();
        } else {
            showText("已领取该任务卷");
        }
    }

    /**
     * Formats the cost and drops whichever part is zero, using Java's default double text so whole
     * numbers keep ".0". With ck 0 and gw 5 the result is "5.0GW"; with ck 2.5 and gw 0 it is
     * "2.5CK". With ck 2 and gw 3 it is "2.0CK+3.0GW". When both are 0 the first branch gives
     * "0.0GW".
     */
    public String getCk(double ck, double gw) {
        if (ck == 0) {
            return gw + "GW";
        } else if (gw == 0) {
            return ck + "CK";
        } else {
            return ck + "CK" + "+" + gw + "GW";
        }
    }

    /**
     * Claims one task by num. On success it shows a notice and calls autoRefresh, which reruns the
     * current tab's request so the list reloads. On an unsuccessful reply it shows the server's
     * message, and on a transport failure it shows the error.
     */
    private synchronized void receiveTask(String num) {

        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("num", num);
        HttpUtils.post("https://api.example/app.php?c=TaskModule&a=receiveTask", params, new onOKJsonHttpResponseHandler<List<EffectiveBean>>(new TypeToken<Response<List<EffectiveBean>>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String error_msg, Throwable t) {
                showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, Response<List<EffectiveBean>> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    showText("领取成功");
                    // autoRefresh goes through onRefresh, so the reload follows the current type
                    // and resets indexNum to 1.
                    refreshLayout.autoRefresh();
                } else {
                    showText(response.getMsg());
                }

                closeLoadingDialog();
            }
        });
    }


}
