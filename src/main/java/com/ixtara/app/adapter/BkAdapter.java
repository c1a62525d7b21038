/*
 * Recycler adapter for a feed of promoted goods. Each row shows the title, relative posting time,
 * share count, an estimated top reward, a description and up to four thumbnails. Tapping a row
 * opens the goods detail screen, and tapping a thumbnail opens a full-size image viewer. Copy and
 * share run a chain of posts: share first checks account binding, then both fetch goods details
 * into data, then getTkl requests a share code into spTkl. The adapter-wide fields carry state
 * between these steps and across rows.
 */
package com.ixtara.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BkAdapter extends CommonAdapter<BkBean.BKItem> {

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Parses create_time in year-month-day hour:minute:second form; SimpleDateFormat keeps
     * internal state, so this shared instance is used on the binding thread only.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last item touched: overwritten by every bind and by copy and share clicks.
     */
    BkBean.BKItem item = null;
    /**
     * Goods details from the latest successful getGoodsMsg reply, read later by getTkl and share.
     */
    PromotionDetailsBean data = null;
    /**
     * Image URLs from goods detail replies; each reply appends to this list.
     */
    List<String> images = new ArrayList<>();
    /**
     * Share code from the last successful createTpwd reply.
     */
    String spTkl = "";
    /**
     * Goods id whose share code was last copied; the copy click reuses spTkl without any request
     * only while this matches the tapped item.
     */
    String goodId = "";

    public BkAdapter(Context context, int layoutId, List<BkBean.BKItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final BkBean.BKItem item, final int position) {
        // Each bind replaces the shared item field with the row being bound.
        this.item = item;
        TextView txt_content = holder.getView(R.id.txt_content);

        //标头
        txt_content.setText(item.goods_name);

        //头像
        ImageView img_head = holder.getView(R.id.img_head);
        Glide.with(mContext)
                .load(R.mipmap.app_icon)
                .dontAnimate().into(img_head);

        //昵称
        holder.setText(R.id.txt_nickname, "蜜刷");

        // If create_time does not parse, the raw string is shown in place of the relative time.
        try {
            format.parse(item.create_time);
            holder.setText(R.id.txt_time, RelativeDateFormat.format(format.parse(item.create_time)));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.txt_time, item.create_time);
        }

        //分享量
        holder.setText(R.id.txt_share_num, item.volume);


        //最高奖 = （price - coupon）* 用户比例 * 佣金比例

        try {
            // Reward = (final price − coupon) × user rate% × commission%, with the user rate read
            // from preferences and 50 when unset. Example: price 100, coupon 20, rate 50,
            // commission 10 gives 80 × 0.5 × 0.10 = 4.00, shown as 4 once the ".00" is removed.
            String format1 =
                    String.format("%.2f", (StringUtils.doStringToDouble(item.zk_final_price) - StringUtils.doStringToDouble(item
                            .coupon_amount)) * ((float) SPUtils.getIntData(mContext,"rate", 50) / 100)
                            * Double.valueOf(item.commission_rate) / 100d);

            holder.setText(R.id.txt_high_yj, "最高奖:￥" + format1.replace(".00", ""));
        } catch (NumberFormatException ex) {

            // When a number fails to parse, the reward is computed again without subtracting the
            // coupon; if price or commission still fail, the inner catch blanks the text.
            try {
                String format1 =
                        String.format("%.2f", (StringUtils.doStringToDouble(item.zk_final_price)) * ((float) SPUtils.getIntData(mContext,"rate", 50) / 100)
                                * Double.valueOf(item.commission_rate) / 100d);

                holder.setText(R.id.txt_high_yj, "最高奖:￥" + format1.replace(".00", ""));
            } catch (NumberFormatException e) {
                //价格或佣金比例不是数字，算不出最高奖
                holder.setText(R.id.txt_high_yj, "");
            }
        }

        //无用字段优惠券
        holder.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);

        //描述
        holder.setText(R.id.txt_desc, item.description);

        GridView view = holder.getView(R.id.item_grid);
        // Thumbnail URLs for this row: small_images when present, otherwise the single main
        // picture.
        final List<String> list = new ArrayList<>();

        //复制
        holder.getView(R.id.txt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //复制  利用spTkl  goodId  判断重复

                if (goodId.equals(item.goods_id)) {

                    // 利用spTkl 复制
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context
                            .CLIPBOARD_SERVICE);
                    // For the same goods as the last copy, the cached code is reused without a
                    // request; only the bare code is copied here, whereas the first copy in getTkl
                    // copies the whole description with the code substituted in.
                    ClipData clip = ClipData.newPlainText("Label", spTkl);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShortToast(mContext, "复制成功");
                    return;
                }

                BkAdapter.this.item = item;
                // Otherwise fetch goods details and then a fresh code; isShare false makes getTkl
                // put the result on the clipboard.
                getGoodsMsgRequest(item, false);

            }
        });

        if (item.small_images != null) {
            list.addAll(item.small_images);
        } else {
            list.add(item.pict_url);
        }

        // Grid width is two-thirds of the screen width, so a 720 px wide screen gives 480.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(mContext) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        // The grid shows at most the first four URLs, and the image viewer opened on tap gets the
        // full list.
        view.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid, list.size() > 4 ? list.subList(0, 4) : list, 0));

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is copied into an ArrayList for putStringArrayListExtra; the tapped
                // position also indexes the full list, because the grid cells are its first
                // entries.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    strings.add(list.get(i));
                }

                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", strings);
                intent.putExtra("title", "图片");
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });


        // The whole row opens the detail screen, passing goods_id under the num_iid key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("num_iid", item.goods_id);
                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


        // Tapping the share count starts the share chain, which begins with the binding check.
        holder.getView(R.id.txt_share_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("sharenum", item.toString());
                BkAdapter.this.item = item;
                // 是否绑定淘宝账号
                isbindReld(item);
            }
        });


    }

    //检查淘宝账号绑定后分享
    private void isbindReld(final BkBean.BKItem item) {
        // Posts with no parameters. If the reply's data.is_binding is "Y", it fetches goods
        // details with isShare true; otherwise it shows a toast asking the user to bind first. A
        // reply without a data object, or a failed request, ends the chain without a message.
        RequestParams params = new RequestParams();

        HttpUtils.postUpload("https://shop.example/app.php?c=User&a=whetherBindingTbRid", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonBase = new JSONObject(responseString);
                    JSONObject jsonObject = jsonBase.getJSONObject("data");

                    if ("Y".equals(jsonObject.optString("is_binding"))) {
                        getGoodsMsgRequest(item, true);
                        return;
                    }
                    //没有绑定
                    ToastUtils.showShortToast(mContext, "请先绑定淘宝账号");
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
     * Builds the share screen intent from data and spTkl, so it needs both filled first; it is
     * called only from getTkl after a successful reply. The item supplies the image list, passed
     * in a bundle extra, and the main picture URL.
     */
    private void share(BkBean.BKItem item) {

        if (item == null) return;
        Bundle bundle = new Bundle();

        if (item != null) {
            ArrayList<String> urls = new ArrayList<>();
            if (item.small_images != null) {
                urls.addAll(item.small_images);
            } else {
                urls.add(item.pict_url);
            }
            bundle.putStringArrayList("urls", urls);

        }

        String afterPrice;

        try {
            // Price after coupon, e.g. 59.90 − 10 gives 49.90元; if the coupon is not numeric, the
            // plain price is used.
            afterPrice = String.format("%.2f", StringUtils.doStringToDouble(data.getZk_final_price()) - StringUtils.doStringToDouble(data.getCoupon_amount()))
                    + "元";
        } catch (NumberFormatException ex) {
            afterPrice = String.format("%.2f", StringUtils.doStringToDouble(data.getZk_final_price())) + "元";
        }

        Intent intent = new Intent(mContext, NewShareActivity.class);
        intent.putExtra("shouyi", data.getCommission());
        intent.putExtra("name", data.getTitle());
        // Any price prefix and the 元 suffix are stripped, so the share screen receives bare
        // numbers.
        intent.putExtra("price", data.getZk_final_price().replace("原价:￥", ""));
        intent.putExtra("after_price", afterPrice.replace("元", ""));
        intent.putExtra("kouling", spTkl);
        intent.putExtra("link", "");

        intent.putExtra("bitmap", bundle);
        intent.putExtra("mainUrl", item.pict_url);
        mContext.startActivity(intent);
    }

    /**
     * Fetches goods details for item.goods_id, stores them in data, appends their image URLs to
     * images, then calls getTkl with the same isShare flag. An unsuccessful reply or a failed
     * request shows the message as a toast and stops the chain.
     */
    private void getGoodsMsgRequest(final BkBean.BKItem item, final Boolean isShare) {
        RequestParams params = new RequestParams();
        params.put("num_iid", item.goods_id);

        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=getGoodsMsg", params, new
                onOKJsonHttpResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {

                        if (response.isSuccess()) {
                            data = response.getData();
                            if (data != null) {
                                PromotionDetailsBean.SmallImagesBean sibean = data.getSmall_images();
                                if (sibean != null) {
                                    // small_images may arrive as a list or as a single string, so
                                    // both shapes are accepted; any other type adds nothing.
                                    Object smallImages = sibean.getSmall_images();
                                    if (smallImages != null) {
                                        if (smallImages instanceof List) {
                                            images.addAll((List<String>) smallImages);
                                        } else if (smallImages instanceof String) {
                                            images.add((String) smallImages);
                                        }
                                    }

                                } else {
                                    images.add(data.getPict_url());
                                }

                                // getTkl runs only when data is non-null, and it dereferences data
                                // right away.
                                getTkl(item, isShare);

                            }

                        } else {
                            Log.d("taokeyunfail8", response.getMsg());
                            ToastUtils.showShortToast(mContext, response.getMsg());
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("taokeyunfail7", responseString + "");
                        // A null body falls back to the generic network-error string.
                        ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);

                    }


                });
    }

    //获取淘宝口令
    private void getTkl(final BkBean.BKItem item, final Boolean isShare) {
        // Asks the server to create a share code from the title, click URL and logo in data. On
        // code 0 the code is stored in spTkl. A share then runs share; a copy puts the description
        // on the clipboard and records goodId so the next copy of the same goods skips the
        // requests. Any other code shows a toast.
        RequestParams params = new RequestParams();

        String title = data.getTitle();

        // Uses coupon_click_url_r, falling back to coupon_click_url when it is null or empty.
        String url = data.getCoupon_click_url_r() == null || "".equals(data.getCoupon_click_url_r()) ? data
                .getCoupon_click_url() : data.getCoupon_click_url_r();
        params.put("text", title);
        params.put("url", url);
        params.put("logo", data.getPict_url());

        HttpUtils.post("https://shop.example/app.php?c=Tbk&a=createTpwd", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                try {
                    JSONObject jsonBase = new JSONObject(responseString);
                    int code = jsonBase.optInt("code");
                    String msg = jsonBase.optString("msg");

                    if (code == 0) {

                        String replaceValue = jsonBase.optString("data");
                        spTkl = replaceValue;
                        if (isShare) {
                            goodId = "";//spTkl已是分享商品的口令，再复制时重新获取
                            share(item);
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context
                                    .CLIPBOARD_SERVICE);
                            // Every occurrence of the placeholder word in the description is
                            // replaced by the new code before copying.
                            String replace = item.description.replaceAll("淘口令", replaceValue);
                            ClipData clip = ClipData.newPlainText("Label", replace);
                            Log.d("taokeyunfail9", item.description);

                            clipboard.setPrimaryClip(clip);
                            ToastUtils.showShortToast(mContext, "复制成功");
                            goodId = item.goods_id;
                        }
                    } else {

                        ToastUtils.showShortToast(mContext, "非淘宝客商品");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail9", responseString + "");
                // A null body falls back to the generic network-error string here as well.
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);

            }

        });

    }

}
