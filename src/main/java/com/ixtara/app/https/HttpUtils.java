/*
 * Sends POST requests through one shared AsyncHttpClient with a 20-second timeout. Unless told not
 * to, post adds the login token stored in SharedPreferences when params lacks one. postUpload
 * forces a multipart body and then takes the same token step.
 */
package com.ixtara.app.https;

import android.content.Context;

import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.common.SPUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Description：网络请求，未带 token 的请求附上已登录用户的 token
 */
public class HttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        /**
         * 每个请求用自己的 HttpContext（以共用的为父）：同时发出的请求不再取到彼此的连接
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The child context reads through to the shared parent for attributes it lacks, while
            // attributes a request sets stay in its own copy.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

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
        // Example: login passes true, so no token is sent; a caller that already put its own token
        // keeps it, because has() skips the lookup.
        if (!withoutToken && !params.has("token")) {
            String token = SPUtils.getStringData(CaiNiaoApplication.getAppContext(), "token", "");
            // When no token was saved, the lookup falls back to the empty default and nothing is
            // added.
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
        // This changes the caller's params object, so reusing it later keeps the multipart
        // setting.
        params.setForceMultipartEntityContentType(true);
        post(url, params, handler);
    }
}
