/*
 * Hosts the four bottom-tab pages and acts as the app's location provider. Pages are added in
 * onResume only once a non-empty "token" is stored, so a launch without one opens the welcome
 * screen from initData and builds the tabs when the user comes back. Other screens drive it
 * through EventBus: "location" starts a one-shot AMap fix whose result is saved as JSON under
 * "aMapLocation" in both ACache and SPUtils and then announced with "onLocation", and "finish"
 * closes it. current and currentTab track the visible page and its selected tab view.
 */
package com.ixtara.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.fragments.CommuitityNewFragment;
import com.ixtara.app.fragments.ExchangeAreaFragment;
import com.ixtara.app.fragments.NearbyBusinessesFragment;
import com.ixtara.app.fragments.NewMyFragment;
import com.ixtara.app.login.WelActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：主界面，底部标签切换各页面；响应 "location" 定位并保存 "aMapLocation"
 */
public class MainActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Created on the first location request and reused after that; released in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Null until the first tab is added; this also acts as the flag that stops onResume from
     * adding the pages twice.
     */
    private Fragment current;
    private View currentTab;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so Event receives messages for the
        // activity's whole life.
        EventBus.getDefault().register(this);
    }

    /**
     * 有登录信息后才加入各页面：启动时已登录则立即加入，否则在登录或注册页关闭、回到主界面时加入
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The current check keeps later resumes from adding a second set of fragments to fl_main;
        // the token check holds the pages back while no login is stored.
        if (current == null && !TextUtils.isEmpty(SPUtils.getStringData(this, "token", ""))) {
            addTab(R.id.tab_nearby, new NearbyBusinessesFragment());
            addTab(R.id.tab_exchange, new ExchangeAreaFragment());
            addTab(R.id.tab_community, new CommuitityNewFragment());
            addTab(R.id.tab_my, new NewMyFragment());
        }
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(SPUtils.getStringData(this, "token", ""))) {
            openActivity(WelActivity.class);
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * 登记一个底部标签与它的页面：页面一起加入，第一个显示，其余隐藏
     */
    private void addTab(int tabId, final Fragment fragment) {
        final View tab = findViewById(tabId);
        tab.setOnClickListener(v -> showTab(tab, fragment));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment);
        // The first tab added becomes the visible one: nearby is shown and selected, and the other
        // three are added hidden in their own commits.
        if (current == null) {
            current = fragment;
            currentTab = tab;
            tab.setSelected(true);
        } else {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    private void showTab(View tab, Fragment fragment) {
        // Tapping the tab that is already shown returns early, leaving selection and visibility
        // unchanged.
        if (fragment == current) {
            return;
        }
        // Only the two affected fragments change visibility; all four stay added, so hidden pages
        // keep their views and state.
        getSupportFragmentManager().beginTransaction().hide(current).show(fragment).commit();
        currentTab.setSelected(false);
        tab.setSelected(true);
        current = fragment;
        currentTab = tab;
    }

    @Subscribe
    public void Event(MessageEvent messageEvent) {
        if ("location".equals(messageEvent.getMessage())) {
            location();
        } else if ("finish".equals(messageEvent.getMessage())) {
            finish();
        }
    }

    private void location() {
        // Options are set once, for a single fix that includes address fields; later requests just
        // restart the same client.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
        }
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed fix is dropped without a message, so nothing is saved and no
        // "onLocation" is posted.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        AddressEditBean addressEditBean = new AddressEditBean();
        addressEditBean.setProvince(aMapLocation.getProvince());
        addressEditBean.setCity(aMapLocation.getCity());
        addressEditBean.setArea(aMapLocation.getDistrict());
        addressEditBean.setAreaCode(aMapLocation.getAdCode());
        addressEditBean.setCityCode(aMapLocation.getCityCode());
        // Coordinates are stored as strings by concatenation, e.g. 31.23 becomes "31.23";
        // SelectMapActivity parses them back with Double.parseDouble.
        addressEditBean.setLat(aMapLocation.getLatitude() + "");
        addressEditBean.setLng(aMapLocation.getLongitude() + "");
        String json = new Gson().toJson(addressEditBean);
        // The same JSON goes into two stores under one key; SelectMapActivity reads the SPUtils
        // copy.
        ACache.get(this).put("aMapLocation", json);
        SPUtils.saveStringData(this, "aMapLocation", json);
        EventBus.getDefault().post(new MessageEvent("onLocation"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
