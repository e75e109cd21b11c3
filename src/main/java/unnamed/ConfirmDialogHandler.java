/*
 * Handles a result from an ItemPanel by first selecting the panel's item in ItemManager and then,
 * for result 50 or 51, opening an AlertBox confirmation. Each of the two codes has its own
 * message, and its positive button is bound to FirstChoiceListener or SecondChoiceListener,
 * created with this handler and the panel. Any other result still selects the item but shows
 * nothing.
 */
package unnamed;

final class ConfirmDialogHandler implements ResultListener {
    @Override
    public void onResult(Sprite sprite, int result) {
        // The cast means this handler only works for ItemPanel sources; any other Sprite fails
        // here with ClassCastException.
        ItemPanel panel = (ItemPanel) sprite;
        ItemManager.getInstance().select(panel.getItem());
        switch (result) {
            case 50: {
                AlertBox alertBox1 = new AlertBox();
                alertBox1.setMessage(StringTable.get((short) 1844));
                alertBox1.setPositiveButton(StringTable.get((short) 63), new FirstChoiceListener(this,
                        panel));
                alertBox1.setNegativeButton(StringTable.get((short) 66), null);
                alertBox1.show();
                break;
            }
            case 51: {
                AlertBox alertBox2 = new AlertBox();
                alertBox2.setMessage(StringTable.get((short) 1845));
                alertBox2.setPositiveButton(StringTable.get((short) 63), new SecondChoiceListener(this,
                        panel));
                alertBox2.setNegativeButton(StringTable.get((short) 66), null);
                alertBox2.show();
                break;
            }
            default:
                break;
        }
    }

}
