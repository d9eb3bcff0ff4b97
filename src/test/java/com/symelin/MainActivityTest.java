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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final MuseSdk muse = MuseSdk.Inst();

    @Test
    public void launchCommitsConsentAndResumesMuseSdk() {
        SharedPreferences prefs = activity.getSharedPreferences(MetaData.PREFS, 0);
        assertEquals("true", prefs.getString("privacy.consent", null));
        assertEquals("true", prefs.getString("pipl.consent", null));
        assertEquals("com.prirara.music.tiles.game", activity.getPackageName());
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
    public void adEventReachesUnityAndNullIsDropped() throws Exception {
        SdkEvent event = new SdkEvent();
        event.instType = "inter";
        event.revenue = 0.5;
        event.isReward = true;
        event.adNetwork = "net";
        event.adUnitId = "unit";
        event.displayName = "shown";
        event.adNetworkPlacement = "place";
        UnityPlayer.messages.clear();
        MaxAdSdk.Inst().send(7, null);
        assertTrue(UnityPlayer.messages.isEmpty());
        MaxAdSdk.Inst().send(7, event);
        String message = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        String prefix = "SdkCallback.OnMsgCallback ";
        assertTrue(message.startsWith(prefix));
        JSONObject json = new JSONObject(message.substring(prefix.length()));
        assertEquals(7, json.getInt("type"));
        assertEquals("inter", json.getString("instType"));
        assertEquals(0.5, json.getDouble("revenue"), 0);
        assertTrue(json.getBoolean("isReward"));
        assertEquals("net", json.getString("adNetwork"));
        assertEquals("unit", json.getString("adUnitId"));
        assertEquals("shown", json.getString("displayName"));
        assertEquals("place", json.getString("placement"));
    }

    @Test
    public void storeRatingFallsBackToStorePage() {
        activity.OpenStoreRateInApp();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.prirara.music.tiles.game", intent.getDataString());
    }
}
