/*
 * Plays each requested sound as a short beep from a ToneGenerator on the music stream at volume
 * 80, and logs the group, id and count. The class also carries the static serverId.
 */
package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

/**
 * Click sounds. The sound files are missing, so each sound is a short tone for now. Also holds
 * the current zone, serverId.
 */
public class SoundPlayer {
    public static short serverId;
    private static SoundPlayer instance;
    private final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /** Plays sound id of group the given number of times, one after another. */
    public void play(byte group, byte id, byte times) {
        GameLog.log("sound " + group + ":" + id + " x" + times);
        for (int i = 0; i < times; i++) {
            // times 3 posts beeps at 0, 120 and 240 ms on the main looper, each 80 ms long, which
            // leaves 40 ms gaps; a times of 0 or less plays nothing.
            handler.postDelayed(() -> tone.startTone(ToneGenerator.TONE_PROP_BEEP, 80), i * 120L);
        }
    }
}
