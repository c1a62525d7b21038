/*
 * Shows one circle post, found by the "zoneid" intent extra, as a header plus a paged comment list
 * in a pull-to-refresh RecyclerView. The header holds author, time, copyable text, image grid,
 * comment count and like count. A 200 ms delayed start and every pull-down call getMchDetails for
 * the header and getGoodsList for comment page indexNum. Both send the same list request, and
 * getGoodsList takes the nested comment block. indexNum and hasdata are shared paging state:
 * refresh resets them to 1 and true, load-more increments indexNum, and each page response decides
 * whether more pages remain. Likes, comment deletion and EventBus "onRefresh" messages each end in
 * a header refetch or an autoRefresh.
 */
package com.ixtara.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixtara.app.R;
import com.ixtara.app.adapter.BusinessCircleDeatilAdapter;
import com.ixtara.app.adapter.GridVIewAdapter;
import com.ixtara.app.base.BaseNewActivity;
import com.ixtara.app.bean.MchDetailsBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.ZoneGiveBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.common.T;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.BitmapUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe描述:商圈详情
 */
public class BusinessCircleActivity extends BaseNewActivity implements BusinessCircleDeatilAdapter.onDeleteClick {

    /**
     * Whether load-more may request another page. After each successful page it is true only while
     * the loaded count differs from the server's total; a non-success response sets it false.
     */
    private boolean hasdata = true;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View empty;
    private ACache mAcache;
    @BindView(R.id.recycler_view)
    RecyclerView home_recyclerView;
    @BindView(R.id.img_zan)
    ImageView img_zan;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt_countnum)
    TextView txt_countnum;
    @BindView(R.id.txt_contect)
    TextView txt_contect;
    @BindView(R.id.txt_zan)
    TextView txt_zan;
    /**
     * Backing list shared with the adapter. Page 1 replaces its contents and later pages append,
     * so notifyDataSetChanged is enough to redraw.
     */
    private List<ZoneGiveBean.CommentBean.ListBean> businessCommodityBeans = new ArrayList<>();
    private BusinessCircleDeatilAdapter businessCircleDeatilAdapter;
    /**
     * 1-based number of the last requested comment page; a failed load-more rolls it back by one.
     */
    private int indexNum = 1;
    private MchDetailsBean mchDetailsBean;
    String token;
    /**
     * Last successful header response, read by the like button. It stays null until the first
     * header fetch succeeds.
     */
    private ZoneGiveBean zoneGiveBean;
    /**
     * Zone id sent with every request and passed on to the comment screen.
     */
    private String id;
    /**
     * Comment id kept between the delete tap and the confirm callback.
     */
    private String deleteid;
    @BindView(R.id.item_grid1)
    GridView gridView;

    @BindView(R.id.item_grid2)
    GridView gridView1;

    /**
     * Starts this screen with merchant id, coordinates and name as string extras under those keys.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as an application context start it.
     */
    public static void actionStart(Context context, String mch_id, String longitude, String latitude, String name) {
        Log.e("111", "45455");
        Log.e("mch_id", mch_id);
        Intent intent = new Intent(context, BusinessCircleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

        Log.e("111", "454553");
        setContentView(R.layout.activity_business_circle);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mAcache = ACache.get(BusinessCircleActivity.this);
        token = SPUtils.getStringData(getComeActivity(), "token", "");
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("详情");
        // Null if the launching intent carries no "zoneid" extra; it is then sent as is with every
        // request.
        id = getIntent().getStringExtra("zoneid");
        Log.e("**zoneid", "" + id + "***");
        // A one-column grid, so the comments read as a plain vertical list.
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        home_recyclerView.setLayoutManager(manager);
        businessCircleDeatilAdapter = new BusinessCircleDeatilAdapter(R.layout.nearby_businesses_circle_item,
                businessCommodityBeans, this);
        home_recyclerView.setAdapter(businessCircleDeatilAdapter);
        // Tapping the post text copies its trimmed content to the clipboard.
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getComeActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(txt3.getText().toString().trim());
                T.showShort(getComeActivity(), "复制成功");

            }
        });

        // Deferred 200 ms so the first load starts after setup. The explicit reset makes page 1
        // the first request, and the header and comments are requested together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
                indexNum = 1;
                hasdata = true;
                getMchDetails();
                getGoodsList();


            }
        }, 200);


    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the next page only while hasdata is true. Otherwise it ends the
                // load-more animation at once, because no request will finish it.
                if (hasdata) {
                    indexNum++;
                    getGoodsList();
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }


            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down goes back to page 1, so a successful response clears the old list
                // before adding, and the header reloads too.
                indexNum = 1;
                hasdata = true;
                getGoodsList();
                getMchDetails();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initUI so the bus no longer holds this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除注册
        }
    }

    @Subscribe
    public void refresh(MessageEvent messageEvent) {
        if ("onRefresh".equals(messageEvent.getMessage())) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Fetches the post header: images, author, time, text, comment count, like count and whether
     * the current user has liked it. It re-reads the token and sends the current indexNum as the
     * page.
     */
    private void getMchDetails() {
        RequestParams requestParams = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        requestParams.put("token", token);
        requestParams.put("per", 10);
        requestParams.put("zoneid", id);
        requestParams.put("page", indexNum);
        HttpUtils.post("https://api.example/app.php?c=Zone&a=getZoneGiveList", requestParams,
                new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
                }) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                        Log.e("onSuccess", new Gson().toJson(response));
                        // Skips all view updates once the activity is destroyed, so a late
                        // response touches no released views. The loading dialog is closed either
                        // way.
                        if (response.isSuccess() && !isDestroy(getComeActivity())) {
                            zoneGiveBean = response.getData();
                            setImg(zoneGiveBean.getItem_pic());
                            // For merchant id 0 a fixed label is shown, and Glide gets an empty
                            // path, so only the placeholder image appears. Any other id shows the
                            // returned avatar and name.
                            if (response.getData().getMch_id() == 0) {
                                txt1.setText("蜜刷");
                                Glide.with(getComeActivity())
                                        .load("")
                                        .placeholder(R.mipmap.login_big1)
                                        .dontAnimate()
                                        .into(img1);
                            } else {
                                Glide.with(getComeActivity())
                                        .load(response.getData().getAvatar())
                                        .placeholder(R.drawable.no_banner)
                                        .dontAnimate()
                                        .into(img1);
                                txt1.setText(response.getData().getName());
                            }

                            txt2.setText(response.getData().getCreatetime());
                            txt3.setText(response.getData().getCopy_content());
                            // The comment count fills two views: once in full-width brackets, for
                            // example "（12）", and once as plain text.
                            txt_countnum.setText("（" + response.getData().getComment().getCount() + "）");
                            txt_contect.setText(response.getData().getComment().getCount() + "");
                            txt_zan.setText(response.getData().getGivenum() + "");
                            // is_givelike 0 shows the not-liked icon; any other value shows the
                            // liked icon.
                            if (response.getData().getIs_givelike() == 0) {
                                img_zan.setImageResource(R.mipmap.dianzan);
                            } else {
                                img_zan.setImageResource(R.mipmap.img_dianzan);
                            }
                        }
                        closeLoadingDialog();

                    }
                });
    }

    /**
     * Sends a like with the token last read. On success it refetches the header so the count and
     * icon update, and it posts a "task" MessageEvent with position 4 for other subscribers.
     */
    private void giveLike() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("zoneid", id);

        HttpUtils.post("https://api.example/app.php?c=Zone&a=giveLike", requestParams,
                new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
                }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                        if (response.isSuccess()) {
                            showText("点赞成功");
                            getMchDetails();
                            MessageEvent event = new MessageEvent("task");
                            event.setPosition(4);
                            EventBus.getDefault().post(event);

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });

    }

    /**
     * Withdraws a like the same way giveLike sends one, then refetches the header on success.
     */
    private void cancelLike() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("zoneid", id);

        HttpUtils.post("https://api.example/app.php?c=Zone&a=giveLikeCancel", requestParams,
                new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
                }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                        if (response.isSuccess()) {
                            showText("取消点赞成功");
                            getMchDetails();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });

    }

    /**
     * Loads comment page indexNum, 10 per page. synchronized covers only starting the request; the
     * handlers run later, when the response arrives.
     */
    private synchronized void getGoodsList() {
        RequestParams requestParams = new RequestParams();
        token = SPUtils.getStringData(getComeActivity(), "token", "");
        requestParams.put("token", token);
        requestParams.put("per", 10);
        requestParams.put("zoneid", id);
        requestParams.put("page", indexNum);
        HttpUtils.post("https://api.example/app.php?c=Zone&a=getZoneGiveList", requestParams,
                new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
                }) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(responseString);
                        // A failed load-more rolls indexNum back so the next attempt asks for the
                        // same page again; a failed page 1 only ends the refresh animation. The
                        // null check skips this once the view field has been cleared.
                        if (refreshLayout != null) {
                            if (indexNum == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                indexNum--;
                                refreshLayout.finishLoadMore();
                            }
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                        Log.e("onSuccess", new Gson().toJson(response));
                        if (response.isSuccess()) {
                            if (indexNum == 1) {
                                businessCommodityBeans.clear();
                            }
                            businessCommodityBeans.addAll(response.getData().getComment().getList());
                            // An empty list shows the empty view. The hasdata value set here is
                            // overwritten by the total check below.
                            if (businessCommodityBeans.size() == 0) {
                                empty.setVisibility(View.VISIBLE);//显示空
                                hasdata = false;
                            } else {
                                empty.setVisibility(View.GONE);//隐藏空
                            }
                            // Compares loaded items with the server's total. With 10 per page and
                            // a total of 23, page 2 leaves 20 != 23, so hasdata stays true; page 3
                            // brings 23, so it turns false.
                            if (businessCommodityBeans.size() != Integer.valueOf(response.getData().getComment().getCount())) {

                                hasdata = true;
                            } else {

                                hasdata = false;
                            }
                        } else {
                            hasdata = false;

                        }
                        Log.e("aa", new Gson().toJson(businessCommodityBeans));
                        // Called whatever the response, so the adapter redraws from the current
                        // list.
                        businessCircleDeatilAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // indexNum tells which animation to end: page 1 came from a refresh,
                            // later pages from load-more.
                            if (indexNum == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        closeLoadingDialog();

                    }
                });
    }


    @OnClick({R.id.tv_left, R.id.btn_comment, R.id.btn_zan})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_comment:
                // Opens the comment screen with the zone id under the key "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                openActivity(BusinessCommentActivity.class, bundle);
                break;

            case R.id.btn_zan:
                // Sends a like when no header has loaded yet or the header says not liked.
                // Otherwise it only shows an already-liked message.
                if(zoneGiveBean == null || zoneGiveBean.getIs_givelike()==0){
                    giveLike();
                }else{

                   showToast("您已点过赞");
                }


                break;


        }
    }



  /**
   * Chooses one of two grids. Exactly four images go to gridView1 at two thirds of the screen
   * width. Any other count, including null or empty, goes to gridView at 84% of the width with at
   * most 9 cells: 6 images show all 6, and 12 show the first 9.
   */
  public  void setImg(List<String> list) {
        if (list == null || list.size() != 4) {


            gridView.setVisibility(View.VISIBLE);
            gridView1.setVisibility(View.GONE);

            // Copies the input so the click handler keeps the full set; a null list becomes empty.
            final List<String> list_ = new ArrayList<>();
            if (list != null && list.size() > 0) {
                list_.addAll(list);
            }
            // Integer arithmetic: a 1080 px screen gives 1080 * 84 / 100 = 907 px.
            gridView.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(getComeActivity()) * 84 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT));//获取屏幕的宽度并设置给gridView
            GridVIewAdapter adapter = new GridVIewAdapter(getComeActivity(), R.layout.shequ_item_grid_new, list_.size() > 9 ? list_.subList(0, 9) : list_, 0);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The image viewer receives every image, including any past the 9 shown, and
                    // opens at the tapped position.
                    ArrayList<String> paths = new ArrayList<String>();
                    for (int j = 0; j < list_.size(); j++) {
                        paths.add(list_.get(j));
                    }
                    Intent intent = new Intent(getComeActivity(), TaskBigImgActivity.class);
                    intent.putStringArrayListExtra("paths", paths);
                    intent.putExtra("title", "图片");
                    intent.putExtra("position", position);
                    getComeActivity().startActivity(intent);
                }
            });

        } else {
            gridView.setVisibility(View.GONE);
            gridView1.setVisibility(View.VISIBLE);

            final List<String> list_ = new ArrayList<>();
            if (list != null && list.size() > 0) {
                list_.addAll(list);
            }
            // A 1080 px screen gives 1080 * 2 / 3 = 720 px.
            gridView1.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(getComeActivity()) * 2 / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT));//获取屏幕的宽度并设置给gridView
            GridVIewAdapter adapter = new GridVIewAdapter(getComeActivity(), R.layout.shequ_item_grid, list_.size() > 4 ? list_.subList(0, 4) : list_, 0);
            gridView1.setAdapter(adapter);
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Like the other grid, the viewer gets the whole list and the tapped index.
                    ArrayList<String> paths = new ArrayList<String>();
                    for (int j = 0; j < list_.size(); j++) {
                        paths.add(list_.get(j));
                    }
                    Intent intent = new Intent(getComeActivity(), TaskBigImgActivity.class);
                    intent.putStringArrayListExtra("paths", paths);
                    intent.putExtra("title", "图片");
                    intent.putExtra("position", position);
                    getComeActivity().startActivity(intent);
                }

            });
        }

    }

    /**
     * Adapter callback for a comment's delete action. It stores the id and deletes only after the
     * user confirms the dialog.
     */
    @Override
    public void delete(int position, String id) {
        deleteid = id;


        XPopup.get(getComeActivity())
                .asConfirm("确认删除", "确认删除该评论", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteComment(deleteid);
                    }
                })
                .show();

    }

    /**
     * Deletes a comment by id with the cached token. On success it starts a pull-to-refresh so the
     * list and counts reload.
     */
    private void deleteComment(String id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("id", id);

        HttpUtils.post("https://api.example/app.php?c=Zone&a=delZoneComment", requestParams,
                new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
                }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                        if (response.isSuccess()) {

                            showText1("删除成功");
                            refreshLayout.autoRefresh();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }


}
