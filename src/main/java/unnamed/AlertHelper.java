/*
 * Shows a message in one call, with a single button whose label comes from StringTable; its null
 * listener means the button only closes the dialog.
 */
package unnamed;

/**
 * A message with one OK button.
 */
public class AlertHelper {
    public static void show(String message) {
        AlertBox box = new AlertBox();
        box.setMessage(message);
        box.setPositiveButton(StringTable.get((short) 63), null);
        box.show();
    }
}
