/*
 * Shows a progress dialog that cannot be cancelled, then configures and starts the SDK. The
 * configuration covers game parameters with fixed ids and both feature switches on, a logout
 * listener, the widget login UI and landscape orientation, all set before initSDK is called. The
 * dialog is passed to SdkInitCallback together with this task, so closing it is left to that
 * callback. Exceptions are logged and printed rather than rethrown, tagged E0 for a null-listener
 * error and E1 for anything else.
 */
package unnamed;

import android.app.ProgressDialog;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.zalrovik.game.main.GameActivity;

public class SdkInitTask implements Runnable {
    final GameActivity activity;

    public SdkInitTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        final ProgressDialog progress = ProgressDialog.show(activity, "", "正在初始化", true);
        progress.setCancelable(false);

        try {
            GameParamInfo gameParamInfo = new GameParamInfo();
            gameParamInfo.setCpId(262);
            gameParamInfo.setGameId(504090);
            gameParamInfo.setServerId(1813);

            FeatureSwitch featureSwitch = new FeatureSwitch(true, true);
            gameParamInfo.setFeatureSwitch(featureSwitch);

            UCGameSDK.defaultSDK().setLogoutNotifyListener(new SdkLogoutListener(this));
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

            UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);

            // SDK初始化
            UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG, false, gameParamInfo,
                    new SdkInitCallback(this, progress));
        } catch (UCCallbackListenerNullException e) {
            GameLog.log("ucSdkInit--------E0:" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            GameLog.log("ucSdkInit--------E1:" + e.toString());
            e.printStackTrace();
        }
    }

}
