/*
 * Splits the user reply into two public-field objects, all of them Strings. user_detail carries
 * display data: user_id, avatar and nickname. user_msg carries account data such as uid, group_id,
 * phone and auth_code.
 */
package com.ixtara.app.bean;

/**
 * Description：User&a=getUserMsg 返回的用户信息
 */
public class UserInfoBean {
    public UserDetail user_detail;
    public UserMsg user_msg;

    public static class UserDetail {
        public String user_id;
        public String avatar;
        public String nickname;
    }

    public static class UserMsg {
        public String uid;
        public String group_id;
        public String is_forever;
        public String phone;
        public String auth_code;
        public String alipay_account;
        public String activity;
        public String sc;
        public String ck;
        public String gg;
        public String gw;
        public String sq;
    }
}
