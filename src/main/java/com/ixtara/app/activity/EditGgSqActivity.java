/*
 * Edits one existing exchange-shop goods item, identified by the "id" extra. initUI reads the
 * "type" and "id" extras and wires the title-bar delete action, and initData loads the cached
 * token and calls goodsDetails, whose response fills the image views and text fields. Tapping
 * either image opens ImageSelectDialog and then CropActivity, and onActivityResult stores the
 * cropped file in avaterFile1 or avaterFile2. The buy button runs commit, which checks the
 * required fields before uploadGoods posts a multipart edit. The delete action posts delGoods
 * after a confirm popup.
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

public class EditGgSqActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the "type" extra and sent unchanged as the "type" parameter of the edit request.
     */
    private int type;
    @BindView(R.id.img1)
    ImageView btn1;
    @BindView(R.id.img2)
    ImageView btn2;
    private MaterialDialog materialDialog;
    private ACache mAcache;
    /**
     * Read from ACache under "token" in initData and sent only with the edit request.
     */
    String token;
    /**
     * Goods id from the "id" extra, sent with the details, delete and edit requests.
     */
    private String id;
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
    @BindView(R.id.edit_7)
    EditText edit_7;
    @BindView(R.id.edit_8)
    EditText edit_8;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_upload_ggsq_edit);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        // The caller must supply both extras, because casting a missing "type" to int throws a
        // NullPointerException while unboxing.
        type = (int) getIntent().getExtras().get("type");
        id = (String) getIntent().getExtras().get("id");
        tvTitle.setText("编辑商品");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("删除");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        // The delete action is attached here by hand rather than through the binding class, and
        // delGoods runs only after the user confirms the XPopup dialog.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XPopup.get(getComeActivity())
                        .asConfirm("删除商品", "是否确认删除商品?", new OnConfirmListener() {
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
        token = mAcache.getAsString("token");
        // goodsDetails writes into the bound views, so it relies on initUI having already run
        // ButterKnife.bind.
        goodsDetails();
    }

    /**
     * Posts only the id. On success it shows a message and closes the screen, and otherwise it
     * shows the server message and stays open.
     */
    private void delGoods() {
        RequestParams params = new RequestParams();
        params.put("id",id);
        HttpUtils.post("https://shop.mall.example/app.php?c=Exchange&a=delGoods", params, new onOKJsonHttpResponseHandler< ExchangGoodsDetailBean>(new TypeToken< Response< ExchangGoodsDetailBean>>() { }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response< ExchangGoodsDetailBean> response) {
                if (response.isSuccess()) {
                    showText("删除成功");
                    finish();
                } else {
                    showText(response.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the current values for this id. A non-success response shows its message and returns
     * early, so the fields keep whatever they held before.
     */
    private void goodsDetails() {
        RequestParams params = new RequestParams();
        params.put("id",id);
        HttpUtils.post("https://shop.mall.example/app.php?c=Exchange&a=goodsDetails", params, new onOKJsonHttpResponseHandler< ExchangGoodsDetailBean>(new TypeToken< Response< ExchangGoodsDetailBean>>() { }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response< ExchangGoodsDetailBean> response) {
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                // Kept in a field so the Runnable below can read it.
                exchangGoodsDetailBean=  response.getData();
                // The view updates go through runOnUiThread so that they run on the main thread,
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The img and details values are loaded as image sources into btn1 and
                        // btn2, with the placeholder shown until each one loads. A later crop
                        // result in onActivityResult replaces the image.
                        Glide.with(getComeActivity()).load(exchangGoodsDetailBean.getImg()).placeholder(R.drawable.no_banner).dontAnimate().into(btn1);
                        Glide.with(getComeActivity()).load(exchangGoodsDetailBean.getDetails()).placeholder(R.drawable.no_banner).dontAnimate().into(btn2);
                        // The field mapping is edit_1 name, edit_3 money, edit_4 ck, edit_5 stock,
                        // edit_6 fare, edit_7 sq and edit_8 gg, and uploadGoods reads the fields
                        // back with the same mapping.
                        edit_1.setText(exchangGoodsDetailBean.getName());
                        edit_6.setText(exchangGoodsDetailBean.getFare());
                        edit_5.setText(exchangGoodsDetailBean.getStock());
                        edit_3.setText(exchangGoodsDetailBean.getMoney());
                        edit_4.setText(exchangGoodsDetailBean.getCk());
                        edit_7.setText(exchangGoodsDetailBean.getSq());
                        edit_8.setText(exchangGoodsDetailBean.getGg());

                    }
                        });

            }
        });
    }

    private ExchangGoodsDetailBean exchangGoodsDetailBean;

    @Override
    protected void initListener() {
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();

            }
        });
        // Both image views start the same pick-then-crop flow. Request code 1000 marks the first
        // image and 1001 the second, and onActivityResult uses that code to choose which file
        // field to set.
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageSelectDialog dg = new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle);
                dg.setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String file) {
                        // A null or empty path from the dialog starts nothing.
                        if (file != null && !"".equals(file)) {
                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", file);
                            startActivityForResult(intent, 1000);
                        }
                    }
                });
                dg.show();
            }
        });
        findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageSelectDialog dg = new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle);
                dg.setOnImageSelectDialogListener(new ImageSelectDialog.onImageSelectDialogListener() {
                    @Override
                    public void onImageSelectResult(String file) {
                        if (file != null && !"".equals(file)) {
                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", file);
                            startActivityForResult(intent, 1001);
                        }
                    }
                });
                dg.show();
            }
        });
    }

    /**
     * Stays null until the user crops a new image. uploadGoods adds an image part only when its
     * file is non-null, so an unchanged image is not resent.
     */
    private File avaterFile1 = null;
    private File avaterFile2 = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with a non-null Intent is used. The cropped path arrives in the
        // "url" extra, which is both saved as a File and shown at once.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (data != null) {
                avaterFile1 = new File(data.getStringExtra("url"));
                Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn1);


            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            if (data != null) {
                avaterFile2 = new File(data.getStringExtra("url"));
                Glide.with(getComeActivity()).load(data.getStringExtra("url")).into(btn2);
            }
        }
    }


    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a multipart request from the trimmed field values plus type, token, id and any newly
     * cropped images, and posts it with postUpload.
     */
    private void uploadGoods() {
        try {
            String name = edit_1.getText().toString().trim();
            String fare = edit_6.getText().toString().trim();
            String stock = edit_5.getText().toString().trim();
            String money = edit_3.getText().toString().trim();
            String ck = edit_4.getText().toString().trim();
            String sq = edit_7.getText().toString().trim();
            String gg = edit_8.getText().toString().trim();
            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("token", token);
            params.put("name", name);
            if(avaterFile1!=null)
                params.put("img", avaterFile1);
            if(avaterFile2!=null)
                params.put("details", avaterFile2);
            params.put("fare", fare);
            params.put("stock", stock);
            params.put("money", money);
            // empty optional prices are sent as 0
            params.put("ck", ck.length() == 0 ? Integer.valueOf(0) : (Object) ck);
            // For example, a blank sq field sends Integer 0, while "12" is sent as the string
            // "12".
            params.put("sq", sq.length() == 0 ? Integer.valueOf(0) : (Object) sq);
            params.put("gg", gg.length() == 0 ? Integer.valueOf(0) : (Object) gg);
            params.put("id", id);
            HttpUtils.postUpload("https://shop.mall.example/app.php?c=Exchange&a=editGoods", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
            }) {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                    // A success flag is not enough on its own. The screen closes only when the
                    // code is also 0, and any other code leaves it open with no message.
                    if (response.isSuccess()) {
                        if (response.getCode() == 0) {
                            showText("申请成功");
                            finish();
                        }
                    } else {
                        showToast(response.getMsg());
                        // Besides the toast, this one fixed server message, a user-not-found text,
                        // also closes the screen.
                        if (("用户不存在").equals(response.getMsg())) {
                            finish();
                            return;
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with a toast: name, cash
     * price, CK price, stock, then fare. edit_7 and edit_8 are not checked. The check runs on the
     * untrimmed text, so a value of only spaces passes here and then becomes empty after
     * uploadGoods trims it.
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
        uploadGoods();

    }

    private void showDialog() {
    }
}
