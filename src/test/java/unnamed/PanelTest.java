/*
 * Robolectric tests of the result panel with its countdown entries, and of panel closing in the
 * main scene. inGame logs in, taps into the main screen, sets a role and shows a fresh
 * ResultPanel. Taps on the panel then produce requests on the game path, each read module and
 * command first. CountdownTimer is also checked on its own for whole-second counting, restart when
 * its state is set again and a single send at zero.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Game.*;

import android.view.MotionEvent;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest {
    /**
     * Builds a timer in a given state; the start time is 900 plus the state, so a state-2 timer
     * carries 902, the value its enter request later sends.
     */
    private static CountdownTimer timer(int state, int duration, Task task) {
        CountdownTimer timer = new CountdownTimer();
        timer.setDuration(duration);
        timer.setStartTime(900L + state);
        timer.setTask(task);
        timer.setState((byte) state);
        return timer;
    }

    private static ResultPanel inGame() throws Exception {
        loggedIn();
        tap(400, 240);
        // Role id 77 is the value the role request at the top of the panel sends.
        Defaults.getInstance().setRole(77, "队长");
        ResultPanel panel = new ResultPanel();
        MainScene.get().show(panel);
        return panel;
    }

    @Test
    public void resultPanelCountsDownNavigatesAndCloses() throws Exception {
        ResultPanel panel = inGame();
        Task first = new Task(11, "甲");
        // Setting these two entries, one second in state 1 and zero seconds in state 2, is
        // followed by a request with module 25 and command 6.
        panel.setEntries(new ArrayList<>(Arrays.asList(timer(1, 1, first), timer(2, 0, new Task(12, "乙")))));
        int mark = mark();
        DataInputStream done = request("game", mark, 5000);
        assertArrayEquals(new byte[] {25, 6}, new byte[] {done.readByte(), done.readByte()});
        mark = mark();
        // The slot button at (288, 283) sends module 2 command 2 with 902, the start time of the
        // state-2 timer.
        tap(288, 283);
        DataInputStream enter = request("game", mark, 5000);
        assertArrayEquals(new byte[] {2, 2}, new byte[] {enter.readByte(), enter.readByte()});
        enter.readUTF();
        assertEquals(902L, enter.readLong());
        mark = mark();
        // The slot at (83, 360) sends module 2 command 1 with task id 11 and then 1.
        tap(83, 360);
        DataInputStream open = request("game", mark, 5000);
        assertArrayEquals(new byte[] {2, 1}, new byte[] {open.readByte(), open.readByte()});
        open.readUTF();
        assertEquals(11L, open.readLong());
        assertEquals(1L, open.readLong());
        assertEquals(-13224394, shot().getPixel(320, 105));
        mark = mark();
        // A tap at (400, 150) sends a request ending in role id 77; its header is read as one
        // short.
        tap(400, 150);
        open = request("game", mark, 5000);
        open.readShort();
        open.readUTF();
        assertEquals(77L, open.readLong());
        // The close button near the top-right corner plays a tone and clears the scene's current
        // panel.
        tap(panel.getWidth() - 20, 20);
        idle(300);
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertNull(MainScene.get().currentPanel);
        // release also clears the entries' tasks, so the task name becomes null.
        panel.release();
        assertNull(first.getName());
    }

    @Test
    public void countdownCountsWholeSecondsRestartsAndSendsOnce() throws Exception {
        start();
        CountdownTimer timer = timer(1, 10, null);
        // After 1.5 s of real time a 10-second timer shows 9, so partial seconds are dropped.
        Thread.sleep(1500);
        timer.tick();
        assertEquals(9, timer.getRemaining());
        // Setting state 1 again restarts the count at the full duration.
        timer.setState((byte) 1);
        timer.tick();
        assertEquals(10, timer.getRemaining());
        int mark = mark();
        // A zero-length timer ticked twice moves to state 5 and sends only one request; the second
        // wait looks past that first request.
        CountdownTimer ending = timer(1, 0, null);
        ending.tick();
        ending.tick();
        assertEquals(5, ending.getState());
        assertNotNull(request("game", mark, 5000));
        assertNull(request("game", mark + 1, 300));
    }

    @Test
    public void oneNavigationIsHandledPerFrameAndClearedSlotsTakeNoTap() throws Exception {
        ResultPanel panel = inGame();
        // Null slots are allowed in the entry list.
        panel.setEntries(new ArrayList<>(Arrays.asList(timer(2, 0, new Task(21, "丙")), null, null, null, null, null)));
        int mark = mark();
        // Both taps are queued before any update, and each update handles one of them, in order.
        for (int[] at : new int[][] {{130, 283}, {83, 360}}) {
            panel.touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
            panel.touch(MotionEvent.ACTION_UP, at[0], at[1]);
        }
        panel.update();
        // readShort takes module and command together, and & 0xff keeps the command: bytes 2, 2
        // give 0x0202 and then 2.
        assertEquals(2, request("game", mark, 5000).readShort() & 0xff);
        panel.update();
        assertEquals(1, request("game", mark + 1, 5000).readShort() & 0xff);
        panel.update();
        // With entries cleared, a tap on a slot followed by an update must not fail.
        panel.setEntries(null);
        panel.touch(MotionEvent.ACTION_DOWN, 130, 283);
        panel.touch(MotionEvent.ACTION_UP, 130, 283);
        panel.update();
    }

    @Test
    public void closingAPanelClearsItAndOtherResultsLeaveIt() throws Exception {
        start();
        MainScene scene = MainScene.get();
        Sprite panel = new Sprite(0, 0, 100, 100);
        scene.show(panel);
        // A result other than close keeps the panel, and close clears the scene's current panel.
        panel.listener.onResult(panel, 2);
        assertSame(panel, scene.currentPanel);
        panel.close();
        assertNull(scene.currentPanel);
    }
}
