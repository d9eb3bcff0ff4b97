// Stand-in for Unity Ads' MetaData, which is not served: commit() writes the entries set to the
// app's SharedPreferences.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    public static final String PREFS = "unityads";
    private final Context context;
    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) { this.context = context; }

    public void set(String key, Object value) { entries.put(key, value); }

    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> e : entries.entrySet()) editor.putString(e.getKey(), String.valueOf(e.getValue()));
        editor.apply();
    }
}
