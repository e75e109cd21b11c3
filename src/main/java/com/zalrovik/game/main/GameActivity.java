/*
 * Runs the game on Android. onCreate loads strings, measures the screen against an 800x480 design
 * size, builds a layout holding the GameView, registers the accelerometer and sends device info
 * through NetClient. Login, payment, logout, user center and exit go through UCGameSDK, and SDK
 * callbacks are turned into tasks run on the UI thread. The pause and resume handlers stop and
 * restart the GameView, wake lock and sensor listener together. Flags for paying, pending pay,
 * pending login and SDK readiness are plain fields reached through static helpers that take the
 * activity, while screen metrics and the last created instance are static and shared process-wide.
 */
package com.zalrovik.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.FloatButtonListener;
import unnamed.PayingStateTask;
import unnamed.NetworkSettingsListener;
import unnamed.ExitDialogListener;
import unnamed.SdkInitTask;
import unnamed.LoginCallback;
import unnamed.PayCallback;
import unnamed.SubmitCreateRoleTask;
import unnamed.SubmitLoginRoleTask;
import unnamed.SampleBuffer;
import unnamed.GameLog;
import unnamed.StringTable;
import unnamed.Defaults;
import unnamed.SoundPlayer;
import unnamed.CanvasUtil;
import unnamed.GameView;
import unnamed.LoginResultTask;
import unnamed.UserCenterCallback;
import unnamed.ExitCallback;
import unnamed.AccelerometerListener;
import unnamed.ExitCancelListener;
import unnamed.NetClient;

/**
 * <p>
 * 游戏主程序类
 */
public class GameActivity extends Activity {
	
    /**
     * Set to 0 in the constructor and never reassigned in this class; it is read only through
     * getState.
     */
    private byte state;
    /**
     * Tracks whether the accelerometer listener is registered, so onResume registers again only
     * after onPause or a failed attempt has cleared it.
     */
    private boolean sensorRegistered = false;
    private boolean resumed;
    private PowerManager.WakeLock wakeLock;
    private GameView gameView;
    /**
     * Static so other code can reach the root layout; each onCreate replaces it, so it holds the
     * latest activity's layout.
     */
    public static AbsoluteLayout mainLayout;

    /**
     * Written by setPayingState, which also posts PayingStateTask to the UI thread, and by the
     * static setPaying, which changes only the field.
     */
    private boolean paying = false;

    private SensorManager sensorManager;

    /**
     * Each is built with 30 in initComponents and handed out by getQueueA, getQueueB and
     * getQueueC; all three are null until onCreate runs.
     */
    private SampleBuffer queueA;
    private SampleBuffer queueB;
    private SampleBuffer queueC;

    /**
     * Shared by all instances and filled in initDisplayMetrics; the design size is fixed at
     * 800x480 and the scales map it to the real screen.
     */
    private static int designWidth;
    private static int designHeight;
    private static int screenWidth;
    private static int screenHeight;
    private static float widthScale;
    private static float heightScale;
    private static boolean isSupported;
    /**
     * Set in onCreate, so getInstance returns null before the first onCreate and the newest
     * activity afterwards.
     */
    private static GameActivity instance;

    private SensorEventListener sensorListener;
    private boolean sdkReady;
    private boolean payPending = false;
    /**
     * Cleared when login2 starts a login; otherwise changed only through setLoginPending.
     */
    private boolean loginPending;

    public GameActivity() {
        this.state = 0;
    }
    
    // 支付自定义信息
    private String getPayCustomInfo(int index) {
        // Joins fields with the letter b: a fixed prefix, the server id, the role id, the passed
        // index, then 4 and 0. For serverId 3, role id 1001 and index 2 the result is
        // V90b3b1001b2b4b0.
        String customString = "V90b" + SoundPlayer.serverId + "b" + Defaults.getInstance().getRoleId() + "b" + index + "b" + 4 + "b" + 0;
        GameLog.log("GameActivity->getPayCustomInfo:" + customString);
        return customString;
    }

    private void createFloatButton2() {
        try {
            // Any failure is logged and printed but not rethrown, so a missing float button never
            // stops the caller.
            UCGameSDK.defaultSDK().createFloatButton(this, new FloatButtonListener(this));
        } catch (Exception e) {
            GameLog.log("createFloatButton.." + "EX:" + e.toString());
            e.printStackTrace();
        }
    }

    private void loginOnUiThread() {
        // SdkInitTask is posted to the UI thread, so this may be called from any thread.
        runOnUiThread(new SdkInitTask(this));
    }

