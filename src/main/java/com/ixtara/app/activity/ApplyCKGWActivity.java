/*
 * Shows an application screen for one of six roles or upload areas, chosen by the int "type"
 * intent extra, and turns into the user's own goods list once the application is approved.
 * initData reads the token from ACache and asks the server for the application status. Status "1"
 * hides the application panel, shows a paged two-column goods list and switches the bottom button
 * from applying to uploading through showUpload. Paging state is held in indexNum and hasdata,
 * shared by the refresh listener and getgoodlist. The list category sent to the server is
 * typeList, which getTitle and getMyTitle set as a side effect. Before approval, the bottom button
 * opens a confirm dialog that posts the application and closes the screen on success.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.R;
import com.ixtara.app.adapter.ExchangeAreaAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ApplyStatusBean;
import com.ixtara.app.bean.ExchangeGoodlistBean;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class ApplyCKGWActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    private ACache mAcache;
    String token;
    /**
     * Role or area code from the intent extra, expected to be 1 to 6; only 3, 4 and 6 have goods
     * lists, upload screens and edit screens.
     */
    private int type;
    private MaterialDialog materialDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.btn_buy)
    TextView btn_buy;
    @BindView(R.id.viewMain)
    View viewMain;
    /**
     * Category code sent with list requests: 3 for type 3, 1 for type 4, 2 for type 6. For any
     * other type getTitle leaves it at the int default of 0.
     */
    private int typeList;
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private ExchangeAreaAdapter exchangeAreaAdapter;
    private List<ExchangeGoodlistBean.DataBean> ExchangeAreadata = new ArrayList<ExchangeGoodlistBean.DataBean>();
    /**
     * Set false when a list response is unsuccessful or leaves the list empty; onLoadMore then
     * stops paging until a pull-to-refresh sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * 1-based page number of the current list request; page 1 replaces the list and higher pages
     * append to it.
     */
    private int indexNum = 1;
    /**
     * False makes btn_buy submit an application; only an approved status "1" sets it to true.
     */
    private Boolean showUpload = false;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_apply_ckgw);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // Casting the extra to int unboxes it, so a missing "type" key or missing extras throws
        // here.
        type = (int) getIntent().getExtras().get("type");
        // getTitle has to run before any list request because it also sets typeList.
        tvTitle.setText(getTitle(type));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is a vertical grid with two items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //列表
        homeRecyclerView.setLayoutManager(manager);
        exchangeAreaAdapter = new ExchangeAreaAdapter(R.layout.fragment_exchange_item, ExchangeAreadata, true);
        homeRecyclerView.setAdapter(exchangeAreaAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // indexNum is advanced before the request; onFailure steps it back, so a failed
                // page is tried again on the next load-more.
                if (hasdata) {
                    indexNum++;
                    getgoodlist(typeList);
                } else {
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                indexNum = 1;
                hasdata = true;
                getgoodlist(typeList);
            }
        });
        //item的点击事件
        exchangeAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each editable type opens its own edit screen with the item id and the server
                // category code, for example type 4 sends type 1, the same code as typeList. Other
                // types ignore taps.
                switch (type) {
                    case 3:
                        //修改跳蚤
                        Intent intent2 = new Intent(ApplyCKGWActivity.this, EditFleaActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", ExchangeAreadata.get(position).getId());
                        bundle.putInt("type", 3);
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        break;
                    case 4:
                        //修改ck
                        Intent intent6 = new Intent(ApplyCKGWActivity.this, EditCkActivity.class);
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("id", ExchangeAreadata.get(position).getId());
                        bundle6.putInt("type", 1);
                        intent6.putExtras(bundle6);
                        startActivity(intent6);
                        break;
                    case 6:
                        //修改ggsq
                        Intent intent = new Intent(ApplyCKGWActivity.this, EditGgSqActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", ExchangeAreadata.get(position).getId());
                        bundle2.putInt("type", 2);
                        intent.putExtras(bundle2);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Hidden until getApplyStatus reports approval.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("我的订单");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去订单  我的卖家订单
                Intent intent = new Intent(ApplyCKGWActivity.this, MySellerOrderActivity.class);
                Bundle bundle = new Bundle();
                // The seller order screen gets the same category codes as strings; any other type
                // sends a bundle without a "type" entry.
                switch (type) {
                    case 3:
                        bundle.putString("type", "3");
                        break;
                    case 4:
                        bundle.putString("type", "1");
                        break;
                    case 6:
                        bundle.putString("type", "2");
                        break;
                    default:
                        break;
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //网络请求列表
    private synchronized void getgoodlist(int type) {
        RequestParams params = new RequestParams();
        token = mAcache.getAsString("token");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("type", type);
        params.put("is_all", 0);
        final TypeToken<Response<ExchangeGoodlistBean>> typeToken = new TypeToken<Response<ExchangeGoodlistBean>>() {
        };
        HttpUtils.post("https://mall.example/app.php?c=Exchange&a=goodlist", params, new onOKJsonHttpResponseHandler<ExchangeGoodlistBean>(typeToken) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                // Checks for null because the view binding's unbind sets refreshLayout to null.
                if (refreshLayout != null) {
                    // On page 1 only the refresh spinner is stopped; on a later page the page
                    // counter is also rolled back.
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
            public void onSuccess(int statusCode, Response<ExchangeGoodlistBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                // An unsuccessful response keeps the current items but turns off further paging.
                if (response.isSuccess()) {
                    //刷新操作
                    if (indexNum == 1) {
                        // A first page replaces everything: after a refresh from page 3, the three
                        // loaded pages are dropped before the new items are added.
                        ExchangeAreadata.clear();
                    }
                    ExchangeAreadata.addAll(response.getData().getData());//添加数据
                    // This checks the whole accumulated list, so hasdata goes false only when
                    // there are no items at all, not merely when one page comes back empty.
                    if (ExchangeAreadata.size() == 0) {
                        hasdata = false;
                    }
                } else {
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(ExchangeAreadata));
                // Redraws the grid from ExchangeAreadata, the list given to the adapter in initUI.
                exchangeAreaAdapter.notifyDataSetChanged();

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
    protected void initData() {
        // mAcache has to be set here before getgoodlist runs, because getgoodlist reads the token
        // from it.
        mAcache = ACache.get(this);
        token = mAcache.getAsString("token");
        // The status request sends type, so it depends on initUI having already read the extra.
        getApplyStatus();
    }

    /**
     * Returns the title shown before approval. For types 3, 4 and 6 it also sets typeList; for
     * example getTitle(4) sets typeList to 1. Other types leave typeList unchanged and unknown
     * types get an empty title.
     */
    public String getTitle(int type) {
        switch (type) {
            case 1:
                return "申请市商";
            case 2:
                return "申请城市运营中心";
            case 3:
                //跳蚤市场
                typeList = 3;
                return "申请跳蚤市场";
            case 4:
                //ck/gw
                typeList = 1;
                return "申请ck/gw兑换区";
            case 5:
                return "申请推手";
            case 6:
                //gg/sq
                typeList = 2;
                return "申请gg/sq兑换区";
            default:
                return "";
        }
    }

    /**
     * Uses the same type-to-typeList mapping as getTitle but returns the "my area" titles used
     * after approval for types 3, 4 and 6.
     */
    public String getMyTitle(int type) {
        switch (type) {
            case 1:
                return "申请市商";
            case 2:
                return "申请城市运营中心";
            case 3:
                //跳蚤市场
                typeList = 3;
                return "我的跳蚤市场";
            case 4:
                //ck/gw
                typeList = 1;
                return "我的ck/gw兑换区";
            case 5:
                return "申请推手";
            case 6:
                //gg/sq
                typeList = 2;
                return "我的gg/sq兑换区";
            default:
                return "";
        }
    }

    @Override
    protected void initListener() {
        //提交申请/上传商品
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before approval the button asks to confirm an application. After status "1" it
                // opens the upload screen for the area and passes the category code (3 to 3, 4 to
                // 1, 6 to 2); other types do nothing.
                if (!showUpload) {
                    //这个是提交申请
                    showDialog();
                } else {
                    //这个是上传商品
                    switch (type) {
                        case 3:
                            //跳蚤
                            Intent intent1 = new Intent(getComeActivity(), UploadFleaActivity.class);
                            intent1.putExtra("type", 3);
                            startActivity(intent1);
                            break;
                        case 4:
                            //ck/gw
                            Intent intent = new Intent(getComeActivity(), UploadCkActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            break;
                        case 6:
                            //gg/sq
                            Intent intent4 = new Intent(getComeActivity(), UploadGgSqActivity.class);
                            intent4.putExtra("type", 2);
                            startActivity(intent4);
                            break;
                        default:

                            break;
                    }
                }
            }
        });
    }

    /**
     * Asks the server for this type's application state and writes it to txt1. Status "0" means
     * pending, "2" means rejected and shows the server remark, and a missing data object, a
     * missing status or an unsuccessful response all show the not-yet-applied text. Any other
     * status string leaves txt1 unchanged.
     */
    private void getApplyStatus() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("token", token);
        final TypeToken<Response<ApplyStatusBean>> typeToken = new TypeToken<Response<ApplyStatusBean>>() {
        };
        HttpUtils.post("https://mall.example/app.php?c=Apply&a=ApplyStatus", params, new onOKJsonHttpResponseHandler<ApplyStatusBean>(typeToken) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ApplyStatusBean> response) {

                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        if (response.getData().getStatus() != null) {
                            //审核状态
                            if (response.getData().getStatus().equals("0")) {
                                txt1.setText("待审核");
                            } else if (response.getData().getStatus().equals("1")) {
                                // Approval switches the screen to list mode: the button becomes
                                // upload, the title becomes the "my" variant, the orders link
                                // appears, and the first page is requested with typeList.
                                txt1.setText("审核成功");
                                btn_buy.setText("上传商品");
                                showUpload = true;
                                viewMain.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                refreshLayout.autoRefresh();
                                tvTitle.setText(getMyTitle(type));
                                tv_right.setVisibility(View.VISIBLE);
                                getgoodlist(typeList);
                            } else if (response.getData().getStatus().equals("2")) {
                                txt1.setText("审核失败："+response.getData().getRemark());
                            }
                        } else {
                            txt1.setText("暂未提交申请");
                        }
                    } else {
                        txt1.setText("暂未提交申请");
                    }
                } else {
                    txt1.setText("暂未提交申请");
                }

            }
        });
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 提示弹窗
     */
    private void showDialog() {
        XPopup.get(getComeActivity())
                .asConfirm("确认申请", "确认" + getConfirmTitle(type) + "?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                getApplyRole();
                            }
                        })
                .show();
    }

    /**
     * 提交申请请求
     */
    private void getApplyRole() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("token", token);
        Log.d("dfsdaf", "type=" + type);
        final TypeToken<Response<ExpressDetailBean>> typeToken = new TypeToken<Response<ExpressDetailBean>>() {
        };
        HttpUtils.post("https://mall.example/app.php?c=Apply&a=ApplyRole", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(typeToken) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                if (response.isSuccess()) {
                    // A successful response with a non-zero code leaves the screen open and shows
                    // nothing.
                    if (response.getCode() == 0) {
                        showText("申请成功");
                        finish();
                    }
                } else {
                    showToast(response.getMsg());
                    if ("用户不存在".equals(response.getMsg())) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Returns the action phrase placed in the confirm dialog's question; an unknown type gives an
     * empty phrase.
     */
    public String getConfirmTitle(int type) {
        switch (type) {
            case 1:
                return "申请成为市商";
            case 2:
                return "申请成为城市运营中心";
            case 3:
                return "申请跳蚤市场上传权限";
            case 4:
                return "申请ck/gw兑换区上传权限";
            case 5:
                return "申请成为推手";
            case 6:
                return "申请gg/sq兑换区上传权限";
            default:
                return "";
        }
    }

}
