/*
 * login() checks the network, the phone format and the password in turn, then posts the
 * credentials with no token attached. On code 0 it stores the session and closes the screen. The
 * session goes to ACache, to SharedPreferences and to the application's UserBean, and the push
 * alias is set to uid. The static activity field is set in initUI and nulled before both explicit
 * finish() calls.
 */
package com.ixtara.app.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.UserBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.login.register.RegisterPhoneActivity;
import com.ixtara.app.utils.CheckUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import cz.msebera.android.httpclient.Header;

/**
 * Description：登录界面，打开在主界面之上
 */
public class WelActivity extends BaseActivity {
    /**
     * Static reference to the current login screen, set in initUI and nulled before each explicit
     * finish().
     */
    public static Activity activity;

    private EditText edit_phone;
    private EditText edit_pwd;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_wel);
        activity = this;
        edit_phone = findViewById(R.id.edit_phone);
        edit_pwd = findViewById(R.id.edit_pwd);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.txt_register).setOnClickListener(v -> openActivity(RegisterPhoneActivity.class));
    }

    /**
     * 未登录时返回即离开应用（连同其下的主界面），如离开应用的第一个页面
     */
    @Override
    public void onBackPressed() {
        // An empty stored token means no login. The finish event goes to any EventBus subscribers,
        // so screens below can close too, and then this screen finishes.
        if (TextUtils.isEmpty(SPUtils.getStringData(this, "token", ""))) {
            activity = null;
            EventBus.getDefault().post(new MessageEvent("finish"));
            finish();
            return;
        }
        super.onBackPressed();
    }

    private void login() {
        final String phone = edit_phone.getText().toString().trim();
        final String pwd = edit_pwd.getText().toString().trim();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!CheckUtil.isMobile(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("account", phone);
        params.put("pwd", pwd);
        // true means HttpUtils adds no stored token to this request.
        HttpUtils.post(true, "https://shop.example/app.php?c=UserAccount&a=login", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The loading dialog spans the request: it is shown here and closed in onFinish,
                // which runs after both success and failure.
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                        return;
                    }
                    saveSession(phone, jsonObject.optString("uid"), jsonObject.optString("group_id"), jsonObject.optString("token"));
                    EventBus.getDefault().post(new MessageEvent("refresh"));
                    activity = null;
                    finish();
                } catch (JSONException e) {
                    // Only a body that cannot be parsed as a JSON object lands here; network
                    // errors go to onFailure.
                    showToast("服务器错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(getResources().getString(R.string.error_network));
            }
        });
    }

    /**
     * 保存登录信息（不存密码），与注册后自动登录保存的一致
     */
    private void saveSession(String phone, String uid, String group_id, String token) {
        // token and group_id go to both stores. The phone is kept in ACache under accout and in
        // SharedPreferences under phone, and is is set to 1.
        ACache mAcache = ACache.get(this);
        mAcache.put("token", token);
        mAcache.put("group_id", group_id);
        mAcache.put("accout", phone);
        SPUtils.saveStringData(this, "phone", phone);
        // This is the token that HttpUtils.post attaches to later requests and that onBackPressed
        // checks.
        SPUtils.saveStringData(this, "token", token);
        SPUtils.saveStringData(this, "group_id", group_id);
        SPUtils.saveStringData(this, "uid", uid);
        SPUtils.saveStringData(this, "is", "1");
        // This is the three-argument constructor, so avatar, nickname and is_forever stay null in
        // the in-memory copy.
        CaiNiaoApplication.setUserBean(new UserBean(uid, group_id, token));
        // Binds this device's push registration to uid; null passes no result callback.
        JPushInterface.setAlias(this, uid, null);
    }
}
