package com.ixtara.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cz.msebera.android.httpclient.conn.params.ConnRoutePNames;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in, waiting for replies, the device's GPS fix and the session. */
public final class TestSupport {
    /** The seeded user (stubs/server/seed/users.json) and its standing session. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String TOKEN = "seed-token-13800000001";

    static {
        startServer();
    }

    private TestSupport() {
    }

    /** Starts the backend stand-in (once per JVM; loading this class does it too). */
    public static void startServer() {
        try {
            server.Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; replies come from worker threads. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click until then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a toast with the text among those shown so far (another screen's toast may follow it), then
     * forgets them, so that the next wait needs a new toast.
     */
    public static void toast(String expected) {
        until(() -> ShadowToast.showedToast(expected));
        ShadowToast.reset();
    }

    /** Lets the main looper run for a while (for replies that change nothing one can wait on). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }

    /**
     * The network goes down (false: every request of HttpUtils' client fails to connect, at once) or comes back
     * (true; each test starts with it up).
     */
    public static void network(boolean up) {
        try {
            Field field = HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            AsyncHttpClient client = (AsyncHttpClient) field.get(null);
            if (up) {
                client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
                client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
            } else {
                client.setProxy("127.0.0.1", 1);
                client.setMaxRetriesAndTimeout(0, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a request that got no answer shows. */
    public static final String NO_NETWORK = "网络不可用，请检查网络设置";

    /** Does what starts a request with the network down, waits for its failure toast, then brings the network back. */
    public static void offline(Runnable action) {
        network(false);
        action.run();
        toast(NO_NETWORK);
        network(true);
    }

    /** The device reports a GPS fix, as a phone does. */
    public static void gpsFix(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** A stored session for the seeded user, as a sign-in leaves it. */
    public static void signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.saveStringData(app, "token", TOKEN);
        SPUtils.saveStringData(app, "uid", "1");
        ACache.get(app).put("token", TOKEN);
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of a TextView found under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The visible texts of a view tree, in order. */
    public static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Files.createDirectories(Paths.get(path).getParent());
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The SMS code that the backend's log shows for a phone (the last one sent). */
    public static String smsCode(String phone) throws IOException {
        String code = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("server.log", "target/server.log")))) {
            if (line.startsWith("SMS to " + phone + ":")) {
                code = line.substring(line.length() - 4);
            }
        }
        return code;
    }
}
