/*
 * Builds a mall screen: a header with an image banner and a category icon grid, above a two-column
 * list of merchants fetched by location. onCreateView either refreshes directly when a parsed
 * location is at hand, or posts a "location" message on EventBus. Event() then reacts to
 * "onLocation" by reading the cached coordinates into addressEditBean and, 200 ms later,
 * refreshing the banner, icons and first merchant page. Pull-to-refresh resets paging to page 1,
 * and load-more raises indexNum and appends the next page. Each request updates only its own list
 * and adapter; the merchant request also ends the refresh or load-more indicator and closes the
 * loading dialog.
 */
package com.ixtara.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.activity.BaoYouActivity;
import com.ixtara.app.activity.BusinessCheckActivity;
import com.ixtara.app.activity.MyShopMallOrderActivity;
import com.ixtara.app.adapter.NearbyBusinessesAdapter;
import com.ixtara.app.adapter.NearbyBusinessesSmallAdapter;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.BusinessesBanner;
import com.ixtara.app.bean.CatlistItemBean;
import com.ixtara.app.bean.HaoDanBean;
import com.ixtara.app.bean.MchlistBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.LogUtils;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.utils.CornersTransform;
import com.ixtara.app.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearbyBusinessesFragment extends BaseLazyFragment {
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ACache mAcache;
    String token;
    /**
     * Null until a cached location has been parsed; getMchList and the merchant click handler read
     * its longitude and latitude.
     */
    private AddressEditBean addressEditBean;//定位信息

    /**
     * Backing list of the merchant adapter: page 1 replaces its contents and later pages append to
     * it.
     */
    private List<MchlistBean.ListBean> todayHighlightsBeans = new ArrayList<>();
    /**
     * Category icons for the header grid, replaced whole by each successful getIndexIcon response.
     */
    private List<CatlistItemBean> homeItems = new ArrayList<>();
    /**
     * Entries from the last successful banner response; only their image URLs are handed to the
     * banner.
     */
    private List<BusinessesBanner> images = new ArrayList<>();
    List<HaoDanBean> taobaoGuesChildtBeans = new ArrayList<>();

    private String min_id = "1";
    /**
     * Gates load-more: cleared when a merchant response is not a success or leaves the list empty,
     * and set again by pull-to-refresh.
     */
    private boolean hasdata = true;
    /**
     * 1-based page number sent as "page"; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int indexNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nearby_businesses, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        init();

        addListener();
        // Registration lets Event() receive "onLocation". It is undone only in onDestroy, so a
        // view created again for the same fragment keeps it (a second register would throw).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Location comes from the cache key "aMapLocation", the same key Event() reads once a fix
        // is reported.
        mAcache = ACache.get(getActivity());
        String aMapLocation = mAcache.getAsString("aMapLocation");
        if (aMapLocation == null) {
            addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
            // Without a parsed location no merchant request can be sent, so a location fix is
            // requested and the dialog waits for the "onLocation" reply.
            if (addressEditBean == null) {
                MessageEvent messageEvent = new MessageEvent("location");
                EventBus.getDefault().post(messageEvent);
                // The dialog opened here is closed only by getMchList's success or failure
                // handler, which first runs after Event() has handled "onLocation".
                showLoadingDialog();
            } else {
                // The Runnable runs on this thread's looper 200 ms later, after onCreateView has
                // returned.
                new Handler().postDelayed(new Runnable() {//使用handler刷新数据
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                        getBanner();
                        getIndexIcon();
                        getMchList("");
                    }
                }, 200);
            }
        } else {
            //已有缓存定位时也重新定位
            MessageEvent messageEvent = new MessageEvent("location");
            EventBus.getDefault().post(messageEvent);
            // Stays open until the first merchant request triggered by Event() completes.
            showLoadingDialog();
        }
        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the main status bar colour each time the fragment is shown again after being
        // hidden; init sets it only once.
        if (!hidden) {
            setStatusBar(getResources().getColor(R.color.app_main_color));
        }
    }

    @Subscribe
    public void Event(MessageEvent event) {
        // Only "onLocation" is acted on; any other message is ignored.
        if (event != null) {
            if ("onLocation".equals(event.getMessage())) {//定位成功回调
                String aMapLocation = mAcache.getAsString("aMapLocation");
                // This has to be assigned before getMchList runs, because that request reads
                // its longitude and latitude.
                addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
                new Handler().postDelayed(new Runnable() {//使用handler刷新数据
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                        getBanner();
                        getIndexIcon();
                        getMchList("");
                    }
                }, 200);
            }
        }
    }

    /**
     * Needs the views bound by ButterKnife. It creates the banner, icon grid and both adapters,
     * which addListener and the request handlers later use.
     */
    protected void init() {
        setStatusBar(getResources().getColor(R.color.app_main_color));
        getArguments();
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText("自营商城");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("我的订单");
        tvRight.setTextColor(getResources().getColor(R.color.gold));

        // "My orders" opens the order list with type "0".
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                b.putString("type", "0");
                openActivity(MyShopMallOrderActivity.class, b);

            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two-column vertical grid for the merchant items; the icon grid in the header has its own
        // layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(gridLayoutManager);


        // Merchant adapter built on todayHighlightsBeans; the handlers change that list and then
        // call notifyDataSetChanged.
        nearbyBusinessesMainAdapter = new NearbyBusinessesSmallAdapter(R.layout.nearby_businesses_item2, todayHighlightsBeans);
        View headerView = getLayoutInflater().inflate(R.layout.fragment_nbusinesse_tab, null);
        banner = headerView.findViewById(R.id.main_banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide.with throws for a destroyed Activity, so the load is skipped once the host
                // is gone. The cast assumes the banner's context is an Activity.
                if (context != null && !((Activity) context).isDestroyed()) {
                    Glide.with(context).load(path).asBitmap().skipMemoryCache(true).dontAnimate()
                            .error(R.drawable.no_banner)
                            .transform(new CornersTransform(getActivity()))
                            .into(imageView);
                }
            }
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        homeGrid = headerView.findViewById(R.id.home_grid);
        // Horizontal scrolling is switched off, so the icon grid cannot be swiped sideways.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, 5, 1) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Both page callbacks are left empty.
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {
            }

            @Override
            public void onPageSizeChanged(int pageSize) {
            }
        });
        pagerGridLayoutManager.setChangeSelectInScrolling(false);
        homeGrid.setLayoutManager(pagerGridLayoutManager);
        nearbyBusinessesAdapter = new NearbyBusinessesAdapter(context, R.layout.service_home_grid_item, homeItems);
        homeGrid.setAdapter(nearbyBusinessesAdapter);
        nearbyBusinessesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the category whose id is "1" navigates, opening BaoYouActivity with type
                // "20"; any other id does nothing.
                String id = homeItems.get(position).getId();
                switch (id) {
                    case "1":
                        Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                        intent.putExtra("type", "20");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The header holding the banner and icon grid is added before the adapter is set on the
        // list.
        nearbyBusinessesMainAdapter.addHeaderView(headerView);
        homeRecyclerView.setAdapter(nearbyBusinessesMainAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While hasdata holds, the page is raised and the next page is requested.
                // Otherwise the indicator is stopped at once, since no request will finish it.
                if (hasdata) {
                    indexNum++;
                    getMchList("");
                }else{
                    showToast("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts paging over at page 1 and re-enables load-more before reloading
                // all three sections.
                indexNum = 1;
                min_id = "1";
                hasdata = true;
                getMchList("");
                getBanner();
                getIndexIcon();
            }
        });

        nearbyBusinessesMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the merchant's id and name plus the current coordinates, so it relies on
                // addressEditBean having been set.
                BusinessCheckActivity.actionStart(getActivity(), todayHighlightsBeans.get(position).getId(),addressEditBean.getLng(),addressEditBean.getLat(),todayHighlightsBeans.get(position).getName());
            }
        });
    }

    private NearbyBusinessesAdapter nearbyBusinessesAdapter;
    private NearbyBusinessesSmallAdapter nearbyBusinessesMainAdapter;
    Banner banner;
    private RecyclerView homeGrid;

    /**
     * Replaces the icons with the server's category list. A non-success response shows its message
     * and keeps the old icons, and a transport failure changes nothing.
     */
    private void getIndexIcon() {
        RequestParams params = new RequestParams();
        HttpUtils.post("https://api.storefront.example/app.php?c=Mch&a=catlist", params, new onOKJsonHttpResponseHandler<List<CatlistItemBean>>(new TypeToken<Response<List<CatlistItemBean>>>(){}){
            @Override
            public void onSuccess(int statusCode, Response<List<CatlistItemBean>> response) {
                if (response.isSuccess()) {
                    homeItems.clear();
                    homeItems.addAll(response.getData());
                    nearbyBusinessesAdapter.notifyDataSetChanged();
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
     * Must run after init, which assigns banner; the click handler does nothing.
     */
    protected void addListener() {
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * Requests banners for cat_id 1 and passes their image URLs to the banner in response order.
     */
    private void getBanner() {
        RequestParams params = new RequestParams();
        params.put("cat_id",1);
        HttpUtils.post("https://api.storefront.example/app.php?c=Mch&a=Banner", params, new onOKJsonHttpResponseHandler<List<BusinessesBanner>>(new TypeToken<Response<List<BusinessesBanner>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<BusinessesBanner>> response) {
                if (response.isSuccess()) {
                    images.clear();
                    images.addAll(response.getData());
                    List<String> listBanner = new ArrayList<String>();
                    for (int index = 0; index < images.size(); index++) {
                        String img = images.get(index).getImg();
                        LogUtils.d("homgefragment->banner:" + img);
                        listBanner.add(img);
                        if ("15".equals(images.get(index).getId())) {
                            SPUtils.getIntData(context, "hongbao", 0);
                        }
                    }
                    // Turns on autoplay with a 5000 ms interval, then update replaces the shown
                    // images with the new URL list.
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5000);
                    banner.update(listBanner);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    protected void initData() {
    }


    @Override
    protected void showLoadingDialog() {
        // The dialog is created lazily and reused until closeLoadingDialog drops it, after which
        // the next call builds a new one.
        if (loadingDialog == null && context != null) {
            loadingDialog = LoadingDialog.createDialog(context);
            loadingDialog.setMessage("正在加载..");
        }
        loadingDialog.show();
    }

    @Override
    protected void closeLoadingDialog() {
        // Dismisses the dialog and drops the reference, so the next show creates a fresh dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Requests page indexNum of nearby merchants. The handlers decide between ending the refresh
     * or the load-more indicator by whether indexNum is 1.
     */
    private synchronized void getMchList(String keyword) {
        RequestParams params = new RequestParams();
        // The token is re-read from the cache on every request rather than kept from an earlier
        // call.
        token = mAcache.getAsString("token");
        params.put("token", token);
        // Needs addressEditBean to be non-null, so this runs only once a location has been parsed.
        params.put("longitude",addressEditBean.getLng());
        params.put("latitude", addressEditBean.getLat());
        params.put("page", indexNum);
        HttpUtils.post("https://api.storefront.example/app.php?c=Mch&a=mchlist", params, new onOKJsonHttpResponseHandler<MchlistBean>(new TypeToken<Response<MchlistBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                if (refreshLayout != null) {
                    // Page 1 comes from a refresh and later pages from load-more, so this picks
                    // which indicator to stop.
                    if (indexNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // A failed load-more steps the page back, so the next one asks for the same page.
                if (indexNum > 1) {
                    indexNum--;
                }
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<MchlistBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Page 1 replaces the list. For example, after three pages of 10 items a
                    // refresh leaves 10, and a following load-more brings it to 20.
                    if (indexNum == 1) {
                        todayHighlightsBeans.clear();
                    }
                    todayHighlightsBeans.addAll(response.getData().getList());
                    // The check is on the whole accumulated list: if page 1 gave 10 items and page
                    // 2 gives none, the size is still 10 and hasdata stays true.
                    if (todayHighlightsBeans.size() == 0)
                        hasdata = false;
                } else {
                    // A non-success response stops further load-more until the next refresh.
                    hasdata = false;
                }
                Log.e("aa",new Gson().toJson(todayHighlightsBeans));
                nearbyBusinessesMainAdapter.notifyDataSetChanged();
                // refreshLayout becomes null when the bindings are cleared, so a late response
                // skips the indicators.
                if (refreshLayout != null) {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreateView; the check allows for a fragment that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void lazyload() {

    }
}
