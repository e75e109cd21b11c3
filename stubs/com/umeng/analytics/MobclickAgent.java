// Stand-in for Umeng analytics. The served com.umeng.umsdk:analytics fails under Robolectric on
// Java 17 (VerifyError "Expecting a stackmap frame" with common 2.0.0, NoClassDefFoundError with
// common 1.5.4), so the game's session reports only reach the log here.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "session resumed: " + context);
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "session paused: " + context);
    }
}
