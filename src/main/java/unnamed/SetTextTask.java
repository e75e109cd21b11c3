package unnamed;

class SetTextTask implements Runnable {
    final InputWidget owner;
    final String text;

    SetTextTask(InputWidget paramInputWidget, String paramString) {
        owner = paramInputWidget;
        text = paramString;
    }

    @Override
    public void run() {
        // Does nothing once the EditText has been removed and nulled.
        if (owner.editText != null) {
            owner.editText.setText(text);
        }
    }

}
