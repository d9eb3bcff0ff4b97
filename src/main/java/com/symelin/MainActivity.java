/*
 * Hosts the Unity player and connects two outside services to it. Each lifecycle callback runs the
 * superclass first and then forwards to MuseSdk. onCreate also commits Unity Ads consent metadata
 * and, guarded by the static listening flag, registers one MaxAdSdk listener per process. That
 * listener packs each ad event into JSON and sends it through callUnity to the OnMsgCallback
 * method of the Unity object SdkCallback. OpenStoreRateInApp tries the Play in-app review flow and
 * opens the store page if the request fails or throws.
 */
package com.symelin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.b2x.IMessage;
import com.b2x.MuseSdk;
import com.b2x.SdkEvent;
import com.b2x.max.MaxAdSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.MessagingUnityPlayerActivity;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MessagingUnityPlayerActivity {

    private static final String TAG = "Unity AdSdk";
    private static final String PROCESS = "MagicPiano";
    // The ad SDK lives as long as the process, so its listener is added once, not on each create.
    private static boolean listening;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Unity", "MainActivity On Create");
        super.onCreate(savedInstanceState);
        // Both consent flags are committed before MuseSdk and the ad listener are set up in this
        // callback, the listener only on the first create.
        SetUnityAdMetaData();
        MuseSdk.Inst().onActivityCreate(this, savedInstanceState);
        if (!listening) MaxAdSdk.Inst().addListener( new IMessage(){
            @Override
            public void onMessage(int code, Object payload) {
                // A null payload is skipped, so Unity receives nothing for that code.
                SdkEvent event = (SdkEvent) payload;
                if( event!=null )
                {
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException from any put is only printed, and the object is still sent
                    // with whatever keys were set before the failure.
                    try {
                        // The listener's raw code is passed through unchanged as type.
                        jsonObject.put("type", code);
                        jsonObject.put("instType", event.instType );
                        jsonObject.put("revenue", event.revenue );
                        jsonObject.put("isReward", event.isReward);
                        jsonObject.put("adNetwork", event.adNetwork );
                        jsonObject.put("adUnitId", event.adUnitId );
                        jsonObject.put("displayName", event.displayName );
                        jsonObject.put("placement", event.adNetworkPlacement );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callUnity(jsonObject);
                }
            }
        });
        // This is set after addListener, so a later onCreate in the same process skips
        // registration.
        listening = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MuseSdk.Inst().onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MuseSdk.Inst().onActivityPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MuseSdk.Inst().onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MuseSdk.Inst().onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MuseSdk.Inst().onActivityDestroy();
    }



    public void OpenStoreRateInApp()
    {
        // Both tasks complete asynchronously, so this method returns before the review dialog or
        // the store page appears.
        ReviewManager manager = ReviewManagerFactory.create(this);
        try {
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    // The launch result is only logged. Its outcome is not checked and no fallback
                    // follows it.
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(flowTask -> {
                        Log.d("Unity", "OpenStoreRate launchReview  finished");
                        // The flow has finished.
                    });
                    Log.d("Unity", "OpenStoreRate success");
                } else {
                    // The review flow could not be requested; open the store page instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    Log.d("Unity", "OpenStoreRate other ");
                }
            });
        }
        catch (Exception e){
            // This branch catches exceptions thrown synchronously while requesting the flow.
            // Failures that the task reports later take the else branch above instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
            Log.d("Unity", "OpenStoreRateInApp");
        }
    }


    public void SetUnityAdMetaData()
    {
        Log.d("Unity", "MainActivity SetUnityAdMetaData");
        // Each consent flag uses its own MetaData object and its own commit.
        MetaData metaData = new MetaData(this);
        metaData.set("privacy.consent", true);
        metaData.commit();

        MetaData privacyMetaData = new MetaData(this);
        privacyMetaData.set("pipl.consent", true);
        privacyMetaData.commit();
    }

    public void callUnity(JSONObject params){
        // A null object is dropped without sending a message.
        if (params == null) return;
        SendMessageToUnity(params.toString());
    }

    public void SendMessageToUnity(String msg) {
        // The target object and method names are fixed. The message arrives only if the loaded
        // Unity scene has a GameObject named SdkCallback with an OnMsgCallback method taking a
        // string.
        UnityPlayer.UnitySendMessage("SdkCallback",
                "OnMsgCallback",
                msg);
    }
}
