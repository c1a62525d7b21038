/*
 * Lets a user fill in a goods form and upload it with two cropped images. Tapping an image slot
 * opens a picker, passes the chosen path to CropActivity, and onActivityResult stores the cropped
 * file and shows it in that slot. The submit button runs commit, which checks every text field and
 * both files before uploadGoods posts them as one multipart request. The request also carries the
 * cached token and the type passed in the starting Intent; the avaterFile fields are the state
 * shared between the crop results, the checks and the upload.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import me.drakeet.materialdialog.MaterialDialog;

public class UploadCkActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img1)
    ImageView btn1;
    @BindView(R.id.img2)
    ImageView btn2;
    @BindView(R.id.edit_1)
    EditText edit_1;
    @BindView(R.id.edit_3)
    EditText edit_3;
    @BindView(R.id.edit_4)
    EditText edit_4;
    @BindView(R.id.edit_5)
    EditText edit_5;
    @BindView(R.id.edit_6)
    EditText edit_6;
    /**
     * Cropped main image. It stays null until request 1000 returns OK, commit refuses to upload
     * while it is null, and it is sent as the "img" file part.
     */
    private File avaterFile1 = null;
    /**
     * Cropped detail image from request 1001, sent as the "details" file part; commit also
     * requires it.
     */
    private File avaterFile2 = null;
    private MaterialDialog materialDialog;
    /**
     * Read from the starting Intent in initUI and sent unchanged as the "type" parameter.
     */
    private int type;
    private ACache mAcache;
    /**
     * Session token loaded from ACache in initData and sent with every upload.
     */
    String token;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_upload_ck);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // The extra is cast to Integer and unboxed, so the starting Intent must carry an int
        // "type" extra.
        type = (Integer) getIntent().getExtras().get("type");
        tvTitle.setText("上传商品");
    }

    @Override
    protected void initData() {

        mAcache = ACache.get(this);
        token = mAcache.getAsString("token");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();

            }
        });
        // Each tap builds a fresh picker. A non-empty path goes to CropActivity with request code
        // 1000, which onActivityResult maps to the main image slot.
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageSelectDialog imageSelectDialog = new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle);
                imageSelectDialog.setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String url) {
                        if (url != null && !"".equals(url)) {
                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", url);
                            startActivityForResult(intent, 1000);
                        }
                    }
                });
                imageSelectDialog.show();

            }
        });
        // Same flow as the main image, but request code 1001 routes the crop result to the detail
        // image slot.
        findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageSelectDialog imageSelectDialog = new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle);
                imageSelectDialog.setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String url) {
                        if (url != null && !"".equals(url)) {
                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", url);
                            startActivityForResult(intent, 1001);
                        }
                    }
                });
                imageSelectDialog.show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data is used, so a cancelled crop leaves the earlier file and
        // preview unchanged. The returned "url" path becomes the stored File and is also loaded as
        // the preview.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            avaterFile1 = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url"))//加载地址
                    .into(btn1);
        } else if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            avaterFile2 = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url"))//加载地址
                    .into(btn2);
        }
    }

    /**
     * Back arrow in the title bar closes the screen; the generated binding wires this click.
     */
    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Trims the five text fields, builds multipart params holding both files and posts them.
     * Putting a File into RequestParams can throw FileNotFoundException, and the catch below then
     * ends the method with no request sent.
     */
    private void uploadGoods() {

        try {
            String name = edit_1.getText().toString().trim();
            String fare = edit_6.getText().toString().trim();
            String stock = edit_5.getText().toString().trim();
            String money = edit_3.getText().toString().trim();

            String ck = edit_4.getText().toString().trim();
            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("token", token);
            params.put("name", name);
            params.put("img", avaterFile1);
            params.put("details", avaterFile2);
            params.put("fare", fare);
            params.put("stock", stock);
            params.put("money", money);
            params.put("ck", ck);
            // The handler parses the JSON body into Response<ExpressDetailBean> using the
            // TypeToken before calling onSuccess.
            HttpUtils.postUpload("https://shop.example/app.php?c=Exchange&a=uploadGoods", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                    // A success flag with code 0 shows a message and closes the screen. A success
                    // flag with any other code changes nothing on screen.
                    if (response.isSuccess()) {
                        if (response.getCode() == 0) {
                            showText("申请成功");
                            finish();
                        }
                    } else {
                        // On a failure flag the server message is shown, and the screen also
                        // closes when that message says the user does not exist.
                        showToast(response.getMsg());
                        if ("用户不存在".equals(response.getMsg())) {
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode,
                                      Header[] headers, String responseString,
                                      Throwable throwable) {
                    // HTTP or network failure shows the raw response body as a toast.
                    showToast(responseString);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Checks in order: name, cash price, CK price, stock, fare, main image, detail image. The
     * first gap shows a toast and stops. These checks use the untrimmed text, while uploadGoods
     * trims each value before sending it.
     */
    private void commit() {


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

    private void showDialog() {
    }


}
