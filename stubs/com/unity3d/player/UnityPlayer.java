// Stand-in for the Unity engine, which is not served: records each message sent to the scene, in order.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(gameObject + "." + method + " " + message);
    }
}
