/*
 * Builds an Android alert dialog and shows it on the UI thread. The setters only fill the builder;
 * the dialog itself exists only once the call posted by show runs on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalrovik.game.main.GameActivity;

/**
 * A message with up to two buttons, shown as an AlertDialog on the UI thread.
 */
public class AlertBox {
    /**
     * Read at construction, so the game activity must exist before an AlertBox is made; the
     * builder is bound to it.
     */
    private final GameActivity activity = GameActivity.getInstance();
    private final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void show() {
        activity.runOnUiThread(builder::show);
    }
}
