/*
 * Upload reply holding an integer code and a list of returned strings; unlike Response, it has no
 * message field.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：图片上传 c=Upload&a=upload
 */
public class UpaodBean {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
