/*
 * Runs a real-name check. commit checks that the name and ID fields are filled in, and
 * requestVerification then posts them to the server with the stored token and a bizCode. A code-0
 * reply opens WebViewActivity7 on the returned content URL. Opening that page sets waitForResult,
 * so onResume asks the server for the outcome once on return; onNewIntent can ask sooner through
 * queryCertifyResult and clears the flag, so only one query goes out. getResultRealName closes the
 * screen on success, and both requests close it when the server reports that the user does not
 * exist.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.RealNameIndexBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

public class RealNameActivity extends BaseActivity implements ICallback {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MaterialDialog materialDialog;
    private ACache mAcache;
    @BindView(R.id.edit_1)
    EditText edit_1;
    @BindView(R.id.edit_2)
    EditText edit_2;
    private int type;
    private String bizCode;
    private String certifyId;

    /**
     * Set only after the verification page is opened. onResume consumes it, so the result is
     * fetched once per trip to that page, and queryCertifyResult clears it when it has already
     * fetched the result.
     */
    private boolean waitForResult = false;
    /**
     * Read once in initData and sent with both server requests.
     */
    String token;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("实名验证");
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(this, "token", "");
    }

    @Override
    protected void initListener() {
        // The submit button is wired here by hand, while the back view is wired by the @OnClick
        // binding.
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }


    @OnClick({R.id.tv_left})
    public void onViewClicked() {
        finish();
    }

    private void showDialog() {
    }


    /**
     * Sends the trimmed name and ID number, the token and bizCode to the RealName index endpoint,
     * and opens the verification page that the reply points to.
     */
    private void requestVerification() {
        try {
            // Whatever getBizCode returns is replaced just below, so the request carries FACE;
            // realname later passes this same field to the SDK.
            bizCode = ServiceFactory.build().getBizCode(getComeActivity());
            // 使用刷脸认证
            bizCode = "FACE";

            String certName = edit_1.getText().toString().trim();
            String certNo = edit_2.getText().toString().trim();

            RequestParams params = new RequestParams();
            params.put("token", token);
            params.put("cert_name", certName);
            params.put("cert_no", certNo);
            params.put("bizCode", bizCode);
            HttpUtils.post("https://shop.app.example/app.php?c=RealName&a=index", params, new onOKJsonHttpResponseHandler<RealNameIndexBean>(new TypeToken<Response<RealNameIndexBean>>() {
            }) {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A network or HTTP failure shows the raw response body as a toast and leaves
                    // waitForResult unchanged.
                    showToast(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Response<RealNameIndexBean> baseBeanResponse) {

                    // A successful reply with a non-zero code falls through without opening the
                    // page or showing anything.
                    if (baseBeanResponse.isSuccess()) {
                        if (baseBeanResponse.getCode() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url",
                                    baseBeanResponse.getData().getContent());
                            bundle.putString("title", "实名");
                            // The returned content is the address of the verification page.
                            // Setting the flag after opening still works, because this screen's
                            // onResume runs only when it comes back to the front.
                            openActivity(WebViewActivity7.class, bundle);
                            waitForResult = true;

                        }

                    } else {
                        showToast(baseBeanResponse.getMsg());
                        // A failed reply whose message is exactly 用户不存在 also closes the screen;
                        // any other message only shows a toast.
                        if ("用户不存在".equals(baseBeanResponse.getMsg())) {
                            finish();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }


    private void commit() {
        String certName = edit_1.getText().toString();
        String certNo = edit_2.getText().toString();
        // These checks run on the untrimmed text, while requestVerification trims before sending.
        if (TextUtils.isEmpty(certName)) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            showToast("请输入真实身份证号码");
            return;
        }
        requestVerification();

    }


    /**
     * Sends the bizCode that requestVerification set, along with the certifyId and URL given by the
     * caller. Results arrive in onResponse because this activity is the callback.
     */
    private synchronized void realname(String certifyId, String url) {
        try {
            // 用服务端返回的certifyId和url启动认证
            JSONObject param = new JSONObject();

            param.put("bizcode", bizCode);
            param.put("url", url);
            param.put("certifyId", certifyId);
            ServiceFactory.build().startService(this, param, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取认证结果
     */
    @Override
    public void onResponse(Map<String, String> map) {

        String resultStatus = map.get("resultStatus");

        Log.e("onResponse", map.toString());

        // There are three outcomes: 9001 shows a wait notice, 9000 asks the server whether
        // verification passed, and any other status asks the user to try again.
        if (resultStatus.equals("9001")) { // 等待客户端完成认证
            showText("等待支付宝端完成认证");
        } else if (resultStatus.equals("9000")) { // 业务查询是否认证成功
            getResultRealName();
        } else {
            showText("请重新认证");
        }
    }

    /**
     * Asks the server for the verification outcome, sending only the token. Success with code 0
     * shows a message and closes the screen; a successful reply with any other code changes
     * nothing.
     */
    private void getResultRealName() {

        try {
            RequestParams params = new RequestParams();
            params.put("token", token);
            HttpUtils.post("https://shop.app.example/app.php?c=RealName&a=getResult", params, new onOKJsonHttpResponseHandler<String>(new TypeToken<Response<String>>() {
            }) {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Response<String> baseBeanResponse) {

                    if (baseBeanResponse.isSuccess()) {
                        if (baseBeanResponse.getCode() == 0) {
                            showText("实名成功");
                            finish();
                        }

                    } else {
                        showToast(baseBeanResponse.getMsg());
                        if ("用户不存在".equals(baseBeanResponse.getMsg())) {
                            finish();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity is checked for a return URI that asks for the
        // result.
        queryCertifyResult(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitForResult) {
            getResultRealName();


            waitForResult = false;
        }
    }

    protected void queryCertifyResult(Intent intent) {
        Log.e("queryCertifyResult", "queryCertifyResult");
        // A null intent and an intent without a data URI are both ignored, which leaves
        // waitForResult for onResume to handle.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // 判断queryResult参数的值是否为"true"
        String queryResult = uri.getQueryParameter("queryResult");
        if ("true".equals(queryResult)) {
            // onNewIntent runs before onResume. A return carrying queryResult=true asks the server
            // for the result here, and clearing the flag keeps onResume from asking a second time.
            waitForResult = false;
            Toast.makeText(this, "结果页调期，业务查询认证结果, certifyId : " + certifyId, Toast.LENGTH_SHORT).show();
            getResultRealName();
        }
    }
}
