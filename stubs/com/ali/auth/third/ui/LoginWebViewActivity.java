// Stand-in for the Ali auth SDK's sign-in page: only its static token, the token of the last Taobao sign-in
// (AlibcLogin's stand-in sets it).
package com.ali.auth.third.ui;

public class LoginWebViewActivity {
    public static String token;
}
