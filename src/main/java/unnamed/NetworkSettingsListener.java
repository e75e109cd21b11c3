/*
 * A dialog button handler that starts the system's wireless settings from the given activity; it
 * ignores both the dialog and which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zalrovik.game.main.GameActivity;

/**
 * Opens the system's network settings.
 */
public class NetworkSettingsListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    public NetworkSettingsListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
