/*
 * Runnable that sizes and places the owner's EditText with absolute layout params taken from the
 * owner's input bounds. It then attaches an InputTextWatcher and adds the field to the main
 * layout. If the layout is absent it does nothing; otherwise it expects editText to be set
 * already.
 */
package unnamed;

import android.widget.AbsoluteLayout;

import com.zalrovik.game.main.GameActivity;

class ShowInputFieldTask implements Runnable {
    final InputWidget owner;

    ShowInputFieldTask(InputWidget input) {
        owner = input;
    }

    @Override
    public void run() {
        if (GameActivity.mainLayout == null) {
            return;
        }
        owner.editText.setLayoutParams(new AbsoluteLayout.LayoutParams(owner.getInputWidth(), owner
                .getInputHeight(), owner.getInputX(), owner.getInputY()));
        owner.editText.addTextChangedListener(new InputTextWatcher(this));
        GameActivity.mainLayout.addView(owner.editText);
    }

}
