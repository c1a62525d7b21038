/*
 * Fetches a promoted product by the "num_iid" extra with a POST to the getGoodsMsg endpoint. It
 * shows the picture, title, price, coupon, post-coupon price, commission, description and extra
 * images through the base addImage and addText. A transport failure toasts the response text, a
 * reply flagged unsuccessful toasts the server message, and neither adds anything.
 */
package com.ixtara.app.activity;

import com.google.gson.reflect.TypeToken;
import com.ixtara.app.base.BaseTitleActivity;
import com.ixtara.app.bean.PromotionDetailsBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Description：商品详情：按 "num_iid" 查询商品（c=Tbk&a=getGoodsMsg），显示标题、价格、券、券后价、佣金、描述与图片
 */
public class PromotionDetailsActivity extends BaseTitleActivity {
    public PromotionDetailsActivity() {
        super("商品详情");
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("num_iid", getIntent().getStringExtra("num_iid"));
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<PromotionDetailsBean> for the handler to parse with.
        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=getGoodsMsg", params, new onOKJsonHttpResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                PromotionDetailsBean data = response.getData();
                addImage(data.getPict_url());
                addText(data.getTitle());
                addText("原价：￥" + data.getZk_final_price());
                addText("优惠券：" + data.getCoupon_amount() + "元");
                // The post-coupon price is computed here rather than read from the reply:
                // zk_final_price "59.90" minus coupon_amount "10" prints "49.90", always with two
                // decimals.
                addText("券后价：￥" + String.format("%.2f", StringUtils.doStringToDouble(data.getZk_final_price())
                        - StringUtils.doStringToDouble(data.getCoupon_amount())));
                addText("佣金：￥" + data.getCommission());
                addText(data.getItem_description());
                // 小图可能是列表或单个字符串
                Object small = data.getSmall_images() == null ? null : data.getSmall_images().getSmall_images();
                // List elements must be strings to pass the cast; a value of any other type, or a
                // missing small_images, adds no extra images.
                if (small instanceof List) {
                    for (Object url : (List<?>) small) {
                        addImage((String) url);
                    }
                } else if (small instanceof String) {
                    addImage((String) small);
                }
            }
        });
    }
}
