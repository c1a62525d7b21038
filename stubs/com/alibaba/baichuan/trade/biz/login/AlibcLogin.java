// Stand-in for Alibaba Baichuan's Taobao sign-in (a sign-in service): showLogin signs in one test Taobao
// user at once, with no page to show, and reports success; the session then holds that user's id.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.ui.LoginWebViewActivity;

public class AlibcLogin {
    /** The test Taobao user this stand-in signs in. */
    public static final String TEST_USER_ID = "3301234567";

    private static final AlibcLogin instance = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void showLogin(AlibcLoginCallback callback) {
        session.userid = TEST_USER_ID;
        LoginWebViewActivity.token = "tb-session-" + TEST_USER_ID;
        callback.onSuccess(0, TEST_USER_ID, "tb_test");
    }

    public Session getSession() {
        return session;
    }

    /** The signed-in Taobao user; userid is null until a sign-in. */
    public static class Session {
        public String userid;
    }
}
