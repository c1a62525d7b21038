/*
 * Shows a merchant's account screen: six turnover figures, a paged list of account entries, and a
 * withdraw action in the title bar. initData binds the list to accountList and installs
 * pull-to-refresh and load-more handlers. It then calls getMchStatus and turnover, and a nonzero
 * merchant id from getMchStatus replaces mch_id and starts an automatic refresh, which fetches
 * page one of the list. Paging state lives in indexNum and hasdata, shared by the refresh listener
 * and the list response handler. btn_buy copies the first text field to the clipboard, and
 * showDialog leads to submitLogistics, which posts both text fields and closes the screen on
 * success.
 */
package com.ixtara.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.adapter.BlanceStoreDeatilAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.MchAccountListBean;
import com.ixtara.app.bean.MchStatusBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.TurnoverBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.my.PutStoreForwardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class StoreDeatilsActivity extends BaseActivity {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_buy)
    TextView btn_buy;
    @BindView(R.id.edit_5)
    TextView edit_5;
    @BindView(R.id.edit_6)
    TextView edit_6;
    @BindView(R.id.tv_right)
    TextView tv_right;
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
    String token;
    private ACache mAcache;
    private LinearLayoutManager linearLayoutManager;//布局管理器
    private BlanceStoreDeatilAdapter blanceStoreAdapter;
    private MaterialDialog materialDialog; //dialog框;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place so the adapter keeps
     * seeing the same instance, and each change is followed by notifyDataSetChanged.
     */
    private List<MchAccountListBean.ListBean> accountList = new ArrayList<>();
    private int type;
    private int typeList;
    private String logistics;
    private String express_number;
    private String order_num;
    /**
     * Turns false once the server has no more rows to give; load-more then only shows a toast
     * instead of asking for the next page, until onRefresh sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * One-based page number sent as 'page'; load-more raises it before the request and a failed
     * load-more lowers it again.
     */
    private int indexNum = 1;

    private Boolean showUpload = false;
    /**
     * Merchant id sent with each list request; it starts as the intent extra and is overwritten by
     * getMchStatus when that returns a nonzero id.
     */
    private String mch_id;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_store_deatils);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // Requires the launching intent to carry extras with an 'mch_id' String; a missing bundle
        // or a non-String value throws here.
        mch_id = (String) getIntent().getExtras().get("mch_id");
        tvTitle.setText("商家管理");

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_right.setText("提现");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Alipay account on the cached user, the withdraw action sends the user to
                // bind one first; otherwise it opens the withdraw screen with an empty bundle.
                if (CaiNiaoApplication.getUserInfoBean().user_msg.alipay_account == null) {
                    openActivity(BindActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    openActivity(PutStoreForwardActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");

        linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的

        // The RecyclerView uses this local manager; this setup needs the views bound in initUI, so
        // initUI must have run before initData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares accountList with getMchAccountList, which fills it from the server.
        blanceStoreAdapter = new BlanceStoreDeatilAdapter(R.layout.pass_details_item2, accountList);
        homeRecyclerView.setAdapter(blanceStoreAdapter);


        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多数据

                if (hasdata) {
                    // The page is advanced before the request so getMchAccountList sends the next
                    // page; its failure path steps it back.
                    indexNum++;
                    getMchAccountList("");
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                indexNum = 1;
                // Resetting the page to 1 makes the list response handler clear accountList before
                // appending, and this line re-enables load-more.
                hasdata = true;
                getMchAccountList("");
                turnover();
                // The refresh indicator is closed right away rather than when the responses
                // arrive; the list response handler calls finishRefresh again for page one.
                refreshLayout.finishRefresh();
            }
        });

        // The list is not fetched here directly: it loads once getMchStatus reports a nonzero
        // merchant id and triggers autoRefresh, or when the user pulls to refresh.
        getMchStatus();
        turnover();
    }


    private synchronized void turnover() {

        RequestParams params = new RequestParams();

        params.put("token", token);

        HttpUtils.post("https://shop.example/app.php?c=Mch&a=turnover", params, new onOKJsonHttpResponseHandler<TurnoverBean>(new TypeToken<Response<TurnoverBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<TurnoverBean> response) {
                // Only a successful response updates the six figures; otherwise the previous texts
                // stay as they are.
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
    private void getMchStatus() {
        // Sent with no parameters; the id in the result decides which merchant's list is
        // requested.
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=MchStatus", new RequestParams(), new onOKJsonHttpResponseHandler<MchStatusBean>(new TypeToken<Response<MchStatusBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Response<MchStatusBean> response) {
                if (response.isSuccess()) {
                    // A zero id leaves mch_id as given by the intent and starts no refresh.
                    if (response.getData().getMch_id() == 0) {
                    } else {
                        mch_id = response.getData().getMch_id() + "";
                        // autoRefresh ends in onRefresh, which loads page one of the list and the
                        // turnover figures again.
                        refreshLayout.autoRefresh();
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    private synchronized void getMchAccountList(String cotentRef) {

        RequestParams params = new RequestParams();

        // The token is read again from preferences on each request rather than reusing the value
        // from initData.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("mch_id", mch_id);

        HttpUtils.post("https://shop.example/app.php?c=Mch&a=mchAccountList", params, new onOKJsonHttpResponseHandler<MchAccountListBean>(new TypeToken<Response<MchAccountListBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                if (refreshLayout != null) {
                    // A failed first page only stops the refresh indicator; a failed later page
                    // also undoes the increment from onLoadMore.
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
            public void onSuccess(int statusCode, Response<MchAccountListBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));

                if (response.isSuccess()) {
                    if (indexNum == 1) {
                        // Page one replaces the list; later pages append to it.
                        accountList.clear();
                    }
                    accountList.addAll(response.getData().getList());

                    // Any one of these checks ends paging: nothing loaded at all, an empty page,
                    // or the total count reached. For example, with a count of 25 and pages of 10,
                    // 10 and 5 rows, the size reaches 25 after the third page and hasdata turns
                    // false.
                    if (accountList.size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    if (response.getData().getList().size() == 0) {
                        showText("暂无数据");
                        hasdata = false;
                    }
                    if (response.getData().getCount() == accountList.size()) {
                        hasdata = false;
                    }

                } else {
                    // A non-success response also stops load-more until the next refresh.
                    hasdata = false;

                }
                Log.e("aa", new Gson().toJson(accountList));
                // The adapter is notified on every response, success or not, because it reads
                // accountList directly.
                blanceStoreAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // indexNum tells which indicator to close: page one came from a refresh, later
                    // pages from load-more.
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
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the trimmed text of edit_5 to the system clipboard as plain text; the
                // toast is shown before the copy is made.
                String message = edit_5.getText().toString().trim();
                showText("复制成功");
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", message);
                cmb.setPrimaryClip(mClipData);
            }
        });
    }

    /**
     * The back arrow in the title bar closes the screen.
     */
    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Asks for confirmation before submitLogistics runs; the request is only sent from the confirm
     * callback.
     */
    private void showDialog() {

        XPopup.get(getComeActivity()).asConfirm("提交", "确认提交物流信息?", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                submitLogistics();
            }
        })

                .show();
    }

    private void submitLogistics() {
        // Both text fields must be non-empty; the first empty one shows a toast and stops before
        // any request is built.
        if (TextUtils.isEmpty(edit_5.getText().toString())) {
            showToast("请输入物流公司");
            return;
        }

        if (TextUtils.isEmpty(edit_6.getText().toString())) {
            showToast("请输入物流号");
            return;
        }
        String express_number = edit_6.getText().toString().trim();
        String logistics = edit_5.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("express_number", express_number);
        params.put("logistics", logistics);
        // order_num comes from the field of the same name, not from the screen.
        params.put("order_num", order_num);
        params.put("token", token);

        HttpUtils.post("https://shop.example/app.php?c=Exchange&a=logistics", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);

            }

            @Override
            public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                if (response.isSuccess()) {
                    // Only a successful response whose code is 0 broadcasts an 'onRefresh'
                    // MessageEvent on the default EventBus and closes the screen.
                    if (response.getCode() == 0) {
                        EventBus.getDefault().post(new MessageEvent("onRefresh"));
                        finish();
                    }
                } else {
                    showToast(response.getMsg());
                    // A failed response shows its message; when that message is the server's
                    // user-not-found text, the screen also closes.
                    if ("用户不存在".equals(response.getMsg())) {
                        finish();
                    }

                }
            }
        });
    }
}
