/*
 * Runs the screen for applying to become a promoter, where the user pays a fee through Alipay or
 * WeChat Pay. On start it loads a rule text and an explanation page with the fee amount from the
 * server. The user picks a shipping address through AddressActivity and types an invitation code.
 * Confirming opens a pay dialog whose choice comes back through onPayClick. Each payment path
 * posts an order request and hands the returned parameters to the matching payment SDK. Alipay
 * results return through zfbHandle, and WeChat results arrive as an EventBus MessageEvent; both
 * close the screen on success.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressBean;
import com.ixtara.app.bean.ApplyExplainBean;
import com.ixtara.app.bean.HandInfoBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.ParametersBean;
import com.ixtara.app.bean.PushHandPayBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.widget.PayOnclick;
import com.tencent.mm.opensdk.modelpay.PayReq;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationPromoterActivity extends BaseActivity implements PayOnclick {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.edit_1)
    TextView edit_1;
    @BindView(R.id.edit_3)
    EditText edit_3;
    @BindView(R.id.txt_rule)
    TextView txt_rule;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ln1)
    View ln1;
    @BindView(R.id.txt_detail)
    WebView txtDetail;
    private ACache mAcache;
    private Boolean showUpload=false;
    private String cat_id;
    private String title;

    /**
     * Stays null until onActivityResult receives an address; both payment requests refuse to run
     * while it is null and send its id as address_id.
     */
    private AddressBean addressBean;
    private int pay;
    /**
     * Read from SharedPreferences in initData and sent with each payment request.
     */
    String token;
    private int typeList;
    private MaterialDialog materialDialog;
    /**
     * Fee amount set only by a successful getApplyExplain response, and shown in the confirmation
     * popup and the pay dialog title.
     */
    private String money;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_application_promoter);
        ButterKnife.bind(this);
        // Registration is required for Event() to receive the WeChat payment result; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请推手");
        tv_right.setVisibility(View.INVISIBLE);
        mAcache = ACache.get(this);
        SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
        // Both requests are sent at once, and their responses fill separate views, so they may
        // finish in either order.
        getpush_hand_info();
        getApplyExplain();
    }
    /**
     * Only the WeChat path reports completion here; a MessageEvent whose message is "wxpay" shows
     * a toast and closes the screen, and any other message is ignored.
     */
    @Subscribe
    public void Event(MessageEvent event) {
        if (event != null) {
            if("wxpay".equals(event.getMessage())){
                showText("支付成功");
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initListener() {

    }

    private synchronized void getMchList(String cat) {
        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        params.put("token", token);
        params.put("cat_id", cat_id);
        String url = "https://api.store.example/app.php?c=Mch&a=mchlist";
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<HandInfoBean>(new TypeToken<Response<HandInfoBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                showToast(response);
            }

            @Override
            public void onSuccess(int statusCode, Response<HandInfoBean> o) {
                Gson gson = new Gson();
                String json = gson.toJson(o);
                Log.e("onSuccess", json);
                o.isSuccess();
                closeLoadingDialog();
            }
        });
    }


    /**
     * Posts with no parameters and, on success, writes the returned message into the rule text
     * view; the loading dialog is closed after any parsed response, whether or not it reports
     * success.
     */
    private synchronized void getpush_hand_info() {
        RequestParams params = new RequestParams();
        String url = "https://api.store.example/app.php?c=Apply&a=push_hand_info";
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<HandInfoBean>(new TypeToken<Response<HandInfoBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                showToast(response);
            }

            @Override
            public void onSuccess(int statusCode, Response<HandInfoBean> o) {
                Gson gson = new Gson();
                String json = gson.toJson(o);
                Log.e("onSuccess", json);
                if (o.isSuccess()) {
                    HandInfoBean bean = o.getData();
                    txt_rule.setText(bean.getMsg());
                }
                closeLoadingDialog();
            }
        });
    }


    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    /**
     * The three ids here match the listeners attached in the view binding class, so any id added
     * here also needs a binding there.
     */
    @OnClick({R.id.tv_left, R.id.edit_1, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.edit_1:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type","2");
                // Request code 1 is the value onActivityResult checks before it reads the chosen
                // address.
                this.startActivityForResult(intent,1);
                break;
            case R.id.btn_buy:
                // Two dialogs run in turn: the confirm popup, and then a pay dialog that reports
                // the chosen method back to onPayClick on this activity.
                XPopup.get(getComeActivity())
                        .asConfirm("确认申请", "需要支付"+money+"元?",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        showPayDialog("请支付￥"+money,ApplicationPromoterActivity.this);
                                    }
                                })
                        .show();
                break;
        }
    }

    /**
     * Alipay order request. The address check runs before the invitation code check, so with both
     * missing only the address prompt appears. On success the server's pay_parameters string goes
     * unchanged to payZFB, and on a failed result the server message is shown.
     */
    private synchronized void getPush_hand_pay() {
        if (addressBean == null) {
            showText("请选择收货地址");
            return;
        }
        String rqm = edit_3.getText().toString().trim();
        if (rqm.length() == 0) {
            showText("请输入邀请码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("pay_method", "alipay");
        if (rqm.length() > 0)
            params.put("auth_code", rqm);
        params.put("address_id", addressBean.id);
        String url = "https://api.store.example/app.php?c=Apply&a=push_hand_pay";
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<PushHandPayBean>(new TypeToken<Response<PushHandPayBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                showToast(response);
            }

            @Override
            public void onSuccess(int statusCode, Response<PushHandPayBean> o) {
                Gson gson = new Gson();
                String json = gson.toJson(o);

                Log.e("onSuccess", json);
                if (o.isSuccess()) {
                    PushHandPayBean bean = o.getData();
                    payZFB(bean.getPay_parameters());
                } else {
                    showText(o.getMsg());
                }
                closeLoadingDialog();
            }
        });
    }

    /**
     * WeChat counterpart of getPush_hand_pay, with the same checks and request but pay_method set
     * to wxpay; pay_parameters is parsed here as JSON into ParametersBean.Bean before its fields
     * are passed to wxpay.
     */
    private synchronized void getPush_hand_pay1() {
        if (addressBean == null) {
            showText("请选择收货地址");
            return;
        }
        String rqm = edit_3.getText().toString().trim();
        if (rqm.length() == 0) {
            showText("请输入邀请码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", token);
         params.put("pay_method", "wxpay");
        if (rqm.length() > 0)
            params.put("auth_code", rqm);
        params.put("address_id", addressBean.id);
        String url = "https://api.store.example/app.php?c=Apply&a=push_hand_pay";
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<PushHandPayBean>(new TypeToken<Response<PushHandPayBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                showToast(response);
            }

            @Override
            public void onSuccess(int statusCode, Response<PushHandPayBean> o) {
                Gson gson = new Gson();
                String json = gson.toJson(o);

                Log.e("onSuccess", json);
                if (o.isSuccess()) {
                    PushHandPayBean bean = o.getData();
                    Gson gson1 = new Gson();
                    ParametersBean.Bean hprBean = gson1.fromJson(bean.getPay_parameters(), ParametersBean.Bean.class);
                    // The timestamp is turned into a string by concatenation, because PayReq takes
                    // every field as a string.
                    wxpay(hprBean.getPartnerid(),hprBean.getPrepayid(),hprBean.getNoncestr(),hprBean.getTimestamp()+"",hprBean.getSign());
                } else {
                    showText(o.getMsg());
                }
                closeLoadingDialog();
            }
        });
    }

    /**
     * Closes the pay dialog and sends the request through the application-wide API object;
     * packageValue is the fixed value the WeChat SDK expects for app payments, and no result is
     * returned here.
     */
    private void wxpay(String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        closePayDialog();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerid;
        request.prepayId= prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr= noncestr;
        request.timeStamp = timestamp+"";
        request.sign = sign;
        CaiNiaoApplication.api.sendReq(request);
    }


    // Receives the Alipay result posted from the payment thread
    private Handler zfbHandle = new Handler() {

        // msg.obj holds the Map returned by payV2; it is serialized back to JSON so its fields can
        // be read by name, and serializeNulls keeps keys whose values are null.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                GsonBuilder gb = new GsonBuilder();
                gb.serializeNulls();
                Gson gson = gb.create();
                JSONObject jsonObj = new JSONObject(gson.toJson(msg.obj));
                // The memo text is always shown first, so a successful payment shows two toasts.
                showToast(jsonObj.getString("memo"));
                // resultStatus arrives as a string such as "9000", and getInt turns it into a
                // number; only 9000 closes the screen, and any other value leaves it open.
                if (jsonObj.getInt("resultStatus") == 9000) {
                    showToast("申请成功");
                    finish();
                }

            } catch (JSONException e) {
                showToast("支付发生错误");
            }

        }

    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The result
     * is posted to zfbHandle, which was created with the activity on the main thread and so
     * handles it there, where views can be touched.
     */
    private void payZFB(final String str) {
        closePayDialog();
        Log.e("payZFB:", str);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                android.os.Message msg = new android.os.Message();
                PayTask alipay = new PayTask(ApplicationPromoterActivity.this);
                Map<String, String> result = alipay.payV2(str, true);
                msg.obj = result;
                msg.what = 1;
                zfbHandle.sendMessage(msg);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }


    /**
     * Only a successful result for request code 1 is handled; it stores the address and shows it
     * in edit_1 as HTML.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理结果
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Bundle b = data.getExtras();
                    addressBean = (AddressBean) b.get("address");
                    // For example, province A, city B, county C and detail D give "A B CD" on one
                    // line, then consignee and phone number on the next; the county and detail are
                    // joined with no space.
                    String strAdd = "</font><br/><font color='#333333'"+
                            "size='16px'" + ">" + addressBean.province+"&nbsp;"+ addressBean.city+"&nbsp;"
                            +addressBean.county+""+
                            addressBean.detail_address + "</font>"
                            + "<br/><font size='14px'" + "color='#333333'" + ">" + addressBean.consignee+
                            "&nbsp;" + addressBean.contact_number+ "</font>";
                    edit_1.setText(Html.fromHtml(strAdd));
                    break;
            }
        }
    }
    /**
     * Type 5 selects which explanation the server returns. A null content becomes an empty page.
     */
    private void getApplyExplain() {
        RequestParams params=new RequestParams();
        params.put("type",5);
        String url = "https://api.store.example/app.php?c=Apply&a=applyExplain";
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<ApplyExplainBean>(new
                TypeToken<Response<ApplyExplainBean>>(){}) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                showToast(response);
            }

            @Override
            public void onSuccess(int statusCode, Response<ApplyExplainBean> o) {
                if (o.isSuccess()) {
                    String content=o.getData().getContent()==null?"":o.getData().getContent();
                    // Each "<img" gets an inline style so images scale to the WebView width; "<img
                    // src=x>" becomes "<img style='width:100%;height:auto' src=x>".
                    String strContent=content.replaceAll("<img","<img style='width:100%;height:auto'");
                    txtDetail.loadData(strContent, "text/html", "utf-8");
                    money= o.getData().getMoney();
                } else {
                    showToast(o.getMsg());
                }
            }
        });
    }


    /**
     * Called by the pay dialog: 1 starts the Alipay request, 2 the WeChat one, and any other value
     * does nothing.
     */
    @Override
    public void onPayClick(int type) {
        switch (type){
            case 1:
                //支付宝
                getPush_hand_pay();
                break;
            case 2:
                //微信
                getPush_hand_pay1();
                break;
        }

    }
}
