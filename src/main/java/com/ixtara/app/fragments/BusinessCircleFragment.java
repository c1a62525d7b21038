/*
 * Shows a paged, location-based feed of posts under a banner header and lets the user like,
 * delete, pin or route to a post. onCreateView binds the views, builds the list and header, wires
 * pull-to-refresh and load-more, and registers for EventBus. It then reads the saved location
 * JSON. If an object parses, a refresh is scheduled; otherwise a "location" event is posted and an
 * "onLocation" event later triggers the load. A refresh requests page 1 of the list and the
 * banner, and load-more requests the next page. Adapter callbacks send like, delete and pin
 * requests that use the token read by the last list request.
 */
package com.ixtara.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.XPopup;
import com.ixtara.app.R;
import com.ixtara.app.adapter.BusinessCircleAdapter;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.BannerBean;
import com.ixtara.app.bean.MchStatusBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.ZoneGiveBean;
import com.ixtara.app.bean.ZoneListBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.MapUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 名称 商友圈
 */

public class BusinessCircleFragment extends BaseLazyFragment implements BusinessCircleAdapter.onclick {
    private View view;
    private BusinessCircleAdapter adapter;
    private ACache mAcache;
    private Unbinder unbinder;
    /**
     * page is the page to request next; nPage is the page last sent, and getZoneList drops a call
     * when they are equal.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter in init and is only cleared or appended,
     * never reassigned, so notifyDataSetChanged shows every change.
     */
    private List<ZoneListBean.ListBean> leftList = new ArrayList<>();
    private int nPage = 0;
    private boolean hasdata = true;
    /**
     * Location parsed from the stored "aMapLocation" JSON; if it is null or lacks lng, lat or
     * city, getZoneList asks for a location instead of loading.
     */
    private AddressEditBean addressEditBean;
    /**
     * Set in getZoneList and reused by the like, delete and pin requests, so those send the token
     * read by the most recent list request.
     */
    String token;
    /**
     * Written only by getMchStatus, when the merchant id is nonzero and the review status is
     * exactly 1; any other response leaves the previous value.
     */
    private int mch_id = 0;

