/*
 * Shows the city operation centre application screen with a back button, a title and a hidden
 * right-hand label. Its only button, btn1, shows a short in-development message. getMchList posts
 * the token and cat_id to the merchant list endpoint, logs the reply as JSON and closes the
 * loading dialog. Token and cache are read in both initUI and initData.
 */
package com.ixtara.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.MchlistBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import me.drakeet.materialdialog.MaterialDialog;

public class CityOperationActivity extends BaseActivity {

    private ACache mAcache;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;


    private MaterialDialog materialDialog;
    private String title;
    private int typeList;
    private String cat_id;
    private Boolean showUpload = false;

    String token;

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_city_operation);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请城市运营中心");
        // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
        tv_right.setVisibility(View.INVISIBLE);

        mAcache = ACache.get(this);
    }

    private synchronized void getMchList(String str) {

        final RequestParams params = new RequestParams();
        // Token is read from preferences each time a request is built, with an empty default.
        token = SPUtils.getStringData(getComeActivity(), "token", "");

        params.put("token", token);
        params.put("cat_id", cat_id);

        HttpUtils.post("https://api.mall.example/app.php?c=Mch&a=mchlist",
                params, new onOKJsonHttpResponseHandler<MchlistBean>(
                        new TypeToken<Response<MchlistBean>>() {
                        }) {
                    // Failures only show the response text in a toast; the loading dialog is left
                    // as it is on this path.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        showToast(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Response<MchlistBean> response) {
                        // The whole parsed reply is serialized back to JSON for the log.
                        Log.e("onSuccess", new Gson().toJson(response));

                        response.isSuccess();

                        // Runs for every success reply, whatever isSuccess returns.
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);

        // Same preference read as in getMchList, filling the shared token field.
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @Override
    protected void initListener() {
        // A plain click listener with no double-tap filtering.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showText("开发中");
            }
        });

    }
}
