/*
 * Task-centre screen that loads the user's balances, daily task progress, one-off tasks and
 * video-watch count from the server, and shows each task as a completed or uncompleted icon.
 * Pull-to-refresh, started once automatically in initData, fires four independent POST requests.
 * Each request's callback writes straight into the bound views and shared fields such as
 * everydayTaskInfoBean and videoNum. Taps on task buttons read those fields to choose between
 * opening another screen and showing a hint. EventBus messages sent back from the video screens
 * trigger server calls that record progress and then reload the matching section. A unified banner
 * ad view can be built on demand and is destroyed with the activity.
 */
package com.ixtara.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ApplyStatusBean;
import com.ixtara.app.bean.EverydayTaskInfoBean;
import com.ixtara.app.bean.ExchangeGoodlistBean;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.NewTaskBean;
import com.ixtara.app.bean.RealNameStatusBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.bean.WatchVideoCountBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.my.MyShareUrlActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the listener for its own banner ad, so banner callbacks arrive on this activity.
 */
public class TaskCoreActivity extends BaseActivity implements UnifiedBannerADListener {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.btn11)
    ImageView btn11;
    @BindView(R.id.btn12)
    ImageView btn12;
    @BindView(R.id.btn13)
    ImageView btn13;
    @BindView(R.id.btn14)
    ImageView btn14;
    @BindView(R.id.btn15)
    ImageView btn15;
    @BindView(R.id.btn16)
    ImageView btn16;
    @BindView(R.id.btn17)
    ImageView btn17;
    @BindView(R.id.btn18)
    ImageView btn18;
    @BindView(R.id.txt_11)
    TextView txt_11;
    @BindView(R.id.txt_12)
    TextView txt_12;
    @BindView(R.id.txt_13)
    TextView txt_13;
    @BindView(R.id.txt_14)
    TextView txt_14;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt4)
    TextView txt4;

    @BindView(R.id.txt_2)
    TextView txt_2;
    @BindView(R.id.txt_4)
    TextView txt_4;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnz2)
    ImageView btnz2;
    @BindView(R.id.text12)
    TextView text12;

    private Boolean showUpload = false;
    private ACache mAcache;
    /**
     * Session token read in initData from shared preferences, defaulting to an empty string, and
     * sent as the "token" parameter by every request built from RequestParams here.
     */
    String token;
    private MaterialDialog materialDialog;

    private UserInfoBean userBean;

    /**
     * Last successful daily-task response; it stays null until everydayTaskInfo succeeds, which is
     * why every click handler that reads it checks for null first.
     */
    private EverydayTaskInfoBean everydayTaskInfoBean;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_task_core);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("任务中心");


    }


    /**
     * Posts the given type with is_all fixed at 0; a successful reply is only logged as JSON
     * before the loading dialog is closed, and a failure shows the raw response text as a toast.
     */
    private synchronized void getgoodlist(int type) {


        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("type", type);
        params.put("is_all", 0);
        HttpUtils.post("https://api.shop.example/app.php?c=Exchange&a=goodlist", params, new onOKJsonHttpResponseHandler<ExchangeGoodlistBean>(new TypeToken<Response<ExchangeGoodlistBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ExchangeGoodlistBean> response) {

                Log.e("onSuccess", new Gson().toJson(response));

                closeLoadingDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // The token must be loaded before autoRefresh below, because the refresh listener's
        // requests read this field when they build their parameters.
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");

        refreshLayout.setEnableLoadMore(false);

        // A refresh reloads all four sections at once; only everydayTaskInfo and NewTask call
        // finishRefresh, so the spinner stops as soon as whichever of those two answers first,
        // whether it succeeds or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserMsg();
                everydayTaskInfo();
                NewTask();
                watchVideoCount();

            }

        });
        // Starts the first load through the same listener as a manual pull, so the initial data
        // and later refreshes follow one path.
        refreshLayout.autoRefresh();

    }

    /**
     * Central tap router bound by ButterKnife for every listed id; some buttons open a screen
     * directly, and others first check server state or the cached task flags.
     */
    @OnClick({R.id.tv_left, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn11, R.id.btn12,
            R.id.btn13, R.id.btn14, R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn18, R.id.btnz2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn1:
                openActivity(PassDetailsActivity.class);
                break;
            case R.id.btn2:
                openActivity(TaskVolumeActivity.class);
                break;
            case R.id.btn3:
                openActivity(ActiveActivity.class);
                break;
            case R.id.btn4:
                openActivity(ContributionActivity.class);
                break;
            case R.id.btn5:
                openActivity(SharedValueActivity.class);
                break;
            case R.id.btn6:
                openActivity(MyPassActivity.class);
                break;
            case R.id.btn7:
                openActivity(MyContactsActivity.class);
                break;
            case R.id.btn8:
                // Passes 8, which getApplyStatus turns into 7 for the request while still using 8
                // when it opens the follow-up screens.
                getApplyStatus(8);
                break;
            case R.id.btn9:
                openActivity(MyShareUrlActivity.class);
                break;

            case R.id.btnz2:
                // Allows a new watch until the server count reaches 12; for example a count of 11
                // opens the video screen and 12 shows the daily-limit message. Before
                // watchVideoCount has answered, videoNum is 0, so the screen opens.
                if (videoNum < 12) {
                    openActivity(AdVideo1Activity.class);
                } else {
                    showText("今日加速已达到上限");
                }
                break;

            // Daily tasks 11, 13 and 14 only show a hint telling the user where to complete them;
            // once a task's flag is non-zero, or before daily info has loaded, the tap does
            // nothing.
            case R.id.btn11:
                if (everydayTaskInfoBean != null && everydayTaskInfoBean.getIs_browse() == 0) {
                    showText("请前往首页浏览商品即可");
                }
                break;
            case R.id.btn13:
                if (everydayTaskInfoBean != null && everydayTaskInfoBean.getIs_share() == 0) {
                    showText("请前往商友圈评论即可");
                }
                break;
            case R.id.btn14:
                if (everydayTaskInfoBean != null && everydayTaskInfoBean.getIs_support() == 0) {
                    showText("请前往商友圈点赞即可");
                }
                break;

            case R.id.btn15:
                // Real-name verification is not opened directly: the current status is fetched
                // first, and getRealNameStatus decides whether to open the verification screen.
                getRealNameStatus();
                break;

            // Buttons 16 and 17 share one destination, so both fall through to the same case.
            case R.id.btn16:
            case R.id.btn17:
                openActivity(SetActivity.class);
                break;
            case R.id.btn18:
                openActivity(MyShareUrlActivity.class);
                break;

            case R.id.btn12:
                // The ad video opens only while today's video flag is 0; the resulting "toAdvideo"
                // event then reports the task through taskModuleTask(2).
                if (everydayTaskInfoBean != null && everydayTaskInfoBean.getIs_video() == 0) {
                    openActivity(AdVideoActivity.class);
                }
                break;


        }
    }

    /**
     * Runs when the user comes back from the verification screen; if the status is now 1, NewTask
     * is reloaded so the real-name icon and its tap handling are redrawn. A network failure is
     * ignored and leaves the old state on screen.
     */
    private void recheckRealNameStatus() {
        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=RealName&a=status", params, new onOKJsonHttpResponseHandler<RealNameStatusBean>(new TypeToken<Response<RealNameStatusBean>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, Response<RealNameStatusBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().getStatus() != 0) {
                        if (response.getData().getStatus() == 1) {
                            NewTask();
                        } else {
                            response.getData().getStatus();
                        }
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
     * Set just before opening RealNameActivity, so the next onResume knows it is a return from
     * that screen and not an ordinary resume.
     */
    private boolean waitForResult = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the recheck starts, so only the first resume after the
        // verification screen triggers a status request.
        if (waitForResult) {
            waitForResult = false;
            recheckRealNameStatus();
        }
    }

    /**
     * Maps the server status to an action: 0 shows an under-review toast, 1 shows an
     * already-verified toast, and 2 shows a retry toast and opens verification. Any other value
     * also opens verification; in both opening cases waitForResult is set first so onResume
     * rechecks. A network failure is ignored.
     */
    private void getRealNameStatus() {
        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=RealName&a=status", params, new onOKJsonHttpResponseHandler<RealNameStatusBean>(new TypeToken<Response<RealNameStatusBean>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, Response<RealNameStatusBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().getStatus() == 0) {
                        showToast("正在审核中");
                    } else if (response.getData().getStatus() == 1) {
                        showToast("已成功实名");
                    } else if (response.getData().getStatus() == 2) {
                        showToast("验证失败请重新验证");
                        waitForResult = true;
                        openActivity(RealNameActivity.class);
                    } else {
                        waitForResult = true;
                        openActivity(RealNameActivity.class);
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
     * Checks the application status for a role and routes to one of two screens; both routes pass
     * type 8 on.
     */
    private void getApplyStatus(int type) {
        RequestParams params = new RequestParams();
        // The request type is remapped only for 8, so 8 is sent as 7 and any other value, such as
        // 3, is sent unchanged.
        params.put("type", type == 8 ? 7 : type);
        params.put("token", token);

        HttpUtils.post("https://api.shop.example/app.php?c=Apply&a=ApplyStatus", params, new onOKJsonHttpResponseHandler<ApplyStatusBean>(new TypeToken<Response<ApplyStatusBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ApplyStatusBean> result) {
                // The status is compared as a string: "0" only shows a pending toast, and "1"
                // opens the ApplyCKGWActivity screen. Every other case, including another status,
                // a null status, null data or an unsuccessful reply, falls through to goView and
                // the application form.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().getStatus() != null) {
                            if (result.getData().getStatus().equals("0")) {
                                showToast("待审核");
                            } else if (result.getData().getStatus().equals("1")) {
                                goview1();
                            } else {
                                goView();
                            }
                        } else {
                            goView();
                        }
                    } else {
                        goView();
                    }
                } else {
                    goView();
                }
            }

        });
    }

    /**
     * Opens ApplySmActivity through the base class helper, passing type 8 in a Bundle.
     */
    private void goView() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);
        openActivity(ApplySmActivity.class, bundle);
    }


    /**
     * Builds the Intent by hand, using the same "type" key and value of 8 that goView uses.
     */
    private void goview1() {
        Intent intent = new Intent(getComeActivity(), ApplyCKGWActivity.class);
        intent.putExtra("type", 8);
        startActivity(intent);
    }


    /**
     * Sends only the token; finish() is called on a success with code 0, or when the failure
     * message exactly equals the server's user-not-found text, and any other failure just shows
     * its message.
     */
    private void getApplyRole() {


        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=Apply&a=ApplyRole", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {

                if (response.isSuccess()) {
                    if (response.getCode() == 0) {
                        showText("申请成功");
                        finish();
                    }
                } else {
                    showToast(response.getMsg());
                    if ("用户不存在".equals(response.getMsg())) {
                        finish();
                        return;
                    }
                }
            }

        });
    }

    /**
     * Loads the user profile and fills the four balance labels; the response is parsed by hand
     * from raw text instead of going through the typed handler used elsewhere.
     */
    private void getUserMsg() {
        Log.e("user1", "544511611");
        // Without a network the request is skipped after a toast, and the labels keep whatever
        // they showed before.
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            Log.e("user1", "5445116");
            return;
        }

        if (token == null) {
            Log.e("user1", "54456");
            return;
        }
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=getUserMsg", new RequestParams(), new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("onFailure", "onFailure()--" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("user1", responseString);
                JSONObject object;
                try {
                    object = new JSONObject(responseString);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    String dataNew = object.optString("data");
                    Log.e("user", dataNew);
                    // Only code 0 counts as success; any other code shows the server's msg as a
                    // toast and leaves the labels untouched.
                    if (code == 0) {

                        // An empty data string leaves userBean unchanged, so the labels below are
                        // redrawn from the previously loaded profile, if any. A parsed profile is
                        // also stored on the application object for other screens.
                        if (!TextUtils.isEmpty(dataNew)) {
                            Gson gson = new Gson();
                            userBean = gson.fromJson(dataNew.trim(), UserInfoBean.class);
                            CaiNiaoApplication.setUserInfoBean(userBean);
                            Log.e("user", "442");
                        }


                        Log.e("user", "441");

                        // Each balance is converted with Double.valueOf and formatted by the base
                        // class numDouble before it is shown.
                        if (userBean != null) {

                            txt2.setText("" + numDouble(Double.valueOf(userBean.user_msg.gw)));
                            txt4.setText("" + numDouble(Double.valueOf(userBean.user_msg.sq)));
                            txt_2.setText("" + numDouble(Double.valueOf(userBean.user_msg.ck)));
                            txt_4.setText("" + numDouble(Double.valueOf(userBean.user_msg.gg)));
                        }
                        Log.e("user", "444");
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("user", "" + e.toString());
                }
            }

        });
    }

    @Override
    protected void initListener() {

    }

    private void showDialog() {
    }

    /**
     * The guard on isRegistered lets teardown proceed even if registration never happened. The
     * banner is destroyed only if getBanner has created one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bv != null) {
            bv.destroy();
        }
    }

    /**
     * Every MessageEvent reaches both subscribers, so each one filters on its own message text;
     * "toAdvideo" records task type 2 with the server.
     */
    @Subscribe
    public void toAdvideo(MessageEvent event) {
        if ("toAdvideo".equals(event.getMessage())) {
            taskModuleTask(2);
        }
    }

    /**
     * "toAdvideo1" records one speed-up video watch, which then refreshes the count and the z2
     * icon.
     */
    @Subscribe
    public void toAdvideo1(MessageEvent event) {
        if ("toAdvideo1".equals(event.getMessage())) {
            watchVideo();
        }
    }


    /**
     * Loads today's task counters and flags into everydayTaskInfoBean, which the click handlers
     * read later.
     */
    private synchronized void everydayTaskInfo() {


        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=TaskModule&a=everydayTaskInfo", params, new onOKJsonHttpResponseHandler<EverydayTaskInfoBean>(new TypeToken<Response<EverydayTaskInfoBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                closeLoadingDialog();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Response<EverydayTaskInfoBean> response) {
                if (response.isSuccess()) {
                    everydayTaskInfoBean = response.getData();

                    // Each label shows the task name followed by its server count in full-width
                    // parentheses.
                    text1.setText("浏览商品（" + everydayTaskInfoBean.getBrowse_count() + "）");
                    text2.setText("观看视频（" + everydayTaskInfoBean.getVideo_count() + "）");
                    text3.setText("评论（" + everydayTaskInfoBean.getShare_count() + "）");
                    text4.setText("点赞（" + everydayTaskInfoBean.getSupport_count() + "）");

                    // A flag of 0 means not done and shows the uncompleted icon; any other value
                    // shows the completed icon. The same rule applies to all four tasks.
                    if (everydayTaskInfoBean.getIs_browse() == 0) {
                        btn11.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn11.setImageResource(R.mipmap.completed);
                    }
                    if (everydayTaskInfoBean.getIs_video() == 0) {
                        btn12.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn12.setImageResource(R.mipmap.completed);
                    }
                    if (everydayTaskInfoBean.getIs_share() == 0) {
                        btn13.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn13.setImageResource(R.mipmap.completed);
                    }
                    if (everydayTaskInfoBean.getIs_support() == 0) {
                        btn14.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn14.setImageResource(R.mipmap.completed);
                    }
                } else {
                    showToast(response.getMsg());
                }
                // Both the success and the error reply close the dialog and end the refresh, so
                // the spinner stops even when the server rejects the request.
                closeLoadingDialog();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Loads the one-off tasks: real name, account binding, auth and share. It shows the
     * share-value reward for each and marks finished ones as completed.
     */
    private synchronized void NewTask() {


        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=NewTask", params, new onOKJsonHttpResponseHandler<NewTaskBean>(new TypeToken<Response<NewTaskBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                closeLoadingDialog();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Response<NewTaskBean> response) {
                if (response.isSuccess()) {
                    NewTaskBean newTaskBean = response.getData();

                    txt_11.setText("分享值+" + newTaskBean.getRealname());
                    txt_12.setText("分享值+" + newTaskBean.getB_alipay());
                    txt_13.setText("分享值+" + newTaskBean.getAuth());
                    txt_14.setText("分享值+" + newTaskBean.getShare());

                    if (newTaskBean.getIs_realname() == 0) {
                        btn15.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn15.setImageResource(R.mipmap.completed);

                        // completed tasks no longer react to taps
                        btn15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    if (newTaskBean.getIs_b_alipay() == 0) {
                        btn16.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn16.setImageResource(R.mipmap.completed);

                        btn16.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    if (newTaskBean.getIs_auth() == 0) {
                        btn17.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn17.setImageResource(R.mipmap.completed);
                        btn17.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    if (newTaskBean.getIs_share() == 0) {
                        btn18.setImageResource(R.mipmap.uncompleted);
                    } else {
                        btn18.setImageResource(R.mipmap.completed);
                        btn18.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                } else {
                    showToast(response.getMsg());
                }
                closeLoadingDialog();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Reports a completed daily task of the given type. On success everydayTaskInfo is called
     * again, so the counters and icons come from the server and not from local changes.
     */
    private synchronized void taskModuleTask(int type) {


        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("type", type);
        HttpUtils.post("https://api.shop.example/app.php?c=TaskModule&a=taskNew", params, new onOKJsonHttpResponseHandler<EverydayTaskInfoBean>(new TypeToken<Response<EverydayTaskInfoBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<EverydayTaskInfoBean> response) {
                if (response.isSuccess()) {
                    everydayTaskInfo();
                } else {
                    showToast(response.getMsg());
                }
                closeLoadingDialog();
            }
        });
    }

    /**
     * Records one speed-up video watch; on success watchVideoCount reloads the count used by the
     * daily limit check.
     */
    private synchronized void watchVideo() {


        RequestParams params = new RequestParams();
        params.put("token", token);

        HttpUtils.post("https://api.shop.example/app.php?c=User&a=watchVideo", params, new onOKJsonHttpResponseHandler<EverydayTaskInfoBean>(new TypeToken<Response<EverydayTaskInfoBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<EverydayTaskInfoBean> response) {
                if (response.isSuccess()) {
                    watchVideoCount();
                } else {
                    showToast(response.getMsg());
                }
                closeLoadingDialog();
            }
        });
    }


    /**
     * Today's speed-up video count from the server; onViewClicked compares it with 12 before
     * opening AdVideo1Activity.
     */
    private int videoNum;

    private synchronized void watchVideoCount() {


        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=watchVideoCount", params, new onOKJsonHttpResponseHandler<WatchVideoCountBean>(new TypeToken<Response<WatchVideoCountBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<WatchVideoCountBean> response) {
                if (response.isSuccess()) {
                    // The count arrives as text and is parsed, so a reply of "5" becomes 5. The
                    // same raw value is also shown inside the label next to the locked GW amount.
                    videoNum = Integer.valueOf(response.getData().getCount());
                    text12.setText("待释放" + response.getData().getLock_gw() + "GW（已观看" + response.getData().getCount() + "次）");

                    // Only a count of exactly 12 shows the completed icon; any other value,
                    // including one above 12, shows uncompleted.
                    if (videoNum == 12) {
                        btnz2.setImageResource(R.mipmap.completed);
                    } else {
                        btnz2.setImageResource(R.mipmap.uncompleted);
                    }
                }
                closeLoadingDialog();
            }
        });
    }


    /**
     * posId records which ad position the current banner view bv was built for; getBanner compares
     * against it to decide whether bv can be reused.
     */
    String posId;
    UnifiedBannerView bv;
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;

    /**
     * Returns the existing banner if it was built for the same position id. Otherwise the old view
     * is removed from the container and destroyed before a new one is created and added, so at
     * most one banner view is attached at a time.
     */
    private UnifiedBannerView getBanner() {
        String posId = getPosID();
        if (bv != null && this.posId.equals(posId)) {
            return bv;
        }
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        this.posId = posId;
        bv = new UnifiedBannerView(this, posId, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * 按屏幕宽度计算banner尺寸，宽高比为6.4:1
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // The height follows the screen width at a 6.4 ratio, rounded to the nearest pixel; for
        // example, a width of 1080 gives 1080 / 6.4 = 168.75, which becomes 169.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f)
        );
    }

    /**
     * The soft keyboard is hidden before the ad request, and getBanner ensures a view exists
     * before loadAD is called on it.
     */
    private void doRefreshBanner() {
        hideSoftInput(this);
        getBanner().loadAD();
    }


    /**
     * Does nothing when no view in the activity has focus, because the window token is taken from
     * the focused view.
     */
    public static final void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Clearing bv after destroying it makes the next getBanner call build a fresh view instead of
     * returning the destroyed one.
     */
    private void doCloseBanner() {
        bannerContainer.removeAllViews();
        if (bv != null) {
            bv.destroy();
        }
        bv = null;
    }


    /**
     * Returns posId unchanged when it has text, and an empty string otherwise, so the value passed
     * on is never null.
     */
    private String getPosID() {
        return !TextUtils.isEmpty(posId) ? posId : "";
    }

    // 必须要实现的接口方法
    @Override
    public void onNoAD(AdError adError) {
        // Tells the user why no ad was served by showing the SDK's error code and message in a
        // long toast.
        Toast.makeText(this,
                String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()),
                Toast.LENGTH_LONG).show();
    }

    /**
     * This callback and the remaining banner callbacks only log the event under the "BaseActivity"
     * tag and change no state.
     */
    @Override
    public void onADReceive() {
        Log.i("BaseActivity", "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i("BaseActivity", "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i("BaseActivity", "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i("BaseActivity", "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i("BaseActivity", "onADLeftApplication");
    }

    // 实现广告相关的接口方法
    @Override
    public void onADOpenOverlay() {
        Log.i("BaseActivity", "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i("BaseActivity", "onADCloseOverlay");
    }
}
