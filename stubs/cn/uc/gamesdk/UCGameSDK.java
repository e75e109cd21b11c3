// Stand-in for the UC game SDK (sign-in and billing service, on no registry): see README.
// It answers on the main thread with the codes the game tests, pays only when a test has called
// setPaying(true), and records extend data and the float button so a test can read them.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UCGameSDK {
    private static final UCGameSDK sdk = new UCGameSDK();

    private final Map<String, JSONObject> extendData = new HashMap<>();
    private UCCallbackListener<String> logoutListener;
    private String sid;
    private boolean paying;
    private boolean floatButtonShown;
    private PaymentInfo lastPayment;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    private static <T> void answer(UCCallbackListener<T> listener, int code, T msg)
            throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.callback(code, msg));
    }

    public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        answer(listener, 0, "init game " + info.getGameId());
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        sid = UUID.randomUUID().toString();
        answer(listener, 0, sid);
    }

    public String getSid() {
        return sid;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
        logoutListener = listener;
    }

    public void logout() throws UCCallbackListenerNullException {
        sid = null;
        answer(logoutListener, 0, "logout");
    }

    /** Only a test's own call makes the stand-in pay; by default the user leaves the payment screen. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public PaymentInfo getLastPayment() {
        return lastPayment;
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        lastPayment = info;
        if (paying) {
            answer(listener, 0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount()));
        } else {
            answer(listener, -500, null);
        }
    }

    public void exitSDK() {
        sid = null;
    }

    /** Answers -703: the user chose to leave the game. */
    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.callback(-703, "exit"));
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        answer(listener, 0, "user center closed");
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
        floatButtonShown = true;
    }

    public void destoryFloatButton(Activity activity) {
        floatButtonShown = false;
    }

    public boolean isFloatButtonShown() {
        return floatButtonShown;
    }

    public void submitExtendData(String type, JSONObject data) {
        extendData.put(type, data);
    }

    public JSONObject getExtendData(String type) {
        return extendData.get(type);
    }

    public void setLoginUISwitch(UCLoginFaceType type) {
    }

    public void setOrientation(UCOrientation orientation) {
    }
}
