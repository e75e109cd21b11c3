/*
 * Runs the whole game under Robolectric with native graphics. It starts PortalServer, gives the
 * shadow SensorManager an accelerometer, builds GameActivity and steps the main looper for a
 * bounded number of frames. It then lists the portal's requests and renders the window into a PNG.
 */
package com.zalrovik.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import portal.PortalServer;

/**
 * Starts the game as its host would: the portal stand-in, then GameActivity under Robolectric for
 * a bounded number of frames. Prints the game's log and the portal's requests, and writes
 * target/game.png. Run with: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to stdout, which puts the game's log lines into the test
        // output.
        ShadowLog.stream = System.out;
        PortalServer server = PortalServer.start("1区 星辰");
        // The device: an accelerometer for the game's tilt input.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // setup drives the activity through create, start and resume and makes it visible, so it
        // is running before the first frame.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (int frame = 0; frame < 150; frame++) {
            // Each frame advances the paused main looper by 40 ms of virtual time, 6 s over 150
            // frames, and runs whatever is then due. The real 5 ms sleep lets worker threads such
            // as NetClient's make progress and post replies, which a later frame then runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(5);
        }
        for (PortalServer.Request request : server.requests()) {
            System.out.println("portal got /" + request.path + " (" + request.body.length + " bytes)");
        }
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view renders the whole window, game view included, into the bitmap.
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/game.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/game.png");
    }
}
