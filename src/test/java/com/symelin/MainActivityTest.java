/*
 * Robolectric tests that MainActivity commits two consent flags on launch, passes each lifecycle
 * step to MuseSdk, forwards non-null MaxAdSdk ad callbacks to Unity as one JSON message, and opens
 * the store page for rating. Each test gets a freshly resumed activity, while the SDK singletons
 * and UnityPlayer's message list are static and outlive it.
 */
package com.symelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.b2x.MuseSdk;
import com.b2x.SdkEvent;
import com.b2x.max.MaxAdSdk;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test object per test, so setup() runs create, start and resume on a fresh
     * activity each time.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final MuseSdk muse = MuseSdk.Inst();

    @Test
    public void launchCommitsConsentAndResumesMuseSdk() {
        SharedPreferences prefs = activity.getSharedPreferences(MetaData.PREFS, 0);
        // The stub MetaData stores values through String.valueOf, so the flags are compared as
        // text.
        assertEquals("true", prefs.getString("privacy.consent", null));
        assertEquals("true", prefs.getString("pipl.consent", null));
        assertSame(activity, muse.activity);
        assertEquals("resume", muse.step);
    }

    @Test
    public void lifecycleReachesMuseSdkInOrder() {
        controller.pause();
        assertEquals("pause", muse.step);
        controller.stop();
        assertEquals("stop", muse.step);
        controller.destroy();
        assertEquals("destroy", muse.step);
    }

    @Test
    public void adEventReachesUnityAndNullIsDropped() {
        SdkEvent event = new SdkEvent();
        event.instType = "inter";
        event.revenue = 0.5;
        event.isReward = true;
        event.adNetwork = "net";
        event.adUnitId = "unit";
        event.displayName = "shown";
        event.adNetworkPlacement = "place";
        controller.recreate();
        // The static list still holds earlier messages, so it is emptied to count only the sends
        // below.
        UnityPlayer.messages.clear();
        MaxAdSdk.Inst().send(7, null);
        assertTrue(UnityPlayer.messages.isEmpty());
        MaxAdSdk.Inst().send(7, event);
        // One entry means one forwarded message; code 7 becomes type and adNetworkPlacement goes
        // under the key placement.
        assertEquals(Collections.singletonList("SdkCallback.OnMsgCallback {\"type\":7,\"instType\":\"inter\",\"revenue\":0.5,\"isReward\":true,"
                + "\"adNetwork\":\"net\",\"adUnitId\":\"unit\",\"displayName\":\"shown\",\"placement\":\"place\"}"),
                UnityPlayer.messages);
    }

    @Test
    public void storeRatingFallsBackToStorePage() {
        activity.OpenStoreRateInApp();
        // Runs queued main-looper tasks so work posted by the rating call has started its activity
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.prirara.music.tiles.game", intent.getDataString());
    }
}
