/*
 * Turns a text reply into a Response<T> with Gson, using the TypeToken each caller passes to keep
 * the generic type, then calls the typed onSuccess. Malformed JSON goes to onFailure with the
 * parse exception instead. So a reply that TextHttpResponseHandler passes to this onSuccess ends
 * in either the typed onSuccess or onFailure.
 */
package com.ixtara.app.https;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixtara.app.bean.Response;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Description：把返回的 JSON 解析为 Response&lt;T&gt; 的回调
 */
public abstract class onOKJsonHttpResponseHandler<T> extends TextHttpResponseHandler {
    private final TypeToken<Response<T>> typeToken;

    public onOKJsonHttpResponseHandler(TypeToken<Response<T>> typeToken) {
        this.typeToken = typeToken;
    }

    public abstract void onSuccess(int statusCode, Response<T> response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response<T> response;
        try {
            response = new Gson().fromJson(responseString, typeToken.getType());
        } catch (JsonParseException e) {
            // The raw body is passed as responseString, so failure handlers can inspect it.
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        onSuccess(statusCode, response);
    }
}
