/*
 * Runnable that stores the current character count of the owner's EditText in textLength, when the
 * field exists.
 */
package unnamed;

class UpdateInputLengthTask implements Runnable {
    final InputWidget owner;

    UpdateInputLengthTask(InputWidget input) {
        owner = input;
    }

    @Override
    public void run() {
        if (null != owner.editText) {
            owner.textLength = owner.editText.getText().length();
        }
    }

}
