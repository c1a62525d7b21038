// Stand-in for Alipay face verification (see ../ServiceFactory.java).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}
