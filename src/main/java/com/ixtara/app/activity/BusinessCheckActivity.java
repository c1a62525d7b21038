/*
 * Lets a user enter an order amount for one merchant, asks the server how much CK can be deducted
 * and what commission is returned, shows the amount to pay, then places the bill and hands the
 * returned parameters to the Alipay SDK. Typing in edit_1 or edit_2 calls getMchDetails, whose
 * reply fills billComputeBean and ck_deductible and then calls setMoney. setMoney writes payMoney,
 * and edits to edit_4 or the deduct-all link run it again. The buy button calls showPay, which
 * opens the pay dialog only once payMoney exists. onPayClick then calls goPay, and a successful
 * bill reply starts payZFB, whose result comes back through zfbHandle.
 */
package com.ixtara.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseNewActivity;
import com.ixtara.app.bean.BillComputeBean;
import com.ixtara.app.bean.MchDetailsBean;
import com.ixtara.app.bean.PayZfbBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.widget.PayOnclick;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayOnclick so that showPay can pass this activity to showPayDialog as the receiver of
 * the chosen pay type.
 */
public class BusinessCheckActivity extends BaseNewActivity implements PayOnclick {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_ck)
    TextView txt_ck;
    @BindView(R.id.edit_1)
    TextView edit_1;
    @BindView(R.id.edit_2)
    TextView edit_2;
    @BindView(R.id.edit_3)
    TextView edit_3;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.txt_yj)
    TextView txt_yj;
    @BindView(R.id.txt_1)
    TextView txt_1;
    @BindView(R.id.view_ck)
    View view_ck;
    @BindView(R.id.edit_4)
    EditText edit_4;
    @BindView(R.id.txt_allak)
    TextView txt_allak;

    /**
     * Null until the first successful BillCompute reply; setMoney returns early while it is null.
     */
    public BillComputeBean billComputeBean;

    /**
     * Boxed so that null means "not computed yet"; showPay checks this before opening the dialog.
     */
    private Double payMoney;//需要支付的金额
    /**
     * CK amount parsed from edit_4 by setMoney; it is 0.0 when the field is blank or unparsable,
     * and goPay sends it as ck_deductible.
     */
    private Double ck1;
    /**
     * Upper bound from the last BillCompute reply; the edit_4 watcher and the deduct-all link cap
     * the entry to it.
     */
    private double ck_deductible;//可抵扣的ck数量
    private String price;
    private String discount_price;
    /**
     * Taken from the BillCompute reply and sent back unchanged by goPay.
     */
    private double returnPrice;//可返佣金额

    private MchDetailsBean mchDetailsBean;
    private ACache mAcache;
    public String mch_id;
    public String name;
    public String longitude;
    public String latitude;
    /**
     * Read from ACache in initUI and sent with every request.
     */
    String token;

    /**
     * Passes only the merchant id, so initData finds no name and the title falls back to the
     * default text.
     */
    public static void actionStart(Context context, String mch_id) {
        Intent intent = new Intent(context, BusinessCheckActivity.class);
        Bundle bundle = new Bundle(); //创建Bundle对象
        bundle.putString("mch_id", mch_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 从商家列表打开：商家 id、定位经纬度与商家名称
     */
    public static void actionStart(Context context, String mch_id, String longitude, String latitude, String name) {
        // initData reads only mch_id and name back; longitude and latitude go into the extras but
        // are not read in this class.
        Intent intent = new Intent(context, BusinessCheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mch_id", mch_id);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        Log.e("111","454553");
        // The layout must be set before ButterKnife.bind, because binding looks up every view id
        // in the content just set.
        setContentView(R.layout.activity_business_details_cheack);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        token = mAcache.getAsString("token");
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        Intent intent = getIntent(); //获取Intent对象
        if (intent != null) {
            Bundle bundle = intent.getExtras(); //获取Bundle对象
            if (bundle != null) {
                mch_id = bundle.getString("mch_id");
                name = bundle.getString("name");
            }
        }
        // A null name comes from the short actionStart overload or from missing extras.
        tvTitle.setText(name == null ? "商家详情" : name);
    }

    @Override
    protected void initListener() {
        edit_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change triggers a new BillCompute request, so one is posted per
                // keystroke.
                getMchDetails();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getMchDetails();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });
        edit_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts at 0.0 so an unparsable entry, for example a lone ".", is treated as no
                // deduction.
                Double money = 0.0;
                if (s.toString().length() > 0) {
                    try {
                        money = Double.valueOf(s.toString());//获取到输入的金额
                    } catch (Exception ex) {
                        money = 0.0;
                    }
                    // Example: with ck_deductible 5.0, typing 7 shows the message and replaces the
                    // text with "5.0". That setText fires this watcher again with 5.0, which
                    // passes the check and calls setMoney, and then the outer call runs setMoney
                    // once more.
                    if (money > ck_deductible) {
                        showText("已经达到最大CK抵扣量");
                        edit_4.setText(ck_deductible + "");
                    }
                    // Runs only when edit_4 has text, so clearing the field leaves txt_1 as it
                    // was.
                    setMoney();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //全部抵扣
        txt_allak.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setText fires the edit_4 watcher, which already calls setMoney, so setMoney runs
                // twice for one tap.
                edit_4.setText(ck_deductible + "");
                setMoney();
            }
        });
    }

    /**
     * Validates the order amount, normalises both amounts through toMoney and asks the server to
     * compute the bill. A successful reply stores billComputeBean, updates the CK and commission
     * labels, resets the CK entry and recomputes the total. An empty or non-positive price hides
     * those labels and shows ¥0.00 instead of sending a request.
     */
    private void getMchDetails() {
        String price = edit_1.getText().toString();
        String discount_price = edit_2.getText().toString();
        if (price.length() > 0) {
            if (toMoney(price) > 0) {
                // Normalises the text, for example "12." becomes "12.0".
                price = "" + toMoney(price);
                if (discount_price.length() > 0) {
                    if (toMoney(discount_price) > 0) {
                        discount_price = "" + toMoney(discount_price);
                    } else {
                        // A zero, negative or unparsable discount is sent as "0".
                        discount_price = "0";
                    }
                } else {
                    discount_price = "0";
                }
                RequestParams params = new RequestParams();
                params.put("mch_id", mch_id);
                params.put("price", price);
                params.put("discount_price", discount_price);
                params.put("token", token);
                HttpUtils.post("https://shop.example/app.php?c=Mch&a=BillCompute", params, new onOKJsonHttpResponseHandler<BillComputeBean>(new TypeToken<Response<BillComputeBean>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<BillComputeBean> response) {
                        if (response.isSuccess()) {
                            txt_yj.setVisibility(View.VISIBLE);
                            billComputeBean = response.getData();
                            txt_ck.setVisibility(View.VISIBLE);
                            txt_ck.setText("可用" + numDouble(response.getData().getCk_deductible()) + "ck抵扣" + numDouble(response.getData().getPrice_deductible()) + "元");
                            txt_yj.setText("可返佣" + numDouble(response.getData().getReturnPrice()) + "元");
                            ck_deductible = response.getData().getCk_deductible();
                            returnPrice = response.getData().getReturnPrice();
                            // The CK entry is reset because the old value may exceed the new
                            // ck_deductible. Clearing edit_4 fires its watcher with empty text,
                            // which skips setMoney, so the explicit call below is the one that
                            // shows the fresh total.
                            checkBox.setChecked(false);
                            edit_4.setText("");
                            setMoney();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    // Left empty, so a failed request keeps the labels and totals from the
                    // previous reply.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
            } else {
                // Reached when the price parses to zero, a negative number or nothing.
                showText("请输入正确订单金额");
                txt_1.setText("￥0.00");
                txt_yj.setVisibility(View.GONE);
                txt_ck.setVisibility(View.GONE);
            }
        } else {
            showText("请输入正确订单金额");
            txt_1.setText("￥0.00");
            txt_yj.setVisibility(View.GONE);
            txt_ck.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Computes payMoney as pay_price plus price_deductible, minus 10 for each CK unit entered, and
     * shows it in txt_1. Example: pay_price 90, price_deductible 10 and ck1 2 give 100 − 20 = 80;
     * a blank or zero entry gives 100.
     */
    public void setMoney() {
        if (billComputeBean == null) {
            return;//价格尚未计算出来
        }
        String ck_str = edit_4.getText().toString().trim();
        // Parsing happens before the length check; an empty string throws NumberFormatException,
        // so ck1 becomes 0.0.
        try {
            ck1 = Double.valueOf(ck_str);
        } catch (Exception ex) {
            ck1 = 0.0;
        }
        if (ck_str.length() > 0) {
            if (ck1 > 0) {
                payMoney = billComputeBean.getPay_price() + billComputeBean.getPrice_deductible() - 10 * ck1;
                txt_1.setText("￥" + numDouble(payMoney));
            } else {
                payMoney = billComputeBean.getPay_price() + billComputeBean.getPrice_deductible();
                txt_1.setText("￥" + numDouble(payMoney));
            }
        } else {
            payMoney = billComputeBean.getPay_price() + billComputeBean.getPrice_deductible();
            txt_1.setText("￥" + numDouble(payMoney));
        }
    }

    /**
     * 输入的金额，不是数字（如只输入了"."）时为 0
     */
    private double toMoney(String money) {
        try {
            return Double.valueOf(money);
        } catch (Exception ex) {
            return 0.0;
        }
    }

    /**
     * Runs the same amount validation as getMchDetails, but opens the pay dialog instead of
     * sending a request.
     */
    public void showPay() {
        String price = edit_1.getText().toString();
        String discount_price = edit_2.getText().toString();
        if (price.length() > 0) {
            if (toMoney(price) > 0) {
                price = "" + toMoney(price);
                if (discount_price.length() > 0) {
                    if (toMoney(discount_price) > 0) {
                        discount_price = "" + toMoney(discount_price);
                    } else {
                        discount_price = "0";
                    }
                } else {
                    discount_price = "0";
                }
                // payMoney stays null until setMoney has run after a successful BillCompute, so a
                // tap made before then does nothing.
                if (payMoney == null) {
                    return;//价格尚未计算出来
                }
                showPayDialog("请支付￥" + numDouble(payMoney), BusinessCheckActivity.this);
            } else {
                showText("请输入正确订单金额");
                txt_1.setText("￥0.00");
                view_ck.setVisibility(View.GONE);
                txt_yj.setVisibility(View.GONE);
                txt_ck.setVisibility(View.GONE);
            }
        } else {
            showText("请输入正确订单金额");
            txt_1.setText("￥0.00");
            view_ck.setVisibility(View.GONE);
            txt_yj.setVisibility(View.GONE);
            txt_ck.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the bill using the pay type chosen in onPayClick. On success it passes the returned
     * pay parameters to payZFB; on a server-side error it shows the message.
     */
    private void goPay(String type) {
        String price = edit_1.getText().toString();
        String discount_price = edit_2.getText().toString();
        if (price.length() > 0) {
            if (toMoney(price) > 0) {
                price = "" + toMoney(price);
                if (discount_price.length() > 0) {
                    if (toMoney(discount_price) > 0) {
                        discount_price = "" + toMoney(discount_price);
                    } else {
                        discount_price = "0";
                    }
                } else {
                    discount_price = "0";
                }
                RequestParams params = new RequestParams();
                params.put("mch_id", mch_id);
                // is_discount is 1 only when a positive CK amount was parsed by setMoney.
                if (ck1 > 0) {
                    params.put("is_discount", 1);
                } else {
                    params.put("is_discount", 0);
                }
                // Sends the computed payMoney, formatted by numDouble, rather than the raw amount
                // typed in edit_1.
                params.put("price", numDouble(payMoney));
                params.put("discount_price", discount_price);
                params.put("token", token);
                params.put("pay_method", type);
                params.put("returnPrice", returnPrice);
                params.put("ck_deductible", ck1);
                HttpUtils.post("https://shop.example/app.php?c=Mch&a=Bill", params, new onOKJsonHttpResponseHandler<PayZfbBean>(new TypeToken<Response<PayZfbBean>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<PayZfbBean> response) {
                        if (response.isSuccess()) {
                            // Both "alipay" and "wxpay" bills reach this call when the reply
                            // succeeds.
                            payZFB(response.getData().getPay_parameters());
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
            } else {
                showText("请输入正确订单金额");
                txt_1.setText("￥0.00");
                view_ck.setVisibility(View.GONE);
                txt_yj.setVisibility(View.GONE);
                txt_ck.setVisibility(View.GONE);
            }
        } else {
            showText("请输入正确订单金额");
            txt_1.setText("￥0.00");
            view_ck.setVisibility(View.GONE);
            txt_yj.setVisibility(View.GONE);
            txt_ck.setVisibility(View.GONE);
        }

    }


    /**
     * 支付宝支付
     *
     * @param payInfo 支付参数
     */
    private void payZFB(final String payInfo) {
        Log.e("payZFB:", payInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment UI finishes, so it runs on a separate thread. The
                // result map is posted to zfbHandle so that the toasts and finish run on the
                // thread that owns the handler.
                PayTask alipay = new PayTask(BusinessCheckActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                zfbHandle.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created during field initialisation with no Looper argument, so it uses the looper of the
     * thread that constructs the activity.
     */
    private Handler zfbHandle = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                final GsonBuilder gsonb = new GsonBuilder();
                final Gson gson = gsonb.serializeNulls().create();
                // The SDK result map is turned into JSON through Gson so that its keys can be read
                // with JSONObject; serializeNulls keeps keys whose values are null.
                JSONObject resJ = new JSONObject(gson.toJson(msg.obj));

                showToast(resJ.getString("memo"));
                // Only resultStatus 9000 is treated as success and closes the activity. A missing
                // memo or resultStatus key throws JSONException and ends in the error toast.
                if (resJ.getInt("resultStatus") == 9000) {
                    showToast("支付成功");
                    finish();
                } else {
                    showToast("支付发生错误");
                }
            } catch (JSONException e) {
                showToast("支付发生错误");
            }
        }

    };

    @Override
    public void onPayClick(int type) {
        // Type 1 maps to "alipay" and type 2 to "wxpay"; any other value is ignored.
        switch (type) {
            case 1:
                //支付宝
                goPay("alipay");
                break;
            case 2:
                goPay("wxpay");
                break;
        }

    }
}
