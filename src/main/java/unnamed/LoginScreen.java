/*
 * Runs the first screen: the first update asks GameActivity to check the network and log in, and
 * draw paints a backdrop and a rounded card. Once the state is 3, draw adds the info text at the
 * card's centre, and a released touch makes MainScene current.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrovik.game.main.GameActivity;

/**
 * The first screen. Its first frame starts the login; state 3 means logged in, and it then shows
 * the server list that the login returned. A tap there enters the game.
 */
public class LoginScreen extends Screen {
    /**
     * Set on the first update, so the login starts once per LoginScreen; ScreenManager.start
     * builds a new instance, which logs in again.
     */
    private boolean started;
    private String info;

    public LoginScreen() {
        super(ScreenManager.LOGIN);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public void update() {
        if (!started) {
            started = true;
            GameActivity.getInstance().checkNetworkAndLogin();
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(-16512172);
        CanvasUtil.fillRoundRect(canvas, paint, -13224394, 200, 140, 400, 200, 12, 12);
        if (getState() == 3 && info != null) {
            CanvasUtil.drawString(canvas, Fonts.TITLE, info, -1, 400, 240, 3);
        }
    }

    @Override
    public boolean touch(int action, int x, int y) {
        if (getState() != 3 || action != MotionEvent.ACTION_UP) {
            return false;
        }
        ScreenManager.getInstance().setCurrentScreen(ScreenManager.MAIN);
        return true;
    }
}
