/*
 * Sends a request carrying a command byte and the id of the item selected in ItemManager when its
 * button is pressed. The two-argument constructor uses ScreenManager.ITEM_FIRST_CHOICE as the
 * command.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * OK on the confirmation of result 50: the choice is sent about the selected item.
 */
class FirstChoiceListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHandler handler;
    final ItemPanel panel;
    private final byte cmd;

    FirstChoiceListener(ConfirmDialogHandler handler, ItemPanel panel) {
        this(handler, panel, ScreenManager.ITEM_FIRST_CHOICE);
    }

    FirstChoiceListener(ConfirmDialogHandler handler, ItemPanel panel, byte cmd) {
        this.handler = handler;
        this.panel = panel;
        this.cmd = cmd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The selection is read when the button is clicked, not when the listener is built, so an
        // item must be selected by then.
        MainScene.get().request(cmd, ItemManager.getInstance().getSelected().getId());
    }
}
