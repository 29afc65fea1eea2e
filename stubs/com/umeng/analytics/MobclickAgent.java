// Stand-in for the analytics service's MobclickAgent, which no registry serves: it only logs what it is handed.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    private static final String TAG = "MobclickAgent";

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "setPageCollectionMode " + mode);
    }

    /**
     * Unlike the real call, which reports the event to the analytics service, this one sends
     * nothing.
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> info) {
        Log.d(TAG, "onEventObject " + context + " eventId=" + eventId + " info=" + info);
    }
}
