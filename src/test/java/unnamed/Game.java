/*
 * Shared helpers for the Robolectric tests: start boots the local portal server and the activity,
 * and idle advances the main looper. until and request poll while frames run, and tap and shot
 * drive and read the game view. server and controller are static, so every test sees the ones set
 * by its latest start. mark and request work as a pair: take the request count before an action,
 * then wait for the first matching request after that index.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import portal.PortalServer;

/** Test host: the portal stand-in, the activity, frames of the game loop and taps on the game view. */
final class Game {
    static PortalServer server;
    static ActivityController<GameActivity> controller;

    static GameActivity start() throws Exception {
        // A fresh server for each start, with payments off until a test turns them on.
        server = PortalServer.start("1区");
        UCGameSDK.defaultSDK().setPaying(false);
        // setup runs create, start, resume and visible, so the activity is ready to draw.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    static GameActivity loggedIn() throws Exception {
        GameActivity activity = start();
        // Waits for login-screen state 3; the boolean from until is not checked here.
        until(() -> ScreenManager.getInstance().getScreen(ScreenManager.LOGIN).getState() == 3);
        return activity;
    }

    static void idle(long ms) {
        // Advances the paused main looper by ms of virtual time, running every task that falls due
        // in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs frames until the condition holds, for at most about 3 s of real time. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs 40 ms of looper time and sleeps 10 ms of real time so background threads
        // can progress, and 300 passes bound the wait.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(40);
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    static int mark() {
        return server.requests().size();
    }

    /** The next request on path since mark, read past module, cmd and token; null if none came. */
    static DataInputStream request(String path, int mark, long timeoutMs) throws Exception {
        PortalServer.Request request = null;
        // The deadline is wall-clock: each pass waits up to 20 ms for the server, then runs 40 ms
        // of frames so the game can send.
        for (long end = System.currentTimeMillis() + timeoutMs; request == null && System.currentTimeMillis() < end; idle(40)) {
            request = server.await(path, mark, 20);
        }
        // The stream starts at the body's first byte, so callers read the module and command bytes
        // themselves.
        return request == null ? null : new DataInputStream(new ByteArrayInputStream(request.body));
    }

    /** A tap at design coordinates, through the game view's own touch path. */
    static void tap(int x, int y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Design coordinates are multiplied by the activity's scales; for example, x 400 with
            // a width scale of 1.6 lands at 640.
            GameActivity.getInstance().getGameView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                    action, x * GameActivity.getWidthScale(), y * GameActivity.getHeightScale(), 0));
        }
        // Lets the press and release be handled before the caller checks results.
        idle(40);
    }

    /** What the game view shows now. */
    static Bitmap shot() {
        View view = GameActivity.getInstance().getGameView();
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into an ARGB_8888 bitmap of the view's size gives pixels that tests can compare.
        view.draw(new Canvas(shot));
        return shot;
    }
}
