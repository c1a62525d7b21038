/*
 * Shows the explanation page for one application type, passed as an int extra "type" from 1 to 8,
 * and sends the buy button to the form for that type. initUI sets the title from getTitle, which
 * also sets typeList for some types, and loads the explanation HTML into the WebView. The buy
 * click opens AppluCityActivity, ApplyCKGWActivity, ApplicationPromoterActivity or
 * StoreApplyActivity depending on the type, then always closes this screen. The activity stays
 * registered with EventBus from initUI until onDestroy.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ApplyExplainBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplySmActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    String token;
    @BindView(R.id.txt_detail)
    WebView txtDetail;

    @BindView(R.id.viewMain)
    View viewMain;
    @BindView(R.id.btn_buy)
    TextView btn_buy;

    private int type;

    private ACache mAcache;
    private int typeList;
    /**
     * Not assigned anywhere in this class, so it stays null and AppluCityActivity takes its create
     * path.
     */
    private String id;
    private MaterialDialog materialDialog;
    /**
     * Passed on to StoreApplyActivity for type 7.
     */
    private String mID;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_apply_sm);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events arrive only while this screen
        // exists.
        EventBus.getDefault().register(this);
        tvLeft.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // The type extra is unboxed from an Integer, so it must be present as an int; mID may be
        // absent and then stays null.
        type = (int) bundle.get("type");
        mID = (String) bundle.get("mID");
        tvTitle.setText(getTitle(type));


        tv_right.setVisibility(View.INVISIBLE);

        getApplyExplain();


    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    /**
     * Subscriber for MessageEvent posts, such as the onRefresh posted after a successful
     * application.
     */
    @Subscribe
    public void toHhuiyuan(MessageEvent message) {
        "onRefresh".equals(message.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes unregister run only for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the title for types 1 to 8 and an empty string for any other; types 3, 4, 6 and 7
     * also set typeList to 3, 1, 2 and 4.
     */
    public String getTitle(int type) {

        switch (type) {
            case 1:
                return "节点服务中心申请";
            case 2:
                return "申请城市运营中心";
            case 3:
                typeList = 3;
                return "申请跳蚤市场";
            case 4:
                typeList = 1;
                return "申请ck/gw兑换区";
            case 5:
                return "申请推手";
            case 6:
                typeList = 2;
                return "申请gg/sq兑换区";
            case 7:
                typeList = 4;
                return "申请云店";
            case 8:
                return "创客服务商";
        }
        return "";
    }

    /**
     * Same mapping as getTitle, with typeList set the same way, but types 3, 4 and 6 get different
     * title text.
     */
    public String getMyTitle(int type) {

        switch (type) {
            case 1:
                return "节点服务中心申请";
            case 2:
                return "申请城市运营中心";
            case 3:
                typeList = 3;
                return "我的跳蚤市场";
            case 4:
                typeList = 1;
                return "我的ck/gw兑换区";
            case 5:
                return "申请推手";
            case 6:
                typeList = 2;
                return "我的gg/sq兑换区";
            case 7:
                typeList = 4;
                return "申请云店";

            case 8:
                return "创客服务商";
        }
        return "";
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types 1, 2 and 8 open AppluCityActivity with a string type of "1", "2" and "7";
                // types 3, 4 and 6 pass their own int type to ApplyCKGWActivity; types 5 and 7
                // open their own screens.
                switch (type) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("id", id);
                        openActivity(AppluCityActivity.class, bundle);
                        break;
                    case 2:

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "2");
                        bundle1.putString("id", id);
                        openActivity(AppluCityActivity.class, bundle1);
                        break;
                    case 3:
                        Intent intent1 = new Intent(getComeActivity(), ApplyCKGWActivity.class);
                        intent1.putExtra("type", 3);
                        startActivity(intent1);
                        break;
                    case 4:
                        Intent intent2 = new Intent(getComeActivity(), ApplyCKGWActivity.class);
                        intent2.putExtra("type", 4);
                        startActivity(intent2);
                        break;
                    case 5:
                        openActivity(ApplicationPromoterActivity.class);
                        break;
                    case 6:
                        Intent intent3 = new Intent(getComeActivity(), ApplyCKGWActivity.class);
                        intent3.putExtra("type", 6);
                        startActivity(intent3);
                        break;

                    case 7:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("mID", mID);
                        openActivity(StoreApplyActivity.class, bundle3);
                        break;
                    case 8:
                        Bundle bundleShop = new Bundle();
                        bundleShop.putString("type", "7");
                        bundleShop.putString("id", id);
                        openActivity(AppluCityActivity.class, bundleShop);
                        break;
                    default:
                        break;

                }

                // Runs for every type, unlisted ones included, so this screen closes even when
                // nothing was opened.
                finish();

            }
        });
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }


    private void getApplyExplain() {
        RequestParams params = new RequestParams();

        // The raw int type is sent here, unlike AppluCityActivity, which maps 7 to 8.
        params.put("type", type);
        HttpUtils.post("https://shop.example/app.php?c=Apply&a=applyExplain", params, new onOKJsonHttpResponseHandler<ApplyExplainBean>(new TypeToken<Response<ApplyExplainBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ApplyExplainBean> response) {
                if (response.isSuccess()) {

                    // Null content loads an empty page; otherwise each <img tag gets an inline
                    // style so images fill the width and keep their ratio.
                    txtDetail.loadData(response.getData().getContent() == null ? "" : response.getData().getContent().replaceAll("<img", "<img style='width:100%;height:auto'"), "text/html", "utf-8");

                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

}