    private void createLayout() {
        mainLayout = new AbsoluteLayout(this);
        // Reads designWidth and designHeight, so initDisplayMetrics must run first; before that
        // both are still 0.
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(designWidth, designHeight));
    }
    
    private void initDisplayMetrics() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // The scales map design coordinates to pixels: on a 1280x720 screen widthScale is 1.6 and
        // heightScale 1.5. They differ whenever the screen is not 5:3.
        widthScale = screenWidth / 800.0F;
        heightScale = screenHeight / 480.0F;
        designWidth = 800;
        designHeight = 480;
        isSupported = CanvasUtil.isSupported();
    }

    private void buildExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringTable.get((short) 1787));
        builder.setMessage(StringTable.get((short) 1788));
        builder.setPositiveButton(StringTable.get((short) 63), new ExitDialogListener(this));
        builder.setNegativeButton(StringTable.get((short) 66), new ExitCancelListener(this));
        // Showing is posted to the UI thread, so the dialog can be requested from another thread.
        runOnUiThread(builder::show);
    }

    private void initComponents() {
        this.queueA = new SampleBuffer(30);
        this.queueB = new SampleBuffer(30);
        this.queueC = new SampleBuffer(30);
        
        this.sensorListener = new AccelerometerListener(this);
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    public void pay2(final float totalPrice, int num, final int index) {
        PaymentInfo info = new PaymentInfo();

        info.setAllowContinuousPay(true);
        // num feeds both the custom info string and PayCallback.
        info.setCustomInfo(getPayCustomInfo(num));
        info.setRoleId(Defaults.getInstance().getRoleId() + "");
        info.setRoleName(Defaults.getInstance().getRoleName() + "");
        info.setAmount(totalPrice);

        try {
            UCGameSDK.defaultSDK().pay(this, info, new PayCallback(this, num));
        } catch (UCCallbackListenerNullException e) {
            // Only a null-listener exception is caught; any other failure from pay reaches the
            // caller.
            GameLog.log("GameActivity..Pay..." + "EX:" + e.toString());
        }
    }

    /**
     * Besides setting the role, index becomes the global server id that getPayCustomInfo later
     * writes, and the submit runs on the UI thread.
     */
    public void onPayCallback(int amount, String type, int num, int index, String result) {
        // The reported role becomes the current one, which pay2 pays for.
        Defaults.getInstance().setRole(amount, type);
        // The cast to short keeps only the low 16 bits, so an index above 32767 wraps to a
        // negative value.
        SoundPlayer.serverId = (short) index;
        runOnUiThread(new SubmitLoginRoleTask(this, amount, type, num, index, result));
    }

    /**
     * Only forwards the SDK values to SubmitCreateRoleTask on the UI thread; no field changes
     * here.
     */
    public void onCallbackMessage(final int sdkAction, final String param, final int actionType, final String returnParam) {
        runOnUiThread(
                new SubmitCreateRoleTask(this, sdkAction, param, actionType, returnParam)
        );
    }

    public void onLoginResult(String token, String info, String extra) {
        runOnUiThread(
                new LoginResultTask(this, token, info, extra)
        );
    }

    public void setPayingState(boolean paying) {
        this.paying = paying;
        runOnUiThread(
                new PayingStateTask(this, paying)
        );
    }

    public boolean isPayPending() {
        return this.payPending;
    }

    public void checkNetworkAndLogin() {
        // When offline, a dialog offers network settings or exit instead of logging in, and login
        // does not start from this call.
        if (!CanvasUtil.isNetworkConnected()) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("网络未连接,请设置网络");
            dialog.setPositiveButton("设置",
                    new NetworkSettingsListener(this));

            dialog.setNegativeButton("退出",
                    new ExitDialogListener(this));
            runOnUiThread(dialog::show);
        } else {
            loginOnUiThread();
        }
    }

    public void login2() {
        // Cleared before calling the SDK, so the flag stays cleared even if login throws.
        loginPending = false;
        try {
            UCGameSDK.defaultSDK().login(this, new LoginCallback(this));
        } catch (UCCallbackListenerNullException e) {
            GameLog.log("ucSdkLogin--------" + "E:" + e.toString());
        }
    }

    public void logout2(){
        try {
            UCGameSDK.defaultSDK().logout(); 
            GameLog.log("调用了登出消息***UC");
        } catch (UCCallbackListenerNullException e) {
            GameLog.log("logout.." + "EX:" + e.toString());
        }
    }

    /**
     * 退出游戏sdk
     */
    public void exitSdk(){
        try{
            // Any exception is swallowed and logged; unlike exitGame, no callback is given.
            UCGameSDK.defaultSDK().exitSDK();
        }catch(Exception e){
            GameLog.log("退出游戏sdk");
        }
    }

    /**
     * 进入UC用户中心
     */
    public void enterUserCenter2() {
        try{
            UCGameSDK.defaultSDK().enterUserCenter(getApplicationContext(), new UserCenterCallback(this));
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用SDK提供的退出接口
     */
    public void exitGame() {
        // Nothing is caught here, so failures reach the caller, which for the Back key is
        // onKeyDown.
        UCGameSDK.defaultSDK().exitSDK(this, new ExitCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // FULL_WAKE_LOCK keeps the screen and keyboard bright, and ACQUIRE_CAUSES_WAKEUP turns the
        // screen on when the lock is acquired.
        this.wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "lockflag");
        // Not reference-counted, so the repeated acquires from onResume do not stack and a single
        // release in onPause frees the lock.
        this.wakeLock.setReferenceCounted(false);
        // The hold is timed. Each acquireWakeLock keeps the screen on for at most 600000 ms (10
        // minutes), onResume renews it and onPause releases it.
        this.acquireWakeLock();

        // 初始化字符串资源
        StringTable.load();
        // Order matters below: the layout needs the design size, the GameView needs the layout,
        // and registerSensor needs the manager and listener from initComponents.
        CanvasUtil.init(this, true);
        this.initDisplayMetrics();
        this.createLayout();
        this.gameView = new GameView(this);
        mainLayout.addView(this.gameView);
        this.setContentView(mainLayout);
        this.initComponents();
        this.registerSensor();

        // If encoding fails the array stays null, and the request is still sent with it.
        byte[] deviceInfo = null;
        try {
            deviceInfo = CanvasUtil.getDeviceJsonInfos().getBytes("UTF-8");
        } catch (Exception e) {
            GameLog.log("Util.getDeviceJsonInfos().getBytes..." + "EX:" + e.toString());
        }
        NetClient.getInstance().send("http://loginportal.publisher.example:38501/loginportal/network", false, deviceInfo);
        GameLog.log("onCreate............GameActivity.........");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here; the release already happened in onPause.
        this.wakeLock = null;
        UCGameSDK.defaultSDK().destoryFloatButton(this);
        GameLog.log("GameActivity..." + "onDestroy." + ".." + this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the SDK exit flow, so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 事件
    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the framework's isResumed: true only between onResume and onPause.
        this.resumed = false;
        // The game view, wake lock, sensor and analytics are paused together, and onResume
        // restores the same set.
        this.gameView.pause();
        this.wakeLock.release();
        this.sensorManager.unregisterListener(this.sensorListener);
        this.sensorRegistered = false;
        MobclickAgent.onPause(this);
        GameLog.log("onPause...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        this.gameView.resume();
        this.acquireWakeLock();
        // Avoids a second registration when onPause has not run, as right after onCreate has
        // registered the listener.
        if (!this.sensorRegistered) {
            this.registerSensor();
        }
        MobclickAgent.onResume(this);
        GameLog.log("onResume...");
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameLog.log("onStart...this:" + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameLog.log("onStop...");

    }
    
    public GameView getGameView() {
        return gameView;
    }

    public void acquireWakeLock() {
        this.wakeLock.acquire(600000L);
    }

    public void registerSensor() {
        // Cleared first, so a missing sensor or failed registration leaves the flag false and the
        // next onResume tries again.
        sensorRegistered = false;
        List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

        if (sensorList.size() == 0) {
            // 执行没有重力感应器的代码
            GameLog.log("没有重力感应器安装");
        } else {
            // 执行存在重力感应器的代码
            Sensor accelerometerSensor = sensorList.get(0);
            boolean registered = sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
            if (!registered) {
                GameLog.log("注册监听器--传感器---失败");
            } else {
                sensorRegistered = true;
                GameLog.log("注册监听器--传感器---成功");
            }
        }
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    // static methods
    public static GameView gameViewOf(final GameActivity activity) {
        return activity.gameView;
    }

    /**
     * The static setters here store the value in the given activity and return it; setPaying,
     * unlike setPayingState, posts no UI task.
     */
    public static boolean setPaying(final GameActivity activity, final boolean value) {
        return activity.paying = value;
    }

    public static boolean isPaying(final GameActivity activity) {
        return activity.paying;
    }

    public static boolean setPayPending(final GameActivity activity, final boolean value) {
        return activity.payPending = value;
    }

    /**
     * createFloatButton2 and buildExitDialog are private, so these static wrappers are how code
     * outside the class reaches them.
     */
    public static void showFloatButton(GameActivity activity) {
        activity.createFloatButton2();
    }

    public static boolean setLoginPending(final GameActivity activity, final boolean value) {
        return activity.loginPending = value;
    }

    public static byte getState(final GameActivity activity) {
        return activity.state;
    }

    public static boolean setSdkReady(final GameActivity activity, final boolean value) {
        return activity.sdkReady = value;
    }

    public static boolean isLoginPending(final GameActivity activity) {
        return activity.loginPending;
    }

    public static void showExitConfirm(final GameActivity activity) {
        activity.buildExitDialog();
    }

    public static SampleBuffer getQueueA(final GameActivity activity) {
        return activity.queueA;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static SampleBuffer getQueueB(final GameActivity activity) {
        return activity.queueB;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static SampleBuffer getQueueC(final GameActivity activity) {
        return activity.queueC;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getWidthScale() {
        return widthScale;
    }

    public static float getHeightScale() {
        return heightScale;
    }

    public static boolean isSupportedDevice() {
        return isSupported;
    }

    public static GameActivity getInstance() {
        return instance;
    }
}
