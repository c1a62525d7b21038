/*
 * Shows the logistics company and tracking number passed in the launching intent's extras and lets
 * the user copy the tracking number to the system clipboard. initUI inflates the layout, binds the
 * views and fills the two text views from the extras. initData loads the cache and the stored
 * token, and initListener wires the copy button. showDialog opens a confirm popup whose
 * confirmation runs submitLogistics, which posts the on-screen values with order_num and token.
 * When the server answers with success and code 0, it broadcasts an "onRefresh" EventBus message
 * and closes the screen.
 */
package com.ixtara.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

public class LogisticsDeatilsActivity extends BaseActivity{


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_buy)
    TextView btn_buy;

    /**
     * edit_5 displays the logistics company and edit_6 the tracking number; submitLogistics reads
     * both back.
     */
    @BindView(R.id.edit_5)
    TextView edit_5;

    @BindView(R.id.edit_6)
    TextView edit_6;
    /**
     * Sent as the order_num parameter of the submit request.
     */
    private String order_num;
    /**
     * Read in initData from shared preferences under "token", with an empty string when absent.
     */
    String token;
    private ACache mAcache;

    private int type;

    private int typeList;

    private Boolean showUpload = false;

    private MaterialDialog materialDialog;
    /**
     * These hold the raw intent extras; the copy button uses this field, not edit_6's current
     * text.
     */
    private String express_number;
    private String logistics;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_logistics_deatils);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // getExtras() must return a bundle here, and each value is cast to String, so a non-String
        // extra throws ClassCastException; a missing key gives null, which the TextView shows as
        // empty.
        express_number =  (String) getIntent().getExtras().get("express_number");
        logistics =  (String) getIntent().getExtras().get("logistics");
        edit_5.setText(logistics);
        edit_6.setText(express_number);
        tvTitle.setText("物流单号");
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token =  SPUtils.getStringData(getComeActivity(),"token","");
    }

    @Override
    protected void initListener() {
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showText("复制成功");
                // The clip gets the label "Label" and the express_number taken from the intent.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", express_number));
            }
        });
    }
    /**
     * tv_left is made visible in initUI and acts as a back button; the binding class routes its
     * clicks here.
     */
    @OnClick({R.id.tv_left})
    public void onViewClicked() {
        finish();
    }
    /**
     * submitLogistics runs only when the user confirms; cancelling the popup sends nothing.
     */
    private void showDialog() {
        XPopup.get(getComeActivity())
                .asConfirm("提交", "确认提交物流信息?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                submitLogistics();
                            }
                        })
                .show();
    }


    private void submitLogistics() {
        // The empty checks use the untrimmed text while the values sent are trimmed, so text of
        // only spaces passes the check and is sent as an empty string.
        if (TextUtils.isEmpty(edit_5.getText().toString())){
            showToast("请输入物流公司");
            return;
        }
        if (TextUtils.isEmpty(edit_6.getText().toString())){
            showToast("请输入物流号");
            return;
        }
        // These locals shadow the fields of the same name, so the intent values stored in the
        // fields stay unchanged.
        String express_number=edit_6.getText().toString().trim();
        String logistics=edit_5.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("express_number",express_number);
        params.put("logistics",logistics);
        params.put("order_num",order_num);
        params.put("token", token);
        // The TypeToken tells the handler to parse the JSON body as Response<ExpressDetailBean>.
        HttpUtils.post("https://shop.example/app.php?c=Exchange&a=logistics",
                params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
                }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                        // Both isSuccess() and code 0 are needed to refresh and close; a success
                        // flag with any other code leaves the screen open with no message.
                        if (response.isSuccess()) {
                            if(response.getCode()==0){
                                EventBus.getDefault().post(new MessageEvent("onRefresh"));
                                finish();
                            }
                        } else {
                            showToast(response.getMsg());
                            // Any failure message is shown, and the screen also closes when that
                            // message equals this fixed string.
                            if("用户不存在".equals(response.getMsg())){
                                finish();
                            }
                        }
                    }

                });
    }


}
