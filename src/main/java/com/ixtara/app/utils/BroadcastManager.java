/*
 * Dispatches in-app events by action string. Receivers registered with addAction are kept in a
 * per-action list inside one shared instance. sendBroadcast calls each of them directly on the
 * calling thread, and destroy drops every receiver for an action.
 */
package com.ixtara.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：应用内广播，按 action 登记接收者
 */
public class BroadcastManager {
    private static BroadcastManager instance;
    private final Context context;
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt when the application context changes, which discards every
        // receiver registered on the old one.
        if (instance == null || instance.context != app) {
            instance = new BroadcastManager(app);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        // Duplicates are kept, so a receiver added twice is called twice.
        list.add(receiver);
    }

    public void sendBroadcast(String action) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            return;
        }
        // Iterating over a copy lets a receiver call addAction for this action mid-dispatch
        // without breaking the loop; each receiver gets its own Intent carrying only the action.
        for (BroadcastReceiver receiver : new ArrayList<>(list)) {
            receiver.onReceive(context, new Intent(action));
        }
    }

    public void destroy(String action) {
        receivers.remove(action);
    }
}
