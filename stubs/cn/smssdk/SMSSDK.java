// Stand-in for Mob SMSSDK (an SMS service): keeps the registered handlers; no SMS is sent from here
// (the app's codes come from the backend's Sms&a=send).
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    /** Reports the request as complete (result -1, event 2) to every registered handler. */
    public static synchronized void getVerificationCode(String country, String phone) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(2, -1, null);
        }
    }
}
