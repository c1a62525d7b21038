/*
 * Binds each circle post into a list row: author, time, text, like state and counts, distance, a
 * picture grid and a QR code. It also wires the row's taps. Some taps act locally: opening the
 * post detail, opening the picture viewer, copying text and saving the share card. Like, unlike,
 * delete, navigate and pin taps are only reported to the onclick receiver given at construction.
 * Posts with merchant id 0 get a fixed name and placeholder avatar, and the merchant-only views
 * are hidden. Delete and pin controls depend on my_mch_id, which the caller sets through
 * setMy_mch_id before rows are bound. The copy button chains two requests: getGoodsMsgRequest1
 * looks up the goods and picks a coupon URL, then getTkl1 turns it into text that goes to the
 * clipboard.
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
import com.ixtara.app.activity.BusinessCircleActivity;
import com.ixtara.app.activity.TaskBigImgActivity;
import com.ixtara.app.bean.BkBean;
import com.ixtara.app.bean.PromotionDetailsBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.ZoneListBean;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.common.T;
import com.ixtara.app.config.Constants;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.BitmapUtils;
import com.ixtara.app.utils.ImgUtils;
import com.ixtara.app.utils.ZxingUtils;
import com.ixtara.app.widget.OnNoDoubleClickListener;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCircleAdapter extends BaseQuickAdapter<ZoneListBean.ListBean, BaseViewHolder> {

    /**
     * Merchant id of the current user, 0 until setMy_mch_id is called. Posts with merchant id 0
     * are excluded from owner controls separately, so with the default 0 no row shows the delete
     * button or ln2.
     */
    int my_mch_id = 0;
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Receiver for like, unlike, delete, navigate and pin taps. The adapter passes only ids,
     * positions or coordinates and makes no request for these actions itself.
     */
    private onclick onclick;

    public BusinessCircleAdapter(int layoutResId, @Nullable List<ZoneListBean.ListBean> data, onclick onclick) {
        super(layoutResId, data);
        this.onclick = onclick;
    }

    public int getMy_mch_id() {
        return my_mch_id;
    }

    public void setMy_mch_id(int my_mch_id) {
        this.my_mch_id = my_mch_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZoneListBean.ListBean item) {
        // Tapping anywhere on the row opens the post detail screen, with the post id under the
        // "zoneid" extra.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转圈子详情页
                Intent intent = new Intent(mContext, BusinessCircleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("zoneid", item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        ImageView img1 = helper.getView(R.id.img1);
        // Merchant id 0 means the post is not tied to a merchant. The name is a fixed string and
        // the avatar comes from the login_big1 placeholder instead of the post's avatar URL. Any
        // other id shows the post's own name and avatar, with no_banner as the placeholder.
        if (item.getMch_id() == 0) {

            helper.setText(R.id.txt1, "蜜刷");
            Glide.with(mContext)
                    .load("")
                    .placeholder(R.mipmap.login_big1)
                    .dontAnimate()
                    .into(img1);
        } else {
            helper.setText(R.id.txt1, item.getName());
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .placeholder(R.drawable.no_banner)
                    .dontAnimate()
                    .into(img1);
        }
        ImageView imt_dianzan = helper.getView(R.id.imt_dianzan);
        // A value of 0 shows the dianzan icon and any other value shows img_dianzan. The same
        // field is checked again at tap time to choose the like or unlike callback.
        if (item.getIs_givelike() == 0) {
            imt_dianzan.setImageResource(R.mipmap.dianzan);
        } else {
            imt_dianzan.setImageResource(R.mipmap.img_dianzan);
        }
        helper.setText(R.id.txt2, item.getCreatetime());
        helper.setText(R.id.txt_3, item.getCopy_content());
        // A long press copies the trimmed text through the plain-text clipboard call and shows a
        // toast. Returning false leaves the event unconsumed.
        helper.getView(R.id.txt_3).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                TextView tv = (TextView) v;
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv.getText().toString().trim());
                T.showShort(mContext, "复制成功");
                return false;
            }
        });
        // setGone shows the view when the flag is true and hides it when false, so ln1 appears
        // only on merchant-id-0 posts.
        helper.setGone(R.id.ln1, item.getMch_id() == 0);
        helper.setText(R.id.txt_zan, item.getGivenum() + "");
        helper.setText(R.id.txt_contect, item.getComment_num() + "");
        // Delete is shown only when the post's merchant id is non-zero and equals my_mch_id. The
        // explicit 0 check keeps it hidden when both values are 0.
        helper.setGone(R.id.btn_delete, item.getMch_id() == 0 ? false : item.getMch_id() == my_mch_id);
        helper.setGone(R.id.img_top, item.getIs_top() == 1);
        // The business badge, distance and navigate button all appear exactly when the post has a
        // non-zero merchant id.
        helper.setGone(R.id.img_business, item.getMch_id() == 0 ? false : true);
        helper.setGone(R.id.txt_juli, item.getMch_id() == 0 ? false : true);
        helper.setText(R.id.txt_juli, item.getDistance() + "");
        helper.setGone(R.id.btn_daohang, item.getMch_id() == 0 ? false : true);


        // The bound bean is kept as the view's tag and read back in the listener, so a reused view
        // acts on the post it was last bound to.
        helper.getView(R.id.btn_daohang).setTag(item);
        helper.getView(R.id.btn_daohang).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                ZoneListBean.ListBean item = (ZoneListBean.ListBean) view.getTag();
                // The receiver gets the constant 1 as position, together with the post's
                // coordinates and name, not the row index.
                onclick.map(1, item.getLatitude(), item.getLongitude(), item.getName());
            }
        });
        // ln2 follows the same rule as the delete button and is visible only on the current
        // merchant's own posts.
        helper.setGone(R.id.ln2, item.getMch_id() == 0 ? false : item.getMch_id() == my_mch_id);
        helper.getView(R.id.btn_top).setTag(item);
        // The pin tap reports the post id, again with the constant 1 as position.
        helper.getView(R.id.btn_top).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                ZoneListBean.ListBean item = (ZoneListBean.ListBean) view.getTag();
                //置顶
                onclick.top(1, item.getId());
            }
        });
        // Both grids are hidden first and exactly one is shown below, so a reused row never keeps
        // the other grid from an earlier post.
        helper.setGone(R.id.item_grid1, false);
        helper.setGone(R.id.item_grid2, false);
        // Exactly four pictures use item_grid2. Any other count, including none or a null list,
        // uses item_grid1. For example, 3 or 5 pictures go to item_grid1 and 4 go to item_grid2.
        if (item.getItem_pic() == null || item.getItem_pic().size() != 4) {
            GridView item_grid = helper.getView(R.id.item_grid1);
            helper.setGone(R.id.item_grid1, true);
            // picList is a fresh copy, so a null item_pic gives an empty grid instead of an
            // exception.
            final List<String> picList = new ArrayList<>();
            if (item.getItem_pic() != null) {
                picList.addAll(item.getItem_pic());
            }
            // The width is 84% of the screen in integer maths. For example, a 1080 px screen gives
            // 1080 * 84 / 100 = 907 px.
            item_grid.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(mContext) * 84 / 100, ViewGroup.LayoutParams.WRAP_CONTENT));
            // At most the first nine pictures are shown. A tap still sends the full list, and
            // a position in the grid is the same index in that list.
            item_grid.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid_new, picList.size() > 9 ? picList.subList(0, 9) : picList, 0));
            item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The list is copied into an ArrayList because putStringArrayListExtra needs
                    // that type. The viewer then opens at the tapped index.
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int j = 0; j < picList.size(); j++) {
                        pathList.add(picList.get(j));
                    }
                    Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                    intent.putStringArrayListExtra("paths", pathList);
                    intent.putExtra("title", "图片");
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Reached only when item_pic holds exactly four entries.
            GridView item_grid = helper.getView(R.id.item_grid2);
            helper.setGone(R.id.item_grid2, true);
            final List<String> picList = new ArrayList<>();
            if (item.getItem_pic() != null) {
                picList.addAll(item.getItem_pic());
            }
            Log.e("GridView", picList.size() + "****");
            // The width is two thirds of the screen. For example, a 1080 px screen gives 1080 * 2
            // / 3 = 720 px.
            item_grid.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(mContext) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
            item_grid.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid, picList.size() > 4 ? picList.subList(0, 4) : picList, 0));
            item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int j = 0; j < picList.size(); j++) {
                        pathList.add(picList.get(j));
                    }
                    Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                    intent.putStringArrayListExtra("paths", pathList);
                    intent.putExtra("title", "图片");
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        }
        Log.e("setPosition1", helper.getPosition() + "");
        Log.e("setPosition2", helper.getAdapterPosition() + "");
        Log.e("setPosition3", helper.getOldPosition() + "");
        // Stores the row's adapter position on the bean at bind time. Like, unlike and delete taps
        // report this stored value, so it is the position as of the row's last bind.
        item.setPosition(helper.getAdapterPosition());
        helper.getView(R.id.btn_zan).setTag(item);
        helper.getView(R.id.btn_zan).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                ZoneListBean.ListBean item = (ZoneListBean.ListBean) view.getTag();
                // An unliked post reports through onclick and a liked one through onclick1. Both
                // receive the stored position and the post id.
                if (item.getIs_givelike() == 0) {
                    onclick.onclick(item.getPosition(), item.getId());
                } else {
                    onclick.onclick1(item.getPosition(), item.getId());
                }
            }
        });
        helper.getView(R.id.btn_delete).setTag(item);
        helper.getView(R.id.btn_delete).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                ZoneListBean.ListBean item = (ZoneListBean.ListBean) view.getTag();
                //删除
                onclick.delete(item.getPosition(), item.getId());
            }
        });
        // The QR code encodes a share link built from Constants.SHARE_URL, the post's itemid and
        // the "uid" saved in SPUtils. It is redrawn on every bind.
        ImageView iv = helper.getView(R.id.iv);
        iv.setImageBitmap(ZxingUtils.createBitmap(Constants.SHARE_URL + "/wap.php/Index/share/num_iid/" + item.getItemid() + "/uid/" + SPUtils.getStringData(mContext, "uid", "")));
        helper.getView(R.id.btn_copy).setTag(item);
        // Copy starts the goods lookup for the post's itemid. The final text reaches the clipboard
        // only after both requests succeed.
        helper.getView(R.id.btn_copy).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                ZoneListBean.ListBean item = (ZoneListBean.ListBean) view.getTag();
                getGoodsMsgRequest1(item.getItemid());
            }
        });
        // The save button's tag holds the share_fl view. On tap, that view is rendered to a bitmap
        // and written to the gallery, and a toast appears only if saving returns true.
        helper.getView(R.id.btn_save).setTag(helper.getView(R.id.share_fl));
        helper.getView(R.id.btn_save).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                View fl = (View) view.getTag();
                if (ImgUtils.saveImageToGallery(mContext, BitmapUtils.createViewBitmap(fl, mContext))) {
                    T.showShort(mContext, "保存成功");
                }
            }
        });
    }

    BkBean.BKItem item = null;
    List<String> images = new ArrayList<>();
    /**
     * Holds the text from the latest getTkl1 success. One field serves all rows, so every copy
     * overwrites it.
     */
    String spTkl = "";
    String goodId = "";

    /**
     * 根据goodsId获取商品详情
     * 1.优惠卷地址
     * 2.直接下单地址
     * 3.获取淘口令
     */
    private void getGoodsMsgRequest1(String num_iid) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("num_iid", num_iid);

        HttpUtils.post("https://shop.mall.example/app.php?c=Tbk&a=getGoodsMsg", requestParams, new onOKJsonHttpResponseHandler<PromotionDetailsBean>(new TypeToken<Response<PromotionDetailsBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<PromotionDetailsBean> response) {
                if (response.isSuccess()) {
                    PromotionDetailsBean bean = response.getData();
                    // A successful response without data ends here with no toast.
                    if (bean == null) return;
                    // Uses coupon_click_url_r when it is non-null and non-empty, and otherwise
                    // falls back to coupon_click_url. Title, picture URL and description are then
                    // passed to getTkl1.
                    String url = "";
                    if (bean.getCoupon_click_url_r() != null && !"".equals(bean.getCoupon_click_url_r())) {
                        url = bean.getCoupon_click_url_r();
                    } else {
                        url = bean.getCoupon_click_url();
                    }
                    getTkl1(bean.getTitle(), url, bean.getPict_url(), bean.getItem_description());
                } else {
                    Log.d("taokeyunfail8", response.getMsg());
                    // When the server reports failure, its msg is shown to the user as the toast.
                    ToastUtils.showShortToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("taokeyunfail7", responseString + "");
                // The raw response text is shown as the toast; with none, the no-network message.
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);
            }
        });
    }

    /**
     * 获取淘口令
     */
    private void getTkl1(final String title, String url, String logo, final String desc) {
        // The title is sent as "text", along with url and logo. desc is not sent and is only
        // logged on success.
        RequestParams requestParams = new RequestParams();
        requestParams.put("text", title);
        requestParams.put("url", url);
        requestParams.put("logo", logo);
        Log.e("requestParams", requestParams.toString());

        // The reply is parsed by hand. Code 0 means success and "data" holds the text to copy; any
        // other code shows a fixed toast.
        HttpUtils.post("https://shop.mall.example/app.php?c=Tbk&a=createTpwd", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        spTkl = jsonObject.optString("data");
                        // The text is set as the primary clip under the label "Label", replacing
                        // whatever was on the clipboard.
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", spTkl);
                        Log.e("taokeyunfail9", spTkl);
                        Log.e("taokeyunfail9", desc + "");
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showShortToast(mContext, "复制成功");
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
                // Same fallback as the goods request: the raw response text, or the network error
                // string when there is none.
                ToastUtils.showShortToast(mContext, responseString == null ? mContext.getString(R.string.error_network) : responseString);
            }
        });
    }

    /**
     * Implemented by the host screen. attr_id carries the post id. position is the stored adapter
     * position for onclick, onclick1 and delete, and the constant 1 for map and top.
     */
    public interface onclick {
        public void onclick(int position, String attr_id);

        public void onclick1(int position, String attr_id);

        public void delete(int position, String attr_id);

        public void map(int position, double latitude, double longitude, String name);

        public void top(int position, String attr_id);
    }
}
