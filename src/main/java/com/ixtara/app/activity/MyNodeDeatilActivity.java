/*
 * Shows a statistics dashboard for one of two roles, chosen by the integer "type" extra, and fills
 * it from several POST requests. initUI picks the titles and labels for the role and binds the
 * views. initData hides one of the two withdrawal buttons and starts a refresh. Each refresh
 * redraws the user header and sends four independent requests, each tagged "is_market" or
 * "is_city" by role, whose success handlers keep the response "data" in a field and write counts
 * into their own row of TextViews. Period tabs later reread the cached online totals without a
 * network call, and the four action buttons open ReturnedCommissionActivity with a mode number and
 * the role.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNodeDeatilActivity extends BaseActivity {

    @BindView(R.id.tv_cs)
    TextView tv_cs;
    @BindView(R.id.tv_put_forward)
    TextView tv_put_forward;
    private ACache mAcache;
    /**
     * Hold the "data" objects of the last successful responses. onlineData is read again whenever a
     * period tab is tapped, so it must keep the keys "<period>" and "<period>_order".
     */
    JSONObject teamData, pusherData,cloudStoreData,onlineData;
    private Boolean showUpload = false;
    private MaterialDialog materialDialog;
    String token;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;

    @BindView(R.id.txt_order_num)
    TextView txtOrderNum;
    @BindView(R.id.txt_pay_money)
    TextView txtPayMoney;

    @BindView(R.id.txt_2)
    TextView txt_2;
    @BindView(R.id.txt_3)
    TextView txt_3;
    @BindView(R.id.txt_4)
    TextView txt_4;
    @BindView(R.id.txt_5)
    TextView txt_5;


    @BindView(R.id.txt_21)
    TextView txt_21;
    @BindView(R.id.txt_22)
    TextView txt_22;
    @BindView(R.id.txt_23)
    TextView txt_23;
    @BindView(R.id.txt_24)
    TextView txt_24;
    @BindView(R.id.txt_25)
    TextView txt_25;
    @BindView(R.id.txt_26)
    TextView txt_26;

    @BindView(R.id.txt_31)
    TextView txt_31;
    @BindView(R.id.txt_32)
    TextView txt_32;
    @BindView(R.id.txt_33)
    TextView txt_33;
    @BindView(R.id.txt_34)
    TextView txt_34;
    @BindView(R.id.txt_35)
    TextView txt_35;
    @BindView(R.id.txt_36)
    TextView txt_36;

    @BindView(R.id.txt_41)
    TextView txt_41;
    @BindView(R.id.txt_42)
    TextView txt_42;
    @BindView(R.id.txt_43)
    TextView txt_43;
    @BindView(R.id.txt_44)
    TextView txt_44;
    @BindView(R.id.txt_45)
    TextView txt_45;
    @BindView(R.id.txt_46)
    TextView txt_46;

    @BindView(R.id.txt_t)
    TextView txt_t;
    @BindView(R.id.txt_tt1)
    TextView txt_tt1;
    @BindView(R.id.txt_tt2)
    TextView txt_tt2;
    @BindView(R.id.txt_tt3)
    TextView txt_tt3;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * The five period tabs in screen order, built in initData after binding; setSelect greys every
     * entry here, so a new tab must be added to this array or it stays highlighted.
     */
    private TextView[]textViews;
    /**
     * Role selector read from the Intent: 1 gives the node labels and the request value
     * "is_market"; any other value gives the city labels and "is_city".
     */
    private int type;

    @Override
    protected void initUI() {
        // The layout must be set before ButterKnife.bind, because binding looks the @BindView ids
        // up in the content view and would find none otherwise.
        setContentView(R.layout.activity_my_node_deatil);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // The launching Intent must carry an Integer extra "type": with no extras the call throws
        // NullPointerException, a missing key fails when null is unboxed, and a non-Integer value
        // throws ClassCastException.
        type = (int) getIntent().getExtras().get("type");
        // Only exactly 1 takes this branch, so 2 and every other value, such as 0 or 3, get the
        // city titles.
        if (type==1){
            tvTitle.setText("节点服务中心");
            txt_t.setText("节点线上奖励");
            txt_tt1.setText("团队人数");
            txt_tt2.setText("团队云店数量");
            txt_tt3.setText("团队推手数量");
        }else{
            tvTitle.setText("城市运营中心");
            txt_t.setText("城市线上奖励");
            txt_tt1.setText("城市人数");
            txt_tt2.setText("城市云店数量");
            txt_tt3.setText("城市推手数量");
            // The city code is fetched once, here, and not on pull-to-refresh, so txt_5 keeps its
            // first value for the life of the screen.
            getCityadCode();
        }
        // Every pull, including the first one started by autoRefresh, redraws the header and sends
        // all four statistics requests at once; they may finish in any order, which is fine
        // because each handler writes only its own field and views.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                setuser();
                getTeamInfo();
                getPusherInfo();
                getCloudStoreInfo();
                onlineStatistics();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // initData depends on the views bound in initUI, because tv_cs, tv_put_forward and the tab
        // views are dereferenced below.
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        type = (int) getIntent().getExtras().get("type");
        // Role 1 hides tv_cs and role 2 hides tv_put_forward; any other type leaves both buttons
        // visible even though initUI gave it the city labels.
        if (type==1){
            tv_cs.setVisibility(View.GONE);
        }else if (type==2){
            tv_put_forward.setVisibility(View.GONE);
        }
        textViews=new TextView[]{tv_one,tv_two,tv_three,tv_four,tv_five};
        // Starting the refresh programmatically sends the first load through the same listener as
        // a manual pull, so initial and later loads share one code path.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.tv_put_forward, R.id.tv_cs, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five,R.id.tv_commission,R.id.tv_left,R.id.tv_team,R.id.txt_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            // Each period tab reads the matching pair from onlineData: "<period>_order" is the order
            // count and "<period>" is the amount. Catching Exception also covers the
            // NullPointerException thrown while onlineData is still null, before onlineStatistics has
            // succeeded, and a missing key. Both cases show "0".
            case R.id.tv_one:
                try {
                    txtOrderNum.setText(onlineData.getString("today_order"));
                    txtPayMoney.setText(onlineData.getString("today"));
                } catch (Exception e) {
                    txtOrderNum.setText("0");
                    txtPayMoney.setText("0");
                }
                // The tab is highlighted after its text is set, whether the real values or the "0"
                // fallback were shown, so the highlight always follows the tap.
                setSelect(tv_one);
                break;
            case R.id.tv_two:
                try {
                    txtOrderNum.setText(onlineData.getString("yesterday_order"));
                    txtPayMoney.setText(onlineData.getString("yesterday"));
                } catch (Exception e) {
                    txtOrderNum.setText("0");
                    txtPayMoney.setText("0");
                }
                setSelect(tv_two);
                break;
            case R.id.tv_three:
                try {
                    txtOrderNum.setText(onlineData.getString("seven_days_order"));
                    txtPayMoney.setText(onlineData.getString("seven_days"));
                } catch (Exception e) {
                    txtOrderNum.setText("0");
                    txtPayMoney.setText("0");
                }
                setSelect(tv_three);
                break;
            case R.id.tv_four:
                try {
                    txtOrderNum.setText(onlineData.getString("last_month_order"));
                    txtPayMoney.setText(onlineData.getString("last_month"));
                } catch (Exception e) {
                    txtOrderNum.setText("0");
                    txtPayMoney.setText("0");
                }
                setSelect(tv_four);
                break;
            case R.id.tv_five:
                try {
                    txtOrderNum.setText(onlineData.getString("the_month_order"));
                    txtPayMoney.setText(onlineData.getString("the_month"));
                } catch (Exception e) {
                    txtOrderNum.setText("0");
                    txtPayMoney.setText("0");
                }
                setSelect(tv_five);
                break;
            // All four buttons open the same screen and differ only in the "type" mode (tv_cs 1,
            // tv_put_forward 2, tv_commission 3, tv_team 4); "typeD" forwards this screen's role
            // unchanged.
            case R.id.tv_put_forward:
                Intent intent = new Intent(getComeActivity(), ReturnedCommissionActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("typeD", type);
                startActivity(intent);
                break;
            case R.id.tv_cs:
                Intent intent1 = new Intent(getComeActivity(), ReturnedCommissionActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("typeD", type);
                startActivity(intent1);
                break;
            case R.id.tv_commission:
                Intent intent2 = new Intent(getComeActivity(), ReturnedCommissionActivity.class);
                intent2.putExtra("type", 3);
                intent2.putExtra("typeD", type);
                startActivity(intent2);
                break;
            case R.id.tv_team:
                Intent intent4 = new Intent(getComeActivity(), ReturnedCommissionActivity.class);
                intent4.putExtra("type", 4);
                intent4.putExtra("typeD", type);
                startActivity(intent4);
                break;

        }
    }

    /**
     * Resets every tab to grey text with background resource 0, which removes the background, then
     * marks the chosen one with gold text and the selected image; passing a view that is not in
     * textViews highlights it, and later calls never clear it.
     */
    private void setSelect(TextView textView) {
        for (TextView tv : textViews) {
            tv.setTextColor(Color.parseColor("#ffb8b8b8"));
            tv.setBackgroundResource(0);
        }
        textView.setTextColor(Color.parseColor("#EEC678"));
        textView.setBackgroundResource(R.mipmap.ic_sy_xz);
    }

    /**
     * Reads the user kept by the application; user_detail must be non-null, and user_msg too when
     * the nickname is empty, or this throws. A null avatar is turned into an empty string before
     * Glide loads it, and the placeholder image is set either way.
     */
    public void setuser() {
        UserInfoBean userInfoBean = CaiNiaoApplication.getUserInfoBean();
        Glide.with(getComeActivity()).load(userInfoBean.user_detail.avatar==null?"":userInfoBean.user_detail.avatar)
                .placeholder(R.mipmap.login_big1).dontAnimate().into(img_icon);
        // TextUtils.isEmpty treats null and "" alike, so a user with nickname "" shows
        // user_msg.phone instead.
        if (!TextUtils.isEmpty(userInfoBean.user_detail.nickname)) {
            txt_2.setText(userInfoBean.user_detail.nickname);
        } else {
            txt_2.setText(userInfoBean.user_msg.phone);
        }
        // The role label is rebuilt from type on every refresh, so it never stacks up.
        txt_3.setText("身份："+(type==1?"节点服务中心":"城市运营中心"));
        }

    /**
     * Sends no parameters, and on success puts the response's "city" string into txt_5; the
     * message handling and the catch block follow the same pattern as the statistics requests.
     */
    private synchronized void getCityadCode() {

        RequestParams params = new RequestParams();

        String url = "https://shop.example/app.php?c=Statistics&a=getCityadCode";
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
                // finishRefresh is called only here and in getTeamInfo's onFinish, so the refresh
                // spinner stops when one of these two finishes, not when the pusher, cloud-store
                // or online requests finish.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statesCode, Header[] headers, String responseString) {
                try {
                    Log.e("responseString", responseString);
                    JSONObject object = new JSONObject(responseString);
                    // Response envelope: an integer "code" where 0 means success. Any other code
                    // shows "msg" as a toast and closes the screen when it equals the fixed text
                    // below. A body that is not JSON, or one without "code", ends in the catch.
                    if (object.getInt("code") == 0) {
                        txt_5.setText(object.getString("city"));
                    } else {
                        showToast(object.getString("msg"));
                        if ("用户不存在".equals(object.getString("msg"))){
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    teamData = null;
                    showToast("获取收益失败");
                    e.printStackTrace();
                }


            }

            // Transport or HTTP failures change no view and show no message; onFinish still runs
            // afterwards, so the loading dialog is still closed.
            @Override
            public void onFailure(int statesCode, Header[] headers, String errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Requests team-size counts for the role; the server tells the two roles apart only by the
     * "type" parameter.
     */
    private synchronized void getTeamInfo() {
        RequestParams params = new RequestParams();
        params.put("type",type==1?"is_market":"is_city");

        String url = "https://shop.example/app.php?c=Statistics&a=TeamStatistics";
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statesCode, Header[] headers, String responseString) {
                try {
                    Log.e("responseString", responseString);
                    JSONObject object = new JSONObject(responseString);
                    if (object.getInt("code") == 0) {
                        // "data" must hold six period objects (all, today, yesterday, seven_days,
                        // last_month, the_month), each with a "count". If, say, "seven_days" is
                        // missing, the JSONException comes after txt_21 to txt_23 are set, so
                        // those keep the new counts while txt_24 to txt_26 keep the old ones.
                        teamData = object.getJSONObject("data");
                        txt_21.setText(teamData.getJSONObject("all").getString("count"));
                        txt_22.setText(teamData.getJSONObject("today").getString("count"));
                        txt_23.setText(teamData.getJSONObject("yesterday").getString("count"));
                        txt_24.setText(teamData.getJSONObject("seven_days").getString("count"));
                        txt_25.setText(teamData.getJSONObject("last_month").getString("count"));
                        txt_26.setText(teamData.getJSONObject("the_month").getString("count"));
                        // Only role 2 adds the "zonghuoyuedu" value to the first label. The label
                        // is rebuilt from its fixed prefix on each success, so repeated refreshes
                        // replace the value rather than append to it.
                        if (type==2){
                            txt_tt1.setText("城市人数（总活跃度："+teamData.getString("zonghuoyuedu")+"）");
                        }
                    } else {
                        showToast(object.getString("msg"));
                        if ("用户不存在".equals(object.getString("msg"))){
                            finish();
                        }

                    }

                } catch (JSONException e) {
                    teamData = null;
                    showToast("获取收益失败");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statesCode, Header[] headers, String errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Fills the txt_41 to txt_46 row from the pusher statistics, with the same envelope, period
     * keys and partial-update behaviour on a missing key as getTeamInfo.
     */
    private synchronized void getPusherInfo() {
        RequestParams params = new RequestParams();
        params.put("type",type==1?"is_market":"is_city");

        String url = "https://shop.example/app.php?c=Statistics&a=TsStatistics";
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only closes the loading dialog; the refresh spinner is stopped by the team or
                // city-code request.
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statesCode, Header[] headers, String responseString) {
                try {
                    Log.e("responseString1", responseString);
                    JSONObject object = new JSONObject(responseString);
                    if (object.getInt("code") == 0) {
                        pusherData = object.getJSONObject("data");
                        txt_41.setText(pusherData.getJSONObject("all").getString("count"));
                        txt_42.setText(pusherData.getJSONObject("today").getString("count"));
                        txt_43.setText(pusherData.getJSONObject("yesterday").getString("count"));
                        txt_44.setText(pusherData.getJSONObject("seven_days").getString("count"));
                        txt_45.setText(pusherData.getJSONObject("last_month").getString("count"));
                        txt_46.setText(pusherData.getJSONObject("the_month").getString("count"));
                    } else {
                        showToast(object.getString("msg"));
                        if ("用户不存在".equals(object.getString("msg"))){
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    teamData = null;
                    showToast("获取收益失败");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statesCode, Header[] headers, String errorResponse, Throwable e) {

            }
        });
    }
    /**
     * Fills the txt_31 to txt_36 row from the cloud-store statistics, with the same request
     * parameter, envelope and six period keys as the other statistics calls.
     */
    private synchronized void getCloudStoreInfo() {
        RequestParams params = new RequestParams();
        params.put("type",type==1?"is_market":"is_city");

        String url = "https://shop.example/app.php?c=Statistics&a=YunStatistics";
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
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
            public void onSuccess(int statesCode, Header[] headers, String responseString) {
                try {
                    Log.e("responseString2", responseString);
                    JSONObject object = new JSONObject(responseString);
                    if (object.getInt("code") == 0) {
                        cloudStoreData = object.getJSONObject("data");
                        txt_31.setText(cloudStoreData.getJSONObject("all").getString("count"));
                        txt_32.setText(cloudStoreData.getJSONObject("today").getString("count"));
                        txt_33.setText(cloudStoreData.getJSONObject("yesterday").getString("count"));
                        txt_34.setText(cloudStoreData.getJSONObject("seven_days").getString("count"));
                        txt_35.setText(cloudStoreData.getJSONObject("last_month").getString("count"));
                        txt_36.setText(cloudStoreData.getJSONObject("the_month").getString("count"));
                    } else {
                        showToast(object.getString("msg"));
                        if ("用户不存在".equals(object.getString("msg"))){
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    teamData = null;
                    showToast("获取收益失败");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statesCode, Header[] headers, String errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Fetches order counts and amounts per period into onlineData, the only response the tab
     * handler reads again later.
     */
    private synchronized void onlineStatistics() {
        RequestParams params = new RequestParams();
        params.put("type",type==1?"is_market":"is_city");

        String url = "https://shop.example/app.php?c=Statistics&a=onlineStatistics";
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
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
            public void onSuccess(int statesCode, Header[] headers, String responseString) {
                try {
                    Log.e("responseString4", responseString);
                    JSONObject object = new JSONObject(responseString);
                    if (object.getInt("code") == 0) {
                        // onlineData is replaced only on a successful code-0 response, so after a
                        // failed refresh the tabs keep showing the previous successful data.
                        onlineData = object.getJSONObject("data");
                        // Shows the today pair, the same keys the first tab reads; the other tabs
                        // pull their pairs from the stored onlineData when tapped.
                        txtOrderNum.setText(onlineData.getString("today_order"));
                        txtPayMoney.setText(onlineData.getString("today"));
                    } else {
                        showToast(object.getString("msg"));
                        if ("用户不存在".equals(object.getString("msg"))){
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    teamData = null;
                    showToast("获取收益失败");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statesCode, Header[] headers, String errorResponse, Throwable e) {

            }
        });
    }}
