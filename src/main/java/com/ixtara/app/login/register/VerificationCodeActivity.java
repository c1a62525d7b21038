/*
 * Registers a new account for the phone number passed in the launching intent, in four panels
 * shown one at a time: a 4-digit SMS code, a password, the repeated password, and an invitation
 * code. The int field type records which panel is showing, so the forward checks and the back
 * button move one step at a time. On entry a 60-second countdown starts and a location client is
 * started; the location it reports is saved, rebroadcast over EventBus and read back into
 * addressEditBean so the register request can carry an area code. The last panel posts all
 * collected values to the register endpoint, and on success the same phone and password are sent
 * to the login endpoint. A successful login stores the token, uid and group id in both the cache
 * and shared preferences before the earlier login screens and this one are closed.
 */
package com.ixtara.app.login.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.UserBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.common.T;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.login.WelActivity;
import com.ixtara.app.utils.CheckUtil;
import com.youth.banner.Banner;

import cz.msebera.android.httpclient.Header;

import java.util.Set;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCodeActivity extends BaseActivity implements AMapLocationListener {


    /**
     * Read from edit_3 when the invitation panel is submitted, either typed in or filled from a
     * scanned code.
     */
    private String invitationCode;
    /**
     * code is the joined digits from panel 1, pass and pass1 the two password entries from panels
     * 2 and 3; all three are kept until the final register request sends them.
     */
    private String code,pass,pass1;
    /**
     * Digit boxes: focus moves forward as a digit is typed and back when delete is pressed on an
     * empty box.
     */
    private EditText num_in1_et, num_in2_et, num_in3_et, num_in4_et, num_in5_et, num_in6_et;
    private TimeCount time;
    public TextView txt_phone, txt_time;
    public String phone;
    public View btnSend;
    public Banner banner;
    EventHandler eh = null;
    public Timer timer;
    /**
     * Gates the first panel's send button; while false, that button only shows the number-in-use
     * toast and never advances.
     */
    private Boolean isRe = true;

    private int bannerPosition;

    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.view3)
    public View view3;
    @BindView(R.id.view4)
    public View view4;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_verification_code);
        // Must run after setContentView so the bound views (view1 to view4, edit_1 to edit_3)
        // exist when they are looked up.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it Event would never receive the
        // "onLocation" message.
        EventBus.getDefault().register(this);
        Log.e("ad", "hujuhkk");
        // The "phone" extra is required: if the intent has no extras at all, getExtras() returns
        // null and this line throws.
        phone = (String) getIntent().getExtras().get("phone");
        mAcache = ACache.get(this);
        btnSend = findViewById(R.id.btn_send);
        txt_phone = findViewById(R.id.txt_phone);
        txt_time = findViewById(R.id.txt_time);
        txt_phone.setText("+86 " + phone);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRe) {
                    // Each box is trimmed and appended in order, so boxes holding "1", "2", "",
                    // "4" give "124", whose length 3 fails the check below.
                    code = num_in1_et.getText().toString().trim() + num_in2_et.getText().toString().trim()
                            + num_in3_et.getText().toString().trim() + num_in4_et.getText().toString().trim();
                    if (code.length() < 4) {
                        showToast("请输入4位验证码");
                        return;
                    } else {
                        // Moving to the password panel: type 2 tells the back button to return to
                        // view1.
                        type=2;
                        view1.setVisibility(View.GONE);
                        view2.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("该手机号码已被使用");
                }
            }
        });
        // Looked up after the send listener is attached; that listener reads them only on click,
        // which comes after these assignments.
        num_in1_et = this.findViewById(R.id.num_in1_et);
        num_in2_et = this.findViewById(R.id.num_in2_et);
        num_in3_et = this.findViewById(R.id.num_in3_et);
        num_in4_et = this.findViewById(R.id.num_in4_et);
        // 60000 ms in total with a tick every 1000 ms, so txt_time counts down roughly once per
        // second for a minute.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        // Box n's text watcher moves focus to box n+1, and box n+1's key listener moves it back to
        // box n; the last box has no watcher and the first has no key listener.
        num_in1_et.addTextChangedListener(new TextChangeLister(num_in1_et, num_in2_et));
        num_in2_et.setOnKeyListener(new MyOnKeyListenr(num_in1_et, num_in2_et));
        num_in2_et.addTextChangedListener(new TextChangeLister(num_in2_et, num_in3_et));
        num_in3_et.setOnKeyListener(new MyOnKeyListenr(num_in2_et, num_in3_et));
        num_in3_et.addTextChangedListener(new TextChangeLister(num_in3_et, num_in4_et));
        num_in4_et.setOnKeyListener(new MyOnKeyListenr(num_in3_et, num_in4_et));

        // Only starts the timer; no SMS request is made from this path.
        startCountDown(phone);
        // Starts on panel 1, matching view1 being the visible panel.
        type=1;
        view1.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 leaves the screen; types 2 to 4 hide the current panel, show the previous
                // one and step type down, e.g. type 3 shows view2, hides view3 and sets type to 2.
                switch (type) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        type = 1;
                        break;
                    case 3:
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.GONE);
                        type = 2;
                        break;
                    case 4:
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.GONE);
                        type = 3;
                        break;
                    default:
                        break;
                }
            }
        });
        // No location is held yet at this point, so a "location" message is posted for other
        // subscribers before this activity starts its own client.
        if (addressEditBean == null) {
            EventBus.getDefault().post(new MessageEvent("location"));
        }
        location();

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {

        // If result is -1, the toast is shown only for events other than 1, 2 and 3; any other
        // result casts data to a Throwable, prints it and shows the same toast on the UI thread.
        eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {

                if (result == -1) {
                    if (event != 3 && event != 2 && event != 1) {
                        showToast("发送失败，每个手机每天最多发送10条！");
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showToast("发送失败，每个手机每天最多发送10条！");
                        }

                    });
                }
            }
        };
        // Keeps eh receiving SMSSDK callbacks for the events handled above.
        SMSSDK.registerEventHandler(eh);
    }
    @Override
    public void showToast(String message) {
        // Built from the application context rather than this activity.
        T.showShort(getApplicationContext(), message);
    }

    /**
     * 自定义CountDownTimer内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Drives txt_time: while running it is unclickable and shows the seconds left; when done
         * it shows the get-code text and becomes clickable again.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {// 计时完毕
            // Restoring the label and clickability here is what lets the user ask again once the
            // minute has passed.
            txt_time.setText(getResources().getString(R.string.get_verification_code));
            txt_time.setClickable(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程

            txt_time.setClickable(false);

            // Integer division drops the remainder, e.g. 45300 ms left shows 45.
            txt_time.setText("倒计时" + millisUntilFinished / 1000 + getResources().getString(R.string.seconds_after));

        }
    }

    /**
     * Starts the countdown and dismisses any loading dialog; phoneNumber is not read.
     */
    private void startCountDown(String phoneNumber) {


        time.start();

        closeLoadingDialog();
    }
    private void submitPrivacyGrantResult(final String phone) {
        // Consent is submitted first; the timer starts and a code is requested for country code
        // "86" only in onComplete, so on failure neither happens and only the toast is shown.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                time.start();
                SMSSDK.getVerificationCode("86",phone);
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("获取验证码失败！");
            }

        });
    }

    /**
     * 文本跟随
     */
    class TextChangeLister implements TextWatcher {

        /**
         * thisEt is the box being watched, newxtEt the box that receives focus after a digit is
         * typed.
         */
        private EditText thisEt, newxtEt;

        public TextChangeLister(EditText thisEt, EditText newxtEt) {
            this.thisEt = thisEt;
            this.newxtEt = newxtEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before 0 and count 1 means one character was inserted without replacing any, e.g.
            // typing "7" into a box; pasting several characters or replacing a digit leaves focus
            // where it is.
            if (before == 0 && count == 1) {
                thisEt.clearFocus();
                newxtEt.requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 删除键的监听
     */
    class MyOnKeyListenr implements View.OnKeyListener {
        /**
         * upDt is the box to return to, thisDt the box this listener is attached to.
         */
        private EditText upDt, thisDt;

        public MyOnKeyListenr(@Nullable EditText upDt, @Nullable EditText thisDt) {
            this.upDt = upDt;
            this.thisDt = thisDt;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            Log.i("键盘监控", "view:" + view + "   i:" + keyCode + "   keyEvent:" + keyEvent.toString());
            // Only key-down is handled so one press of delete acts once, not again on release.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) { //判断删除键
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (upDt != null) {
                        // Focus moves back only when this box is already empty: the first delete
                        // clears its digit, the next one moves to the previous box.
                        if (thisDt.getText().toString().isEmpty()) {
                            thisDt.clearFocus();
                            upDt.requestFocus();
                        }
                    }
                }
            }
            // Returning false lets the EditText still process the key, so delete keeps removing
            // characters.
            return false;
        }
    }

    /**
     * Handles the password, confirmation and invitation panels plus the scan button; each branch
     * either rejects input with a toast or advances type and the visible panel.
     */
    @OnClick({R.id.btn_send1, R.id.btn_send2,R.id.btn_ercode, R.id.btn_send3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ercode:
                // Starts a barcode scan; its outcome returns through onActivityResult, which
                // copies it into edit_3.
                IntentIntegrator integrator = new IntentIntegrator(getComeActivity());
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
                break;
            case R.id.btn_send3:
                // Builds the request from values stored by the earlier panels: code from panel 1,
                // pass and pass1 from panels 2 and 3.
                invitationCode = edit_3.getText().toString().trim();
                RequestParams params=new RequestParams();
                params.put("auth_code",invitationCode);
                params.put("phone",phone);
                params.put("code",code);
                params.put("pwd1",pass);
                params.put("pwd2",pass1);
                //未取到定位（无定位权限或尚未定位）时不带区域码
                params.put("adcode",addressEditBean == null ? "" : addressEditBean.getAreaCode());
                registerData(params);
                break;
            case R.id.btn_send1:
                pass=edit_1.getText().toString().trim();
                // Lengths of 6 or more pass, e.g. "12345" is rejected and "123456" accepted.
                if(pass.length() < 6){
                    showToast("请输入大于6位密码");
                    return;
                }
                type=3;
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_send2:
                pass1=edit_2.getText().toString().trim();
                if(pass1.length() < 6){
                    showToast("请输入大于6位密码");
                    return;
                }
                // The comparison ignores case, so "Abc123" and "abc123" count as matching.
                if(!pass.equalsIgnoreCase(pass1)){
                    showToast("请确认输入密码是否一致");
                    return;
                }
                type=4;
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindView(R.id.edit_1)
    TextView edit_1;
    @BindView(R.id.edit_2)
    TextView edit_2;
    @BindView(R.id.edit_3)
    TextView edit_3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Log.e("makeText", result.getContents());
                // Keeps only the text after the last '=', e.g. "a=1&invite=AB12" splits into "a",
                // "1&invite", "AB12" and fills in "AB12"; text with no '=' is used whole.
                String[] parts = result.getContents().split("=");
                edit_3.setText(parts[parts.length - 1]);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Checks connectivity, posts the params, and shows a loading dialog from onStart until
     * onFinish; a "0" code leads straight into login with the stored phone and pass.
     */
    public void registerData(RequestParams params){
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        HttpUtils.post(true, "https://shop.example/app.php?c=UserAccount&a=register", params,new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                super.onStart();
                showLoadingDialog("正在注册...");
            }

            @Override
            public void onFinish() {

                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                // Decoded with the platform's default charset.
                String content = new String(bytes);
                LogUtils.d("BaseActivity", content);

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    //code为0,成功，其他为失败
                    String code = jsonObject.optString("code");
                    String msg=jsonObject.optString("msg");
                    // optString turns a numeric 0 into "0", so a code sent as either a string or a
                    // number matches; other codes only show msg, and a body that is not JSON is
                    // only logged.
                    if("0".equalsIgnoreCase(code)){
                        showToast(msg);
                        login(phone,pass);
                    }else{
                        showToast(msg);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    LogUtils.d("BaseActivity", e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

                LogUtils.d("BaseActivity", throwable.getMessage());
                // The transport error's message is shown directly to the user.
                showToast(throwable.getMessage());
            }
        });
    }
    /**
     * 登录网络
     *
     * @param phone
     * @param password
     */
    private void login(final String phone, final String password) {
        // Connectivity and phone format are checked before anything is sent; failing either shows
        // a toast and returns.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        if(!CheckUtil.isMobile(phone)){
            T.showShort(this,"请输入正确的手机号");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("account", phone);// 加参数
        params.put("pwd", password);

        // 参数是string类型
        HttpUtils.post("https://shop.example/app.php?c=UserAccount&a=login", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String content) {

                        LogUtils.e("BaseActivity", "onSuccess()--" + statusCode);

                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            String uid=jsonObject.optString("uid");
                            String group_id = jsonObject.optString("group_id");
                            String token = jsonObject.optString("token");

                            // On success the same token is written to both ACache and shared
                            // preferences, so readers of either store see it.
                            if (code == 0) {
                                //保存登录的手机号码，全局数据

                                SPUtils.saveStringData(VerificationCodeActivity.this, "phone", phone);


                                mAcache.put("token",token);
                                mAcache.put("group_id",group_id);
                                // The key is "accout" as written; anything reading it back must
                                // use that exact spelling.
                                mAcache.put("accout",phone);
                                SPUtils.saveStringData(VerificationCodeActivity.this, "token", token);
                                SPUtils.saveStringData(VerificationCodeActivity.this, "group_id", group_id);
                                //保存登录信息
                                CaiNiaoApplication.setUserBean(new UserBean(uid,group_id,token));
                                SPUtils.saveStringData(VerificationCodeActivity.this, "token",token);
                                SPUtils.saveStringData(VerificationCodeActivity.this, "uid", uid);
                                // Registers uid as the push alias; only a 0 response code is
                                // logged, other results are ignored.
                                JPushInterface.setAlias(VerificationCodeActivity.this, uid, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                                        if (responseCode == 0) {
                                            System.out.println("jpush alias@@@@@别名设置成功");
                                        }
                                    }
                                });
                                SPUtils.saveStringData(VerificationCodeActivity.this, "is", "1");
                                // Closes the two earlier screens through their static references
                                // and clears them; both must still be set here or this throws.
                                WelActivity.activity.finish();
                                WelActivity.activity = null;
                                RegisterPhoneActivity.activity.finish();
                                RegisterPhoneActivity.activity = null;
                                // A "refresh" message goes out before this screen finishes.
                                EventBus.getDefault().post(new MessageEvent("refresh"));
                                VerificationCodeActivity.this.finish();
                            } else {
                                ToastUtils.showShortToast(VerificationCodeActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any body that is not valid JSON shows the server-error toast.
                            showToast("服务器错误");
                        }

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {

                        // Failures are only logged; no toast is shown.
                        LogUtils.e("BaseActivity", "onFailure()--" + responseString);

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so destroy does not fail if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void Event(MessageEvent messageEvent){
        if(messageEvent!=null){
            if("onLocation".equals(messageEvent.getMessage())){
                String aMapLocation = SPUtils.getStringData(getComeActivity(), "aMapLocation", "");
                addressEditBean= new Gson().fromJson(aMapLocation,AddressEditBean.class);
                closeLoadingDialog();
            }
        }
    }

    private AddressEditBean addressEditBean;
    private ACache mAcache;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private GeocodeSearch geocoderSearch;
    /**
     * Also read by the back-button handler to decide which panel to return to.
     */
    private int type; //1,验证码，2，密码，3，重复密码,4,邀请码
    /**
     * Sets up the client to want an address, time out after 10000 ms and repeat every 6000 ms;
     * onLocationChanged stops it after the first report.
     */
    public void location(){
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(10000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(6000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        if(null != mLocationClient){
            Log.e("123","startLocation");
            // The listener is set before starting so the first report reaches onLocationChanged.
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        }else{
            Log.e("123","stopLocation");
        }

    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        Log.e("aMapLocation",new Gson().toJson(aMapLocation));
        Log.e("aMapLocation",aMapLocation.getAdCode());
            // Copies province, area code, city code, city and description, with latitude and
            // longitude turned into text by concatenating with "".
            addressEditBean=new AddressEditBean();
            addressEditBean.setProvince(aMapLocation.getProvince());
            addressEditBean.setAreaCode(aMapLocation.getAdCode());
            addressEditBean.setCityCode(aMapLocation.getCityCode());
            addressEditBean.setCity(aMapLocation.getCity());
            addressEditBean.setArea(aMapLocation.getDescription());
            addressEditBean.setLat(aMapLocation.getLatitude()+"");
            addressEditBean.setLng(aMapLocation.getLongitude()+"");

            // Saved under "aMapLocation" in both stores; the "onLocation" post then makes Event
            // reload it from preferences.
            mAcache.put("aMapLocation",new Gson().toJson(addressEditBean));
            SPUtils.saveStringData(this, "aMapLocation", new Gson().toJson(addressEditBean));
            EventBus.getDefault().post(new MessageEvent("onLocation"));
            // Stopping here means each location() call yields one report even though once-only
            // mode is off.
            mLocationClient.stopLocation();
    }

    /**
     * Restarts the client with GPS preferred; relies on location() having already created
     * mLocationClient and mLocationOption.
     */
    public void relocateGpsFirst(){
        mLocationClient.stopLocation();
        mLocationOption.setGpsFirst(true);
        mLocationClient.startLocation();
    }
}
