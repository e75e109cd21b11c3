/*
 * Acts only after the text has changed: it posts an UpdateInputLengthTask for the widget that owns
 * the ShowInputFieldTask, so the widget's length is refreshed on the UI thread. The before and
 * during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrovik.game.main.GameActivity;

/**
 * On each change of the field, the widget's text length is updated on the UI thread.
 */
class InputTextWatcher implements TextWatcher {
    final ShowInputFieldTask task;

    InputTextWatcher(ShowInputFieldTask task) {
        this.task = task;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        GameActivity.getInstance().runOnUiThread(new UpdateInputLengthTask(task.owner));
    }
}
