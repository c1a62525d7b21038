/*
 * Fetches one exchange item by the "id" extra with a POST to the goodsDetails endpoint. It hands
 * the item's fields to the base addImage and addText in a fixed order: main image, name, cash
 * price, CK/GG/SQ prices, stock, fare, then detail image. A transport failure toasts the raw
 * response text; a reply flagged unsuccessful toasts its msg and adds nothing.
 */
package com.ixtara.app.activity;

import com.google.gson.reflect.TypeToken;
import com.ixtara.app.base.BaseTitleActivity;
import com.ixtara.app.bean.ExchangGoodsDetailBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Description：兑换商品详情：按 "id" 查询商品（c=Exchange&a=goodsDetails），显示名称、现金价与 CK / GG / SQ、库存、运费、主图与详情图
 */
public class ExchangeCkDetailsActivity extends BaseTitleActivity {
    public ExchangeCkDetailsActivity() {
        super("商品详情");
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<ExchangGoodsDetailBean>, which erasure would otherwise lose for parsing.
        HttpUtils.post("https://shop.example/app.php?c=Exchange&a=goodsDetails", params, new onOKJsonHttpResponseHandler<ExchangGoodsDetailBean>(new TypeToken<Response<ExchangGoodsDetailBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ExchangGoodsDetailBean> response) {
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                ExchangGoodsDetailBean goods = response.getData();
                addImage(goods.getImg());
                addText(goods.getName());
                addText("现金价：￥" + goods.getMoney());
                // Combined price line: ck 10, gg 2 and sq 1 give "10CK+2GG+1SQ".
                addText(goods.getCk() + "CK+" + goods.getGg() + "GG+" + goods.getSq() + "SQ");
                addText("库存：" + goods.getStock());
                addText("运费：￥" + goods.getFare());
                addImage(goods.getDetails());
            }
        });
    }
}
