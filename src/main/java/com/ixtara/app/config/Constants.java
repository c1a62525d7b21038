package com.ixtara.app.config;

/**
 * Description：全局常量
 */
public class Constants {
    /**
     * 分享页（二维码内容）的域名
     */
    public static final String SHARE_URL = "http://shop.example";
}
