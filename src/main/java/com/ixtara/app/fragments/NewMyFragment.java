/*
 * Shows the signed-in user's profile page, with name, invite code and avatar loaded from the
 * server, and a grid of entries that open other screens. Creating the view binds the widgets, sets
 * up pull-to-refresh, then requests the user info and a statistics endpoint. Each pull-to-refresh
 * repeats both requests, and a user-message broadcast repeats the user-info request. The order
 * entry first asks the server whether a Taobao account is bound; if not, it runs the Alibaba
 * login, derives an id from the session user id and posts it for binding before orders open.
 * onResume fills the token field used when building the app-wide UserBean, and it triggers one
 * automatic refresh whenever the "is" preference holds "1".
 */
package com.ixtara.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.activity.ApplyCKGWActivity;
import com.ixtara.app.activity.FeedBackActivity;
import com.ixtara.app.activity.InComeActivity;
import com.ixtara.app.activity.KfActivity;
import com.ixtara.app.activity.MyMarketActivity;
import com.ixtara.app.activity.MyVipActivity;
import com.ixtara.app.activity.NewClassActivity;
import com.ixtara.app.activity.NewsActivity;
import com.ixtara.app.activity.SetActivity;
import com.ixtara.app.activity.StoreApplyActivity;
import com.ixtara.app.activity.SysMessageActivity;
import com.ixtara.app.activity.TeamIncomeNewActivity;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.GroupListBean;
import com.ixtara.app.bean.MchStatusBean;
import com.ixtara.app.bean.UserBalanceRecordBean;
import com.ixtara.app.bean.UserBean;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.login.WelActivity;
import com.ixtara.app.my.CollectionActivity;
import com.ixtara.app.my.MyInformationActivity;
import com.ixtara.app.my.MyMessageActivity;
import com.ixtara.app.my.MyOrderActivity;
import com.ixtara.app.my.MyShareUrlActivity;
import com.ixtara.app.utils.BroadcastContants;
import com.ixtara.app.utils.BroadcastManager;
import com.ixtara.app.utils.FixedHeadScrollView;
import com.ixtara.app.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener, but sendDistanceY ignores the distance it receives.
 */
public class NewMyFragment extends BaseLazyFragment implements FixedHeadScrollView.FixedHeadScrollViewListener {

    private View view;

    /**
     * Used as the log tag when the user-info request fails.
     */
    public static final String TAG = "MyFragment";
    /**
     * Holds the last parsed user info; if a later success response has empty data, this previous
     * value is reused to fill the views.
     */
    private UserInfoBean userBean;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private boolean isPrepared;

    private ACache mAcache;

    private UserBalanceRecordBean recordBean;

    /**
     * Set in init and used by whetherBindingTaobao, so init must run before the order entry can be
     * tapped.
     */
    private AlibcLogin alibcLogin;

