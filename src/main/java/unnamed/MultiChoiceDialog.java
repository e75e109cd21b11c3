/*
 * A ChoiceDialog that checks the given entries, or getDefaultChecked() when selected is null or
 * empty.
 */
package unnamed;

public class MultiChoiceDialog extends ChoiceDialog {
    public MultiChoiceDialog(int[] selected, String[] items, int[] ids) {
        super(items, ids, StringTable.get((short) 779));
        if (selected != null && selected.length > 0) {
            setChecked(selected, true);
        } else {
            setChecked(getDefaultChecked(), true);
        }
    }
}
