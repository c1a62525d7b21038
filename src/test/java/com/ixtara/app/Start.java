package com.ixtara.app;

import android.app.Activity;
import android.widget.EditText;

import com.ixtara.app.common.SPUtils;
import com.ixtara.app.login.WelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (README): the backend stand-in up, the launcher opened under Robolectric, the sign-in screen it
 * opens filled in with the seeded account, then the main screen (paused under the sign-in screen and resumed after
 * it, as on a device, when it adds its tabs) with a GPS fix; each printed and saved as a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        WelActivity wel = TestSupport.next(main, WelActivity.class);
        launcher.pause().stop();
        show(wel, "target/start-signin.png");
        ((EditText) wel.findViewById(R.id.edit_phone)).setText(TestSupport.PHONE);
        ((EditText) wel.findViewById(R.id.edit_pwd)).setText(TestSupport.PASSWORD);
        wel.findViewById(R.id.btn_login).performClick();
        TestSupport.until(wel::isFinishing);
        launcher.restart().start().resume();
        TestSupport.until(() -> {
            TestSupport.gpsFix(22.54, 113.95);
            return SPUtils.getStringData(main, "aMapLocation", null) != null;
        });
        TestSupport.settle();
        show(main, "target/start.png");
    }

    private static void show(Activity activity, String png) throws Exception {
        List<String> texts = new ArrayList<>();
        TestSupport.texts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        TestSupport.screenshot(activity, png);
        System.out.println("   screenshot: " + png);
    }
}
