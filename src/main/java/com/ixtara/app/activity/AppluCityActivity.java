/*
 * Collects and submits an application form for the centre type given by the string extra "type"
 * ("1", "2" or "7"). With no "id" extra it creates a new application; with one it edits the
 * existing one. On start it reads the extras, fills in the phone field and requests the
 * explanation data whose CK cost fills Ck. A picture chosen through ImageSelectDialog goes to
 * CropActivity, and the cropped file is uploaded at once so its URL lands in img. The region
 * picked in SelectMapActivity sets citycode and the city text, and the buy button validates the
 * form and asks for confirmation before applyCity posts it.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.ApplyExplainBean;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.UpaodBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.BroadcastContants;
import com.ixtara.app.utils.BroadcastManager;
import com.ixtara.app.widget.ImageSelectDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppluCityActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img1)
    ImageView btn1;

    @BindView(R.id.edit_1)
    EditText edit_1;
    @BindView(R.id.edit_3)
    EditText edit_3;
    @BindView(R.id.edit_4)
    EditText edit_4;
    @BindView(R.id.edit_5)
    TextView edit_5;
    @BindView(R.id.edit_6)
    EditText edit_6;
    @BindView(R.id.edit_7)
    EditText edit_7;
    @BindView(R.id.edit_8)
    EditText edit_8;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ln1)
    View ln1;
    /**
     * Cropped image file returned for request 1000; it is uploaded as soon as it is set.
     */
    private File avaterFile1 = null;

    private File avaterFile2 = null;
    private ACache mAcache;
    String token;
    private int type;
    /**
     * Chooses where uploadImage stores the returned URL: 1 means img, any other value means
     * details.
     */
    private int imgType;
    /**
     * Server URL of the uploaded image; sent as the img parameter and null until an upload
     * succeeds.
     */
    private String img;
    private String details;
    private String mobile;
    private String typelp;
    /**
     * CK cost taken from the explain response and shown in the confirm prompt; null until that
     * response arrives.
     */
    private String Ck;
    /**
     * Application id from the extras; null selects the create endpoint in applyCity, while a
     * non-null value selects the edit endpoint and adds the id parameter.
     */
    private String id;
    private MaterialDialog materialDialog;
    private AddressEditBean addressEditBean =null;
    private PoiItem poiItem =null;
    /**
     * Area code of the region chosen on the map; null until request 1009 returns.
     */
    private String citycode=null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_city_apply);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);

        // The extras bundle must be present, and "type" must parse as an int because
        // Integer.valueOf reads it for the title and the explain request.
        Bundle extras = getIntent().getExtras();
        mobile = extras.getString("mobile", "");
        typelp = extras.getString("type");
        id = extras.getString("id");
        edit_8.setText(mobile);
        tvTitle.setText(getTitle(Integer.valueOf(typelp)));

        // Requested here so Ck can be filled before the user reaches the confirm prompt.
        getApplyExplain();
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        // When the stored "superior" flag is true, view1 and ln1 are hidden; otherwise both are
        // shown.
        if (SPUtils.getBoolean(CaiNiaoApplication.getAppContext(), "superior", false)) {
            view1.setVisibility(View.GONE);
            ln1.setVisibility(View.GONE);
        }else {
            view1.setVisibility(View.VISIBLE);
            ln1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle).setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String path) {

                        // A null or empty path means nothing was picked, so no crop screen opens.
                        if (path != null && !"".equals(path)) {

                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", path);
                            intent.putExtra("title", "图片裁剪");
                            // Request code 1000 sends the cropped result to the upload branch of
                            // onActivityResult.
                            startActivityForResult(intent, 1000);

                        } else
                            return;
                    }
                }).show();
            }
        });
        findViewById(R.id.edit_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getComeActivity(), SelectMapActivity.class);
                // Request code 1009 sends the map result to the address branch of
                // onActivityResult.
                startActivityForResult(intent, 1009);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK and non-null data; a cancelled or empty result leaves the
        // form unchanged.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            avaterFile1 = new File(data.getStringExtra("url"));

            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn1);
            // imgType is set before the upload starts so the success callback writes the URL into
            // img.
            imgType = 1;
            uploadImage(avaterFile1);
        } else if (resultCode == RESULT_OK &&
                requestCode == 1009 && data != null) {
            Bundle bundle = data.getExtras();
            String poiItemStr = bundle.getString("address");
            String addressEditBeanStr = bundle.getString("addressEditBean");
             // The map screen returns the place and the address bean as JSON strings, rebuilt here
             // with Gson.
             poiItem = new Gson().fromJson(poiItemStr, PoiItem.class);
             addressEditBean = new Gson().fromJson(addressEditBeanStr, AddressEditBean.class);
             citycode=addressEditBean.getAreaCode();
            Log.e("PoiItem",poiItemStr);
            Log.e("PoiItem",poiItemStr);
            Log.e("PoiItem",poiItemStr);
            Log.e("PoiItem1",addressEditBeanStr);

            // Province, city and area are joined with no separator, so parts A, B and C show as
            // ABC; applyCity sends this text as city.
            edit_5.setText(addressEditBean.getProvince()+addressEditBean.getCity()+addressEditBean.getArea());
        }
    }

    private void uploadImage(final File pic) {
        try {


            RequestParams params = new RequestParams();
            // The file goes under the array key img[] as a one-element array.
            params.put("img[]", new File[]{pic});
            HttpUtils.postUpload("https://shop.example/app.php?c=Upload&a=upload", params, new TextHttpResponseHandler() {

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

                        Log.e("7890", responseString);

                        JSONObject jsonObject = new JSONObject(responseString);
                        jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        UpaodBean upaodBean = new Gson().fromJson(responseString, UpaodBean.class);
                        // Code 0 means success, and only the first URL in the data list is kept;
                        // any other code shows the server message.
                        if (upaodBean.getCode() == 0) {

                            if (imgType == 1) {
                                img = upaodBean.getData().get(0);
                            } else {
                                details = upaodBean.getData().get(0);
                            }
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads the trimmed form fields and posts them. Only referrer_mobile and id are optional: each
     * is added only when non-empty or non-null.
     */
    private void applyCity() {

        try {
            String name = edit_1.getText().toString().trim();
            String referrer_mobile = edit_6.getText().toString().trim();
            String city = edit_5.getText().toString().trim();

            String address = edit_3.getText().toString().trim();

            String company_count = edit_4.getText().toString().trim();

            String tel = edit_7.getText().toString().trim();

            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("token", token);
            params.put("name", name);
            if (referrer_mobile.length() > 0) {
                params.put("referrer_mobile", referrer_mobile);
            }
            params.put("city", city);
            params.put("address", address);
            params.put("company_count", company_count);
            // The phone is read again from the field, so a value the user edited replaces the one
            // from the extras.
            mobile = edit_8.getText().toString().trim();
            params.put("mobile", mobile);
            params.put("tel", tel);
            params.put("type",typelp);
            params.put("citycode",citycode);
            params.put("img", img);
            if (id != null) {
                params.put("id", id);
            }
            // The checkbox maps to is_area as 1 when checked and 0 otherwise.
            params.put("is_area", checkBox.isChecked() ? 1 : 0);
            String url = id == null ? "https://shop.example/app.php?c=Apply&a=ApplyCity" : "https://shop.example/app.php?c=Apply&a=ApplyCityEdit";
            HttpUtils.postUpload(url, params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
            }) {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                    // Success needs both isSuccess and code 0. Then the screen posts an onRefresh
                    // event, sends the user-message broadcast and closes.
                    if (response.isSuccess()) {
                        if (response.getCode() == 0) {
                            showText("申请成功");
                            EventBus.getDefault().post(new MessageEvent("onRefresh"));
                            BroadcastManager.getInstance(getComeActivity()).sendBroadcast(BroadcastContants.sendUserMessage);
                            finish();
                        }
                    } else {
                        showToast(response.getMsg());
                        // A failure carrying this one message text also closes the screen after
                        // the toast.
                        if ("用户不存在".equals(response.getMsg())){
                            finish();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Checks name, city and phone in that order and stops at the first empty one with a toast. The
     * checks use the untrimmed text, so a field holding only spaces passes here and is sent empty
     * after applyCity trims it.
     */
    private void commit() {

        if (TextUtils.isEmpty(edit_1.getText().toString())) {
            showToast("请输入姓名");
            return;
        } else if (TextUtils.isEmpty(edit_5.getText().toString())) {
            showToast("请输入申请城市");
            return;
        } else if (TextUtils.isEmpty(edit_8.getText().toString())) {
            showToast("请输入手机号");
            return;
        }


        // Nothing is posted until the user confirms; the prompt joins Ck with the title for the
        // current type.
        XPopup.get(getComeActivity()).asConfirm("确认申请", "确认消耗" + Ck + "CK申请" + getTitle(Integer.valueOf(typelp)) + "?", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                applyCity();
            }
        }).show();
    }

    private void getApplyExplain() {
        RequestParams params = new RequestParams();

        // Type 7 is requested as 8, so typelp "7" sends 8; other types are sent as given.
        params.put("type", Integer.valueOf(typelp) == 7 ? 8 : typelp);
        HttpUtils.post("https://shop.example/app.php?c=Apply&a=applyExplain", params, new onOKJsonHttpResponseHandler<ApplyExplainBean>(new TypeToken<Response<ApplyExplainBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ApplyExplainBean> response) {
                if (response.isSuccess()) {
                    Ck = response.getData().getCk();

                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    private void showDialog() {
    }

    /**
     * Maps the numeric type to a screen title; 1 and any unlisted value share one title, while 2
     * and 7 each have their own.
     */
    public String getTitle(int type) {

        switch (type) {
            case 1:
                return "节点服务中心申请";
            case 2:
                return "城市运营中心申请";
            case 7:
                return "创客服务商申请";
            default:
                return "节点服务中心申请";
        }
    }
}
