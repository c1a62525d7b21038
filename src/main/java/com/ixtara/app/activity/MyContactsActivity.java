/*
 * Shows the signed-in user's team summary in a header and a paged, pull-to-refresh list of team
 * members split into two tabs. initUI binds the views, builds the adapter over teamList and
 * installs a refresh/load-more listener whose callbacks call getTeamList, while initData calls
 * getTeamInfo to fill the header. Both requests post the stored token; getTeamList also sends the
 * current page (indexNum) and tab (type). Its callbacks replace or append rows, update hasdata,
 * and finish whichever refresh or load-more gesture started the request.
 */
package com.ixtara.app.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.adapter.MyContactsAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.GetTeamInfoBean;
import com.ixtara.app.bean.GetTeamListBean;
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

public class MyContactsActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ACache mAcache;
    private int typeList;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    String token;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows shown by the adapter, which is built over this list; responses change it in place and
     * then call notifyDataSetChanged.
     */
    private List<GetTeamListBean.ListBean> teamList = new ArrayList<>();
    /**
     * Set to false when the list is empty, when it reaches the server's count, or when a response
     * reports failure; load-more then stops requesting, and only onRefresh sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * Page number sent as "page", starting at 1: refresh resets it, load-more increments it, and a
     * failed load-more decrements it. A value of 1 also decides that a response replaces the list
     * and that finishRefresh closes the gesture.
     */
    private int indexNum = 1;
    private String title;
    private String cat_id;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.txt_2)
    TextView txt_2;
    @BindView(R.id.txt_3)
    TextView txt_3;
    @BindView(R.id.txt_4)
    TextView txt_4;
    @BindView(R.id.txt_6)
    TextView txt_6;
    @BindView(R.id.txt_7)
    TextView txt_7;
    @BindView(R.id.txt_8)
    TextView txt_8;
    @BindView(R.id.txt_9)
    TextView txt_9;
    @BindView(R.id.txt_10)
    TextView txt_10;

    @BindView(R.id.txt_1)
    TextView txt_1;

    @BindView(R.id.btn1)
    View btn1;
    @BindView(R.id.btn2)
    View btn2;

    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    private MyContactsAdapter myContactsAdapter;
    /**
     * Tab sent as "type" and mirrored into the adapter: 1 for btn1, 2 for btn2.
     */
    private int type = 1;
    @BindView(R.id.ln1)
    View ln1;


    @BindView(R.id.txt_11)
    TextView txt_11;

    @BindView(R.id.txt_12)
    TextView txt_12;
    @BindView(R.id.txt_13)
    TextView txt_13;
    @BindView(R.id.txt_14)
    TextView txt_14;
    @BindView(R.id.txt_15)
    TextView txt_15;
    @BindView(R.id.txt_17)
    TextView txt_17;
    @BindView(R.id.txt_18)
    TextView txt_18;

    @BindView(R.id.txt_20)
    TextView txt_20;
    @BindView(R.id.txt_21)
    TextView txt_21;
    private AddressEditBean addressEditBean;
    private Boolean showUpload = false;
    private MaterialDialog materialDialog;


    /**
     * Each tab button resets both tabs through setAll, highlights itself, and sets type before
     * autoRefresh, so the refresh request already carries the new tab.
     */
    @OnClick({R.id.tv_left, R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;

            case R.id.btn1:
                setAll();
                btn1.setBackgroundColor(Color.parseColor("#EAC428"));
                txt_6.setTextColor(Color.parseColor("#ffffff"));
                txt1.setTextColor(Color.parseColor("#ffffff"));
                type = 1;
                myContactsAdapter.setType(1);
                // autoRefresh goes through onRefresh, which resets to page 1, so the old tab's
                // rows are cleared when the first page arrives instead of being mixed with the new
                // ones.
                refreshLayout.autoRefresh();

                break;
            case R.id.btn2:
                setAll();
                btn2.setBackgroundColor(Color.parseColor("#EAC428"));
                txt_7.setTextColor(Color.parseColor("#ffffff"));
                txt2.setTextColor(Color.parseColor("#ffffff"));
                type = 2;
                myContactsAdapter.setType(2);
                refreshLayout.autoRefresh();

                break;
        }
    }


    /**
     * Puts both tab buttons and their labels back to the unselected colors; the click handler
     * relies on this before painting the chosen tab.
     */
    public void setAll() {
        btn1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        txt_6.setTextColor(Color.parseColor("#333333"));
        txt_7.setTextColor(Color.parseColor("#333333"));
        txt1.setTextColor(Color.parseColor("#333333"));
        txt2.setTextColor(Color.parseColor("#333333"));
    }


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_contacts);
        // Binding must follow setContentView, because the bound views are looked up in the
        // window's content.
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("我的人脉");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(manager);
        myContactsAdapter = new MyContactsAdapter(R.layout.my_contacts_item2, teamList);
        // Starts on tab 1 to match the initial value of type.
        myContactsAdapter.setType(1);
        homeRecyclerView.setAdapter(myContactsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With no more data the gesture is closed here without a request; otherwise the
                // page advances before the call.
                if (hasdata) {
                    indexNum++;
                    getTeamList("");
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh starts over at page 1 with paging re-enabled, so a list that had run
                // out can load again.
                indexNum = 1;
                hasdata = true;
                getTeamList("");
            }
        });
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
        // Triggers the first list load through onRefresh, using type 1.
        refreshLayout.autoRefresh();
    }

    /**
     * typeStr is not read; the tab comes from the type field.
     */
    private synchronized void getTeamList(String typeStr) {
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("type", type);
        HttpUtils.post("https://shop.example/app.php?c=User&a=getTeamList", params, new onOKJsonHttpResponseHandler<GetTeamListBean>(new TypeToken<Response<GetTeamListBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                showToast(responseString);
                // unbind in the binding class sets refreshLayout to null, so this check keeps a
                // late response from touching it.
                if (refreshLayout != null) {
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        // Rolls the page back so the next load-more asks for the same page again,
                        // e.g. page 3 fails, indexNum becomes 2, and the retry increments it back
                        // to 3.
                        indexNum--;
                        refreshLayout.finishLoadMore();
                    }
                }
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<GetTeamListBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Page 1 replaces the list; later pages are appended.
                    if (indexNum == 1) {
                        teamList.clear();
                    }
                    if (response.getData().getList() != null) {
                        teamList.addAll(response.getData().getList());
                    }

                    // An empty list after this response shows the no-data text and stops paging.
                    if (teamList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    Log.e("564654", response.getData().getCount() + "-" + teamList.size() + "*");
                    // all items loaded, stop paging
                    if (response.getData().getCount() == teamList.size()) {
                        // Example: with a count of 25, a first page of 10 rows gives 10 ≠ 25, so
                        // paging continues; once the list holds 25 rows this line runs and
                        // load-more stops.
                        hasdata = false;
                    }

                } else {
                    // A response that reports failure also stops paging until the next refresh.
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(teamList));
                myContactsAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // Uses the same indexNum test as above to close the right gesture:
                    // finishRefresh for page 1, finishLoadMore for later pages.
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
        getTeamInfo();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Fills the header from the team-info response; on failure only a toast is shown and the
     * header keeps what it already showed.
     */
    private synchronized void getTeamInfo() {
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        HttpUtils.post("https://shop.example/app.php?c=User&a=getTeamInfo", params, new onOKJsonHttpResponseHandler<GetTeamInfoBean>(new TypeToken<Response<GetTeamInfoBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<GetTeamInfoBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    GetTeamInfoBean data = response.getData();
                    // A null avatar is turned into an empty string before loading, and the
                    // placeholder fills img_icon while the image loads.
                    Glide.with(getComeActivity())
                            .load(response.getData().getAvatar() == null ? "" : response.getData().getAvatar())
                            .placeholder((R.mipmap.login_big1)).dontAnimate().into(img_icon);
                    txt_2.setText(data.getUsername());
                    // The invite-code text is set and then hidden in the same step; ln1 is hidden
                    // further down.
                    txt_4.setText("邀请码：" + (data.getAuth_code() == null ? "" : data.getAuth_code()));
                    txt_4.setVisibility(View.GONE);
                    txt_3.setText("手机号：" + (data.getPhone() == null ? "" : data.getPhone()));

                    txt_6.setText("" + data.getTeam1_num());
                    txt_7.setText("" + data.getTeam2_num());

                    txt_8.setText("" + data.getReferrer_num());

                    txt_9.setText("" + data.getToday_count());
                    txt_10.setText("" + data.getYesterday_count());

                    ln1.setVisibility(View.GONE);

                    txt_11.setText(data.getMouth_count());
                    txt_12.setText(data.getMouth_effective_count());
                    txt_14.setText(data.getToday_effective_count());
                    txt_15.setText(data.getEffective_num());
                    txt_17.setText(data.getEffective_team1_num());
                    txt_18.setText(data.getEffective_team2_num());
                    txt_20.setText(data.getActivity());
                    txt_21.setText(data.getD_activity());
                    txt_1.setText("我的身份：" + data.getStart_id());
                }
                // Closes the loading dialog whether or not the response reported success.
                closeLoadingDialog();
            }
        });
    }

}
