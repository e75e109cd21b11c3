/*
 * Writes every message to Android's log at info level under TAG.
 */
package unnamed;

import android.util.Log;

/**
 * The game's log. Every line goes out under one tag.
 */
public class GameLog {
    public static final String TAG = "Game";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
