/*
 * Binds feed rows of goods with name, description, a relative post time, a computed top reward and
 * a grid of up to four pictures. Row taps open the details screen and picture taps open the
 * full-size viewer at the tapped index. The share and copy buttons start network requests whose
 * callbacks run later and read the adapter's fields. The share path checks account binding,
 * fetches details into data, then asks createTpwd for a code kept in spTkl before building the
 * share screen. The copy path skips the binding check and puts the code into the clipboard text.
 */
package com.ixtara.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixtara.app.R;
import com.ixtara.app.activity.NewShareActivity;
import com.ixtara.app.activity.PromotionDetailsActivity;
import com.ixtara.app.activity.TaskBigImgActivity;
import com.ixtara.app.bean.BkBean;
import com.ixtara.app.bean.PromotionDetailsBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.BitmapUtils;
import com.ixtara.app.utils.RelativeDateFormat;
import com.ixtara.app.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed rows for goods. Tapping share or copy starts a chain of server calls: fetch goods details,
 * create a share code, then open the share screen or fill the clipboard. The tapped row's item is
 * passed along the chain; the fields data and spTkl carry state between these asynchronous steps,
 * so a later tap overwrites what an earlier chain reads.
 */
public class BkNewAdapter extends BaseQuickAdapter<BkBean.BKItem, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Parses create_time in the form yyyy-MM-dd HH:mm:ss, and one instance is reused for every
     * bound row.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    BkBean.BKItem item = null;
    /**
     * Latest details response from either getGoodsMsg request. getTkl and share read it, so it
     * must be set before they run.
     */
    PromotionDetailsBean data=null;
    /**
     * Receives picture URLs from each successful share-path details response, and entries are
     * appended rather than replaced.
     */
    List<String> images=new ArrayList<>();
    /**
     * Share code from the latest successful createTpwd response, which share passes on as the
     * kouling extra.
     */
    String spTkl = "";
    String goodId = "";
    public BkNewAdapter(int layoutResId, @Nullable List<BkBean.BKItem> data) {
        super(layoutResId, data);
    }

    /**
     * Runs whenever a row is bound, and each call overwrites the shared item field. Click handlers
     * therefore pass their own row's item along the request chain.
     */
    @Override
    protected void convert(BaseViewHolder helper, BkBean.BKItem item) {
        this.item = item;
        ((TextView) helper.getView(R.id.txt_content)).setText(item.goods_name);
        // 头像 加载图片展示
        Glide.with(mContext)
                .load(R.mipmap.app_icon)
                .dontAnimate()
                .into(((ImageView) helper.getView(R.id.img_head)));
        helper.setText(R.id.txt_nickname,"蜜刷"); // 用户名称
        // 获取时间
        Date date = null;
        try {
            // If parsing fails, the raw create_time string is shown instead of a relative time.
            date = format.parse(item.create_time);
            Log.e("format.parse",RelativeDateFormat.format(date));
            helper.setText(R.id.txt_time,RelativeDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.txt_time, item.create_time);
        }
        helper.setText(R.id.txt_share_num, item.volume);
        // 计算出最高奖
        try {
            // Top reward is (final price minus coupon) times rate/100 times commission_rate/100,
            // where the stored rate is read under key rate with 50 passed as the fallback. For
            // example, price 100, coupon 20, rate 50 and commission 10 give 80 × 0.5 × 0.1 = 4.00,
            // which is shown as 4 once ".00" is removed, while 4.50 stays as it is.
            helper.setText(R.id.txt_high_yj, "最高奖:￥" +
                    String.format("%.2f", (StringUtils.doStringToDouble(item.zk_final_price) - StringUtils.doStringToDouble(item.coupon_amount)) * ((float)SPUtils.getIntData(mContext, "rate", 50) / 100) * Double.valueOf(item.commission_rate) / 100).replace(".00", ""));
        } catch (NumberFormatException e) {
            // If the first formula throws NumberFormatException, the coupon is left out. A
            // commission_rate that Double.valueOf rejects fails here too and leaves the text
            // empty.
            try {
                helper.setText(R.id.txt_high_yj, "最高奖:￥" +
                        String.format("%.2f", StringUtils.doStringToDouble(item.zk_final_price) * ((float)SPUtils.getIntData(mContext, "rate", 50) / 100) * Double.valueOf(item.commission_rate) / 100).replace(".00", ""));
            } catch (NumberFormatException e1) {
                // 价格或佣金比例不是数字，算不出最高奖
                helper.setText(R.id.txt_high_yj, "");
            }
        }
        helper.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);
        helper.setText(R.id.txt_desc, item.description);
        GridView gridView = helper.getView(R.id.item_grid);
        final List<String> list = new ArrayList<>();
        // The tag ties the copy button to the item bound with it, so the click reads that row's
        // item and not the shared field.
        helper.getView(R.id.txt_copy).setTag(item);
        helper.getView(R.id.txt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared item to the tapped row before the requests start, as the share
                // button does.
                BkNewAdapter.this.item = (BkBean.BKItem) v.getTag();
                getGoodsMsgRequest1(((BkBean.BKItem) v.getTag()).goods_id, (BkBean.BKItem) v.getTag());
            }
        });

        // Pictures come from small_images when present, otherwise from the single pict_url, and
        // the same list feeds both the grid and the full-size viewer.
        if(item.small_images!=null){
            list.addAll(item.small_images);
        }else {
            list.add(item.pict_url);
        }
        // 控制gridview的宽度
        gridView.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(mContext) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The grid gets two thirds of the width BitmapUtils.getScreenWith reports (720 for 1080)
        // and at most the first four pictures, while list keeps them all.
        gridView.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid, list.size() > 4 ? list.subList(0, 4) : list, 0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer gets every picture, not only the four shown. Since the grid shows a
                // prefix of list, the tapped position points to the same picture in both.
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    arrayList.add(list.get(i));
                }
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", arrayList);
                intent.putExtra("title", "图片");
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        // Opening details needs only the goods id, passed as num_iid.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // 去详情
                bundle.putString("num_iid", item.goods_id);

                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // shareNum 分享
        helper.getView(R.id.txt_share_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进行淘宝账号的状态的判断
                Log.i("sharenum",item.toString());
                // Makes this row the shared item again and hands it to the binding check, which
                // passes it on to the share steps that run after their responses arrive.
                BkNewAdapter.this.item = item;
                isbindReld(item);
            }
        });
    }
    /**
     * Asks the server whether the user's account is bound. Only a data.is_binding of Y continues
     * to the details request with isShare true; any other value shows a toast asking the user to
     * bind first, and malformed JSON is only logged.
     */
    private void isbindReld(final BkBean.BKItem item) {
        RequestParams logParam = new RequestParams();
        HttpUtils.postUpload("https://shop.example/app.php?c=User&a=whetherBindingTbRid", logParam, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject jo = jsonObject.getJSONObject("data");
                    String is_binding = jo.optString("is_binding");
                    if ("Y".equals(is_binding)) {
                        //  分享商品
                        getGoodsMsgRequest(item, true);
                    }
                    else {
                        ToastUtils.showShortToast(mContext, "请先绑定淘宝账号");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Builds the share screen from the item's pictures plus data and spTkl, so it must run after
     * getGoodsMsgRequest has set data and getTkl has set spTkl.
     */
    private void share(BkBean.BKItem item) {
        if (item == null) return;
        Bundle bundle = new Bundle();
        if (item != null) {
            ArrayList<String> list = new ArrayList<>();
            if(item.small_images!=null){
                list.addAll(item.small_images);
            }else {
                list.add(item.pict_url);
            }
            bundle.putStringArrayList("urls", list);
        }
        // After-coupon price: for example, final price 30 and coupon 5 give "25.00元", which is
        // sent as 25.00. If the subtraction throws NumberFormatException, the final price alone is
        // used.
        String after = "";
        try {
            after = String.format("%.2f", StringUtils.doStringToDouble(data.getZk_final_price())
                    - StringUtils.doStringToDouble(data.getCoupon_amount()))
                    + "元";
        } catch (NumberFormatException e) {
            after = String.format("%.2f", StringUtils.doStringToDouble(data.getZk_final_price())) + "元";
        }
        Intent intent = new Intent(mContext, NewShareActivity.class);
        intent.putExtra("shouyi", data.getCommission());
        intent.putExtra("name", data.getTitle());
        // Removes the original-price label if the server included it, so only the number is
        // passed.
        intent.putExtra("price", data.getZk_final_price().replace("原价:￥", ""));
        intent.putExtra("after_price", after.replace("元", ""));
        intent.putExtra("kouling", spTkl);
        intent.putExtra("link", "");
        intent.putExtra("bitmap", bundle);
        intent.putExtra("mainUrl", item.pict_url);
        mContext.startActivity(intent);
    }
    /**
     * 获取商品信息
     *
     * @param isShare
     */
    private void getGoodsMsgRequest(final BkBean.BKItem item, Boolean isShare) {
        // Fetches details for the given item, fills data and images, then continues to getTkl. A
        // successful response with no data ends the chain without any message.
        RequestParams requestParams = new RequestParams();
        requestParams.put("num_iid", item.goods_id);
        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=getGoodsMsg", requestParams, new onOKJsonHttpResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail7", responseString + "");
                // The toast shows the failure body when there is one, otherwise the app's network
                // error string.
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {
                // A response flagged as unsuccessful shows its msg instead of continuing.
                if (response.isSuccess()) {
                    data = response.getData();
                    if (data != null) {
                        PromotionDetailsBean.SmallImagesBean smallimage = data.getSmall_images();
                        if (smallimage != null) {
                            Object smallImages = smallimage.getSmall_images();
                            if (smallImages != null) {
                                // small_images holds either a list of URLs or a single URL string.
                                // Other types add nothing, and a missing holder falls back to
                                // pict_url.
                                if (smallImages instanceof List) {
                                    images.addAll((List<String>) smallImages);
                                } else if (smallImages instanceof String) {
                                    images.add((String) smallImages);
                                }
                            }
                        } else images.add(data.getPict_url());
                        // getTkl reads data, so it is called only here, after the null check.
                        getTkl(item, isShare);
                    }
                } else {
                    Log.d("taokeyunfail8", response.getMsg());
                    ToastUtils.showShortToast(mContext, response.getMsg());
                }
            }
        });
    }
    /**
     * 获取淘口令
     */
    private void getTkl(final BkBean.BKItem item, Boolean isShare) {
        RequestParams requestParams = new RequestParams();
        // Relies on data from the preceding details response, so it must not be called before that
        // response arrives.
        String title = data.getTitle();
        String url = "";

        // The _r coupon link is used when it is non-empty. Otherwise coupon_click_url is sent,
        // even if it is null or empty.
        if (data.getCoupon_click_url_r() != null && !"".equals(data.getCoupon_click_url_r())) {
            url = data.getCoupon_click_url_r();
        } else url = data.getCoupon_click_url();
        requestParams.put("text", title);
        requestParams.put("url", url);
        requestParams.put("logo", data.getPict_url());
        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=createTpwd", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail9", responseString + "");
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jo = new JSONObject(responseString);
                    // optInt returns 0 when code is missing or not a number, so such a response is
                    // handled like code 0.
                    int code = jo.optInt("code");
                    String msg = jo.optString("msg");
                    // Code 0 means the code was created. Any other code shows a not-eligible toast
                    // and neither shares nor copies.
                    if (code == 0) {
                        String tkl = jo.optString("data");
                        // spTkl is set before share runs because share reads the field, not the
                        // local tkl.
                        spTkl = tkl;
                        if (isShare) {
                            share(item);
                        } else {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Each occurrence of the placeholder word in the description becomes
                            // the code, and a description without it is copied unchanged.
                            ClipData clip = ClipData.newPlainText("Label", item.description.replaceAll("淘口令",tkl));
                            Log.d("taokeyunfail9", item.description);
                            cmb.setPrimaryClip(clip);
                            ToastUtils.showShortToast(mContext, "复制成功");
                            goodId = item.goods_id;// 记录复制的商品id
                        }
                    } else ToastUtils.showShortToast(mContext, "非淘宝客商品");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取淘口令并复制到剪贴板
     */
    private void getTkl1(String title,String url,String picUrl, final BkBean.BKItem item) {
        // Copy path only. Title, link, picture and the tapped row's item come in as arguments; the
        // clipboard text uses that item's description.
        RequestParams requestParams = new RequestParams();

        requestParams.put("text", title);
        requestParams.put("url", url);
        requestParams.put("logo", picUrl);
        Log.e("requestParams", requestParams.toString());
        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=createTpwd", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail9", responseString + "");
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jo = new JSONObject(responseString);
                    int code = jo.optInt("code");
                    String msg = jo.optString("msg");
                    if (code == 0) {
                        String tkl = jo.optString("data");
                        // Stores the code in spTkl as the share path does, although this copy path
                        // uses only the local tkl.
                        spTkl = tkl;
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", item.description.replaceAll("淘口令",tkl));
                            Log.d("taokeyunfail9", item.description);
                            cmb.setPrimaryClip(clip);
                            ToastUtils.showShortToast(mContext, "复制成功");
                            goodId = item.goods_id;// 记录复制的商品id
                        } else ToastUtils.showShortToast(mContext, "非淘宝客商品");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Entry point for the copy button. It fetches details for goodsId, picks the coupon link by
     * the same rule as getTkl, and passes the result and the tapped row's item to getTkl1.
     */
    private void getGoodsMsgRequest1(String goodsId, final BkBean.BKItem item) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("num_iid", goodsId);
        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=getGoodsMsg", requestParams, new onOKJsonHttpResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail7", responseString + "");
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {
                if (response.isSuccess()) {
                    data = response.getData();
                    if (data == null) return;
                    String url="";
                    if (data.getCoupon_click_url_r() != null && !"".equals(data.getCoupon_click_url_r())) {
                        url = data.getCoupon_click_url_r();
                    } else url = data.getCoupon_click_url();
                 // Title, chosen link and main picture are passed as arguments, so getTkl1 does
                 // not read data itself.
                 getTkl1(data.getTitle(),url,data.getPict_url(), item);
                } else {
                    Log.d("taokeyunfail8", response.getMsg());
                    ToastUtils.showShortToast(mContext, response.getMsg());
                }
            }
        });
    }
}
