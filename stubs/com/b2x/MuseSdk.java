// Stand-in for the publisher's ad SDK (com.b2x), which is not served: keeps the activity and the
// last lifecycle step it was told.
package com.b2x;

import android.app.Activity;
import android.os.Bundle;

public class MuseSdk {
    private static final MuseSdk inst = new MuseSdk();
    public Activity activity;
    public String step;

    public static MuseSdk Inst() { return inst; }

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        step = "create";
    }

    public void onActivityStart() { step = "start"; }

    public void onActivityResume() { step = "resume"; }

    public void onActivityPause() { step = "pause"; }

    public void onActivityStop() { step = "stop"; }

    public void onActivityDestroy() { step = "destroy"; }
}
