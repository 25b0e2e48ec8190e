/*
 * Checks that AdApi passes events and page changes on to the Umeng stub, read back from its log
 * lines under the Umeng tag. sendEvent takes a JSON object whose fields, eventId included, become
 * the event's map; a body that does not parse, or that has no eventId, sends nothing.
 */
package com.yd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yd.sdk.api.AdApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {

    @Test
    public void sendEventReachesUmengWithItsFieldsAndBadJsonSendsNothing() {
        AdApi.sendEvent("{\"eventId\":\"game_view\",\"level\":\"3\"}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Umeng");
        assertEquals(1, logs.size());
        // The map's order isn't fixed, so both orders of the two fields are accepted.
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("onEvent game_view \\{(eventId=game_view, level=3|level=3, eventId=game_view)}"));

        AdApi.sendEvent("{\"eventId\":");
        AdApi.sendEvent("{\"level\":\"3\"}");
        assertEquals(1, ShadowLog.getLogsForTag("Umeng").size());

        // A numeric level is accepted too and shows as level=3.
        AdApi.sendEvent("{\"eventId\":\"level_up\",\"level\":3}");
        logs = ShadowLog.getLogsForTag("Umeng");
        assertEquals(2, logs.size());
        assertTrue(logs.get(1).msg, logs.get(1).msg.contains("level=3"));
    }

    @Test
    public void resumeAndPauseReachUmengWithThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdApi.onResume(activity);
        AdApi.onPause(activity);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Umeng");
        // The page name is the activity's class name.
        assertEquals("onResume android.app.Activity", logs.get(0).msg);
        assertEquals("onPause android.app.Activity", logs.get(1).msg);
    }
}
