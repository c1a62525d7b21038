/*
 * Generic envelope that onOKJsonHttpResponseHandler fills from JSON; isSuccess looks only at code,
 * never at msg or data.
 */
package com.ixtara.app.bean;

/**
 * Description：接口返回的统一格式 {code, msg, data}，code 为 0 表示成功
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
