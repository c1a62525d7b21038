/*
 * Shows an account-cancellation screen: the back view and the "no" button close it, and the cancel
 * button opens a confirmation dialog. ButterKnife binds the header views and click handlers in
 * initUI, and initData then writes to tvLeft and tvTitle, so it depends on that binding having run
 * first. A separate logout routine posts the current token to the server. When the reply parses,
 * it clears the locally cached credentials and returns to the welcome screen.
 */
package com.ixtara.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.ui.LoginWebViewActivity;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.CommonUtils;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.login.WelActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class logOffActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Disk cache handle obtained in initData; the logout callback checks it for null before
     * clearing the stored credentials.
     */
    private ACache mAcache;



    @Override
    protected void initUI() {
        setContentView(R.layout.activity_log_off);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        // Turns off the swipe-back gesture for this screen.
        ParallaxHelper.disableParallaxBack(logOffActivity.this);
    }

    @Override
    protected void initData() {
        // The shared header's back view is hidden by default in the layout set here; showing it
        // lets onViewClicked finish the activity.
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("注销账号");
        mAcache = ACache.get(this);
    }

    @Override
    protected void initListener() {
      
    }

    /**
     * The header back view and no_btn both just finish; only logoff_btn goes on to the
     * confirmation dialog.
     */
    @OnClick({R.id.tv_left, R.id.logoff_btn, R.id.no_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.logoff_btn:
                Cancellationc();
                break;
            case R.id.no_btn:
                finish();
                break;
        }
    }

    /**
     * Builds and shows a two-button dialog. Cancel only dismisses it. Confirm shows a toast saying
     * staff will handle the request within seven working days, then finishes the activity; no
     * network request is made from here.
     */
    public void Cancellationc() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("蜜刷");
        builder.setMessage("您确定要注销账号吗？");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("工作人员会在7个工作日内进行处理~~");
                        finish();
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Stops early with a network-error toast when no connection is available. Otherwise it posts
     * the token, and the loading dialog stays up from onStart to onFinish.
     */
    private void logout() {
        if (!CommonUtils.isNetworkAvailable()) { // 无网络时提示
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        RequestParams params = new RequestParams();
        // The token is read from the static field on the login web view activity, not from the
        // cache entries cleared below.
        params.put("token", LoginWebViewActivity.token);
        HttpUtils.post("https://shop.example/app.php?c=User&a=loginout", params, new TextHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                try {
                    JSONObject jsonBase = new JSONObject(responseString);
                    int code = jsonBase.optInt("code");
                    String msg = jsonBase.optString("msg");
                    // Both branches blank the same four cache keys and the shared-preference
                    // token, so local credentials are cleared whatever code the server returns.
                    if (mAcache != null) {
                        if (code == 0) {
                            mAcache.put("token", "");
                            mAcache.put("group_id", "");
                            mAcache.put("accout", "");
                            mAcache.put("password", "");
                            SPUtils.saveStringData(getComeActivity(), "token", "");
                        } else {
                            mAcache.put("token", "");
                            mAcache.put("group_id", "");
                            mAcache.put("accout", "");
                            mAcache.put("password", "");
                            SPUtils.saveStringData(getComeActivity(), "token", "");
                        }
                    }

                    // Navigation to the welcome screen happens only when the body parses as JSON;
                    // on a JSONException the stack trace is printed and the user stays here.
                    openActivity(WelActivity.class);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request is only logged; onFinish still closes the loading dialog.
                LogUtils.e("BaseActivity", "onFailure()--" + responseString);
            }
        });

    }
}