    /**
     * Left empty because loading is driven by onCreateView, the refresh listener and onResume.
     */
    @Override
    protected void lazyload() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_new, container, false);
        // Binding must come before init and addListener, because addListener calls methods on the
        // bound refreshLayout and the response handlers write into the bound views.
        ButterKnife.bind(this, view);

        init();
        addListener();
        // Both requests run asynchronously; the user-info handler reads the token field at
        // response time, and onResume sets that field.
        getUserMsg();
        getVipData();
        return view;
    }

    private void init() {
        setStatusBar(getResources().getColor(R.color.app_main_color));
        alibcLogin = AlibcLogin.getInstance();
    }

    /**
     * Reapplies the status bar colour each time the fragment is shown again, since hiding and
     * showing does not run onCreateView or init.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar(getResources().getColor(R.color.app_main_color));
        }
    }

    private void addListener() {


        // Only pull-down refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only getVipData ends the refresh animation, in its onFinish, so the spinner
                // stops when the statistics request completes, whatever happens to the user-info
                // request.
                getUserMsg();

                getVipData();

            }
        });

    }

    @Override
    protected void ReceiverBroadCastMessage(String action, String key, Serializable intentSerializableExtra, Intent intent) {
        super.ReceiverBroadCastMessage(action, key, intentSerializableExtra, intent);
        // Only the sendUserMessage action reloads the user info; other actions are left to the
        // base class.
        if (BroadcastContants.sendUserMessage.equals(action)) {
            getUserMsg();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment's registration for the sendUserMessage action.
        BroadcastManager.getInstance(getActivity()).destroy(BroadcastContants.sendUserMessage);
    }

    @Override
    public void sendDistanceY(int distanceY) {
    }

    /**
     * Clicks on civ_head, tv_username, txt_code, ll_head, ll_tools, ll_apply and txt_title reach
     * the switch but match no case, so they do nothing.
     */
    @OnClick({R.id.txt_tj, R.id.ll_xy, R.id.btn_me22, R.id.btn_me23, R.id.btn_me24, R.id.btn_me25, R.id.btn_me26,
            R.id.btn_me27, R.id.btn_me28, R.id.txt_sy, R.id.txt_market_income, R.id.btn_me4, R.id.btn_me5, R.id.txt_dd,
            R.id.ll_info, R.id.ll_vip, R.id.txt_set, R.id.ll_mes, R.id.ll_myvip, R.id.ll_hz, R.id.ll_fk, R.id.btn_me15,
            R.id.civ_head, R.id.tv_username, R.id.txt_code, R.id.btn_me19, R.id.ll_head, R.id.ll_tools, R.id.btn_yaoqing,
            R.id.ll_apply, R.id.txt_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_tj:
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.txt_sy:
                openActivity(InComeActivity.class);
                break;
            case R.id.txt_market_income:
                openActivity(TeamIncomeNewActivity.class);
                break;
            case R.id.btn_me4:
                openActivity(MyMarketActivity.class);
                break;
            case R.id.txt_dd:
                // Orders are not opened directly; the Taobao binding check decides whether to show
                // the login first.
                whetherBindingTaobao();
                break;
            case R.id.btn_yaoqing:
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.btn_me5:
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.ll_info:
                openActivity(MyInformationActivity.class);
                break;
            case R.id.ll_vip:
                openActivity(NewClassActivity.class);
                break;
            case R.id.btn_me15:
                // The shop entry is resolved by the merchant status request rather than by opening
                // a screen.
                getMchStatus();
                break;
            case R.id.btn_me19:
                openActivity(CollectionActivity.class);
                break;
            case R.id.txt_set:
                openActivity(SetActivity.class);
                break;
            case R.id.ll_mes:
                openActivity(SysMessageActivity.class);
                break;
            case R.id.ll_myvip:
                openActivity(MyVipActivity.class);
                break;
            case R.id.btn_me22:
                openActivity(KfActivity.class);
                break;
            case R.id.btn_me23:
                openActivity(MyMessageActivity.class);
                break;
            case R.id.btn_me24:
                // Opens the article screen with a content id and a page title.
                NewsActivity.actionStart(context, "27", "关于我们");
                break;
            case R.id.btn_me25:
                // The four application buttons open the same screen and differ only in the "type"
                // extra: 1, 3, 4 or 6.
                Intent intent = new Intent(getContext(), ApplyCKGWActivity.class);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.btn_me26:
                Intent intent2 = new Intent(getContext(), ApplyCKGWActivity.class);
                intent2.putExtra("type", 3);
                getActivity().startActivity(intent2);
                break;
            case R.id.btn_me27:
                Intent intent3 = new Intent(getContext(), ApplyCKGWActivity.class);
                intent3.putExtra("type", 4);
                getActivity().startActivity(intent3);
                break;
            case R.id.btn_me28:
                Intent intent4 = new Intent(getContext(), ApplyCKGWActivity.class);
                intent4.putExtra("type", 6);
                getActivity().startActivity(intent4);
                break;
            case R.id.ll_xy:
                NewsActivity.actionStart(context, "1", "用户协议与隐私条款");
                break;
            case R.id.ll_hz:
                // Both feedback entries open FeedBackActivity; this one passes type 2, the next
                // passes type 1.
                Intent intent5 = new Intent(context, FeedBackActivity.class);
                intent5.putExtra("type", 2);
                startActivity(intent5);
                break;
            case R.id.ll_fk:
                Intent intent6 = new Intent(context, FeedBackActivity.class);
                intent6.putExtra("type", 1);
                startActivity(intent6);
                break;

        }
    }

    private void whetherBindingTaobao() {
        //检测有没有授权，有则打开订单，没有则授权
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getStringData(context, "token", ""))
                .build();
        Request request = new Request.Builder()
                .url("https://shop.example/app.php?c=User&a=whetherBindingTaobao")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // The dialog opens before the call is queued and is closed in both the failure and the
        // response callback.
        showLoadingDialog("检测绑定淘宝");
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's background thread; the dialog is closed before the activity
                // check so it cannot stay open after the user leaves.
                String result = response.body().string();
                closeLoadingDialog();
                if (getActivity() == null) {
                    //用户已离开页面
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(result);
                    // Code "105" sends the user to WelActivity. getString throws when "code" is
                    // missing, and that JSONException is only printed.
                    if ("105".equals(jo.getString("code"))) {
                        showToast("登录信息已过期");
                        openActivity(WelActivity.class);
                    } else if ("N".equals(jo.getJSONObject("data").optString("is_binding"))) {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                String userId = AlibcLogin.getInstance().getSession().userid;
                                int length = userId.length();
                                // Only ids longer than six characters go on; for "1234567890" the
                                // last six are "567890", which become "569078". Ids of six or
                                // fewer characters end here with no toast and no binding.
                                if (length > 6) {
                                    String substring = userId.substring(length - 6, length);
                                    // 取后六位，按 1、2、5、6、3、4 的顺序重排
                                    String newID = "" + substring.charAt(0) + substring.charAt(1) + substring.charAt(4)
                                            + substring.charAt(5) + substring.charAt(2) + substring.charAt(3);
                                    bindingTaobao(newID);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Log.i("FanliActivity", "淘宝授权登录失败信息=" + msg);
                                // The toast is posted to the main thread because this callback is
                                // not assumed to run on it.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "请您进行淘宝授权后再进行操作", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    } else {
                        openActivity(MyOrderActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the token and the derived id; unlike the check call, it shows no loading dialog, and a
     * network failure is only logged.
     */
    private void bindingTaobao(String tb_uid) {

        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getStringData(context, "token", ""))
                .add("tb_uid", tb_uid)
                .build();
        Request request = new Request.Builder()
                .url("https://shop.example/app.php?c=User&a=bindingTaobao")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (getActivity() == null) {
                    //用户已离开页面
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "0" opens orders and shows a success toast; any other code shows a
                    // failure toast. Both run on the main thread.
                    if ("0".equals(jsonObject.getString("code"))) {
                        //绑定授权成功
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the runnable runs later, when the user may
                                // already have left.
                                if (getActivity() == null) {
                                    //用户已离开页面
                                    return;
                                }
                                openActivity(MyOrderActivity.class);
                                Toast.makeText(getActivity(), "绑定淘宝账号成功", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        //绑定授权失败
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    //用户已离开页面
                                    return;
                                }
                                Toast.makeText(getActivity(), "绑定淘宝账号失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取用户信息
    private void getUserMsg() {
        // When offline, shows the network error and sends nothing; the refresh spinner is still
        // stopped by getVipData.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        HttpUtils.post("https://shop.example/app.php?c=User&a=getUserMsg", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
                LogUtils.e(TAG, "onFailure()--" + data);
            }

            @Override
            public void onSuccess(int code, Header[] headers, String data) {
                // Stops here when the fragment has no activity, so the bound views are not
                // touched.
                if (getActivity() == null) {
                    //用户已离开页面
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt returns 0 for a missing or non-numeric code, so such a response takes
                    // the success branch.
                    int code1 = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // optString returns "" when "data" is absent, which skips parsing and keeps
                    // the previous userBean.
                    String data1 = jsonObject.optString("data");
                    if (code1 == 0) {
                        if (!TextUtils.isEmpty(data1)) {
                            Gson gson = new Gson();
                            userBean = gson.fromJson(data1.trim(), UserInfoBean.class);

                            // Stored in the application so other screens can read the same user
                            // info.
                            CaiNiaoApplication.setUserInfoBean(userBean);
                        }
                        if (userBean != null && userBean.user_detail != null && userBean.user_msg != null) {
                            // Builds the app-wide user from the parsed details plus the token
                            // field that onResume loads from preferences.
                            CaiNiaoApplication.setUserBean(new UserBean(userBean.user_detail.user_id, userBean.user_msg.group_id, token, userBean.user_detail.avatar, userBean.user_detail.nickname, userBean.user_msg.is_forever));
                            SPUtils.saveStringData(context, "phone", userBean.user_msg.phone);

                            if (userBean.user_detail != null) {

                                // Shows the nickname, or the phone number when the nickname is
                                // empty.
                                if (!TextUtils.isEmpty(userBean.user_detail.nickname)) {
                                    tv_username.setText(userBean.user_detail.nickname);
                                } else {
                                    tv_username.setText(userBean.user_msg.phone);
                                }

								// Reads the auth code back from the application holder, which is
								// set from userBean when data was present, and also saves it to
								// preferences.
								txtCode.setText(CaiNiaoApplication.getUserInfoBean().user_msg.auth_code);
                                SPUtils.saveStringData(context, "auth_code", CaiNiaoApplication.getUserInfoBean().user_msg.auth_code);

                                // The default icon is shown while loading and when loading fails.
                                Glide.with(context).load(userBean.user_detail.avatar).dontAnimate().placeholder(R.mipmap.icon_defult_boy).error(R.mipmap.icon_defult_boy).into(civ_head);


                                //缓存
                                mAcache = ACache.get(getActivity());
                                if (userBean != null) {
                                    if (userBean.user_detail != null && userBean.user_detail.avatar != null)
                                        mAcache.put("avatar", userBean.user_detail.avatar);
                                    if (userBean.user_msg != null && userBean.user_msg.group_id != null)
                                        mAcache.put("group_id", userBean.user_msg.group_id);
                                }


                            }
                        }
                    } else {
                        // A non-zero code shows the server's message as a toast.
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getVipData() {
        // Only code and msg are read from this response; a non-zero code shows msg.
        HttpUtils.post("https://shop.example/app.php?c=UserBalanceRecord&a=statistics2", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int code, Header[] headers, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code1 = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");

                    if (code1 != 0) {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on every resume; only a response that is not successful has an effect, which is to show
     * its message.
     */
    private void getGroupList() {
        HttpUtils.post("https://shop.example/app.php?c=UserGroup&a=getGroupList", new RequestParams(), new onOKJsonHttpResponseHandler<GroupListBean>(new TypeToken<com.ixtara.app.bean.Response<GroupListBean>>() {
        }) {
            @Override
            public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
            }

            @Override
            public void onSuccess(int code, com.ixtara.app.bean.Response<GroupListBean> response) {
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                }
            }


        });
    }

    /**
     * Chooses what the shop entry does from the merchant record: mch_id 0 opens the application
     * form, review_status 0 shows an under-review toast, any status other than 1 opens the form
     * again, and status 1 does nothing.
     */
    private void getMchStatus() {
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=MchStatus", new RequestParams(), new onOKJsonHttpResponseHandler<MchStatusBean>(new TypeToken<com.ixtara.app.bean.Response<MchStatusBean>>() {
        }) {
            @Override
            public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
            }

            @Override
            public void onSuccess(int code, com.ixtara.app.bean.Response<MchStatusBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().getMch_id() == 0) {
                        openActivity(StoreApplyActivity.class);
                    } else if (response.getData().getReview_status() == 0) {
                        showToast("正在审核中");
                    } else if (response.getData().getReview_status() != 1) {
                        openActivity(StoreApplyActivity.class);
                    }

                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the token is reloaded, so the group list request does not depend on the
        // token field.
        getGroupList();
        // Reloaded on every resume so the user-info handler builds the app-wide user with the
        // current token.
        token = SPUtils.getStringData(context, "token", "");
        // The flag defaults to "1", so the first resume with no saved value refreshes once and
        // then stores "0". autoRefresh fires the refresh listener, which runs both requests.
        if ("1".equals(SPUtils.getStringData(context, "is", "1"))) {
            refreshLayout.autoRefresh();
            SPUtils.saveStringData(context, "is", "0");
        }
    }

    /**
     * Starts empty and is filled in onResume; getUserMsg reads it when building the UserBean.
     */
    String token = "";
}
