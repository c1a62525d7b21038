package com.ixtara.app;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application Robolectric makes for each test (it takes "Test" + the manifest's application class when
 * there is one). The test classes share one class loader, so EventBus's default bus would keep the screens of
 * earlier tests subscribed (they would answer "location" / "onLocation" from their own, gone, storage): each
 * test starts with a new bus.
 */
public class TestCaiNiaoApplication extends CaiNiaoApplication {
    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