    @BindView(R.id.commuitity_list)
    RecyclerView recyclerView;
    private Banner banner;
    /**
     * Banner entries from the last successful getBanner; replaced as a whole on each success.
     */
    private List<BannerBean> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.layout_shequ, container, false);
        // Binding must come before init and addListener, which use recyclerView and
        // refresh_layout; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        mAcache = ACache.get(getActivity());
        init();
        //刷新
        addListener();
        //注册（视图重建时已注册则不再注册，注销在 onDestroy）
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAcache = ACache.get(getActivity());
        String aMapLocation = SPUtils.getStringData(getActivity(),"aMapLocation","");
        if (aMapLocation!=null){
            // When the stored JSON yields no object there is no usable location, so a location
            // request is posted and the loading dialog stays up until the list callback closes it.
            addressEditBean = new Gson().fromJson(aMapLocation,AddressEditBean.class);
            if (addressEditBean==null){
                MessageEvent messageEvent = new MessageEvent("location");
                EventBus.getDefault().post(messageEvent);
                showLoadingDialog();
            }else {
                // autoRefresh runs the onRefresh listener, which loads page 1 and the banner;
                // refresh_layout is null-checked because unbinding clears it before the delayed
                // task may run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取列表
                        if (refresh_layout != null) {
                            refresh_layout.autoRefresh();
                        }
                    }
                },200);
            }
        }else {
            //定位
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            showLoadingDialog();
        }

        return view;
    }

    @Subscribe
    public void Event(MessageEvent event) {
        if (event != null && "onLocation".equals(event.getMessage())) {
            String aMapLocation = SPUtils.getStringData(getActivity(), "aMapLocation", "");
            addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refresh_layout != null) {
                        refresh_layout.autoRefresh();
                    }
                }
            },200);
        }
    }
    @Subscribe
    public void shuaxin(MessageEvent event) {
        if (event != null && "refresh".equals(event.getMessage())) {
          new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refresh_layout != null) {
                        refresh_layout.autoRefresh();
                    }
                }
            },200);
        }
    }
    /**
     * 刷新
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * onRefresh sets nPage to 0 so that page 1 passes the duplicate-page guard even when page 1
     * was the last page sent.
     */
    private void addListener() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getZoneList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                nPage = 0;
                page = 1;
                getZoneList();
                getBanner();
            }
        });
    }

    /**
     * 列表
     */
    private synchronized void getZoneList() {

        // Each missing location field posts a "location" event and ends both refresh animations so
        // the spinner stops; the list is left unchanged until "onLocation" triggers another
        // refresh.
        if (addressEditBean==null){
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            return;
        }
        if (addressEditBean.getLng()==null){
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            return;
        }
        if (addressEditBean.getLat()==null){
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            return;
        }
        if (addressEditBean.getCity()==null){
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            return;
        }
        if (addressEditBean.getCity()==null) {
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
            return;
        }



        RequestParams params = new RequestParams();
        token = SPUtils.getStringData(getActivity(), "token", "");
        params.put("token", token);
        // Drops a request for the page already sent. Example: a refresh sends page 1 and sets
        // nPage to 1, and any further call before page changes returns here.
        if (nPage == page) {
            return;
        }
        params.put("page", page);

        // nPage is updated before the response arrives, so repeated calls for the same page are
        // dropped while the request is in flight.
        nPage = page;

        params.put("city", addressEditBean.getCity());
        params.put("latitude", addressEditBean.getLat());
        params.put("longitude", addressEditBean.getLng());
        params.put("per", 10);
        HttpUtils.post("https://shop.example/app.php?c=Zone&a=getZoneListNew", params, new onOKJsonHttpResponseHandler<ZoneListBean>(new TypeToken<Response<ZoneListBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ZoneListBean> response) {

                Log.e("onSuccess", new Gson().toJson(response));


                if (response.isSuccess()) {
                    // The adapter receives the viewer's own merchant id from the response, and
                    // istopgg keeps the pin cost shown in the pin confirm dialog.
                    adapter.setMy_mch_id(response.getData().getMy_mch_id());
                    istopgg=response.getData().getIstop_GG();
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        leftList.clear();
                    }
                    leftList.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();

                    if (leftList.size() == 0) {
                        showToast("暂无数据");
                        hasdata = false;
                    }
                    hasdata = false;

                } else {
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(leftList));
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                // Closes the dialog opened in onCreateView when no location was available.
                closeLoadingDialog();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                // Example: page 3 fails, so page and nPage become 2, and the next load-more raises
                // page to 3, which differs from nPage and is sent again. If page 1 fails, both
                // stay at 1, so only a refresh, which zeroes nPage, retries it.
                if (page > 1) {
                    //加载更多失败，页码退回，下次加载更多仍请求这一页
                    page--;
                    nPage = page;
                }
                closeLoadingDialog();
            }
        });
    }

    /**
     * 查询是否实体商家
     */
    private void getMchStatus() {
        // Sends no parameters; only the response decides mch_id.
        RequestParams params = new RequestParams();
        HttpUtils.post("https://shop.example/app.php?c=Mch&a=MchStatus", params, new onOKJsonHttpResponseHandler<MchStatusBean>(new TypeToken<Response<MchStatusBean>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, Response<MchStatusBean> response) {

                if (response.isSuccess()) {

                    if (response.getData().getMch_id() != 0) {

                        //商家是否审核通过

                        if (response.getData().getReview_status() != 0) {


                            if (response.getData().getReview_status() == 1) {

                                mch_id = response.getData().getMch_id();
                            }


                        }
                    }


                } else {
                    showToast(response.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * 初始化列表
     */
    private void init() {
        // The banner lives in a header view inflated without a parent and added to the adapter, so
        // adapter positions are one higher than indexes in leftList.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new BusinessCircleAdapter(R.layout.item_business_circle, leftList, this);
        View headerView = getLayoutInflater().inflate(R.layout.daily_explosions_headview_new, null);
        banner = headerView.findViewById(R.id.main_banner);
        // 设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Skips loading when the context is null or its Activity is destroyed; the cast
                // assumes the banner passes an Activity as context.
                if (context != null && !((Activity) context).isDestroyed()) {
                    Glide.with(context)
                            .load(path)
                            .asBitmap()
                            .skipMemoryCache(true)    // 不做内存缓存
                            .dontAnimate()            // 去除淡入淡出
                            .error(R.drawable.no_banner)
                            .into(imageView);
                }
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

    }

    /**
     * BANNER
     */

    private void getBanner() {
        RequestParams params = new RequestParams();
        params.put("cat_id", 11);
        HttpUtils.post("https://shop.example/app.php?c=Banner&a=getBannerList", params, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {

                if (response.isSuccess()) {
                    // The image paths are copied in response order into a new list that is handed
                    // to banner.update.
                    images.clear();
                    images.addAll(response.getData().getList());
                    List<String> list = new ArrayList<>();


                    for (int i = 0; i < images.size(); i++) {
                        String imgPath = images.get(i).getImg();
                        LogUtils.d("homgefragment->banner:" + imgPath);
                        list.add(imgPath);
                        if ("15".equals(images.get(i).getId())) {
                            SPUtils.getIntData(context, "hongbao", 0);
                        }
                    }

                    // Auto-play advances the banner every 5000 ms.
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(5000);
                    //设置图片源
                    banner.update(list);

                } else {
                    showToast(response.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }


    @Override
    protected void lazyload() {

    }

    @Override
    public void onDestroy() {
        // Unbinding sets recyclerView and refresh_layout to null, which is why late callbacks
        // null-check refresh_layout; unregistering stops events from reaching this fragment after
        // it is destroyed.
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    @Subscribe
    public void refresh(MessageEvent event) {
        if ("onRefresh".equals(event.getMessage())) {
            // Unlike "refresh" and "onLocation", this refreshes at once with no delay.
            refresh_layout.autoRefresh();
        }
    }


    /**
     * Adapter position of the last like tap, read when the like response arrives; a second tap
     * before that response overwrites it.
     */
    private int position;

    @Override
    public void onclick(int position, String text) {
        this.position = position;
        getLive(text);
    }

    /**
     * Already-liked taps only show a toast and send no request.
     */
    @Override
    public void onclick1(int position, String text) {
        showToast("您已点过赞");
    }

    /**
     * Post id of the most recent delete or pin dialog, shared by both; the confirm lambdas read
     * the field when the user confirms.
     */
    private String deleteid;
    private String istopgg;

    @Override
    public void delete(int position, String id) {
        deleteid = id;
        XPopup.get(getActivity()).asConfirm("确认删除", "确认删除该商友圈", () -> deleteid(deleteid)).show();
    }

    @Override
    public void map(int position, double latitude, double longitude, String placename) {
        goMap(latitude,longitude,placename);
    }

    @Override
    public void top(int position, String id) {
        deleteid = id;
        // The cost text comes from istopgg, which stays null until a list request has succeeded.
        XPopup.get(getActivity()).asConfirm("一键置顶", "确认消耗"+istopgg+"GG申请一键置顶", () -> top(deleteid)).show();
    }


    /**
     * On success the whole list is reloaded through autoRefresh, so the pinned post moves to
     * wherever the server now sorts it.
     */
    private void top(String id) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("id", id);
        HttpUtils.post("https://shop.example/app.php?c=Zone&a=zoneIstop", params, new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                if (response.isSuccess()) {

                    showText1("置顶成功");
                    if (refresh_layout != null) {
                        refresh_layout.autoRefresh();
                    }

                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


            }
        });
    }

    /**
     * Deletes the post on the server and then reloads from page 1 instead of removing the item
     * locally.
     */
    private void deleteid(String id) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("id", id);
        HttpUtils.post("https://shop.example/app.php?c=Zone&a=zoneDel", params, new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                if (response.isSuccess()) {

                    showText1("删除成功");
                    if (refresh_layout != null) {
                        refresh_layout.autoRefresh();
                    }

                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


            }
        });
    }

    /**
     * 取消点赞
     *
     * @param text
     */
    private void canelgetLive(String text) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("zoneid", text);
        HttpUtils.post("https://shop.example/app.php?c=Zone&a=giveLikeCancel", params, new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                if (response.isSuccess()) {
                    showText1("取消点赞成功");


                    leftList.get(position - 1).setIs_givelike(0);

                    leftList.get(position - 1).setGivenum(leftList.get(position - 1).getGivenum()-1);

                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


            }
        });
    }

    /**
     * On success it sets the like flag to 1, adds one to the count on the tapped item, and posts a
     * "task" event with position 4.
     */
    private void getLive(String text) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("zoneid", text);
        HttpUtils.post("https://shop.example/app.php?c=Zone&a=giveLike", params, new onOKJsonHttpResponseHandler<ZoneGiveBean>(new TypeToken<Response<ZoneGiveBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ZoneGiveBean> response) {
                if (response.isSuccess()) {
                    showText1("点赞成功");

                    leftList.get(position - 1).setIs_givelike(1);
                    leftList.get(position - 1).setGivenum(leftList.get(position - 1).getGivenum()+1);

                    adapter.notifyDataSetChanged();
                    MessageEvent messageEvent = new MessageEvent("task");
                    messageEvent.setPosition(4);
                    EventBus.getDefault().post(messageEvent);

                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


            }
        });
    }


    /**
     * Short toast centred on screen, built with the context field.
     */
    public void showText1(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Opens a route-planning URI with the destination's latitude, longitude and name when MapUtil
     * reports the map app installed; otherwise it shows a toast, and any exception from building
     * or starting the intent is ignored.
     */
    public void goMap(double latitude, double longitude, String placename) {
        try {
        if (MapUtil.isGdMapInstalled()) {
            Uri mapUri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + placename + "&dev=0&t=0");
            Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
            startActivity(intent);
            return;
        }else
            showText1("尚未安装高德地图");


        } catch (Exception e) {

        }
    }

}
