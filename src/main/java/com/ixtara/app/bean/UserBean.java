/*
 * Mutable session record for the logged-in user. The three-argument constructor sets only uid,
 * group_id and token, and leaves avatar, nickname and is_forever null. The six-argument one chains
 * to it and then fills those three as well.
 */
package com.ixtara.app.bean;

/**
 * Description：登录用户的会话信息
 */
public class UserBean {
    public String uid;
    public String group_id;
    public String token;
    public String avatar;
    public String nickname;
    public String is_forever;

    public UserBean(String uid, String group_id, String token) {
        this.uid = uid;
        this.group_id = group_id;
        this.token = token;
    }

    public UserBean(String uid, String group_id, String token, String avatar, String nickname, String is_forever) {
        this(uid, group_id, token);
        this.avatar = avatar;
        this.nickname = nickname;
        this.is_forever = is_forever;
    }
}
