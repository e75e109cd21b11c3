/*
 * Runnable that removes the owner's EditText from the main layout and sets the owner's reference
 * to null. If the field or the layout is missing, it does nothing and keeps the reference.
 */
package unnamed;

import android.view.View;

import com.zalrovik.game.main.GameActivity;

class RemoveInputTask implements Runnable {
    final InputWidget owner;

    RemoveInputTask(InputWidget input) {
        owner = input;
    }

    @Override
    public void run() {
        if (owner.editText == null || GameActivity.mainLayout == null) {
            return;
        }
        owner.editText.setVisibility(View.VISIBLE);
        GameActivity.mainLayout.removeView(owner.editText);
        owner.editText = null;
    }

}
