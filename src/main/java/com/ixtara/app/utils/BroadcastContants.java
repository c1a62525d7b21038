package com.ixtara.app.utils;

/**
 * Description：本地广播的 action
 */
public class BroadcastContants {
    /** 用户信息已修改 */
    public static final String sendUserMessage = "com.ixtara.app.sendUserMessage";
}
