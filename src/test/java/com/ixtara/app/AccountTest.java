/*
 * Robolectric tests for the start, sign-in and sign-up screens, driven by clicks and typed text on
 * real activities while the app talks to the server. Each flow starts from MainActivity, which
 * opens WelActivity. Results are checked through toasts, started intents and finishing state, and
 * through what SPUtils and ACache hold afterwards. Waiting for asynchronous network work goes
 * through TestSupport.until and settle.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.client.android.Intents;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.login.WelActivity;
import com.ixtara.app.login.register.RegisterPhoneActivity;
import com.ixtara.app.login.register.VerificationCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The start, sign-in and sign-up, through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Application context shared with the code under test, so stored values read here are the ones
     * the screens wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Holds MainActivity's controller so tests can drive its lifecycle and check that it finishes.
     */
    private ActivityController<MainActivity> launcher;

    /**
     * setup creates, starts and resumes MainActivity; TestSupport.next then hands back the
     * WelActivity it launched.
     */
    private WelActivity start() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        return TestSupport.next(launcher.get(), WelActivity.class);
    }

    /**
     * Sets text directly without key events, so only text-change listeners run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Before sign-in, MainActivity holds no page fragments and shows no toast; backing out of
     * WelActivity finishes both screens.
     */
    @Test
    public void startOpensSignInOverTheMainScreen() {
        WelActivity wel = start();
        assertEquals(wel, WelActivity.activity);
        assertTrue(wel.findViewById(R.id.btn_login).isShown());
        // Lets pending work run before checking that no toast appeared.
        TestSupport.settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(launcher.get().getSupportFragmentManager().getFragments().isEmpty());
        wel.onBackPressed();
        assertTrue(wel.isFinishing());
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void signInStoresTheSession() {
        WelActivity wel = start();
        type(wel, R.id.edit_phone, TestSupport.PHONE);
        type(wel, R.id.edit_pwd, TestSupport.PASSWORD);
        click(wel.findViewById(R.id.btn_login));
        // Sign-in is asynchronous; WelActivity finishing marks its end.
        until(wel::isFinishing);
        String token = SPUtils.getStringData(app, "token", "");
        assertTrue(token.length() > 0);
        // The token must be stored identically in both SPUtils and ACache.
        assertEquals(token, ACache.get(app).getAsString("token"));
        assertEquals("1", SPUtils.getStringData(app, "uid", ""));
        assertNoPasswordKept();
        // Restarting MainActivity after sign-in makes it build its four pages.
        launcher.pause().stop().restart().start().resume();
        assertEquals(4, launcher.get().getSupportFragmentManager().getFragments().size());
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        launcher.configurationChange(turned);
        TestSupport.settle();
        List<Fragment> pages = launcher.get().getSupportFragmentManager().getFragments();
        // After the configuration change there must still be exactly four pages in fl_main with
        // one visible, so recreation reuses restored fragments instead of adding a second set.
        assertEquals(4, pages.stream().filter(page -> page.getId() == R.id.fl_main).count());
        assertEquals(1, pages.stream().filter(page -> page.getId() == R.id.fl_main && !page.isHidden()).count());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        WelActivity wel = start();
        type(wel, R.id.edit_phone, TestSupport.PHONE);
        type(wel, R.id.edit_pwd, "000000");
        click(wel.findViewById(R.id.btn_login));
        // The message comes from the server's reply, the screen stays open and no token is stored.
        toast("密码错误");
        assertTrue(!wel.isFinishing());
        assertEquals("", SPUtils.getStringData(app, "token", ""));
    }

    /**
     * Full sign-up: phone, code, password twice, then an invitation code read by scanning. Success
     * finishes all three screens and stores the session for the new phone.
     */
    @Test
    public void signUpThenSignedIn() throws Exception {
        WelActivity wel = start();
        click(wel.findViewById(R.id.txt_register));
        RegisterPhoneActivity register = TestSupport.next(wel, RegisterPhoneActivity.class);
        type(register, R.id.edit_phone, "13900000077");
        click(register.findViewById(R.id.cb_agree));
        click(register.findViewById(R.id.btn_send));
        until(() -> shadowOf(register).peekNextStartedActivity() != null);
        VerificationCodeActivity verify = TestSupport.next(register, VerificationCodeActivity.class);
        // Feeds a location fix and waits until it is saved under aMapLocation before the code is
        // entered.
        TestSupport.gpsFix(22.54, 113.95);
        until(() -> SPUtils.getStringData(app, "aMapLocation", null) != null);

        // Reads the code the server issued for this phone and types one digit into each of the
        // four boxes.
        String code = TestSupport.smsCode("13900000077");
        int[] digits = {R.id.num_in1_et, R.id.num_in2_et, R.id.num_in3_et, R.id.num_in4_et};
        for (int i = 0; i < 4; i++) {
            type(verify, digits[i], code.substring(i, i + 1));
        }
        click(verify.findViewById(R.id.btn_send));
        type(verify, R.id.edit_1, "abc123");
        click(verify.findViewById(R.id.btn_send1));
        type(verify, R.id.edit_2, "abc123");
        click(verify.findViewById(R.id.btn_send2));
        // view4 appearing shows the password steps were accepted and the invitation step is open.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.view4).getVisibility());

        click(verify.findViewById(R.id.btn_ercode));
        Intent scan = shadowOf(verify).getNextStartedActivityForResult().intent;
        // Answers the scan with a URL; only the auth_code value, IX100001, lands in edit_3.
        shadowOf(verify).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "http://shop.example/wap.php?auth_code=IX100001"));
        assertEquals("IX100001", ((EditText) verify.findViewById(R.id.edit_3)).getText().toString());
        click(verify.findViewById(R.id.btn_send3));

        until(verify::isFinishing);
        assertTrue(wel.isFinishing());
        assertTrue(register.isFinishing());
        // WelActivity.activity is cleared once sign-up completes.
        assertNull(WelActivity.activity);
        String token = SPUtils.getStringData(app, "token", "");
        assertTrue(token.length() > 0);
        assertEquals(token, ACache.get(app).getAsString("token"));
        assertEquals("13900000077", SPUtils.getStringData(app, "phone", ""));
        assertNoPasswordKept();
    }

    /** A session keeps the token, never the password in plain text. */
    private void assertNoPasswordKept() {
        assertEquals("", SPUtils.getStringData(app, "pwd", ""));
        assertNull(ACache.get(app).getAsString("password"));
    }

    @Test
    public void registeredPhoneIsRefused() {
        WelActivity wel = start();
        click(wel.findViewById(R.id.txt_register));
        RegisterPhoneActivity register = TestSupport.next(wel, RegisterPhoneActivity.class);
        type(register, R.id.edit_phone, TestSupport.PHONE);
        click(register.findViewById(R.id.cb_agree));
        click(register.findViewById(R.id.btn_send));
        toast("该手机号已经被注册");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void eachMissingOrWrongFieldShowsItsMessage() {
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        View send = register.findViewById(R.id.btn_send);
        click(send);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits, so the length check rather than the empty check fires.
        type(register, R.id.edit_phone, "1390000");
        click(send);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_phone, "13900000066");
        click(send);
        assertEquals("请勾选同意服务协议", ShadowToast.getTextOfLatestToast());

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class,
                new Intent(app, VerificationCodeActivity.class).putExtra("phone", "13900000066")).setup().get();
        type(verify, R.id.num_in1_et, "1");
        click(verify.findViewById(R.id.btn_send));
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.num_in2_et, R.id.num_in3_et, R.id.num_in4_et}) {
            type(verify, id, "1");
        }
        click(verify.findViewById(R.id.btn_send));
        type(verify, R.id.edit_1, "abc");
        click(verify.findViewById(R.id.btn_send1));
        assertEquals("请输入大于6位密码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.edit_1, "abc123");
        click(verify.findViewById(R.id.btn_send1));
        type(verify, R.id.edit_2, "abc124");
        click(verify.findViewById(R.id.btn_send2));
        assertEquals("请确认输入密码是否一致", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.edit_2, "abc123");
        click(verify.findViewById(R.id.btn_send2));
        type(verify, R.id.edit_3, "IX100001");
        click(verify.findViewById(R.id.btn_send3));
        toast("验证码错误");
    }
}
