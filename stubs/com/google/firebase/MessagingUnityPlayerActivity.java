// Stand-in for Firebase's Unity activity, which is not served: a plain Activity.
package com.google.firebase;

import android.app.Activity;

public class MessagingUnityPlayerActivity extends Activity {
}
