/*
 * Starts the SDK login again through the activity's login2 when its button is pressed; the dialog
 * and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalrovik.game.main.GameActivity;

/**
 * "Don't exit" on the prompt shown when the SDK login screen was closed: the SDK login starts again.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public ExitCancelListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.login2();
    }
}
