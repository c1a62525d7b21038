/*
 * Collects a shop-settlement application. initUI binds the views, wires the map picker, the avatar
 * picker and the submit button, and loads the category list into chip TextViews. The avatar crop
 * (request 1000) and the map picker (request 1009) return through onActivityResult, which fills
 * avaterFile, poiItem and addressEditBean for the submit path to read. The submit listener checks
 * the required inputs in a fixed order, then calls requestShopData. requestShopData posts every
 * field plus the avatar file as a multipart upload and closes the screen when the server returns
 * code 0. Category choice is shared state: tapping a chip resets every chip in tList through
 * select() and stores the chip's tag in mch_cat_id.
 */
package com.ixtara.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.CatlistItemBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.BroadcastContants;
import com.ixtara.app.utils.BroadcastManager;
import com.ixtara.app.widget.CircleImageView;
import com.ixtara.app.widget.FlexBoxLayout;
import com.ixtara.app.widget.ImageSelectDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreApplyActivity extends BaseActivity {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Disk cache that the login token is read from; the token is read once in initUI and then sent
     * unchanged with the application.
     */
    private ACache mAcache;
    String token;
    /**
     * Set only from the map picker result. requestShopData reads province, city, area and
     * coordinates from it, so it must be filled before submitting.
     */
    public AddressEditBean addressEditBean;
    /**
     * Parsed from the map picker result; only its toString() is used, as the detailed address text
     * in et_text8.
     */
    public PoiItem poiItem;

    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.et_text1)
    EditText et_text1;
    @BindView(R.id.et_text2)
    EditText et_text2;
    @BindView(R.id.et_text3)
    EditText et_text3;
    @BindView(R.id.et_text4)
    EditText et_text4;
    @BindView(R.id.et_text5)
    EditText et_text5;

    @BindView(R.id.et_text6)
    EditText et_text6;
    @BindView(R.id.et_text7)
    EditText et_text7;
    @BindView(R.id.et_text8)
    EditText et_text8;
    @BindView(R.id.flexBoxLayout)
    FlexBoxLayout flexBoxLayout;

    /**
     * Cropped avatar image. It stays null until a crop result arrives, and the submit check
     * refuses to send while it is null.
     */
    private File avaterFile = null;
    /**
     * Id of the selected category, copied from the tapped chip's tag; it stays empty until a chip
     * is tapped.
     */
    private String mch_cat_id;
    private String title;
    private String article_id;
    /**
     * Every category chip that getCatlist adds, kept so select() can reset all of them before one
     * is highlighted.
     */
    private List<TextView> tList = new ArrayList<>();

    /**
     * Puts article_id and title into a Bundle under those same keys and starts NewsActivity with
     * it.
     */
    public static void actionStart(Context context, String article_id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("article_id", article_id);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_store_apply);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // Read once here, so a token that changes in the cache later is not seen by this screen.
        token = mAcache.getAsString("token");

        // Opens the map picker with request code 1009; its result is handled in onActivityResult.
        findViewById(R.id.btn_selectmap).setOnClickListener((v) -> {
            //选择地图
            Intent intent = new Intent(getComeActivity(), SelectMapActivity.class);
            startActivityForResult(intent, 1009);
        });


        findViewById(R.id.ll_avater).setOnClickListener((v) -> {

            // The dialog hands back a path. A null or empty path means nothing was picked;
            // otherwise the path goes to CropActivity under request code 1000, and the cropped
            // result arrives in onActivityResult.
            new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle).setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                @Override
                public void onImageSelectResult(String url) {
                    if (url == null || "".equals(url)) {
                        return;
                    }
                    Intent intent = new Intent(getComeActivity(), CropActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 1000);
                }
            }).show();
        });


        findViewById(R.id.tv_setpsd).setOnClickListener((v) -> {
            // Checks run top to bottom and stop at the first failure with a single toast, so each
            // tap reports only one missing input. For example, with every text filled but no
            // category tapped, the category toast shows and the avatar is not checked yet.
            if (TextUtils.isEmpty(et_text1.getText().toString())) {
                showToast("请输入店铺名称");
                return;
            } else if (TextUtils.isEmpty(et_text2.getText().toString())) {
                showToast("请输入负责人名称");
                return;
            } else if (TextUtils.isEmpty(et_text3.getText().toString())) {
                showToast("请输入入驻邀请码");
                return;
            } else if (TextUtils.isEmpty(et_text4.getText().toString())) {
                showToast("请输入固定电话");
                return;
            } else if (TextUtils.isEmpty(et_text5.getText().toString())) {
                showToast("请输入联系人手机号码");
                return;
            } else if (TextUtils.isEmpty(et_text6.getText().toString())) {
                showToast("请输入验证码");
                return;
            } else if (TextUtils.isEmpty(et_text7.getText().toString())) {
                showToast("请选择详细地址");
                return;
            } else if (TextUtils.isEmpty(et_text8.getText().toString())) {
                showToast("请输入详细地址");
                return;
            } else if (TextUtils.isEmpty(mch_cat_id)) {
                showToast("请选择类别");
                return;
            } else if (avaterFile == null) {
                showToast("请选择店铺头像");
                return;
            }

            //申请入驻


            requestShopData();

        });


        // Category chips load once per creation; calling this again would append a second set of
        // chips to flexBoxLayout and tList.
        getCatlist();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the crop result. Its "url" extra is a local image path, used both as the
        // upload file and as the Glide source for the round avatar.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            avaterFile = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(iv_avater);
        } else if (resultCode == RESULT_OK && requestCode == 1009 && data != null) {
            // Request 1009 is the map picker result. Both extras are JSON strings, which Gson
            // decodes into a PoiItem and an AddressEditBean.
            Bundle ex = data.getExtras();
            String address = ex.getString("address");
            String addressEditBean = ex.getString("addressEditBean");
            poiItem = new Gson().fromJson(address, PoiItem.class);
            this.addressEditBean = new Gson().fromJson(addressEditBean, AddressEditBean.class);
            Log.e("PoiItem", address);
            Log.e("PoiItem", address);
            Log.e("PoiItem", address);
            Log.e("PoiItem1", addressEditBean);
            // Joins the three region names without separators, so "A", "B" and "C" become "ABC".
            // This fills et_text7, which the submit check requires.
            et_text7.setText(this.addressEditBean.getProvince() + this.addressEditBean.getCity() + this.addressEditBean.getArea());
            et_text8.setText(poiItem.toString());
        }
    }


    /**
     * Uploads avaterFile as user_avatar and shows a loading dialog for the length of the call. On
     * code 0 it also sends the sendUserMessage broadcast.
     */
    private void editUserAvatarRequest() {
        // RequestParams.put with a File throws FileNotFoundException when the path does not exist;
        // this catch absorbs it without telling the user.
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.put("user_avatar", avaterFile);
            HttpUtils.postUpload("https://mall.example/app.php?c=User&a=editUserAvatar", requestParams, new TextHttpResponseHandler() {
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
                        JSONObject jsonObject = new JSONObject(responseString);
                        // optInt returns 0 when "code" is missing, so a reply without that key
                        // takes the success branch.
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        if (code == 0) {
                            showToast(msg);
                            BroadcastManager.getInstance(getComeActivity()).sendBroadcast(BroadcastContants.sendUserMessage);//发送修改用户信息的广播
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


    @Override
    protected void initData() {

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("填写入驻申请");


    }

    @Override
    protected void initListener() {
    }


    /**
     * Sends every form field plus head_portrait as a multipart upload. The text values are read
     * when this runs, and addressEditBean must be non-null because the region and coordinates come
     * from it.
     */
    private void requestShopData() {

        try {
            RequestParams requestParams = new RequestParams();
            requestParams.put("token", token);
            requestParams.put("head_portrait", avaterFile);
            requestParams.put("name", et_text1.getText().toString());
            requestParams.put("realname", et_text2.getText().toString());
            requestParams.put("agent_id", et_text3.getText().toString());
            requestParams.put("tel", et_text4.getText().toString());
            requestParams.put("mobile", et_text5.getText().toString());
            requestParams.put("code", et_text6.getText().toString());
            requestParams.put("address", et_text8.getText().toString());
            requestParams.put("mch_cat_id", mch_cat_id);
            requestParams.put("province", addressEditBean.getProvince());
            requestParams.put("city", addressEditBean.getCity());
            requestParams.put("area", addressEditBean.getArea());
            requestParams.put("latitude", addressEditBean.getLat());
            requestParams.put("longitude", addressEditBean.getLng());
            HttpUtils.postUpload("https://mall.example/app.php?c=Mch&a=ApplySettled", requestParams, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Shows the raw server body as the toast and also logs it.
                    showToast(responseString);
                    LogUtils.e("BaseActivity", "--" + responseString);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoadingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // Code 0 means the application was accepted: a wait-for-review message
                        // shows and the activity closes. Any other code shows the server's msg and
                        // keeps the form open for correction.
                        if (code == 0) {
                            showText("申请成功请等待审核");
                            finish();
                        } else {
                            showText(msg);
                        }


                    } catch (JSONException e) {
                        // A body that is not JSON is only logged, so the user sees no message.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCatlist() {
        // The TypeToken lets the handler parse the reply into Response<List<CatlistItemBean>>
        // before onSuccess runs.
        HttpUtils.post("https://mall.example/app.php?c=Mch&a=catlist", new RequestParams(), new onOKJsonHttpResponseHandler<List<CatlistItemBean>>(new TypeToken<Response<List<CatlistItemBean>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<CatlistItemBean>> response) {
                if (response.isSuccess()) {
                    List<CatlistItemBean> catlist = response.getData();
                    // Each item becomes one inflated chip, with the item's name as its text and
                    // the item's id as its tag.
                    for (int i = 0; i < catlist.size(); i++) {
                        View view2 = LayoutInflater.from(getComeActivity()).inflate(R.layout.item_complaint, null, false);
                        TextView txt_name = view2.findViewById(R.id.txt_name);
                        txt_name.setText(catlist.get(i).getName());
                        txt_name.setTag(catlist.get(i).getId());
                        txt_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // Resets every chip first so only the tapped one ends up
                                // highlighted. For example, tapping chip 2 after chip 1 clears
                                // chip 1, stores chip 2's id in mch_cat_id and gives chip 2 the
                                // bg_btn_o background with white text.
                                select();
                                mch_cat_id = (String) view.getTag();
                                TextView tv = (TextView) view;
                                tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_o));
                                tv.setTextColor(getResources().getColor(R.color.white));
                            }
                        });
                        Log.e("Log", "txt_name");

                        // Kept in tList so later taps can reset it; its parent view2 is what goes
                        // into the flex layout.
                        tList.add(txt_name);
                        flexBoxLayout.addView(view2);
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
     * Returns every chip to the unselected look (bg_btn_w background, button_text_gray text). It
     * does not clear mch_cat_id; the click handler sets the new id right after calling this.
     */
    public void select() {
        for (TextView v : tList) {
            v.setBackground(getResources().getDrawable(R.drawable.bg_btn_w));
            v.setTextColor(getResources().getColor(R.color.button_text_gray));
        }
    }

    /**
     * The back arrow in the title bar closes the screen without saving any input.
     */
    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
