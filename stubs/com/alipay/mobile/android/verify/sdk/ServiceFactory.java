// Stand-in for Alipay face verification (com.alipay.mobile.android.verify.sdk), compile only: the app never
// starts the service. There is no verification service here, so a started one answers unverified.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.Collections;

public class ServiceFactory {
    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public String getBizCode(Context context) {
        return "FACE";
    }

    public void startService(Activity activity, JSONObject param, ICallback callback) {
        callback.onResponse(Collections.singletonMap("resultStatus", "unavailable"));
    }
}
