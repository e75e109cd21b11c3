/*
 * Robolectric tests of the activity's life cycle around the SDK: startup and scaling, network and
 * login flow, the exit and logout dialogs, payment, role reports, sensors, wake lock and the crash
 * handler. Each test builds the activity through Game and drives it with dialog clicks, key
 * events, SDK callback objects or taps. It then checks the dialogs shown, the requests the portal
 * server receives or the lines written under GameLog.TAG. Callbacks that arrive off the main
 * thread go through offUiThread so that what they post runs before the checks.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Game.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.zalrovik.game.main.GameActivity;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFlowTest {
    /**
     * When a step shows nothing new this is the same object as before, and tests compare
     * identities to prove that.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks a button of the latest dialog and runs the looper so that its handler takes effect.
     */
    private static void click(int button) {
        dialog().getButton(button).performClick();
        idle(40);
    }

    /** Calls from a thread with no looper, as SDK callbacks may, then runs what it posted. */
    private static void offUiThread(Runnable call) throws Exception {
        // task.get blocks until the call returns and surfaces any exception it threw, so a failure
        // on the other thread fails the test.
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
        idle(40);
    }

    private static boolean logged(String text) {
        // Searches every line logged under the game's tag for a substring; ShadowLog keeps the
        // lines until cleared.
        return ShadowLog.getLogsForTag(GameLog.TAG).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void startScalesDrawsAndReportsTheDevice() throws Exception {
        server = portal.PortalServer.start("1区");
        int mark = mark();
        GameActivity activity = start();
        assertEquals("确定", StringTable.get((short) 63));
        // A scale of 1.6 with the reported width of 1280 means a design width of 800.
        assertEquals(1.6f, GameActivity.getWidthScale(), 0.001f);
        assertTrue(GameActivity.isSupportedDevice());
        assertSame(activity.getGameView(), GameActivity.mainLayout.getChildAt(0));
        // The device report is the first body sent on the network path after start and is read as
        // UTF-8 JSON text.
        String device = new String(server.await("network", mark, 5000).body, "UTF-8");
        assertTrue(device, device.contains("\"width\":1280"));
        // After 200 ms of frames the top-left corner shows the expected background colour.
        idle(200);
        assertEquals(-16512172, shot().getPixel(10, 10));
    }

    @Test
    public void loginRunsFromSdkInitToTheServerList() throws Exception {
        int mark = mark();
        GameActivity activity = loggedIn();
        assertTrue(activity.isSdkReady());
        assertFalse(dialog().isShowing());
        // The login body has a byte and two strings before the session id, which must equal the
        // SDK's current sid.
        DataInputStream login = request("login", mark, 5000);
        login.readByte();
        login.readUTF();
        login.readUTF();
        assertEquals(UCGameSDK.defaultSDK().getSid(), login.readUTF());
        assertFalse(GameActivity.isLoginPending(activity));
        assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
        // Taking the activity through pause, stop and destroy hides the float button again.
        controller.pause().stop().destroy();
        assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
    }

    @Test
    public void withoutNetworkTheDialogOffersSettingsAndExit() throws Exception {
        server = portal.PortalServer.start("1区");
        // Only create runs first, so the connectivity shadow can report no active network before
        // start and resume run the check.
        controller = Robolectric.buildActivity(GameActivity.class).create();
        GameActivity activity = controller.get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.start().resume().visible();
        idle(100);
        assertEquals("网络未连接,请设置网络", shadowOf(dialog()).getMessage().toString());
        AlertDialog first = dialog();
        // A second check from a thread without a looper shows a new dialog rather than reusing the
        // first.
        offUiThread(activity::checkNetworkAndLogin);
        assertNotSame(first, dialog());
        // Positive opens the wireless settings; negative then finishes the activity without the
        // SDK becoming ready.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(activity.isSdkReady());
    }

    @Test
    public void closingTheSdkLoginPromptsUnlessALoginIsPending() throws Exception {
        GameActivity activity = loggedIn();
        AlertDialog before = dialog();
        // With a login pending, code -600 shows nothing; without one, it shows prompt 1788.
        GameActivity.setLoginPending(activity, true);
        new LoginCallback(activity).callback(-600, null);
        assertSame(before, dialog());
        GameActivity.setLoginPending(activity, false);
        offUiThread(() -> new LoginCallback(activity).callback(-600, null));
        assertEquals(StringTable.get((short) 1788), shadowOf(dialog()).getMessage().toString());
        String sid = UCGameSDK.defaultSDK().getSid();
        // Negative on that prompt logs in again, seen as the SDK sid changing; positive on the
        // next prompt finishes the activity.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(until(() -> !sid.equals(UCGameSDK.defaultSDK().getSid())));
        new LoginCallback(activity).callback(-600, null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyShowsTheExitDialogOnceAndExitEndsTheGame() throws Exception {
        GameActivity activity = loggedIn();
        // onKeyDown consumes back and shows the exit prompt with string 1788.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(40);
        AlertDialog exit = dialog();
        assertEquals(StringTable.get((short) 1788), shadowOf(exit).getMessage().toString());
        // Code -703 from the SDK exit flow does not add a second dialog on top of the one already
        // shown.
        new ExitCallback(activity).callback(-703, "exit");
        idle(40);
        assertSame(exit, dialog());
        // Confirming exit finishes the activity and clears the view's dialogShowing flag.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getGameView().dialogShowing);
    }

    @Test
    public void continueCodeKeepsPlaying() throws Exception {
        GameActivity activity = loggedIn();
        AlertDialog before = dialog();
        // Code -702 keeps play going: no dialog appears and the flag stays clear.
        new ExitCallback(activity).callback(-702, "continue");
        idle(40);
        assertSame(before, dialog());
        assertFalse(activity.getGameView().dialogShowing);
    }

    @Test
    public void logoutFromTheGameDropsTheSessionAndLogsInAgain() throws Exception {
        GameActivity activity = loggedIn();
        // A tap at (400, 240) in design units moves from the login screen to the main screen.
        tap(400, 240);
        assertEquals(ScreenManager.MAIN, ScreenManager.getInstance().getCurrentScreen().getKind());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(40);
        // The snapshot must come before the click, because the negative button both logs out and
        // starts the next login request.
        int mark = mark();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ScreenManager.LOGIN, ScreenManager.getInstance().getCurrentScreen().getKind());
        assertNotNull(request("login", mark, 5000));
        // The new login reaches state 3, and the SDK logout callback logs code 0.
        assertTrue(until(() -> ScreenManager.getInstance().getCurrentScreen().getState() == 3));
        assertTrue(logged("ucSdkLogout--------code:0"));
    }

    @Test
    public void userCenterAnswersReachTheCallback() throws Exception {
        GameActivity activity = start();
        // Entering the user centre makes the SDK answer with code 0 through the callback, which
        // shows in the log.
        activity.enterUserCenter2();
        idle(40);
        assertTrue(logged("UserCenterCallback--------code:0"));
    }

    @Test
    public void payIsUnpaidByDefaultAndSendsTheOrderWhenPaid() throws Exception {
        GameActivity activity = loggedIn();
        int mark = mark();
        // With paying off, pay2 only logs that the user left the payment screen.
        activity.pay2(6f, 2, 0);
        idle(40);
        assertTrue(logged("用户退出充值界面"));
        UCGameSDK.defaultSDK().setPaying(true);
        activity.pay2(6f, 2, 0);
        // The order is module 48, command 1, a skipped string, a 36-character string and then 2,
        // the second argument of pay2; the server's reply is logged.
        DataInputStream order = request("game", mark, 5000);
        assertEquals(48, order.readByte());
        assertEquals(1, order.readByte());
        order.readUTF();
        assertEquals(36, order.readUTF().length());
        assertEquals(2, order.readInt());
        assertTrue(until(() -> logged("reply to 48/1")));
        // A success callback for the same order sends no second request within 300 ms; mark is
        // reset here so that later waits look past it.
        new PayCallback(activity, 2).callback(0, null);
        assertNull(request("game", mark = mark(), 300));
        // A request followed at once by a disconnect still reaches the server, but after the log
        // is cleared no reply line is written for it.
        NetClient.getInstance().sendRequest((byte) 48, (byte) 1);
        NetClient.getInstance().disconnect();
        ShadowLog.clear();
        assertNotNull(request("game", mark, 5000));
        idle(200);
        assertFalse(logged("reply to 48/1"));
    }

    @Test
    public void payingPausesAndResumesTheGameLoop() throws Exception {
        GameActivity activity = loggedIn();
        final int[] frames = {0};
        // The sprite counts its update calls, so frames can be measured directly.
        ScreenManager.getInstance().setCurrentScreen(ScreenManager.MAIN);
        MainScene.get().show(new Sprite(0, 0, 10, 10) {
            @Override
            public void update() {
                frames[0]++;
            }
        });
        // Once the first 40 ms have settled, no updates run while paying; clearing the state lets
        // frames run again.
        activity.setPayingState(true);
        idle(40);
        int paused = frames[0];
        idle(400);
        assertEquals(paused, frames[0]);
        activity.setPayingState(false);
        idle(400);
        assertTrue(frames[0] > paused);
    }

    @Test
    public void reportedRolesReachTheSdkAndTheLoginRoleIsPaidFor() throws Exception {
        GameActivity activity = start();
        // Reports for the login role (id 1001, level 12) and for a created role reach the SDK's
        // extend data.
        activity.onPayCallback(1001, "小明", 12, 3, "三区");
        activity.onCallbackMessage(7, "新角色", 3, "三区");
        idle(40);
        assertEquals(12, UCGameSDK.defaultSDK().getExtendData("loginGameRole").getInt("roleLevel"));
        assertEquals("新角色", UCGameSDK.defaultSDK().getExtendData("createGameRole").getString("roleName"));
        // A payment then carries the login role in its custom info, and Defaults keeps 1001 as its
        // task id.
        activity.pay2(6f, 2, 0);
        assertEquals("V90b3b1001b2b4b0", UCGameSDK.defaultSDK().getLastPayment().getCustomInfo());
        assertEquals(1001, Defaults.getTask().getId());
    }

    @Test
    public void tiltReachesTheQueuesOnceAnAccelerometerIsThere() throws Exception {
        GameActivity activity = start();
        // start logs a missing accelerometer, since the shadow has none until one is added.
        assertTrue(logged("没有重力感应器安装"));
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // registerSensor runs again after the sensor exists; one event of (1, 2, 3) gives each
        // queue a single sample, so the averages equal the three axes.
        activity.registerSensor();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
        assertEquals(1f, GameActivity.getQueueA(activity).average(), 0f);
        assertEquals(2f, GameActivity.getQueueB(activity).average(), 0f);
        assertEquals(3f, GameActivity.getQueueC(activity).average(), 0f);
    }

    @Test
    public void pauseReleasesTheSensorAndWakeLockAndResumeTakesThemAgain() throws Exception {
        GameActivity activity = start();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        activity.registerSensor();
        // The latest wake lock is taken as the activity's; pause releases it and unregisters the
        // listener, and resume takes both again.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertFalse(lock.isHeld());
        controller.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        assertTrue(lock.isHeld());
    }

    @Test
    public void sampleBufferDropsItsOldestSample() {
        // With capacity 3, adding 100, 1, 2 and 3 drops 100, so the average is (1 + 2 + 3) / 3 =
        // 2.
        SampleBuffer buffer = new SampleBuffer(3);
        for (float sample : new float[] {100, 1, 2, 3}) {
            buffer.add(sample);
        }
        assertEquals(2f, buffer.average(), 0f);
    }

    @Test
    public void uncaughtExceptionIsWrittenToTheCrashLogAndHandedOn() throws Exception {
        final Throwable[] handedOn = {null};
        // The default handler is set before init so that CrashHandler finds it as the handler to
        // pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        // join makes sure the handler has run before the log file is read.
        crashing.join();
        // The crash log is written under the application's files directory.
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("IllegalStateException: boom"));
        assertEquals("boom", handedOn[0].getMessage());
    }
}
