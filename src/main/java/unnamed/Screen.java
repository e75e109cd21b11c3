/*
 * Base for the game screens: update and draw do nothing, touch reports the event as not taken,
 * writeRequest adds no payload and onReply only logs the reply's size. Subclasses override what
 * they need; kind is fixed at construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One screen of the game, registered in ScreenManager under its kind. The game loop updates, draws
 * and touches the current screen in 800x480 design coordinates; NetClient asks the screen
 * registered under a request's module for its payload and hands it the reply.
 */
public class Screen {
    private final byte kind;
    /**
     * Starts at 0; LoginScreen treats 3 as logged in, and SdkLogoutListener sets it back to 0.
     */
    private byte state;

    public Screen(byte kind) {
        this.kind = kind;
    }

    public byte getKind() {
        return kind;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void update() {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public boolean touch(int action, int x, int y) {
        return false;
    }

    public void writeRequest(byte cmd, DataOutputStream out) throws IOException {
    }

    public void onReply(byte cmd, byte[] reply) {
        GameLog.log("reply to " + kind + "/" + cmd + ": " + reply.length + " bytes");
    }
}
