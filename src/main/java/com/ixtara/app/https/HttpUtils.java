package com.ixtara.app.https;

import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.common.SPUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Description：网络请求，未带 token 的请求附上已登录用户的 token
 */
public class HttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(20000);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        post(false, url, params, handler);
    }

    /**
     * @param withoutToken 为 true 时不附带登录 token（如注册）
     */
    public static void post(boolean withoutToken, String url, RequestParams params, ResponseHandlerInterface handler) {
        if (!withoutToken && !params.has("token")) {
            String token = SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", "");
            if (!token.isEmpty()) {
                params.put("token", token);
            }
        }
        client.post(url, params, handler);
    }

    /**
     * 上传文件，以 multipart 提交
     */
    public static void postUpload(String url, RequestParams params, ResponseHandlerInterface handler) {
        params.setForceMultipartEntityContentType(true);
        post(url, params, handler);
    }
}
