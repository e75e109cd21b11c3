/*
 * Runnable that copies the stored text into the owner's EditText, skipping the update when no
 * field exists.
 */
package unnamed;

class SetTextTask implements Runnable {
    final InputWidget owner;
    final String text;

    SetTextTask(InputWidget input, String text) {
        owner = input;
        this.text = text;
    }

    @Override
    public void run() {
        if (owner.editText != null) {
            owner.editText.setText(text);
        }
    }

}
