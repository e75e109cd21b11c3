/*
 * Runs the game loop on the main thread and joins Android's view to the ScreenManager's current
 * screen. resume starts a frame task that updates the screen, asks for a redraw and posts itself
 * again; pause stops it. onDraw scales the canvas to the screen, and touches are divided by the
 * same factors, so screens work in design coordinates. Building the view starts the ScreenManager.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zalrovik.game.main.GameActivity;

/**
 * The game's surface. While resumed, each frame updates the current screen and draws it scaled
 * from the 800x480 design size; touches are scaled back and handed to it.
 */
public class GameView extends View {
    /**
     * 40 ms between frames gives at most 25 updates a second.
     */
    private static final long FRAME_MS = 40;
    public boolean dialogShowing;
    private final GameActivity activity;
    /**
     * Bound to the main looper, so updates, draws and touches all run on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    /**
     * Keeps resume from starting a second frame chain while one is already running.
     */
    private boolean running;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            ScreenManager.getInstance().getCurrentScreen().update();
            invalidate();
            // Posts itself again only after the update, so a slow update lowers the frame rate
            // instead of stacking frames.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public GameView(GameActivity activity) {
        super(activity);
        this.activity = activity;
        ScreenManager.getInstance().start();
    }

    public void pause() {
        running = false;
        // Removes the pending post, so no frame runs after pause.
        handler.removeCallbacks(frame);
    }

    public void resume() {
        if (!running) {
            running = true;
            handler.post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the scale from reaching any later drawing on this canvas.
        canvas.save();
        canvas.scale(GameActivity.getWidthScale(), GameActivity.getHeightScale());
        ScreenManager.getInstance().getCurrentScreen().draw(canvas, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops the pointer-index bits; at a width scale of 1.6 a touch at x 640
        // reaches the screen as 400.
        ScreenManager.getInstance().getCurrentScreen().touch(event.getActionMasked(),
                (int) (event.getX() / GameActivity.getWidthScale()), (int) (event.getY() / GameActivity.getHeightScale()));
        // Always true, so Android keeps sending the rest of each gesture here.
        return true;
    }

    /** Ends the game: SDK exit, session dropped, activity finished. */
    public void exitGame() {
        activity.exitSdk();
        NetClient.getInstance().disconnect();
        activity.finish();
    }

    public void logout() {
        ScreenManager.getInstance().setCurrentScreen(ScreenManager.LOGIN);
        activity.logout2();
    }
}
