/*
 * Shows a code the user can copy and share, balance and income figures, and a paged list of
 * records from the info endpoint. initUI wires the header, the list and its adapter over
 * pusherCenterBeans, shows the code from the application's user info, and after a 200 ms delay
 * starts the refresh indicator and asks for page 1 through getPushHandInfo. The response fills the
 * list, sets hasdata from the server's count, writes the money figures into text views and closes
 * the refresh indicator. Header and button taps are dispatched by id in onViewClicked.
 */
package com.ixtara.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.adapter.PusherCenterAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.PushHandInfoBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.common.T;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.my.PutForwardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

//推手中心
public class PusherCenterActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView home_recyclerView;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.btn1)
    View btn1;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt7)
    TextView txt7;
    @BindView(R.id.btn2)
    View btn2;
    private MaterialDialog materialDialog;


    private String title;
    private int typeList;
    private PusherCenterAdapter pusherCenterAdapter;
    private boolean hasdata = true;
    private int indexNum = 1;
    /**
     * Backing list of the adapter, changed in place; the nested ListBeanX.ListBean type matches
     * the data, list, list path read in onSuccess.
     */
    private List<PushHandInfoBean.ListBeanX.ListBean> pusherCenterBeans = new ArrayList<>();
    private String cat_id;
    private Boolean showUpload = false;

    private ACache aCache;
    String token;
    /**
     * Last successful response; the figures shown in txt1, txt3 and txt4 are read from it.
     */
    private PushHandInfoBean pushHandInfoBean;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pusher_center);
        ButterKnife.bind(this);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("推手中心");

        // The right header text is made visible in white and opens the merchant list screen when
        // tapped.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_right.setText("推荐商户");

        aCache = ACache.get(this);
        SPUtils.getStringData(getComeActivity(), "aMapLocation", "");

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PushShoplistActivity.class);
            }
        });
        //默认初始化一个布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        //将布局管理器设置给RecyclerView
        home_recyclerView.setLayoutManager(layoutManager);
        //创建Adapter
        pusherCenterAdapter = new PusherCenterAdapter(R.layout.nearby_pusher_center, pusherCenterBeans);
        //给RecyclerView设置适配器
        home_recyclerView.setAdapter(pusherCenterAdapter);
        pusherCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Reads the code from the user info held by the application; if that info or its user_msg
        // is null, this line throws and the screen does not finish setting up.
        txt2.setText(CaiNiaoApplication.getUserInfoBean().user_msg.auth_code);

        // The request runs 200 ms later rather than at once; page state is reset first so
        // onSuccess clears the list and closes the refresh rather than a load-more.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
                indexNum = 1;
                hasdata = true;
                getPushHandInfo();
            }
        }, 200);


    }

    private synchronized void getPushHandInfo() {
        {
            RequestParams params = new RequestParams();
            token = SPUtils.getStringData(getComeActivity(), "token", "");
            params.put("token", token);
            // Asks for 10 rows per page, starting from indexNum.
            params.put("size",10);
            params.put("page",indexNum);
            HttpUtils.post("https://shop.example/app.php?c=PushHand&a=info", params, new onOKJsonHttpResponseHandler<PushHandInfoBean>(new TypeToken<Response<PushHandInfoBean>>() {
            }) {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Response<PushHandInfoBean> beanResponse) {
                    Log.e("onSuccess", new Gson().toJson(beanResponse));
                    if (beanResponse.isSuccess()) {
                        pushHandInfoBean = beanResponse.getData();
                        // Page 1 replaces the list; later pages are appended.
                        if (indexNum==1){
                            pusherCenterBeans.clear();
                        }
                        // Rows sit two levels deep: the response data, then its list object, then
                        // that object's own list.
                        pusherCenterBeans.addAll(beanResponse.getData().getList().getList());
                        if (pusherCenterBeans.size() == 0) {

                            hasdata = false;//没有数据
                        }
                        // Once the list holds count rows there is nothing more to load; with count
                        // 10 and page size 10, the first page already switches hasdata off.
                        if (beanResponse.getData().getCount() == pusherCenterBeans.size()) {
                            hasdata = false;//没有数据
                        }
                        // txt1 and txt3 both show the balance and txt4 the income, each turned
                        // into text by appending an empty string.
                        txt1.setText(pushHandInfoBean.getList().getBalance() + "");
                        txt3.setText(pushHandInfoBean.getList().getBalance() + "");
                        txt4.setText(pushHandInfoBean.getList().getIncome() + "");
                    } else {
                        hasdata = false;//没有数据
                    }
                    Log.e("aa", new Gson().toJson(pusherCenterBeans));
                    pusherCenterAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        // Page 1 closes the refresh indicator; any later page closes the load-more
                        // one.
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
    protected void initData() {
        // Sets up the cache and an initial token; getPushHandInfo re-reads the token before each
        // request anyway.
        aCache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");

    }


    @OnClick({R.id.tv_left, R.id.txt6, R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        // One handler serves every view bound to it, and the views are told apart by id.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.txt6:
                // Tapping txt6 only starts the refresh indicator through the layout.
                refreshLayout.autoRefresh();
                break;
            case R.id.txt7:
                // setAll greys both tabs first, so only the tapped one ends up highlighted.
                setAll();
                txt7.setTextColor(getResources().getColor(R.color.E7BA00));
                break;
            case R.id.btn1:
                // Copies the shown code, trimmed, to the system clipboard and confirms with a
                // short message.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(txt2.getText().toString().trim());
                T.showShort(this, "复制成功，快去邀请好友吧");
                break;
            case R.id.btn2:
                // Opens PutForwardActivity.
                openActivity(PutForwardActivity.class);
                break;
        }
    }

    /**
     * Resets both txt6 and txt7 to the col_b2 colour.
     */
    public void setAll() {
        txt6.setTextColor(getResources().getColor(R.color.col_b2));
        txt7.setTextColor(getResources().getColor(R.color.col_b2));
    }

    @Override
    protected void initListener() {

    }
}
