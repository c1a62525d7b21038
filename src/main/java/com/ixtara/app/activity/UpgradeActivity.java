/*
 * Shows the signed-in user's membership tier, progress toward the next tier and referral totals.
 * initData reads the stored token and calls getuserStatus, which posts it and, on reply, fills the
 * bound labels, progress bars and avatar. Those views are set only by ButterKnife.bind in initUI,
 * so the status callback relies on initUI having run first. The token field holds the token read
 * from shared preferences and is also what getApplyRole sends. Clicks on the back label and the
 * three buttons all reach onViewClicked, while the top-right label opens a separate web page.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.bean.UserStatusBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.my.MyShareUrlActivity;

import cz.msebera.android.httpclient.Header;

import me.drakeet.materialdialog.MaterialDialog;
import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心
 */
public class UpgradeActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt_1)
    TextView txt_1;
    @BindView(R.id.txt_2)
    TextView txt_2;
    @BindView(R.id.txt_3)
    TextView txt_3;
    @BindView(R.id.txt_4)
    TextView txt_4;
    @BindView(R.id.txt_5)
    TextView txt_5;
    @BindView(R.id.txt_6)
    TextView txt_6;
    @BindView(R.id.txt_19)
    TextView txt_19;
    @BindView(R.id.pb1)
    ZzHorizontalProgressBar pb1;
    @BindView(R.id.pb2)
    ZzHorizontalProgressBar pb2;
    @BindView(R.id.pb3)
    ZzHorizontalProgressBar pb3;
    @BindView(R.id.pb4)
    ZzHorizontalProgressBar pb4;
    @BindView(R.id.icon)
    ImageView icon;
    /**
     * Cache handle obtained in initData through ACache.get for this activity.
     */
    private ACache mAcache;
    private UserInfoBean userBean;
    private Boolean showUpload = false;

    /**
     * Plain View rows, hidden together with their text labels depending on the role.
     */
    @BindView(R.id.ln2)
    View ln2;
    @BindView(R.id.ln3)
    View ln3;
    @BindView(R.id.ln4)
    View ln4;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.txt_9)
    TextView txt_9;


    /**
     * The layout must be set before ButterKnife.bind, because binding looks up every required id
     * in it and throws when one is missing.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("会员中心");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("权益");
        tvRight.setTextColor(getResources().getColor(R.color.gold));
        // The right-hand label opens Webview3Activity with no extras.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(Webview3Activity.class);
            }
        });
    }
    /**
     * Stops with a network-error toast when offline. Otherwise it posts the stored token and, on
     * code 0, opens WebViewActivity titled "权益" with the reply's content field as url, or toasts
     * msg for any other code. HTTP failures are only logged and unparseable replies only print a
     * stack trace, so in those cases nothing is shown to the user.
     */
    private void getPower() {
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        RequestParams httpParams = new RequestParams();
        httpParams.put("token", SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", ""));
        HttpUtils.post("https://shop.example/app.php?c=User&a=power", httpParams,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        LogUtils.e("onFailure", "onFailure()--" + responseString);

                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        try {
                            JSONObject obj = new JSONObject(responseString);
                            // optInt returns 0 when "code" is absent, so a reply without a code
                            // takes the success branch.
                            int code = obj.optInt("code");
                            String message = obj.optString("msg");
                            if (code == 0) {
                                Intent intent = new Intent(getComeActivity(), WebViewActivity.class);
                                intent.putExtra("title", "权益");
                                intent.putExtra("url", obj.optString("content"));
                                startActivity(intent);
                            } else {
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Token read from shared preferences with an empty default; written in both initData and
     * getuserStatus, and read by getApplyRole.
     */
    String token;

    /**
     * Shows the loading dialog, reads the token again and posts it. The reply is parsed into
     * Response<UserStatusBean> through the TypeToken. The dialog is closed on failure and at the
     * end of onSuccess, including when isSuccess is false and nothing is filled.
     */
    private synchronized void getuserStatus() {

        showLoadingDialog();
        RequestParams httpParams = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        httpParams.put("token", token);
        HttpUtils.post("https://shop.example/app.php?c=User&a=userStatus", httpParams,
                new onOKJsonHttpResponseHandler<UserStatusBean>(new TypeToken<Response<UserStatusBean>>() {
                }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(responseString);
                        closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Response<UserStatusBean> response) {
                        // Logs the whole parsed response as JSON at error level.
                        Log.e("onSuccess", new Gson().toJson(response));

                        if (response.isSuccess()) {
                            UserStatusBean userStatusBean = response.getData();

                            // Skips the avatar load when isDestroy reports the activity gone,
                            // since Glide.with refuses a destroyed activity.
                            if (!isDestroy(getComeActivity())) {
                                Glide.with(getComeActivity()).load(userStatusBean.getAvatar())
                                        .dontAnimate()
                                        .placeholder(R.mipmap.icon_defult_boy)
                                        .error(R.mipmap.icon_defult_boy)
                                        .into(icon);
                            }

                            // Labels come from getRoleName, and role + 1 names the next tier. For
                            // example, role 1 shows "黄金会员" now and "钻石会员" next. For role 3 and
                            // above both names are "创客运营商", because getRoleName falls back to it.
                            txt6.setText("会员等级："+getRoleName(userStatusBean.getRole()));
                            txt1.setText(getRoleName(userStatusBean.getRole()));
                            txt2.setText(getRoleName(userStatusBean.getRole() + 1));
                            txt_19.setText("- 如何晋升为"+getRoleName(userStatusBean.getRole() + 1)+" -");
                            // Only roles 1, 2 and 3 set progress bars and per-row counts; any
                            // other role leaves them as the layout had them, while the totals
                            // below are still written.
                            switch (userStatusBean.getRole()) {
                                case 1:

                                    // Role 1 uses require_count as the target for both bars. For
                                    // example, direct_push_effective 3 and require_count 10 put
                                    // pb1 and pb2 at 3 of 10 and txt3 shows "3/10".
                                    pb1.setProgress(userStatusBean.getDirect_push_effective());
                                    pb1.setMax(userStatusBean.getRequire_count());

                                    pb2.setProgress(userStatusBean.getDirect_push_effective());
                                    pb2.setMax(userStatusBean.getRequire_count());

                                    txt_1.setText("有效直推人数：" + userStatusBean.getDirect_push_effective());
                                    txt3.setText(userStatusBean.getDirect_push_effective() + "/" + userStatusBean.getRequire_count());

                                    // Role 1 tracks only the direct count, so the second and third
                                    // rows and their lines are hidden.
                                    txt_2.setVisibility(View.GONE);
                                    ln2.setVisibility(View.GONE);
                                    txt_3.setVisibility(View.GONE);
                                    ln3.setVisibility(View.GONE);

                                    break;
                                case 2:

                                    // pb1 sums direct and indirect progress against the summed
                                    // targets: direct 2 of 5 and indirect 4 of 20 give pb1 at 6 of
                                    // 25.
                                    pb1.setProgress(userStatusBean.getDirect_push_effective() + userStatusBean.getBetween_push_effective());
                                    pb1.setMax(userStatusBean.getDirect_push_require_count() + userStatusBean.getTotal_require_count());

                                    pb2.setProgress(userStatusBean.getDirect_push_effective());
                                    pb2.setMax(userStatusBean.getDirect_push_require_count());

                                    pb3.setProgress(userStatusBean.getBetween_push_effective());
                                    pb3.setMax(userStatusBean.getTotal_require_count());

                                    // pb4 tracks own purchases against total_require_purchase.
                                    pb4.setProgress(userStatusBean.getPurchase_count());
                                    pb4.setMax(userStatusBean.getTotal_require_purchase());

                                    txt_1.setText("有效直推人数：" + userStatusBean.getDirect_push_effective());
                                    txt3.setText(userStatusBean.getDirect_push_effective() + "/" + userStatusBean.getDirect_push_require_count());
                                    txt_2.setText("有效间推人数：" + userStatusBean.getBetween_push_effective());
                                    txt4.setText(userStatusBean.getBetween_push_effective() + "/" + userStatusBean.getTotal_require_count());
                                    txt_3.setText("自购订单数：" + userStatusBean.getPurchase_count());
                                    txt5.setText(userStatusBean.getPurchase_count() + "/" + userStatusBean.getTotal_require_purchase());

                                    // The purchase row and ln3 are hidden after their text is set,
                                    // so for this role only the direct and indirect rows show.
                                    txt_3.setVisibility(View.GONE);
                                    ln3.setVisibility(View.GONE);


                                    break;
                                // Role 3 fills the bars and rows exactly as role 2 does.
                                case 3:
                                    pb1.setProgress(userStatusBean.getDirect_push_effective() + userStatusBean.getBetween_push_effective());
                                    pb1.setMax(userStatusBean.getDirect_push_require_count() + userStatusBean.getTotal_require_count());

                                    pb2.setProgress(userStatusBean.getDirect_push_effective());
                                    pb2.setMax(userStatusBean.getDirect_push_require_count());

                                    pb3.setProgress(userStatusBean.getBetween_push_effective());
                                    pb3.setMax(userStatusBean.getTotal_require_count());

                                    pb4.setProgress(userStatusBean.getPurchase_count());
                                    pb4.setMax(userStatusBean.getTotal_require_purchase());

                                    txt_1.setText("有效直推人数：" + userStatusBean.getDirect_push_effective());
                                    txt3.setText(userStatusBean.getDirect_push_effective() + "/" + userStatusBean.getDirect_push_require_count());
                                    txt_2.setText("有效间推人数：" + userStatusBean.getBetween_push_effective());
                                    txt4.setText(userStatusBean.getBetween_push_effective() + "/" + userStatusBean.getTotal_require_count());
                                    txt_3.setText("自购订单数：" + userStatusBean.getPurchase_count());
                                    txt5.setText(userStatusBean.getPurchase_count() + "/" +userStatusBean.getTotal_require_purchase());

                                    txt_3.setVisibility(View.GONE);
                                    ln3.setVisibility(View.GONE);


                                    break;
                            }

                            // Numbers are joined with "" to make strings, because
                            // TextView.setText(int) would treat them as resource ids.
                            txt_4.setText(userStatusBean.getDirect_push() + "");
                            txt_5.setText(userStatusBean.getIndirect() + "");
                            txt_6.setText(userStatusBean.getTotal_money() + "");

                            // The baoji text is shown only for roles above 1 and hidden otherwise.
                            if (userStatusBean.getRole() > 1) {
                                txt_9.setText(userStatusBean.getBaoji());
                                txt_9.setVisibility(View.VISIBLE);
                            } else {
                                txt_9.setVisibility(View.GONE);
                            }
                        }
                        closeLoadingDialog();
                    }
                });
    }



    /**
     * Gets the cache, reads the token and starts the status request that fills the screen.
     */
    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        getuserStatus();
    }

    @Override
    protected void initListener() {

    }


    /**
     * btn1 and btn2 both open MyShareUrlActivity; btn3 opens BaoYouActivity with type passed as
     * the string "20", not a number.
     */
    @OnClick({R.id.tv_left, R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;

            case R.id.btn1:
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.btn2:
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.btn3:
                Intent intent = new Intent(getComeActivity(), BaoYouActivity.class);
                intent.putExtra("type", "20");
                startActivity(intent);
                break;

        }
    }


    /**
     * Sends the token field, so it carries whatever initData or getuserStatus last read. On
     * success with code 0 it shows "申请成功" and closes the screen. On a non-success reply it toasts
     * msg and closes only when msg is exactly "用户不存在".
     */
    private void getApplyRole() {
        RequestParams httpParams = new RequestParams();
        httpParams.put("token", token);
        Log.d("dfsdaf", "ApplyRole request");
        HttpUtils.post("https://shop.example/app.php?c=Apply&a=ApplyRole", httpParams,
                new onOKJsonHttpResponseHandler<ExpressDetailBean>(
                        new TypeToken<Response<ExpressDetailBean>>() {
                        }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        showToast(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Response<ExpressDetailBean> response) {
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

    private MaterialDialog materialDialog;


    private void showDialog() {
    }

    /**
     * Maps 1 and 2 to their tier names; 3 and every other value, including 0 and negatives, get
     * "创客运营商", so the empty initial value is never returned.
     */
    public String getRoleName(int role) {
        String roleName = "";
        switch (role) {
            case 1:
                roleName = "黄金会员";
                break;
            case 2:
                roleName = "钻石会员";
                break;
            case 3:
                roleName = "创客运营商";
                break;
            default:
                roleName = "创客运营商";
                break;
        }
        return roleName;
    }
}
