/*
 * Lets the user edit or delete one exchange goods item, identified by the "id" intent extra. On
 * start it loads the item from the server and fills two image views and four text fields on the UI
 * thread. Each image is picked through ImageSelectDialog, cropped by CropActivity, and returned in
 * onActivityResult as a File kept for upload. Saving runs commit, which checks the four fields and
 * then calls uploadGoods to post a multipart edit. The title bar's right button asks for
 * confirmation in a popup before posting the delete request, and a successful delete or edit
 * finishes the activity.
 */
package com.ixtara.app.activity;

import android.app.Activity;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.ExchangGoodsDetailBean;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.widget.ImageSelectDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

public class EditFleaActivity extends BaseActivity {
    /**
     * Read from ACache in initData; only the edit request sends it.
     */
    String token;
    private ACache mAcache;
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
    @BindView(R.id.edit_4)
    EditText edit_4;
    @BindView(R.id.edit_5)
    EditText edit_5;
    @BindView(R.id.edit_6)
    EditText edit_6;
    private MaterialDialog materialDialog;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Taken from the intent extras in initUI and forwarded unchanged as the "type" field of the
     * edit request.
     */
    private int type;
    /**
     * Null until a crop returns for that slot; while null, the matching image part is left out of
     * the edit request.
     */
    private File avaterFile1 = null;
    private File avaterFile2 = null;
    /**
     * Identifies the item in the details, delete and edit requests alike.
     */
    private String id;

    /**
     * Set by a successful goodsDetails response and read only inside the UI runnable that fills
     * the form.
     */
    private ExchangGoodsDetailBean exchangGoodsDetailBean;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_upload_flea_edit);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);

        // The extras must hold an Integer under "type"; if it is absent, unboxing the null value
        // throws.
        type = (int) getIntent().getExtras().get("type");
        id = (String) getIntent().getExtras().get("id");
        tvTitle.setText("编辑商品");

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("删除");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        // The right title button is reused as a delete action, and delGoods runs only after the
        // popup is confirmed.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XPopup.get(getComeActivity()).asConfirm("删除商品",
                        "是否确认删除商品?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                delGoods();
                            }
                        }).show();

            }
        });
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        // The token is read here so that it is in place before the user can submit an edit.
        token = mAcache.getAsString("token");
        goodsDetails();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both image listeners are the same except for the request code: 1000 for img1 and
                // 1001 for img2, which onActivityResult uses to send the crop to the right slot.
                new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle).setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String images) {
                        // A null or empty result means nothing was picked, so no crop is started.
                        if (images == null || "".equals(images)) {
                            return;
                        }
                        Intent intent = new Intent(getComeActivity(), CropActivity.class);
                        intent.putExtra("url", images);
                        startActivityForResult(intent, 1000);
                    }
                }).show();
            }
        });

        findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle).setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String images) {
                        if (images == null || "".equals(images)) {
                            return;
                        }
                        Intent intent = new Intent(getComeActivity(), CropActivity.class);
                        intent.putExtra("url", images);
                        startActivityForResult(intent, 1001);
                    }
                }).show();
            }
        });
    }

    private void delGoods() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpUtils.post("https://api.example/app.php?c=Exchange&a=delGoods", params, new onOKJsonHttpResponseHandler<ExchangGoodsDetailBean>(new TypeToken<Response<ExchangGoodsDetailBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ExchangGoodsDetailBean> response) {
                // On success the screen closes; otherwise the server's message is shown and the
                // user stays here.
                if (response.isSuccess()) {
                    showText("删除成功");
                    finish();
                } else {
                    showText(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport-level failures show the raw response body as the toast text.
                showToast(responseString);
            }
        });
    }

    private void goodsDetails() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpUtils.post("https://api.example/app.php?c=Exchange&a=goodsDetails", params, new onOKJsonHttpResponseHandler<ExchangGoodsDetailBean>(new TypeToken<Response<ExchangGoodsDetailBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ExchangGoodsDetailBean> response) {
                // A rejected response shows its message and leaves the form empty.
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                exchangGoodsDetailBean = response.getData();
                // View updates are posted through runOnUiThread so they run on the UI thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The main image goes to btn1 and the details image to btn2, with
                        // no_banner shown until loading finishes and dontAnimate skipping the
                        // fade-in.
                        Glide.with(getComeActivity()).load(exchangGoodsDetailBean.getImg()).placeholder(R.drawable.no_banner).dontAnimate().into(btn1);
                        Glide.with(getComeActivity()).load(exchangGoodsDetailBean.getDetails()).placeholder(R.drawable.no_banner).dontAnimate().into(btn2);
                        edit_1.setText(exchangGoodsDetailBean.getName());
                        // Field mapping: edit_6 holds fare, edit_5 stock and edit_4 ck, the same
                        // pairing uploadGoods reads back.
                        edit_6.setText(exchangGoodsDetailBean.getFare());
                        edit_5.setText(exchangGoodsDetailBean.getStock());
                        edit_4.setText(exchangGoodsDetailBean.getCk());
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: cropped main image, 1001: cropped details image
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            // The cropped path is kept as a File for upload and also shown as a preview; a
            // cancelled crop leaves the previous File unchanged.
            avaterFile1 = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn1);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            avaterFile2 = new File(data.getStringExtra("url"));
            Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn2);
        }
    }


    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    private void uploadGoods() {
        try {

            // Values are trimmed before sending, and the same field mapping as goodsDetails is
            // used.
            String name = edit_1.getText().toString().trim();
            String fare = edit_6.getText().toString().trim();
            String stock = edit_5.getText().toString().trim();
            String ck = edit_4.getText().toString().trim();
            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("token", token);
            params.put("name", name);
            // Only images cropped in this session are attached.
            if (avaterFile1 != null) {
                params.put("img", avaterFile1);
            }
            if (avaterFile2 != null) {
                params.put("details", avaterFile2);
            }
            params.put("fare", fare);
            params.put("stock", stock);
            params.put("ck", ck);
            params.put("id", id);
            // postUpload is used because the params may carry image files.
            HttpUtils.postUpload("https://api.example/app.php?c=Exchange&a=editGoods", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
            }) {

                @Override
                public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                    if (response.isSuccess()) {
                        // The screen closes only when the response succeeds with code 0; success
                        // with any other code does nothing.
                        if (response.getCode() == 0) {
                            showText("申请成功");
                            finish();
                        }
                    } else {
                        showToast(response.getMsg());
                        // This specific server message also closes the screen after the toast.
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


    /**
     * Fields are checked in the order name, ck, stock, fare, and only the first empty one is
     * reported; images are not required.
     */
    private void commit() {
        if (TextUtils.isEmpty(edit_1.getText().toString())) {
            showToast("请输入商品名称");
            return;
        } else if (TextUtils.isEmpty(edit_4.getText().toString())) {
            showToast("请输入CK价格");
            return;
        } else if (TextUtils.isEmpty(edit_5.getText().toString())) {
            showToast("请输入商品库存");
            return;
        } else if (TextUtils.isEmpty(edit_6.getText().toString())) {
            showToast("请输入商品运费");
            return;
        }
        uploadGoods();
    }


    private void showDialog() {
    }
}
