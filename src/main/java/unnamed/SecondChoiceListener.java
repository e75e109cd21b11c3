/*
 * A FirstChoiceListener fixed to request ITEM_SECOND_CHOICE; all of its behaviour comes from
 * FirstChoiceListener.
 */
package unnamed;

/**
 * OK on the confirmation of result 51: the choice is sent about the selected item.
 */
class SecondChoiceListener extends FirstChoiceListener {
    SecondChoiceListener(ConfirmDialogHandler handler, ItemPanel panel) {
        super(handler, panel, ScreenManager.ITEM_SECOND_CHOICE);
    }
}
