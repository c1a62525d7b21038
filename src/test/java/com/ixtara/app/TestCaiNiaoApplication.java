package com.ixtara.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtara.app.https.HttpUtils;
import com.loopj.android.http.AsyncHttpClient;

import org.greenrobot.eventbus.EventBus;

import server.Backend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The application Robolectric makes for each test (it takes "Test" + the manifest's application class when
 * there is one). The test classes share one class loader, so EventBus's default bus would keep the screens of
 * earlier tests subscribed (they would answer "location" / "onLocation" from their own, gone, storage): each
 * test starts with a new bus. HttpUtils' client serves every test too, so each test gets its own pool, and
 * before the test ends (onTerminate) the requests it started are answered and their replies run on its main
 * looper: a late reply would otherwise run while the next test is being set up. No API call of the test may have
 * gone over plain http, where the session and the form can be read on the way.
 */
public class TestCaiNiaoApplication extends CaiNiaoApplication {
    private final RequestPool requests = new RequestPool();

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field client = HttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(null)).setThreadPool(requests);
            TestSupport.network(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        long end = System.currentTimeMillis() + 60000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.awaitNone(end));
        requests.shutdown();
        List<String> cleartext;
        synchronized (Backend.cleartext) {
            cleartext = new ArrayList<>(Backend.cleartext);
            Backend.cleartext.clear();
        }
        if (!cleartext.isEmpty()) {
            throw new AssertionError("API calls over plain http: " + cleartext);
        }
        super.onTerminate();
    }

    /** A cached pool that counts the requests handed to it and not yet done (their reply is posted by then). */
    private static final class RequestPool extends ThreadPoolExecutor {
        private int running;
        private boolean done;

        RequestPool() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable command) {
            synchronized (this) {
                running++;
            }
            super.execute(command);
        }

        @Override
        protected synchronized void afterExecute(Runnable r, Throwable t) {
            running--;
            done = true;
            notifyAll();
        }

        /** Waits until no request runs; true where one ended since the last call (its reply is queued). */
        synchronized boolean awaitNone(long end) {
            while (running > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("a request is still running at the end of the test");
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            boolean any = done;
            done = false;
            return any;
        }
    }
}
