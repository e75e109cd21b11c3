/*
 * Handles the SDK's init result. The progress dialog is dismissed in every case; code 0 marks the
 * SDK ready on the task's activity and calls its login2, while any other code is logged and its
 * message shown.
 */
package unnamed;

import android.app.ProgressDialog;

import cn.uc.gamesdk.UCCallbackListener;

import com.zalrovik.game.main.GameActivity;

/**
 * The SDK's answer to initSDK: on 0 the SDK is ready and its login starts.
 */
public class SdkInitCallback implements UCCallbackListener<String> {
    final SdkInitTask task;
    final ProgressDialog progress;

    public SdkInitCallback(SdkInitTask task, ProgressDialog progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void callback(int code, String msg) {
        progress.dismiss();
        if (code == 0) {
            GameActivity.setSdkReady(task.activity, true);
            task.activity.login2();
        } else {
            GameLog.log("ucSdkInit--------code:" + code + " msg:" + msg);
            CanvasUtil.showMessage(msg);
        }
    }
}
