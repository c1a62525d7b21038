/*
 * Holds process-wide state in static fields. onCreate stores the application as the shared
 * context, then creates the WeChat open SDK handle and registers it. The user beans are plain
 * static slots that other code writes and reads. Readers see null until onCreate has run, for the
 * context and api, or until the matching setter has run, for the beans.
 */
package com.ixtara.app;

import android.app.Application;
import android.content.Context;

import com.ixtara.app.bean.UserBean;
import com.ixtara.app.bean.UserInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description：应用入口，保存全局的登录信息
 */
public class CaiNiaoApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI api;
    private static Context appContext;
    private static UserBean userBean;
    private static UserInfoBean userInfoBean;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setUserBean(UserBean bean) {
        userBean = bean;
    }

    public static UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public static void setUserInfoBean(UserInfoBean bean) {
        userInfoBean = bean;
    }
}
