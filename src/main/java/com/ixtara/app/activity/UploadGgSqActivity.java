/*
 * Collects a product listing and sends it with HttpUtils.postUpload together with two cropped
 * image files. The listing has a name, cash price, CK, stock, shipping fee, optional SQ and GG
 * values, a main image and a detail image. Each image button opens ImageSelectDialog and sends the
 * chosen image through CropActivity. onActivityResult then stores the returned file and previews
 * it, telling the two slots apart by request code. The submit button runs commit, which checks the
 * required inputs in order before calling uploadGoods. The token read in initData and the type
 * read in initUI are both sent with the request.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.widget.ImageSelectDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Description：上传 gg/sq 兑换区商品（"type" 为 2）：名称、现金价、CK、库存、运费、SQ、GG 与主图、详情图
 */
public class UploadGgSqActivity extends BaseActivity {
    private ImageView btn1;
    private ImageView btn2;
    private EditText edit_1;
    private EditText edit_3;
    private EditText edit_4;
    private EditText edit_5;
    private EditText edit_6;
    private EditText edit_7;
    private EditText edit_8;
    /**
     * Cropped image files, each null until a crop returns RESULT_OK for its slot. commit will not
     * upload while either one is null.
     */
    private File avaterFile1 = null;
    private File avaterFile2 = null;
    /**
     * The starting intent must carry an Integer "type" extra. It is sent unchanged as the type
     * field of the upload.
     */
    private int type;
    String token;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_upload_ggsq);
        btn1 = findViewById(R.id.img1);
        btn2 = findViewById(R.id.img2);
        edit_1 = findViewById(R.id.edit_1);
        edit_3 = findViewById(R.id.edit_3);
        edit_4 = findViewById(R.id.edit_4);
        edit_5 = findViewById(R.id.edit_5);
        edit_6 = findViewById(R.id.edit_6);
        edit_7 = findViewById(R.id.edit_7);
        edit_8 = findViewById(R.id.edit_8);
        type = (Integer) getIntent().getExtras().get("type");
        ((TextView) findViewById(R.id.tv_title)).setText("上传商品");
    }

    @Override
    protected void initData() {
        // Read once when the screen opens, and sent as the token field of the upload.
        token = ACache.get(this).getAsString("token");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_buy).setOnClickListener(v -> commit());
        // Request codes 1000 and 1001 go out with CropActivity and come back to onActivityResult,
        // saying which image slot to fill.
        btn1.setOnClickListener(v -> selectImage(1000));
        btn2.setOnClickListener(v -> selectImage(1001));
    }

    /** 选图后裁剪，1000 为主图，1001 为详情图 */
    private void selectImage(final int requestCode) {
        new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle).setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
            @Override
            public void onImageSelectResult(String url) {
                // A null or empty selection does nothing, so dismissing the dialog leaves the
                // current image and file in place.
                if (url != null && !"".equals(url)) {
                    Intent intent = new Intent(getComeActivity(), CropActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, requestCode);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts, so a cancelled crop keeps any earlier file. The
        // returned url extra serves both as the file path and as the preview source.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            avaterFile1 = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn1);
        } else if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            avaterFile2 = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn2);
        }
    }

    private void uploadGoods() {
        try {
            // Every text field is trimmed before it is sent. ck, sq and gg are read into locals
            // first because sq and gg need a length check below.
            String ck = edit_4.getText().toString().trim();
            String sq = edit_7.getText().toString().trim();
            String gg = edit_8.getText().toString().trim();
            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("token", token);
            params.put("name", edit_1.getText().toString().trim());
            params.put("img", avaterFile1);
            params.put("details", avaterFile2);
            params.put("fare", edit_6.getText().toString().trim());
            params.put("stock", edit_5.getText().toString().trim());
            params.put("money", edit_3.getText().toString().trim());
            params.put("ck", ck);
            // empty optional prices are sent as 0
            params.put("sq", sq.length() == 0 ? Integer.valueOf(0) : (Object) sq);
            params.put("gg", gg.length() == 0 ? Integer.valueOf(0) : (Object) gg);
            HttpUtils.postUpload("https://shop.example/app.php?c=Exchange&a=uploadGoods", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                    if (response.isSuccess()) {
                        // Success alone is not enough: only code 0 shows the confirmation and
                        // closes the screen. Any other successful code leaves the form open.
                        if (response.getCode() == 0) {
                            showText("申请成功");
                            finish();
                        }
                    } else {
                        showToast(response.getMsg());
                        // For the user-not-found message, the screen also closes after the toast;
                        // any other error keeps the form open for another try.
                        if ("用户不存在".equals(response.getMsg())) {
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast(responseString);
                }
            });
        } catch (Exception e) {
        }
    }

    private void commit() {
        // Checks run in screen order and stop at the first failure, so one tap shows only one
        // prompt. SQ and GG are not checked, since empty values are sent as 0.
        if (TextUtils.isEmpty(edit_1.getText().toString())) {
            showToast("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(edit_3.getText().toString())) {
            showToast("请输入现金价格");
            return;
        }
        if (TextUtils.isEmpty(edit_4.getText().toString())) {
            showToast("请输入CK价格");
            return;
        }
        if (TextUtils.isEmpty(edit_5.getText().toString())) {
            showToast("请输入商品库存");
            return;
        }
        if (TextUtils.isEmpty(edit_6.getText().toString())) {
            showToast("请输入商品运费");
            return;
        }
        if (avaterFile1 == null) {
            showToast("请上传商品主图");
            return;
        }
        if (avaterFile2 == null) {
            showToast("请上传商品详情图");
            return;
        }
        uploadGoods();
    }
}
