/*
 * Tests UmengEvent against the logging analytics stubs by reading the last line logged under a
 * tag. setEvent must turn a JSON object's top-level values into strings, keep nested objects as
 * their JSON text, and send an empty map for text that is not JSON. initActivity must turn on
 * process events and make later events carry that activity.
 */
package org.garlebex.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UmengEventTest {

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // When nothing was logged under tag, get(-1) throws and the test fails.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void setEventSendsTopLevelValuesAsStringsAndEmptyInfoForNonJson() {
        UmengEvent.setEvent("level", "{\"lv\":3,\"ok\":true,\"who\":{\"a\":1}}");
        String info = lastLog("UMENG_EVENT");
        // Each pair is checked with contains, so the test does not depend on the order in which
        // the entries print.
        assertTrue(info, info.contains("lv=3") && info.contains("ok=true") && info.contains("who={\"a\":1}"));

        UmengEvent.setEvent("level", "oops");
        assertTrue(lastLog("UMENG_EVENT").endsWith("eventInfo:{}"));
    }

    @Test
    public void eventsAfterInitActivityCarryThatActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        UmengEvent.initActivity(activity);
        assertEquals("setProcessEvent true", lastLog("UMConfigure"));
        UmengEvent.setEvent("start", "{}");
        // The expected line embeds the activity's toString, so the activity passed to initActivity
        // must be the event's context.
        assertEquals("onEventObject " + activity + " eventId=start info={}", lastLog("MobclickAgent"));
    }
}
