/*
 * Hosts the in-game view as a single current panel: update, draw and touch pass straight to it,
 * and show puts a ClearCurrentListener on each new panel. request reaches the game server by
 * storing the values for a cmd and then calling NetClient.sendRequest, which calls back into
 * writeRequest; writeRequest takes the values out and writes each as an 8-byte long after the
 * header.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The game itself. It shows one panel at a time; a panel that closes clears itself through
 * ClearCurrentListener. Requests of module MAIN carry the values stored by request().
 */
public class MainScene extends Screen {
    Sprite currentPanel;
    /**
     * Values waiting for writeRequest, by cmd; sendRequest builds the payload before it returns,
     * so an entry stays here only while request runs.
     */
    private final HashMap<Byte, long[]> requests = new HashMap<>();

    public MainScene() {
        super(ScreenManager.MAIN);
    }

    public static MainScene get() {
        return (MainScene) ScreenManager.getInstance().getScreen(ScreenManager.MAIN);
    }

    public void show(Sprite panel) {
        currentPanel = panel;
        panel.setListener(new ClearCurrentListener(this));
    }

    /** Shows the text on a plain panel. */
    public void showText(String text) {
        // A 400x240 panel at 200,120 is centred on the 800x480 design screen; the text area sits
        // at x 200, the panel's horizontal middle, 20 px down, and wraps at 360.
        Sprite panel = new Sprite(200, 120, 400, 240);
        panel.setBackgroundVisible(true);
        TextArea area = new TextArea(200, 20, 360);
        area.setAnchor(17);
        area.setText(text);
        panel.add(area);
        show(panel);
    }

    /** Sends request (MAIN, cmd) with the given values. */
    public void request(byte cmd, long... values) {
        requests.put(cmd, values);
        NetClient.getInstance().sendRequest(ScreenManager.MAIN, cmd);
    }

    @Override
    public void writeRequest(byte cmd, DataOutputStream out) throws IOException {
        for (long value : requests.remove(cmd)) {
            out.writeLong(value);
        }
    }

    @Override
    public void update() {
        if (currentPanel != null) {
            currentPanel.update();
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(-14671840);
        if (currentPanel != null) {
            currentPanel.draw(canvas, paint);
        }
    }

    @Override
    public boolean touch(int action, int x, int y) {
        return currentPanel != null && currentPanel.touch(action, x, y);
    }
}
