/*
 * First registration step. The user enters a phone number and ticks the agreement; the server
 * checks whether the number is already registered. If it is not, an SMS code is requested and
 * VerificationCodeActivity is opened with the number. The send button validates the input and
 * calls checkPhone, whose success callback calls sendCode, and each step re-reads the number from
 * et_one. The activity subscribes to EventBus so that a "finish" message closes it.
 */
package com.ixtara.app.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.activity.NewsActivity;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.CheckPhoneBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.T;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.youth.banner.Banner;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：手机号注册 界面
 */

public class RegisterPhoneActivity extends BaseActivity {
    private int bannerPosition;
    public Banner banner;
    public View btnSend;

    @BindView(R.id.edit_phone)
    EditText et_one;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * Holds the most recently created instance, assigned in initUI.
     */
    public static Activity activity;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_register_phone);
        // Binding must come after setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        Log.e("ad","hujuhkk");
        // Paired with the unregister in onDestroy; Event receives messages only while this
        // registration exists.
        EventBus.getDefault().register(this);
        // 初始化布局
        btnSend = findViewById(R.id.btn_send);



        //协议接口
        findViewById(R.id.txt_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity.actionStart(RegisterPhoneActivity.this, "1", "用户协议与隐私条款");
            }
        });

        activity = this;

        // Checks run in a fixed order and stop at the first failure: empty number, then length,
        // then the agreement box. An empty number therefore reports the missing number even when
        // the box is also unticked.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_one.getText().toString().trim();
                Boolean agreed = cb_agree.isChecked();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入您的手机号");
                    return;
                } else if (phone.length() < 11) {
                    showToast("请输入11位手机号");
                    return;
                } else if (!agreed) {
                    showToast("请勾选同意服务协议");
                    return;
                } else {
                    checkPhone(phone);
                }
            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }


    /**
     * 获取网络数据
     *
     * @param phone
     */
    private void checkPhone(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        HttpUtils.post("https://shop.app.example/app.php?c=UserAccount&a=checkPhone", params, new onOKJsonHttpResponseHandler<CheckPhoneBean>(new TypeToken<Response<CheckPhoneBean>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, Response<CheckPhoneBean> response) {
                if (response.isSuccess()) {
                    if (response.isSuccess()) {
                        // Compared case-insensitively with "Y". Any other value, including null,
                        // counts as unregistered and leads to sendCode.
                        if ("Y".equalsIgnoreCase(response.getData().getIs_register())) {
                            showToast("该手机号已经被注册");
                        } else {
                            // Re-reads the field rather than using the method argument, so
                            // sendCode gets whatever the field holds when the response arrives.
                            String phone = et_one.getText().toString().trim();
                            sendCode(phone);
                        }
                    } else {
                        showToast(response.getMsg());
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

        });
    }

    /**
     * 获取网络数据
     *
     * @param phone
     */
    private void sendCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        // Uses a plain handler and parses the JSON itself; only a code of "0" counts as success.
        HttpUtils.post("https://shop.app.example/app.php?c=Sms&a=send", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                /*设置请求是显示加载中弹窗*/
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
                String res = new String(data);
                LogUtils.e("BaseActivity", "onSuccess()--" + res);

                try {
                    JSONObject jRes = new JSONObject(res);
                    // optString returns an empty string for a missing key, so a response without a
                    // code falls to the else branch and shows msg.
                    String code = jRes.optString("code");
                    String msg = jRes.optString("msg");


                    if ("0".equalsIgnoreCase(code)) {
                        showToast(getResources().getString(R.string.get_verification_code_success));

                        String phone = et_one.getText().toString().trim();
                        Intent intent = new Intent(RegisterPhoneActivity.this, VerificationCodeActivity.class);
                        Bundle bundle = new Bundle();
                        // The number is passed to the next screen under the key "phone".
                        bundle.putString("phone", phone);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and no toast is shown.
                    LogUtils.i("BaseActivity", e.toString());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable e) {
                LogUtils.e("BaseActivity", "onFailure()--" + e.toString());
            }
        });
    }

    @Override
    public void showToast(String hint) {
        // Uses the application context, so the toast is not tied to this activity's window.
        T.showShort(getApplicationContext(), hint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void Event(MessageEvent messageEvent) {
        // Only the message "finish" closes the screen; any other message is ignored.
        if ("finish".equals(messageEvent.getMessage())) {
            finish();
        }
    }
}
