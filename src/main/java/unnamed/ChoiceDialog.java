/*
 * Keeps a checked flag per id, parallel to the given labels and ids, and shows them as a
 * multi-choice dialog whose ticks write back into that same array. Callers preset flags with
 * setChecked, call show, and read the result with isChecked once the player has ticked.
 */
package unnamed;

import android.app.AlertDialog;

import com.zalrovik.game.main.GameActivity;

/**
 * A multi-choice dialog over items that are known by ids.
 */
public class ChoiceDialog {
    private final String[] items;
    private final int[] ids;
    private final String title;
    private final boolean[] checked;

    public ChoiceDialog(String[] items, int[] ids, String title) {
        this.items = items;
        this.ids = ids;
        this.title = title;
        // Sized by ids, so items must be the same length for the dialog's positions to match the
        // flags.
        checked = new boolean[ids.length];
    }

    public void setChecked(int[] checkedIds, boolean value) {
        for (int id : checkedIds) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    // Every entry with this id is set, not just the first; ids not in the list are
                    // ignored.
                    checked[i] = value;
                }
            }
        }
    }

    /** The entry checked when none is given: the first. */
    public int[] getDefaultChecked() {
        // Throws when ids is empty.
        return new int[] {ids[0]};
    }

    public boolean isChecked(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                // Returns the flag of the first entry with the id; an unknown id counts as
                // unchecked.
                return checked[i];
            }
        }
        return false;
    }

    public void show() {
        final GameActivity activity = GameActivity.getInstance();
        // The dialog is given the checked array itself and its listener writes into it, so
        // isChecked sees each tick as it happens.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(StringTable.get((short) 63), null).show());
    }
}
