/*
 * Shows a paged two-column grid of exchange goods under a header that holds a banner and four
 * category tabs, with pull-to-refresh and load-more. onCreateView binds the views, builds the
 * header and adapter in init and registers for EventBus. Then, 200 ms later, it starts a refresh
 * and requests the banner and the goods. An "onLocation" event reads a cached location and repeats
 * that delayed load. getgoodlist sends the shared fields token, indexNum and type. Its callbacks
 * fill ExchangeAreadata, update hasdata and end the refresh or the load-more depending on whether
 * indexNum is 1. Tab clicks change type and reset the page before reloading.
 */
package com.ixtara.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.activity.ExchangeCkDetailsActivity;
import com.ixtara.app.activity.MyExchangeOrderActivity;
import com.ixtara.app.adapter.ExchangeAreaAdapter;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.BusinessesBanner;
import com.ixtara.app.bean.ExchangeGoodlistBean;
import com.ixtara.app.bean.HaoDanBean;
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeAreaFragment extends BaseLazyFragment implements View.OnClickListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Backing list handed to exchangeAreaAdapter, so changing it and calling notifyDataSetChanged
     * is enough to redraw. Item clicks index it by position.
     */
    private List<ExchangeGoodlistBean.DataBean> ExchangeAreadata = new ArrayList<>();
    /**
     * Banner entries from the last successful banner response; each success replaces its whole
     * contents.
     */
    private List<BusinessesBanner> images = new ArrayList<>();
    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private ExchangeAreaAdapter exchangeAreaAdapter;
    private LoadingDialog loadingDialog;
    private String min_id = "1";
    /**
     * Gates load-more. It turns false when a goods response fails its success check or leaves the
     * list empty, and only a pull refresh sets it back to true.
     */
    private boolean hasdata = true;
    /**
     * 1-based page sent to goodlist. Page 1 means replace the list and end a refresh; any higher
     * page means append and end a load-more.
     */
    private int indexNum = 1;
    /**
     * Category sent as the goods request type: 1 to 4, set by the tab buttons, starting at 1.
     */
    private int type = 1;
    /**
     * Cache read for the "token" and "aMapLocation" strings; assigned in onCreateView before the
     * delayed first load that reads it.
     */
    private ACache mAcache;
    String token;
    List<HaoDanBean> taobaoGuesChildtBeans = new ArrayList<>();
    Unbinder unbinder;
    /**
     * The four category tabs, taken from the inflated header rather than bound by ButterKnife.
     */
    TextView btn1, btn2, btn3, btn4;
    /**
     * Separators in the header. setcolor shows all three; then tab 1 hides view1, tab 2 hides
     * view1 and view2, tab 3 hides view2 and view3, and tab 4 hides view3.
     */
    View view1, view2, view3;
    /**
     * Parsed from the cached "aMapLocation" JSON on each "onLocation" event.
     */
    private AddressEditBean addressEditBean;
    Banner banner;
    @Override
    protected void lazyload() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_exchange_area, container, false);
        unbinder = ButterKnife.bind(this, root);
        // init must run after binding, because it uses the bound views, and before addListener,
        // which sets a listener on the banner that init looks up.
        init();
        addListener();
        // Paired with the guarded unregister in onDestroy; a view created again for the same
        // fragment keeps the registration (a second register would throw).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before the posted runnable runs, because getgoodlist reads the token from
        // this cache.
        mAcache = ACache.get(getActivity());
        // The Handler is created on the thread running onCreateView, and the first refresh, banner
        // request and goods request for the current type run 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
                getBanner();
                getgoodlist(type);
            }
        }, 200);
        return root;
    }

    /**
     * Reapplies the app's main status-bar color each time the fragment is shown again after being
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar(getResources().getColor(R.color.app_main_color));
        }
    }

    /**
     * Reacts only to a non-null event whose message is "onLocation". It parses the cached location
     * into addressEditBean and posts the same delayed refresh, banner and goods load as
     * onCreateView; other messages are ignored.
     */
    @Subscribe
    public void Event(MessageEvent msg) {
        if (msg != null) {
            if ("onLocation".equals(msg.getMessage())) {
                String aMapLocation = mAcache.getAsString("aMapLocation");
                addressEditBean = new Gson().fromJson(aMapLocation, AddressEditBean.class);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                        getBanner();
                        getgoodlist(type);
                    }
                }, 200);
            }
        }
    }

    protected void init() {
        setStatusBar(getResources().getColor(R.color.app_main_color));
        getArguments();
        tvLeft.setVisibility(View.GONE);
        tvTitle.setText("兑换区");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("我的订单");
        tvRight.setTextColor(getResources().getColor(R.color.gold));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                openActivity(MyExchangeOrderActivity.class, bundle);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list uses this two-column vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        homeRecyclerView.setLayoutManager(gridLayoutManager);
        exchangeAreaAdapter = new ExchangeAreaAdapter(R.layout.fragment_exchange_item, ExchangeAreadata, false);
        // The header holds the tabs, the separators and the banner; it is added to the adapter
        // below, before the adapter is set on the list.
        View headView = getLayoutInflater().inflate(R.layout.fragment_exchange_area_tab, null);
        btn1 = headView.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = headView.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = headView.findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = headView.findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        view1 = headView.findViewById(R.id.view1);
        view2 = headView.findViewById(R.id.view2);
        view3 = headView.findViewById(R.id.view3);
        banner = headView.findViewById(R.id.main_banner);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //当前activity如果已销毁，就不再加载图片
                if (context != null && !((Activity) context).isDestroyed()) {
                    Glide.with(context).load(path)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .error(R.drawable.no_banner)
                            .transform(new CornersTransform(getActivity()))
                            .into(imageView);
                }
            }
        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);


        exchangeAreaAdapter.addHeaderView(headView);
        homeRecyclerView.setAdapter(exchangeAreaAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // While hasdata is true, load-more moves to the next page and requests it.
                // Otherwise it sends no request, shows a toast and ends the load-more at once.
                if (hasdata) {
                    indexNum = indexNum + 1;
                    getgoodlist(type);
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新 从第一页重新获取
                indexNum = 1;
                min_id = "1";
                // A pull refresh re-enables load-more after an empty or failed page turned hasdata
                // off.
                hasdata = true;
                getgoodlist(type);
                getBanner();
            }
        });
        exchangeAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen, passing the clicked item's id under the key "id".
                Intent intent = new Intent(getActivity(), ExchangeCkDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", ExchangeAreadata.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    protected void addListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    protected void initData() {
    }


    /**
     * Requests the banners for cat_id 1. On success it replaces images, collects each image URL in
     * order and gives them to the banner with autoplay and a 5 * 1000 ms delay. A response that
     * fails its success check shows the server message, and a transport failure shows nothing.
     */
    private void getBanner() {
        RequestParams params = new RequestParams();
        params.put("cat_id", 1);
        HttpUtils.post("https://shop.mall.example/app.php?c=Mch&a=Banner", params, new onOKJsonHttpResponseHandler<List<BusinessesBanner>>(new TypeToken<Response<List<BusinessesBanner>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<BusinessesBanner>> response) {
                if (response.isSuccess()) {
                    images.clear();
                    images.addAll(response.getData());
                    List<String> imgUrls = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        String imgUrl = images.get(i).getImg();
                        LogUtils.d("homgefragment->banner:" + imgUrl);
                        imgUrls.add(imgUrl);
                        if ("15".equals(images.get(i).getId())) {
                            SPUtils.getIntData(context, "hongbao", 0);
                        }
                    }
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5 * 1000);
                    banner.update(imgUrls);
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
     * Builds the dialog only when none exists and context is set. closeLoadingDialog drops the
     * instance after dismissing it, so the next show builds a new one.
     */
    @Override
    protected void showLoadingDialog() {
        if (loadingDialog == null && context != null) {
            loadingDialog = LoadingDialog.createDialog(context);
            loadingDialog.setMessage("正在加载..");
        }
        loadingDialog.show();
    }

    @Override
    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Sends one page request with the cached token, the current indexNum, the given type and
     * is_all 1. The callbacks read indexNum when they run instead of keeping the page that was
     * sent, so it decides which list and refresh branch they take.
     */
    private synchronized void getgoodlist(int type) {
        RequestParams params = new RequestParams();
        token = mAcache.getAsString("token");
        params.put("token", token);
        params.put("page", indexNum);
        params.put("type", type);
        params.put("is_all", 1);
        HttpUtils.post("https://shop.mall.example/app.php?c=Exchange&a=goodlist", params, new onOKJsonHttpResponseHandler<ExchangeGoodlistBean>(new TypeToken<Response<ExchangeGoodlistBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
                if (refreshLayout != null) {
                    // indexNum 1 means this request came from a refresh, so the refresh state is
                    // ended; otherwise the load-more state is ended.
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
            public void onSuccess(int statusCode, Response<ExchangeGoodlistBean> response) {
                Log.e("onSuccess", new Gson().toJson(response));
                if (response.isSuccess()) {
                    // Page 1 replaces the list and later pages append. hasdata turns false only
                    // when the whole list is empty. For example, with 20 items loaded, an empty
                    // page 3 leaves the size at 20 and hasdata true, so the next load-more asks
                    // for page 4.
                    if (indexNum == 1) {
                        ExchangeAreadata.clear();
                    }
                    ExchangeAreadata.addAll(response.getData().getData());
                    if (ExchangeAreadata.size() == 0) {
                        hasdata = false;
                    }
                } else {
                    // A response that fails its success check also stops further load-more until
                    // the next pull refresh.
                    hasdata = false;
                }
                Log.e("aa", new Gson().toJson(ExchangeAreadata));
                // The whole adapter is redrawn because the list it shares may have been cleared
                // and refilled.
                exchangeAreaAdapter.notifyDataSetChanged();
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Puts all four tabs back to the unselected colors and shows every separator, so onClick only
     * has to style the chosen tab.
     */
    private void setcolor(){
        btn1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn1.setTextColor(Color.parseColor("#333333"));
        btn2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn2.setTextColor(Color.parseColor("#333333"));
        btn3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn3.setTextColor(Color.parseColor("#333333"));
        btn4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn4.setTextColor(Color.parseColor("#333333"));
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
    }

    /**
     * type is assigned and the page reset to 1 before autoRefresh and getgoodlist because both read
     * those fields.
     */
    @Override
    public void onClick(View v) {
        // Each case restyles its tab as selected and hides its separators before reloading page 1.
        // An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.btn1:
                setcolor();
                btn1.setBackgroundColor(Color.parseColor("#494949"));
                btn1.setTextColor(Color.parseColor("#EAC428"));
                view1.setVisibility(View.GONE);
                type=1;
                indexNum = 1;
                refreshLayout.autoRefresh();
                getgoodlist(type);
                break;
            case R.id.btn2:
                setcolor();
                btn2.setBackgroundColor(Color.parseColor("#494949"));
                btn2.setTextColor(Color.parseColor("#EAC428"));
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                type=2;
                indexNum = 1;
                refreshLayout.autoRefresh();
                getgoodlist(type);
                break;
            case R.id.btn3:
                setcolor();
                btn3.setBackgroundColor(Color.parseColor("#494949"));
                btn3.setTextColor(Color.parseColor("#EAC428"));
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                type=3;
                indexNum = 1;
                refreshLayout.autoRefresh();
                getgoodlist(type);
                break;
            case R.id.btn4:
                setcolor();
                btn4.setBackgroundColor(Color.parseColor("#494949"));
                btn4.setTextColor(Color.parseColor("#EAC428"));
                view3.setVisibility(View.GONE);
                type=4;
                indexNum = 1;
                refreshLayout.autoRefresh();
                getgoodlist(type);
                break;
        }
    }

}
